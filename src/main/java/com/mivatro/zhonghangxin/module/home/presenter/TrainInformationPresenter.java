/*
 * Binds a presenter type to TaxTrainInformationFragment and declares no fields or methods of its
 * own.
 */
package com.mivatro.zhonghangxin.module.home.presenter;

import com.mivatro.zhonghangxin.base.BasePresenter;
import com.mivatro.zhonghangxin.module.home.fragment.TaxTrainInformationFragment;

public class TrainInformationPresenter extends BasePresenter<TaxTrainInformationFragment> {
}
