/*
 * Shows recently recorded entries in a paged pull-to-refresh XRecyclerView fed by
 * RecentRecordedPresenter, with the fixed filter num "2" in every request. initView sets up the
 * list and adapter; initEventAndData uses that list to register refresh and load-more handlers and
 * then starts a refresh. The single pageNo counter is reset to 1 by refresh and by onResume when
 * Constants.isOnLine is false, and increased by load-more. The trailing flag is true for page-1
 * reloads and false for appended pages.
 */
package com.mivatro.zhonghangxin.module.home.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mivatro.zhonghangxin.R;
import com.mivatro.zhonghangxin.app.Constants;
import com.mivatro.zhonghangxin.base.BaseFragment;
import com.mivatro.zhonghangxin.module.home.adapter.RecentFaceMoreAdapter;
import com.mivatro.zhonghangxin.module.home.presenter.RecentRecordedPresenter;

public class RecentRecordedFragment extends BaseFragment<RecentRecordedPresenter> {
    
    public 	XRecyclerView xrvRecentRecorded;
    /**
     * Last page asked for, counted from 1.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    public RecentFaceMoreAdapter mAdapter;
    /**
     * Constant filter value included in every request from this fragment.
     */
    private String num = "2";

    @Override
    protected RecentRecordedPresenter initPresenter() {
        return new RecentRecordedPresenter(this);
    }

    @Override
    protected View bindingView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recent_recorded, container, false);
    }

    @Override
    protected void initView() {
        // Requires the fragment's root view to exist; getView() is used directly with no null
        // check.
        xrvRecentRecorded = (XRecyclerView) getView().findViewById(R.id.xrv_recent_recorded);
        xrvRecentRecorded.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new RecentFaceMoreAdapter(getActivity());
        xrvRecentRecorded.setAdapter(mAdapter);
        xrvRecentRecorded.setLoadingMoreEnabled(true);
    }

    @Override
    protected void initEventAndData() {
        xrvRecentRecorded.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageNo = 1;
                mPresenter.getRecentRecordedInfo(Constants.mToken, Constants.mMemberId, pageNo, pageSize, num,true);
            }

            @Override
            public void onLoadMore() {
                // Incremented first, so right after a refresh the next request is page 2 with 10
                // items.
                pageNo++;
                mPresenter.getRecentRecordedInfo(Constants.mToken, Constants.mMemberId, pageNo, pageSize, num,false);
            }
        });
        // Calls the listener's onRefresh, so the first data load uses the refresh path with pageNo
        // 1.
        xrvRecentRecorded.refresh();
    }

    @Override
    public void showError(String msg) {
        
    }
    @Override
    public void onResume() {
        super.onResume();
        if (!Constants.isOnLine) {
            //网络从断开到连接 需要重新调取数据接口
            pageNo = 1;
            // Requests page 1 with the refresh flag, the same call a pull-down makes.
            mPresenter.getRecentRecordedInfo(Constants.mToken, Constants.mMemberId, pageNo, pageSize, num,true);
        }
    }

}
