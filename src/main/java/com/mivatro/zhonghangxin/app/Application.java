/*
 * Keeps the running Application in a static field and starts JPush. It then restores the saved
 * user into mUser, and the saved token, member id and mobile into the Constants statics, before
 * any activity starts.
 */
package com.mivatro.zhonghangxin.app;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.mivatro.zhonghangxin.module.user.bean.UserBean;
import com.mivatro.zhonghangxin.utils.SPUtil;

import cn.jpush.android.api.JPushInterface;

/**
 * 应用入口：保存实例，初始化推送，读回上次登录保存的用户
 */
public class Application extends android.app.Application {
    private static Application sInstance;
    private UserBean mUser;

    public static Application getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this line runs.
        sInstance = this;
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
        //读回 UserInfoUtil.saveUserInfo 保存的登录信息
        String user = SPUtil.getString("sp", "");
        // If nothing is saved under "sp", mUser stays null.
        if (!TextUtils.isEmpty(user)) {
            mUser = new Gson().fromJson(user, UserBean.class);
        }
        // The saved token decides whether all three login fields are loaded; without one they keep
        // their static defaults, which are null in a fresh process.
        if (!TextUtils.isEmpty(SPUtil.getString("spToken", ""))) {
            Constants.mToken = SPUtil.getString("spToken", "");
            Constants.mMemberId = SPUtil.getString("spMemberId", "");
            Constants.mMobile = SPUtil.getString("mobile", "");
        }
    }

    public void setUser(UserBean user) {
        mUser = user;
    }
}
