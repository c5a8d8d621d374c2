/*
 * Shows invoice search results page by page, using criteria that arrive in a serialized
 * InvoiceSearchParamBean on the launching intent. The bean is read in initView and used in
 * initEventAndData, so that order matters. Its fields are copied into strings, and the
 * invoice-type and cancellation labels are turned into short codes. An XRecyclerView is then wired
 * so that pull-to-refresh and load-more both call the presenter's invoiceSearch with the same
 * criteria, differing only in pageNo and the final boolean. The closing refresh() call starts the
 * first load.
 */
package com.mivatro.zhonghangxin.module.home.activity;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mivatro.zhonghangxin.R;
import com.mivatro.zhonghangxin.app.Constants;
import com.mivatro.zhonghangxin.base.BaseActivity;
import com.mivatro.zhonghangxin.module.home.adapter.InvoiceSearchResultAdapter;
import com.mivatro.zhonghangxin.module.home.bean.InvoiceSearchParamBean;
import com.mivatro.zhonghangxin.module.home.presenter.InvoiceSearchPresenter;
import com.mivatro.zhonghangxin.utils.ToastUtil;

public class InvoiceSearchResultActivity extends BaseActivity<InvoiceSearchPresenter> {
    /**
     * Intent extra key under which the caller puts the InvoiceSearchParamBean; initView reads it
     * back with getSerializableExtra.
     */
    public static String EXTRA_BEAN = "invoiceResultBean";
    public InvoiceSearchResultAdapter mAdapter;
    public XRecyclerView mXrv;
    public TextView mTvCount, mTvTaxMoney; //数量，合计税额
    public TextView mTvRecordCount;//已录播数量
    /**
     * Search criteria copied from the bean, left null when no bean was passed, and sent unchanged
     * with every page request.
     */
    private String mStartTime, mEndTime, mDrawerName, mBillCode, mBillNumber, mBuyerTaxNumber,
            mBuyerName, mInvoiceType, mBillMachineNum, mCancellationMark;
    /**
     * Fixed page size; each request asks for at most 10 rows.
     */
    private int pageSize = 10;
    /**
     * Page numbers start at 1. Refresh resets this to 1 and load more advances it before each
     * request.
     */
    private int pageNo = 1;
    private InvoiceSearchParamBean invoiceResultBean;

    @Override
    protected void bindingView() {
        DataBindingUtil.setContentView(this, R.layout.activity_invoice_search_result);
    }

    @Override
    protected InvoiceSearchPresenter initPresenter() {
        return new InvoiceSearchPresenter(this);
    }

    @Override
    protected void initView() {
        // Null when the extra is missing; initEventAndData checks for this before copying fields.
        invoiceResultBean = (InvoiceSearchParamBean) getIntent().getSerializableExtra(EXTRA_BEAN);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    @Override
    protected void initEventAndData() {
        if (invoiceResultBean != null) {
            mStartTime = invoiceResultBean.getKpksrq();
            mEndTime = invoiceResultBean.getKpjsrq();
            mDrawerName = invoiceResultBean.getKpr();
            mBillCode = invoiceResultBean.getFpdm();
            mBillNumber = invoiceResultBean.getFphm();
            mBuyerTaxNumber = invoiceResultBean.getGfsh();
            mBuyerName = invoiceResultBean.getGfmc();
            mInvoiceType = invoiceResultBean.getFpzl();
            mBillMachineNum = invoiceResultBean.getKpjh();
            mCancellationMark = invoiceResultBean.getZfbz();
        }
        // Maps the display label to the code sent to the search, for example "普票" becomes "c". Any
        // other non-empty value is sent as it is.
        if (!TextUtils.isEmpty(mInvoiceType)) {
            if (mInvoiceType.equals("专票")) {
                mInvoiceType = "s";
            } else if (mInvoiceType.equals("普票")) {
                mInvoiceType = "c";
            } else if (mInvoiceType.equals("机动车发票")) {
                mInvoiceType = "j";
            }
        }
        // "未作废" becomes "0" and "作废" becomes "1"; other values pass through unchanged.
        if (!TextUtils.isEmpty(mCancellationMark)){
            if(mCancellationMark.equals("未作废")){
                mCancellationMark = "0";
            }else if(mCancellationMark.equals("作废")){
                mCancellationMark = "1";
            }
        }
        mXrv = (XRecyclerView) findViewById(R.id.xrv);
        mAdapter = new InvoiceSearchResultAdapter(this);
        // The header holds the count and total-tax text views, so they scroll with the list.
        View headView = LayoutInflater.from(this).inflate(R.layout.head_invoice_search_result, null);
        mXrv.addHeaderView(headView);
        mTvCount = (TextView) headView.findViewById(R.id.tv_count);
        mTvTaxMoney = (TextView) headView.findViewById(R.id.tv_tax_money);
        // Looked up in the activity layout, not in the inflated header.
        mTvRecordCount = (TextView) findViewById(R.id.tv_recorded_count);
        mXrv.setAdapter(mAdapter);
        mXrv.setLayoutManager(new LinearLayoutManager(this));
        mXrv.setPullRefreshEnabled(true);
        mXrv.setLoadingMoreEnabled(true);
        mXrv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1 and passes true, while load more passes false, so the
                // presenter receives both the page and which gesture asked for it.
                pageNo = 1;
                mPresenter.invoiceSearch(Constants.mToken, Constants.mMemberId, Constants.mMobile,
                        mStartTime, mEndTime, mDrawerName, mBillCode,
                        mBillNumber, mBuyerTaxNumber, mBuyerName, mInvoiceType, mBillMachineNum, mCancellationMark, pageNo, pageSize, true);
            }

            @Override
            public void onLoadMore() {
                // Incremented before the call, so the first load more after a refresh asks for
                // page 2 (rows 11 to 20 at pageSize 10).
                pageNo += 1;
                mPresenter.invoiceSearch(Constants.mToken, Constants.mMemberId, Constants.mMobile,
                        mStartTime, mEndTime, mDrawerName, mBillCode,
                        mBillNumber, mBuyerTaxNumber, mBuyerName, mInvoiceType, mBillMachineNum, mCancellationMark, pageNo, pageSize, false);

            }
        });
        // Starts the first load through the onRefresh listener above, which sends page 1.
        mXrv.refresh();
    }

    @Override
    public void showError(String msg) {
        // Presenter errors appear as a toast with the given message.
        ToastUtil.showToast(msg);
    }


}
