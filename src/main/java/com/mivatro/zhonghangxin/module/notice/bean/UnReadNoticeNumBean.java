/*
 * The count is an int, so a response without it reads 0.
 */
package com.mivatro.zhonghangxin.module.notice.bean;

//未读消息条数
public class UnReadNoticeNumBean {

    private String status;
    private int result;

    public String getStatus() {
        return status;
    }

    public int getResult() {
        return result;
    }
}
