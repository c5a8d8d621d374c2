/*
 * Presenter for FinancePayActivity that stores the activity passed to its constructor and makes no
 * requests.
 */
package com.mivatro.zhonghangxin.module.home.presenter;

import com.mivatro.zhonghangxin.base.BasePresenter;
import com.mivatro.zhonghangxin.module.home.activity.FinancePayActivity;

public class FinancePayPresenter extends BasePresenter<FinancePayActivity> {
    private final FinancePayActivity mActivity;

    public FinancePayPresenter(FinancePayActivity activity) {
        mActivity=activity;
    }
}
