/*
 * Activity version of the paged order list. It calls the same UserLoader request and handles
 * statuses the same way as the fragment-based order presenter. It also toggles the activity's
 * empty-state view: the view is hidden when data arrives and shown on any non-200 status.
 */
package com.mivatro.zhonghangxin.module.user.presenter;

import android.view.View;

import com.mivatro.zhonghangxin.base.BasePresenter;
import com.mivatro.zhonghangxin.module.user.activity.MyOrderActivity;
import com.mivatro.zhonghangxin.module.user.bean.MyOrderBean;
import com.mivatro.zhonghangxin.module.user.presenter.loader.UserLoader;

import rx.functions.Action1;

public class MyOrderPresenter extends BasePresenter<MyOrderActivity> {
    private MyOrderActivity mActivity;
    private UserLoader mLoader;

    public MyOrderPresenter(MyOrderActivity activity) {
        mActivity = activity;
        mLoader = new UserLoader();
    }

    /**
     * token, memberId, pageNo, pageSize and account pass unchanged to the loader. isRefresh is
     * final because the callback reads it to pick addData or moreData.
     */
    public void getMyOrderInfo(String token, String memberId, int pageNo, int pageSize, String account, final boolean isRefresh) {
        mLoader.getMyOrderInfo(token, memberId, pageNo, pageSize, account).subscribe(new Action1<MyOrderBean>() {
            @Override
            public void call(MyOrderBean myOrderBean) {
                if (myOrderBean.getStatus().equals("200")) {
                    if (isRefresh) {
                        // Both success paths hide the empty-state view before giving the page to
                        // the adapter. A refresh ends only the refresh spinner; a load-more ends
                        // only the footer.
                        mActivity.mLlNoData.setVisibility(View.GONE);
                        mActivity.mAdapter.addData(myOrderBean.getResult());
                        mActivity.mXrv.refreshComplete();
                    } else {
                        mActivity.mLlNoData.setVisibility(View.GONE);
                        mActivity.mAdapter.moreData(myOrderBean.getResult());
                        mActivity.mXrv.loadMoreComplete();
                    }
                } else if (myOrderBean.getStatus().equals("0001")) {
                    // Status 0001 shows the empty-state view, the server's message through
                    // showError, and stops both indicators.
                    mActivity.mLlNoData.setVisibility(View.VISIBLE);
                    mActivity.showError(myOrderBean.getMessage());
                    mActivity.mXrv.refreshComplete();
                    mActivity.mXrv.loadMoreComplete();
                } else {
                    // Any other status shows the empty-state view with a fixed failure text.
                    mActivity.mLlNoData.setVisibility(View.VISIBLE);
                    mActivity.showError("查询失败");
                    mActivity.mXrv.refreshComplete();
                    mActivity.mXrv.loadMoreComplete();
                }
            }

        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // A thrown error shows its message and stops both indicators. The empty-state view
                // is left as it was.
                mActivity.showError(throwable.getMessage());
                mActivity.mXrv.refreshComplete();
                mActivity.mXrv.loadMoreComplete();
            }
        });
    }

}
