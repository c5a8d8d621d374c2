/*
 * Holds a fixed debug flag and log tag plus static helpers, where toast shows the given text as a
 * short-duration Toast on the supplied Context.
 */
package com.mivatro.zhonghangxin.utils;

import android.content.Context;
import android.widget.Toast;

public class DebugUtil {

    public static final boolean DEBUG = false;
    public static final String TAG = "lee";

    public static void toast(Context context, String content) {
        // Toast.makeText needs a thread with a Looper, which the main thread has.
        Toast.makeText(context, content, Toast.LENGTH_SHORT).show();


    }

    public static void debug(String tag, String msg) {
    }

    public static void debug(String msg) {
    }

    public static void error(String tag, String error) {
    }

    public static void error(String error) {
    }

}
