/*
 * Unchecked exception that carries a numeric error code alongside its message, so callers can
 * branch on the code.
 */
package com.mivatro.zhonghangxin.http;

public class Fault extends RuntimeException {
    private int errorCode;
    public Fault(int errorCode, String errorMessage) {
        super(errorMessage);
        this.errorCode = errorCode;
    }
    public int getErrorCode() {
        return errorCode;
    }
}
