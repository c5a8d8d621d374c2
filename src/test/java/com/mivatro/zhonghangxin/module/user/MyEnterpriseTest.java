/*
 * Robolectric tests for the enterprise list, enterprise detail and enterprise card screens, driven
 * through StandIn helpers that log in, start activities, wait for asynchronous results and read
 * list rows. Each test starts after StandIn.reset and ends with StandIn.destroyStarted, logs in a
 * member, and moves from screen to screen by clicking a view, taking the intent that activity just
 * started from its shadow, and starting the next activity with that intent. The list helper and
 * the ticked check are shared by the default-enterprise test and the detail test. The last tests
 * override one server answer, or pass no intent, to see how a screen handles missing data.
 */
package com.mivatro.zhonghangxin.module.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.mivatro.zhonghangxin.R;
import com.mivatro.zhonghangxin.StandIn;
import com.mivatro.zhonghangxin.module.user.activity.EnterpriseCardActivity;
import com.mivatro.zhonghangxin.module.user.activity.MyEnterpriseActivity;
import com.mivatro.zhonghangxin.module.user.activity.MyEnterpriseDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * U5 我的企业和设置默认、U6 企业详情、U7 企业名片和二维码
 */
@RunWith(RobolectricTestRunner.class)
public class MyEnterpriseTest {

    @Before
    public void setUp() {
        // Runs before every test; each test logs in on its own after this, so the reset has to
        // come first.
        StandIn.reset();
    }

    @After
    public void tearDown() {
        StandIn.destroyStarted();
    }

    //打开我的企业，等列表出来
    private MyEnterpriseActivity list() {
        // A null intent starts the list with no extras. The caller must already be logged in, and
        // both callers log in as the same member, whose list has three enterprises.
        MyEnterpriseActivity a = StandIn.start(MyEnterpriseActivity.class, null);
        // The list fills in asynchronously, so the helper waits until the adapter holds exactly
        // three rows; with any other count waitFor gives false and the assertion fails.
        assertTrue(StandIn.waitFor(() -> a.mAdapter.getItemCount() == 3));
        return a;
    }

    private static boolean ticked(View row) {
        Drawable bg = row.findViewById(R.id.tv_is_check).getBackground();
        // A row counts as ticked only when its check view's background was inflated from the
        // checked mipmap, so a drawable from any other resource gives false.
        return shadowOf(bg).getCreatedFromResId() == R.mipmap.user_enterprise_check;
    }

    @Test
    public void setDefaultEnterprise() {
        StandIn.login("13800000003", "123456");
        MyEnterpriseActivity a = list();
        assertEquals("石家庄示例科技有限公司", ((TextView) StandIn.row(a.mXrv, 0).findViewById(R.id.tv_name)).getText().toString());
        // Row 0 starts ticked, so it is the member's current default before anything changes.
        assertTrue(ticked(StandIn.row(a.mXrv, 0)));
        //没勾选就点确定：什么也不发生
        ShadowToast.reset();
        a.mTvSure.performClick();
        // A check that nothing happens needs time: this waits about 500 ms of wall clock, so a
        // late response could have shown a toast before the test asserts that none came.
        long end = System.currentTimeMillis() + 500;
        StandIn.waitFor(() -> System.currentTimeMillis() > end);
        assertNull(ShadowToast.getLatestToast());
        //勾第二家再确定
        StandIn.row(a.mXrv, 1).findViewById(R.id.tv_is_check).performClick();
        // Ticking row 1 must also clear row 0, so at most one row is ticked at a time.
        assertTrue(ticked(StandIn.row(a.mXrv, 1)) && !ticked(StandIn.row(a.mXrv, 0)));
        a.mTvSure.performClick();
        // Setting the default goes through the server, so the toast arrives later and is waited
        // for rather than read at once.
        assertTrue(StandIn.waitFor(() -> ShadowToast.getLatestToast() != null));
        assertEquals("成功默认企业设置~~", ShadowToast.getTextOfLatestToast());
        //再打开列表：第二家是默认
        MyEnterpriseActivity again = list();
        assertTrue(ticked(StandIn.row(again.mXrv, 1)) && !ticked(StandIn.row(again.mXrv, 0)));
    }

    @Test
    public void memberWithoutEnterpriseSeesServerMessage() {
        StandIn.login("13800000001", "123456");
        ShadowToast.reset();
        MyEnterpriseActivity a = StandIn.start(MyEnterpriseActivity.class, null);
        assertTrue(StandIn.waitFor(() -> ShadowToast.getLatestToast() != null));
        assertEquals("您还没有绑定企业", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, a.mLlNoData.getVisibility());
    }

