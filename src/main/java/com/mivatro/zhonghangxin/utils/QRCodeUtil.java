/*
 * Builds a 400x400 black-and-white QR code Bitmap with ZXing on a background thread and posts it
 * to an ImageView on the UI thread. createQRCode encodes the content as UTF-8 with a one-module
 * margin and copies the BitMatrix into an ARGB pixel array. On an encoding error it returns null,
 * and the view is left unchanged.
 */
package com.mivatro.zhonghangxin.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * 二维码生成
 */
public class QRCodeUtil {
    //二维码边长（像素）
    private static final int SIZE = 400;

    /**
     * 在子线程里生成 content 的二维码，再回到主线程显示到 imageView
     *
     * @param flag 目前只有 0：不加 logo
     */
    public static void showThreadImage(final Activity activity, final String content, final ImageView imageView, int flag) {
        //没有内容时不生成
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // Encoding runs off the main thread, and the view is touched only inside runOnUiThread,
        // because Android views must be updated on the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = createQRCode(content);
                if (bitmap == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        imageView.setImageBitmap(bitmap);
                    }
                });
            }
        }).start();
    }

    private static Bitmap createQRCode(String content) {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        // UTF-8 lets non-ASCII text, such as Chinese characters, be encoded.
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, SIZE, SIZE, hints);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Pixels are stored row by row: with width 400, module (x=3, y=2) lands at
                    // index 2*400+3 = 803.
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }
}
