/*
 * Gson target holding only a status string.
 */
package com.mivatro.zhonghangxin.module.home.bean;

//申请试听结果
public class ApplyListenerBean {

    private String status;

    public String getStatus() {
        return status;
    }
}
