/*
 * Loads pages of FaceRecordBean results for LoginViewRecordedFragment. getLoginViewInfo forwards
 * token, memberId, pageNo, pageSize and num to HomeLoader and hands the page's
 * getResult().getList() to the fragment's adapter. The fragment's xrvRecentFaceAll has its refresh
 * or load-more indicator ended to match isRefresh. No paging state is kept here.
 */
package com.mivatro.zhonghangxin.module.home.presenter;

import com.mivatro.zhonghangxin.base.BasePresenter;
import com.mivatro.zhonghangxin.module.home.bean.FaceRecordBean;
import com.mivatro.zhonghangxin.module.home.fragment.LoginViewRecordedFragment;
import com.mivatro.zhonghangxin.module.home.presenter.loader.HomeLoader;

import rx.functions.Action1;

/**
 * @Description:登陆记录的presenter
 */

public class LoginViewRecordPresenter extends BasePresenter<LoginViewRecordedFragment> {

    /**
     * Made once in the constructor and reused for each page request.
     */
    private final HomeLoader mLoader;
    /**
     * The callbacks update this fragment's public mAdapter and xrvRecentFaceAll directly.
     */
    private final LoginViewRecordedFragment mFragment;

    public LoginViewRecordPresenter(LoginViewRecordedFragment loginViewRecordedFragment) {
        mFragment = loginViewRecordedFragment;//调用上下文的方法
        mLoader = new HomeLoader();

    }

    /**
     * 登陆记录
     * @param token
     * @param memberId
     * @param pageNo
     * @param pageSize
     * @param num
     * @param isRefresh
     */


    public void getLoginViewInfo(String token, String memberId, int pageNo, int pageSize, String num, final boolean isRefresh) {
        // Same request as the other login view presenters. isRefresh selects addData with
        // refreshComplete, or moreData with loadMoreComplete. A status other than "200" only ends
        // both indicators.
        mLoader.getLoginViewInfo(token, memberId, pageNo, pageSize, num).subscribe(new Action1<FaceRecordBean>() {
            @Override
            public void call(FaceRecordBean faceRecordBean) {
                if (faceRecordBean.getStatus().equals("200")) {
                    if (isRefresh) {
                        // Rows come from getResult().getList() of the response.
                        mFragment.mAdapter.addData(faceRecordBean.getResult().getList());
                        mFragment.xrvRecentFaceAll.refreshComplete();
                    } else {
                        mFragment.mAdapter.moreData(faceRecordBean.getResult().getList());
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
                // Only this error path shows a message; a bad status ends the indicators silently.
                mFragment.showError(throwable.getMessage());
                mFragment.xrvRecentFaceAll.refreshComplete();
                mFragment.xrvRecentFaceAll.loadMoreComplete();

            }
        });
    }


}
