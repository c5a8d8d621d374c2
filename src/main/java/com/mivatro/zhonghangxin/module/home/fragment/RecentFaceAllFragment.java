/*
 * Pages through a server list of recent face entries in a pull-to-refresh XRecyclerView, sending
 * the fixed filter num "0" with every request. initView builds the list and its adapter;
 * initEventAndData then wires refresh and load-more to RecentFaceAllPresenter and starts the first
 * load, so it needs initView to have run. pageNo is the only paging state: refresh resets it to 1,
 * load-more advances it, and onResume resets it when Constants.isOnLine is false. The last request
 * argument is true when reloading from page 1 and false when asking for a following page.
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
import com.mivatro.zhonghangxin.module.home.presenter.RecentFaceAllPresenter;

public class RecentFaceAllFragment extends BaseFragment<RecentFaceAllPresenter> {

    public XRecyclerView xrvRecentFaceAll;
    /**
     * Page last requested, counting from 1; both refresh and onResume restart here.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    public RecentFaceMoreAdapter mAdapter;
    /**
     * Fixed filter value passed unchanged in every request from this screen.
     */
    private String num = "0";

    @Override
    protected RecentFaceAllPresenter initPresenter() {
        return new RecentFaceAllPresenter(this);
    }

    @Override
    protected View bindingView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recent_face_all, container, false);
    }

    @Override
    protected void initView() {
        // Needs the fragment's view to exist already; if getView() returned null this lookup would
        // throw.
        xrvRecentFaceAll = (XRecyclerView) getView().findViewById(R.id.xrv_recent_face_all);
        xrvRecentFaceAll.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new RecentFaceMoreAdapter(getActivity());
        xrvRecentFaceAll.setAdapter(mAdapter);
        xrvRecentFaceAll.setLoadingMoreEnabled(true);
    }

    @Override
    protected void initEventAndData() {
        xrvRecentFaceAll.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageNo = 1;
                mPresenter.getRecentFaceAllInfo(Constants.mToken, Constants.mMemberId, pageNo, pageSize, num, true);
            }

            @Override
            public void onLoadMore() {
                // Incremented before the call: after a refresh the first load-more asks for page 2
                // with 10 items per page.
                pageNo++;
                mPresenter.getRecentFaceAllInfo(Constants.mToken, Constants.mMemberId, pageNo, pageSize, num, false);
            }
        });
        // Fires the listener's onRefresh, so the first page arrives through the same path as a
        // pull-down.
        xrvRecentFaceAll.refresh();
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
            mPresenter.getRecentFaceAllInfo(Constants.mToken, Constants.mMemberId, pageNo, pageSize, num,true);
        }
    }

}