    @Test
    public void detailThenCardWithQrCode() throws Exception {
        StandIn.login("13800000003", "123456");
        MyEnterpriseActivity a = list();
        StandIn.row(a.mXrv, 1).findViewById(R.id.tv_see).performClick();
        // The see button in row 1 opens the detail screen, and its intent carries that
        // enterprise's "qysh" and "fjh" extras.
        Intent toDetail = shadowOf(a).getNextStartedActivity();
        assertEquals("91130100MA0EXAMP3B", toDetail.getStringExtra("qysh"));
        assertEquals("13010002", toDetail.getStringExtra("fjh"));
        // Starting the detail from the captured intent gives it exactly the extras the list sent.
        MyEnterpriseDetailActivity d = StandIn.start(MyEnterpriseDetailActivity.class, toDetail);
        // The detail loads asynchronously. The name changing to the row-1 enterprise marks the
        // load as done, so the fields read below are already set.
        assertTrue(StandIn.waitFor(() -> StandIn.text(d, R.id.tv_enterprise_name).equals("石家庄示例物流有限公司")));
        assertEquals("91130100MA0EXAMP3B", StandIn.text(d, R.id.tv_enterprise_number));
        //本月征期是申报截止日，安全维护费是服务到期日
        assertEquals("2027-01-15", StandIn.text(d, R.id.tv_month_time));
        assertEquals("2027-06-30", StandIn.text(d, R.id.tv_security_maintenance_fee));

        d.findViewById(R.id.ll_enterprise_card).performClick();
        Intent toCard = shadowOf(d).getNextStartedActivity();
        // Only the target class is checked here; the card screen is then started with the same
        // intent, so the extras the detail passed reach it.
        assertEquals(EnterpriseCardActivity.class.getName(), toCard.getComponent().getClassName());
        EnterpriseCardActivity c = StandIn.start(EnterpriseCardActivity.class, toCard);
        ImageView qr = (ImageView) c.findViewById(R.id.iv_qrcode);
        // The QR image is set after loading, so the wait holds until the ImageView carries a
        // BitmapDrawable.
        assertTrue(StandIn.waitFor(() -> qr.getDrawable() instanceof BitmapDrawable));
        assertEquals("石家庄示例物流有限公司", StandIn.text(c, R.id.tv_enterprise_name));
        assertEquals("0311-8003002", StandIn.text(c, R.id.tv_phone_number));
        assertEquals("6222000000003002", StandIn.text(c, R.id.tv_bank_number));
        // The data block is visible because the intent carried extras; compare the null-intent
        // case at the end of the file.
        assertEquals(View.VISIBLE, c.findViewById(R.id.ll_data).getVisibility());
        //二维码读出来是这家企业的开票信息
        Bitmap b = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        // getPixels fills one ARGB int per pixel, row by row, with the stride equal to the width,
        // which is the layout RGBLuminanceSource expects.
        int[] pixels = new int[b.getWidth() * b.getHeight()];
        b.getPixels(pixels, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        // ZXing binarizes the pixels and decodes them. If no QR code is found, decode throws, and
        // the test fails through its throws clause.
        String content = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), pixels)))).getText();
        // The decoded text is passed as the failure message, so a mismatch shows what the code
        // held.
        assertTrue(content, content.contains("税号:91130100MA0EXAMP3B"));
    }

    @Test
    public void detailWithoutCalendarKeepsItsLayoutTextAndShowsTheRest() throws Exception {
        StandIn.login("13800000003", "123456");
        // Overrides the details endpoint with a result that has the enterprise section and the
        // maintenance fee section but no calendar section.
        StandIn.answer("myController/myEnterpriseDetails", "{\"status\":\"200\",\"result\":{\"EnterpriseDetails\":"
                + "{\"qymc\":\"石家庄示例科技有限公司\",\"qysh\":\"91130100MA0EXAMP3A\"},\"MaintenanceFee\":{\"FWDQR\":\"2027-06-30\"}}}");
        ShadowToast.reset();
        MyEnterpriseDetailActivity d = StandIn.start(MyEnterpriseDetailActivity.class, StandIn.intent(MyEnterpriseDetailActivity.class)
                .putExtra("qysh", "91130100MA0EXAMP3A").putExtra("fjh", "13010001"));
        // Waiting on the field this answer does supply proves the response was handled before the
        // two checks below.
        assertTrue(StandIn.waitFor(() -> StandIn.text(d, R.id.tv_security_maintenance_fee).equals("2027-06-30")));
        // The month field keeps the text it had from the layout; it is neither cleared nor filled.
        assertEquals("暂无", StandIn.text(d, R.id.tv_month_time));
        // Missing calendar data raises no toast.
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void cardWithoutExtrasShowsNoData() {
        StandIn.login("13800000003", "123456");
        // No intent means no enterprise extras, so the card shows its empty state.
        EnterpriseCardActivity c = StandIn.start(EnterpriseCardActivity.class, null);
        // Both visibilities are read straight after start, with no wait.
        assertEquals(View.VISIBLE, c.findViewById(R.id.ll_no_data).getVisibility());
        assertEquals(View.GONE, c.findViewById(R.id.ll_data).getVisibility());
    }
}
