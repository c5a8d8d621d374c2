/*
 * Callback that receives the position of a clicked function category.
 */
package com.mivatro.zhonghangxin.module.home.listener;

public interface OnFunctionCategoryClickListener {
    /**
     * 功能类别被点击
     */
    void onFunctionCategoryClickListener(int position);
}
