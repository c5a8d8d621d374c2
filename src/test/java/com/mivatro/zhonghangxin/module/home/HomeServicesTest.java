/*
 * Robolectric tests for the golden-tax service screen, the tax headline list with paging, the
 * article detail, and the offline sign-in screen with its QR code. Each test starts logged out on
 * fresh stub-server data; tests that need a member log in, and one edits the stub server's
 * enterprises table so no default enterprise exists. Navigation is checked through the intents the
 * screens start.
 */
package com.mivatro.zhonghangxin.module.home;

import android.app.Dialog;
import android.graphics.drawable.TransitionDrawable;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.google.gson.JsonElement;
import com.mivatro.zhonghangxin.R;
import com.mivatro.zhonghangxin.StandIn;
import com.mivatro.zhonghangxin.module.apply.activity.WebviewActivity;
import com.mivatro.zhonghangxin.module.apply.activity.ZQCanlendarActivity;
import com.mivatro.zhonghangxin.module.home.activity.CloudInvoiceActivity;
import com.mivatro.zhonghangxin.module.home.activity.FinanceTaxServiceActivity;
import com.mivatro.zhonghangxin.module.home.activity.OfflineSignActivity;
import com.mivatro.zhonghangxin.module.home.activity.TaxInfomationListActivity;
import com.mivatro.zhonghangxin.module.home.activity.TaxInformationDetailActivity;
import com.mivatro.zhonghangxin.module.user.activity.MyEnterpriseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * H4 金税服务（含企业名片查不到默认企业）、H5 财税头条列表、H6 资讯详情、H17 线下签到二维码
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class HomeServicesTest {

    @Before
    public void setUp() {
        // Logged out on fresh data, so any test that needs a member must log in itself.
        StandIn.resetLoggedOut();
    }

    @After
    public void tearDown() {
        StandIn.destroyStarted();
    }

    @Test
    public void goldenTaxShowsNoticesAndCells() {
        FinanceTaxServiceActivity a = StandIn.start(FinanceTaxServiceActivity.class, null);
        // The notice's id in the seed data is 201, passed on as a string extra.
        StandIn.tap(a.getWindow().getDecorView(), "金税盘年度服务费缴纳通知");
        assertEquals("201", StandIn.next(TaxInformationDetailActivity.class).getStringExtra("id"));
        // The screen's first load must have ended its refresh spinner.
        assertFalse(((SwipeRefreshLayout) a.findViewById(R.id.refresh_layout)).isRefreshing());
        // The banner's first child is its ViewPager of slides; clicking the first slide opens its
        // link in the web screen.
        ViewPager slides = (ViewPager) ((ViewGroup) a.findViewById(R.id.banner_home)).getChildAt(0);
        slides.getChildAt(0).performClick();
        assertEquals("http://app.example/activity/tax1", StandIn.next(WebviewActivity.class).getStringExtra("link"));
        RecyclerView grid = a.findViewById(R.id.xrv);
        // Expected screen for each grid position; position 2, the business-card cell, is skipped
        // here and covered by the dialog test below.
        Class<?>[] screens = {MyEnterpriseActivity.class, CloudInvoiceActivity.class, null, WebviewActivity.class,
                ZQCanlendarActivity.class};
        for (int i = 0; i < screens.length; i++) {
            if (screens[i] != null) {
                StandIn.tapRow(grid, i);
                StandIn.next(screens[i]);
            }
        }
        a.findViewById(R.id.tv_home_finance_headline_more).performClick();
        StandIn.next(TaxInfomationListActivity.class);
    }

    @Test
    public void businessCardLookupClosesItsDialogWithoutDefaultEnterprise() throws Exception {
        // The member logs in before the enterprises table is edited.
        StandIn.login("13800000003", "123456");
        //该会员的企业都不是默认企业
        for (JsonElement e : StandIn.table("enterprises")) {
            // Rewrites the type of every row directly in the server's table, replacing the
            // existing value, so the lookup finds no default enterprise.
            e.getAsJsonObject().addProperty("type", "非默认");
        }
        FinanceTaxServiceActivity a = StandIn.start(FinanceTaxServiceActivity.class, null);
        // Row 2 is the business-card cell, which shows a loading dialog while it asks for the
        // default enterprise.
        StandIn.tapRow(a.findViewById(R.id.xrv), 2);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertTrue("正在获取默认企业... 没有关掉", StandIn.waitFor(() -> !loading.isShowing()));
        // No screen is opened once the dialog closes.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void headlineListAppendsNextPageAndOpensArticle() {
        TaxInfomationListActivity a = StandIn.start(TaxInfomationListActivity.class, null);
        RecyclerView xrv = a.findViewById(R.id.xrv_tax_headline);
        // The first page holds ten headlines.
        assertTrue(StandIn.waitFor(() -> a.mListAdapter.getItemCount() == 10));
        //第 2 页接在后面：13 条
        StandIn.loadMore(xrv);
        assertTrue(StandIn.waitFor(() -> a.mListAdapter.getItemCount() == 13));
        // The first and last rows map to ids 101 and 113, so the second page's three rows follow
        // the first page's ten.
        StandIn.tapRow(xrv, 0);
        assertEquals("101", StandIn.next(TaxInformationDetailActivity.class).getStringExtra("id"));
        StandIn.tapRow(xrv, 12);
        assertEquals("113", StandIn.next(TaxInformationDetailActivity.class).getStringExtra("id"));
    }

    private TaxInformationDetailActivity article(String id) {
        // Opens the detail screen with the article id as a string extra, as the list sends it.
        return StandIn.start(TaxInformationDetailActivity.class, StandIn.intent(TaxInformationDetailActivity.class).putExtra("id", id));
    }

    @Test
    public void articleDetailShowsTitleTimeAndContent() {
        TaxInformationDetailActivity a = article("101");
        TextView title = a.findViewById(R.id.tv_info_title);
        // Waits for the title, which is set when the detail request answers.
        assertTrue(StandIn.waitFor(() -> "增值税税率调整解读".equals(title.getText().toString())));
        assertEquals("2026-12-16", ((TextView) a.findViewById(R.id.tv_info_time)).getText().toString());
        WebView content = a.findViewById(R.id.wv_info_content);
        // The article content is loaded into the WebView with loadDataWithBaseURL.
        assertTrue(shadowOf(content).getLastLoadDataWithBaseURL().data.contains("本文介绍政策背景"));
        //没有这篇文章
        assertEquals("获取数据失败...", StandIn.toast(() -> article("999")));
    }

    @Test
    public void offlineSignShowsMemberIdAndQrCode() {
        StandIn.login("13800000003", "123456");
        OfflineSignActivity a = StandIn.start(OfflineSignActivity.class, null);
        TextView id = a.findViewById(R.id.tv_member_id);
        // The member id, 1003 for this login, appears once the screen's data arrives.
        assertTrue(StandIn.waitFor(() -> "1003".equals(id.getText().toString())));
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_qrcode).getVisibility());
        //二维码图片加载出来（淡入时盖在占位图上面）
        ImageView qr = a.findViewById(R.id.iv_qrcode);
        // Glide fades the image in with a TransitionDrawable whose layer 1 holds the loaded image,
        // so this waits until the real image sits in that layer.
        assertTrue(StandIn.waitFor(() -> qr.getDrawable() instanceof TransitionDrawable
                && ((TransitionDrawable) qr.getDrawable()).getDrawable(1) instanceof GlideDrawable));
    }
}
