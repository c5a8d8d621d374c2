/*
 * Robolectric tests for the invoice search and invoice count forms and their result screens. Each
 * test opens a form from CloudInvoiceActivity, fills date pickers, option pickers and text fields,
 * and presses a button. It then starts the result activity with the intent the form launched, and
 * checks the totals, the record count, the bound row text, paging and refresh, and the toasts. The
 * helpers keep that order: openForm, then pickDate, StandIn.pick or type, then search, which
 * resets toasts and waits for data, then row to read a list item. Every test runs after a reset
 * and a login in setUp.
 */
package com.mivatro.zhonghangxin.module.home;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.mivatro.zhonghangxin.R;
import com.mivatro.zhonghangxin.StandIn;
import com.mivatro.zhonghangxin.module.home.activity.CloudInvoiceActivity;
import com.mivatro.zhonghangxin.module.home.activity.InvoiceCountActivity;
import com.mivatro.zhonghangxin.module.home.activity.InvoiceCountResultActivity;
import com.mivatro.zhonghangxin.module.home.activity.InvoiceSearchActivity;
import com.mivatro.zhonghangxin.module.home.activity.InvoiceSearchResultActivity;
import com.mivatro.zhonghangxin.module.home.bean.InvoiceCountParamBean;
import com.mivatro.zhonghangxin.module.home.bean.InvoiceSearchParamBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * H19 发票查询、H20 发票统计：表单、校验、结果页的合计、记录数、行、加载更多和分组
 */
@RunWith(RobolectricTestRunner.class)
public class InvoiceTest {

    @Before
    public void setUp() {
        // Resets state and logs in before each test, so every form query runs as the same account.
        StandIn.reset();
        StandIn.login("13800000003", "123456");
    }

    @After
    public void tearDown() {
        StandIn.destroyStarted();
    }

    //从云发票页点“发票查询”/“发票统计”进入表单
    private <T extends Activity> T openForm(String label, Class<T> cls) {
        // The click goes to the parent of the view that shows the label, not to the label itself.
        CloudInvoiceActivity cloud = StandIn.start(CloudInvoiceActivity.class, null);
        ((View) StandIn.find(cloud.getWindow().getDecorView(), label).getParent()).performClick();
        // getNextStartedActivity hands back the launched intent; the class check fails early if
        // the row opened the wrong form.
        Intent intent = shadowOf(cloud).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // The same intent is passed on, so the form starts with whatever extras the menu set.
        return StandIn.start(cls, intent);
    }

    //日期选择器：年从 1940 起，月、日从 1 起
    private static void pickDate(Activity form, int rowId, int year, int month, int day) {
        // Turns calendar values into picker indices. For example, 2018-12-31 becomes indices 78,
        // 11 and 30.
        StandIn.pick(form, rowId, year - 1940, month - 1, day - 1);
    }

