/*
 * Shows the type "2" list in an XRecyclerView with RecentFaceMoreAdapter, paging through
 * LoginViewRecordPresenter.getLoginViewInfo. Each call sends the token, member id, current pageNo,
 * a page size of 10, the type and a refresh flag. Pulling to refresh sets pageNo back to 1 with
 * flag true, and scrolling to the end raises pageNo by one with flag false. The adapter and list
 * are public fields; no code in this fragment adds results to the adapter or stops the loading
 * indicator.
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
import com.mivatro.zhonghangxin.module.home.presenter.LoginViewRecordPresenter;

public class LoginViewRecordedFragment extends BaseFragment<LoginViewRecordPresenter> {
    public RecentFaceMoreAdapter mAdapter;
    public XRecyclerView xrvRecentFaceAll;
    /**
     * One-based page counter; a refresh followed by three load-mores leaves it at 4.
     */
    private int pageNo = 1;
    private static final int pageSize = 10;
    private static final String TYPE = "2";


    @Override
    protected LoginViewRecordPresenter initPresenter() {
        return new LoginViewRecordPresenter(this);
    }

    @Override
    protected View bindingView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recent_face_all, container, false);
    }

    @Override
    protected void initView() {
        xrvRecentFaceAll = getView().findViewById(R.id.xrv_recent_face_all);
        xrvRecentFaceAll.setLayoutManager(new LinearLayoutManager(getActivity()));
        xrvRecentFaceAll.setAdapter(mAdapter = new RecentFaceMoreAdapter(getActivity()));
        xrvRecentFaceAll.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageNo = 1;
                mPresenter.getLoginViewInfo(Constants.mToken, Constants.mMemberId, pageNo, pageSize, TYPE, true);
            }

            @Override
            public void onLoadMore() {
                // Raised before the request, so each load-more asks for the page after the last
                // one requested.
                pageNo++;
                mPresenter.getLoginViewInfo(Constants.mToken, Constants.mMemberId, pageNo, pageSize, TYPE, false);
            }
        });
        // Runs only after the loading listener is attached, so the initial request goes out as a
        // refresh of page 1.
        xrvRecentFaceAll.refresh();

    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    public void showError(String msg) {

    }
}
