/*
 * Carries the status and message of a member application call, with getters only.
 */
package com.mivatro.zhonghangxin.module.home.bean;

//会员申请结果
public class MemberApplyBean {

    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
