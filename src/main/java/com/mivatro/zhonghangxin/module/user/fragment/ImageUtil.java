/*
 * Helpers for the avatar flow: they encode a chosen Bitmap as a single-line Base64 JPEG string and
 * open the system gallery through FileUtils.
 */
package com.mivatro.zhonghangxin.module.user.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Base64;

import com.mivatro.zhonghangxin.utils.FileUtils;

import java.io.ByteArrayOutputStream;

/**
 * 头像图片处理
 */
public class ImageUtil {

    /**
     * 图片转成 Base64 字符串（JPEG，不换行）
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        // NO_WRAP keeps the encoded string free of line breaks.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * 权限通过后打开相册选头像
     */
    public static void intoCameraList(Activity activity) {
        FileUtils.intoPhotoList(activity);
    }
}
