/*
 * Fetches one page of free-zone records through HomeLoader's getFreeZoneInfo and pushes it into
 * FreeZoneAllFragment's list. isRefresh routes the page either to the adapter's addData with
 * refreshComplete or to moreData with loadMoreComplete. Error paths end both indicators. num goes
 * to the loader unchanged, and the presenter keeps no paging state, so the fragment must supply
 * the next pageNo.
 */
package com.mivatro.zhonghangxin.module.home.presenter;

import com.mivatro.zhonghangxin.base.BasePresenter;
import com.mivatro.zhonghangxin.module.home.bean.FaceRecordBean;
import com.mivatro.zhonghangxin.module.home.fragment.FreeZoneAllFragment;
import com.mivatro.zhonghangxin.module.home.presenter.loader.HomeLoader;

import rx.functions.Action1;

public class FreeZoneAllPresenter extends BasePresenter<FreeZoneAllFragment> {
    private final HomeLoader mLoader;
    private final FreeZoneAllFragment mFragment;

    public FreeZoneAllPresenter(FreeZoneAllFragment fragment) {
        mFragment = fragment;

        mLoader = new HomeLoader();
    }

    /**
     * This method name is shared with the face and record presenters, which have the same body.
     */
    public void getFreeZoneAllInfo(String token, String memberId, int pageNo, int pageSize, String num, final boolean isRefresh) {

        // The response type is FaceRecordBean, the same bean the other free-zone presenters use.
        mLoader.getFreeZoneInfo(token, memberId, pageNo, pageSize, num)
                .subscribe(new Action1<FaceRecordBean>() {
                    @Override
                    public void call(FaceRecordBean freeZoneBean) {
                        // Only status 200 touches the list; any other status only ends both
                        // indicators. The records are read from getResult().getList().
                        if (freeZoneBean.getStatus().equals("200")) {
                            if (isRefresh) {
                                mFragment.mAdapter.addData(freeZoneBean.getResult().getList());
                                mFragment.xrvRecentFaceAll.refreshComplete();
                            } else {
                                mFragment.mAdapter.moreData(freeZoneBean.getResult().getList());
                                mFragment.xrvRecentFaceAll.loadMoreComplete();
                            }
                        } else {
                            mFragment.xrvRecentFaceAll.refreshComplete();
                            mFragment.xrvRecentFaceAll.loadMoreComplete();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Unlike a non-200 status, a thrown error also shows its message through
                        // showError.
                        mFragment.showError(throwable.getMessage());
                        mFragment.xrvRecentFaceAll.refreshComplete();
                        mFragment.xrvRecentFaceAll.loadMoreComplete();
                    }
                });
    }

}
