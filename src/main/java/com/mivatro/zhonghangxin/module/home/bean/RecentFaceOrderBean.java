/*
 * Carries just a status string for the booking call, with no result payload.
 */
package com.mivatro.zhonghangxin.module.home.bean;

//预约面授课程结果
public class RecentFaceOrderBean {

    private String status;

    public String getStatus() {
        return status;
    }
}
