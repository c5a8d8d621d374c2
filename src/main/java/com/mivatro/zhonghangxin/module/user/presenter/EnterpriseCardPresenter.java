/*
 * Fetches one enterprise card, keyed by the two extra strings, through UserLoader. It hands a
 * successful bean to the activity's onGetEnterpriseCardInfo callback. Every failure ends in
 * showError with a fixed message.
 */
package com.mivatro.zhonghangxin.module.user.presenter;

import com.mivatro.zhonghangxin.base.BasePresenter;
import com.mivatro.zhonghangxin.module.user.activity.EnterpriseCardActivity;
import com.mivatro.zhonghangxin.module.user.bean.EnterpriseCardBean;
import com.mivatro.zhonghangxin.module.user.presenter.loader.UserLoader;

import rx.functions.Action1;

public class EnterpriseCardPresenter extends BasePresenter<EnterpriseCardActivity> {
    private final UserLoader mLoader;
    private EnterpriseCardActivity mActivity;

    public EnterpriseCardPresenter(EnterpriseCardActivity activity) {
        mActivity = activity;
        mLoader = new UserLoader();
    }

    /**
     * QYSH and FJH pass unchanged, in that order, to the loader after token and memberId.
     */
    public void getEnterpriseCardInfo(String token, String memberId, String QYSH, String FJH) {
        mLoader.getEnterpriseCardInfo(token, memberId, QYSH, FJH).subscribe(new Action1<EnterpriseCardBean>() {
            @Override
            public void call(EnterpriseCardBean bean) {
                // Only status 200 reaches the activity callback. Any other status shows one fixed
                // error, without the server's message.
                if (bean.getStatus().equals("200")) {
                    mActivity.onGetEnterpriseCardInfo(bean);
                } else {
                    mActivity.showError("查询失败");
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Network or parsing errors show a fixed text rather than the throwable's message.
                mActivity.showError("服务器生病了，正在火速抢救中...");
            }
        });
    }
}
