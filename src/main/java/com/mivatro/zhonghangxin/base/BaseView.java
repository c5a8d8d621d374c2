/*
 * Declares the one callback a view must provide to display an error message.
 */
package com.mivatro.zhonghangxin.base;

public interface BaseView {
    /**
     * 显示错误信息
     */
    void showError(String msg);
}
