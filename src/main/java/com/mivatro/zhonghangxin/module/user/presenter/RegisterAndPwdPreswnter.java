/*
 * Drives the register, forgot-password and change-password screen. Each public method calls the
 * matching UserLoader request, subscribes to the observable it returns, and turns the response
 * status into a toast, a navigation step or an error on the activity. Successful registration or
 * password reset opens MainActivity, finishes this screen and posts FinishLoginEvent to EventBus
 * subscribers. A successful password change only finishes the screen. In every method, errors
 * raised by the stream reach the activity's showError with the throwable's message.
 */
package com.mivatro.zhonghangxin.module.user.presenter;

import android.content.Intent;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.mivatro.zhonghangxin.MainActivity;
import com.mivatro.zhonghangxin.base.BaseBean;
import com.mivatro.zhonghangxin.base.BasePresenter;
import com.mivatro.zhonghangxin.module.user.activity.RegisterAndPwdActivity;
import com.mivatro.zhonghangxin.module.user.bean.UserBean;
import com.mivatro.zhonghangxin.module.user.event.FinishLoginEvent;
import com.mivatro.zhonghangxin.module.user.presenter.loader.UserLoader;
import com.mivatro.zhonghangxin.utils.ToastUtil;
import com.mivatro.zhonghangxin.utils.UserInfoUtil;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

public class RegisterAndPwdPreswnter extends BasePresenter<RegisterAndPwdActivity> {
    /**
     * Target of every callback: toasts appear over it, navigation starts from it and it is
     * finished on success.
     */
    private final RegisterAndPwdActivity mActivity;
    private final UserLoader mLoader;

    public RegisterAndPwdPreswnter(RegisterAndPwdActivity activity) {
        mActivity = activity;
        mLoader = new UserLoader();
    }

    /**
     * Only status "200" counts as success, and "0003" gets the verification-code message; any
     * other status falls through to the already-registered toast.
     */
    public void register(String phone, String pwd, String code) {
        mLoader.register(phone, pwd, code)
                .subscribe(new Action1<UserBean>() {
                    @Override
                    public void call(UserBean userBean) {
                        if (userBean.getStatus().equals("200")) {
                            Intent intent = new Intent(mActivity, MainActivity.class);
                            mActivity.startActivity(intent);
                            mActivity.finish();
                            EventBus.getDefault().post(new FinishLoginEvent());
                            ToastUtil.showToast("注册成功");
                            // Binds the push alias, with sequence number 1, to the new user's id,
                            // turned into text by concatenation so that a numeric id also works.
                            JPushInterface.setAlias(mActivity, 1, userBean.getResult().getId() + "");
                            // Saves the returned bean only on the success branch, so a failed
                            // registration leaves stored user info untouched.
                            UserInfoUtil.saveUserInfo(userBean);
                        } else if (userBean.getStatus().equals("0003")) {
                            ToastUtil.showToast("验证码错误");
                        } else {
                            ToastUtil.showToast("手机号码已经注册");
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Logs under tag "lee" before showing the message; no other handler in
                        // this file logs.
                        Log.v("lee", "注册-忘记密码" + throwable.getMessage());
                        mActivity.showError(throwable.getMessage());
                    }
                });
    }

    /**
     * Unlike register, this sets no push alias and saves no user info. It also tells "0001" (phone
     * not registered) apart from the verification-code error, and any other status gets a generic
     * failure toast.
     */
    public void forgetPwd(String phone, String pwd, String code) {
        mLoader.forgetPwd(phone, pwd, code)
                .subscribe(new Action1<BaseBean>() {
                    @Override
                    public void call(BaseBean bean) {
                        if (bean.getStatus().equals("200")) {
                            ToastUtil.showToast("重置密码成功");
                            Intent intent = new Intent(mActivity, MainActivity.class);
                            mActivity.startActivity(intent);
                            mActivity.finish();
                            EventBus.getDefault().post(new FinishLoginEvent());
                        } else if (bean.getStatus().equals("0001")) {
                            ToastUtil.showToast("该手机号码未注册");
                        } else if (bean.getStatus().equals("0003")) {
                            ToastUtil.showToast("验证码有误");
                        } else {
                            ToastUtil.showToast("修改失败");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mActivity.showError(throwable.getMessage());

                    }
                });
    }


    /**
     * On success it only finishes this screen, with no MainActivity launch and no
     * FinishLoginEvent, so the user goes back to the screen below it.
     */
    public void updatepwd(String phone, String pwd, String code) {
        mLoader.updatepwd(phone, pwd, code)
                .subscribe(new Action1<BaseBean>() {
                    @Override
                    public void call(BaseBean bean) {
                        if (bean.getStatus().equals("200")) {
                            ToastUtil.showToast("修改密码成功");
                            mActivity.finish();
                        } else if (bean.getStatus().equals("0001")) {
                            ToastUtil.showToast("该手机号码未注册");
                        } else if (bean.getStatus().equals("0003")) {
                            ToastUtil.showToast("验证码错误");
                        } else {
                            ToastUtil.showToast("修改失败");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mActivity.showError(throwable.getMessage());

                    }
                });
    }

    /**
     * Both code requests below show the same success and failure toasts. Only the loader call
     * differs, so the caller must pick the one that matches the current flow, registration or
     * password.
     */
    public void getCodeByRegister(String phone) {
        mLoader.getCodeByRegister(phone)
                .subscribe(new Action1<BaseBean>() {
                    @Override
                    public void call(BaseBean bean) {
                        if (bean.getStatus().equals("200")) {
                            ToastUtil.showToast("获取验证码成功");
                        } else {
                            ToastUtil.showToast("获取验证码失败");
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mActivity.showError(throwable.getMessage());
                    }
                });
    }

    public void getCodeByPwd(String phone) {
        mLoader.getCodeByPwd(phone)
                .subscribe(new Action1<BaseBean>() {
                    @Override
                    public void call(BaseBean bean) {
                        if (bean.getStatus().equals("200")) {
                            ToastUtil.showToast("获取验证码成功");
                        } else {
                            ToastUtil.showToast("获取验证码失败");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mActivity.showError(throwable.getMessage());
                    }
                });
    }

}
