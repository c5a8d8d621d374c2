/*
 * Runs the paged invoice search for InvoiceSearchResultActivity and writes the outcome into the
 * activity's views. invoiceSearch forwards thirteen string arguments plus pageNo and pageSize to
 * HomeLoader and subscribes to the resulting InvoiceSearchResultBean. On "200" the summary text is
 * updated, and isRefresh decides whether the page goes to addData with the refresh indicator
 * ended, or to moreData with the load-more indicator ended.
 */
package com.mivatro.zhonghangxin.module.home.presenter;

import com.mivatro.zhonghangxin.base.BasePresenter;
import com.mivatro.zhonghangxin.module.home.activity.InvoiceSearchResultActivity;
import com.mivatro.zhonghangxin.module.home.bean.InvoiceSearchResultBean;
import com.mivatro.zhonghangxin.module.home.presenter.loader.HomeLoader;

import rx.functions.Action1;

public class InvoiceSearchPresenter extends BasePresenter<InvoiceSearchResultActivity> {

    private final HomeLoader mLoader;
    /**
     * Activity whose public text views, mAdapter and mXrv the callbacks update.
     */
    private final InvoiceSearchResultActivity mActivity;

    public InvoiceSearchPresenter(InvoiceSearchResultActivity invoiceSearchResultActivity) {
        mActivity = invoiceSearchResultActivity;//调用上下文的方法
        mLoader = new HomeLoader();
    }

    /**
     * 发票信息查询
     *
     * @param token
     * @param memberId
     * @param phone
     * @param kpksrq
     * @param kpjsrq
     * @param kpr
     * @param fpdm
     * @param fphm
     * @param gfsh
     * @param gfmc
     * @param fpzl
     * @param kpjh
     * @param zfbz
     * @param pageNo
     * @param pageSize
     */
    public void invoiceSearch(String token, String memberId, String phone, String kpksrq, String kpjsrq, String kpr, String fpdm, String fphm, String gfsh, String gfmc, String fpzl, String kpjh, String zfbz, final int pageNo ,int pageSize, final boolean isRefresh) {
        // pageNo and pageSize are sent unchanged; the presenter keeps no page counter, so the
        // caller advances pageNo between load-more calls.
        mLoader.getInvoiceSearchInfo(token, memberId, phone, kpksrq, kpjsrq, kpr, fpdm, fphm, gfsh, gfmc, fpzl, kpjh, zfbz, pageNo,pageSize).subscribe(new Action1<InvoiceSearchResultBean>() {
            @Override
            public void call(InvoiceSearchResultBean bean) {
                if (bean.getStatus().equals("200")) {
                    if (bean != null) {
                        // mTvCount shows getZkpje() and mTvTaxMoney shows getZse().
                        mActivity.mTvCount.setText(bean.getResult1().getZkpje());
                        mActivity.mTvTaxMoney.setText(bean.getResult1().getZse());
                        // The total comes from getZjl() rather than the page's list size, so a
                        // value of 57 shows "共57条记录" however many rows this page holds.
                        mActivity.mTvRecordCount.setText("共" + bean.getResult1().getZjl() + "条记录");
                    }
                    if (isRefresh) {
                        mActivity.mAdapter.addData(bean.getResult());
                        mActivity.mXrv.refreshComplete();
                    } else {
                        mActivity.mAdapter.moreData(bean.getResult());
                        mActivity.mXrv.loadMoreComplete();
                    }
                } else if (bean.getStatus().equals("201")) {
                    mActivity.mXrv.refreshComplete();
                    mActivity.mXrv.loadMoreComplete();
                    mActivity.showError(bean.getMessage());
                }

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Every Throwable shows the same fixed text instead of its own message.
                mActivity.showError("服务器生病了，正在火速抢救中");
                mActivity.mXrv.refreshComplete();
                mActivity.mXrv.loadMoreComplete();
            }
        });
    }
}
