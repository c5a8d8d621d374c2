/*
 * Shows loan products in a two-column XRecyclerView grid backed by LoanProductAdapter, with a back
 * icon that finishes the activity. Refresh and load-more listeners are registered but have empty
 * bodies, so pull gestures start no request. Nothing here passes data to the adapter or calls the
 * presenter.
 */
package com.mivatro.zhonghangxin.module.home.activity;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mivatro.zhonghangxin.R;
import com.mivatro.zhonghangxin.base.BaseActivity;
import com.mivatro.zhonghangxin.module.home.adapter.LoanProductAdapter;
import com.mivatro.zhonghangxin.module.home.presenter.LoanProductPresenter;

/**
 * 贷款产品
**/
public class LoanProductActivity extends BaseActivity<LoanProductPresenter> {

    private XRecyclerView mXrv;
    private LoanProductAdapter mAdapter;

    @Override
    protected void bindingView() {
        DataBindingUtil.setContentView(this, R.layout.activity_loan_product);
    }

    @Override
    protected LoanProductPresenter initPresenter() {
        return new LoanProductPresenter(this);
    }

    @Override
    protected void initView() {
        mXrv = (XRecyclerView) findViewById(R.id.xrv);
        mAdapter = new LoanProductAdapter(this);
        // Two items per row; the adapter supplies the cells.
        mXrv.setLayoutManager(new GridLayoutManager(this, 2));
        mXrv.setAdapter(mAdapter);
        // Both callbacks are empty, so pulling down or scrolling to the end makes no presenter
        // call.
        mXrv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {

            }
        });

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    @Override
    protected void initEventAndData() {
    }

    @Override
    public void showError(String msg) {
    }

}
