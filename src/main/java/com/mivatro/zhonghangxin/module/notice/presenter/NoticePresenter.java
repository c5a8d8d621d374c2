/*
 * Drives the notice screen: each public method asks NoticeLoader for one server call, subscribes
 * to the returned Observable, and pushes the outcome back into the NoticeFragment given at
 * construction. A response counts as success only when its status string equals "200". On success
 * the list call fills the fragment's adapter, the mark-read call tells the fragment to react, and
 * the unread-count call hands it the number. Transport errors from all three calls go to the
 * fragment's showError with the exception message.
 */
package com.mivatro.zhonghangxin.module.notice.presenter;

import com.mivatro.zhonghangxin.base.BaseBean;
import com.mivatro.zhonghangxin.base.BasePresenter;
import com.mivatro.zhonghangxin.module.notice.bean.NoticeBean;
import com.mivatro.zhonghangxin.module.notice.bean.UnReadNoticeNumBean;
import com.mivatro.zhonghangxin.module.notice.fragment.NoticeFragment;
import com.mivatro.zhonghangxin.module.notice.presenter.loader.NoticeLoader;
import com.mivatro.zhonghangxin.utils.ToastUtil;

import rx.functions.Action1;

public class NoticePresenter  extends BasePresenter<NoticeFragment>{

    /**
     * Set once in the constructor and read inside every callback to reach the fragment's adapter
     * and its reaction methods.
     */
    private final NoticeFragment mFragment;
    private final NoticeLoader mLoader;

    public NoticePresenter(NoticeFragment fragment) {
        this.mFragment = fragment;
        mLoader = new NoticeLoader();
    }

    /**
     * 获取消息列表
     * @param token
     * @param memberId
     */
    public void getNoticeInfo(String token, String memberId){
        // The first Action1 receives the parsed response and the second receives any error. The
        // result list reaches the adapter's addData only on status "200"; any other status shows a
        // failure toast instead.
        mLoader.getNoticeInfo(token,memberId).subscribe(new Action1<NoticeBean>() {
            @Override
            public void call(NoticeBean noticeBean) {
                if (noticeBean.getStatus().equals("200")){
                    mFragment.mAdapter.addData(noticeBean.getResult());
                }else {
                    ToastUtil.showToast("获取数据失败");
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                mFragment.showError(throwable.getMessage());
            }
        });
    }

    public void setAlreadyRead(String token,String memberId,int id){
        mLoader.setAlreadyRead(token,memberId,id).subscribe(new Action1<BaseBean>() {
            @Override
            public void call(BaseBean baseBean) {
                // Any status other than "200" is dropped silently, with neither a toast nor a
                // fragment callback.
                if (baseBean.getStatus().equals("200")){
                    mFragment.onSetAlreadyRead();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                mFragment.showError(throwable.getMessage());
            }
        });
    }

    public void getUnReadNoticeNum(String token,String memberId){
        mLoader.getUnReadNoticeNum(token,memberId).subscribe(new Action1<UnReadNoticeNumBean>() {
            @Override
            public void call(UnReadNoticeNumBean unReadNoticeNumBean) {
                if (unReadNoticeNumBean.getStatus().equals("200")){
                    mFragment.onSetUnreadNoticeNum(unReadNoticeNumBean.getResult());
                }else {
                    ToastUtil.showToast("获取未读消息条数失败了");
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                mFragment.showError(throwable.getMessage());
            }
        });
    }
}
