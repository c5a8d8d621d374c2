package com.mivatro.zhonghangxin.module.home.presenter;

import com.mivatro.zhonghangxin.base.BasePresenter;
import com.mivatro.zhonghangxin.module.home.activity.FinanceApplyActivity;
import com.mivatro.zhonghangxin.module.home.activity.FinancePayActivity;

/**
 * Holds the FinanceApplyActivity it was built with and makes no requests of its own.
 */
public class FinanceApplyPresenter extends BasePresenter<FinancePayActivity> {
    private final FinanceApplyActivity mActivity;

    public FinanceApplyPresenter(FinanceApplyActivity activity) {
        mActivity=activity;

    }
}
