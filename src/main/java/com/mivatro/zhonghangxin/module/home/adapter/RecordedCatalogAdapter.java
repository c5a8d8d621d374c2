/*
 * Lists the chapters of a recorded course. Each row shows the chapter number and name and embeds
 * its own vertical list of that chapter's videos, backed by a new RecordedCatalogDetailAdapter.
 * Rows are inflated with the fragment's activity as context, so the fragment must be attached.
 * addData replaces the chapters and moreData appends them, and both redraw all rows.
 */
package com.mivatro.zhonghangxin.module.home.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivatro.zhonghangxin.R;
import com.mivatro.zhonghangxin.module.home.bean.RecordedCatalogBean;
import com.mivatro.zhonghangxin.module.home.fragment.RecordedCatalogFragment;

import java.util.ArrayList;
import java.util.List;

public class RecordedCatalogAdapter extends RecyclerView.Adapter<RecordedCatalogAdapter.CatalogChapterViewHolder> {
    private List<RecordedCatalogBean.ResultBean.ResultListBean> data = new ArrayList<>();
    private RecordedCatalogFragment mFragment;
    /**
     * Public, and reassigned on every bind, so it refers to the detail adapter of whichever
     * chapter was bound last rather than to a fixed chapter.
     */
    public RecordedCatalogDetailAdapter mAdapter;

    public RecordedCatalogAdapter(RecordedCatalogFragment fragment) {
        this.mFragment = fragment;
    }

    @Override
    public CatalogChapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CatalogChapterViewHolder mHolder = new CatalogChapterViewHolder(LayoutInflater.
                from(mFragment.getActivity()).inflate(R.layout.item_catalog_chapter, parent, false));
        return mHolder;
    }

    @Override
    public void onBindViewHolder(CatalogChapterViewHolder holder, int position) {
        // Number and name are joined by a fixed run of spaces.
        holder.tvChapter.setText(data.get(position).getChapterNumber() + "       " + data.get(position).getChapterName());
        // A fresh layout manager and detail adapter are set on each bind, so a recycled row never
        // shows the previous chapter's videos.
        holder.rvCatalog.setLayoutManager(new LinearLayoutManager(mFragment.getContext()));
        holder.rvCatalog.setAdapter(mAdapter = new RecordedCatalogDetailAdapter(mFragment,data.get(position).getVideo()));
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    class CatalogChapterViewHolder extends RecyclerView.ViewHolder {

        private TextView tvChapter;
        private RecyclerView rvCatalog;

        public CatalogChapterViewHolder(View itemView) {
            super(itemView);
            tvChapter = itemView.findViewById(R.id.tv_catalog_chapter);
            rvCatalog = itemView.findViewById(R.id.rv_catalog_detail);
        }

    }

    /**
     * Clears first, so a null argument leaves no chapters, then redraws.
     */
    public void addData(List<RecordedCatalogBean.ResultBean.ResultListBean> newData) {
        data.clear();
        if (newData != null) {
            data.addAll(newData);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends chapters at the end; a null argument only triggers a redraw.
     */
    public void moreData(List<RecordedCatalogBean.ResultBean.ResultListBean> moreData) {
        if (moreData != null) {
            data.addAll(data.size(), moreData);
        }
        notifyDataSetChanged();
    }
}
