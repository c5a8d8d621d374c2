/*
 * Shows invoice statistics for the criteria handed over by the previous screen as an
 * InvoiceCountParamBean extra. initView reads that bean and wires the back button.
 * initEventAndData dereferences the bean, so it must already be set; it fires the first request,
 * then builds the list with a header that holds count, money and tax text views. The request goes
 * to the presenter's goods query or tax query depending on the bean's type_count. Pull-to-refresh
 * and load-more repeat that same call, and presenter errors appear as toasts.
 */
package com.mivatro.zhonghangxin.module.home.activity;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mivatro.zhonghangxin.R;
import com.mivatro.zhonghangxin.app.Constants;
import com.mivatro.zhonghangxin.base.BaseActivity;
import com.mivatro.zhonghangxin.module.home.adapter.InvoiceCountResultAdapter;
import com.mivatro.zhonghangxin.module.home.bean.InvoiceCountParamBean;
import com.mivatro.zhonghangxin.module.home.presenter.InvoiceCountPresenter;
import com.mivatro.zhonghangxin.utils.ToastUtil;

public class InvoiceCountResultActivity extends BaseActivity<InvoiceCountPresenter> {

    public static final String PARAM_BEAN = "bean";

    private static final int pageSize = 10;
    private int pageNo = 1;

    /**
     * Left public; the presenter is constructed with this activity as its argument.
     */
    public InvoiceCountResultAdapter mAdapter;

    private View headView;
    public TextView mTvCount;
    public TextView mTvMoney;
    public TextView mTvTaxSumExtra;

    public XRecyclerView mXrv;
    public TextView mTvRecordCount;

    private InvoiceCountParamBean mParamBean;

    @Override
    protected void bindingView() {
        DataBindingUtil.setContentView(this, R.layout.activity_invoice_count_result);
    }

    @Override
    protected InvoiceCountPresenter initPresenter() {
        return new InvoiceCountPresenter(this);
    }

    @Override
    protected void initView() {
        // If the extra is missing this stays null, and the getType_count() calls in
        // initEventAndData then throw.
        mParamBean = (InvoiceCountParamBean) getIntent().getSerializableExtra(PARAM_BEAN);
        mTvRecordCount = (TextView) findViewById(R.id.tv_recorded_count);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initEventAndData() {
        // type_count 0 selects the per-goods query; any other value, e.g. 1, selects the per-tax
        // query. Both take the token, member id and mobile from Constants plus the bean's time
        // range, goods name and buyer name.
        if (mParamBean.getType_count() == 0){
            mPresenter.getInvoiceCountByGoods(Constants.mToken,Constants.mMemberId,Constants.mMobile,
                    mParamBean.getStartTime(),mParamBean.getEndTime(),mParamBean.getGoodsName(),mParamBean.getBuyerName(),true);
        }else {
            mPresenter.getInvoiceCountByTax(Constants.mToken,Constants.mMemberId,Constants.mMobile,
                    mParamBean.getStartTime(),mParamBean.getEndTime(),mParamBean.getGoodsName(),mParamBean.getBuyerName(),true);
        }
        // 获取布局对象
        mXrv = (XRecyclerView) findViewById(R.id.xrv);
        // 设置适配器
        mAdapter = new InvoiceCountResultAdapter(this);
        mXrv.setAdapter(mAdapter);
        // 添加头布局
        headView = LayoutInflater.from(this).inflate(R.layout.head_invoice_count_result, null);
        mXrv.addHeaderView(headView);
        mTvCount = (TextView) headView.findViewById(R.id.tv_count);
        mTvMoney = (TextView) headView.findViewById(R.id.tv_money);
        mTvTaxSumExtra = (TextView) headView.findViewById(R.id.tv_tax_sum_extra);
        // 设置线性布局管理器
        mXrv.setLayoutManager(new LinearLayoutManager(this));

        // 设置下拉刷新和上拉加载更多
        mXrv.setLoadingMoreEnabled(true);
        mXrv.setLoadingListener(new XRecyclerView.LoadingListener() {

            // Refresh repeats the initial request with identical arguments, including the final
            // true.
            @Override
            public void onRefresh() {
                if (mParamBean.getType_count() == 0){
                    mPresenter.getInvoiceCountByGoods(Constants.mToken,Constants.mMemberId,Constants.mMobile,
                            mParamBean.getStartTime(),mParamBean.getEndTime(),mParamBean.getGoodsName(),mParamBean.getBuyerName(),true);
                }else {
                    mPresenter.getInvoiceCountByTax(Constants.mToken,Constants.mMemberId,Constants.mMobile,
                            mParamBean.getStartTime(),mParamBean.getEndTime(),mParamBean.getGoodsName(),mParamBean.getBuyerName(),true);
                }
            }

            @Override
            public void onLoadMore() {
                // Load-more issues exactly the same call as refresh, choosing goods or tax by the
                // same type_count test.
                if (mParamBean.getType_count() == 0){
                    mPresenter.getInvoiceCountByGoods(Constants.mToken,Constants.mMemberId,Constants.mMobile,
                            mParamBean.getStartTime(),mParamBean.getEndTime(),mParamBean.getGoodsName(),mParamBean.getBuyerName(),true);
                }else {
                    mPresenter.getInvoiceCountByTax(Constants.mToken,Constants.mMemberId,Constants.mMobile,
                            mParamBean.getStartTime(),mParamBean.getEndTime(),mParamBean.getGoodsName(),mParamBean.getBuyerName(),true);
                }
            }
        });
    }

    @Override
    public void showError(String msg) {
        ToastUtil.showToast(msg);
    }
}
