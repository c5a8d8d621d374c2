/*
 * Robolectric tests for MainActivity's tabs and for keeping the login across restarts. Each test
 * first calls StandIn.reset(), and tearDown destroys the activities StandIn started. Tabs are
 * found by the fragment tags tab0 to tab3, so the assertions expect each tab fragment to be added
 * under that tag and the others hidden rather than replaced. Asynchronous work is awaited with
 * StandIn.waitFor before asserting.
 */
package com.mivatro.zhonghangxin;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivatro.zhonghangxin.app.Application;
import com.mivatro.zhonghangxin.app.Constants;
import com.mivatro.zhonghangxin.module.apply.event.startFragmentEvent;
import com.mivatro.zhonghangxin.module.home.activity.FinanceServiceActivity;
import com.mivatro.zhonghangxin.module.home.fragment.HomeFragment;
import com.mivatro.zhonghangxin.module.notice.fragment.NoticeFragment;
import com.mivatro.zhonghangxin.module.product.event.JumpProductFragemnetEvent;
import com.mivatro.zhonghangxin.module.product.fragment.ProductFragment;
import com.mivatro.zhonghangxin.utils.SPUtil;
import com.mivatro.zhonghangxin.utils.UserInfoUtil;
import com.youth.banner.Banner;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import com.mivatro.zhonghangxin.StandIn;

/**
 * A1 启动首页、底部 tab 的事件切换，以及登录在重启后保留、退出后清除
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        StandIn.reset();
    }

    @After
    public void tearDown() {
        StandIn.destroyStarted();
    }

    private Fragment tab(MainActivity activity, int index) {
        // Returns null for a tab that has not been created yet, which the tests use to check lazy
        // creation.
        return activity.getSupportFragmentManager().findFragmentByTag("tab" + index);
    }

    //免费课程轮播里已经建好的页面显示的课程名
    private Set<String> courseNames(ViewPager pager) {
        Set<String> names = new HashSet<>();
        // Only pages already attached as children are read, so pages the adapter has not built are
        // not counted.
        for (int i = 0; i < pager.getChildCount(); i++) {
            TextView tv = pager.getChildAt(i).findViewById(R.id.tv_free_currilum);
            // Empty texts are skipped so that unbound pages do not count, and the set drops
            // duplicate names.
            if (tv != null && tv.getText().length() > 0) {
                names.add(tv.getText().toString());
            }
        }
        return names;
    }

    @Test
    public void startShowsHomeTabWithServerData() {
        MainActivity activity = StandIn.start(MainActivity.class, null);
        HomeFragment home = (HomeFragment) tab(activity, 0);
        // The first child of the Banner view is its ViewPager, which is read here to count the
        // images.
        ViewPager bannerPager = (ViewPager) ((ViewGroup) activity.findViewById(R.id.banner_home)).getChildAt(0);
        ViewPager courses = activity.findViewById(R.id.viewpager_free_curriculum);
        RecyclerView headlines = activity.findViewById(R.id.rv_home_finance_headline);
        // Waits for all three lists: more than one headline item, a banner adapter, and at least
        // two distinct course names.
        assertTrue(StandIn.waitFor(() -> home.mFinanceListAdapter.getItemCount() > 1
                && bannerPager.getAdapter() != null && courseNames(courses).size() > 1));
        //首页 tab 选中且显示，其他 tab 还没建
        assertTrue(activity.findViewById(R.id.tv_tab_home).isSelected());
        assertTrue(home.isVisible());
        // Tab 2 is the product tab, which is not created until it is selected.
        assertNull(tab(activity, 2));
        //三张首页轮播图、五条头条
        assertEquals(3, bannerPager.getAdapter().getCount());
        assertTrue(activity.findViewById(R.id.banner_home) instanceof Banner);
        assertEquals(5, headlines.getAdapter().getItemCount());
        // The item text is checked separately because binding can lag behind the adapter count.
        assertTrue(StandIn.waitFor(() -> StandIn.text(headlines).contains("增值税税率调整解读")));
    }

    @Test
    public void eventsSelectProductAndNoticeTabs() {
        MainActivity activity = StandIn.start(MainActivity.class, null);
        // The event alone switches tabs: the product tab is created on first use, and the home tab
        // is hidden, not removed.
        EventBus.getDefault().post(new JumpProductFragemnetEvent());
        StandIn.waitFor(() -> tab(activity, 2) != null && tab(activity, 2).isVisible());
        assertTrue(tab(activity, 2) instanceof ProductFragment);
        assertTrue(tab(activity, 2).isVisible());
        assertTrue(tab(activity, 0).isHidden());
        assertTrue(activity.findViewById(R.id.tv_tab_product).isSelected());
        assertFalse(activity.findViewById(R.id.tv_tab_home).isSelected());

        EventBus.getDefault().post(new startFragmentEvent());
        StandIn.waitFor(() -> tab(activity, 3) != null && tab(activity, 3).isVisible());
        assertTrue(tab(activity, 3) instanceof NoticeFragment);
        assertTrue(tab(activity, 2).isHidden());
        assertTrue(activity.findViewById(R.id.tv_tab_notice).isSelected());

        //回到首页：同一个 fragment 重新显示，不重建
        Fragment home = tab(activity, 0);
        // Clicking home must show the same fragment instance saved above, which is checked by
        // reference.
        activity.findViewById(R.id.tv_tab_home).performClick();
        StandIn.waitFor(() -> home.isVisible());
        assertTrue(home == tab(activity, 0) && home.isVisible() && tab(activity, 3).isHidden());
    }

    //模拟重启：清空内存里的登录信息，再走一遍 Application.onCreate
    private void restart() {
        // Clears the in-memory login so that only what onCreate reloads from storage remains.
        Constants.mToken = null;
        Constants.mMemberId = null;
        Constants.mMobile = null;
        ((Application) RuntimeEnvironment.getApplication()).onCreate();
    }

    @Test
    public void loginSurvivesRestartAndEndsAtLogout() {
        // Logs in through StandIn with a known number; the returned token is compared after the
        // restart.
        String token = StandIn.login("13800000003", "123456").getResult().getToken();
        restart();
        assertTrue(Constants.hasLoggedIn());
        assertEquals(token, Constants.mToken);
        assertEquals("1003", Constants.mMemberId);
        assertEquals("13800000003", Constants.mMobile);

        //退出登录：清空保存的用户并关闭打开的页面，重启后也不再登录
        FinanceServiceActivity open = Robolectric.buildActivity(FinanceServiceActivity.class).setup().get();
        // clearUserInfo must both clear the stored value under key sp and finish open activities,
        // which isFinishing checks here.
        UserInfoUtil.clearUserInfo();
        assertFalse(Constants.hasLoggedIn());
        assertTrue(open.isFinishing());
        assertEquals("", SPUtil.getString("sp", ""));
        // A second restart proves the logout was persisted, not just cleared in memory.
        restart();
        assertFalse(Constants.hasLoggedIn());
        assertNull(Constants.mToken);
        assertNull(Constants.mMemberId);
    }
}
