/*
 * Shows a paged list of tax news. Pull-to-refresh resets pageNo to 1 and load-more advances it.
 * Both ask the presenter for a page of pageSize items, using the token and member id held in
 * Constants, and pass true only on refresh. The refresh() call at the end of initEventAndData
 * starts the first load through the same listener. The adapter, list and no-data views are public
 * fields.
 */
package com.mivatro.zhonghangxin.module.home.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mivatro.zhonghangxin.R;
import com.mivatro.zhonghangxin.app.Constants;
import com.mivatro.zhonghangxin.base.BaseActivity;
import com.mivatro.zhonghangxin.module.home.adapter.TaxInfoListAdapter;
import com.mivatro.zhonghangxin.module.home.presenter.FinanceInfomationListPresenter;
import com.mivatro.zhonghangxin.utils.ToastUtil;

/**
 * 财税资讯列表界面
 */

public class TaxInfomationListActivity extends BaseActivity<FinanceInfomationListPresenter> implements View.OnClickListener {


    private ImageView mBack;
    private TextView mInformationtitle;
    public XRecyclerView xrvTaxInformation;
    /**
     * One-based page counter shared by both loading callbacks.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    public TaxInfoListAdapter mListAdapter;
    public TextView mTvNoData;
    public LinearLayout mLlNoData;

    @Override
    protected void bindingView() {
        setContentView(R.layout.activity_home_finance_headline_list);
    }

    @Override
    protected FinanceInfomationListPresenter initPresenter() {
        return new FinanceInfomationListPresenter(this);
    }

    @Override
    protected void initView() {

        mBack = (ImageView) findViewById(R.id.iv_back);
        mInformationtitle = (TextView) findViewById(R.id.tv_information_title);
        xrvTaxInformation = (XRecyclerView) findViewById(R.id.xrv_tax_headline);
        mLlNoData = (LinearLayout) findViewById(R.id.ll_no_data);
        mTvNoData = (TextView) findViewById(R.id.tv_no_data);

        xrvTaxInformation.setLayoutManager(new LinearLayoutManager(this));
        mListAdapter = new TaxInfoListAdapter(this);
        xrvTaxInformation.setAdapter(mListAdapter);

    }

    @Override
    protected void initEventAndData() {
        xrvTaxInformation.setNestedScrollingEnabled(true);
        xrvTaxInformation.setLoadingMoreEnabled(true);
        mBack.setOnClickListener(this);
        xrvTaxInformation.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Resetting before the request means a refresh always fetches the first page,
                // whatever was loaded before.
                pageNo = 1;
                // The last argument is true here and false in onLoadMore, marking this request as
                // a refresh.
                mPresenter.getTaxInformationList(Constants.mToken, Constants.mMemberId, pageNo, pageSize,true);
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request: after a refresh loads page 1, the first
                // load-more asks for page 2, the next for page 3.
                pageNo++;
                mPresenter.getTaxInformationList(Constants.mToken, Constants.mMemberId, pageNo, pageSize,false);
            }
        });
        // Triggering refresh here runs onRefresh, so the first page loads through the same path as
        // a user pull.
        xrvTaxInformation.refresh();
    }

    @Override
    public void showError(String msg) {
        // Errors from loading are shown to the user as a toast.
        ToastUtil.showToast(msg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
