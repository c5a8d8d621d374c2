/*
 * Shows a fixed status layout whose back icon finishes the activity. The listener is set in
 * initEventAndData, after initView has found the view.
 */
package com.mivatro.zhonghangxin.module.home.activity;

import android.view.View;

import com.mivatro.zhonghangxin.R;
import com.mivatro.zhonghangxin.base.SimpleActivity;

/**
 * 支付状态
 */
public class PayMaintenanceFeeStateActivity extends SimpleActivity {

    private View mBack;

    @Override
    protected void bindingView() {
        setContentView(R.layout.activity_pay_maintenance_fee_state);
    }

    @Override
    protected void initView() {
        mBack = findViewById(R.id.iv_back);
    }

    @Override
    protected void initEventAndData() {
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
