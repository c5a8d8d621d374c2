/*
 * 替身：youth Banner 1.4（com.youth.banner:banner）的 Transformer，Maven Central 不提供该库。
 * 只有调用方用到的 Default（普通左右滑动，不加效果）。
 */
package com.youth.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

public class Transformer {

    public static Class<? extends ViewPager.PageTransformer> Default = DefaultTransformer.class;

    //默认滑动效果：页面不做变换
    public static class DefaultTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
        }
    }
}
