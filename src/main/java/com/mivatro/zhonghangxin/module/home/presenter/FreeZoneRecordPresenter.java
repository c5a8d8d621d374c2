/*
 * Requests one page of free-zone records for FreeZoneRecordFragment through HomeLoader's
 * getFreeZoneInfo and writes it to the fragment's adapter. The isRefresh flag selects addData with
 * refreshComplete or moreData with loadMoreComplete. Error paths stop both indicators. The request
 * parameters, num included, go to the loader as given, and the fragment tracks the paging.
 */
package com.mivatro.zhonghangxin.module.home.presenter;

import com.mivatro.zhonghangxin.base.BasePresenter;
import com.mivatro.zhonghangxin.module.home.bean.FaceRecordBean;
import com.mivatro.zhonghangxin.module.home.fragment.FreeZoneRecordFragment;
import com.mivatro.zhonghangxin.module.home.presenter.loader.HomeLoader;

import rx.functions.Action1;

public class FreeZoneRecordPresenter extends BasePresenter<FreeZoneRecordFragment> {
    private final HomeLoader mLoader;
    private final FreeZoneRecordFragment mFragment;

    public FreeZoneRecordPresenter(FreeZoneRecordFragment fragment) {
        mFragment = fragment;

        mLoader = new HomeLoader();
    }

    /**
     * Same name and body as the all and face presenters, but bound to the record fragment.
     */
    public void getFreeZoneAllInfo(String token, String memberId, int pageNo, int pageSize, String num, final boolean isRefresh) {

        mLoader.getFreeZoneInfo(token, memberId, pageNo, pageSize, num)
                .subscribe(new Action1<FaceRecordBean>() {
                    @Override
                    public void call(FaceRecordBean freeZoneBean) {
                        // The list changes only on status 200, with entries taken from
                        // getResult().getList(); any other status only ends both indicators.
                        if (freeZoneBean.getStatus().equals("200")) {
                            if (isRefresh) {
                                mFragment.mAdapter.addData(freeZoneBean.getResult().getList());
                                mFragment.xrvRecentFaceAll.refreshComplete();
                            } else {
                                // A load-more page is appended even when it holds no entries.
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
                        // A thrown error shows its message, while a non-200 status above shows
                        // nothing at all.
                        mFragment.showError(throwable.getMessage());
                        mFragment.xrvRecentFaceAll.refreshComplete();
                        mFragment.xrvRecentFaceAll.loadMoreComplete();
                    }
                });
    }

}
