/*
 * Shows FinancePayAdapter items in a two-column grid. BaseActivity creates the presenter before
 * initView runs, and errors reach the user as a toast through showError.
 */
package com.mivatro.zhonghangxin.module.home.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mivatro.zhonghangxin.R;
import com.mivatro.zhonghangxin.base.BaseActivity;
import com.mivatro.zhonghangxin.module.home.adapter.FinancePayAdapter;
import com.mivatro.zhonghangxin.module.home.presenter.FinancePayPresenter;
import com.mivatro.zhonghangxin.utils.ToastUtil;

/**
 * 金融支付：四项，点击进入金融申请
 */
public class FinancePayActivity extends BaseActivity<FinancePayPresenter> {

    private RecyclerView mRv;
    private FinancePayAdapter mAdapter;

    @Override
    protected void bindingView() {
        setContentView(R.layout.activity_finance_pay);
    }

    @Override
    protected FinancePayPresenter initPresenter() {
        return new FinancePayPresenter(this);
    }

    @Override
    protected void initView() {
        mRv = (RecyclerView) findViewById(R.id.rv_finance_pay);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initEventAndData() {
        // The adapter receives this activity as its context.
        mAdapter = new FinancePayAdapter(this);
        //两列
        mRv.setLayoutManager(new GridLayoutManager(this, 2));
        mRv.setAdapter(mAdapter);
    }

    /**
     * Implements BaseView; the message is shown as a toast.
     */
    @Override
    public void showError(String msg) {
        ToastUtil.showToast(msg);
    }
}
