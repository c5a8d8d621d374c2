/*
 * Shows a paged list for type "0" in an XRecyclerView backed by RecentFaceMoreAdapter. Each
 * request goes through LoginViewAllPresenter.getLoginViewInfo with the token, member id, page
 * number, page size 10, the type and a refresh flag. Pull-to-refresh resets pageNo to 1 and passes
 * true; load-more advances pageNo and passes false. The adapter and list view are public so code
 * outside the fragment can reach them; the fragment itself never fills the adapter or ends the
 * loading state.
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
import com.mivatro.zhonghangxin.module.home.presenter.LoginViewAllPresenter;

public class LoginViewAllFragment extends BaseFragment<LoginViewAllPresenter> {
    public RecentFaceMoreAdapter mAdapter;
    public XRecyclerView xrvRecentFaceAll;
    /**
     * Next page to request, starting at 1; after a refresh and two load-mores it is 3.
     */
    private int pageNo = 1;
    private static final int pageSize = 10;
    private static final String TYPE = "0";

    @Override
    protected LoginViewAllPresenter initPresenter() {
        return new LoginViewAllPresenter(this);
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
                // Raised before the request, so the call asks for the following page: 1 becomes 2.
                pageNo++;
                mPresenter.getLoginViewInfo(Constants.mToken, Constants.mMemberId, pageNo, pageSize, TYPE, false);
            }
        });
        // Called after the listener is set, so the first load runs through onRefresh with pageNo
        // 1.
        xrvRecentFaceAll.refresh();
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    public void showError(String msg) {

    }
}
