/*
 * Loads a recent face-to-face course's detail, order and apply-listener data through a HomeLoader
 * and pushes each result into the RecentFaceDetailActivity given to the constructor. Each method
 * subscribes once to its loader call and reacts in the two Action1 callbacks. The three calls are
 * independent and share only the activity and the loader. The detail call also writes the static
 * Constants.isOnLine flag, which other presenters set as well.
 */
package com.mivatro.zhonghangxin.module.home.presenter;

import android.util.Log;

import com.mivatro.zhonghangxin.app.Constants;
import com.mivatro.zhonghangxin.base.BasePresenter;
import com.mivatro.zhonghangxin.module.home.activity.RecentFaceDetailActivity;
import com.mivatro.zhonghangxin.module.home.bean.ApplyListenerBean;
import com.mivatro.zhonghangxin.module.home.bean.RecentFaceDetailBean;
import com.mivatro.zhonghangxin.module.home.bean.RecentFaceOrderBean;
import com.mivatro.zhonghangxin.module.home.presenter.loader.HomeLoader;
import com.mivatro.zhonghangxin.utils.ToastUtil;

import rx.functions.Action1;

public class RecentFaceDetailPresenter extends BasePresenter<RecentFaceDetailActivity> {

    private RecentFaceDetailActivity mActivity;
    private HomeLoader mLoader;

    public RecentFaceDetailPresenter(RecentFaceDetailActivity activity) {
        mActivity = activity;
        mLoader = new HomeLoader();
    }

    /**
     * Status "200" marks the user online and shows the detail result. "201" marks them offline,
     * hides the content and shows the dialog. Any other status only toasts a failure and leaves
     * isOnLine as it was. Statuses are compared as strings, not numbers.
     */
    public void getRecentFaceDetail(String token, String memberId, int courseId) {
        mLoader.getRecentFaceDetailInfo(token, memberId, courseId).subscribe(new Action1<RecentFaceDetailBean>() {
            @Override
            public void call(RecentFaceDetailBean recentFaceDetailBean) {
                if (recentFaceDetailBean.getStatus().equals("200")) {
                    Constants.isOnLine=true;
                    mActivity.onRecentFaceDetailInfo(recentFaceDetailBean.getResult());
                    mActivity.showContent();
                } else if (recentFaceDetailBean.getStatus().equals("201")){
                    Constants.isOnLine=false;
                    mActivity.hideContent();
                    mActivity.showDialog();
                }else {
                    ToastUtil.showToast("获取数据失败...");
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // The message is concatenated with "" so a null message is logged as "null"
                // instead of failing; the user then sees the server-error text through showError.
                Log.e("Robin", throwable.getMessage() + "");
                mActivity.showError("服务器生病了，正在火速抢救中");
            }
        });
    }


    /**
     * The whole order bean is passed on without a status check, so the activity must inspect the
     * status itself. A failed request only changes the text of the activity's mDialogContent view;
     * no toast or error screen is shown.
     */
    public void getRecentFaceOrder(String token, String memberId, int courseId) {
        mLoader.getRecentFaceOrder(token, memberId, courseId).subscribe(new Action1<RecentFaceOrderBean>() {
            @Override
            public void call(RecentFaceOrderBean recentFaceOrderBean) {
                mActivity.onRecentFaceOrderInfo(recentFaceOrderBean);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                mActivity.mDialogContent.setText("网络出问题啦");
            }
        });
    }

    /**
     * Same shape as getRecentFaceOrder: the bean goes to onApplyListener unchecked, and a failure
     * writes the same network message into mDialogContent.
     */
    public void getApplyListener(String token, String memberId, int courseId) {
        mLoader.getApplyListener(token, memberId, courseId).subscribe(new Action1<ApplyListenerBean>() {
            @Override
            public void call(ApplyListenerBean applyListenerBean) {
                mActivity.onApplyListener(applyListenerBean);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                mActivity.mDialogContent.setText("网络出问题啦");
            }
        });
    }
}
