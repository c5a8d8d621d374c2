/*
 * Lists the member's enterprises and lets the user pick one as the default. Pulling to refresh
 * reloads the list from MyEnterprisePresenter using the stored token, member id and mobile number,
 * while load-more only shows a "没有更多数据" toast. A selection reported through onItemSelected is kept
 * in qyid, and tapping the confirm text sends it to the presenter's modifyDefaultEnterprise.
 */
package com.mivatro.zhonghangxin.module.user.activity;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mivatro.zhonghangxin.R;
import com.mivatro.zhonghangxin.app.Constants;
import com.mivatro.zhonghangxin.base.BaseActivity;
import com.mivatro.zhonghangxin.module.user.adapter.MyEnterpriseAdapter;
import com.mivatro.zhonghangxin.module.user.presenter.MyEnterprisePresenter;
import com.mivatro.zhonghangxin.utils.ToastUtil;

public class MyEnterpriseActivity extends BaseActivity<MyEnterprisePresenter> {

    private int mSelectedPosition;
    public XRecyclerView mXrv;
    public MyEnterpriseAdapter mAdapter;
    public LinearLayout mLlNoData;
    public TextView mTvNoData;
    public TextView mTvSure;
    /**
     * Holds the last id passed to onItemSelected. It stays null until a selection is made and is
     * not cleared on refresh.
     */
    private String qyid;

    @Override
    protected MyEnterprisePresenter initPresenter() {
        return new MyEnterprisePresenter(MyEnterpriseActivity.this);
    }

    @Override
    protected void bindingView() {
        DataBindingUtil.setContentView(MyEnterpriseActivity.this, R.layout.activity_my_enterprise);
    }

    @Override
    protected void initView() {
        mLlNoData = (LinearLayout) findViewById(R.id.ll_no_data);
        mTvNoData = (TextView) findViewById(R.id.tv_no_data);
        mTvSure = (TextView) findViewById(R.id.tv_sure);
        mXrv = (XRecyclerView) findViewById(R.id.xrv);
        mAdapter = new MyEnterpriseAdapter(MyEnterpriseActivity.this);
        mXrv.setAdapter(mAdapter);
        mXrv.setLayoutManager(new LinearLayoutManager(MyEnterpriseActivity.this));
        mXrv.setLoadingMoreEnabled(true);
        mXrv.setPullRefreshEnabled(true);
        mXrv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

                // No paging values are sent, so each refresh is a single unpaged request.
                mPresenter.getMyEnterpriseInfo(Constants.mToken, Constants.mMemberId, Constants.mMobile);
            }

            @Override
            public void onLoadMore() {
                // Load-more stays enabled but only shows a toast; no request is sent.
                ToastUtil.showToast("没有更多数据");
            }
        });

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }

    @Override
    protected void initEventAndData() {
        mXrv.refresh();
        mTvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping confirm before any item has been selected does nothing, because the id
                // is still null or empty.
                if (!TextUtils.isEmpty(qyid)) {
                    mPresenter.modifyDefaultEnterprise(Constants.mToken, Constants.mMemberId, Constants.mMobile, qyid);
                }

            }
        });
    }

    @Override
    public void showError(String msg) {
        ToastUtil.showToast(msg);
    }

    /**
     * Overwrites any earlier choice, so only the most recent selection is submitted.
     */
    public void onItemSelected(String qyid) {
        this.qyid = qyid;
    }
}
