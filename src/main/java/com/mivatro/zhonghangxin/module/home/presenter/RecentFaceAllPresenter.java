/*
 * Loads pages of FaceRecordBean results for RecentFaceAllFragment through
 * HomeLoader.getRecentFaceMoreInfo. isFirst chooses between addData with the refresh indicator and
 * moreData with the load-more indicator, and load-more pages also add their row count to size. A
 * bad status or an error shows a toast through ToastUtil rather than the fragment's showError, and
 * errors are also logged under "AppLog".
 */
package com.mivatro.zhonghangxin.module.home.presenter;

import android.util.Log;

import com.mivatro.zhonghangxin.base.BasePresenter;
import com.mivatro.zhonghangxin.http.Fault;
import com.mivatro.zhonghangxin.module.home.bean.FaceRecordBean;
import com.mivatro.zhonghangxin.module.home.fragment.RecentFaceAllFragment;
import com.mivatro.zhonghangxin.module.home.presenter.loader.HomeLoader;
import com.mivatro.zhonghangxin.utils.ToastUtil;

import rx.functions.Action1;

public class RecentFaceAllPresenter extends BasePresenter<RecentFaceAllFragment> {

    private final HomeLoader mLoader;
    /**
     * Fragment whose public mAdapter and xrvRecentFaceAll the callbacks update.
     */
    private final RecentFaceAllFragment mFragment;
    /**
     * Running total of rows from non-first pages only: a first page of 10 followed by two pages of
     * 10 leaves it at 20. This class never resets it.
     */
    private int size;

    public RecentFaceAllPresenter(RecentFaceAllFragment recentFaceAllFragment) {
        mFragment = recentFaceAllFragment;//调用上下文的方法
        mLoader = new HomeLoader();

    }

    /***
     * 查看全部
     *
     * @param token
     * @param memberId
     * @param pageNo
     * @param pageSize
     * @param num
     * @param isFirst
     */
    public void getRecentFaceAllInfo(String token, String memberId, int pageNo, int pageSize, String num, final boolean isFirst) {
        // pageNo and pageSize are sent unchanged, so the fragment tracks which page to ask for
        // next.
        mLoader.getRecentFaceMoreInfo(token, memberId, pageNo, pageSize, num).subscribe(new Action1<FaceRecordBean>() {
            @Override
            public void call(FaceRecordBean faceRecordBean) {
                if (faceRecordBean.getStatus().equals("200")) {
                    if (isFirst) {
                        mFragment.mAdapter.addData(faceRecordBean.getResult().getList());
                        mFragment.xrvRecentFaceAll.refreshComplete();
                    } else {
                        mFragment.mAdapter.moreData(faceRecordBean.getResult().getList());
                        mFragment.xrvRecentFaceAll.loadMoreComplete();
                        // Counted after moreData, from the same list just handed to the adapter.
                        size += faceRecordBean.getResult().getList().size();
                    }
                }
                else {
                    // A status other than "200" shows a toast and ends both indicators.
                    ToastUtil.showToast("数据异常...");
                    mFragment.xrvRecentFaceAll.refreshComplete();
                    mFragment.xrvRecentFaceAll.loadMoreComplete();
                }

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Both indicators are ended because the error path does not check isFirst.
                mFragment.xrvRecentFaceAll.refreshComplete();
                mFragment.xrvRecentFaceAll.loadMoreComplete();
                // The "" prefix logs a null message as "null".
                Log.e("AppLog", "" + throwable.getMessage());
                ToastUtil.showToast("服务器生病了，正在火速抢救中");
                if (throwable instanceof Fault) {
                    Fault fault = (Fault) throwable;
                    switch (fault.getErrorCode()) {
                        case 404:
                            break;
                        case 500:
                            break;
                        case 501:

                            break;
                        default:

                    }
                }
            }
        });

    }
}