    private static void type(Activity form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    //点按钮，跟着启动的 intent 打开结果页，等到记录数或提示出来
    private <T extends Activity> T search(Activity form, int buttonId, Class<T> cls) {
        // Clears earlier toasts so that a toast from a previous search cannot end the wait below.
        ShadowToast.reset();
        // The button only launches the result screen here; the result activity is started by the
        // test from that intent.
        form.findViewById(buttonId).performClick();
        Intent intent = shadowOf(form).getNextStartedActivity();
        T result = StandIn.start(cls, intent);
        // Stops waiting when either the record count has text or a toast has appeared. The wait's
        // return value is ignored, so a timeout shows up in the caller's asserts instead.
        StandIn.waitFor(() -> StandIn.text(result, R.id.tv_recorded_count).length() > 0 || ShadowToast.getLatestToast() != null);
        return result;
    }

    //列表第 position 行（含头部）绑定后的可见文字
    private static String row(RecyclerView xrv, int position) {
        RecyclerView.Adapter adapter = xrv.getAdapter();
        // A fresh holder is created and bound for the position, so rows that are off screen can be
        // read as well; the item view type is passed so header and data rows use their own
        // layouts.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(xrv, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        // Newlines become spaces so a whole row can be matched as one line of text.
        return StandIn.text(holder.itemView).replace('\n', ' ');
    }

    @Test
    public void searchShowsTotalsRowsAndLoadsMore() {
        InvoiceSearchActivity form = openForm("发票查询", InvoiceSearchActivity.class);
        pickDate(form, R.id.rl_invoice_start_time, 2017, 1, 1);
        pickDate(form, R.id.rl_invoice_end_time, 2018, 12, 31);
        type(form, R.id.et_buyer_name, "示例");
        // The form shows picked dates as year-month-day without zero padding, for example
        // "2017-1-1".
        assertEquals("2017-1-1", StandIn.text(form, R.id.tv_invoice_start_time));
        assertEquals("2018-12-31", StandIn.text(form, R.id.tv_invoice_end_time));

        InvoiceSearchResultActivity result = search(form, R.id.rl_search, InvoiceSearchResultActivity.class);
        // The result screen gets the query as a serialized InvoiceSearchParamBean; the buyer name
        // typed on the form arrives in gfmc.
        InvoiceSearchParamBean bean = (InvoiceSearchParamBean) result.getIntent().getSerializableExtra(InvoiceSearchResultActivity.EXTRA_BEAN);
        assertEquals("示例", bean.getGfmc());
        //合计是全部 14 张发票的，列表先只有第一页 10 行（另加头部）
        assertEquals("28880.00", result.mTvCount.getText().toString());
        assertEquals("2123.60", result.mTvTaxMoney.getText().toString());
        assertEquals("共14条记录", StandIn.text(result, R.id.tv_recorded_count));
        RecyclerView xrv = result.mXrv;
        assertEquals(11, xrv.getAdapter().getItemCount());
        // Position 1 is the first record after the header.
        assertEquals("序号 1 发票种类 普票 发票代码 1300173136 发票号码 21000013 开票日期 2018-06-15 购方税号 91130600MA0BUYER2X "
                + "购方名称 保定示例电子有限公司 开票机号 002 金额 480.00 税额 81.60 税率 17% 作废标志 0 ", row(xrv, 1));

        //滚到底：加载第 2 页，接在后面
        xrv.scrollBy(0, 100000);
        assertTrue(StandIn.waitFor(() -> xrv.getAdapter().getItemCount() == 15));
        // The row text is also the assertion message, so a mismatch prints what was bound.
        assertTrue(row(xrv, 14), row(xrv, 14).startsWith("序号 14 发票种类 专票 发票代码 1300173130 发票号码 21000000 "));

        //回到顶部下拉：重新取第 1 页，替换而不是追加
        xrv.scrollBy(0, -100000);
        long t = SystemClock.uptimeMillis();
        // A touch that goes down at y 10 and comes up at y 400, 100 ms later, is a 390 px pull
        // from the top edge.
        xrv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        xrv.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 400, 0));
        // The item count falls from 15 back to 11, so the refresh replaced the list.
        assertTrue(StandIn.waitFor(() -> xrv.getAdapter().getItemCount() == 11));
    }

    @Test
    public void searchFiltersByEveryFieldAndToastsWhenNothingMatches() {
        //种类、作废标志：普票+作废 → s/c/j、0/1 转换后只剩两张
        InvoiceSearchActivity form = openForm("发票查询", InvoiceSearchActivity.class);
        // Sets the invoice type picker and the cancellation mark picker, so the search sends both
        // filters together.
        StandIn.pick(form, R.id.rl_invoice_type, 0, 1);
        StandIn.pick(form, R.id.rl_calcellation_mark, 0, 1);
        InvoiceSearchResultActivity result = search(form, R.id.rl_search, InvoiceSearchResultActivity.class);
        assertEquals("共2条记录", StandIn.text(result, R.id.tv_recorded_count));
        assertEquals("1150.00", result.mTvCount.getText().toString());
        // Row 2 is the second of the two matching records.
        assertTrue(row(result.mXrv, 2).contains("发票种类 普票 发票代码 1300173134 发票号码 21000004 "));

        //再加起始日期 2018-1-1：只剩 2018 年那张
        pickDate(form, R.id.rl_invoice_start_time, 2018, 1, 1);
        result = search(form, R.id.rl_search, InvoiceSearchResultActivity.class);
        assertEquals("共1条记录", StandIn.text(result, R.id.tv_recorded_count));
        assertTrue(row(result.mXrv, 1).contains("发票号码 21000011 "));

        //文字条件：开票人、代码、号码、税号、机号同时成立
        form = openForm("发票查询", InvoiceSearchActivity.class);
        type(form, R.id.et_drawer_name, "王会计");
        type(form, R.id.et_billing_code, "1300173131");
        type(form, R.id.et_buyer_tax_number, "91130100MA0BUYER1X");
        type(form, R.id.et_billing_machine_num, "001");
        result = search(form, R.id.rl_search, InvoiceSearchResultActivity.class);
        assertEquals("共1条记录", StandIn.text(result, R.id.tv_recorded_count));
        assertEquals("850.00", result.mTvCount.getText().toString());
        assertEquals("144.50", result.mTvTaxMoney.getText().toString());

        //没有匹配：201，提示服务器的 message，列表为空
        type(form, R.id.et_billing_number, "21000009");
        result = search(form, R.id.rl_search, InvoiceSearchResultActivity.class);
        assertEquals("没有查询到符合条件的发票", ShadowToast.getTextOfLatestToast());
        // Only the header remains, so the adapter count is 1.
        assertEquals(1, result.mXrv.getAdapter().getItemCount());
    }

    @Test
    public void countByGoodsAndByTaxRate() {
        InvoiceCountActivity form = openForm("发票统计", InvoiceCountActivity.class);
        pickDate(form, R.id.rl_invoice_start_time, 2018, 1, 1);
        //选择器默认停在 2017-12-31
        StandIn.pick(form, R.id.rl_invoice_end_time);
        assertEquals("2017-12-31", StandIn.text(form, R.id.tv_invoice_end_time));
        pickDate(form, R.id.rl_invoice_end_time, 2018, 12, 31);

        //按商品：商品+购方一组，作废的不算；表头带单位
        InvoiceCountResultActivity result = search(form, R.id.rl_goods_count, InvoiceCountResultActivity.class);
        InvoiceCountParamBean bean = (InvoiceCountParamBean) result.getIntent().getSerializableExtra(InvoiceCountResultActivity.PARAM_BEAN);
        assertEquals(0, bean.getType_count());
        assertEquals("2018-1-1", bean.getStartTime());
        // In goods mode the totals carry units: copies are shown with "份" and money with "元".
        assertEquals("8份", result.mTvCount.getText().toString());
        assertEquals("19730.00元", result.mTvMoney.getText().toString());
        assertEquals("1228.10元", result.mTvTaxSumExtra.getText().toString());
        assertEquals("共8条记录", StandIn.text(result, R.id.tv_recorded_count));
        // 9 items are 1 header plus the 8 groups.
        assertEquals(9, result.mXrv.getAdapter().getItemCount());
        String technical = "";
        // Scans rows 1 to 8 and keeps the last one that mentions the service item, so the group's
        // position in the list does not matter.
        for (int i = 1; i < 9; i++) {
            technical = row(result.mXrv, i).contains("技术服务费") ? row(result.mXrv, i) : technical;
        }
        assertTrue(technical, technical.matches(".*技术服务费.*北京示例咨询有限公司.* 3 .*10000.00.*600.00.*"));
        // Goods rows must not show a tax rate.
        assertFalse(technical, technical.contains("%"));

        //按税率：17%、6%、3% 三组，表头不带单位，不显示商品和购方
        result = search(form, R.id.rl_tax_rate_count, InvoiceCountResultActivity.class);
        assertEquals(1, ((InvoiceCountParamBean) result.getIntent().getSerializableExtra("bean")).getType_count());
        // Tax-rate totals have no units, but count and money match the goods totals for the same
        // dates.
        assertEquals("8", result.mTvCount.getText().toString());
        assertEquals("19730.00", result.mTvMoney.getText().toString());
        assertEquals("共3条记录", StandIn.text(result, R.id.tv_recorded_count));
        // Row 2 is the second of the three rate groups; it must not show buyer names.
        String sixPercent = row(result.mXrv, 2);
        assertTrue(sixPercent, sixPercent.matches(".*15000.00.*6%.*900.00.*"));
        assertFalse(sixPercent, sixPercent.contains("示例"));
    }

    @Test
    public void countGoodsFilterTakesOnlyMatchingLinesAndFailsWhenNothingMatches() {
        //商品名“办公用品”：同一张发票上的打印纸不算，作废的那张不算，同购方合并
        InvoiceCountActivity form = openForm("发票统计", InvoiceCountActivity.class);
        type(form, R.id.et_main_goods_name, "办公用品");
        InvoiceCountResultActivity result = search(form, R.id.rl_goods_count, InvoiceCountResultActivity.class);
        assertEquals("3份", result.mTvCount.getText().toString());
        assertEquals("1580.00元", result.mTvMoney.getText().toString());
        assertEquals("268.60元", result.mTvTaxSumExtra.getText().toString());
        assertEquals("共2条记录", StandIn.text(result, R.id.tv_recorded_count));
        // Rows 1 and 2 are joined so the match succeeds whichever of the two rows holds this
        // buyer's group.
        String hebei = row(result.mXrv, 1) + row(result.mXrv, 2);
        assertTrue(hebei, hebei.matches(".*河北示例商贸有限公司.* 22 .*1100.00.*187.00.*"));

        //购方名称也参与过滤
        type(form, R.id.et_buyer_name, "保定");
        result = search(form, R.id.rl_tax_rate_count, InvoiceCountResultActivity.class);
        assertEquals("共1条记录", StandIn.text(result, R.id.tv_recorded_count));
        assertEquals("480.00", result.mTvMoney.getText().toString());

        //没有匹配：按商品、按税率都提示“查询失败”，下拉刷新也停下
        type(form, R.id.et_main_goods_name, "没有这种商品");
        // The returned activity is not needed here; only the toast is checked.
        search(form, R.id.rl_goods_count, InvoiceCountResultActivity.class);
        assertEquals("查询失败", ShadowToast.getTextOfLatestToast());
        result = search(form, R.id.rl_tax_rate_count, InvoiceCountResultActivity.class);
        assertEquals("查询失败", ShadowToast.getTextOfLatestToast());
        // Clears the toast from the search so that only a toast raised by the refresh can pass the
        // wait.
        ShadowToast.reset();
        result.mXrv.refresh();
        assertTrue(StandIn.waitFor(() -> ShadowToast.showedToast("查询失败")));
        // After the failed refresh the list must not still show its loading state.
        assertFalse(StandIn.loading(result.mXrv));
    }

    @Test
    public void emptyFormsToastAndStartNothing() {
        //选择器点了取消，字段仍为空
        InvoiceSearchActivity search = openForm("发票查询", InvoiceSearchActivity.class);
        search.findViewById(R.id.rl_invoice_type).performClick();
        // Opens the type picker and cancels it from the latest dialog, which must leave the field
        // empty.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_picker_cancel).performClick();
        assertEquals("", StandIn.text(search, R.id.tv_invoice_type));
        ShadowToast.reset();
        search.findViewById(R.id.rl_search).performClick();
        assertEquals("至少输入一个查询条件", ShadowToast.getTextOfLatestToast());
        // A blank search starts no activity, so getNextStartedActivity returns null.
        assertNull(shadowOf(search).getNextStartedActivity());

        InvoiceCountActivity count = openForm("发票统计", InvoiceCountActivity.class);
        // Both count buttons are checked. The count form's message starts with "请", unlike the
        // search form's.
        for (int id : new int[]{R.id.rl_goods_count, R.id.rl_tax_rate_count}) {
            ShadowToast.reset();
            count.findViewById(id).performClick();
            assertEquals("请至少输入一个查询条件", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(count).getNextStartedActivity());
        }
    }
}
