/*
 * Lists tax notice items in the same row layout as the finance headlines: a title, a time and a
 * center-cropped image per row. addData replaces the whole list and refreshes the view. Tapping
 * the card opens TaxInformationDetailActivity with the item's id under the extra "id", read from
 * the list at tap time.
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
import com.mivatro.zhonghangxin.module.home.bean.FinanceTaxBean;

import java.util.ArrayList;
import java.util.List;

public class FinanceTaxNoticeAdapter extends RecyclerView.Adapter<FinanceTaxNoticeAdapter
        .FinanceTaxtHolder> {

    /**
     * Starts empty and is never null; only addData changes its contents.
     */
    private List<FinanceTaxBean.ResultBean.InformationListBean> data = new ArrayList<>();
    private Context context;

    public FinanceTaxNoticeAdapter(Context context){
        this.context = context;
    }

    @Override
    public FinanceTaxtHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FinanceTaxtHolder(LayoutInflater.from(context).inflate(R.layout
                .item_finance_headline_list, parent, false));
    }

    @Override
    public void onBindViewHolder(FinanceTaxtHolder holder, final int position) {
        // Each field reads data at the bound position, which is always in range because
        // getItemCount returns data.size().
        holder.tvTitle.setText(data.get(position).getTitle());
        holder.tvTime.setText(data.get(position).getTime());
        Glide.with(context).load(data.get(position).getImgurl())
                .centerCrop()
                .placeholder(R.mipmap.default_image)
                .into(holder.ivTaxNotice);
        // The listener keeps the bind-time position and looks the id up only when tapped.
        holder.cardview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context, TaxInformationDetailActivity
                        .class).putExtra("id",data.get(position).getId()));
            }
        });
    }


    @Override
    public int getItemCount() {
        // Zero until addData supplies items, since data starts as an empty list.
        return data.size();
    }

    /**
     * Clears first and then adds, so each call fully replaces the list; null leaves it empty, and
     * notifyDataSetChanged rebinds every row.
     */
    public void addData(List<FinanceTaxBean.ResultBean.InformationListBean> newData){
        data.clear();
        if (newData!=null){
            data.addAll(newData);
        }
        notifyDataSetChanged();
    }

    /**
     * 税收通知的垂直线性布局
     */
    class FinanceTaxtHolder extends RecyclerView.ViewHolder {

        //图片
        private RoundedImageView ivTaxNotice;
        //简介
        private TextView tvTitle;
        //时间
        private TextView tvTime;
        private View cardview;

        /**
         * These ids belong to item_finance_headline_list, the layout inflated in
         * onCreateViewHolder.
         */
        public FinanceTaxtHolder(View itemView) {
            super(itemView);
            ivTaxNotice = (RoundedImageView) itemView.findViewById(R.id
                    .iv_finance_headline_list_pic);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_finance_headline_list_detail);
            tvTime = (TextView) itemView.findViewById(R.id.tv_finance__headline_list_time);
            cardview = itemView.findViewById(R.id.cardview_finance);
        }
    }
}
