/*
 * Shows one notice's time, type and body, with the notice link appended as clickable text.
 * initView takes the notice either as a serialized bean under the "bean" extra or, without one,
 * keeps all intent extras. initEventAndData then takes one of two branches. The bean branch reads
 * push type and course id from the bean and marks the notice read through the presenter. The push
 * branch parses the JPush extra JSON into fields and posts read and refresh events. In both,
 * clicking routes type "1" to course details and "2" to member application.
 */
package com.mivatro.zhonghangxin.module.notice.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.mivatro.zhonghangxin.R;
import com.mivatro.zhonghangxin.app.Constants;
import com.mivatro.zhonghangxin.base.BaseActivity;
import com.mivatro.zhonghangxin.module.home.activity.MemberApplyActivity;
import com.mivatro.zhonghangxin.module.home.activity.RecentFaceDetailActivity;
import com.mivatro.zhonghangxin.module.notice.adapter.NoticeDetailPresenter;
import com.mivatro.zhonghangxin.module.notice.bean.NoticeBean;
import com.mivatro.zhonghangxin.module.notice.event.AlreadyReadEvent;
import com.mivatro.zhonghangxin.module.notice.event.RefreshNoticeFragmentEvent;
import com.mivatro.zhonghangxin.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class NoticeDetailActivity extends BaseActivity<NoticeDetailPresenter> {
    public static final String BUNDLE = "bundle";
    /**
     * Intent extra key under which a serialized NoticeBean.ResultBean is expected.
     */
    public static final String BEAN = "bean";
    private TextView mTvTime;
    private TextView mTvContent;
    /**
     * Each screen keeps its own notice, so a second detail screen does not change this one's
     * link. CustomUrlSpan reads it from the activity it was given. Null when no bean was passed.
     */
    public NoticeBean.ResultBean bean;
    private TextView mTvNoticeType;
    /**
     * time through type are filled only from the push JSON. They stay null, and id stays 0, when a
     * bean was passed.
     */
    private String time;
    private String noticeType;
    private String courseId;
    private String content;
    private String url;
    private int id;
    private String type;
    private Bundle bundleExtra;

    @Override
    protected void bindingView() {
        // Inflated through data binding, but the views are looked up by id in initView rather than
        // read from a binding object.
        DataBindingUtil.setContentView(this, R.layout.activity_notice_detail);
    }

    @Override
    protected NoticeDetailPresenter initPresenter() {
        return new NoticeDetailPresenter(this);
    }

    @Override
    protected void initView() {
        // getSerializableExtra returns null when the extra is absent, and that null sends
        // initEventAndData into the push branch.
        bean = (NoticeBean.ResultBean) getIntent().getSerializableExtra(BEAN);
        // Holds all intent extras, not a bundle stored under the BUNDLE key. The push branch reads
        // the JPush JSON string from it.
        bundleExtra = getIntent().getExtras();

        mTvTime = (TextView) findViewById(R.id.tv_time);
        mTvContent = (TextView) findViewById(R.id.tv_content);
        mTvNoticeType = (TextView) findViewById(R.id.tv_notice_type);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Set only in the bean branch. MyURLSpan checks it as well as type, so a link can route from
     * either source.
     */
    private String pushType;


    @Override
    protected void initEventAndData() {
        // Needs initView to have run first, because it reads bean, bundleExtra and the views
        // assigned there.
        if (bean != null) {
            mTvTime.setText(bean.getTime());
            // Appending to "" gives the string form of whatever getPushType returns, so the later
            // "1"/"2" tests are text comparisons. A null becomes "null", matches neither test, and
            // the link then does nothing.
            pushType = "" + bean.getPushType();
            String s;
            // A null body becomes "", so the text does not begin with "null" and the link range
            // starts at 0.
            if (bean.getContent() == null) {
                s = "";
            } else {
                s = bean.getContent();
            }

            // Body and URL are joined, and the spans cover only the URL tail. For example, a
            // 13-character body plus an 8-character URL gives spans over offsets 13 to 21.
            SpannableString ss = new SpannableString(s + bean.getUrl());
            ss.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View mView) {

                    //跳转到对应页面
                    if ("1".equals(pushType)) {
                        Intent mIntent = new Intent(NoticeDetailActivity.this, RecentFaceDetailActivity.class);
                        // Integer.valueOf throws NumberFormatException when the course id text is
                        // not a decimal integer, for example "null" from a missing id.
                        mIntent.putExtra("courseId", Integer.valueOf("" + bean.getCourseId()));
                        // Adds NEW_TASK to the intent, so the target starts as if launched from
                        // outside an activity.
                        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(mIntent);
                    } else if ("2".equals(pushType)) {
                        Intent mIntent = new Intent(NoticeDetailActivity.this, MemberApplyActivity.class);
                        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(mIntent);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Replaces ClickableSpan's default drawing, which also applies the link
                    // colour. Only the underline is kept here, and the colour comes from the
                    // ForegroundColorSpan.
                    ds.setUnderlineText(true);
                }
            }, s.length(), (s + bean.getUrl()).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Covers the same range as the click span. Because SpannableString text cannot change,
            // the differing span flags have no effect here.
            ss.setSpan(new ForegroundColorSpan(getColor(R.color.colorPrimaryDark)), s.length(), (s + bean.getUrl()).length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            mTvContent.setText(ss);
            // Without LinkMovementMethod the TextView never passes taps to its ClickableSpans.
            mTvContent.setMovementMethod(LinkMovementMethod.getInstance());

            // Marks the notice read with the global token and member id from Constants. The push
            // branch signals through EventBus instead.
            mPresenter.setAlreadyRead(Constants.mToken, Constants.mMemberId, bean.getId());
        } else if (bean == null && bundleExtra != null) {

            // JPush delivers its custom key-values as one JSON string under this key.
            String extras = bundleExtra.getString("cn.jpush.android.EXTRA");
            try {
                // Only this constructor can throw here, because the opt calls return "" or 0 for
                // missing keys. On a parse failure every field keeps its previous value, null or
                // 0.
                JSONObject extrasJson = new JSONObject(extras);

                time = extrasJson.optString("TIME");//消息时间
                noticeType = extrasJson.optString("TITLE");//title
                content = extrasJson.optString("CONTENT");//内容
                url = extrasJson.optString("URL");//链接
                id = extrasJson.optInt("ID");
                type = extrasJson.optString("TYPE");
                // The course id stays text until a click, when it is parsed to int.
                courseId = extrasJson.optString("COURSEID");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            mTvTime.setText(time);
            // The notice type title is shown only in this branch.
            mTvNoticeType.setText(noticeType);

            String contentText;
            if (content == null) {
                contentText = "";
            } else {
                contentText = content;
            }
            SpannableString ss = new SpannableString(contentText + url);
            ss.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View mView) {

                    //跳转到对应页面
                    if ("1".equals(type)) {
                        Intent mIntent = new Intent(NoticeDetailActivity.this, RecentFaceDetailActivity.class);
                        // courseId is "" when COURSEID was absent, and Integer.valueOf rejects "".
                        mIntent.putExtra("courseId", Integer.valueOf(courseId));
                        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(mIntent);
                    } else if ("2".equals(type)) {
                        Intent mIntent = new Intent(NoticeDetailActivity.this, MemberApplyActivity.class);
                        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(mIntent);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(true);
                }
            }, contentText.length(), (contentText + url).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(getColor(R.color.colorPrimaryDark)), contentText.length(), (contentText + url).length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            mTvContent.setText(ss);
            mTvContent.setMovementMethod(LinkMovementMethod.getInstance());

            // 通知已读状态改变并刷新通知列表
            EventBus.getDefault().post(new AlreadyReadEvent(id));
            // Posted after AlreadyReadEvent, which carries the notice id, so the list refresh
            // comes after the read change has been sent.
            EventBus.getDefault().post(new RefreshNoticeFragmentEvent());
        }

    }

    /**
     * Replaces every URLSpan in the view's text with a MyURLSpan over the same range. Text that is
     * not Spannable is left as it is.
     */
    public void textHtmlClick(Context mContext, TextView textView) {
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence text = textView.getText();
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable sp = (Spannable) textView.getText();
            // Collected from the original text before the copy's spans are cleared, so the ranges
            // remain readable from sp.
            URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            // This removes every copied span, styling included, so only the new MyURLSpans remain
            // on the copy.
            style.clearSpans();//should clear old spans
            for (URLSpan url : urls) {
                Log.i("lee", url.getURL());
                MyURLSpan myURLSpan = new MyURLSpan(url.getURL(), mContext);
                // SPAN_EXCLUSIVE_INCLUSIVE lets the span grow over text inserted at its end.
                style.setSpan(myURLSpan, sp.getSpanStart(url),
                        sp.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }

            textView.setText(style);
        }
    }


    /**
     * 拦截内容中的超链接内容，点击之后跳转
     *
     * @param textView 需要拦截的textView
     */
    private void interceptHyperLink(TextView textView) {
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence charSequence = textView.getText();
        if (charSequence instanceof Spannable) {
            int end = charSequence.length();
            Spannable spannable = (Spannable) textView.getText();
            URLSpan urlSpans[] = spannable.getSpans(0, end, URLSpan.class);
            // With no URL spans the text is left untouched and no new builder is set.
            if (urlSpans.length == 0) {
                return;
            }

            // Unlike textHtmlClick, the copied spans are kept, so each CustomUrlSpan sits on top
            // of the original URLSpan.
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(charSequence);
            for (URLSpan uri : urlSpans) {
                String url = uri.getURL();
                if (url.indexOf("http://") == 0) {
                    // Passes this activity because CustomUrlSpan casts its context to
                    // NoticeDetailActivity to read bean.
                    CustomUrlSpan customUrlSpan = new CustomUrlSpan(this, url);
                    spannableStringBuilder.setSpan(customUrlSpan, spannable.getSpanStart(uri), spannable.getSpanEnd(uri), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
            textView.setText(spannableStringBuilder);
        }
    }

    /**
     * Uses its URL only for logging. The destination comes from the activity's type and pushType
     * fields.
     */
    class MyURLSpan extends ClickableSpan {
        private String mUrl;
        private Context mContext;

        MyURLSpan(String url, Context context) {
            super();
            mContext = context;
            mUrl = url;
        }

        @Override
        public void onClick(View widget) {
            Log.i("lee", mUrl);
            //跳转到对应页面
            if ("1".equals(type) || "1".equals(pushType)) {
                Intent mIntent = new Intent(NoticeDetailActivity.this, RecentFaceDetailActivity.class);
                // Reads the courseId field, which only the push branch assigns, so this route
                // relies on that branch having run.
                mIntent.putExtra("courseId", Integer.valueOf(courseId));
                mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(mIntent);
            } else if ("2".equals(type) || "2".equals(pushType)) {
                Intent mIntent = new Intent(NoticeDetailActivity.this, MemberApplyActivity.class);
                mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(mIntent);
            }
        }
    }

    @Override
    public void showError(String msg) {
        // Presenter errors are shown as a toast, with the message exactly as given.
        ToastUtil.showToast(msg);
    }
}
