/*
 * Shows a paged list through RecentFaceMoreAdapter and fetches the pages from
 * FreeZoneFacePresenter with the type code "1". It uses the same layout and paging as the other
 * free-zone lists: a refresh starts again at page 1 and load-more asks for the next page. The
 * token and member id come from Constants, and the last argument is true for a refresh and false
 * for a further page.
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
import com.mivatro.zhonghangxin.module.home.presenter.FreeZoneFacePresenter;

public class FreeZoneFaceFragment extends BaseFragment<FreeZoneFacePresenter> {
    public XRecyclerView xrvRecentFaceAll;
    public RecentFaceMoreAdapter mAdapter;

    /**
     * The page number of the latest request; it is reset to 1 on every refresh.
     */
    private int pageNo = 1;
    private static final int pageSize = 10;
    private static final String TYPE = "1";

    @Override
    protected FreeZoneFacePresenter initPresenter() {
        return new FreeZoneFacePresenter(this);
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
                // Putting pageNo back to 1 here means a pull-down always replaces the list from
                // the first page.
                mPresenter.getFreeZoneAllInfo(Constants.mToken,Constants.mMemberId,pageNo,pageSize,TYPE,true);
            }

            @Override
            public void onLoadMore() {
                // pageNo is increased before the request, so the second page is number 2 and holds
                // pageSize (10) items.
                pageNo++;
                mPresenter.getFreeZoneAllInfo(Constants.mToken,Constants.mMemberId,pageNo,pageSize,TYPE,false);
            }
        });
        // Called after setLoadingListener, so the first page is requested as soon as initView
        // finishes.
        xrvRecentFaceAll.refresh();
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    public void showError(String msg) {

    }
}
