/*
 * Requests playback data for a recorded course by id through a HomeLoader on behalf of
 * RecordedCurriculumActivity. Unlike the other presenters here, it sends only the id, with no
 * token or member id.
 */
package com.mivatro.zhonghangxin.module.home.presenter;

import com.mivatro.zhonghangxin.base.BasePresenter;
import com.mivatro.zhonghangxin.module.home.activity.RecordedCurriculumActivity;
import com.mivatro.zhonghangxin.module.home.bean.PlayBackBean;
import com.mivatro.zhonghangxin.module.home.presenter.loader.HomeLoader;

import rx.functions.Action1;

public class RecordedCurriculumPresenter extends BasePresenter<RecordedCurriculumActivity> {

    private RecordedCurriculumActivity activity;
    private HomeLoader mLoader;

    /**
     * Each presenter instance builds its own HomeLoader, so no loader state is shared between
     * presenters.
     */
    public RecordedCurriculumPresenter(RecordedCurriculumActivity activity) {
        this.activity = activity;
        mLoader = new HomeLoader();
    }

    public void getPlayBack(int id) {
        mLoader.getPlayBack(id).subscribe(new Action1<PlayBackBean>() {
            @Override
            public void call(PlayBackBean playBackBean) {

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        });
    }
}
