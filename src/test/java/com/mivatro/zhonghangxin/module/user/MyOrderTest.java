/*
 * Robolectric tests for the paged order list and the order detail screen. Each test logs in
 * through the orders helper, which builds the list activity directly with Robolectric. The tests
 * then click a row and start the detail with the intent that click produced. The detail checks
 * follow how the server's codes for state, payment and invoice type turn into display text. The
 * image check reads the load model out of the request Glide keeps in the ImageView tag.
 */
package com.mivatro.zhonghangxin.module.user;

import android.content.Intent;
import android.view.View;

import com.mivatro.zhonghangxin.R;
import com.mivatro.zhonghangxin.StandIn;
import com.mivatro.zhonghangxin.module.user.activity.MyOrderActivity;
import com.mivatro.zhonghangxin.module.user.activity.OrderDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * U4 我的订单（分页）和订单详情
 */
@RunWith(RobolectricTestRunner.class)
public class MyOrderTest {

    @Before
    public void setUp() {
        StandIn.reset();
    }

    private MyOrderActivity orders(String mobile) {
        StandIn.login(mobile, "123456");
        // Toasts are cleared after login, so only toasts raised by the list screen are seen.
        ShadowToast.reset();
        // setup() runs create, start, resume and visible, so the activity is on screen when this
        // returns.
        return Robolectric.buildActivity(MyOrderActivity.class).setup().get();
    }

    //点第 i 行，按它给的 extras 打开详情
    private static OrderDetailActivity detail(MyOrderActivity a, int i) {
        StandIn.row(a.mXrv, i).performClick();
        // The row click starts the detail. The intent is taken from the list's shadow, so the
        // detail gets the same extras a real tap would give it.
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
    }

    //Glide 3 把请求放在 ImageView 的 tag 里，取出它要加载的地址
    private static Object glideModel(View imageView) throws Exception {
        Object request = imageView.getTag();
        // getDeclaredField looks only on the request's own class; if the tag is null or the field
        // sits in a superclass, this throws and fails the test.
        Field model = request.getClass().getDeclaredField("model");
        // setAccessible lets the read work even when the field is not public.
        model.setAccessible(true);
        return model.get(request);
    }

    @Test
    public void ordersPageAndDetailShowsTheOrder() throws Exception {
        MyOrderActivity a = orders("13800000003");
        // The first page holds 10 orders for this member.
        assertTrue(StandIn.waitFor(() -> a.mAdapter.getItemCount() == 10));
        View first = StandIn.row(a.mXrv, 0);
        assertEquals("财税会员年卡", StandIn.text(first, R.id.tv_title));
        assertEquals("已付款", StandIn.text(first, R.id.tv_pay_state));
        // Rows 0 and 1 differ in pay state, so the label is worked out for each row.
        assertEquals("未付款", StandIn.text(StandIn.row(a.mXrv, 1), R.id.tv_pay_state));
        //加载更多：第二页接在后面
        StandIn.loadMore(a.mXrv);
        // The second page adds 2 orders: the count goes from 10 to 12, so the page is appended
        // rather than replacing the first.
        assertTrue(StandIn.waitFor(() -> a.mAdapter.getItemCount() == 12));
        // Index 11 is the last row, which is the final order of page two.
        assertEquals("金税盘服务费", StandIn.text(StandIn.row(a.mXrv, 11), R.id.tv_title));

        OrderDetailActivity d = detail(a, 0);
        assertEquals("已付款", StandIn.text(d, R.id.tv_order_state));
        assertEquals("DD2026001200", StandIn.text(d, R.id.tv_order_number));
        assertEquals("微信支付", StandIn.text(d, R.id.tv_pay_style));
        assertEquals("石家庄市示例大街1号", StandIn.text(d, R.id.tv_order_address));
        assertEquals("电子发票", StandIn.text(d, R.id.tv_invoice_type));
        // The total is shown with a currency sign and two decimals.
        assertEquals("￥980.00", StandIn.text(d, R.id.tv_total_price));
        //图片地址与列表一样带上前缀
        assertEquals("http://server.example/pj_app/order/o_1.jpg", glideModel(d.findViewById(R.id.iv_image)));
    }

    @Test
    public void detailMapsStateAndPayAndInvoiceCodes() {
        MyOrderActivity a = orders("13800000003");
        assertTrue(StandIn.waitFor(() -> a.mAdapter.getItemCount() == 10));
        // Rows 1 to 3 carry different state, payment and invoice codes, so together with row 0
        // they cover each mapping checked here.
        OrderDetailActivity d1 = detail(a, 1);
        assertEquals("未付款", StandIn.text(d1, R.id.tv_order_state));
        assertEquals("支付宝支付", StandIn.text(d1, R.id.tv_pay_style));
        assertEquals("纸质发票（普通发票）", StandIn.text(d1, R.id.tv_invoice_type));
        OrderDetailActivity d2 = detail(a, 2);
        assertEquals("支付失败", StandIn.text(d2, R.id.tv_order_state));
        assertEquals("现金", StandIn.text(d2, R.id.tv_pay_style));
        assertEquals("不要发票", StandIn.text(d2, R.id.tv_invoice_type));
        assertEquals("专用发票", StandIn.text(detail(a, 3), R.id.tv_invoice_type));
    }

    @Test
    public void memberWithoutOrdersSeesServerMessage() {
        MyOrderActivity a = orders("13800000001");
        assertTrue(StandIn.waitFor(() -> ShadowToast.getLatestToast() != null));
        assertEquals("您还没有订单", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, a.mLlNoData.getVisibility());
        // No rows are added when the server sends its no-orders message.
        assertEquals(0, a.mAdapter.getItemCount());
    }
}
