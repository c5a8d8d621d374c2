/*
 * Shows a paged order list for the logged-in member in an XRecyclerView and asks the presenter for
 * one page at a time. Pull-to-refresh resets the page index and load-more advances it. Both pass
 * the token, member id and mobile from Constants.
 */
package com.mivatro.zhonghangxin.module.user.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mivatro.zhonghangxin.R;
import com.mivatro.zhonghangxin.app.Constants;
import com.mivatro.zhonghangxin.base.BaseFragment;
import com.mivatro.zhonghangxin.module.user.adapter.AllOrderAdapter;
import com.mivatro.zhonghangxin.module.user.presenter.AllOrderPresenter;

public class AllOrderFragment extends BaseFragment<AllOrderPresenter> {
    public XRecyclerView mXrv;
    public View view;
    /**
     * Zero-based page index. Refresh sets it to 0 and each load-more adds 1 before its request, so
     * after a refresh and two load-mores the request asks for page 2 with size 10.
     */
    private int pageNo = 0;
    private static final int pageSize = 10;
    private RelativeLayout mRlNoData;
    public AllOrderAdapter mAdapter;

    @Override
    protected AllOrderPresenter initPresenter() {
        return new AllOrderPresenter(this);
    }

    @Override
    protected View bindingView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_all_order, container, false);
        return view;
    }

    @Override
    protected void initView() {
        mXrv = (XRecyclerView) view.findViewById(R.id.xrv);
        mRlNoData = (RelativeLayout) view.findViewById(R.id.rl_no_data);
        mAdapter = new AllOrderAdapter(getActivity());
        mXrv.setAdapter(mAdapter);
        mXrv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mXrv.setLoadingMoreEnabled(true);
        mXrv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageNo = 0;

                // The final true marks a refresh request; load-more makes the same call with
                // false.
                mPresenter.getMyOrderInfo(Constants.mToken,Constants.mMemberId,pageNo,pageSize,Constants.mMobile,true);
            }

            @Override
            public void onLoadMore() {
                pageNo++;
                mPresenter.getMyOrderInfo(Constants.mToken,Constants.mMemberId,pageNo,pageSize,Constants.mMobile,false);
            }
        });
    }

    @Override
    protected void initEventAndData() {
        // Starts the first load through the list's own refresh, which runs onRefresh; it relies on
        // initView having already set mXrv.
        mXrv.refresh();
    }

    @Override
    public void showError(String msg) {
    }

    /**
     * Replaces the list with the empty-state layout.
     */
    public void showNoData() {
        mRlNoData.setVisibility(View.VISIBLE);
        mXrv.setVisibility(View.GONE);
    }
}
