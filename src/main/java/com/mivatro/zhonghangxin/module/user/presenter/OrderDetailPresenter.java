/*
 * Presenter for the order detail screen: it only stores the activity reference passed in and makes
 * no requests.
 */
package com.mivatro.zhonghangxin.module.user.presenter;

import com.mivatro.zhonghangxin.base.BasePresenter;
import com.mivatro.zhonghangxin.module.user.activity.OrderDetailActivity;

public class OrderDetailPresenter extends BasePresenter<OrderDetailActivity> {
    private  OrderDetailActivity mActivity;

    public OrderDetailPresenter(OrderDetailActivity activity) {
        mActivity = activity;
    }

}
