/*
 * Marks one notice read through NoticeLoader. On a "200" status it posts
 * RefreshNoticeFragmentEvent so a registered NoticeFragment reloads its list and unread count.
 * Failures go to the activity's showError, and no local state changes either way.
 */
package com.mivatro.zhonghangxin.module.notice.adapter;

import com.mivatro.zhonghangxin.base.BaseBean;
import com.mivatro.zhonghangxin.base.BasePresenter;
import com.mivatro.zhonghangxin.module.notice.activity.NoticeDetailActivity;
import com.mivatro.zhonghangxin.module.notice.event.RefreshNoticeFragmentEvent;
import com.mivatro.zhonghangxin.module.notice.presenter.loader.NoticeLoader;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

/**
 * 通知详情：把打开的通知设为已读
 */
public class NoticeDetailPresenter extends BasePresenter<NoticeDetailActivity> {

    private final NoticeDetailActivity mActivity;
    private final NoticeLoader mLoader;

    public NoticeDetailPresenter(NoticeDetailActivity activity) {
        mActivity = activity;
        mLoader = new NoticeLoader();
    }

    /**
     * 设置已读
     */
    public void setAlreadyRead(String token, String memberId, int id) {
        mLoader.setAlreadyRead(token, memberId, id).subscribe(new Action1<BaseBean>() {
            @Override
            public void call(BaseBean baseBean) {
                // Only the exact string "200" posts the event. Any other status is dropped
                // silently, with no message shown.
                if (baseBean.getStatus().equals("200")) {
                    //刷新消息列表和未读条数
                    EventBus.getDefault().post(new RefreshNoticeFragmentEvent());
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Throwable.getMessage() can return null, in which case showError receives null.
                mActivity.showError(throwable.getMessage());
            }
        });
    }
}
