/*
 * Builds the tax training home page: a carousel, a one-column recent-course list, two two-column
 * grids, a course search box and a member application entry. getTaxTrainInfo fetches the page with
 * the member id and token from Constants at start, on swipe-to-refresh, and in onResume whenever
 * Constants.isOnLine is false. The adapters are public fields, and setBannerData and stopRefrshing
 * are public methods for filling the page and ending the spinner. Member application needs a
 * login; without one the login screen opens instead.
 */
package com.mivatro.zhonghangxin.module.home.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mivatro.zhonghangxin.R;
import com.mivatro.zhonghangxin.app.Constants;
import com.mivatro.zhonghangxin.base.BaseActivity;
import com.mivatro.zhonghangxin.module.apply.activity.WebviewActivity;
import com.mivatro.zhonghangxin.module.home.adapter.FreeZoneAdapter;
import com.mivatro.zhonghangxin.module.home.adapter.LoginViewAdapter;
import com.mivatro.zhonghangxin.module.home.adapter.RecentFaceAdapter;
import com.mivatro.zhonghangxin.module.home.bean.TaxTrainBean;
import com.mivatro.zhonghangxin.module.home.presenter.FinanceTrainPresenter;
import com.mivatro.zhonghangxin.module.user.activity.LoginActivity;
import com.mivatro.zhonghangxin.utils.ToastUtil;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerClickListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 财税培训首页界面
 */

public class TaxTrainActivity extends BaseActivity<FinanceTrainPresenter> implements View.OnClickListener {

    private ImageView mIvBack;
    private TextView mRecentFaceMore;
    private TextView mFreezoneMore;
    private TextView mLoginViewMore;
    private LinearLayout mLayoutMember;//会员申请
    private ImageView mIvCourseSearch;
    private EditText mEtCourseName;
    private RecyclerView mRvRecentFace;
    private RecyclerView mRvFreeZone;
    private RecyclerView mRvLoginView;
    public RecentFaceAdapter mRecentFaceAdapter;//最近面授
    /**
     * Adapter for the two-column grid under the login-view heading.
     */
    public LoginViewAdapter mLoginViewAdapter;
    public FreeZoneAdapter mFreeZoneAdapter;//免费专区
    private Banner banner;
    private SwipeRefreshLayout mRefreshLayout;


    @Override
    protected void bindingView() {
        setContentView(R.layout.activity_finance_train);
    }

    @Override
    protected FinanceTrainPresenter initPresenter() {
        return new FinanceTrainPresenter(this);
    }

