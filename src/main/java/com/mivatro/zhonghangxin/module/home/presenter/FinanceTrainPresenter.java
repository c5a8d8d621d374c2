/*
 * Loads the training page through HomeLoader's getTaxTrainInfo and spreads one response across
 * TaxTrainActivity: a banner plus three course adapters. getResult() is read four times, once for
 * each target. The activity's refresh indicator is stopped on every outcome: a 200 status, any
 * other status, or an error.
 */
package com.mivatro.zhonghangxin.module.home.presenter;

import com.mivatro.zhonghangxin.base.BasePresenter;
import com.mivatro.zhonghangxin.http.Fault;
import com.mivatro.zhonghangxin.module.home.activity.TaxTrainActivity;
import com.mivatro.zhonghangxin.module.home.bean.TaxTrainBean;
import com.mivatro.zhonghangxin.module.home.presenter.loader.HomeLoader;

import rx.functions.Action1;

public class FinanceTrainPresenter extends BasePresenter<TaxTrainActivity> {
    private HomeLoader mLoader;
    private TaxTrainActivity activity;

    public FinanceTrainPresenter(TaxTrainActivity activity) {
        this.activity = activity;
        mLoader = new HomeLoader();
    }

    /**
     * Takes memberId before token, the reverse of the other request methods in this package, and
     * passes them to the loader in that order.
     */
    public void getTaxTrainInfo(String memberId, String token) {
        mLoader.getTaxTrainInfo(memberId, token)
                .subscribe(new Action1<TaxTrainBean>() {
                    @Override
                    public void call(TaxTrainBean taxTrainBean) {
                        if (taxTrainBean.getStatus().equals("200")) {
                            // The banner gets the carousel list through setBannerData rather than
                            // through an adapter.
                            activity.setBannerData(taxTrainBean.getResult().getCarouselFigureList());
                            activity.mRecentFaceAdapter.addData(taxTrainBean.getResult().getCourse());
                            activity.mFreeZoneAdapter.addData(taxTrainBean.getResult().getFreeCourseRecording());
                            activity.mLoginViewAdapter.addData(taxTrainBean.getResult().getLoginCourseRecording());
                        } else {
                            activity.showError("数据异常...");
                        }
                        // Placed after the if/else so that refreshing stops for a 200 status and
                        // for any other status alike.
                        activity.stopRefrshing();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        activity.stopRefrshing();
                        activity.showError("服务器生病了，正在火速抢救中");
                        if (throwable instanceof Fault) {
                            Fault fault = (Fault) throwable;
                            if (fault.getErrorCode() == 404) {

                            } else if (fault.getErrorCode() == 500) {

                            } else if (fault.getErrorCode() == 501) {

                            } else {

                            }
                        } else {

                        }
                    }
                });
    }
}
