/*
 * Shows a list of headline items, each with a title, a time and an image, and opens a detail
 * screen when an item is tapped. addData replaces the whole list and moreData appends to it, and
 * both redraw every row. onBindViewHolder then reads that one shared list by position for the
 * text, the image and the id that is passed on a tap.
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
import com.mivatro.zhonghangxin.module.home.bean.InfoListBean;

import java.util.ArrayList;
import java.util.List;

public class TaxInfoListAdapter extends RecyclerView.Adapter<TaxInfoListAdapter.TaxInfoListViewHolder> {
    /**
     * The adapter owns this list and copies callers' items into it with addAll, so later changes
     * to a caller's list show up only after addData or moreData runs again.
     */
    private ArrayList<InfoListBean.ResultBean> data = new ArrayList<>();
    private Context context;

    public TaxInfoListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public TaxInfoListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TaxInfoListViewHolder(LayoutInflater.from(context).inflate(R.layout.item_finance_headline_list, parent, false));
    }

    @Override
    public void onBindViewHolder(TaxInfoListViewHolder holder, final int position) {
        holder.tvHeadline.setText(data.get(position).getTitle());
        holder.tvTime.setText(data.get(position).getTime());
        // Glide loads the image URL into the rounded view, crops it to fill the view and shows the
        // default image until the load finishes.
        Glide.with(context)
                .load(data.get(position).getImgurl())
                .centerCrop()
                .placeholder(R.mipmap.default_image)
                .into(holder.ivHeadline);
        holder.cardview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The item's id is passed to the detail screen as the "id" extra, and the screen
                // is started from the adapter's context.
                context.startActivity(new Intent(context, TaxInformationDetailActivity.class)
                .putExtra("id",data.get(position).getId()));
            }
        });
    }

    public void addData(List<InfoListBean.ResultBean> data) {
        // The list is cleared before the null check, so a null or empty argument leaves the list
        // empty.
        this.data.clear();
        if (data != null) {
            this.data.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void moreData(List<InfoListBean.ResultBean> moreData) {
        if (moreData != null) {
            // Inserting at data.size() appends after the current rows: with 10 rows and 10 more,
            // the list holds 20 in the order they came.
            data.addAll(data.size(), moreData);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    class TaxInfoListViewHolder extends RecyclerView.ViewHolder {
        private RoundedImageView ivHeadline;
        private TextView tvHeadline;
        private TextView tvTime;
        private View cardview;

        public TaxInfoListViewHolder(View itemView) {
            super(itemView);
            ivHeadline = itemView.findViewById(R.id.iv_finance_headline_list_pic);
            tvHeadline = itemView.findViewById(R.id.tv_finance_headline_list_detail);
            tvTime = itemView.findViewById(R.id.tv_finance__headline_list_time);
            cardview = itemView.findViewById(R.id.cardview_finance);
        }
    }
}
