/*
 * Displays a list of orders in a RecyclerView, each row showing a product image, the getSpmc name,
 * the getDdzj total, the getGmsj time and a paid or unpaid badge. Rows come from the datas list,
 * which addData replaces and moreData extends, each followed by a refresh of every row. Tapping a
 * row starts OrderDetailActivity with fifteen string fields of that order, packed into a Bundle
 * under the same short keys.
 */
package com.mivatro.zhonghangxin.module.user.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mivatro.zhonghangxin.R;
import com.mivatro.zhonghangxin.module.user.activity.OrderDetailActivity;
import com.mivatro.zhonghangxin.module.user.bean.MyOrderBean;

import java.util.ArrayList;
import java.util.List;

public class AllOrderAdapter extends RecyclerView.Adapter<AllOrderAdapter.AllOrderHolder> {
    private Context mContext;
    /**
     * Holds the orders in display order; onBindViewHolder and getItemCount read it by position,
     * and only addData and moreData change it.
     */
    private ArrayList<MyOrderBean.ResultBean> datas = new ArrayList<>();

    public AllOrderAdapter(Context context){
        mContext = context;
    }

    @Override
    public AllOrderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_all_order, parent, false);
        return new AllOrderHolder(view);
    }

    @Override
    public void onBindViewHolder(final AllOrderHolder holder, int position) {
        // Every field is copied into a final local so the anonymous click listener below can
        // capture it; a tap sends the values this row had when it was bound.
        final String jyzt = datas.get(position).getJyzt();
        final String ddh = datas.get(position).getDdh();
        final String gmsj = datas.get(position).getGmsj();
        final String zzfs = datas.get(position).getZzfs();
        final String lxr = datas.get(position).getLxr();
        final String lxdh = datas.get(position).getLxdh();
        final String yjdj = datas.get(position).getYjdz();
        final String imgurl = datas.get(position).getImgurl();
        final String spmc = datas.get(position).getSpmc();
        final String fptt = datas.get(position).getFptt();
        final String kplx = datas.get(position).getKplx();
        final String qysh = datas.get(position).getQysh();
        final String dzdh = datas.get(position).getDzdh();
        final String khhzh = datas.get(position).getKhhzh();
        final String ddzj = datas.get(position).getDdzj();

        //时间图标缩小到原尺寸的3/5
        Drawable drawable = mContext.getResources().getDrawable(R.mipmap.user_time_gray);
        // setCompoundDrawables draws with the drawable's bounds, so the bounds must be set first.
        // Multiplying before dividing keeps the integer result: an intrinsic width of 40 gives 40
        // * 3 = 120, then 120 / 5 = 24, whereas 3 / 5 alone would be 0.
        drawable.setBounds(0,0,drawable.getIntrinsicWidth() * 3 / 5,drawable.getIntrinsicHeight() * 3 / 5);
        holder.mTvTime.setCompoundDrawables(drawable,null,null,null);



        // Glide loads the image asynchronously from a fixed server path joined with the relative
        // imgurl, and default_image is shown until the load completes.
        Glide.with(mContext)
                .load("http://server.example/pj_app/" + imgurl)
                .placeholder(R.mipmap.default_image)
                .into(holder.mIvImage);

        holder.mTvTitle.setText(spmc);
        holder.mTvCourseMoney.setText(datas.get(position).getDdzj());
        holder.mTvTime.setText(datas.get(position).getGmsj());
        //1.已付款 其他.未付款
        if (jyzt.equals("1")){
            holder.mTvPayState.setText("已付款");
            holder.mTvPayState.setBackgroundResource(R.drawable.shape_yellow_oval_bg);
        } else {
            holder.mTvPayState.setText("未付款");
            holder.mTvPayState.setBackgroundResource(R.drawable.shape_orange_oval_bg);
        }

        // A new listener is set on every bind, so a recycled row view always opens the order it
        // currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext,OrderDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("jyzt",jyzt);
                bundle.putString("ddh",ddh);
                bundle.putString("gmsj",gmsj);
                bundle.putString("zzfs",zzfs);
                bundle.putString("lxr",lxr);
                bundle.putString("lxdh",lxdh);
                bundle.putString("yjdj",yjdj);
                bundle.putString("imgurl",imgurl);
                bundle.putString("spmc",spmc);
                bundle.putString("fptt",fptt);
                bundle.putString("kplx",kplx);
                bundle.putString("qysh",qysh);
                bundle.putString("dzdh",dzdh);
                bundle.putString("khhzh",khhzh);
                bundle.putString("ddzj",ddzj);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas != null ? datas.size() : 0;
    }

    /**
     * Replaces the whole list, as for a first load or a refresh; a null argument leaves the
     * adapter empty but still refreshes.
     */
    public void addData(List<MyOrderBean.ResultBean> newData){
        datas.clear();
        if (newData != null)
            datas.addAll(newData);
        notifyDataSetChanged();
    }

    /**
     * Appends a further page after the current last item, so existing rows keep their positions; a
     * null argument leaves the list unchanged.
     */
    public void moreData(List<MyOrderBean.ResultBean> moreData){
        if (moreData != null)
            datas.addAll(datas.size(),moreData);
        notifyDataSetChanged();
    }


    /**
     * Caches the five child views, found once per inflated row, so that binding does not search
     * the layout again.
     */
    public class AllOrderHolder extends RecyclerView.ViewHolder {
        private ImageView mIvImage;
        private TextView mTvTitle;
        private TextView mTvCourseMoney;
        private TextView mTvTime;
        private TextView mTvPayState;

        public AllOrderHolder(View itemView) {
            super(itemView);
            mIvImage = itemView.findViewById(R.id.iv_image);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mTvCourseMoney = itemView.findViewById(R.id.tv_course_money);
            mTvTime = itemView.findViewById(R.id.tv_time);
            mTvPayState = itemView.findViewById(R.id.tv_pay_state);
        }
    }
}
