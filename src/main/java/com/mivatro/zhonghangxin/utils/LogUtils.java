/*
 * Logs a titled message under one fixed tag and pretty-prints the body with four-space indentation
 * when it parses as a JSON object.
 */
package com.mivatro.zhonghangxin.utils;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日志工具
 */
public class LogUtils {
    private static final String TAG = "zhonghangxin";

    //格式化输出 json
    public static void logFormatJson(String json, String title) {
        String message;
        try {
            message = new JSONObject(json).toString(4);
        } catch (JSONException e) {
            // Arrays and non-JSON text are logged unchanged.
            message = json;
        }
        Log.d(TAG, title + "\n" + message);
    }
}
