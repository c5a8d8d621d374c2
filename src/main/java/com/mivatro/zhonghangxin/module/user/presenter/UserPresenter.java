/*
 * Loads profile data for UserFragment. queryPersonalInfo asks UserLoader for the member's data
 * and, on status "200", hands the bean to the fragment's onQueryPersonalInfoCompleted. Any other
 * status toasts a query failure, and stream errors show a fixed server-error message through
 * showError.
 */
package com.mivatro.zhonghangxin.module.user.presenter;

import com.mivatro.zhonghangxin.base.BasePresenter;
import com.mivatro.zhonghangxin.module.user.bean.UserBean;
import com.mivatro.zhonghangxin.module.user.fragment.UserFragment;
import com.mivatro.zhonghangxin.module.user.presenter.loader.UserLoader;
import com.mivatro.zhonghangxin.utils.ToastUtil;

import rx.functions.Action1;

public class UserPresenter extends BasePresenter<UserFragment> {
    private final UserLoader mLoader;
    /**
     * Fragment that receives the query result or the error.
     */
    private UserFragment mFragment;

    public UserPresenter(UserFragment fragment) {
        mFragment = fragment;
        mLoader = new UserLoader();
    }


    public void queryPersonalInfo(final String token, String memberId, String mobile) {
        mLoader.queryPersonalInfo(token, memberId, mobile)

                .subscribe(new Action1<UserBean>() {
                    @Override
                    public void call(UserBean bean) {

                        if (bean.getStatus().equals("200")) {
                            mFragment.onQueryPersonalInfoCompleted(bean);

                        } else {
                            ToastUtil.showToast("查询信息失败");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mFragment.showError("服务器生病了，正在火速抢救中");
                    }
                });
    }

}
