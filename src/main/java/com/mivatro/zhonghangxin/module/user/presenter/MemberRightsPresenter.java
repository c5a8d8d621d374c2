/*
 * Shows the activity's loading dialog, fetches member rights through UserLoader, and then hands
 * the bean to the activity or shows an error. The dialog is shown before the request and dismissed
 * in both callbacks.
 */
package com.mivatro.zhonghangxin.module.user.presenter;

import com.mivatro.zhonghangxin.base.BasePresenter;
import com.mivatro.zhonghangxin.module.user.activity.MemberRightsActivity;
import com.mivatro.zhonghangxin.module.user.bean.MemberRightsBean;
import com.mivatro.zhonghangxin.module.user.presenter.loader.UserLoader;

import rx.functions.Action1;

public class MemberRightsPresenter extends BasePresenter<MemberRightsActivity> {
    private final UserLoader mLoader;
    private MemberRightsActivity mActivity;

    public MemberRightsPresenter(MemberRightsActivity activity) {
        mActivity = activity;
        mLoader = new UserLoader();
    }

    public void getMemberRightsInfo(String token, String memberId) {
        // The dialog is shown before subscribing, so it is visible for the whole request.
        mActivity.mLoading.show();
        mLoader.getMemberRightsInfo(token, memberId).subscribe(new Action1<MemberRightsBean>() {
            @Override
            public void call(MemberRightsBean memberRightsBean) {
                // The dialog is dismissed first in this callback whatever the status, so a failed
                // status never leaves it on screen.
                mActivity.mLoading.dissmiss();
                if (memberRightsBean.getStatus().equals("200")) {
                    mActivity.onGetMemberRightsInfoCompleted(memberRightsBean);
                } else {
                    mActivity.showError("查询失败");
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // The error path also dismisses the dialog. It prefixes the throwable's message
                // with a fixed label so the user can tell which request failed.
                mActivity.mLoading.dissmiss();
                mActivity.showError("会员权益"+throwable.getMessage());
            }
        });
    }
}
