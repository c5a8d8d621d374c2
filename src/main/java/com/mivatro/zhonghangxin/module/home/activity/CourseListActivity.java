/*
 * Shows a paged list of courses whose name matches one taken from the launching intent, loading
 * each page through CourseSearchPresenter. Pull-to-refresh resets to page 1 and passes true, while
 * load-more moves to the next page and passes false. The refresh() call at the end of setup starts
 * the first load through the same path as a pull.
 */
package com.mivatro.zhonghangxin.module.home.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mivatro.zhonghangxin.R;
import com.mivatro.zhonghangxin.app.Constants;
import com.mivatro.zhonghangxin.base.BaseActivity;
import com.mivatro.zhonghangxin.module.home.adapter.RecentFaceMoreAdapter;
import com.mivatro.zhonghangxin.module.home.presenter.CourseSearchPresenter;
import com.mivatro.zhonghangxin.utils.ToastUtil;
import com.mivatro.zhonghangxin.view.dialog.LoadingDialog;

public class CourseListActivity extends BaseActivity<CourseSearchPresenter> {
    /**
     * One-based page counter shared by both loading callbacks.
     */
    private int pageNo = 1;
    /**
     * Every request asks for 10 items.
     */
    private static final int pageSize = 10;
    // 课程名称
    private String courseName;
    /**
     * Extra key read in initView; a caller must use this constant, spelled "coursName".
     */
    public static final String COURSE_NAME = "coursName";

    public XRecyclerView mXrv;
    public RecentFaceMoreAdapter mAdapter;
    public LinearLayout mLlNoData;
    public LoadingDialog mLoading;

    @Override
    protected void bindingView() {
        setContentView(R.layout.activity_course_list);
    }

    @Override
    protected CourseSearchPresenter initPresenter() {
        return new CourseSearchPresenter(this);
    }

    @Override
    protected void initView() {
        // Without the extra, courseName stays null and is passed to the presenter as is.
        if (getIntent() != null)
            courseName = getIntent().getStringExtra(COURSE_NAME);
        mLlNoData = (LinearLayout) findViewById(R.id.ll_no_data);
        mLoading = new LoadingDialog(this, "正在搜索课程...");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initEventAndData() {
        mXrv = (XRecyclerView) findViewById(R.id.xrv);
        mAdapter = new RecentFaceMoreAdapter(this);
        mXrv.setAdapter(mAdapter);
        mXrv.setLayoutManager(new LinearLayoutManager(this));
        mXrv.setPullRefreshEnabled(true);
        mXrv.setLoadingMoreEnabled(true);
        mXrv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageNo = 1;
                mPresenter.getCourseSearchInfo(Constants.mToken, Constants.mMemberId, pageNo, pageSize, courseName, true);
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request, so the first load-more after a refresh asks for
                // page 2.
                pageNo++;
                mPresenter.getCourseSearchInfo(Constants.mToken, Constants.mMemberId, pageNo, pageSize, courseName, false);
            }
        });
        // Triggers onRefresh, so it must follow setLoadingListener; the first page then loads with
        // pageNo 1.
        mXrv.refresh();
    }

    @Override
    public void showError(String msg) {
        ToastUtil.showToast(msg);
    }
}
