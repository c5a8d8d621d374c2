/*
 * Robolectric tests that launch the finance service, loan, finance pay, renewal, maintenance-fee
 * and product-detail screens directly, without navigating from the home page, and check their
 * lists, dialogs, selection marks and which activity each tap starts. start builds and shows an
 * activity. clickStarts performs a click and reads the class of the activity the click started.
 * all walks a view tree to collect every view with one id, and row fetches a bound RecyclerView
 * row. setUp clears recorded toasts and resets the static TradeInfoAdapter.selectedPosition,
 * because a static value outlives each test. The tall h1600dp qualifier gives enough height for
 * the short lists to lay out their rows, which row() depends on.
 */
package com.mivatro.zhonghangxin.module.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.mivatro.zhonghangxin.R;
import com.mivatro.zhonghangxin.StandIn;
import com.mivatro.zhonghangxin.module.home.activity.FinanceApplyActivity;
import com.mivatro.zhonghangxin.module.home.activity.FinancePayActivity;
import com.mivatro.zhonghangxin.module.home.activity.FinanceServiceActivity;
import com.mivatro.zhonghangxin.module.home.activity.LoanApplyActivity;
import com.mivatro.zhonghangxin.module.home.activity.LoanProductActivity;
import com.mivatro.zhonghangxin.module.home.activity.PayMaintenanceFeeActivity;
import com.mivatro.zhonghangxin.module.home.activity.PayMaintenanceFeeStateActivity;
import com.mivatro.zhonghangxin.module.home.activity.ServiceRenewalActivity;
import com.mivatro.zhonghangxin.module.home.adapter.TradeInfoAdapter;
import com.mivatro.zhonghangxin.module.product.activity.ProductDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * H21 金融服务、H22 贷款产品与申请、H23 金融支付与申请、H24 服务续费与维护费支付、P3 产品详情（都由测试直接启动）
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class UnstartedScreensTest {

    @Before
    public void setUp() {
        // Clears toasts from earlier tests, so toast checks such as the null check in
        // checkApplyDialog see only toasts from this test.
        ShadowToast.reset();
        // selectedPosition is static, so a test that tapped row 2 would leave it at 2; resetting
        // it here is what lets the renewal test expect row 0 to be marked on open.
        TradeInfoAdapter.selectedPosition = 0;
    }

    private <T extends Activity> T start(Class<T> cls) {
        // setup() drives the activity through create, start and resume, and visible() attaches its
        // window so views are measured and laid out; row lookups and child clicks need that
        // layout.
        T activity = Robolectric.buildActivity(cls).setup().visible().get();
        // The condition is already true and the result is ignored, so the call adds no check of
        // its own.
        StandIn.waitFor(() -> true);
        return activity;
    }

    //点击后启动的页面
    private Class<?> clickStarts(Activity activity, View view) {
        view.performClick();
        // getNextStartedActivity removes the intent it returns from the shadow's queue, so
        // repeated calls each see the next start; it is null when the click started nothing, and
        // clickStarts then returns null so the equality assert fails.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : shadowOf(intent).getIntentClass();
    }

    //界面里所有某个 id 的 View
    private static List<View> all(View root, int id, List<View> out) {
        // The root is tested before its children, so matches come in depth-first document order:
        // index 0 is the first group's view, index 1 the second's.
        if (root.getId() == id) {
            out.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                all(((ViewGroup) root).getChildAt(i), id, out);
            }
        }
        return out;
    }

    private View row(RecyclerView rv, int position) {
        // findViewHolderForAdapterPosition returns null for a position with no bound holder, so
        // this call only works for rows already laid out on screen.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void financeServiceShowsBannerGroupsAndSeeMore() throws Exception {
        FinanceServiceActivity activity = start(FinanceServiceActivity.class);
        //内容都在本地：打开后和下拉刷新后都不再转圈
        SwipeRefreshLayout refresh = activity.findViewById(R.id.refresh_layout);
        // Checked once after opening and again after a pull, since both paths could leave the
        // spinner running.
        assertFalse(refresh.isRefreshing());
        StandIn.pullToRefresh(refresh);
        assertFalse(refresh.isRefreshing());
        ViewGroup banner = activity.findViewById(R.id.banner_finance_service);
        // The banner's first child is its ViewPager, and the adapter count is the number of banner
        // pages, three here.
        assertEquals(3, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        ExpandableListView list = activity.findViewById(R.id.edlv_finance_service);
        assertTrue(list.isGroupExpanded(0) && list.isGroupExpanded(1));
        String text = StandIn.text(list);
        assertTrue(text, text.contains("贷款产品") && text.contains("金融支付"));
        //分组点击被拦截，始终展开
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertTrue(list.isGroupExpanded(0));

        List<View> more = all(list, R.id.tv_see_more, new ArrayList<>());
        List<View> grids = all(list, R.id.rv_finance_service, new ArrayList<>());
        assertEquals(2, more.size());
        // Because all() keeps document order, the first link belongs to the loan group and the
        // second to the pay group.
        assertEquals(LoanProductActivity.class, clickStarts(activity, more.get(0)));
        assertEquals(FinancePayActivity.class, clickStarts(activity, more.get(1)));
        //两组各四格：贷款产品 → 申请贷款，金融支付 → 金融申请
        RecyclerView loans = (RecyclerView) grids.get(0);
        RecyclerView pays = (RecyclerView) grids.get(1);
        assertEquals(4, loans.getAdapter().getItemCount());
        assertEquals(4, pays.getAdapter().getItemCount());
        // The last cell of the loan grid (index 3) and the third cell of the pay grid (index 2)
        // are each checked for where they lead.
        assertEquals(LoanApplyActivity.class, clickStarts(activity, row(loans, 3)));
        assertEquals(FinanceApplyActivity.class, clickStarts(activity, row(pays, 2)));
    }

    //打开申请弹框：确定弹出 确定 并关闭；取消图标关闭且不弹提示
    private void checkApplyDialog(Activity activity) {
        activity.findViewById(R.id.ll_apply).performClick();
        // getLatestDialog returns the most recently shown dialog, here the one the apply tap just
        // opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_sure).performClick();
        assertEquals("确定", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());

        // Clearing toasts here makes the null check at the end prove that the cancel icon shows no
        // toast, apart from the earlier confirm.
        ShadowToast.reset();
        activity.findViewById(R.id.ll_apply).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        // Each tap builds a new dialog rather than reshowing the dismissed one.
        assertTrue(again != dialog && again.isShowing());
        again.findViewById(R.id.iv_cancel).performClick();
        assertFalse(again.isShowing());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void loanProductsToLoanApplyDialog() {
        LoanProductActivity products = start(LoanProductActivity.class);
        RecyclerView xrv = products.findViewById(R.id.xrv);
        assertEquals(4, xrv.getAdapter().getItemCount());
        // Row 1 of the product list is used, so any row, not only the first, leads to the apply
        // screen.
        assertEquals(LoanApplyActivity.class, clickStarts(products, row(xrv, 1)));
        // A fresh LoanApplyActivity is started because clickStarts only records the intent and
        // does not launch it.
        checkApplyDialog(start(LoanApplyActivity.class));
    }

    @Test
    public void financePayToFinanceApplyDialog() {
        FinancePayActivity pay = start(FinancePayActivity.class);
        RecyclerView rv = pay.findViewById(R.id.rv_finance_pay);
        assertEquals(4, rv.getAdapter().getItemCount());
        assertEquals(FinanceApplyActivity.class, clickStarts(pay, row(rv, 3)));
        checkApplyDialog(start(FinanceApplyActivity.class));
    }

    //选中行橙色，其余灰框
    private void assertMarked(RecyclerView rv, int selected) {
        // The bound of 4 matches the item count asserted before each call, so every row is
        // checked.
        for (int i = 0; i < 4; i++) {
            View layout = row(rv, i).findViewById(R.id.layout_trade_info);
            // getCreatedFromResId gives the drawable resource the background was inflated from,
            // which tells the orange and gray shapes apart.
            int res = shadowOf(layout.getBackground()).getCreatedFromResId();
            assertEquals("row " + i, i == selected ? R.drawable.shape_orange_full : R.drawable.shape_gray_square, res);
        }
    }

    @Test
    public void serviceRenewalMarksRowAndOpensFeeForm() {
        ServiceRenewalActivity renewal = start(ServiceRenewalActivity.class);
        RecyclerView xrv = renewal.findViewById(R.id.xrv_trade_info);
        assertEquals(4, xrv.getAdapter().getItemCount());
        assertMarked(xrv, 0);
        // The tap goes to the inner layout_trade_info view, the same view whose background
        // assertMarked reads.
        row(xrv, 2).findViewById(R.id.layout_trade_info).performClick();
        StandIn.waitFor(() -> true);
        assertMarked(xrv, 2);
        // The renewal button is then expected to open the fee form.
        assertEquals(PayMaintenanceFeeActivity.class, clickStarts(renewal, renewal.findViewById(R.id.tv_renewal)));
        // The toast text is the chosen row index, here 2 after the tap above.
        assertEquals("2", ShadowToast.getTextOfLatestToast());
    }

    private boolean shown(Activity activity, int id) {
        // Both INVISIBLE and GONE count as not shown.
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void feeFormKeepsOneMarkPerChoiceAndPays() {
        PayMaintenanceFeeActivity fee = start(PayMaintenanceFeeActivity.class);
        // The two arrays pair by index: tapping taps[t] must show bills[t] and hide the other two
        // marks.
        int[] bills = {R.id.iv_electro_normal_bill, R.id.iv_normal_bill, R.id.iv_special_bill};
        int[] taps = {R.id.tv_electro_normal_bill, R.id.layout_normal_bill, R.id.layout_special_bill};
        //发票：每次只有点中的一项有标记，且不动支付方式
        fee.findViewById(R.id.tv_wechat).performClick();
        // The order 2, 1, 0, 2 visits every invoice type and moves back to the special invoice
        // from another choice, so the loop ends with the special invoice selected, which the check
        // after the payment switch relies on.
        for (int t : new int[]{2, 1, 0, 2}) {
            fee.findViewById(taps[t]).performClick();
            for (int i = 0; i < 3; i++) {
                assertEquals(i == t, shown(fee, bills[i]));
            }
            assertTrue(shown(fee, R.id.iv_wechat) && !shown(fee, R.id.iv_alipay));
        }
        //支付方式：二选一，不动发票
        fee.findViewById(R.id.tv_alipay).performClick();
        assertTrue(shown(fee, R.id.iv_alipay) && !shown(fee, R.id.iv_wechat));
        // Switching to Alipay keeps the special invoice mark from the loop's last tap.
        assertTrue(shown(fee, R.id.iv_special_bill));
        // With the special invoice selected, the tax-number label carries the leading asterisk.
        assertEquals("*税号", ((TextView) fee.findViewById(R.id.tv_tax_num)).getText().toString());

        assertEquals(PayMaintenanceFeeStateActivity.class, clickStarts(fee, fee.findViewById(R.id.tv_pay)));
        // The state screen is launched by hand, like the apply screens above.
        PayMaintenanceFeeStateActivity state = start(PayMaintenanceFeeStateActivity.class);
        assertTrue(StandIn.text(state.getWindow().getDecorView()).contains("支付状态"));
        state.findViewById(R.id.iv_back).performClick();
        // Tapping back calls finish, which isFinishing reports right away.
        assertTrue(state.isFinishing());
    }

    @Test
    public void productDetailOpensWithTitle() {
        ProductDetailActivity detail = start(ProductDetailActivity.class);
        // The title text is searched in the whole window's text, not in one view.
        assertTrue(StandIn.text(detail.getWindow().getDecorView()).contains("产品详情"));
        detail.findViewById(R.id.iv_back).performClick();
        assertTrue(detail.isFinishing());
    }
}
