/*
 * Presenter for OfflineSignActivity that fetches offline sign info through HomeLoader and hands a
 * successful response back to the activity.
 */
package com.mivatro.zhonghangxin.module.home.adapter;

import com.mivatro.zhonghangxin.base.BasePresenter;
import com.mivatro.zhonghangxin.module.home.activity.OfflineSignActivity;
import com.mivatro.zhonghangxin.module.home.presenter.loader.HomeLoader;
import com.mivatro.zhonghangxin.module.user.bean.BaseResponse;

import rx.functions.Action1;

public class OfflineSignPresenter extends BasePresenter<OfflineSignActivity> {

    private final OfflineSignActivity mActivity;
    private final HomeLoader mLoader;

    public OfflineSignPresenter(OfflineSignActivity activity) {
        mActivity = activity;
        mLoader = new HomeLoader();
    }

    public void getOfflineSignInfo(String token, String memberId) {
        // Subscribes with a success action and an error action. No scheduler is chosen here, so
        // both run on whichever thread the loader's observable emits on.
        mLoader.getOfflineSignInfo(token, memberId).subscribe(new Action1<BaseResponse>() {
            @Override
            public void call(BaseResponse bean) {
                // Only status "200" reaches onGetOfflineSignCompleted, and any other status
                // produces no callback. getStatus must be non-null because equals is called on it.
                if (bean.getStatus().equals("200")) {
                    mActivity.onGetOfflineSignCompleted(bean);
                }
            }
        },new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Any failure shows the same fixed message in the activity.
                mActivity.showError("服务器生病了，正在火速抢救中");
            }
        });
    }
}
