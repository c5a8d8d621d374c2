/*
 * Feedback screen. The layout is set through DataBinding, an AdviceFeedbackPresenter is created,
 * and the back arrow calls finish(). initEventAndData loads nothing, so only the layout's own
 * content appears. Messages passed to showError become toasts.
 */
package com.mivatro.zhonghangxin.module.user.activity;

import android.databinding.DataBindingUtil;
import android.view.View;

import com.mivatro.zhonghangxin.R;
import com.mivatro.zhonghangxin.base.BaseActivity;
import com.mivatro.zhonghangxin.module.user.presenter.AdviceFeedbackPresenter;
import com.mivatro.zhonghangxin.utils.ToastUtil;

/**
 * @describe 意见反馈
 */
public class AdviceFeedbackActivity extends BaseActivity<AdviceFeedbackPresenter> {

    @Override
    protected void bindingView() {
        // The returned binding is discarded, which is why initView looks up the back arrow by id.
        DataBindingUtil.setContentView(this, R.layout.activity_advice_feedback);
    }

    @Override
    protected AdviceFeedbackPresenter initPresenter() {
        return new AdviceFeedbackPresenter(this);
    }

    @Override
    protected void initView() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    public void showError(String msg) {
        ToastUtil.showToast(msg);
    }
}
