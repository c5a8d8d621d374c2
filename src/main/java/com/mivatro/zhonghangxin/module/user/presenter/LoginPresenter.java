/*
 * Submits mobile and password through UserLoader. On success it registers a push alias, stores the
 * user, closes the login screen and confirms with a toast. Failure statuses are turned into fixed
 * error texts on the activity.
 */
package com.mivatro.zhonghangxin.module.user.presenter;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.mivatro.zhonghangxin.base.BasePresenter;
import com.mivatro.zhonghangxin.module.user.activity.LoginActivity;
import com.mivatro.zhonghangxin.module.user.bean.UserBean;
import com.mivatro.zhonghangxin.module.user.presenter.loader.UserLoader;
import com.mivatro.zhonghangxin.utils.LogUtils;
import com.mivatro.zhonghangxin.utils.ToastUtil;
import com.mivatro.zhonghangxin.utils.UserInfoUtil;

import rx.functions.Action1;

public class LoginPresenter extends BasePresenter<LoginActivity> {
    private final UserLoader mLoader;
    private LoginActivity mActivity;


    public LoginPresenter(LoginActivity activity) {
        mActivity = activity;
        mLoader=new UserLoader();
    }

    /**
     * The call returns at once; the result arrives later in the first Action1, and errors arrive
     * in the second.
     */
    public void login(String mobile,String password) {
        mLoader.login(mobile, password).subscribe(new Action1<UserBean>() {
            @Override
            public void call(UserBean userBean) {
                if (userBean.getStatus().equals("200")) {//登录成功
                    // The user's id, concatenated with an empty string to make a String, becomes
                    // the JPush alias. The literal 1 is passed as the call's sequence argument.
                    JPushInterface.setAlias(mActivity, 1, userBean.getResult().getId()+"");
                    // User info is saved before finish(), so the user is already stored when the
                    // screen closes.
                    UserInfoUtil.saveUserInfo(userBean);
                    mActivity.finish();
                    ToastUtil.showToast("登录成功");

                    // The whole response is serialised back to JSON only so LogUtils can print it
                    // under a label.
                    Gson gson = new Gson();
                    LogUtils.logFormatJson(gson.toJson(userBean),"登录接口");

                }else if(userBean.getStatus().equals("0001")){
                    // Status 0001 and status 0002 each show their own fixed message. Any other
                    // status matches no branch and gives the user no feedback.
                    mActivity.showError("手机号未注册");
                }else if(userBean.getStatus().equals("0002")){
                    mActivity.showError("密码不正确");
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // A thrown error shows the throwable's own message.
                mActivity.showError(throwable.getMessage());
            }
        });
    }
}
