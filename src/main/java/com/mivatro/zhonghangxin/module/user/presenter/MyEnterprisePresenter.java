/*
 * Handles two calls for the member's enterprise list screen, both through UserLoader. One fetches
 * the enterprise list into the activity's adapter, empty-state view and pull-to-refresh list, and
 * also sets whether the confirm button can be clicked. The other sets the default enterprise and
 * reports the result. Neither call triggers the other, so reloading the list after changing the
 * default is up to the activity.
 */
package com.mivatro.zhonghangxin.module.user.presenter;

import android.view.View;

import com.mivatro.zhonghangxin.base.BaseBean;
import com.mivatro.zhonghangxin.base.BasePresenter;
import com.mivatro.zhonghangxin.module.user.activity.MyEnterpriseActivity;
import com.mivatro.zhonghangxin.module.user.bean.MyEnterpriseBean;
import com.mivatro.zhonghangxin.module.user.presenter.loader.UserLoader;
import com.mivatro.zhonghangxin.utils.ToastUtil;

import rx.functions.Action1;

public class MyEnterprisePresenter extends BasePresenter<MyEnterpriseActivity> {
    private final UserLoader mLoader;
    private MyEnterpriseActivity mActivity;


    public MyEnterprisePresenter(MyEnterpriseActivity activity) {
        mActivity = activity;
        mLoader = new UserLoader();
    }

    /**
     * mrqyid is the value sent as the new default; it is passed after token, memberId and phone.
     */
    public void modifyDefaultEnterprise(String token, String memberId, String phone,
                                        String mrqyid) {
        mLoader.modifyDefaultEnterprise(token, memberId, phone, mrqyid).subscribe(new Action1<BaseBean>() {
            @Override
            public void call(BaseBean bean) {
                if (bean.getStatus().equals("200")) {
                    // Success is reported through showError with a fixed text, so it looks the
                    // same as the activity's error messages.
                    mActivity.showError("成功默认企业设置~~");

                } else {
                    // A non-200 status shows a toast through ToastUtil instead of the activity's
                    // showError.
                    ToastUtil.showToast("修改失败");
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                mActivity.showError("服务器生病了，正在火速抢救中");
            }
        });
    }

    /**
     * The list is only ever refreshed here; load-more is never used, so addData is the only
     * adapter call.
     */
    public void getMyEnterpriseInfo(String token, String memberId, String phone) {
        mLoader.getMyEnterpriseInfo(token, memberId, phone).subscribe(new Action1<MyEnterpriseBean>() {
            @Override
            public void call(MyEnterpriseBean myEnterpriseBean) {

                // The confirm button can be clicked only when the result is non-null. This is
                // decided before, and apart from, the status check.
                if (myEnterpriseBean.getResult() == null) {
                    mActivity.mTvSure.setClickable(false);
                } else {
                    mActivity.mTvSure.setClickable(true);
                }

                // On status 200, the empty-state view is hidden, the result goes to addData, and
                // only the refresh spinner stops.
                if (myEnterpriseBean.getStatus().equals("200")) {
                    mActivity.mLlNoData.setVisibility(View.GONE);
                    mActivity.mAdapter.addData(myEnterpriseBean.getResult());
                    mActivity.mXrv.refreshComplete();
                } else if (myEnterpriseBean.getStatus().equals("300")) {
                    // Status 300 shows the empty-state view and the server's own message, and
                    // stops only the refresh spinner.
                    mActivity.mLlNoData.setVisibility(View.VISIBLE);
                    mActivity.showError(myEnterpriseBean.getMessage());
                    mActivity.mXrv.refreshComplete();
                } else {
                    // Any other status shows the empty-state view and a fixed failure text, and
                    // stops both indicators.
                    mActivity.mLlNoData.setVisibility(View.VISIBLE);
                    mActivity.showError("查询失败");
                    mActivity.mXrv.refreshComplete();
                    mActivity.mXrv.loadMoreComplete();
                }
            }

        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // On error the confirm button is disabled, so no stale selection can be confirmed,
                // and both indicators stop.
                mActivity.mTvSure.setClickable(false);
                mActivity.showError("服务器生病了，正在火速抢救中");
                mActivity.mXrv.refreshComplete();
                mActivity.mXrv.loadMoreComplete();
            }
        });
    }
}
