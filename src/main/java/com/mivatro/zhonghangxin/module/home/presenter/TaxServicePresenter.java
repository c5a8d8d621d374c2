/*
 * Backs FinanceTaxServiceActivity with two independent requests: HomeLoader supplies the page's
 * banner and information list, and UserLoader supplies the user's enterprise card. Each request
 * drives UI state held in the activity's public fields: mFinanceListAdapter for the list and
 * mLoading for the progress indicator. Every path through the finance request, whether success,
 * other status or error, calls stopRefrshing, so the refresh indicator clears whatever the
 * outcome.
 */
package com.mivatro.zhonghangxin.module.home.presenter;

import com.mivatro.zhonghangxin.base.BasePresenter;
import com.mivatro.zhonghangxin.http.Fault;
import com.mivatro.zhonghangxin.module.home.activity.FinanceTaxServiceActivity;
import com.mivatro.zhonghangxin.module.home.bean.FinanceTaxBean;
import com.mivatro.zhonghangxin.module.home.presenter.loader.HomeLoader;
import com.mivatro.zhonghangxin.module.user.bean.MyEnterpriseBean;
import com.mivatro.zhonghangxin.module.user.presenter.loader.UserLoader;
import com.mivatro.zhonghangxin.utils.ToastUtil;

import rx.functions.Action1;

public class TaxServicePresenter extends BasePresenter<FinanceTaxServiceActivity> {
    private FinanceTaxServiceActivity mActivity;
    private HomeLoader mLoader;
    /**
     * Kept apart from mLoader because the enterprise lookup lives in the user module's loader.
     */
    private UserLoader mUserLoader;

    public TaxServicePresenter(FinanceTaxServiceActivity activity) {
        mActivity = activity;
        mLoader = new HomeLoader();
        mUserLoader = new UserLoader();
    }

    /**
     * On "200", the carousel list feeds the banner and the information list is added to the
     * adapter before refreshing stops. Other statuses toast and stop refreshing without touching
     * the banner or the list.
     */
    public void getFinanceTaxServiceInfo(String token, String memberId) {
        mLoader.getFinanceTaxInfo(token, memberId).subscribe(new Action1<FinanceTaxBean>() {
            @Override
            public void call(FinanceTaxBean financeTaxBean) {
                if (financeTaxBean.getStatus().equals("200")) {
                    mActivity.setBannerData(financeTaxBean.getResult().getCarouselFigureList());
                    mActivity.mFinanceListAdapter.addData(financeTaxBean.getResult().getInformationList());
                    mActivity.stopRefrshing();
                } else {
                    ToastUtil.showToast("数据异常...");
                    mActivity.stopRefrshing();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // The indicator is cleared first, for any throwable. This error path shows no
                // toast or error view.
                mActivity.stopRefrshing();
                if (throwable instanceof Fault) {
                    Fault fault = (Fault) throwable;
                    if (fault.getErrorCode() == 404) {
                    } else if (fault.getErrorCode() == 500) {
                    } else if (fault.getErrorCode() == 501) {
                    } else {
                    }
                }
            }
        });
    }

    /**
     * mLoading is shown before subscribing. The result and error handlers both dismiss it.
     */
    public void getMyEnterpriseInfo(String token, String memberId, String phone) {
        mActivity.mLoading.show();
        mUserLoader.getMyEnterpriseInfo(token, memberId, phone)
                .subscribe(new Action1<MyEnterpriseBean>() {
                    @Override
                    public void call(MyEnterpriseBean myEnterpriseBean) {
                        mActivity.mLoading.dissmiss();
                        // onGetEnterpriseCard runs for every status, so the activity must cope
                        // with a failed bean too. For example, status "300" updates the card and
                        // shows the server's own message, while "500" updates the card and shows
                        // the generic query-failed text.
                        if (myEnterpriseBean.getStatus().equals("200")) {
                            mActivity.onGetEnterpriseCard(myEnterpriseBean);
                        } else if (myEnterpriseBean.getStatus().equals("300")) {
                            mActivity.onGetEnterpriseCard(myEnterpriseBean);
                            mActivity.showError(myEnterpriseBean.getMessage());
                        } else {
                            mActivity.onGetEnterpriseCard(myEnterpriseBean);
                            mActivity.showError("查询失败");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mActivity.mLoading.dissmiss();
                        // Transport errors never reach onGetEnterpriseCard, so the card keeps
                        // whatever content it had before.
                        mActivity.showError("服务器生病了，正在火速抢救中");
                    }
                });
    }


}
