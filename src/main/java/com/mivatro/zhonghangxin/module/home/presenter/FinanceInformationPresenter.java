/*
 * Presenter bound to TaxInformationFragment that adds nothing to BasePresenter.
 */
package com.mivatro.zhonghangxin.module.home.presenter;

import com.mivatro.zhonghangxin.base.BasePresenter;
import com.mivatro.zhonghangxin.module.home.fragment.TaxInformationFragment;

public class FinanceInformationPresenter extends BasePresenter<TaxInformationFragment> {
}
