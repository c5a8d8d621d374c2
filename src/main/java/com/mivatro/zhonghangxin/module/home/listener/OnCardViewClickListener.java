/*
 * Callback that receives the position of a clicked card layout.
 */
package com.mivatro.zhonghangxin.module.home.listener;

public interface OnCardViewClickListener {
    /**
     * 卡片布局被点击
     */
    void onCardViewClickListener(int position);
}
