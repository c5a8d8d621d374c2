/*
 * Presenter for FinanceServiceActivity that holds the activity given at construction and defines
 * no requests of its own.
 */
package com.mivatro.zhonghangxin.module.home.presenter;

import com.mivatro.zhonghangxin.base.BasePresenter;
import com.mivatro.zhonghangxin.module.home.activity.FinanceServiceActivity;

public class FinanceServicePresenter extends BasePresenter<FinanceServiceActivity> {

    private FinanceServiceActivity mActivity;

    public FinanceServicePresenter(FinanceServiceActivity activity) {
        mActivity = activity;
    }
}
