/*
 * Shows a static cloud-invoice menu with a back button; invoiceSearch opens InvoiceSearchActivity
 * and invoiceCount opens InvoiceCountActivity.
 */
package com.mivatro.zhonghangxin.module.home.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.View;

import com.mivatro.zhonghangxin.R;
import com.mivatro.zhonghangxin.base.SimpleActivity;

/**
 * des:云发票页面
 */

public class CloudInvoiceActivity extends SimpleActivity {

    @Override
    protected void bindingView() {
        DataBindingUtil.setContentView(this, R.layout.activity_cloud_invoice);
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

    /**
     * Public with a single View parameter, the form a layout onClick attribute requires; the view
     * itself is not used.
     */
    public void invoiceSearch(View view) {
        Intent intent = new Intent(this, InvoiceSearchActivity.class);
        startActivity(intent);
    }

    public void invoiceCount(View view) {
        Intent intent = new Intent(this, InvoiceCountActivity.class);
        startActivity(intent);
    }

}
