package com.mivatro.zhonghangxin;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivatro.zhonghangxin.module.user.bean.UserBean;
import com.mivatro.zhonghangxin.module.user.presenter.loader.UserLoader;
import com.mivatro.zhonghangxin.utils.UserInfoUtil;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import rx.Observable;
import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * 测试和启动共用：在 127.0.0.1 上启动替身服务器，并让 app 的请求指向它
 */
public final class StandIn {
    private static StubServer sServer;

    private StandIn() {
    }

    public static synchronized StubServer server() {
        if (sServer == null) {
            sServer = StubServer.start(0);
            System.setProperty("api.base.url", sServer.baseUrl());
        }
        return sServer;
    }

    //换一份新的种子数据：在同一个端口上重启替身服务器
    public static synchronized StubServer reset() {
        if (sServer != null) {
            int port = java.net.URI.create(sServer.baseUrl()).getPort();
            sServer.stop();
            sServer = StubServer.start(port);
        }
        return server();
    }

    //处理主线程消息，直到条件成立或超过 10 秒
    public static boolean waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return false;
    }

    //等一个 Loader 的结果（结果在主线程回调）
    public static <T> T await(Observable<T> observable) {
        AtomicReference<T> result = new AtomicReference<>();
        observable.subscribe(result::set, Throwable::printStackTrace);
        waitFor(() -> result.get() != null);
        return result.get();
    }

    //用 app 自己的登录接口登录并保存用户
    public static UserBean login(String mobile, String password) {
        server();
        UserBean user = await(new UserLoader().login(mobile, password));
        UserInfoUtil.saveUserInfo(user);
        return user;
    }

    //界面上所有可见的文字
    public static String text(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), sb);
            }
        }
    }
}
