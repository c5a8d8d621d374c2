package com.mivatro.zhonghangxin.module.notice.activity;

import android.content.Context;
import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.mivatro.zhonghangxin.module.home.activity.MemberApplyActivity;
import com.mivatro.zhonghangxin.module.home.activity.RecentFaceDetailActivity;

/**
 * Reads its target from the bean of the NoticeDetailActivity passed as context at click time, not
 * from the stored url. That bean must therefore be set before the span is clicked.
 */
class CustomUrlSpan extends ClickableSpan {
    private Context context;
    private String url;

    public CustomUrlSpan(Context c, String url) {
        context = c;
        this.url = url;
    }

    @Override
    public void onClick(View widget) {

        // "" + turns a null value into "null", which matches neither branch, so the click then
        // does nothing.
        String pushType = "" + ((NoticeDetailActivity) context).bean.getPushType();
        String courseId = "" + ((NoticeDetailActivity) context).bean.getCourseId();
        if (pushType.equals("1")) {
            Intent intent = new Intent(context, RecentFaceDetailActivity.class);
            intent.putExtra("courseId", Integer.valueOf(courseId));

            context.startActivity(intent);
        } else if (pushType.equals("2")) {
            Intent intent = new Intent(context, MemberApplyActivity.class);
            context.startActivity(intent);
        }
    }
}
