/*
 * Presenter for FinanceApplyActivity that only keeps a reference to the activity passed in and
 * makes no requests.
 */
package com.mivatro.zhonghangxin.module.home.presenter;

import com.mivatro.zhonghangxin.base.BasePresenter;
import com.mivatro.zhonghangxin.module.home.activity.FinanceApplyActivity;

public class FinanceApplyPresenter extends BasePresenter<FinanceApplyActivity> {
    private final FinanceApplyActivity mActivity;

    public FinanceApplyPresenter(FinanceApplyActivity activity) {
        mActivity=activity;

    }
}
