/*
 * Asks UserLoader for the user's enterprise list and reports the result to the fragment, showing
 * the fragment's loading dialog for the whole request. Both callbacks dismiss the dialog first.
 * When a bean arrives, onGetEnterpriseCard always receives it, whatever the status. Status "300"
 * also shows the server's message, and any status other than "200" or "300" shows a fixed failure
 * text. A Throwable from the stream skips onGetEnterpriseCard and only shows a fixed server-error
 * text.
 */
package com.mivatro.zhonghangxin.module.apply.presenter;

import com.mivatro.zhonghangxin.base.BasePresenter;
import com.mivatro.zhonghangxin.module.apply.fragment.ApplyFragment;
import com.mivatro.zhonghangxin.module.user.bean.MyEnterpriseBean;
import com.mivatro.zhonghangxin.module.user.presenter.loader.UserLoader;

import rx.functions.Action1;

public class ApplyPresenter extends BasePresenter<ApplyFragment> {
    private final UserLoader mLoader;
    /**
     * Separate reference to the view, set once in the constructor and read by both callbacks.
     */
    private ApplyFragment mFragment;

    public ApplyPresenter(ApplyFragment fragment) {
        mFragment = fragment;
        mLoader = new UserLoader();
    }

    public void getMyEnterpriseInfo(String token, String memberId, String mobile) {
        mFragment.mLoading.show();
        mLoader.getMyEnterpriseInfo(token, memberId, mobile)
                .subscribe(new Action1<MyEnterpriseBean>() {
                               @Override
                               public void call(MyEnterpriseBean myEnterpriseBean) {
                                   mFragment.mLoading.dissmiss();
                                   // The status is compared with equals called on it, so the bean
                                   // must carry a non-null status.
                                   if (myEnterpriseBean.getStatus().equals("200")) {
                                       mFragment.onGetEnterpriseCard(myEnterpriseBean);
                                   } else if (myEnterpriseBean.getStatus().equals("300")) {
                                       mFragment.onGetEnterpriseCard(myEnterpriseBean);
                                       mFragment.showError(myEnterpriseBean.getMessage());
                                   } else {
                                       mFragment.onGetEnterpriseCard(myEnterpriseBean);
                                       mFragment.showError("查询失败");
                                   }

                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                mFragment.mLoading.dissmiss();
                                mFragment.showError("服务器生病了，正在火速抢救中");
                            }
                        }
                );
    }
}
