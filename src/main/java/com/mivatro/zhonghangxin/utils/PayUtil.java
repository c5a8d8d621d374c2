/*
 * Starts WeChat and Alipay payments from one shared instance. CheckWXPay stores the caller's place
 * code and creates an IWXAPI for the order's app id. If the installed WeChat reports a high enough
 * API level, it copies the server-issued order fields into a PayReq and sends it. payV2 runs
 * Alipay's PayTask on a new thread and posts the result map to a static AliPayHandler. That
 * handler shows a toast with the outcome on its looper thread and, on status 9000, calls the
 * listener given to setPaySuccessListener.
 */
package com.mivatro.zhonghangxin.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.mivatro.zhonghangxin.WXPayBean;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

public class PayUtil {

    /**
     * The what code that marks an Alipay pay result, matched by AliPayHandler's switch.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Replaced on every CheckWXPay call and then used by weChatPay, so the two must run in that
     * order.
     */
    private IWXAPI api;
    private static final PayUtil instance = new PayUtil();
    /**
     * Static and created only by the first payV2 call, so it keeps that call's Activity and thread
     * looper for every later payment.
     */
    public static Handler mHandler;

    public static final int PLACE_DEFAULT = 0x200;
    public static final int PLACE_RECHARGE = 0x201;
    public static final int PLACE_CART = 0x202;

    /**
     * Public, and overwritten with the place argument on each CheckWXPay call; it stays
     * PLACE_DEFAULT until the first one.
     */
    public int place = PLACE_DEFAULT;

    private PayUtil() {

    }

    public static PayUtil getInstance() {
        return instance;
    }

    //微信支付
    public void CheckWXPay(Activity activity, WXPayBean.ResultBean rb,int place) {

        this.place = place;

        api = WXAPIFactory.createWXAPI(activity, rb.getAppId());

        //判断是否安装了微信客户端，判断支持微信支付的版本
        boolean isPaySupported = false;
        // The installed WeChat's supported API level is compared with a fixed minimum. Below it,
        // no request is sent and the user is asked to upgrade.
        if (api.getWXAppSupportAPI() >= 0x22000001) {
            isPaySupported = true;
        }

        if (isPaySupported) {//支持微信支付
            weChatPay(rb);
        } else {
            ToastUtil.showToast("当前版本不支持微信支付，请升级微信后重试");
        }
    }

    //发起微信支付
    private void weChatPay(WXPayBean.ResultBean rb) {
        // Every field except signType comes unchanged from the server-built ResultBean. signType
        // is fixed as MD5 rather than taken from rb.
        PayReq req = new PayReq();
        req.appId = rb.getAppId();
        req.prepayId = rb.getPrepayid();
        req.nonceStr = rb.getNonceStr();
        req.timeStamp = rb.getTimeStamp();
        req.packageValue = rb.getPackages();
        req.sign = rb.getPaySign();
        req.partnerId = rb.getPartnerid();
        req.signType = "MD5";
        api.sendReq(req);
    }


    //支付宝支付逻辑
    public void payV2(Activity activity, String resultInfo) {

        if (mHandler == null) {
            mHandler = new AliPayHandler(activity);
        }

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // PayTask.payV2 blocks until the Alipay flow ends, which is why it runs on
                // payThread. The true argument asks the SDK to show its loading indicator.
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(resultInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // Hands the result map to mHandler's looper thread, where handleMessage reads it.
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    private static final int SDK_AUTH_FLAG = 2;

    //重写一个handler，用于接收支付宝返回的信息
    class AliPayHandler extends Handler {
        private Activity activity;
        public AliPayHandler(Activity activity){
            this.activity = activity;
        };

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the Map<String, String> placed there by payV2's runnable. The
                    // cast is unchecked because Message.obj is an Object.
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
                        //重新购买，会员升级的回调
                        mPaySuccessListener.aliPay();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                // An auth result counts as a success only when the status is 9000 and the result
                // code is 200. The auth code is shown in both outcomes.
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        ToastUtil.showToast("授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()));

                    } else {
                        // 其他状态值则为授权失败
                        ToastUtil.showToast("授权失败" + String.format("authCode:%s", authResult.getAuthCode()));

                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Invoked only when an Alipay result has status 9000, so it should be set before payV2 is
     * called.
     */
    private PaySuccessListener mPaySuccessListener;

    public void setPaySuccessListener(PaySuccessListener mPaySuccessListener) {
        this.mPaySuccessListener = mPaySuccessListener;
    }

    public interface PaySuccessListener {
        //支付宝支付成功回调
        void aliPay();
    }
}