    @Override
    protected void initView() {
        mRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
        mRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorTheme));
        // The spinner is shown at once because initEventAndData starts a load; stopRefrshing
        // clears it.
        mRefreshLayout.setRefreshing(true);

        banner = (Banner) findViewById(R.id.banner_train);
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mRecentFaceMore = (TextView) findViewById(R.id.tv_recent_face_more);
        mFreezoneMore = (TextView) findViewById(R.id.tv_free_zone_more);
        mLoginViewMore = (TextView) findViewById(R.id.tv_login_view_more);
        mLayoutMember = (LinearLayout) findViewById(R.id.layout_member);
        mIvCourseSearch = (ImageView) findViewById(R.id.iv_course_search);
        mEtCourseName = (EditText) findViewById(R.id.et_course_name);
        mRvRecentFace = (RecyclerView) findViewById(R.id.rv_recent_face);
        mRvRecentFace.setLayoutManager(new LinearLayoutManager(this));
        mRvFreeZone = (RecyclerView) findViewById(R.id.rv_free_zone);
        // Span count 2 puts the free zone items two per row; the login-view grid below does the
        // same.
        mRvFreeZone.setLayoutManager(new GridLayoutManager(this, 2));
        mRvLoginView = (RecyclerView) findViewById(R.id.rv_login_view);
        mRvLoginView.setLayoutManager(new GridLayoutManager(this, 2));
        // Each adapter is stored in its public field in the same expression that attaches it.
        mRvRecentFace.setAdapter(mRecentFaceAdapter = new RecentFaceAdapter(this));
        mRvFreeZone.setAdapter(mFreeZoneAdapter = new FreeZoneAdapter(this));
        mRvLoginView.setAdapter(mLoginViewAdapter = new LoginViewAdapter(this));

        mIvBack.setOnClickListener(this);
        mRecentFaceMore.setOnClickListener(this);
        mFreezoneMore.setOnClickListener(this);
        mLoginViewMore.setOnClickListener(this);
        mLayoutMember.setOnClickListener(this);
        mIvCourseSearch.setOnClickListener(this);

    }

    @Override
    protected void initEventAndData() {
        // Initial load; the refresh listener below repeats the same call.
        mPresenter.getTaxTrainInfo(Constants.mMemberId, Constants.mToken);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.getTaxTrainInfo(Constants.mMemberId, Constants.mToken);
            }
        });
    }

    public void stopRefrshing() {
        // The check makes the call harmless when no refresh is in progress.
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Fills and starts the carousel. It collects image URLs in data order, styles the banner,
     * installs a Glide loader and wires clicks back to the same data list. An empty list gives a
     * banner with no images.
     */
    public void setBannerData(final List<TaxTrainBean.ResultBean.CarouselFigureListBean> data) {
        ArrayList<String> imgUrls = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            imgUrls.add(data.get(i).getImgurl());
        }
        banner.setBannerStyle(1);
        banner.setBannerAnimation(Transformer.Default);
        // Each image stays on screen for 4000 ms before the next one.
        banner.setDelayTime(4000);
        banner.setIndicatorGravity(80);

        banner.setImages(imgUrls);
        // The loader must be set before start(), since the banner uses it to draw each URL; images
        // are center-cropped with the default placeholder.
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                Glide.with(context).load(path)
                        .centerCrop()
                        .placeholder(R.mipmap.default_image)
                        .into(imageView);

            }
        });
        // Starting after images and loader are set; the click listener is attached afterwards.
        banner.start();
        banner.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void OnBannerClick(int position) {
                // The banner reports positions counting from 1, so a click on position 1 reads
                // data.get(0). A click opens WebviewActivity with that item's link and title only
                // when its URL is neither empty nor null.
                if (!"".equals(data.get(position - 1).getUrl()) && data.get(position - 1).getUrl() != null) {
                    startActivity(new Intent(TaxTrainActivity.this, WebviewActivity.class)
                            .putExtra("link", data.get(position - 1).getUrl())
                            .putExtra("title", data.get(position - 1).getTitle()));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_recent_face_more:
                startActivity(new Intent(this, RecentFaceMoreActivity.class));
                break;
            case R.id.tv_free_zone_more:
                startActivity(new Intent(this, FreeZoneMoreActivity.class));
                break;
            case R.id.tv_login_view_more:
                startActivity(new Intent(this, LoginViewMoreActivity.class));
                break;
            case R.id.iv_course_search:
                // TextUtils.isEmpty treats both null and "" as empty, so a blank field only shows
                // the prompt.
                String courseName = mEtCourseName.getText().toString();
                if (TextUtils.isEmpty(courseName)) {
                    ToastUtil.showToast("请输入课程名称");
                } else {
                    // The extra key is spelled "coursName", and CourseListActivity must read the
                    // same key.
                    startActivity(new Intent(this, CourseListActivity.class)
                            .putExtra("coursName", courseName));
                }
                break;
            case R.id.layout_member:
                // Without a login the user gets a prompt and the login screen instead of the
                // member application.
                if (!Constants.hasLoggedIn()){
                    ToastUtil.showToast("请先登录");
                    startActivity(new Intent(this, LoginActivity.class));
                }else {
                    startActivity(new Intent(this, MemberApplyActivity.class));
                }
                break;
        }
    }

    @Override
    public void showError(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs on each return to this screen, so while isOnLine is false the page is
        // fetched again every time it reappears.
        if (!Constants.isOnLine){
            mPresenter.getTaxTrainInfo(Constants.mMemberId, Constants.mToken);
        }
    }
}
