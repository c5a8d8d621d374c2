/*
 * Course screen with a search box and a three-tab pager of fragments (all, face-to-face,
 * recorded). Clicks on the search and back icons both go through this activity's onClick. The
 * search listener is attached in initView and the back listener in initEventAndData. A non-empty
 * search opens CourseListActivity with the typed name; an empty one only shows a toast.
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
import com.mivatro.zhonghangxin.module.home.fragment.LoginViewAllFragment;
import com.mivatro.zhonghangxin.module.home.fragment.LoginViewFaceFragment;
import com.mivatro.zhonghangxin.module.home.fragment.LoginViewRecordedFragment;
import com.mivatro.zhonghangxin.module.home.presenter.LoginViewMorePresenter;
import com.mivatro.zhonghangxin.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class LoginViewMoreActivity extends BaseActivity<LoginViewMorePresenter> implements View.OnClickListener {
    private ImageView mBack;
    private EditText mEtCourseName;
    private ImageView mIvCourseSearch;

    private TabLayout mTabRecentFaceLayout;
    private ViewPager mRecentFacePager;
    private RecentFaceFragmentAdapter mAdapter;
    /**
     * Pages for the pager; titles holds the label for each page at the same index.
     */
    private List<Fragment> list;
    private String[] titles;
    @Override
    protected void bindingView() {
        setContentView(R.layout.activity_recent_face_more);

    }

    @Override
    protected LoginViewMorePresenter initPresenter() {
        return new LoginViewMorePresenter(this);
    }

    @Override
    protected void initView() {
        mIvCourseSearch = (ImageView) findViewById(R.id.iv_course_search);
        mEtCourseName = (EditText) findViewById(R.id.et_course_name);
        mIvCourseSearch.setOnClickListener(this);
        mBack = (ImageView) findViewById(R.id.iv_back);
        mTabRecentFaceLayout = (TabLayout) findViewById(R.id.tablayout_recent_face);
        mRecentFacePager = (ViewPager) findViewById(R.id.viewpager_recent_face);

        // The TabLayout's first child is the strip that holds the tab views. Vertical dividers are
        // added between tabs, inset 25 pixels at each end.
        LinearLayout linearLayout = (LinearLayout) mTabRecentFaceLayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.shape_divider_vertical));
        linearLayout.setDividerPadding(25);

        list = new ArrayList<>();
        list.add(new LoginViewAllFragment());
        list.add(new LoginViewFaceFragment());
        list.add(new LoginViewRecordedFragment());
        titles = new String[]{"全部", "面授", "录播"};
        mAdapter = new RecentFaceFragmentAdapter(getSupportFragmentManager(), this, list, titles);
        mRecentFacePager.setAdapter(mAdapter);
        // size minus one is 2, so with three pages every fragment stays loaded when the user
        // swipes between tabs.
        mRecentFacePager.setOffscreenPageLimit(list.size() - 1);
        // Opens on index 2, the third page, labelled "录播".
        mRecentFacePager.setCurrentItem(2);
        // Called after the pager has its adapter, so the tabs are created from that adapter's
        // pages.
        mTabRecentFaceLayout.setupWithViewPager(mRecentFacePager);
    }

    @Override
    protected void initEventAndData() {
        mBack.setOnClickListener(this);
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_course_search:
                String courseName = mEtCourseName.getText().toString();
                // An empty box shows a prompt toast and returns without opening the list.
                if (TextUtils.isEmpty(courseName)) {
                    ToastUtil.showToast("请输入课程名称");
                    return;
                }
                // The extra key is "coursName" exactly as spelled; CourseListActivity must read
                // the same string.
                startActivity(new Intent(this, CourseListActivity.class).putExtra("coursName", courseName));
                break;
        }
    }
}
