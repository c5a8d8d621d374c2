/*
 * Loads one page of free-zone records for FreeZoneFaceFragment through HomeLoader's
 * getFreeZoneInfo. isRefresh picks addData with refreshComplete or moreData with loadMoreComplete.
 * A thrown error ends both indicators and shows the throwable's message. The fragment owns pageNo
 * and passes num through unchanged, and the presenter stores no paging state.
 */
package com.mivatro.zhonghangxin.module.home.presenter;

import com.mivatro.zhonghangxin.base.BasePresenter;
import com.mivatro.zhonghangxin.module.home.bean.FaceRecordBean;
import com.mivatro.zhonghangxin.module.home.fragment.FreeZoneFaceFragment;
import com.mivatro.zhonghangxin.module.home.presenter.loader.HomeLoader;

import rx.functions.Action1;

public class FreeZoneFacePresenter extends BasePresenter<FreeZoneFaceFragment> {
    private final HomeLoader mLoader;
    private final FreeZoneFaceFragment mFragment;

    public FreeZoneFacePresenter(FreeZoneFaceFragment fragment) {
        mFragment = fragment;

        mLoader = new HomeLoader();
    }

    /**
     * Named getFreeZoneAllInfo even though it serves the face fragment, and callers must use that
     * name.
     */
    public void getFreeZoneAllInfo(String token, String memberId, int pageNo, int pageSize, String num, final boolean isRefresh) {

        mLoader.getFreeZoneInfo(token, memberId, pageNo, pageSize, num)
                .subscribe(new Action1<FaceRecordBean>() {
                    @Override
                    public void call(FaceRecordBean freeZoneBean) {
                        // Statuses other than 200 only end both indicators. Records come from
                        // getResult().getList().
                        if (freeZoneBean.getStatus().equals("200")) {
                            if (isRefresh) {
                                mFragment.mAdapter.addData(freeZoneBean.getResult().getList());
                                // The fragment's list is reached through its xrvRecentFaceAll and
                                // mAdapter fields.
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
                        // getMessage() may return null, and in that case the null goes to
                        // showError as it is.
                        mFragment.showError(throwable.getMessage());
                        mFragment.xrvRecentFaceAll.refreshComplete();
                        mFragment.xrvRecentFaceAll.loadMoreComplete();
                    }
                });
    }
}
