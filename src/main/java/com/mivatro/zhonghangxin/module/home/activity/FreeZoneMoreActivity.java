/*
 * Shows a pager of three fragments under tabs titled 全部, 面授 and 录播, plus a search box that opens
 * CourseListActivity for a typed course name. initView wires the views, draws dividers in the tab
 * strip and binds the tabs to the pager. initEventAndData only adds the back listener, and onClick
 * serves both back and search.
 */
package com.mivatro.zhonghangxin.module.home.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mivatro.zhonghangxin.R;
import com.mivatro.zhonghangxin.base.BaseActivity;
import com.mivatro.zhonghangxin.module.home.adapter.RecentFaceFragmentAdapter;
import com.mivatro.zhonghangxin.module.home.fragment.FreeZoneAllFragment;
import com.mivatro.zhonghangxin.module.home.fragment.FreeZoneFaceFragment;
import com.mivatro.zhonghangxin.module.home.fragment.FreeZoneRecordFragment;
import com.mivatro.zhonghangxin.module.home.presenter.FreeZoneMorePresenter;
import com.mivatro.zhonghangxin.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class FreeZoneMoreActivity extends BaseActivity<FreeZoneMorePresenter>
        implements View.OnClickListener{

    private TabLayout mTabRecentFaceLayout;
    private ViewPager mRecentFacePager;

    private ImageView mBack;
    private List<Fragment> list;
    private String[] titles;
    private RecentFaceFragmentAdapter mAdapter;
    private ImageView mIvCourseSearch;
    private EditText mEtCourseName;

    @Override
    protected void bindingView() {
        setContentView(R.layout.activity_recent_face_more);
    }

    @Override
    protected FreeZoneMorePresenter initPresenter() {
        // No presenter is created, so nothing in this screen may call mPresenter.
        return null;
    }

    @Override
    protected void initView() {
        mIvCourseSearch = (ImageView) findViewById(R.id.iv_course_search);
        mEtCourseName = (EditText) findViewById(R.id.et_course_name);
        mIvCourseSearch.setOnClickListener(this);
        mBack = (ImageView) findViewById(R.id.iv_back);
        mTabRecentFaceLayout = (TabLayout) findViewById(R.id.tablayout_recent_face);
        mRecentFacePager = (ViewPager) findViewById(R.id.viewpager_recent_face);
        // The tab strip's first child is cast to LinearLayout so vertical dividers can be drawn
        // between tabs, inset by 25 pixels top and bottom.
        LinearLayout linearLayout = (LinearLayout) mTabRecentFaceLayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.shape_divider_vertical));
        linearLayout.setDividerPadding(25);
        list = new ArrayList<>();
        list.add(new FreeZoneAllFragment());
        list.add(new FreeZoneFaceFragment());
        list.add(new FreeZoneRecordFragment());
        titles = new String[]{"全部","面授","录播"};
        mAdapter = new RecentFaceFragmentAdapter(getSupportFragmentManager(),this, list, titles);
        mRecentFacePager.setAdapter(mAdapter);
        // With three pages the limit is 2, so once created, every fragment stays alive while the
        // user swipes.
        mRecentFacePager.setOffscreenPageLimit(list.size()-1);
        mRecentFacePager.setCurrentItem(3);
        // Called after setAdapter so the tabs are built from the pager's pages.
        mTabRecentFaceLayout.setupWithViewPager(mRecentFacePager);

    }

    @Override
    protected void initEventAndData() {
        mBack.setOnClickListener(this);

    }

    /**
     * Errors are not shown on this screen.
     */
    @Override
    public void showError(String msg) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_course_search:
                String courseName = mEtCourseName.getText().toString();
                // Empty text shows a toast and stays here. Any other text, including spaces only,
                // is sent as the coursName extra.
                if (TextUtils.isEmpty(courseName)){
                    ToastUtil.showToast("请输入课程名称");
                    return;
                }else {
                    startActivity(new Intent(this,CourseListActivity.class).putExtra("coursName",courseName));
                }
                break;
        }
    }
}
