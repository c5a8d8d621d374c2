/*
 * Reads and writes string values in one private SharedPreferences file, reached through the
 * Application instance.
 */
package com.mivatro.zhonghangxin.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.mivatro.zhonghangxin.app.Application;

/**
 * SharedPreferences 读写
 */
public class SPUtil {
    private static final String FILE_NAME = "zhonghangxin";

    private static SharedPreferences getSp() {
        return Application.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // following getString already sees the new value.
        getSp().edit().putString(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return getSp().getString(key, defValue);
    }
}
