/*
 * Runs the same paging flow as the face-record list, but for RecentRecordedFragment. It calls the
 * same HomeLoader.getRecentFaceMoreInfo method, so any difference between the two lists can only
 * come from the arguments the caller passes, such as num. isFirst routes a page either to addData
 * and refreshComplete or to moreData and loadMoreComplete. Failures go through the fragment's
 * showError rather than a toast.
 */
package com.mivatro.zhonghangxin.module.home.presenter;

import com.mivatro.zhonghangxin.base.BasePresenter;
import com.mivatro.zhonghangxin.module.home.bean.FaceRecordBean;
import com.mivatro.zhonghangxin.module.home.fragment.RecentRecordedFragment;
import com.mivatro.zhonghangxin.module.home.presenter.loader.HomeLoader;

import rx.functions.Action1;

public class RecentRecordedPresenter extends BasePresenter<RecentRecordedFragment> {

    private final RecentRecordedFragment mFragment;
    private HomeLoader mLoader;

    public RecentRecordedPresenter(RecentRecordedFragment fragment) {
        mFragment = fragment;
        mLoader = new HomeLoader();
    }

    /**
     * Result handling matches RecentFacePresenter, so a change to the response shape of
     * getRecentFaceMoreInfo affects both screens.
     */
    public void getRecentRecordedInfo(String token, String memberId, int pageNo, int pageSize, String num, boolean isFirst) {
        mLoader.getRecentFaceMoreInfo(token, memberId, pageNo, pageSize, num).subscribe(new Action1<FaceRecordBean>() {
            @Override
            public void call(FaceRecordBean faceRecordBean) {
                if (faceRecordBean.getStatus().equals("200")) {
                    if (isFirst) {
                        mFragment.mAdapter.addData(faceRecordBean.getResult().getList());
                        mFragment.xrvRecentRecorded.refreshComplete();
                    } else {
                        mFragment.mAdapter.moreData(faceRecordBean.getResult().getList());
                        mFragment.xrvRecentRecorded.loadMoreComplete();
                    }
                } else {
                    // A non-200 status shows an error in the fragment and stops both list
                    // indicators.
                    mFragment.showError("获取数据失败");
                    mFragment.xrvRecentRecorded.refreshComplete();
                    mFragment.xrvRecentRecorded.loadMoreComplete();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // As in the non-200 branch, both indicators are stopped because the handler does
                // not know which gesture started the request.
                mFragment.xrvRecentRecorded.refreshComplete();
                mFragment.xrvRecentRecorded.loadMoreComplete();
                mFragment.showError("服务器生病了，正在火速抢救中");
            }
        });
    }

}
