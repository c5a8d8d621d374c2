/*
 * Fetches the detail of a recorded course for RecordedDetailFragment through
 * HomeLoader.getRecordedDetailInfo. A "200" response hands the whole bean to the fragment. Any
 * other status shows a data-error toast, and a transport error is logged and shown through the
 * fragment's showError.
 */
package com.mivatro.zhonghangxin.module.home.presenter;

import android.util.Log;

import com.mivatro.zhonghangxin.base.BasePresenter;
import com.mivatro.zhonghangxin.http.Fault;
import com.mivatro.zhonghangxin.module.home.bean.RecordedDetailBean;
import com.mivatro.zhonghangxin.module.home.fragment.RecordedDetailFragment;
import com.mivatro.zhonghangxin.module.home.presenter.loader.HomeLoader;
import com.mivatro.zhonghangxin.utils.ToastUtil;

import rx.functions.Action1;

public class RecordedDetailPresenter extends BasePresenter<RecordedDetailFragment> {

    private RecordedDetailFragment mFragment;
    private HomeLoader mLoader;

    public RecordedDetailPresenter(RecordedDetailFragment fragment) {
        mFragment = fragment;
        mLoader = new HomeLoader();
    }

    public void getRecordedDetailInfo(String token, String memberId, int courseId) {
        mLoader.getRecordedDetailInfo(token, memberId, courseId).subscribe(new Action1<RecordedDetailBean>() {
            @Override
            public void call(RecordedDetailBean recordedDetailBean) {
                if (recordedDetailBean.getStatus().equals("200")) {
                    // The fragment receives the full bean, not getResult, so it reads the result
                    // fields itself. This presenter never touches Constants.isOnLine, and a "201"
                    // status falls into the toast branch.
                    mFragment.onRecordedDetailInfo(recordedDetailBean);
                } else {
                    ToastUtil.showToast("数据异常...");
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Concatenating with "" logs a null message as "null" instead of failing.
                Log.e("Robin", throwable.getMessage() + "");
                mFragment.showError("服务器生病了，正在火速抢救中");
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
