/*
 * Reacts to JPush broadcasts according to their action string. Registration and custom-message
 * broadcasts are only logged. A received notification posts an UnreadNoticeNumEvent on the default
 * EventBus. An opened notification shows a toast and starts NoticeDetailActivity with the
 * broadcast's extras copied over, and any other action is logged as unhandled. Two helpers read
 * JPush title, alert and extra keys from a Bundle, and one of them parses the extra as JSON to
 * pick between RecentFaceDetailActivity and MemberApplyActivity.
 */
package com.mivatro.zhonghangxin.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.mivatro.zhonghangxin.module.home.activity.MemberApplyActivity;
import com.mivatro.zhonghangxin.module.home.activity.RecentFaceDetailActivity;
import com.mivatro.zhonghangxin.module.notice.activity.NoticeDetailActivity;
import com.mivatro.zhonghangxin.module.notice.event.UnreadNoticeNumEvent;
import com.mivatro.zhonghangxin.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "lee";

    /**
     * Fetched lazily from the first Context this receiver object sees and kept for the object's
     * lifetime.
     */
    private NotificationManager nm;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (nm == null) {
            nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }

        Bundle bundle = intent.getExtras();
        Logger.d(TAG, "onReceive - " + intent.getAction() + ", extras: ");


        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            Logger.d(TAG, "JPush用户注册成功");

        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            Logger.d(TAG, "接受到推送下来的自定义消息");

        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            Logger.d(TAG, "接受到推送下来的通知");

            //更新未读通知个数
            EventBus.getDefault().post(new UnreadNoticeNumEvent());

        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Logger.d(TAG, "用户点击打开了通知");
            ToastUtil.showToast("用户点击打开了通知");

            //打开自定义的Activity
            Intent i = new Intent(context, NoticeDetailActivity.class);


            // The whole push Bundle, including the JPush keys, becomes NoticeDetailActivity's
            // intent extras.
            i.putExtras(bundle);

            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // setFlags overwrites the flags set on the line above, so only this combination
            // applies. NEW_TASK is required because a receiver's Context is not an Activity, and
            // CLEAR_TOP closes any activities stacked above an existing NoticeDetailActivity in
            // the task.
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);

        } else {
            Logger.d(TAG, "Unhandled intent - " + intent.getAction());

        }
    }

    //通知的接受具体处理逻辑
    private void receivingNotification(Context context, Bundle bundle) {
        String title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
        Logger.d(TAG, " title : " + title);

        String message = bundle.getString("cn.jpush.android.ALERT");
        Logger.d(TAG, "message : " + message);

        String extras = bundle.getString("cn.jpush.android.EXTRA");
        Logger.d(TAG, "extras : " + extras);
    }

    //打开通知后处理逻辑
    private void openNotification(Context context, Bundle bundle) {


        String extras = bundle.getString("cn.jpush.android.EXTRA");
        String type = null;
        String courseId = null;
        try {

            JSONObject extrasJson = new JSONObject(extras);
            // optString returns an empty string for a missing key, so an absent TYPE matches
            // neither branch below and nothing is started.
            type = extrasJson.optString("TYPE");
            courseId = extrasJson.optString("COURSEID");


        } catch (Exception e) {
            // A malformed extra is logged, and the method returns before any activity is launched.
            Log.i(TAG, "Unexpected: extras is not a valid json", e);
            return;
        }


        if ("1".equals(type)) { //最近面客详情
            Intent mIntent = new Intent(context, RecentFaceDetailActivity.class);
            // COURSEID arrives as text and is passed on as an Integer; for example,
            // "COURSEID":"42" gives the extra courseId = 42.
            mIntent.putExtra("courseId", Integer.valueOf(courseId));

            // NEW_TASK is needed for the same reason as in onReceive: the Context here is not an
            // Activity.
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(mIntent);

        } else if ("2".equals(type)){ //会员申请
            Intent mIntent = new Intent(context, MemberApplyActivity.class);
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(mIntent);

        }


    }



}
