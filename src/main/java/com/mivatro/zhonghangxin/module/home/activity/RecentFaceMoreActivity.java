/*
 * Hosts a three-tab course browser (all, face-to-face, recorded) in a ViewPager tied to a
 * TabLayout, plus a search box. initView builds the fragment list and the matching titles, hands
 * both to the adapter, selects the starting page from the intent and links the tabs to the pager.
 * The search button opens CourseListActivity with the typed name under the extra key coursName.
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
import com.mivatro.zhonghangxin.base.SimpleActivity;
import com.mivatro.zhonghangxin.module.home.adapter.RecentFaceFragmentAdapter;
import com.mivatro.zhonghangxin.module.home.fragment.RecentFaceAllFragment;
import com.mivatro.zhonghangxin.module.home.fragment.RecentFaceFragment;
import com.mivatro.zhonghangxin.module.home.fragment.RecentRecordedFragment;
import com.mivatro.zhonghangxin.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class RecentFaceMoreActivity extends SimpleActivity implements View.OnClickListener {

	private TabLayout mTabRecentFaceLayout;
	private ViewPager mRecentFacePager;
	private RecentFaceFragmentAdapter mAdapter;
	private List<Fragment> list;
	private String[] titles;
	private ImageView mIvCourseSearch;
	private EditText mEtCourseName;
	private ImageView mBack;

	@Override
	protected void initView() {

		mIvCourseSearch = (ImageView) findViewById(R.id.iv_course_search);
		mEtCourseName = (EditText) findViewById(R.id.et_course_name);

		mIvCourseSearch.setOnClickListener(this);

		mBack = (ImageView) findViewById(R.id.iv_back);
		mBack.setOnClickListener(this);

		mTabRecentFaceLayout = (TabLayout) findViewById(R.id.tablayout_recent_face);
		mRecentFacePager = (ViewPager) findViewById(R.id.viewpager_recent_face);

		// Child 0 of the TabLayout is taken as the LinearLayout holding the tabs, so dividers can
		// be drawn between them. The padding of 25 is in pixels and trims each divider at top and
		// bottom.
		LinearLayout linearLayout = ((LinearLayout) mTabRecentFaceLayout.getChildAt(0));
		linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
		linearLayout.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.shape_divider_vertical));
		linearLayout.setDividerPadding(25);

		list = new ArrayList<>();
		list.add(new RecentFaceAllFragment());
		list.add(new RecentFaceFragment());
		list.add(new RecentRecordedFragment());

		titles = new String[]{"全部", "面授", "录播"};

		mAdapter = new RecentFaceFragmentAdapter(getSupportFragmentManager(), this, list, titles);
		mRecentFacePager.setAdapter(mAdapter);
		// With three pages the limit is 2, so all three pages stay created whichever tab is shown.
		mRecentFacePager.setOffscreenPageLimit(list.size() - 1);
		// Opens on the extra currentItem (HomeFragment passes 2, 录播); index 1, 面授, is the
		// default. The titles array must stay in the same order as the fragment list.
		mRecentFacePager.setCurrentItem(getIntent().getIntExtra("currentItem", 1));
		// Called after the adapter and the current item are set, so the tabs are built for the
		// filled pager and the selected tab matches the starting page.
		mTabRecentFaceLayout.setupWithViewPager(mRecentFacePager);
	}

	@Override
	protected void initEventAndData() {

	}

	@Override
	public void onReNetRefreshData() {

	}

	@Override
	protected void bindingView() {
		setContentView(R.layout.activity_recent_face_more);
	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {
			case R.id.iv_back:
				finish();
				break;
			case R.id.iv_course_search:

				String courseName = mEtCourseName.getText().toString();
				// Only an empty field is rejected; text made only of spaces passes this check and
				// is sent exactly as typed.
				if (TextUtils.isEmpty(courseName)) {
					ToastUtil.showToast("请输入课程名称");
				} else {
					startActivity(new Intent(this, CourseListActivity.class).putExtra("coursName", courseName));
				}
				break;
		}
	}
}
