/*
 * Lists recent face entries in a pull-to-refresh XRecyclerView backed by RecentFacePresenter,
 * always sending the filter num "1". initView creates the list and adapter, and initEventAndData,
 * which relies on that list existing, attaches the loading listener and triggers the first
 * refresh. pageNo is shared by refresh, load-more and onResume: refresh and onResume set it to 1,
 * load-more adds one. Requests carry true for a reload from the first page and false for a
 * following page.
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
import com.mivatro.zhonghangxin.module.home.presenter.RecentFacePresenter;

public class RecentFaceFragment extends BaseFragment<RecentFacePresenter> {

    public XRecyclerView xrvRecentFaceFace;
    /**
     * Current page, starting at 1; each request asks for pageSize items of it.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    public RecentFaceMoreAdapter mAdapter;
    /**
     * Filter value sent as-is with every request here.
     */
    private String num = "1";

    @Override
    protected RecentFacePresenter initPresenter() {
        return new RecentFacePresenter(this);
    }

    @Override
    protected View bindingView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recent_face_face, container, false);
    }

    @Override
    protected void initView() {
        // getView() must already be non-null, so this depends on the layout from bindingView
        // having been created.
        xrvRecentFaceFace = (XRecyclerView) getView().findViewById(R.id.xrv_recent_face_face);
        xrvRecentFaceFace.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new RecentFaceMoreAdapter(getActivity());
        xrvRecentFaceFace.setAdapter(mAdapter);
        xrvRecentFaceFace.setLoadingMoreEnabled(true);
    }

    @Override
    protected void initEventAndData() {
        xrvRecentFaceFace.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageNo = 1;
                mPresenter.getRecentFaceInfo(Constants.mToken, Constants.mMemberId, pageNo, pageSize, num, true);
            }

            @Override
            public void onLoadMore() {
                // Advanced before requesting: a refresh followed by one load-more asks for page 2
                // of 10 items.
                pageNo++;
                mPresenter.getRecentFaceInfo(Constants.mToken, Constants.mMemberId, pageNo, pageSize, num, false);
            }
        });
        // Goes through onRefresh, so the initial page load and a manual pull-down share one code
        // path.
        xrvRecentFaceFace.refresh();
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
            // Reloads from the first page with the refresh flag, so the list is rebuilt rather
            // than extended.
            mPresenter.getRecentFaceInfo(Constants.mToken, Constants.mMemberId, pageNo, pageSize, num,true);
        }
    }

}
