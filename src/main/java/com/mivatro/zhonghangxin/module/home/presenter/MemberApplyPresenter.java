/*
 * Sends a member application for MemberApplyActivity. getMemberApply passes mobile, cityName,
 * birthday and address to HomeLoader and gives the MemberApplyBean response to onMemberApply
 * unchanged, leaving any status check to the activity. A failure is logged under the "AppLog" tag
 * and shown as a fixed message.
 */
package com.mivatro.zhonghangxin.module.home.presenter;

import android.util.Log;

import com.mivatro.zhonghangxin.base.BasePresenter;
import com.mivatro.zhonghangxin.http.Fault;
import com.mivatro.zhonghangxin.module.home.activity.MemberApplyActivity;
import com.mivatro.zhonghangxin.module.home.bean.MemberApplyBean;
import com.mivatro.zhonghangxin.module.home.presenter.loader.HomeLoader;

import rx.functions.Action1;

public class MemberApplyPresenter extends BasePresenter<MemberApplyActivity> {
    /**
     * Activity that receives both the response and error messages.
     */
    private MemberApplyActivity mActivity;
    private HomeLoader mLoader;

    public MemberApplyPresenter(MemberApplyActivity memberApplyActivity) {
        mActivity = memberApplyActivity;
        mLoader = new HomeLoader();

    }

    public void getMemberApply(String mobile, String cityName, String birthday, String address) {
        mLoader.getMemberApply(mobile,cityName,birthday,address).subscribe(new Action1<MemberApplyBean>() {
            @Override
            public void call(MemberApplyBean memberApplyBean) {
                // No status check here; the activity receives every response bean, whatever its
                // status.
                mActivity.onMemberApply(memberApplyBean);

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // The empty-string prefix turns a null message into "null" instead of passing null
                // to Log.e.
                Log.e("AppLog", "" + throwable.getMessage());
                mActivity.showError("服务器生病了，正在火速抢救中");
                // The 404, 500 and 501 cases take no further action.
                if (throwable instanceof Fault) {
                    // Only a Fault carries getErrorCode(); any other Throwable skips the switch.
                    Fault fault = (Fault) throwable;
                    switch (fault.getErrorCode()) {
                        case 404:
                            break;
                        case 500:
                            break;
                        case 501:

                            break;
                        default:

                    }
                }
            }
        });
    }
}
