/*
 * Reads an item id from the intent and asks TaxInfoDetailPresenter for its detail, passing the
 * saved token and member id. onInfoDetail then shows the title, the time and the HTML content. The
 * request starts in initEventAndData, after initView has found all three views, so a result always
 * has views to fill.
 */
package com.mivatro.zhonghangxin.module.home.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.mivatro.zhonghangxin.R;
import com.mivatro.zhonghangxin.app.Constants;
import com.mivatro.zhonghangxin.base.BaseActivity;
import com.mivatro.zhonghangxin.module.home.bean.InfoDetailBean;
import com.mivatro.zhonghangxin.module.home.presenter.TaxInfoDetailPresenter;
import com.mivatro.zhonghangxin.utils.ToastUtil;

/**
 * 资讯详情：标题、时间和正文（HTML）
 */
public class TaxInformationDetailActivity extends BaseActivity<TaxInfoDetailPresenter> {

    private TextView mTvTitle;
    private TextView mTvTime;
    private WebView mWvContent;

    @Override
    protected void bindingView() {
        setContentView(R.layout.activity_tax_information_detail);
    }

    @Override
    protected TaxInfoDetailPresenter initPresenter() {
        return new TaxInfoDetailPresenter(this);
    }

    @Override
    protected void initView() {
        mTvTitle = (TextView) findViewById(R.id.tv_info_title);
        mTvTime = (TextView) findViewById(R.id.tv_info_time);
        mWvContent = (WebView) findViewById(R.id.wv_info_content);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initEventAndData() {
        //资讯id
        String id = getIntent().getStringExtra("id");
        // The token and member id are passed as they stand; both are null when nothing was
        // restored at startup.
        mPresenter.getInfoDetail(Constants.mToken, Constants.mMemberId, id);
    }

    //资讯详情
    public void onInfoDetail(InfoDetailBean.ResultBean bean) {
        mTvTitle.setText(bean.getTitle());
        mTvTime.setText(bean.getTime());
        // Loads the content as UTF-8 HTML text with a fixed base URL, so relative links in the
        // content resolve against that base.
        mWvContent.loadDataWithBaseURL("http://app.example/web/", bean.getContent(), "text/html", "UTF-8", null);
    }

    @Override
    public void showError(String msg) {
        ToastUtil.showToast(msg);
    }
}
