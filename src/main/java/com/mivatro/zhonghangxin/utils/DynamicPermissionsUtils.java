/*
 * Thin wrapper around ActivityCompat.requestPermissions; the activity's result callback receives
 * this requestCode so it can match the request.
 */
package com.mivatro.zhonghangxin.utils;

import android.app.Activity;
import android.support.v4.app.ActivityCompat;

/**
 * 动态申请权限，结果回到 Activity 的 onRequestPermissionsResult
 */
public class DynamicPermissionsUtils {

    public static void getDynamicPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
