/*
 * Shows the notice tab: a RecyclerView filled by NoticeAdapter and a text line with the unread
 * count. loadData asks NoticePresenter for both, using the current Constants.mToken and
 * Constants.mMemberId. It runs on first load, when the tab becomes visible again, after a
 * mark-read, and on refresh or push events. The fragment registers with EventBus in initView and
 * unregisters in onDestroy, so events between those points are handled even while the tab is
 * hidden.
 */
package com.mivatro.zhonghangxin.module.notice.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivatro.zhonghangxin.R;
import com.mivatro.zhonghangxin.app.Constants;
import com.mivatro.zhonghangxin.base.BaseFragment;
import com.mivatro.zhonghangxin.module.notice.adapter.NoticeAdapter;
import com.mivatro.zhonghangxin.module.notice.event.AlreadyReadEvent;
import com.mivatro.zhonghangxin.module.notice.event.RefreshNoticeFragmentEvent;
import com.mivatro.zhonghangxin.module.notice.event.UnreadNoticeNumEvent;
import com.mivatro.zhonghangxin.module.notice.presenter.NoticePresenter;
import com.mivatro.zhonghangxin.module.user.event.ClearUnreadNoticeNumEvent;
import com.mivatro.zhonghangxin.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 消息 tab：消息列表和未读条数
 */
public class NoticeFragment extends BaseFragment<NoticePresenter> {

    private View view;
    /**
     * Public and assigned in initView, so it is null until the view is built.
     */
    public NoticeAdapter mAdapter;
    private RecyclerView mRv;
    private TextView mTvUnreadNum;

    @Override
    protected NoticePresenter initPresenter() {
        return new NoticePresenter(this);
    }

    @Override
    protected View bindingView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_notice, container, false);
        return view;
    }

    @Override
    protected void initView() {
        //onDestroy 里注销
        EventBus.getDefault().register(this);
        mTvUnreadNum = (TextView) view.findViewById(R.id.tv_unread_num);
        mRv = (RecyclerView) view.findViewById(R.id.rv_notice);
        // getActivity() supplies the Context the adapter uses both to inflate rows and to start
        // NoticeDetailActivity.
        mAdapter = new NoticeAdapter(getActivity());
        mRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRv.setAdapter(mAdapter);
    }

    @Override
    protected void initEventAndData() {
        loadData();
    }

    //tab 再次显示时重新获取（登录、退出后）
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadData();
        }
    }

    //消息列表和未读条数
    private void loadData() {
        // Token and member id are read on every call, so after login or logout the next load sends
        // the new values.
        mPresenter.getNoticeInfo(Constants.mToken, Constants.mMemberId);
        mPresenter.getUnReadNoticeNum(Constants.mToken, Constants.mMemberId);
    }

    /**
     * 设置已读成功
     */
    public void onSetAlreadyRead() {
        // Reloads both the list and the count so the row labels and the total match the server
        // again.
        loadData();
    }

    /**
     * 显示未读条数
     */
    public void onSetUnreadNoticeNum(int num) {
        // For num 3 the text reads "未读消息 3 条".
        mTvUnreadNum.setText("未读消息 " + num + " 条");
    }

    /**
     * ThreadMode.MAIN delivers on the main thread, so loadData and the view updates it leads to
     * run there whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshNoticeEvent(RefreshNoticeFragmentEvent event) {
        loadData();
    }

    //收到推送
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnreadNoticeNumEvent(UnreadNoticeNumEvent event) {
        loadData();
    }

    //推送打开的通知设为已读
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAlreadyReadEvent(AlreadyReadEvent event) {
        // Only the mark-read request is sent here. The list and count change on a later loadData.
        mPresenter.setAlreadyRead(Constants.mToken, Constants.mMemberId, event.getId());
    }

    //退出登录
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClearUnreadNoticeNumEvent(ClearUnreadNoticeNumEvent event) {
        // Clears only the count text. The list keeps its rows until the next loadData, for example
        // when the tab is shown again.
        mTvUnreadNum.setText("");
    }

    @Override
    public void showError(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops EventBus from delivering events to a destroyed fragment whose
        // views are gone.
        EventBus.getDefault().unregister(this);
    }
}
