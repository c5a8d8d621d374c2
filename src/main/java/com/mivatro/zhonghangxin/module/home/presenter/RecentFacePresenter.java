/*
 * Fetches pages of face-to-face course records for RecentFaceFragment and puts them into the
 * fragment's adapter. The caller's isFirst flag decides which adapter method receives the page and
 * which list indicator is stopped, so it must match the gesture that started the load. The
 * presenter reads and drives the fragment's public mAdapter and xrvRecentFaceFace fields directly.
 */
package com.mivatro.zhonghangxin.module.home.presenter;

import android.util.Log;

import com.mivatro.zhonghangxin.base.BasePresenter;
import com.mivatro.zhonghangxin.http.Fault;
import com.mivatro.zhonghangxin.module.home.bean.FaceRecordBean;
import com.mivatro.zhonghangxin.module.home.fragment.RecentFaceFragment;
import com.mivatro.zhonghangxin.module.home.presenter.loader.HomeLoader;
import com.mivatro.zhonghangxin.utils.ToastUtil;

import rx.functions.Action1;

public class RecentFacePresenter extends BasePresenter<RecentFaceFragment> {

    private final RecentFaceFragment mFragment;
    private HomeLoader mLoader;

    public RecentFacePresenter(RecentFaceFragment fragment) {
        mFragment = fragment;
        mLoader = new HomeLoader();
    }

    /**
     * num is forwarded unchanged to getRecentFaceMoreInfo together with the paging values. With
     * isFirst true, the page goes to addData and refreshComplete runs; with false, it goes to
     * moreData and loadMoreComplete runs. isFirst is read inside the anonymous callback, so it
     * must stay effectively final.
     */
    public void getRecentFaceInfo(String token, String memberId, int pageNo, int pageSize, String num, boolean isFirst) {
        mLoader.getRecentFaceMoreInfo(token, memberId, pageNo, pageSize, num).subscribe(new Action1<FaceRecordBean>() {
            @Override
            public void call(FaceRecordBean faceRecordBean) {
                if (faceRecordBean.getStatus().equals("200")) {
                    if (isFirst) {
                        mFragment.mAdapter.addData(faceRecordBean.getResult().getList());
                        mFragment.xrvRecentFaceFace.refreshComplete();

                    } else {
                        mFragment.mAdapter.moreData(faceRecordBean.getResult().getList());
                        mFragment.xrvRecentFaceFace.loadMoreComplete();
                    }
                } else {
                    // On a non-200 status, both indicators are stopped here.
                    ToastUtil.showToast("数据异常...");
                    mFragment.xrvRecentFaceFace.refreshComplete();
                    mFragment.xrvRecentFaceFace.loadMoreComplete();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Both indicators are stopped because this handler does not consult isFirst and so
                // cannot tell whether a refresh or a load-more failed.
                mFragment.xrvRecentFaceFace.refreshComplete();
                mFragment.xrvRecentFaceFace.loadMoreComplete();
                Log.e("Robin", throwable.getMessage() + "");
                ToastUtil.showToast("服务器生病了，正在火速抢救中");
                if (throwable instanceof Fault) {
                    Fault fault = (Fault) throwable;
                    if (fault.getErrorCode() == 404) {
                    } else if (fault.getErrorCode() == 500) {
                    } else if (fault.getErrorCode() == 501) {
                    } else {
                    }
                }
            }
        });
    }

}
