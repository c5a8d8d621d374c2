/*
 * Presenter for LoanApplyActivity that only stores the activity given to its constructor; it
 * declares no request methods.
 */
package com.mivatro.zhonghangxin.module.home.presenter;

import com.mivatro.zhonghangxin.base.BasePresenter;
import com.mivatro.zhonghangxin.module.home.activity.LoanApplyActivity;

public class LoanApplyPresneter extends BasePresenter<LoanApplyActivity> {

    private LoanApplyActivity mActivity;

    public LoanApplyPresneter(LoanApplyActivity loanApplyActivity) {
        mActivity = loanApplyActivity;
    }
}
