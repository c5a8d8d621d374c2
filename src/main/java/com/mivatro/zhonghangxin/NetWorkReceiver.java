/*
 * Reacts to connectivity-change broadcasts by showing a toast that says whether Wi‑Fi is
 * connected, a data network is connected, or there is no network.
 */
package com.mivatro.zhonghangxin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.mivatro.zhonghangxin.utils.ToastUtil;

public class NetWorkReceiver extends BroadcastReceiver {
    private NetworkInfo netInfo;
    private ConnectivityManager mConnectivityManager;
    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts with any other action are ignored. Both fields are overwritten on every
        // matching broadcast, so they only hold the most recent network state.
        if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            mConnectivityManager = (ConnectivityManager) context.getSystemService(
                    Context.CONNECTIVITY_SERVICE);
            netInfo = mConnectivityManager.getActiveNetworkInfo();
            // A null active network, or one that reports unavailable, leads to the "no network"
            // toast. Ethernet and mobile share the same "data network connected" message. An
            // available network of any other type shows no toast at all.
            if (netInfo != null && netInfo.isAvailable()) {
                if (netInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    ToastUtil.showToast("亲，wifi网络已连接~~");

                }
                else if (netInfo.getType() == ConnectivityManager.TYPE_ETHERNET)
                {
                    ToastUtil.showToast("亲，数据网络已连接~~");
                }
                else if (netInfo.getType() == ConnectivityManager.TYPE_MOBILE)
                {
                    ToastUtil.showToast("亲，数据网络已连接~~");
                }

            }
            else {
                ToastUtil.showToast("无网络");
            }

        }

    }
}
