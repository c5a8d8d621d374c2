/*
 * Shows short toasts from the application context and cancels the previous one first, so rapid
 * calls replace it instead of queueing; a null message shows the text null.
 */
package com.mivatro.zhonghangxin.utils;

import android.widget.Toast;

import com.mivatro.zhonghangxin.app.Application;

/**
 * 全局 Toast
 */
public class ToastUtil {
    private static Toast sToast;

    public static void showToast(String msg) {
        if (sToast != null) {
            sToast.cancel();
        }
        sToast = Toast.makeText(Application.getInstance(), msg == null ? "null" : msg, Toast.LENGTH_SHORT);
        sToast.show();
    }
}
