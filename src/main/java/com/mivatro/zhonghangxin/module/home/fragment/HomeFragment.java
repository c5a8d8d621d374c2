/*
 * Builds a home screen from four parts: an image banner, a three-column grid of six function
 * shortcuts, a paged free-course carousel and a finance headline list. Data comes from
 * HomePresenter.getHomeInfo with Constants.mToken and Constants.mMemberId. It is requested on
 * setup, on pull-to-refresh, and on resume while Constants.isOnLine is false. setBannerData,
 * stopRefrshing and the two public adapters are the ways back into the screen. The carousel is
 * driven by a background HandlerThread that waits 4000 ms per message, posts a one-page step to
 * the main thread and re-queues itself while the shared isRunning flag is true. setGallery must
 * run before onStop or onResume touch mViewHandler.
 */
package com.mivatro.zhonghangxin.module.home.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mivatro.zhonghangxin.R;
import com.mivatro.zhonghangxin.app.Constants;
import com.mivatro.zhonghangxin.base.BaseFragment;
import com.mivatro.zhonghangxin.module.apply.activity.WebviewActivity;
import com.mivatro.zhonghangxin.module.home.activity.ACloudActivity;
import com.mivatro.zhonghangxin.module.home.activity.FinanceTaxServiceActivity;
import com.mivatro.zhonghangxin.module.home.activity.OfflineSignActivity;
import com.mivatro.zhonghangxin.module.home.activity.RecentFaceMoreActivity;
import com.mivatro.zhonghangxin.module.home.activity.TaxInfomationListActivity;
import com.mivatro.zhonghangxin.module.home.activity.TaxTrainActivity;
import com.mivatro.zhonghangxin.module.home.adapter.FinanceListAdapter;
import com.mivatro.zhonghangxin.module.home.adapter.FreeCurriculumAdapter;
import com.mivatro.zhonghangxin.module.home.adapter.FunctionalCategoryAdapter;
import com.mivatro.zhonghangxin.module.home.bean.HomeBean;
import com.mivatro.zhonghangxin.module.home.listener.OnFunctionCategoryClickListener;
import com.mivatro.zhonghangxin.module.home.presenter.HomePresenter;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerClickListener;
import com.youth.banner.loader.ImageLoader;
import com.zhy.magicviewpager.transformer.ScaleInTransformer;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment<HomePresenter> implements View.OnClickListener {
    private View view;
    private SwipeRefreshLayout mRefreshLayout;
    private RecyclerView mRvType;
    private Banner banner;
    private RecyclerView mRvFinanceheadline;
    private ViewPager mFreeCurriculumPager;
    /**
     * Created without a looper, so it posts to the thread that constructs the fragment; the
     * carousel uses it to run page changes there instead of on the HandlerThread.
     */
    private Handler mHandler = new Handler();
    /**
     * Carousel switch shared by both threads: dragging, idle, onStop and onResume write it on the
     * main thread, and the background handler reads it before each step and each re-queue.
     */
    private boolean isRunning = true;
    /**
     * Parallel to title: index i gives the icon and label of shortcut i, and the switch in
     * initEventAndData opens a screen by that same index, so reordering one array means reordering
     * the other and the switch.
     */
    private int[] icon = new int[]{R.mipmap.icon_tax_home, R.mipmap.icon_finance_trainning_home,
            R.mipmap.icon_finance_headlines_home, R.mipmap.icon_online_home,
            R.mipmap.icon_offline_home, R.mipmap.icon_more_home};
    private String[] title = new String[]{"金税服务", "财税培训", "财税头条", "在线客服", "线下签到", "更多"};
    private TextView mFinanceHeadlineMore;
    /**
     * Background looper for the carousel wait, started in setGallery and quit in onDestroy.
     */
    private HandlerThread thread;
    /**
     * Both adapters are public and created in initView, so code outside the fragment can reach
     * them to load data.
     */
    public FreeCurriculumAdapter mFreeCurriculumAdapter;
    public FinanceListAdapter mFinanceListAdapter;
    /**
     * Bound to the HandlerThread's looper; each message 0 it handles is one carousel cycle.
     */
    private Handler mViewHandler;
    private FunctionalCategoryAdapter mCategoryAdapter;

    @Override
    protected HomePresenter initPresenter() {
        return new HomePresenter(this);
    }

    @Override
    protected View bindingView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_home, container, false);
        return view;
    }

    @Override
    protected void initView() {
        // The colour strip is shown only on API 21 and up, the same versions on which
        // onHiddenChanged recolours the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view.findViewById(R.id.ll_colortheme).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.ll_colortheme).setVisibility(View.GONE);
        }
        mRefreshLayout = getView().findViewById(R.id.refresh_layout);
        //设置刷新时动画的颜色，最多可设置4种
        mRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorTheme));
        //设置第一次进界面便是刷新时间
        mRefreshLayout.setRefreshing(true);
        banner = getView().findViewById(R.id.banner_home);
        mRvType = getView().findViewById(R.id.rv_home_type);
        mRvFinanceheadline = getView().findViewById(R.id.rv_home_finance_headline);
        // Three columns lay the six shortcuts out as two rows of three.
        mRvType.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mCategoryAdapter = new FunctionalCategoryAdapter(getActivity(), icon, title);
        mRvType.setAdapter(mCategoryAdapter);

        mFreeCurriculumPager = getView().findViewById(R.id.viewpager_free_curriculum);
        // Keeps three pages built on each side of the current one and leaves a 20 px gap between
        // pages.
        mFreeCurriculumPager.setOffscreenPageLimit(3);
        mFreeCurriculumPager.setPageMargin(20);
        mFreeCurriculumPager.setPageTransformer(true, new ScaleInTransformer());
        mFreeCurriculumAdapter = new FreeCurriculumAdapter(getActivity());
        mFreeCurriculumPager.setAdapter(mFreeCurriculumAdapter);
        // Starts in the middle of the adapter's Integer.MAX_VALUE pages so the pager can be swiped
        // left as well as right. The auto-advance adds 1 from here.
        mFreeCurriculumPager.setCurrentItem(Integer.MAX_VALUE / 2);
        mFinanceHeadlineMore = getView().findViewById(R.id.tv_home_finance_headline_more);

        mRvFinanceheadline.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvFinanceheadline.setAdapter(mFinanceListAdapter = new FinanceListAdapter(getActivity()));
        mFinanceHeadlineMore.setOnClickListener(this);
        // Looked up through the activity's views rather than this fragment's view; the tap passes
        // currentItem = 2 to RecentFaceMoreActivity.
        getActivity().findViewById(R.id.tv_home_free_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), RecentFaceMoreActivity.class).putExtra("currentItem", 2));
            }
        });
    }

    @Override
    protected void initEventAndData() {
        // First load; the refresh listener and onResume repeat the same call, and the spinner
        // started in initView keeps going until stopRefrshing is called.
        mPresenter.getHomeInfo(Constants.mToken, Constants.mMemberId);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.getHomeInfo(Constants.mToken, Constants.mMemberId);
            }
        });

        mCategoryAdapter.setOnFunctionCategoryClickListener(new OnFunctionCategoryClickListener() {
            @Override
            public void onFunctionCategoryClickListener(int position) {
                // Positions follow the icon and title order; position 5, the last shortcut, opens
                // ACloudActivity, and any other value does nothing.
                switch (position) {
                    case 0:
                        startActivity(new Intent(getActivity(), FinanceTaxServiceActivity.class));
                        //去金税服务
                        break;
                    case 1:
                        startActivity(new Intent(getActivity(), TaxTrainActivity.class));
                        //去财税培训
                        break;
                    case 2:
                        startActivity(new Intent(getActivity(), TaxInfomationListActivity.class));
                        //去财税头条
                        break;
                    case 3:
                        // Opens a fixed web chat page in WebviewActivity, passing link and title
                        // extras the same way the banner click does.
                        startActivity(new Intent(getActivity(), WebviewActivity.class).putExtra
                                ("link","http://www.sobot" +
                                ".com/chat/h5/index.html?sysNum=YOUR_SOBOT_SYS_NUM&source=1")
                                .putExtra("title",
                                "在线客服"));
                        //去在线客服
                        break;
                    case 4:
                        startActivity(new Intent(getActivity(), OfflineSignActivity.class));
                        //去线下签到
                        break;
                    case 5:
                        startActivity(new Intent(getActivity(), ACloudActivity.class));
                        break;
                }
            }
        });
        //轮播课程
        setGallery();
    }

    /**
     * Empty, so presenter errors change nothing on this screen.
     */
    @Override
    public void showError(String msg) {

    }


    //停止刷新
    public void stopRefrshing() {
        // Only clears a refresh in progress; a call while idle does nothing.
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }

    }

    /**
     * Static, so one list is shared by every HomeFragment instance and lives as long as the class.
     */
    private static List<HomeBean.ResultBean.FreeCourseRecordingBean> list = new ArrayList<>();

    /**
     * 轮播逻辑
     **/
    private void setGallery() {

        // Each setGallery call starts a new thread; the only call is from initEventAndData.
        thread = new HandlerThread("MyHandlerThread");
        thread.start();
        mViewHandler = new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                try {
                    // The wait runs inside the handler on the background looper, so removeMessages
                    // cannot cut it short; only the isRunning checks after it stop the cycle.
                    Thread.sleep(4000);
                    // A drag or onStop during the wait clears isRunning; then no step is posted.
                    if (isRunning) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Runs on the main thread through mHandler and steps from whatever
                                // page is current, so a manual swipe shifts where the next step
                                // lands.
                                mFreeCurriculumPager.setCurrentItem(mFreeCurriculumPager.getCurrentItem() + 1);
                            }
                        });
                    }
                } catch (InterruptedException e) {
                    // An interrupted wait posts no step, but the chain still re-queues below while
                    // isRunning is true.
                    e.printStackTrace();
                }
                if (isRunning) {
                    // Sent with no delay because the next 4000 ms wait happens at the start of
                    // handleMessage.
                    mViewHandler.sendEmptyMessage(0);
                }
            }
        };
        mFreeCurriculumPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Dragging pauses the carousel and drops the queued message. Going idle restarts
                // a paused carousel, with the next step 4000 ms later; an automatic step also
                // ends idle, while the running chain already has its next message.
                switch (state) {
                    case ViewPager.SCROLL_STATE_IDLE:
                        if (!isRunning) {
                            isRunning = true;
                            // This message arrives after 4000 ms and handleMessage then waits
                            // another 4000 ms, so the first step after a drag lands about 8 s
                            // after the pager goes idle.
                            mViewHandler.sendEmptyMessageDelayed(0, 4000);
                        }
                        break;
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        isRunning = false;
                        // Drops only messages still queued; a cycle already inside its wait is
                        // stopped by the isRunning check instead.
                        mViewHandler.removeMessages(0);
                        break;
                }
            }
        });

    }

    /**
     * 轮播用
     **/
    public void setBannerData(final List<HomeBean.ResultBean.CarouselFigureListBean> data) {
        // Urls are collected in data order, so banner index and data index line up for the click
        // handler; an empty list gives no images.
        ArrayList<String> imgUrls = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            imgUrls.add(data.get(i).getImgurl());
        }
        banner.setBannerStyle(1);
        banner.setBannerAnimation(Transformer.Default);
        banner.setIndicatorGravity(6);
        banner.setImages(imgUrls);
        // Banner pages turn every 4000 ms, the same interval as the course carousel.
        banner.setDelayTime(4000);
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // Each url loads center-cropped, with default_image shown until it arrives.
                Glide.with(context).load(path).centerCrop()
                        .placeholder(R.mipmap.default_image).into(imageView);
            }
        });
        banner.start();
        banner.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void OnBannerClick(int position) {
                // The click position is treated as 1-based, hence position - 1. Entries whose url is
                // null or empty do nothing when tapped.
                if (!"".equals(data.get(position - 1).getUrl()) && null != data.get(position - 1).getUrl()) {
                    startActivity(new Intent(getActivity(), WebviewActivity.class).putExtra("link", data.get(position - 1).getUrl())
                            .putExtra("title", data.get(position - 1).getTitle()));
                }
            }
        });

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs when this fragment is shown again after being hidden, restoring a visible,
        // non-fullscreen status bar in the theme colour on API 21 and up.
        if (!hidden) {
            //5.0及以上修改状态栏
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                //修改状态栏颜色
                Window window = getActivity().getWindow();
                //取消设置透明状态栏,使 ContentView 内容不再覆盖状态栏
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                //取消全屏设置
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                window.setStatusBarColor(getResources().getColor(R.color.colorTheme));
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the chain: queued messages are removed, and a cycle in the middle of its wait
        // posts nothing and does not re-queue.
        isRunning = false;
        mViewHandler.removeMessages(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        isRunning = true;
        // Starts a cycle at once, so the first automatic step comes about 4000 ms after resume.
        mViewHandler.sendEmptyMessage(0);
        // While Constants.isOnLine is false, the home data is requested again on every resume.
        if (!Constants.isOnLine) {
            mPresenter.getHomeInfo(Constants.mToken, Constants.mMemberId);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the background looper; messages still queued are not handled.
        thread.quit();
    }

    @Override
    public void onClick(View v) {
        // Only the finance-headline "more" view is registered with this listener, in initView; any
        // other id falls through to default.
        switch (v.getId()) {
            case R.id.tv_home_finance_headline_more:
                //更多财务头条
                startActivity(new Intent(getActivity(), TaxInfomationListActivity.class));
                break;
            default:
                break;
        }
    }
}
