/*
 * Empty presenter bound to NationalTaxInformationFragemnt; it adds nothing to BasePresenter.
 */
package com.mivatro.zhonghangxin.module.home.presenter;

import com.mivatro.zhonghangxin.base.BasePresenter;
import com.mivatro.zhonghangxin.module.home.fragment.NationalTaxInformationFragemnt;

public class NationalTaxInformationPresenter extends BasePresenter<NationalTaxInformationFragemnt> {
}
