/*
 * Loads one tax information item by id for TaxInformationDetailActivity through
 * HomeLoader.getInfoDetail. It shows the item on success, a toast for a non-200 status, and the
 * activity's error view for a transport failure.
 */
package com.mivatro.zhonghangxin.module.home.presenter;

import com.mivatro.zhonghangxin.base.BasePresenter;
import com.mivatro.zhonghangxin.module.home.activity.TaxInformationDetailActivity;
import com.mivatro.zhonghangxin.module.home.bean.InfoDetailBean;
import com.mivatro.zhonghangxin.module.home.presenter.loader.HomeLoader;
import com.mivatro.zhonghangxin.utils.ToastUtil;

import rx.functions.Action1;

public class TaxInfoDetailPresenter extends BasePresenter<TaxInformationDetailActivity> {

    private TaxInformationDetailActivity mActivity;
    private HomeLoader mLoader;
    public TaxInfoDetailPresenter(TaxInformationDetailActivity activity) {
        mActivity = activity;
        mLoader = new HomeLoader();
    }

    public void getInfoDetail(String token, String memberId, String id) {
        mLoader.getInfoDetail(token, memberId, id).subscribe(new Action1<InfoDetailBean>() {
            @Override
            public void call(InfoDetailBean infoDetailBean) {
                // On "200", only the first element of the result list is shown, and an empty list
                // would make get(0) throw IndexOutOfBoundsException. The id is a String, unlike
                // the int course ids used by the other presenters.
                if (infoDetailBean.getStatus().equals("200")){
                    mActivity.onInfoDetail(infoDetailBean.getResult().get(0));
                }else {
                    ToastUtil.showToast("获取数据失败...");
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                mActivity.showError("服务器生病了，正在火速抢救之中");
            }
        });
    }
}
