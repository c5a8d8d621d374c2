/*
 * Pager adapter over a fragment list and a parallel title array supplied by the caller; getItem,
 * getCount and getPageTitle all read them by position.
 */
package com.mivatro.zhonghangxin.module.home.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 课程列表的三个标签页（全部/面授/录播）
 */
public class RecentFaceFragmentAdapter extends FragmentPagerAdapter {

    /**
     * getCount follows this list's size, so mTitles needs at least as many entries, or
     * getPageTitle throws ArrayIndexOutOfBoundsException.
     */
    private List<Fragment> mList;
    private String[] mTitles;

    public RecentFaceFragmentAdapter(FragmentManager fm, Context context, List<Fragment> list, String[] titles) {
        super(fm);
        mList = list;
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mList.get(position);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    //标签标题
    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }
}
