/*
 * Full-screen page that shows a local HTML calendar in a WebView, with a back button that closes
 * the activity. The base class's steps must run in order: bindingView sets the layout, initView
 * finds the WebView in it, and initEventAndData configures and loads the page.
 */
package com.mivatro.zhonghangxin.module.apply.activity;

import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;

import com.mivatro.zhonghangxin.R;
import com.mivatro.zhonghangxin.base.SimpleActivity;

public class ZQCanlendarActivity extends SimpleActivity {


    private WebView mWebView;

    @Override
    protected void bindingView() {
        setContentView(R.layout.activity_zq_canlendar);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initView() {
        mWebView = (WebView) findViewById(R.id.webview);
    }

    @Override
    protected void initEventAndData() {
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setBackgroundColor(Color.TRANSPARENT); // 设置背景色
        // The page is read from the app's bundled assets, and JavaScript is enabled before loading
        // so the page's scripts run.
        mWebView.loadUrl("file:///android_asset/zqrl.html");
    }
}
