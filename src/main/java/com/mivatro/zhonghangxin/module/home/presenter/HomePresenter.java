/*
 * Loads the home screen through HomeLoader's getHomeInfo and fills HomeFragment from one response:
 * the banner, the free-course adapter and the information-list adapter. A non-200 status and a
 * thrown error are both reported through ToastUtil toasts rather than through the fragment.
 * stopRefrshing is called on every outcome.
 */
package com.mivatro.zhonghangxin.module.home.presenter;

import com.mivatro.zhonghangxin.base.BasePresenter;
import com.mivatro.zhonghangxin.http.Fault;
import com.mivatro.zhonghangxin.module.home.bean.HomeBean;
import com.mivatro.zhonghangxin.module.home.fragment.HomeFragment;
import com.mivatro.zhonghangxin.module.home.presenter.loader.HomeLoader;
import com.mivatro.zhonghangxin.utils.ToastUtil;

import rx.functions.Action1;

public class HomePresenter extends BasePresenter<HomeFragment> {
    private HomeLoader mLoader;
    private HomeFragment mFragment;

    public HomePresenter(HomeFragment homeFragment) {
        mFragment = homeFragment;
        mLoader = new HomeLoader();
    }

    public void getHomeInfo(String token, String memberId) {

        mLoader.getHomeInfo(token, memberId)
                .subscribe(new Action1<HomeBean>() {
                    @Override
                    public void call(HomeBean homeBean) {
                        if (homeBean.getStatus().equals("200")) {

                            // All three targets read their own list from the same getResult(), so
                            // every section is filled from one request.
                            mFragment.setBannerData(homeBean.getResult().getCarouselFigureList());
                            mFragment.mFreeCurriculumAdapter.addData(homeBean.getResult().getFreeCourseRecording());
                            mFragment.mFinanceListAdapter.addData(homeBean.getResult().getInformationList());

                        } else {
                            ToastUtil.showToast("数据异常...");
                        }
                        // Called after the if/else so that a 200 status and any other status both
                        // stop refreshing.
                        mFragment.stopRefrshing();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                        mFragment.stopRefrshing();

                        // The toast puts 首页 before the throwable's message. String concatenation
                        // turns a null message into the text null.
                        ToastUtil.showToast("首页" + throwable.getMessage());

                        if (throwable instanceof Fault) {
                            Fault fault = (Fault) throwable;
                            if (fault.getErrorCode() == 404) {

                            } else if (fault.getErrorCode() == 500) {

                            } else if (fault.getErrorCode() == 501) {

                            } else {

                            }
                        } else {

                        }
                    }
                });
    }




}
