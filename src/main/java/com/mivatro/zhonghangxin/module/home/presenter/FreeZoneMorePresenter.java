/*
 * Presenter bound to FreeZoneMoreActivity with no members beyond those of BasePresenter.
 */
package com.mivatro.zhonghangxin.module.home.presenter;

import com.mivatro.zhonghangxin.base.BasePresenter;
import com.mivatro.zhonghangxin.module.home.activity.FreeZoneMoreActivity;

public class FreeZoneMorePresenter extends BasePresenter<FreeZoneMoreActivity> {
}
