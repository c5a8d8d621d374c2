/*
 * Shows product folders as a list in which each row holds a title and its own nested XRecyclerView
 * of articles. addData replaces the folder list and moreData appends to it, and both redraw the
 * whole list. On every bind the row gets a fresh ProductSecondAdapter loaded with that folder's
 * articles, with pull-refresh and load-more switched off inside the row.
 */
package com.mivatro.zhonghangxin.module.product.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mivatro.zhonghangxin.R;
import com.mivatro.zhonghangxin.module.product.bean.ProductBean;

import java.util.ArrayList;
import java.util.List;

public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ProductHolder>{

    private final Context mContext;
    private static final int TILTE_TYPE = 0;
    private static final int NORMAL_TYPE = 1;
    private View view;
    private ArrayList<ProductBean.ResultBean> datas = new ArrayList<>();
    private ProductSecondAdapter mAdapter;

    public ProductAdapter(Context context) {
        mContext = context;
    }

    @Override
    public ProductHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row inflates item_product_title, because getItemViewType is not overridden and
        // viewType is never checked.
        view = LayoutInflater.from(mContext).inflate(R.layout.item_product_title, parent, false);
        return new ProductHolder(view);
    }

    @Override
    public void onBindViewHolder(ProductHolder holder, int position) {
        // A new inner adapter is built on each bind, so a recycled row never shows the previous
        // folder's articles. The mAdapter field ends up holding only the adapter of the row bound
        // last.
        mAdapter = new ProductSecondAdapter(mContext);
        holder.mXrv.setAdapter(mAdapter);
        holder.mXrv.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter.addData(datas.get(position).getArticles());
        holder.mXrv.setLoadingMoreEnabled(false);
        holder.mXrv.setPullRefreshEnabled(false);
        holder.mTvTitle.setText(datas.get(position).getFoldername());
    }

    @Override
    public int getItemCount() {
        return datas != null ? datas.size() : 0;
    }

    public void addData(List<ProductBean.ResultBean> newData){
        datas.clear();
        if (newData != null){
            datas.addAll(newData);
        }
        notifyDataSetChanged();
    }

    public void moreData(List<ProductBean.ResultBean> moreData){
        if (moreData != null){
            // Appending at datas.size() behaves like a plain addAll. A null list adds nothing but
            // still triggers a full redraw.
            datas.addAll(datas.size(),moreData);
        }
        notifyDataSetChanged();
    }

    class ProductHolder extends RecyclerView.ViewHolder{

        private TextView mTvTitle;
        private XRecyclerView mXrv;

        public ProductHolder(View itemView) {
            super(itemView);
            mTvTitle = (TextView)itemView.findViewById(R.id.tv_product_title);
            mXrv = (XRecyclerView) itemView.findViewById(R.id.xrv);

        }
    }
}
