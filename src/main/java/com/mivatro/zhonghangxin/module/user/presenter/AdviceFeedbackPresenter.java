/*
 * Presenter for the advice feedback screen: it keeps the activity passed to its constructor, holds
 * no loader and issues no requests.
 */
package com.mivatro.zhonghangxin.module.user.presenter;

import com.mivatro.zhonghangxin.base.BasePresenter;
import com.mivatro.zhonghangxin.module.user.activity.AdviceFeedbackActivity;

public class AdviceFeedbackPresenter extends BasePresenter<AdviceFeedbackActivity> {
    private final AdviceFeedbackActivity mActivity;

    public AdviceFeedbackPresenter(AdviceFeedbackActivity activity) {
        mActivity = activity;
    }

}
