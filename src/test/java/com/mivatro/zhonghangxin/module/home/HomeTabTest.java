/*
 * Robolectric tests that drive the home tab of MainActivity, the "more" page (ACloudActivity), the
 * enterprise card entry and the cloud-invoice menu through their views. Each test launches screens
 * with StandIn.start, taps by visible text or by row with StandIn.tap and StandIn.tapRow, and uses
 * StandIn.next to take the intent that a given screen was started with, so it can check extras.
 * setUp resets to a logged-out state, and tearDown destroys every started activity so one test's
 * screens do not carry into the next. The qualifier gives a 1600dp-tall screen for every test
 * here.
 */
package com.mivatro.zhonghangxin.module.home;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.mivatro.zhonghangxin.MainActivity;
import com.mivatro.zhonghangxin.R;
import com.mivatro.zhonghangxin.StandIn;
import com.mivatro.zhonghangxin.module.apply.activity.WebviewActivity;
import com.mivatro.zhonghangxin.module.apply.activity.ZQCanlendarActivity;
import com.mivatro.zhonghangxin.module.home.activity.ACloudActivity;
import com.mivatro.zhonghangxin.module.home.activity.CloudInvoiceActivity;
import com.mivatro.zhonghangxin.module.home.activity.FinanceTaxServiceActivity;
import com.mivatro.zhonghangxin.module.home.activity.InvoiceCountActivity;
import com.mivatro.zhonghangxin.module.home.activity.InvoiceSearchActivity;
import com.mivatro.zhonghangxin.module.home.activity.OfflineSignActivity;
import com.mivatro.zhonghangxin.module.home.activity.RecentFaceDetailActivity;
import com.mivatro.zhonghangxin.module.home.activity.RecentFaceMoreActivity;
import com.mivatro.zhonghangxin.module.home.activity.RecordedCurriculumActivity;
import com.mivatro.zhonghangxin.module.home.activity.TaxInfomationListActivity;
import com.mivatro.zhonghangxin.module.home.activity.TaxInformationDetailActivity;
import com.mivatro.zhonghangxin.module.home.activity.TaxTrainActivity;
import com.mivatro.zhonghangxin.module.home.fragment.HomeFragment;
import com.mivatro.zhonghangxin.module.user.activity.EnterpriseCardActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * H1 首页、H2 更多菜单、H3 企业名片、H18 云发票菜单
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class HomeTabTest {

    @Before
    public void setUp() {
        // Starts each test logged out; businessCardOpensTheDefaultEnterprise logs in on its own.
        StandIn.resetLoggedOut();
    }

    @After
    public void tearDown() {
        StandIn.destroyStarted();
    }

    @Test
    public void homeTabShowsDataAndEveryEntryOpensItsScreen() throws Exception {
        // Both the headline list and the course pager are reached from this one activity, so all
        // entries below share one home tab.
        MainActivity main = StandIn.start(MainActivity.class, null);
        View root = main.getWindow().getDecorView();
        //财税头条
        StandIn.tap(root, "增值税税率调整解读");
        // The headline row passes only its record id, as the string "101", under the "id" key.
        assertEquals("101", StandIn.next(TaxInformationDetailActivity.class).getStringExtra("id"));
        //免费课程：录播带上权限和大图，面授只带 id
        StandIn.tap(main.findViewById(R.id.viewpager_free_curriculum), "企业所得税汇算清缴录播课");
        // A recorded course gets three extras (courseId 22, permission, bigImg), and the
        // face-to-face one below gets only courseId 1, so both branches of the pager's click
        // handling are checked.
        Intent rec = StandIn.next(RecordedCurriculumActivity.class);
        assertEquals(22, rec.getIntExtra("courseId", 0));
        assertEquals("全部", rec.getStringExtra("permission"));
        assertEquals("course/rec_big_22.jpg", rec.getStringExtra("bigImg"));
        StandIn.tap(main.findViewById(R.id.viewpager_free_curriculum), "增值税申报实务面授班");
        assertEquals(1, StandIn.next(RecentFaceDetailActivity.class).getIntExtra("courseId", 0));
        //轮播图第一张
        ViewPager slides = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner_home)).getChildAt(0);
        // The banner's first child is taken to be its ViewPager, and its adapter must hold exactly
        // 3 slides.
        assertEquals(3, slides.getAdapter().getCount());
        // Clicking page 0 must open a web view whose link and title come from the first slide.
        slides.getChildAt(0).performClick();
        Intent web = StandIn.next(WebviewActivity.class);
        assertEquals("http://app.example/activity/home1", web.getStringExtra("link"));
        assertEquals("首页活动1", web.getStringExtra("title"));
        //六个格子
        RecyclerView grid = main.findViewById(R.id.rv_home_type);
        // Array order follows grid positions 0 to 5; only position 3 also has its title checked,
        // since it reuses WebviewActivity.
        Class<?>[] screens = {FinanceTaxServiceActivity.class, TaxTrainActivity.class, TaxInfomationListActivity.class,
                WebviewActivity.class, OfflineSignActivity.class, ACloudActivity.class};
        for (int i = 0; i < screens.length; i++) {
            StandIn.tapRow(grid, i);
            Intent opened = StandIn.next(screens[i]);
            if (i == 3) {
                assertEquals("在线客服", opened.getStringExtra("title"));
            }
        }
        // The headline "more" link goes to the same list screen as grid position 2.
        main.findViewById(R.id.tv_home_finance_headline_more).performClick();
        StandIn.next(TaxInfomationListActivity.class);
        //免费课程“更多”打开录播页（currentItem 2）
        main.findViewById(R.id.tv_home_free_more).performClick();
        assertEquals(2, StandIn.next(RecentFaceMoreActivity.class).getIntExtra("currentItem", 0));
        //下拉刷新：再取一次数据，转圈停下
        SwipeRefreshLayout refresh = main.findViewById(R.id.refresh_layout);
        // The spinner must be off before the pull, so the wait below proves the refresh both
        // started and finished.
        assertFalse(refresh.isRefreshing());
        StandIn.pullToRefresh(refresh);
        assertTrue(StandIn.waitFor(() -> !refresh.isRefreshing()));
    }

    @Test
    public void freeCoursePagerStepsWithOnlyItsOwnMessageQueued() throws Exception {
        MainActivity main = StandIn.start(MainActivity.class, null);
        ViewPager pager = main.findViewById(R.id.viewpager_free_curriculum);
        // The pager's page index is recorded first, so the wait checks for exactly one step
        // forward.
        int first = pager.getCurrentItem();
        //4 秒后自动翻一页；画几帧，让翻页动画走完
        assertTrue(StandIn.waitFor(() -> pager.getCurrentItem() == first + 1));
        for (int i = 0; i < 3; i++) {
            // Each pass advances the main looper 400 ms and then lets the pager apply its pending
            // scroll; three passes give the page animation 1200 ms.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            pager.computeScroll();
        }
        StandIn.settle();
        //轮播线程正等着下一步，队列里没有多出的消息
        Field field = HomeFragment.class.getDeclaredField("mViewHandler");
        field.setAccessible(true);
        Handler handler = (Handler) field.get(main.getSupportFragmentManager().findFragmentByTag("tab0"));
        // Messages with what 0 must drain from the queue, so a step left over would fail the test.
        assertTrue(StandIn.waitFor(() -> !handler.hasMessages(0)));
    }

    @Test
    public void moreMenuCellsReachTheirScreensOrTabs() {
        // MainActivity must be running before the more page opens, because two of the cells close
        // that page and switch the main screen's tab.
        MainActivity main = StandIn.start(MainActivity.class, null);
        ACloudActivity more = StandIn.start(ACloudActivity.class, null);
        RecyclerView area = more.findViewById(R.id.xrv_pecial_area);
        RecyclerView service = more.findViewById(R.id.xrv_service);
        RecyclerView tools = more.findViewById(R.id.xrv_tools);
        // Rows are tapped by adapter position in each of the three lists; each tap is checked
        // against the screen it should start.
        StandIn.tapRow(area, 0);
        StandIn.next(FinanceTaxServiceActivity.class);
        StandIn.tapRow(area, 1);
        StandIn.next(TaxTrainActivity.class);
        StandIn.tapRow(area, 2);
        StandIn.next(TaxInfomationListActivity.class);
        StandIn.tapRow(service, 0);
        assertEquals("在线客服", StandIn.next(WebviewActivity.class).getStringExtra("title"));
        StandIn.tapRow(service, 2);
        StandIn.next(OfflineSignActivity.class);
        StandIn.tapRow(tools, 0);
        StandIn.next(CloudInvoiceActivity.class);
        StandIn.tapRow(tools, 2);
        StandIn.next(ZQCanlendarActivity.class);
        //产品中心、通知消息：关闭本页，主页切到对应的 tab
        StandIn.tapRow(area, 3);
        // Area row 3 finishes the more page rather than starting a screen; the main activity then
        // has to show the fragment tagged "tab2".
        assertTrue(more.isFinishing());
        assertTrue(StandIn.waitFor(() -> shown(main, "tab2")));
        // A new ACloudActivity is started because the first one is already finishing.
        ACloudActivity again = StandIn.start(ACloudActivity.class, null);
        StandIn.tapRow(again.findViewById(R.id.xrv_service), 1);
        assertTrue(again.isFinishing());
        assertTrue(StandIn.waitFor(() -> shown(main, "tab3")));
    }

    /**
     * Returns false both when no fragment with the tag has been added yet and when it exists but
     * is hidden, so waitFor keeps polling until the tab is really shown.
     */
    private static boolean shown(MainActivity main, String tag) {
        Fragment f = main.getSupportFragmentManager().findFragmentByTag(tag);
        return f != null && f.isVisible();
    }

    @Test
    public void businessCardOpensTheDefaultEnterprise() {
        // Logs in before opening the card, since the card extras come from that account's default
        // enterprise.
        StandIn.login("13800000003", "123456");
        ACloudActivity more = StandIn.start(ACloudActivity.class, null);
        StandIn.tapRow(more.findViewById(R.id.xrv_tools), 1);
        // The latest dialog is taken right after the tap, while the loading dialog is the newest
        // one; after the card screen starts it must no longer be showing.
        Dialog loading = ShadowDialog.getLatestDialog();
        Intent card = StandIn.next(EnterpriseCardActivity.class);
        // The card screen receives the tax number under "qysh" and the machine number under "fjh".
        assertEquals("91130100MA0EXAMP3A", card.getStringExtra("qysh"));
        assertEquals("13010001", card.getStringExtra("fjh"));
        assertFalse(loading.isShowing());
    }

    @Test
    public void cloudInvoiceMenuOpensSearchAndCount() {
        // CloudInvoiceActivity is started directly; no login happens first in this test.
        CloudInvoiceActivity a = StandIn.start(CloudInvoiceActivity.class, null);
        View root = a.getWindow().getDecorView();
        //布局里 android:onClick 的 invoiceSearch / invoiceCount
        StandIn.tap(root, "发票查询");
        StandIn.next(InvoiceSearchActivity.class);
        StandIn.tap(root, "发票统计");
        StandIn.next(InvoiceCountActivity.class);
    }
}
