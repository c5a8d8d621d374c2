/*
 * Presenter for LoanProductActivity that only keeps the activity passed to its constructor and
 * declares no request methods.
 */
package com.mivatro.zhonghangxin.module.home.presenter;

import com.mivatro.zhonghangxin.base.BasePresenter;
import com.mivatro.zhonghangxin.module.home.activity.LoanProductActivity;

public class LoanProductPresenter extends BasePresenter<LoanProductActivity> {

    private final LoanProductActivity mActivity;

    public LoanProductPresenter(LoanProductActivity loanProductActivity) {
        mActivity = loanProductActivity;
    }
}
