/*
 * Builds a repair renewal screen with a tax number field, a search label, a trade info label and a
 * vertical list driven by TradeInfoAdapter. No presenter is created for this screen, and
 * initEventAndData is empty, so all wiring happens in initView. Only the back button and the
 * renewal label get click handling. Renewal reads the adapter's static selected position, toasts
 * it, and opens PayMaintenanceFeeActivity.
 */
package com.mivatro.zhonghangxin.module.home.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mivatro.zhonghangxin.R;
import com.mivatro.zhonghangxin.base.BaseActivity;
import com.mivatro.zhonghangxin.module.home.adapter.TradeInfoAdapter;
import com.mivatro.zhonghangxin.module.home.presenter.ServiceRenewalPresenter;

/**
 * 维修续费界面
 */

public class ServiceRenewalActivity extends BaseActivity<ServiceRenewalPresenter> implements View.OnClickListener {


    private EditText mTaxNum;
    private TextView mSearch;
    private ImageView mBack;
    private TextView mTradeInfo;
    private XRecyclerView xrvTradeInfo;
    private TradeInfoAdapter mAdapter;
    private TextView mRenewal;

    @Override
    protected void bindingView() {
        setContentView(R.layout.activity_service_renewal);
    }

    @Override
    protected ServiceRenewalPresenter initPresenter() {
        // No presenter object is built for this screen.
        return null;
    }

    @Override
    protected void initView() {
        mTaxNum = (EditText) findViewById(R.id.edt_tax_num);
        mSearch = (TextView) findViewById(R.id.tv_search);
        mTradeInfo = (TextView) findViewById(R.id.tv_trade_info);
        xrvTradeInfo = (XRecyclerView) findViewById(R.id.xrv_trade_info);
        mRenewal = (TextView) findViewById(R.id.tv_renewal);

        mBack = (ImageView) findViewById(R.id.iv_back);
        mBack.setOnClickListener(this);
        mRenewal.setOnClickListener(this);

        // The layout manager is set before the adapter so the list lays out as a single vertical
        // column.
        xrvTradeInfo.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new TradeInfoAdapter(this);
        xrvTradeInfo.setAdapter(mAdapter);
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    public void showError(String msg) {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_renewal:
                //获取选中项的positon
                // selectedPosition is static on TradeInfoAdapter, so it is read from the class and
                // is shared by every adapter instance.
                int selectpPosition = TradeInfoAdapter.selectedPosition;
                // Concatenating with "" turns the int into text; passing the bare int to makeText
                // would pick the overload that treats it as a string resource id.
                Toast.makeText(this, ""+selectpPosition, Toast.LENGTH_SHORT).show();
                startActivity(new Intent(this,PayMaintenanceFeeActivity.class));
                break;
        }
    }



}
