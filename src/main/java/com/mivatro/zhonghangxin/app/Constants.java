/*
 * Static holders for the current token, member id and mobile, an online flag, and the photo
 * directory path.
 */
package com.mivatro.zhonghangxin.app;

import android.os.Environment;
import android.text.TextUtils;

import com.mivatro.zhonghangxin.utils.SPUtil;

/**
 * 全局常量和当前登录用户
 */
public class Constants {
    public static String mToken;
    public static String mMemberId;
    public static String mMobile;
    //当前课程是否在线（未下架）
    public static boolean isOnLine;
    //拍照保存目录
    public static String TACKPHOTOPATH = Environment.getExternalStorageDirectory() + "/zhonghangxin/photo/";

    //退出登录时 clearUserInfo 清空了保存的 token
    public static boolean hasLoggedIn() {
        // Reads the stored token on every call rather than mToken, so the result follows storage
        // even when the statics are stale.
        return !TextUtils.isEmpty(SPUtil.getString("spToken", ""));
    }
}
