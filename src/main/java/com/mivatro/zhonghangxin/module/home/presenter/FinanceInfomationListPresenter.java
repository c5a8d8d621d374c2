/*
 * Loads a page of the information list through HomeLoader's getInfoList and feeds it to
 * TaxInfomationListActivity's adapter. isFirst sends the page either to addData with
 * refreshComplete or to moreData with loadMoreComplete. A non-200 status and a thrown error both
 * call both completion methods, so whichever indicator is running is stopped.
 */
package com.mivatro.zhonghangxin.module.home.presenter;

import com.mivatro.zhonghangxin.base.BasePresenter;
import com.mivatro.zhonghangxin.module.home.activity.TaxInfomationListActivity;
import com.mivatro.zhonghangxin.module.home.bean.InfoListBean;
import com.mivatro.zhonghangxin.module.home.presenter.loader.HomeLoader;
import com.mivatro.zhonghangxin.utils.ToastUtil;

import rx.functions.Action1;

public class FinanceInfomationListPresenter extends BasePresenter<TaxInfomationListActivity> {
    private TaxInfomationListActivity mActivity;
    private HomeLoader mLoader;

    public FinanceInfomationListPresenter(TaxInfomationListActivity activity) {
        mActivity = activity;
        mLoader = new HomeLoader();
    }

    /**
     * pageNo and pageSize are passed through unchanged, and the presenter does not count pages.
     */
    public void getTaxInformationList(String token, String memberId, int pageNo, int pageSize, final boolean isFirst) {
        mLoader.getInfoList(token, memberId, pageNo, pageSize).subscribe(new Action1<InfoListBean>() {
            @Override
            public void call(InfoListBean infoListBean) {
                if (infoListBean.getStatus().equals("200")) {
                    if (isFirst) {
                        mActivity.mListAdapter.addData(infoListBean.getResult());
                        mActivity.xrvTaxInformation.refreshComplete();
                    } else {
                        mActivity.mListAdapter.moreData(infoListBean.getResult());
                        mActivity.xrvTaxInformation.loadMoreComplete();
                    }
                } else {
                    // A non-200 status uses a global toast through ToastUtil rather than the
                    // activity's showError.
                    ToastUtil.showToast("查询失败");
                    mActivity.xrvTaxInformation.refreshComplete();
                    mActivity.xrvTaxInformation.loadMoreComplete();
                }

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Any Throwable, whatever its cause, is reported to the user as 没有更多数据....
                mActivity.showError("没有更多数据...");
                mActivity.xrvTaxInformation.refreshComplete();
                mActivity.xrvTaxInformation.loadMoreComplete();
            }
        });
    }


}
