/*
 * Loads pages of FaceRecordBean results for LoginViewAllFragment. getLoginViewInfo asks HomeLoader
 * for a page and hands getResult().getList() to the fragment's adapter, ending the matching
 * indicator on xrvRecentFaceAll. The presenter keeps no paging state; the fragment supplies
 * pageNo, pageSize, num and isRefresh on every call.
 */
package com.mivatro.zhonghangxin.module.home.presenter;

import com.mivatro.zhonghangxin.base.BasePresenter;
import com.mivatro.zhonghangxin.module.home.bean.FaceRecordBean;
import com.mivatro.zhonghangxin.module.home.fragment.LoginViewAllFragment;
import com.mivatro.zhonghangxin.module.home.presenter.loader.HomeLoader;

import rx.functions.Action1;

public class LoginViewAllPresenter extends BasePresenter<LoginViewAllFragment> {

   /**
    * Created once in the constructor and used for every request.
    */
   private final HomeLoader mLoader;
   /**
    * Fragment whose public mAdapter and xrvRecentFaceAll the callbacks update.
    */
   private final LoginViewAllFragment mFragment;
    public LoginViewAllPresenter(LoginViewAllFragment loginViewAllFragment) {
        mFragment = loginViewAllFragment;//调用上下文的方法
        mLoader = new HomeLoader();

    }
    /**
     * 登陆记录
     * @param token
     * @param memberId
     * @param pageNo
     * @param pageSize
     * @param num
     * @param isRefresh
     */

    public void getLoginViewInfo(String token, String memberId, int pageNo, int pageSize, String num, final boolean isRefresh) {
        // isRefresh chooses addData plus refreshComplete for a refresh, or moreData plus
        // loadMoreComplete for later pages. A status other than "200" only ends both indicators.
        mLoader.getLoginViewInfo(token,memberId,pageNo,pageSize,num).subscribe(new Action1<FaceRecordBean>() {
            @Override
            public void call(FaceRecordBean faceRecordBean) {
                if (faceRecordBean.getStatus().equals("200")) {
                    if (isRefresh) {
                        // Rows are read from getResult().getList(), not from getResult() itself.
                        mFragment.mAdapter.addData(faceRecordBean.getResult().getList());
                        mFragment.xrvRecentFaceAll.refreshComplete();
                    } else {
                        mFragment.mAdapter.moreData(faceRecordBean.getResult().getList());
                        mFragment.xrvRecentFaceAll.loadMoreComplete();

                    }

                } else {
                    mFragment.xrvRecentFaceAll.refreshComplete();
                    mFragment.xrvRecentFaceAll.loadMoreComplete();
                }

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Unlike a bad status, a thrown error also shows its message through showError
                // before both indicators are ended.
                mFragment.showError(throwable.getMessage());
                mFragment.xrvRecentFaceAll.refreshComplete();
                mFragment.xrvRecentFaceAll.loadMoreComplete();

            }
        });
    }
}
