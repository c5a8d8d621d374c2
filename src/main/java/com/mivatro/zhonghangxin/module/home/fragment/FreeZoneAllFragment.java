/*
 * Shows a paged list through RecentFaceMoreAdapter and fetches the pages from FreeZoneAllPresenter
 * with the type code "0". Pull-to-refresh resets to page 1 and load-more moves on to the next
 * page. Each request sends the token and member id from Constants, with true for a refresh and
 * false for a further page.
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
import com.mivatro.zhonghangxin.module.home.presenter.FreeZoneAllPresenter;

public class FreeZoneAllFragment extends BaseFragment<FreeZoneAllPresenter> {

    public XRecyclerView xrvRecentFaceAll;
    public RecentFaceMoreAdapter mAdapter;

    /**
     * The page number of the latest request, where 1 is the first page.
     */
    private int pageNo = 1;
    private static final int pageSize = 10;
    private static final String TYPE = "0";

    @Override
    protected FreeZoneAllPresenter initPresenter() {
        return new FreeZoneAllPresenter(this);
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
                // Resetting pageNo before the call makes a refresh always ask for page 1, whatever
                // was loaded before.
                mPresenter.getFreeZoneAllInfo(Constants.mToken,Constants.mMemberId,pageNo,pageSize,TYPE,true);
            }

            @Override
            public void onLoadMore() {
                // pageNo is raised before the call, so after the first page a load-more asks for
                // page 2 of 10 items.
                pageNo++;
                mPresenter.getFreeZoneAllInfo(Constants.mToken,Constants.mMemberId,pageNo,pageSize,TYPE,false);
            }
        });
        // The listener is set first, so this refresh reaches onRefresh and loads page 1 as soon as
        // the list is set up.
        xrvRecentFaceAll.refresh();
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    public void showError(String msg) {

    }
}
