/*
 * Empty presenter bound to PayMaintenanceFeeActivity; it adds nothing to BasePresenter.
 */
package com.mivatro.zhonghangxin.module.home.presenter;

import com.mivatro.zhonghangxin.base.BasePresenter;
import com.mivatro.zhonghangxin.module.home.activity.PayMaintenanceFeeActivity;

public class PayMaintenanceFeePresenter extends BasePresenter<PayMaintenanceFeeActivity> {
}
