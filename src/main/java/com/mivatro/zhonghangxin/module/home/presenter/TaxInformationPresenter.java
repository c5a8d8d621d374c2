/*
 * Binds a presenter type to FinanceTaxInformationFragment and declares no fields or methods of its
 * own.
 */
package com.mivatro.zhonghangxin.module.home.presenter;

import com.mivatro.zhonghangxin.base.BasePresenter;
import com.mivatro.zhonghangxin.module.home.fragment.FinanceTaxInformationFragment;

public class TaxInformationPresenter extends BasePresenter<FinanceTaxInformationFragment> {

}
