/*
 * Loads one page of the member's orders through UserLoader and writes the outcome straight into
 * the fragment's public adapter and pull-to-refresh list view. The boolean passed in from the
 * fragment picks the refresh path or the load-more path. Every outcome (success, known error,
 * other status or thrown error) ends by stopping the list's indicators.
 */
package com.mivatro.zhonghangxin.module.user.presenter;

import com.mivatro.zhonghangxin.base.BasePresenter;
import com.mivatro.zhonghangxin.module.user.bean.MyOrderBean;
import com.mivatro.zhonghangxin.module.user.fragment.AllOrderFragment;
import com.mivatro.zhonghangxin.module.user.presenter.loader.UserLoader;
import com.mivatro.zhonghangxin.utils.ToastUtil;

import rx.functions.Action1;

public class AllOrderPresenter extends BasePresenter<AllOrderFragment> {
    private final UserLoader mLoader;
    private AllOrderFragment mFragment;

    public AllOrderPresenter(AllOrderFragment fragment) {
        mFragment = fragment;
        mLoader = new UserLoader();
    }

    /**
     * The subscription uses two RxJava 1 Action1 callbacks, one for the result and one for errors.
     * isRefresh must be final because the anonymous callback reads it.
     */
    public void getMyOrderInfo(String token, String memberId, int pageNo, int pageSize, String account, final boolean isRefresh) {
        mLoader.getMyOrderInfo(token, memberId, pageNo, pageSize, account).subscribe(new Action1<MyOrderBean>() {
            @Override
            public void call(MyOrderBean myOrderBean) {
                // On status 200, a refresh passes the page to addData and ends only the refresh
                // spinner. A load-more passes it to moreData and ends only the load-more footer.
                if (myOrderBean.getStatus().equals("200")) {
                    if (isRefresh) {
                        mFragment.mAdapter.addData(myOrderBean.getResult());
                        mFragment.mXrv.refreshComplete();
                    } else {
                        mFragment.mAdapter.moreData(myOrderBean.getResult());
                        mFragment.mXrv.loadMoreComplete();
                    }
                } else if (myOrderBean.getStatus().equals("0001")) {
                    // Status 0001 toasts the server's own message. No list data changes.
                    ToastUtil.showToast(myOrderBean.getMessage());
                    mFragment.mXrv.refreshComplete();
                    mFragment.mXrv.loadMoreComplete();
                } else {
                    // Any other status changes no data and shows no message. It only stops both
                    // indicators so the list does not spin forever.
                    mFragment.mXrv.refreshComplete();
                    mFragment.mXrv.loadMoreComplete();
                }
            }

        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // A thrown error shows the throwable's message through the fragment and stops both
                // indicators.
                mFragment.showError(throwable.getMessage());
                mFragment.mXrv.refreshComplete();
                mFragment.mXrv.loadMoreComplete();
            }
        });
    }
}
