/*
 * Fetches invoice statistics for InvoiceCountResultActivity, grouped either by goods and services
 * or by tax rate, and writes them straight into the activity's public views. Each public method
 * asks HomeLoader for an Observable of InvoiceCountBean and subscribes with a success action and
 * an error action. On status "200" the summary from getResult1() fills the header text views, the
 * adapter is given a row type, and the list from getResult() goes to addData. Any other status, or
 * a thrown error, shows a message and ends both list indicators. The callbacks touch views
 * directly, so results must be delivered on the main thread.
 */
package com.mivatro.zhonghangxin.module.home.presenter;

import com.mivatro.zhonghangxin.base.BasePresenter;
import com.mivatro.zhonghangxin.module.home.activity.InvoiceCountResultActivity;
import com.mivatro.zhonghangxin.module.home.bean.InvoiceCountBean;
import com.mivatro.zhonghangxin.module.home.presenter.loader.HomeLoader;

import rx.functions.Action1;

public class InvoiceCountPresenter extends BasePresenter<InvoiceCountResultActivity> {

    /**
     * Built once in the constructor and used by both requests.
     */
    private final HomeLoader mLoader;
    /**
     * Target of every callback; the presenter writes to its public fields mTvCount, mTvMoney,
     * mTvTaxSumExtra, mTvRecordCount, mAdapter and mXrv.
     */
    private final InvoiceCountResultActivity mActivity;

    public InvoiceCountPresenter(InvoiceCountResultActivity invoiceCountResultActivity) {
        mActivity = invoiceCountResultActivity;//调用上下文的方法
        mLoader = new HomeLoader();
    }

    /**
     * 商品和服务维度
     *
     * @param token
     * @param memberId
     * @param phone
     * @param kpksrq
     * @param kpjsrq
     * @param zyhwmc
     * @param gfmc
     * @param isRefresh
     */
    public void getInvoiceCountByGoods(String token, String memberId, String phone, String kpksrq, String kpjsrq, String zyhwmc, String gfmc, final boolean isRefresh) {
        // All seven filter strings go to HomeLoader unchanged.
        mLoader.getInvoiceCountByGoods(token, memberId, phone, kpksrq, kpjsrq, zyhwmc, gfmc).subscribe(new Action1<InvoiceCountBean>() {
            @Override
            public void call(InvoiceCountBean invoiceCountBean) {
                // Status is a string, so it is compared with equals; any value other than "200"
                // goes to the failure branch.
                if (invoiceCountBean.getStatus().equals("200")) {
                    // Without a summary object the header views keep their previous text, but the
                    // list is still handed to the adapter.
                    if (invoiceCountBean.getResult1() != null) {
                        // Values get unit suffixes, for example a getZfs() of 12 becomes "12份" and
                        // a getZkpje() of 3400.00 becomes "3400.00元".
                        mActivity.mTvCount.setText(invoiceCountBean.getResult1().getZfs() + "份");
                        mActivity.mTvMoney.setText(invoiceCountBean.getResult1().getZkpje() + "元");
                        mActivity.mTvTaxSumExtra.setText(invoiceCountBean.getResult1().getZse() + "元");
                        // The count is the size of this response's list, so a response with 5 rows
                        // shows "共5条记录".
                        mActivity.mTvRecordCount.setText("共" + invoiceCountBean.getResult().size() + "条记录");
                    }
                    // The type is set before addData, so it is already in place when the rows
                    // arrive.
                    mActivity.mAdapter.setType(1);
                    mActivity.mAdapter.addData(invoiceCountBean.getResult());
                    mActivity.mXrv.refreshComplete();
                } else {
                    // The failure text is fixed; nothing from the response is shown.
                    mActivity.showError("查询失败");
                    // Both indicators are ended so that neither refresh nor load-more stays active
                    // after a failed query.
                    mActivity.mXrv.loadMoreComplete();
                    mActivity.mXrv.refreshComplete();
                }

            }

        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Unlike the failure branch, this shows the Throwable's own message.
                mActivity.showError(throwable.getMessage());
                mActivity.mXrv.refreshComplete();
                mActivity.mXrv.loadMoreComplete();
            }
        });
    }

    /**
     * 按税率维度统计
     *
     * @param token
     * @param memberId
     * @param phone
     * @param kpksrq
     * @param kpjsrq
     * @param zyhwmc
     * @param gfmc
     * @param isRefresh
     */
    public void getInvoiceCountByTax(String token, String memberId, String phone, String kpksrq, String kpjsrq, String zyhwmc, String gfmc, final boolean isRefresh) {
        // Statistics by tax rate. It follows the goods flow, but uses type 2 and shows the values
        // without units.
        mLoader.getInvoiceCountByTax(token, memberId, phone, kpksrq, kpjsrq, zyhwmc, gfmc).subscribe(new Action1<InvoiceCountBean>() {
            @Override
            public void call(InvoiceCountBean invoiceCountBean) {
                if (invoiceCountBean.getStatus().equals("200")) {
                    // Type 2 is set first, so it applies even when getResult1() is null.
                    mActivity.mAdapter.setType(2);
                    if (invoiceCountBean.getResult1() != null) {
                        mActivity.mTvCount.setText(invoiceCountBean.getResult1().getZfs());
                        mActivity.mTvMoney.setText(invoiceCountBean.getResult1().getZkpje());
                        mActivity.mTvTaxSumExtra.setText(invoiceCountBean.getResult1().getZse());
                        // As in the goods grouping, the count is the number of rows in
                        // getResult().
                        mActivity.mTvRecordCount.setText("共" + invoiceCountBean.getResult().size() + "条记录");
                    }
                    mActivity.mAdapter.addData(invoiceCountBean.getResult());
                    mActivity.mXrv.refreshComplete();
                } else {
                    mActivity.showError("查询失败");
                    mActivity.mXrv.loadMoreComplete();
                    mActivity.mXrv.refreshComplete();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Same handling as the goods request: the Throwable's message, then both
                // indicators ended.
                mActivity.showError(throwable.getMessage());
                mActivity.mXrv.refreshComplete();
                mActivity.mXrv.loadMoreComplete();
            }
        });
    }


}
