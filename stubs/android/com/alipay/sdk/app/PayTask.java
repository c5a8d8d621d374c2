/*
 * 替身：支付宝支付 SDK（Alipay SDK）的 PayTask，Maven Central 不提供该 SDK。
 * 不连接支付服务：每次都回答未支付（resultStatus 6001，用户中途取消），从不回答 9000。
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    //返回与真实 SDK 相同的键：resultStatus、result、memo
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    }
}
