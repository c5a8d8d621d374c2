/*
 * Lists the article titles of one product folder inside a row of ProductAdapter, and opens
 * TaxInformationDetailActivity for a tapped article, passing its id as the "id" extra. addData
 * replaces the articles and moreData appends them, and both are followed by a full
 * notifyDataSetChanged. Within these files, ProductAdapter calls only addData, once per bind.
 */
package com.mivatro.zhonghangxin.module.product.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivatro.zhonghangxin.R;
import com.mivatro.zhonghangxin.module.home.activity.TaxInformationDetailActivity;
import com.mivatro.zhonghangxin.module.product.bean.ProductBean;

import java.util.ArrayList;
import java.util.List;

public class ProductSecondAdapter extends RecyclerView.Adapter<ProductSecondAdapter.ProductSecondHolder> {

    private final Context mContext;
    private View view;
    private ArrayList<ProductBean.ResultBean.ArticlesBean> datas = new ArrayList<>();
    private ProductSecondAdapter mAdapter;

    public ProductSecondAdapter(Context context) {
        mContext = context;
    }

    @Override
    public ProductSecondHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = LayoutInflater.from(mContext).inflate(R.layout.item_product, parent, false);
        return new ProductSecondHolder(view);
    }

    @Override
    public void onBindViewHolder(ProductSecondHolder holder, final int position) {
        // When datas is empty, the holder keeps whatever text and click listener it already had.
        if (datas.size() != 0){
            holder.mTvNormal.setText(datas.get(position).getTitle());
            // The listener captures the bind-time position and looks the article up only when
            // tapped. For position 2, it opens the id of datas.get(2) as the list stands at click
            // time.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mContext.startActivity(new Intent(mContext, TaxInformationDetailActivity.class)
                    .putExtra("id",datas.get(position).getId()));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return datas != null ? datas.size() : 0;
    }
    /**
     * The list is cleared first, so passing null empties it: three articles followed by
     * addData(null) leave zero rows.
     */
    public void addData(List<ProductBean.ResultBean.ArticlesBean> newData){
        datas.clear();
        if (newData != null){
            datas.addAll(newData);
        }
        notifyDataSetChanged();
    }

    public void moreData(List<ProductBean.ResultBean.ArticlesBean> moreData){
        if (moreData != null){
            datas.addAll(datas.size(),moreData);
        }
        notifyDataSetChanged();
    }

    class ProductSecondHolder extends RecyclerView.ViewHolder{

        private TextView mTvNormal;

        public ProductSecondHolder(View itemView) {
            super(itemView);
            mTvNormal = (TextView)itemView.findViewById(R.id.tv_normal);
        }
    }
}
