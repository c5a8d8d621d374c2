/*
 * Fetches one enterprise's detail record through UserLoader, keyed by the qysh and fjh strings.
 * Status 200 goes to the activity's completion callback. Everything else becomes a fixed error
 * text.
 */
package com.mivatro.zhonghangxin.module.user.presenter;

import com.mivatro.zhonghangxin.base.BasePresenter;
import com.mivatro.zhonghangxin.module.user.activity.MyEnterpriseDetailActivity;
import com.mivatro.zhonghangxin.module.user.bean.MyEnterpriseDetailBean;
import com.mivatro.zhonghangxin.module.user.presenter.loader.UserLoader;

import rx.functions.Action1;

public class MyEnterpriseDetailPresenter extends BasePresenter<MyEnterpriseDetailActivity> {
    private final UserLoader mLoader;
    private MyEnterpriseDetailActivity mActivity;

    public MyEnterpriseDetailPresenter(MyEnterpriseDetailActivity activity) {
        mActivity = activity;
        mLoader = new UserLoader();
    }

    /**
     * qysh and fjh pass unchanged to the loader after token and memberId.
     */
    public void getMyEnterpriseDetailInfo(String token, String memberId, String qysh,
                                          String fjh) {
        mLoader.getMyEnterpriseDetailInfo(token, memberId, qysh, fjh).subscribe(new Action1<MyEnterpriseDetailBean>() {
            @Override
            public void call(MyEnterpriseDetailBean myEnterpriseDetailBean) {
                // Only status 200 reaches onMyEnterpriseDetailInfoCompleted. Other statuses
                // discard the server's message and show one fixed failure text.
                if (myEnterpriseDetailBean.getStatus().equals("200")) {
                    mActivity.onMyEnterpriseDetailInfoCompleted(myEnterpriseDetailBean);
                } else {
                    mActivity.showError("获取数据失败");
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // A thrown error shows a fixed text; the throwable's message is not shown.
                mActivity.showError("服务器生病了，正在火速抢救中");
            }
        });
    }

}
