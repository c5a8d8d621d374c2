/*
 * Shows a finance service screen with an auto-playing banner of three local images and an
 * ExpandableListView filled by MyEdlvAdapter. initView turns the refresh indicator on.
 * initEventAndData sets up the banner and the list, expands every group and then turns the
 * indicator off, and a later swipe only turns it off again. Group clicks are consumed, so groups
 * never collapse. Banner taps and showError do nothing.
 */
package com.mivatro.zhonghangxin.module.home.activity;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.mivatro.zhonghangxin.R;
import com.mivatro.zhonghangxin.base.BaseActivity;
import com.mivatro.zhonghangxin.module.home.adapter.MyEdlvAdapter;
import com.mivatro.zhonghangxin.module.home.presenter.FinanceServicePresenter;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerClickListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FinanceServiceActivity extends BaseActivity<FinanceServicePresenter> {

    /**
     * Serves only as an indicator; no data is reloaded when it fires.
     */
    private SwipeRefreshLayout mRefreshLayout;
    private ExpandableListView mFinanceService;
    private Banner banner;
    /**
     * Supplies both the groups and their children; its group count decides how many groups are
     * expanded.
     */
    private MyEdlvAdapter myEdlvAdapter;

    private Map<String, List<String>> dataset = new HashMap<>();

    @Override
    protected void bindingView() {
        DataBindingUtil.setContentView(this, R.layout.activity_finance_service);
    }

    @Override
    protected FinanceServicePresenter initPresenter() {
        return new FinanceServicePresenter(this);
    }

    @Override
    protected void initView() {
        mRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
        mRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorTheme));
        // The indicator is on from the start. The content is local, so initEventAndData and the
        // swipe listener turn it off with stopRefrshing.
        mRefreshLayout.setRefreshing(true);

        mFinanceService = (ExpandableListView) findViewById(R.id.edlv_finance_service);
        banner = (Banner) findViewById(R.id.banner_finance_service);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void initEventAndData() {
        setBannerData();
        myEdlvAdapter = new MyEdlvAdapter(this);
        mFinanceService.setAdapter(myEdlvAdapter);


        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe reloads nothing and only hides the indicator it just showed.
                stopRefrshing();
            }
        });


        // Runs after setAdapter, since it expands the groups the adapter reports.
        initExpandleListView();
        stopRefrshing();
    }

    /**
     * Expands groups 0 to getGroupCount() minus 1 as counted at this moment. With 3 groups it
     * expands 0, 1 and 2, and groups added to the adapter later would stay collapsed.
     */
    private void initExpandleListView() {
        for (int i = 0; i < myEdlvAdapter.getGroupCount(); i++) {
            mFinanceService.expandGroup(i);
        }
        // 分组始终展开，拦截分组点击
        mFinanceService.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true marks the click as handled, so ExpandableListView skips its own
                // expand and collapse toggle.
                return true;
            }
        });
    }

    private void setBannerData() {

        int[] img = {R.mipmap.home_img_banner, R.mipmap.home_img_banner, R.mipmap.home_img_banner};
        ArrayList<Integer> imgUrls = new ArrayList<>();
        imgUrls.add(R.mipmap.home_img_banner);
        imgUrls.add(R.mipmap.home_img_banner);
        imgUrls.add(R.mipmap.home_img_banner);
        banner.setBannerStyle(1);
        banner.setBannerAnimation(Transformer.Default);
        banner.setIndicatorGravity(6);
        // The list holds drawable resource ids as Integer, and each one reaches displayImage as
        // path.
        banner.setImages(imgUrls);
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // Glide loads the resource id, scales and crops it to fill the view, and shows
                // not_found until the image is ready.
                Glide.with(context).load(path).centerCrop().placeholder(R.mipmap.not_found).into(imageView);
            }
        });
        // Comes after setImages and setImageLoader, which supply the pages and how each one is
        // drawn.
        banner.start();
        banner.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void OnBannerClick(int position) {

            }
        });
    }

    /**
     * Checks isRefreshing first, so calling it when the indicator is already off changes nothing.
     */
    public void stopRefrshing() {
        if (mRefreshLayout.isRefreshing())
            mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showError(String msg) {

    }
}
