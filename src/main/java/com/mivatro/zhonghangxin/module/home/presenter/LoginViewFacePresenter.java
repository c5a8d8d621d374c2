/*
 * Loads pages of FaceRecordBean results for LoginViewFaceFragment through
 * HomeLoader.getLoginViewInfo. Each response's getResult().getList() goes to the fragment's
 * mAdapter, and the refresh or load-more indicator on xrvRecentFaceAll is ended to match
 * isRefresh. Paging state lives in the fragment; pageNo, pageSize and num are forwarded unchanged.
 */
package com.mivatro.zhonghangxin.module.home.presenter;

import com.mivatro.zhonghangxin.base.BasePresenter;
import com.mivatro.zhonghangxin.module.home.bean.FaceRecordBean;
import com.mivatro.zhonghangxin.module.home.fragment.LoginViewFaceFragment;
import com.mivatro.zhonghangxin.module.home.presenter.loader.HomeLoader;

import rx.functions.Action1;

public class LoginViewFacePresenter extends BasePresenter<LoginViewFaceFragment> {

    /**
     * Single loader instance made in the constructor.
     */
    private final HomeLoader mLoader;
    /**
     * The callbacks write to this fragment's public mAdapter and xrvRecentFaceAll.
     */
    private final LoginViewFaceFragment mFragment;

    public LoginViewFacePresenter(LoginViewFaceFragment loginViewFaceFragment) {
        mFragment = loginViewFaceFragment;//调用上下文的方法
        mLoader = new HomeLoader();

    }

    /**
     * 登陆查看
     * @param token
     * @param memberId
     * @param pageNo
     * @param pageSize
     * @param num
     * @param isRefresh
     */



    public void getLoginViewInfo(String token, String memberId, int pageNo, int pageSize, String num, final boolean isRefresh) {
        // On a refresh the page goes to addData and ends the refresh. Otherwise it goes to
        // moreData and ends the load-more. A status other than "200" only ends both.
        mLoader.getLoginViewInfo(token,memberId,pageNo,pageSize,num).subscribe(new Action1<FaceRecordBean>() {
            @Override
            public void call(FaceRecordBean faceRecordBean) {
                if (faceRecordBean.getStatus().equals("200")) {
                    if (isRefresh) {
                        // The list nested in getResult() is what the adapter receives.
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
                // Errors show the Throwable's message, then end both indicators, since this path
                // does not check isRefresh.
                mFragment.showError(throwable.getMessage());
                mFragment.xrvRecentFaceAll.refreshComplete();
                mFragment.xrvRecentFaceAll.loadMoreComplete();

            }
        });
    }
}
