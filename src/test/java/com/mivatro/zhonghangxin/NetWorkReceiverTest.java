/*
 * Checks which toast NetWorkReceiver shows for no network, Wi-Fi, mobile, ethernet and Bluetooth.
 * Each case sets the active network on the shadow ConnectivityManager and calls onReceive
 * directly.
 */
package com.mivatro.zhonghangxin;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * N5 网络变化：没有网络、连上 wifi、连上数据网络各自的提示
 */
@RunWith(RobolectricTestRunner.class)
public class NetWorkReceiverTest {

    //设好当前网络后收到网络变化广播，返回提示
    private String toastFor(NetworkInfo active) {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(active);
        // Resetting first means a null result shows that this broadcast produced no toast.
        ShadowToast.reset();
        new NetWorkReceiver().onReceive(context, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        return ShadowToast.getTextOfLatestToast();
    }

    private NetworkInfo network(int type) {
        // Every network built here is connected and available; only the type varies, with subtype
        // 0.
        return ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED);
    }

    @Test
    public void toastsForNoNetworkAndForEachNetworkType() {
        // A null active network means no connection.
        assertEquals("无网络", toastFor(null));
        //连上了网络：不说断了
        assertEquals("亲，wifi网络已连接~~", toastFor(network(ConnectivityManager.TYPE_WIFI)));
        assertEquals("亲，数据网络已连接~~", toastFor(network(ConnectivityManager.TYPE_MOBILE)));
        // Ethernet gets the same text as mobile data.
        assertEquals("亲，数据网络已连接~~", toastFor(network(ConnectivityManager.TYPE_ETHERNET)));
        //其他网络类型：不提示
        assertNull(toastFor(network(ConnectivityManager.TYPE_BLUETOOTH)));
    }
}
