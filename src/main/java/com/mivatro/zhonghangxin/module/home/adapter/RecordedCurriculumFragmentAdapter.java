/*
 * Adds no behaviour of its own; it passes all four arguments to RecentFaceFragmentAdapter, so
 * items, count and titles come from the given list and array.
 */
package com.mivatro.zhonghangxin.module.home.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * 录播课程的两个标签页（课程目录/课程详情），和课程列表的标签页一样
 */
public class RecordedCurriculumFragmentAdapter extends RecentFaceFragmentAdapter {

    public RecordedCurriculumFragmentAdapter(FragmentManager fm, Context context, List<Fragment> list, String[] titles) {
        super(fm, context, list, titles);
    }
}
