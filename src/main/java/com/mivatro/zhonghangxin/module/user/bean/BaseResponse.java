/*
 * Generic reply of three Strings, so any structured payload placed in result has to be parsed by
 * the caller.
 */
package com.mivatro.zhonghangxin.module.user.bean;

//通用返回, result 为字符串
public class BaseResponse {

    private String status;
    private String message;
    private String result;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getResult() {
        return result;
    }
}
