/*
 * Robolectric tests for the main screen's apply tab, the bundled tax calendar page and the generic
 * web page screen. Each test starts from fresh stub-server data and logs in where a tile needs a
 * member. It opens the apply tab on the main screen, taps tiles by their label, and checks either
 * the intent each tile starts or the bottom tab it switches to.
 */
package com.mivatro.zhonghangxin.module.apply;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.mivatro.zhonghangxin.MainActivity;
import com.mivatro.zhonghangxin.R;
import com.mivatro.zhonghangxin.StandIn;
import com.mivatro.zhonghangxin.module.apply.activity.WebviewActivity;
import com.mivatro.zhonghangxin.module.apply.activity.ZQCanlendarActivity;
import com.mivatro.zhonghangxin.module.home.activity.CloudInvoiceActivity;
import com.mivatro.zhonghangxin.module.home.activity.FinanceTaxServiceActivity;
import com.mivatro.zhonghangxin.module.home.activity.OfflineSignActivity;
import com.mivatro.zhonghangxin.module.home.activity.TaxInfomationListActivity;
import com.mivatro.zhonghangxin.module.home.activity.TaxTrainActivity;
import com.mivatro.zhonghangxin.module.user.activity.EnterpriseCardActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * S1 应用 tab 的每个格子、S2 征期日历、S3 网页
 */
@RunWith(RobolectricTestRunner.class)
public class ApplyTest {

    /**
     * The main screen for the current test, set by startApplyTab before any tile is tapped.
     */
    private MainActivity mMain;

    @Before
    public void setUp() {
        // Fresh seed data for each test; unlike resetLoggedOut, this leaves the static login
        // fields and toasts untouched, so each test that needs a member logs in itself.
        StandIn.reset();
    }

    @After
    public void tearDown() {
        StandIn.destroyStarted();
    }

    private void startApplyTab() {
        // Starts the main screen with no extras.
        mMain = StandIn.start(MainActivity.class, null);
        mMain.findViewById(R.id.tv_tab_apply).performClick();
        // A condition that is already true makes waitFor drain the main looper once, letting the
        // tab switch run.
        StandIn.waitFor(() -> true);
    }

    //点应用 tab 上的一个格子
    private void tap(String title) {
        // openTab clicks the apply tab again and waits for the fragment tagged tab1, so the tap
        // searches only that tab's view.
        StandIn.tap(StandIn.openTab(mMain, R.id.tv_tab_apply, "tab1"), title);
        // Drains the main looper once so the tile's click handling runs before its results are
        // checked.
        StandIn.waitFor(() -> true);
    }

    private Intent started(String title) {
        tap(title);
        AtomicReference<Intent> intent = new AtomicReference<>();
        // getNextStartedActivity consumes the intent, so each call to started sees only the screen
        // opened by its own tap.
        StandIn.waitFor(() -> {
            intent.set(shadowOf(mMain).getNextStartedActivity());
            return intent.get() != null;
        });
        // Null if nothing was opened within ten seconds.
        return intent.get();
    }

    private void assertOpens(String title, Class<?> cls) {
        // The tile title is the assertion message, so a failure names the tile.
        assertEquals(title, cls.getName(), started(title).getComponent().getClassName());
    }

    @Test
    public void everyTileReachesItsScreenEventOrCard() {
        // This member has a default enterprise in the seed data, which the business-card checks
        // below rely on.
        StandIn.login("13800000003", "123456");
        startApplyTab();
        assertOpens("金税服务", FinanceTaxServiceActivity.class);
        assertOpens("财税培训", TaxTrainActivity.class);
        assertOpens("财税头条", TaxInfomationListActivity.class);
        assertOpens("线下签到", OfflineSignActivity.class);
        assertOpens("云发票", CloudInvoiceActivity.class);
        assertOpens("征期日历", ZQCanlendarActivity.class);
        // The customer-service tile opens the generic web screen, passing the page title and link
        // as extras.
        Intent web = started("在线客服");
        assertEquals(WebviewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("在线客服", web.getStringExtra("title"));
        assertEquals("http://www.sobot.com/chat/h5/index.html?sysNum=YOUR_SOBOT_SYS_NUM&source=1", web.getStringExtra("link"));
        //默认企业的名片
        Intent card = started("企业名片");
        // The qysh and fjh extras come from the default enterprise in the seed data.
        assertEquals(EnterpriseCardActivity.class.getName(), card.getComponent().getClassName());
        assertEquals("91130100MA0EXAMP3A", card.getStringExtra("qysh"));
        assertEquals("13010001", card.getStringExtra("fjh"));
        //产品中心、通知消息：切到对应的 tab
        tap("产品中心");
        // Checks both that the tab is selected and that its fragment, tagged tab2, is visible.
        assertTrue(mMain.findViewById(R.id.tv_tab_product).isSelected());
        assertTrue(mMain.getSupportFragmentManager().findFragmentByTag("tab2").isVisible());
        tap("通知消息");
        assertTrue(mMain.findViewById(R.id.tv_tab_notice).isSelected());
        assertTrue(mMain.getSupportFragmentManager().findFragmentByTag("tab3").isVisible());
    }

    @Test
    public void enterpriseCardWithoutEnterpriseTellsWhyAndOpensEmptyCard() {
        // This member has no bound enterprise, as the toast expected below shows.
        StandIn.login("13800000001", "123456");
        startApplyTab();
        // Cleared so only a toast from this tap can match.
        ShadowToast.reset();
        Intent card = started("企业名片");
        assertEquals(EnterpriseCardActivity.class.getName(), card.getComponent().getClassName());
        // The card screen still opens, but without the qysh extra.
        assertNull(card.getStringExtra("qysh"));
        // Waits on the toast text directly rather than using StandIn.toast, because started() has
        // already done the tap.
        assertTrue(StandIn.waitFor(() -> "您还没有绑定企业".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void taxCalendarLoadsBundledMonthlyPage() throws Exception {
        // Built directly rather than through StandIn, so it is not recorded for destroyStarted.
        ZQCanlendarActivity activity = Robolectric.buildActivity(ZQCanlendarActivity.class).setup().get();
        WebView webView = activity.findViewById(R.id.webview);
        // The screen loads a file from the app's assets, not from the stub server.
        assertEquals("file:///android_asset/zqrl.html", shadowOf(webView).getLastLoadedUrl());
        String html;
        try (InputStream in = activity.getAssets().open("zqrl.html")) {
            // Reads the same asset's bytes and decodes them as UTF-8 to check its content.
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        assertTrue(html.contains("<title>征期日历</title>"));
        for (int month = 1; month <= 12; month++) {
            // One filing window per month; for example, month 3 must contain 3月1日 至 3月15日.
            assertTrue(html.contains(month + "月1日 至 " + month + "月15日"));
        }
        // The back button finishes the screen.
        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void webPageShowsTitleAndLoadsLink() {
        // The extras use the same keys, title and link, that the apply tab's web tile sends.
        Intent intent = new Intent().putExtra("title", "财税培训").putExtra("link", "http://127.0.0.1/train.html");
        WebviewActivity activity = Robolectric.buildActivity(WebviewActivity.class, intent).setup().get();
        assertEquals("财税培训", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("http://127.0.0.1/train.html", shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
