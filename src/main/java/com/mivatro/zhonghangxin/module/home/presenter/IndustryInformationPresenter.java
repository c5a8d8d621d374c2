/*
 * Presenter bound to IndustryInformationFragment that adds nothing to BasePresenter.
 */
package com.mivatro.zhonghangxin.module.home.presenter;

import com.mivatro.zhonghangxin.base.BasePresenter;
import com.mivatro.zhonghangxin.module.home.fragment.IndustryInformationFragment;

public class IndustryInformationPresenter extends BasePresenter<IndustryInformationFragment> {
}
