/*
 * Loads pages of a recorded course's catalog for RecordedCatalogFragment and copies two membership
 * values from each response into the adapter nested inside the fragment's adapter. A "200"
 * response sets the static Constants.isOnLine flag to true and adds or appends the page, depending
 * on isFirst. A "201" response sets the flag to false and replaces the layout with a dialog. The
 * presenter writes directly to the fragment's public mAdapter and xrvRecordedCatalog fields.
 */
package com.mivatro.zhonghangxin.module.home.presenter;

import android.util.Log;

import com.mivatro.zhonghangxin.app.Constants;
import com.mivatro.zhonghangxin.base.BasePresenter;
import com.mivatro.zhonghangxin.http.Fault;
import com.mivatro.zhonghangxin.module.home.adapter.RecordedCatalogDetailAdapter;
import com.mivatro.zhonghangxin.module.home.bean.RecordedCatalogBean;
import com.mivatro.zhonghangxin.module.home.fragment.RecordedCatalogFragment;
import com.mivatro.zhonghangxin.module.home.presenter.loader.HomeLoader;

import rx.functions.Action1;

public class RecordedCatalogPresenter extends BasePresenter<RecordedCatalogFragment> {
    private RecordedCatalogFragment mFragment;
    private HomeLoader mLoader;

    public RecordedCatalogPresenter(RecordedCatalogFragment fragment) {
        mFragment = fragment;
        mLoader = new HomeLoader();
    }

    /**
     * Statuses other than "200" and "201" enter neither branch, so isOnLine and the list keep
     * their previous state.
     */
    public void getRecordedCatalogInfo(String token, String memberId, int courseId, int pageNo, int pageSize, boolean isFirst) {
        mLoader.getRecordedCatalogInfo(token, memberId, courseId, pageNo, pageSize).subscribe(new Action1<RecordedCatalogBean>() {
            @Override
            public void call(RecordedCatalogBean recordedCatalogBean) {
                if (recordedCatalogBean.getStatus().equals("200")) {
                    Constants.isOnLine = true;
                    if (isFirst) {
                        mFragment.mAdapter.addData(recordedCatalogBean.getResult().getResultList());
                        mFragment.xrvRecordedCatalog.refreshComplete();
                        // memberType and memberValid are refreshed on every page, not only the
                        // first, so the nested adapter holds the values from the latest response.
                        // getResult1 and getResult2 are read from the top level of the bean,
                        // beside getResult.
                        mFragment.mAdapter.mAdapter.memberType = recordedCatalogBean.getResult1();
                        mFragment.mAdapter.mAdapter.memberValid = recordedCatalogBean.getResult2();

                    } else {
                        mFragment.mAdapter.moreData(recordedCatalogBean.getResult().getResultList());
                        mFragment.xrvRecordedCatalog.loadMoreComplete();
                        mFragment.mAdapter.mAdapter.memberType = recordedCatalogBean.getResult1();
                        mFragment.mAdapter.mAdapter.memberValid = recordedCatalogBean.getResult2();
                    }
                } else if (recordedCatalogBean.getStatus().equals("201")) {
                    // The flag is shared with RecentFaceDetailPresenter, which sets it from its
                    // own "200" and "201" statuses, so the last response from either screen wins.
                    Constants.isOnLine = false;
                    mFragment.hideLayout();
                    mFragment.showDialog();
                }

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // A failed request stops both indicators and logs the message. No toast or error
                // view is shown from this handler.
                mFragment.xrvRecordedCatalog.refreshComplete();
                mFragment.xrvRecordedCatalog.loadMoreComplete();
                Log.e("Robin", throwable.getMessage() + "");
                if (throwable instanceof Fault) {
                    Fault fault = (Fault) throwable;
                    if (fault.getErrorCode() == 404) {
                    } else if (fault.getErrorCode() == 500) {
                    } else if (fault.getErrorCode() == 501) {
                    } else {
                    }
                }
            }
        });
    }
}
