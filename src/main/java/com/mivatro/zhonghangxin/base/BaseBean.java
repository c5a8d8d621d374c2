/*
 * Gson target for responses that carry only a status string and a message string.
 */
package com.mivatro.zhonghangxin.base;

/**
 * 只有状态和消息的返回结果
 */
public class BaseBean {
    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
