/*
 * Shows a paged list through RecentFaceMoreAdapter and fetches the pages from
 * FreeZoneRecordPresenter with the type code "2". A pull-down resets the page to 1 and sends true,
 * and load-more moves to the next page and sends false. Each request carries the token and member
 * id held in Constants, and the page size is 10.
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
import com.mivatro.zhonghangxin.module.home.presenter.FreeZoneRecordPresenter;

public class FreeZoneRecordFragment extends BaseFragment<FreeZoneRecordPresenter> {
    public XRecyclerView xrvRecentFaceAll;
    public RecentFaceMoreAdapter mAdapter;

    /**
     * The page number of the latest request; refresh sets it to 1 and load-more adds 1.
     */
    private int pageNo = 1;
    private static final int pageSize = 10;
    private static final String TYPE = "2";

    @Override
    protected FreeZoneRecordPresenter initPresenter() {
        return new FreeZoneRecordPresenter(this);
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
                // A refresh always asks for page 1, however many pages were loaded before it.
                mPresenter.getFreeZoneAllInfo(Constants.mToken,Constants.mMemberId,pageNo,pageSize,TYPE,true);
            }

            @Override
            public void onLoadMore() {
                // Raising pageNo first means the third load-more after a refresh asks for page 4.
                pageNo++;
                mPresenter.getFreeZoneAllInfo(Constants.mToken,Constants.mMemberId,pageNo,pageSize,TYPE,false);
            }
        });
        // The listener is already set, so this refresh runs onRefresh and loads the first page
        // without the user doing anything.
        xrvRecentFaceAll.refresh();
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    public void showError(String msg) {

    }
}
