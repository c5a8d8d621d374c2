/*
 * Shows the intent's "title" extra in the header and loads its "link" extra in a WebView with
 * JavaScript enabled; the back icon finishes the activity.
 */
package com.mivatro.zhonghangxin.module.apply.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.mivatro.zhonghangxin.R;
import com.mivatro.zhonghangxin.base.SimpleActivity;

/**
 * 网页：显示标题并打开链接（extra "link"、"title"）
 */
public class WebviewActivity extends SimpleActivity {

    private TextView mTvTitle;
    private WebView mWebView;

    @Override
    protected void bindingView() {
        setContentView(R.layout.activity_webview);
    }

    @Override
    protected void initView() {
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mWebView = (WebView) findViewById(R.id.webview);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initEventAndData() {
        // If the title extra is missing, setText receives null, which a TextView shows as empty
        // text.
        mTvTitle.setText(getIntent().getStringExtra("title"));
        mWebView.getSettings().setJavaScriptEnabled(true);
        //页面内的跳转留在本页
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(getIntent().getStringExtra("link"));
    }
}
