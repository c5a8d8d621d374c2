/*
 * Hosts five bottom tabs, each backed by one fragment that is created on first selection and then
 * kept, and switches between them by showing and hiding rather than replacing.
 * SimpleActivity.onCreate runs bindingView, initView and initEventAndData in that order, so mTabs
 * is filled before selectTab first touches it. mFragments is the shared state: its slots start
 * null, are refilled by tag after the system recreates the activity, and are otherwise filled on
 * first selection. Tab clicks and two EventBus events all end in selectTab. The activity is on the
 * bus from initEventAndData until onDestroy.
 */
package com.mivatro.zhonghangxin;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.mivatro.zhonghangxin.app.Constants;
import com.mivatro.zhonghangxin.base.SimpleActivity;
import com.mivatro.zhonghangxin.module.apply.event.startFragmentEvent;
import com.mivatro.zhonghangxin.module.apply.fragment.ApplyFragment;
import com.mivatro.zhonghangxin.module.home.fragment.HomeFragment;
import com.mivatro.zhonghangxin.module.notice.fragment.NoticeFragment;
import com.mivatro.zhonghangxin.module.product.event.JumpProductFragemnetEvent;
import com.mivatro.zhonghangxin.module.product.fragment.ProductFragment;
import com.mivatro.zhonghangxin.module.user.fragment.UserFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页面：底部五个 tab（首页 / 应用 / 产品 / 消息 / 我的），每个 fragment 只添加一次，切换时显示或隐藏
 */
public class MainActivity extends SimpleActivity implements View.OnClickListener {

    /**
     * Each tab index is also a position in TAB_IDS, mFragments and mTabs, and the suffix of the
     * fragment tag; for example, the notice tab has index 3 and tag "tab3".
     */
    private static final int TAB_HOME = 0;
    private static final int TAB_APPLY = 1;
    private static final int TAB_PRODUCT = 2;
    private static final int TAB_NOTICE = 3;
    private static final int TAB_USER = 4;
    private static final int[] TAB_IDS = {R.id.tv_tab_home, R.id.tv_tab_apply, R.id.tv_tab_product,
            R.id.tv_tab_notice, R.id.tv_tab_user};

    /**
     * One slot per tab; null means that tab's fragment has not been added to the FragmentManager
     * yet.
     */
    private Fragment[] mFragments = new Fragment[TAB_IDS.length];
    private View[] mTabs = new View[TAB_IDS.length];

    @Override
    protected void bindingView() {
        setContentView(R.layout.activity_main);
    }

    @Override
    protected void initView() {
        for (int i = 0; i < TAB_IDS.length; i++) {
            mTabs[i] = findViewById(TAB_IDS[i]);
            mTabs[i].setOnClickListener(this);
        }
    }

    @Override
    protected void initEventAndData() {
        //onDestroy 里注销
        EventBus.getDefault().register(this);
        //系统重建时 fragment 已经在 FragmentManager 里，按 tag 取回，不再新建
        for (int i = 0; i < TAB_IDS.length; i++) {
            mFragments[i] = getSupportFragmentManager().findFragmentByTag("tab" + i);
        }
        //已登录时先加上消息 tab（隐藏），推送和通知详情的事件才有人接收
        if (Constants.hasLoggedIn()) {
            // Order matters here: this call adds the notice fragment, and the selectTab(TAB_HOME)
            // call below hides it again.
            selectTab(TAB_NOTICE);
        }
        selectTab(TAB_HOME);
    }

    /**
     * Maps a tab index to a new fragment; TAB_HOME, and any index not listed, falls to the default
     * and gets a HomeFragment.
     */
    private Fragment newTabFragment(int index) {
        switch (index) {
            case TAB_APPLY:
                return new ApplyFragment();
            case TAB_PRODUCT:
                return new ProductFragment();
            case TAB_NOTICE:
                return new NoticeFragment();
            case TAB_USER:
                return new UserFragment();
            default:
                return new HomeFragment();
        }
    }

    /**
     * 显示选中的 tab，隐藏其他 tab；tab 第一次选中时才添加它的 fragment
     */
    private void selectTab(int index) {
        // The add, show and hide steps all go into this one transaction and are committed
        // together.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (mFragments[index] == null) {
            mFragments[index] = newTabFragment(index);
            ft.add(R.id.fl_content, mFragments[index], "tab" + index);
        }
        for (int i = 0; i < mFragments.length; i++) {
            if (i == index) {
                // mFragments[index] is not null here, because the block above fills it when it was
                // empty.
                ft.show(mFragments[i]);
            } else if (mFragments[i] != null) {
                ft.hide(mFragments[i]);
            }
            // The highlight is set for every index, including tabs whose fragment is still null.
            mTabs[i].setSelected(i == index);
        }
        //可能在别的页面（已保存状态）发事件时切换
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        // Matches the clicked view's id against TAB_IDS; for example, a click on R.id.tv_tab_user
        // selects index 4.
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (v.getId() == TAB_IDS[i]) {
                selectTab(i);
            }
        }
    }

    //产品中心
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJumpProductEvent(JumpProductFragemnetEvent event) {
        // Delivered on the main thread, so the fragment transaction in selectTab runs there.
        selectTab(TAB_PRODUCT);
    }

    //通知消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStartNoticeEvent(startFragmentEvent event) {
        selectTab(TAB_NOTICE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy, pairing with the register call in initEventAndData.
        EventBus.getDefault().unregister(this);
    }
}
