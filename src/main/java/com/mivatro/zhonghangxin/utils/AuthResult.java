/*
 * Parses an authorization result map. It reads resultStatus directly, then splits the result
 * string on '&' and picks out the result_code and auth_code values, optionally stripping the
 * quotes around them.
 */
package com.mivatro.zhonghangxin.utils;

import android.text.TextUtils;

import java.util.Map;

/**
 * 支付宝授权结果：result 形如 key=value&key=value，取出其中的 result_code 和 auth_code
 */
public class AuthResult {
    private String resultStatus;
    private String resultCode;
    private String authCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        // With no result string, both codes stay null and only resultStatus is set.
        if (TextUtils.isEmpty(result)) {
            return;
        }
        // A key that appears twice keeps its last value.
        for (String item : result.split("&")) {
            if (item.startsWith("result_code=")) {
                resultCode = getValue(item, "result_code=", removeBrackets);
            } else if (item.startsWith("auth_code=")) {
                authCode = getValue(item, "auth_code=", removeBrackets);
            }
        }
    }

    //removeBrackets 为 true 时去掉值两边的引号
    private String getValue(String item, String key, boolean removeBrackets) {
        String value = item.substring(key.length());
        // The length check keeps a lone quote from being cut: a value of abc wrapped in quotes
        // becomes abc, while a value made of one quote character is returned as it is.
        if (removeBrackets && value.startsWith("\"") && value.endsWith("\"") && value.length() >= 2) {
            value = value.substring(1, value.length() - 1);
        }
        return value;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}
