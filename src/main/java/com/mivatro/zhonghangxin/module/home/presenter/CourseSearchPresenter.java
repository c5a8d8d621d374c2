/*
 * Runs a paged course search by name through HomeLoader and writes the results into
 * CourseListActivity's list. The isRefresh flag picks between a first-page load and an appended
 * page, and it decides which of the RecyclerView's two progress indicators is ended. Error paths
 * end both indicators, so whichever one was running stops. The caller tracks pageNo itself,
 * because the presenter keeps no paging state between calls.
 */
package com.mivatro.zhonghangxin.module.home.presenter;

import android.view.View;

import com.mivatro.zhonghangxin.base.BasePresenter;
import com.mivatro.zhonghangxin.module.home.activity.CourseListActivity;
import com.mivatro.zhonghangxin.module.home.bean.CourseSearchBean;
import com.mivatro.zhonghangxin.module.home.presenter.loader.HomeLoader;

import rx.functions.Action1;

public class CourseSearchPresenter extends BasePresenter<CourseListActivity> {
    private final HomeLoader mLoader;
    private final CourseListActivity mActivity;

    public CourseSearchPresenter(CourseListActivity activity) {
        mActivity = activity;

        mLoader = new HomeLoader();
    }

    /**
     * isRefresh is final because the anonymous success callback reads it.
     */
    public void getCourseSearchInfo(String token, String memberId, int pageNo, int pageSize, String name, final boolean isRefresh) {

        mLoader.getCourseSearchInfo(token, memberId, pageNo, pageSize, name)
                .subscribe(new Action1<CourseSearchBean>() {
                    @Override
                    public void call(CourseSearchBean courseSearchBean) {
                        // Only a 200 status updates the list; other statuses show 查询失败 and end
                        // both indicators.
                        if (courseSearchBean.getStatus().equals("200")) {
                            if (isRefresh) {
                                // An empty refresh result hides the list and shows the no-data
                                // view instead, and the empty list is never passed to the adapter.
                                // For example, a search that yields zero courses leaves the
                                // adapter's earlier contents untouched but hidden.
                                if (courseSearchBean.getResult().size() == 0) {
                                    mActivity.mXrv.setVisibility(View.GONE);
                                    mActivity.mLlNoData.setVisibility(View.VISIBLE);
                                    mActivity.mXrv.refreshComplete();
                                } else {
                                    mActivity.mAdapter.addData(courseSearchBean.getResult());
                                    mActivity.mXrv.refreshComplete();
                                }
                            } else {
                                // Load-more pages are appended even when they are empty, and no
                                // no-data view is shown for them.
                                mActivity.mAdapter.moreData(courseSearchBean.getResult());
                                mActivity.mXrv.loadMoreComplete();
                            }
                        } else {
                            mActivity.showError("查询失败");
                            mActivity.mXrv.refreshComplete();
                            mActivity.mXrv.loadMoreComplete();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mActivity.mLoading.dissmiss();
                        mActivity.showError(throwable.getMessage());
                        mActivity.mXrv.refreshComplete();
                        mActivity.mXrv.loadMoreComplete();
                    }
                });
    }
}
