/*
 * Forwards debug messages to Android's Log.d under the caller's tag.
 */
package com.mivatro.zhonghangxin.receiver;

import android.util.Log;

/**
 * 推送日志
 */
public class Logger {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
