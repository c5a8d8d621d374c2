/*
 * Runs both payment paths against a plain Robolectric activity: the WeChat path with a request
 * parsed from JSON, and the Alipay path through payV2 with a fixed order string.
 */
package com.mivatro.zhonghangxin;

import android.app.Activity;

import com.google.gson.Gson;
import com.mivatro.zhonghangxin.utils.PayUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * S4 支付：没装微信时微信支付提示升级，支付宝（替身 PayTask 答未支付）提示支付失败
 */
@RunWith(RobolectricTestRunner.class)
public class PayUtilTest {

    @Test
    public void weChatAndAlipayBothEndUnpaid() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WXPayBean.ResultBean rb = new Gson().fromJson("{\"appId\":\"wx0000000000000000\",\"prepayid\":\"wx201\","
                + "\"nonceStr\":\"n1\",\"timeStamp\":\"1766000000\",\"packages\":\"Sign=WXPay\",\"paySign\":\"s1\","
                + "\"partnerid\":\"1900000109\"}", WXPayBean.ResultBean.class);
        ShadowToast.reset();
        // No WeChat app is installed in the Robolectric environment, so the check shows the
        // upgrade toast; the place argument is still stored on the singleton.
        PayUtil.getInstance().CheckWXPay(activity, rb, PayUtil.PLACE_CART);
        assertEquals("当前版本不支持微信支付，请升级微信后重试", ShadowToast.getTextOfLatestToast());
        assertEquals(PayUtil.PLACE_CART, PayUtil.getInstance().place);

        ShadowToast.reset();
        // payV2 finishes asynchronously, so the failure toast is awaited instead of read at once.
        PayUtil.getInstance().payV2(activity, "app_id=2021000000000000&biz_content=%7B%7D&sign=s");
        assertTrue(StandIn.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast())));
    }
}
