/*
 * Launches the system camera, the gallery picker and the crop screen from an Activity, and maps a
 * gallery Uri back to a file path. Every launch goes through startActivityForResult: the camera
 * returns with code 2, the gallery with 0, and cropping with the caller's code. intoCamera and
 * imgTailor return their output location, which the caller has to keep until the result arrives.
 */
package com.mivatro.zhonghangxin.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import java.io.File;

/**
 * 拍照、相册选图和裁剪
 */
public class FileUtils {
    //拍照
    private static final int REQUEST_CAMERA = 2;
    //相册
    private static final int REQUEST_PHOTO_LIST = 0;

    /**
     * 打开相机，照片存到 dir 目录下
     *
     * @return 照片路径
     */
    public static String intoCamera(Activity activity, String dir) {
        File folder = new File(dir);
        folder.mkdirs();
        File photo = new File(folder, System.currentTimeMillis() + ".jpg");
        // getUriForFile below throws IllegalArgumentException when dir lies outside the paths the
        // provider exposes.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //相机通过 FileProvider 写入照片（清单里的 provider，路径见 res/xml/file_paths.xml）
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", photo);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
        // The camera writes to the given Uri, so the caller keeps this path to read the photo once
        // the result comes back.
        return photo.getAbsolutePath();
    }

    /**
     * 打开相册
     */
    public static void intoPhotoList(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_PHOTO_LIST);
    }

    /**
     * 相册返回的 uri 转成图片路径，查不到时返回 null
     */
    public static String getImagePath(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // getColumnIndexOrThrow throws if the provider has no DATA column; an empty cursor
                // leaves path null.
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }

    /**
     * 调用系统裁剪，裁剪结果按 requestCode 回到 onActivityResult
     *
     * @param path 原图路径，裁剪后的文件用它的名字
     * @return 裁剪后图片的文件
     */
    public static File imgTailor(Activity activity, Uri uri, String path, int requestCode) {
        // The output name comes from the source file, so path /x/a.jpg gives crop_a.jpg; an empty
        // or null path falls back to a timestamp name.
        String name = TextUtils.isEmpty(path) ? System.currentTimeMillis() + ".jpg" : new File(path).getName();
        File file = new File(activity.getExternalCacheDir(), "crop_" + name);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        //正方形头像
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        // With return-data false, the result is written to the output file instead of coming back
        // as a Bitmap in the result Intent.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        activity.startActivityForResult(intent, requestCode);
        return file;
    }
}
