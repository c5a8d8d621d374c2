/*
 * Shows the type "1" list in an XRecyclerView with RecentFaceMoreAdapter, using the same layout as
 * the type "0" and "2" fragments. Requests go through LoginViewFacePresenter.getLoginViewInfo with
 * token, member id, pageNo, a page size of 10, the type and a flag. The flag is true when a
 * pull-to-refresh starts over at page 1 and false when load-more asks for the next page. The
 * public adapter and list view are left for code outside the fragment to fill and settle, since
 * nothing here does.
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
import com.mivatro.zhonghangxin.module.home.presenter.LoginViewFacePresenter;

public class LoginViewFaceFragment extends BaseFragment<LoginViewFacePresenter> {
    public RecentFaceMoreAdapter mAdapter;
    public XRecyclerView xrvRecentFaceAll;
    private int pageNo = 1;
    private static final int pageSize = 10;
    /**
     * The only value that sets these requests apart from the sibling fragments, which send "0" and
     * "2".
     */
    private static final String TYPE = "1";

    @Override
    protected LoginViewFacePresenter initPresenter() {
        return new LoginViewFacePresenter(this);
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
                // Incremented first, so page 1 followed by a load-more requests page 2.
                pageNo++;
                mPresenter.getLoginViewInfo(Constants.mToken, Constants.mMemberId, pageNo, pageSize, TYPE, false);
            }
        });
        // Triggers the refresh path once the listener is in place, giving the first request with
        // pageNo 1.
        xrvRecentFaceAll.refresh();
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    public void showError(String msg) {

    }
}
