/*
 * Lists finance headline items from the home response. Each row shows a title, a time and a
 * center-cropped image, and tapping the card opens TaxInformationDetailActivity with the item's id
 * under the extra key "id". Items arrive through addData, which swaps the whole list and refreshes
 * the view. The adapter starts empty, so it renders no rows until addData is called.
 */
package com.mivatro.zhonghangxin.module.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mivatro.zhonghangxin.R;
import com.mivatro.zhonghangxin.module.home.activity.TaxInformationDetailActivity;
import com.mivatro.zhonghangxin.module.home.bean.HomeBean;

import java.util.ArrayList;
import java.util.List;

public class FinanceListAdapter extends RecyclerView.Adapter<FinanceListAdapter.FinanceListViewHolder> {

    private Context context;
    /**
     * The adapter's own list: addData copies the caller's items into it, so later changes to the
     * caller's list do not reach it.
     */
    private ArrayList<HomeBean.ResultBean.InformationListBean> data = new ArrayList<>();

    public FinanceListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public FinanceListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FinanceListViewHolder(LayoutInflater.from(context).inflate(R.layout
                .item_finance_headline_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final FinanceListViewHolder holder, final int position) {
        holder.tvHeadline.setText(data.get(position).getTitle());
        holder.tvTime.setText(data.get(position).getTime());

        // centerCrop fills the rounded image bounds and cuts off any overflow; default_image is
        // shown while the URL loads.
        Glide.with(context)
                .load(data.get(position).getImgurl())
                .centerCrop()
                .placeholder(R.mipmap.default_image)
                .into(holder.ivHeadline);

        // position is fixed at bind time, but the id is read from data when the tap happens, so it
        // comes from whatever list addData last installed.
        holder.cardview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context, TaxInformationDetailActivity
                        .class).putExtra("id",data.get(position).getId()));
            }
        });
    }

    /**
     * Replaces rather than appends: clear runs first, so null or an empty list leaves zero rows,
     * and notifyDataSetChanged then rebinds every visible row.
     */
    public void addData(List<HomeBean.ResultBean.InformationListBean> newData){
        data.clear();
        if (newData!=null){
            data.addAll(newData);
        }
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();


    }

    /**
     * 金融头条新闻的垂直线性布局
     */
    class FinanceListViewHolder extends RecyclerView.ViewHolder {

        //图片
        private RoundedImageView ivHeadline;
        //简介
        private TextView tvHeadline;
        //时间
        private TextView tvTime;
        /**
         * Click target for the whole card; it is kept as a plain View because only
         * setOnClickListener is needed.
         */
        private View cardview;

        public FinanceListViewHolder(View itemView) {
            super(itemView);
            ivHeadline = (RoundedImageView) itemView.findViewById(R.id
                    .iv_finance_headline_list_pic);
            tvHeadline = (TextView) itemView.findViewById(R.id.tv_finance_headline_list_detail);
            tvTime = (TextView) itemView.findViewById(R.id.tv_finance__headline_list_time);
            cardview = itemView.findViewById(R.id.cardview_finance);
        }
    }
}
