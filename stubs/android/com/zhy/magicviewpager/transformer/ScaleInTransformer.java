/*
 * 替身：magic-viewpager（com.zhy:magic-viewpager）的 ScaleInTransformer，Maven Central 不提供该库。
 * 当前页原大小，两侧的页按离中心的距离线性缩小到 0.85。
 */
package com.zhy.magicviewpager.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

public class ScaleInTransformer implements ViewPager.PageTransformer {

    private static final float DEFAULT_MIN_SCALE = 0.85f;

    @Override
    public void transformPage(View page, float position) {
        float distance = Math.min(Math.abs(position), 1f);
        float scale = 1f - distance * (1f - DEFAULT_MIN_SCALE);
        // The pivot stays centred. The library moves it toward the page's inner edge.
        page.setPivotX(page.getWidth() / 2f);
        page.setPivotY(page.getHeight() / 2f);
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
