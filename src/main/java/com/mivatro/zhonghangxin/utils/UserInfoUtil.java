package com.mivatro.zhonghangxin.utils;

import com.google.gson.Gson;
import com.mivatro.zhonghangxin.app.AppManager;
import com.mivatro.zhonghangxin.app.Application;
import com.mivatro.zhonghangxin.app.Constants;
import com.mivatro.zhonghangxin.module.user.bean.UserBean;

public class UserInfoUtil {

    /**
     * A null bean is ignored. A non-null bean must have a non-null getResult().
     */
    public static void saveUserInfo(UserBean infoBean) {
        if (infoBean != null) {
            // The same user is kept in three places, the Application, SharedPreferences and
            // Constants, and they must be updated together.
            Application.getInstance().setUser(infoBean);
            Gson gson = new Gson();
            String userInformation = gson.toJson(infoBean);
            SPUtil.putString("sp", userInformation);
            SPUtil.putString("spToken", infoBean.getResult().getToken());
            SPUtil.putString("spMemberId", "" + infoBean.getResult().getId());
            // The "" + concatenation stores a null mobile as the text "null", while
            // Constants.mMobile keeps null.
            SPUtil.putString("mobile", "" + infoBean.getResult().getMobile());




            Constants.mToken = infoBean.getResult().getToken();
            Constants.mMemberId = "" + infoBean.getResult().getId();
            Constants.mMobile = infoBean.getResult().getMobile();


        }

    }

    /**
     * Clears the in-memory user and the "sp", "spMemberId" and "spToken" entries, and sets
     * Constants.mToken and Constants.mMemberId to null, as a restart reads them back. "mobile" and
     * Constants.mMobile keep their values. Then every open activity is finished.
     */
    public static void clearUserInfo() {
        Application.getInstance().setUser(null);
        SPUtil.putString("sp", "");
        SPUtil.putString("spMemberId", "");
        SPUtil.putString("spToken", "");
        Constants.mToken = null;
        Constants.mMemberId = null;
        AppManager.getAppManager().finishAllActivity();



    }
}
