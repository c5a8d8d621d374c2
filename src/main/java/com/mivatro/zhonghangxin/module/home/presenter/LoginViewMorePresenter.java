/*
 * Presenter for LoginViewMoreActivity that keeps the activity passed to its constructor and
 * declares no request methods.
 */
package com.mivatro.zhonghangxin.module.home.presenter;

import com.mivatro.zhonghangxin.base.BasePresenter;
import com.mivatro.zhonghangxin.module.home.activity.LoginViewMoreActivity;

public class LoginViewMorePresenter extends BasePresenter<LoginViewMoreActivity> {
  private final LoginViewMoreActivity mActivity;
    public LoginViewMorePresenter(LoginViewMoreActivity loginViewMoreActivity) {
        mActivity = loginViewMoreActivity;
    }
}
