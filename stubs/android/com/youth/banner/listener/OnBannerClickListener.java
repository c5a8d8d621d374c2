/*
 * 替身：youth Banner 1.4（com.youth.banner:banner）的 OnBannerClickListener，Maven Central 不提供该库。
 * position 从 1 开始：点第一张图回调 1。
 */
package com.youth.banner.listener;

public interface OnBannerClickListener {

    void OnBannerClick(int position);
}
