/*
 * 替身：极光推送客户端 SDK（JPush）的 JPushInterface，Maven Central 不提供该 SDK。
 * 不连接推送服务，什么也不发送；只保存设置的别名。
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    private static String sAlias;

    //没有日志可开关
    public static void setDebugMode(boolean debugMode) {
    }

    //不启动推送服务
    public static void init(Context context) {
    }

    //只记下别名，不上报
    public static void setAlias(Context context, int sequence, String alias) {
        sAlias = alias;
    }
}
