/*
 * 替身：XRecyclerView（com.jcodecraeer:xrecyclerview）的 XRecyclerView，Maven Central 不提供该库。
 * 下拉刷新（refresh() 或在顶部下拉松手）、滚到最后一行时加载更多、列表上方的头部 View。
 * 不画刷新头和加载更多的底部提示。setAdapter 传入的适配器被包一层以放入头部，它自己的位置不变。
 */
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library, this adapter has no pull-to-refresh header row at position 0 and no
 * load-more footer row at the end. Every position offset in this class therefore uses only the
 * count of added headers.
 */
public class XRecyclerView extends RecyclerView {

    //头部的 viewType 从这里开始，与真实库保留的值一致
    private static final int HEADER_TYPE_BASE = 10002;
    //在顶部下拉超过这个距离（dp）松手即刷新
    private static final int PULL_REFRESH_DISTANCE_DP = 60;

    private final List<View> mHeaderViews = new ArrayList<>();
    private Adapter mInnerAdapter;
    private WrapAdapter mWrapAdapter;
    private final AdapterDataObserver mDataObserver = new DataObserver();
    private LoadingListener mLoadingListener;
    private boolean mPullRefreshEnabled = true;
    private boolean mLoadingMoreEnabled = true;
    private boolean mRefreshing;
    private boolean mLoadingData;
    private float mDownY = Float.NaN;

    public XRecyclerView(Context context) {
        super(context);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        mPullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        mLoadingMoreEnabled = enabled;
    }

    //开始刷新，马上回调 onRefresh
    public void refresh() {
        if (mPullRefreshEnabled && mLoadingListener != null) {
            mRefreshing = true;
            mLoadingListener.onRefresh();
        }
    }

    public void refreshComplete() {
        mRefreshing = false;
        mLoadingData = false;
    }

    public void loadMoreComplete() {
        mLoadingData = false;
    }

    public void addHeaderView(View view) {
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        mHeaderViews.add(view);
        if (mWrapAdapter != null) {
            mWrapAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (mInnerAdapter != null) {
            mInnerAdapter.unregisterAdapterDataObserver(mDataObserver);
        }
        mInnerAdapter = adapter;
        mWrapAdapter = adapter == null ? null : new WrapAdapter();
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mDataObserver);
        }
        super.setAdapter(mWrapAdapter);
    }

    //滚动停下时检查是否到了最后一行
    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            checkLoadMore();
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // The library checks for load-more only when scrolling stops. This stub also checks on
        // each downward scroll step.
        if (dy > 0) {
            checkLoadMore();
        }
    }

    private void checkLoadMore() {
        if (mLoadingListener == null || !mLoadingMoreEnabled || mLoadingData || mRefreshing) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        //GridLayoutManager 也是 LinearLayoutManager
        if (!(layoutManager instanceof LinearLayoutManager) || layoutManager.getChildCount() == 0) {
            return;
        }
        int lastVisible = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        if (lastVisible >= layoutManager.getItemCount() - 1) {
            mLoadingData = true;
            mLoadingListener.onLoadMore();
        }
    }

    //在顶部下拉松手时刷新
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                float distance = ev.getRawY() - mDownY;
                if (!mRefreshing && !canScrollVertically(-1)
                        && distance > PULL_REFRESH_DISTANCE_DP * getResources().getDisplayMetrics().density) {
                    refresh();
                }
                mDownY = Float.NaN;
                break;
            case MotionEvent.ACTION_CANCEL:
                mDownY = Float.NaN;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private static class HeaderViewHolder extends ViewHolder {
        HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    //头部在前，其后是调用方适配器的行（位置减去头部个数）
    @SuppressWarnings("unchecked")
    private class WrapAdapter extends Adapter<ViewHolder> {

        @Override
        public int getItemCount() {
            return mHeaderViews.size() + mInnerAdapter.getItemCount();
        }

        @Override
        public int getItemViewType(int position) {
            if (position < mHeaderViews.size()) {
                return HEADER_TYPE_BASE + position;
            }
            return mInnerAdapter.getItemViewType(position - mHeaderViews.size());
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            int index = viewType - HEADER_TYPE_BASE;
            if (index >= 0 && index < mHeaderViews.size()) {
                return new HeaderViewHolder(mHeaderViews.get(index));
            }
            return mInnerAdapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (position >= mHeaderViews.size()) {
                mInnerAdapter.onBindViewHolder(holder, position - mHeaderViews.size());
            }
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            if (position >= mHeaderViews.size()) {
                mInnerAdapter.onBindViewHolder(holder, position - mHeaderViews.size(), payloads);
            }
        }
    }

    //把调用方适配器的变化转给包装适配器，位置加上头部个数
    private class DataObserver extends AdapterDataObserver {
        @Override
        public void onChanged() {
            if (mWrapAdapter != null) {
                mWrapAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            if (mWrapAdapter != null) {
                mWrapAdapter.notifyItemRangeChanged(positionStart + mHeaderViews.size(), itemCount);
            }
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            if (mWrapAdapter != null) {
                mWrapAdapter.notifyItemRangeChanged(positionStart + mHeaderViews.size(), itemCount, payload);
            }
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            if (mWrapAdapter != null) {
                mWrapAdapter.notifyItemRangeInserted(positionStart + mHeaderViews.size(), itemCount);
            }
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            if (mWrapAdapter != null) {
                mWrapAdapter.notifyItemRangeRemoved(positionStart + mHeaderViews.size(), itemCount);
            }
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            if (mWrapAdapter != null) {
                mWrapAdapter.notifyItemMoved(fromPosition + mHeaderViews.size(), toPosition + mHeaderViews.size());
            }
        }
    }
}
