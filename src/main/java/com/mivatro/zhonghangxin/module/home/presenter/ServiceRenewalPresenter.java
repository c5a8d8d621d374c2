/*
 * Binds a presenter type to ServiceRenewalActivity and adds no members beyond BasePresenter.
 */
package com.mivatro.zhonghangxin.module.home.presenter;

import com.mivatro.zhonghangxin.base.BasePresenter;
import com.mivatro.zhonghangxin.module.home.activity.ServiceRenewalActivity;

public class ServiceRenewalPresenter extends BasePresenter<ServiceRenewalActivity> {

}
