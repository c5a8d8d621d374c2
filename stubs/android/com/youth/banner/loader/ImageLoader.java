/*
 * 替身：youth Banner 1.4（com.youth.banner:banner）的 ImageLoader，Maven Central 不提供该库。
 * 调用方继承它，把图片显示到 Banner 的每一页。
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
