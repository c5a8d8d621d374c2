/*
 * 替身：Android 数据绑定库（com.android.databinding:library）的 DataBindingUtil，
 * Maven Central 不提供该库。只有 setContentView(Activity, int)，调用方不使用返回的绑定对象。
 */
package android.databinding;

import android.app.Activity;

public class DataBindingUtil {

    //设置 Activity 的布局，不生成绑定类，返回 null
    public static <T> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        return null;
    }
}
