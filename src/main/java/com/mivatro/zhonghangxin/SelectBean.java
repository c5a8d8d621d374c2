/*
 * Holds one selected flag, fixed in the constructor and read through getSelect.
 */
package com.mivatro.zhonghangxin;

//列表项选中状态
public class SelectBean {

    private boolean select;

    public SelectBean(boolean select) {
        this.select = select;
    }

    public boolean getSelect() {
        return select;
    }
}
