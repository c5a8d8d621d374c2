/*
 * Fetches the user's enterprise record through UserLoader and hands it to ACloudActivity.
 * getMyEnterpriseInfo shows the activity's loading dialog, then subscribes to the loader's
 * observable. Both the success callback and the error callback dismiss the dialog before doing
 * anything else. The activity's mLoading must exist before the call, since it is shown straight
 * away.
 */
package com.mivatro.zhonghangxin.module.home.presenter;

import com.mivatro.zhonghangxin.base.BasePresenter;
import com.mivatro.zhonghangxin.module.home.activity.ACloudActivity;
import com.mivatro.zhonghangxin.module.user.bean.MyEnterpriseBean;
import com.mivatro.zhonghangxin.module.user.presenter.loader.UserLoader;

import rx.functions.Action1;

public class ACloudPresenter extends BasePresenter<ACloudActivity> {
    private final UserLoader mLoader;
    private ACloudActivity mActivity;

    public ACloudPresenter(ACloudActivity activity) {
        mActivity = activity;

        mLoader = new UserLoader();
    }

    public void getMyEnterpriseInfo(String token, String memberId, String phone) {

        // Shown before subscribing, and each callback below dismisses it first, so a result or an
        // error both close the dialog.
        mActivity.mLoading.show();
        mLoader.getMyEnterpriseInfo(token, memberId, phone)
                .subscribe(new Action1<MyEnterpriseBean>() {
                    @Override
                    public void call(MyEnterpriseBean myEnterpriseBean) {
                        mActivity.mLoading.dissmiss();
                        // Every status reaches onGetEnterpriseCard. The branches differ only in
                        // the error shown: none for "200", the server's own message for "300", and
                        // a fixed 查询失败 for anything else.
                        if (myEnterpriseBean.getStatus().equals("200")) {
                            mActivity.onGetEnterpriseCard(myEnterpriseBean);
                        } else if (myEnterpriseBean.getStatus().equals("300")) {
                            mActivity.onGetEnterpriseCard(myEnterpriseBean);
                            mActivity.showError(myEnterpriseBean.getMessage());
                        } else {
                            mActivity.onGetEnterpriseCard(myEnterpriseBean);
                            mActivity.showError("查询失败");
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mActivity.mLoading.dissmiss();
                        mActivity.showError("服务器生病了，正在火速抢救中");
                    }
                });
    }


}
