/*
 * Backs the personal-info screen with three server calls made through UserLoader: editing profile
 * fields, fetching the profile and uploading an avatar. Each call subscribes to the loader's
 * observable and treats status "200" as success. Edits and avatar uploads post
 * UpdatePersonInfoEvent when they succeed, and a fetched profile is handed to the activity's
 * onQueryPersonalInfoCompleted. Stream errors show fixed text, not the throwable's message.
 */
package com.mivatro.zhonghangxin.module.user.presenter;

import com.mivatro.zhonghangxin.base.BasePresenter;
import com.mivatro.zhonghangxin.module.user.activity.UserPersonalInfoActivity;
import com.mivatro.zhonghangxin.module.user.bean.AvatarBean;
import com.mivatro.zhonghangxin.module.user.bean.BaseResponse;
import com.mivatro.zhonghangxin.module.user.bean.UserBean;
import com.mivatro.zhonghangxin.module.user.event.UpdatePersonInfoEvent;
import com.mivatro.zhonghangxin.module.user.presenter.loader.UserLoader;
import com.mivatro.zhonghangxin.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

public class UserPersonalInfoPresenter extends BasePresenter<UserPersonalInfoActivity> {
    private final UserLoader mLoader;
    /**
     * Activity whose loading dialog, finish and callbacks every request uses.
     */
    private UserPersonalInfoActivity mActivity;

    public UserPersonalInfoPresenter(UserPersonalInfoActivity activity) {
        mActivity = activity;
        mLoader = new UserLoader();
    }

    //修改资料
    public void modifyPersonalInfo(String token, String memberId, String phone, String account, String name, String age,
                                   String sex, String educationLevel, String job, String maritalStatus, String monthlyIncome) {
        // Arguments are forwarded by position, so their order must match the parameters of
        // UserLoader.modifyPersonalInfo.
        mLoader.modifyPersonalInfo(token, memberId, phone, account, name, age, sex, educationLevel, job, maritalStatus,
                monthlyIncome)

                .subscribe(new Action1<BaseResponse>() {
                    @Override
                    public void call(BaseResponse bean) {
                        if (bean.getStatus().equals("200")) {
                            ToastUtil.showToast("修改成功");
                            EventBus.getDefault().post(new UpdatePersonInfoEvent());
                            // Finishes only after posting the event, so subscribers hear about the
                            // change before this screen closes.
                            mActivity.finish();
                        } else {
                            ToastUtil.showToast("修改失败");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mActivity.showError("服务器生病了，正在火速抢救中");
                    }
                });

    }

    public void queryPersonalInfo(String token, String memberId, String mobile) {
        mLoader.queryPersonalInfo(token, memberId, mobile)

                .subscribe(new Action1<UserBean>() {
                    @Override
                    public void call(UserBean bean) {
                        if (bean.getStatus().equals("200")) {
                            String memberName = bean.getResult().getMemberName();
                            // Passes the whole bean through; the activity pulls out whatever
                            // fields it needs.
                            mActivity.onQueryPersonalInfoCompleted(bean);
                        } else {
                            ToastUtil.showToast("查询信息失败");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mActivity.showError("服务器生病了，正在火速抢救中");
                    }
                });
    }

    public void uploadAvatar(String token, String memberId, String photo) {
        // Shown before the request starts. Each of the three callback paths below dismisses it, so
        // any new outcome branch must dismiss it as well, or the dialog stays up.
        mActivity.mLoading.show();
        mLoader.uploadAvatar(token, memberId, photo)

                .subscribe(new Action1<AvatarBean>() {
                    @Override
                    public void call(AvatarBean bean) {
                        if (bean.getStatus().equals("200")) {
                            // Posts the same event as a profile edit, so one subscriber handles
                            // both kinds of change.
                            EventBus.getDefault().post(new UpdatePersonInfoEvent());
                            mActivity.mLoading.dissmiss();
                            ToastUtil.showToast("上传头像成功");
                        } else {
                            mActivity.mLoading.dissmiss();
                            ToastUtil.showToast("上传头像失败");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mActivity.mLoading.dissmiss();
                        mActivity.showError("上传头像失败");
                    }
                });
    }

}
