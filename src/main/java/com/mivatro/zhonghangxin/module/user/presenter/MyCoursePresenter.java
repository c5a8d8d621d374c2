/*
 * Loads one page of the member's courses through HomeLoader. Results go into the activity's public
 * adapter, empty-state view and pull-to-refresh list. The page number is checked against the
 * server's page count before the status is looked at, and each branch stops the matching list
 * indicator.
 */
package com.mivatro.zhonghangxin.module.user.presenter;

import android.view.View;

import com.mivatro.zhonghangxin.base.BasePresenter;
import com.mivatro.zhonghangxin.module.home.bean.MyCourseBean;
import com.mivatro.zhonghangxin.module.home.presenter.loader.HomeLoader;
import com.mivatro.zhonghangxin.module.user.activity.MyCourseActivity;
import com.mivatro.zhonghangxin.utils.ToastUtil;

import rx.functions.Action1;

public class MyCoursePresenter extends BasePresenter<MyCourseActivity> {
    private final HomeLoader mLoader;
    private MyCourseActivity mActivity;

    public MyCoursePresenter(MyCourseActivity activity) {
        this.mActivity = activity;
        mLoader = new HomeLoader();
    }

    /**
     * pageNo is final because the callback compares it with the page count. isRefresh is final
     * because the callback uses it to choose between addData and moreData.
     */
    public void getMyCourseInfo(String token, String memberId, final int pageNo, int pageSize, final boolean isRefresh) {
        mLoader.getMyCourseInfo(token, memberId, pageNo, pageSize).subscribe(new Action1<MyCourseBean>() {
            @Override
            public void call(MyCourseBean courseBean) {
                // The page check comes before the status check. Example: pageNo 3 with
                // getPageCount() 2 gives a "no more data" toast and stops both indicators, and the
                // adapter is left as it was. pageNo 2 with pageCount 2 goes on to the status
                // check.
                if (pageNo > courseBean.getResult().getPageCount() ) {
                    ToastUtil.showToast("没有更多数据");
                    mActivity.mXrv.refreshComplete();
                    mActivity.mXrv.loadMoreComplete();
                } else if(courseBean.getStatus().equals("200")){

                    // On success, both paths hide the empty-state view. A refresh hands the list
                    // to addData and ends the refresh spinner. A load-more hands it to moreData
                    // and ends the footer.
                    if (isRefresh) {
                        mActivity.mLlNoData.setVisibility(View.GONE);
                        mActivity.mAdapter.addData(courseBean.getResult().getResultList());
                        mActivity.mXrv.refreshComplete();
                    } else {
                        mActivity.mLlNoData.setVisibility(View.GONE);
                        mActivity.mAdapter.moreData(courseBean.getResult().getResultList());
                        mActivity.mXrv.loadMoreComplete();
                    }
                }else{
                    // A non-200 status within range shows the empty-state view and a fixed
                    // message, and stops both indicators.
                    mActivity.mLlNoData.setVisibility(View.VISIBLE);
                    mActivity.showError("未查询到课程信息");
                    mActivity.mXrv.refreshComplete();
                    mActivity.mXrv.loadMoreComplete();
                }
            }

        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // A thrown error shows its message and stops both indicators. The empty-state view
                // is left as it was.
                mActivity.showError(throwable.getMessage());
                mActivity.mXrv.refreshComplete();
                mActivity.mXrv.loadMoreComplete();
            }
        });
    }
}
