/*
 * Tests the notice tab in MainActivity, the notice detail screen and push handling through
 * MyReceiver, using data for a logged-in member. Helpers chain the steps: startMain logs in and
 * then starts MainActivity, showsRows opens the tab and waits for the list text, waitUnread polls
 * the unread label, openRow taps a list row and starts the detail screen with the intent that tap
 * produced, and clickLink fires the link in the detail text. Login has to come before MainActivity
 * starts, because the tab's data depends on it. Reads, whether from the list, a push or the
 * server, are checked through both the row's read/unread text and the unread count.
 */
package com.mivatro.zhonghangxin.module.notice;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mivatro.zhonghangxin.MainActivity;
import com.mivatro.zhonghangxin.R;
import com.mivatro.zhonghangxin.StandIn;
import com.mivatro.zhonghangxin.app.Constants;
import com.mivatro.zhonghangxin.module.home.activity.MemberApplyActivity;
import com.mivatro.zhonghangxin.module.home.activity.RecentFaceDetailActivity;
import com.mivatro.zhonghangxin.module.notice.activity.NoticeDetailActivity;
import com.mivatro.zhonghangxin.module.notice.presenter.loader.NoticeLoader;
import com.mivatro.zhonghangxin.module.user.activity.LoginActivity;
import com.mivatro.zhonghangxin.receiver.MyReceiver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * N1 消息 tab、N2 从列表打开通知、N3 打开推送、N4 收到推送
 */
@RunWith(RobolectricTestRunner.class)
public class NoticeTest {

    /**
     * The main activity under test; the logged-out test replaces it with a fresh start.
     */
    private MainActivity mMain;

    @Before
    public void setUp() {
        StandIn.reset();
    }

    //注册在 EventBus 上的页面都销毁
    @After
    public void tearDown() {
        StandIn.destroyStarted();
    }

    //登录 1003 后启动主页面
    private void startMain() {
        // The member is logged in first, so the main page's notice and unread-count requests carry
        // a member.
        StandIn.login("13800000003", "123456");
        mMain = StandIn.start(MainActivity.class, null);
    }

    private String unread() {
        // The label is read anew on each call, so waitUnread's condition sees updates.
        return ((TextView) mMain.findViewById(R.id.tv_unread_num)).getText().toString();
    }

    private void waitUnread(String text) {
        // The assert message is the label text at the time of failure, which shows what count was
        // reached instead.
        assertTrue(unread(), StandIn.waitFor(() -> unread().equals(text)));
    }

    //打开消息 tab，等列表开头几行（屏幕内的行）显示为 start
    private void showsRows(String start) {
        mMain.findViewById(R.id.tv_tab_notice).performClick();
        // Only rows on screen appear in the list text, one line per text view, so the check is a
        // prefix match.
        assertTrue(StandIn.waitFor(() -> StandIn.text(mMain.findViewById(R.id.rv_notice)).startsWith(start)));
    }

    //点通知正文后面的链接
    private Intent clickLink(NoticeDetailActivity detail) {
        TextView tv = detail.findViewById(R.id.tv_content);
        // The cast requires the content text to be a Spanned, which holds when the link is set as
        // a span.
        Spanned text = (Spanned) tv.getText();
        // The first clickable span is the appended link; calling onClick directly avoids needing
        // touch coordinates.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(tv);
        // The intent is read from the detail activity, which is where the link starts its screen.
        return shadowOf(detail).getNextStartedActivity();
    }

    private NoticeDetailActivity openRow(int position) {
        RecyclerView rv = mMain.findViewById(R.id.rv_notice);
        // getChildAt indexes laid-out children, which matches adapter position while the list sits
        // at its top.
        rv.getChildAt(position).performClick();
        // The intent that the row tap put on the main activity is passed on, so the detail screen
        // gets the row's extras.
        return StandIn.start(NoticeDetailActivity.class, shadowOf(mMain).getNextStartedActivity());
    }

    @Test
    public void noticeTabListsNewestFirstWithUnreadCount() {
        startMain();
        // Newest first: the first two rows are unread and the third is already read.
        showsRows("2026-12-15 10:00\n未读\n您预约的课程即将开课，请按时参加。\n"
                + "2026-12-12 14:00\n未读\n新课程上线：注册会员可报名。\n"
                + "2026-12-10 09:30\n已读\n会员权益已更新，欢迎申请升级。\n");
        waitUnread("未读消息 3 条");
        // Four items in total, three of them unread, matching the label.
        assertEquals(4, ((RecyclerView) mMain.findViewById(R.id.rv_notice)).getAdapter().getItemCount());
    }

    @Test
    public void loggedOutTabShowsFailureThenLoginReloadsAndLogoutClears() {
        //未登录
        StandIn.resetLoggedOut();
        mMain = StandIn.start(MainActivity.class, null);
        mMain.findViewById(R.id.tv_tab_notice).performClick();
        // The list request and the unread-count request each report their own failure toast.
        assertTrue(StandIn.waitFor(() -> ShadowToast.showedToast("获取数据失败")
                && ShadowToast.showedToast("获取未读消息条数失败了")));
        // Joining both texts and comparing with "" checks in one step that the list and the label
        // are both empty.
        assertEquals("", StandIn.text(mMain.findViewById(R.id.rv_notice)) + unread());
        //我的 → 我的订单 → 登录页登录，回到主页再点消息：已建好的消息 tab 重新获取
        View user = StandIn.openTab(mMain, R.id.tv_tab_user, "tab4");
        // The order entry refuses a logged-out user with a toast before the login screen opens.
        assertEquals("请先登录", StandIn.toast(() -> user.findViewById(R.id.rl_my_order).performClick()));
        LoginActivity login = StandIn.start(LoginActivity.class, StandIn.next(LoginActivity.class));
        ((EditText) login.findViewById(R.id.et_mobile)).setText("13800000003");
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        login.findViewById(R.id.btn_login).performClick();
        assertTrue(StandIn.waitFor(() -> ShadowToast.showedToast("登录成功")));
        showsRows("2026-12-15 10:00\n未读\n");
        waitUnread("未读消息 3 条");
        //退出登录：未读条数清空；重新打开主页，消息 tab 里没有这个会员的消息
        StandIn.openTab(mMain, R.id.tv_tab_user, "tab4").findViewById(R.id.iv_login_out).performClick();
        // Confirms the logout dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_commit).performClick();
        // The label is checked right away, with no wait, so logout clears it at once.
        assertEquals("", unread());
        mMain = StandIn.start(MainActivity.class, null);
        // Clearing toasts makes the failure check below come from the new main page, not from the
        // first logged-out load.
        ShadowToast.reset();
        mMain.findViewById(R.id.tv_tab_notice).performClick();
        assertTrue(StandIn.waitFor(() -> ShadowToast.showedToast("获取数据失败")));
        assertEquals("", StandIn.text(mMain.findViewById(R.id.rv_notice)) + unread());
    }

    @Test
    public void noticeOpenedFromListIsReadAndLinksToCourseOrMemberApply() {
        startMain();
        showsRows("2026-12-15 10:00\n未读\n");
        //第二条：课程通知，课程 5
        NoticeDetailActivity detail = openRow(1);
        assertEquals("2026-12-12 14:00\n新课程上线：注册会员可报名。查看课程详情\n",
                StandIn.text(detail.findViewById(R.id.tv_time)) + StandIn.text(detail.findViewById(R.id.tv_content)));
        // Opening the unread second row drops the count from 3 to 2.
        waitUnread("未读消息 2 条");
        showsRows("2026-12-15 10:00\n未读\n您预约的课程即将开课，请按时参加。\n2026-12-12 14:00\n已读");
        //又从推送打开一条会员通知：前一页的链接仍是它自己的课程
        StandIn.start(NoticeDetailActivity.class, StandIn.intent(NoticeDetailActivity.class)
                .putExtra("cn.jpush.android.EXTRA", "{\"CONTENT\":\"会员权益已更新\",\"URL\":\"申请会员\",\"TYPE\":\"2\"}"));
        Intent course = clickLink(detail);
        assertEquals(RecentFaceDetailActivity.class.getName(), course.getComponent().getClassName());
        // The default of -1 would show up if the courseId extra were missing.
        assertEquals(5, course.getIntExtra("courseId", -1));

        //第三条：会员通知
        Intent apply = clickLink(openRow(2));
        assertEquals(MemberApplyActivity.class.getName(), apply.getComponent().getClassName());
    }

    @Test
    public void openedPushShowsNoticeAndMarksItReadBeforeTabWasOpened() {
        startMain();
        // The JSON carries the same ID, time and content as the newest row, and its course id is
        // the string "13".
        Intent push = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .putExtra("cn.jpush.android.EXTRA", "{\"TIME\":\"2026-12-15 10:00\",\"TITLE\":\"课程通知\","
                        + "\"CONTENT\":\"您预约的课程即将开课，请按时参加。\",\"URL\":\"查看课程详情\",\"ID\":501,"
                        + "\"TYPE\":\"1\",\"COURSEID\":\"13\"}");
        ShadowToast.reset();
        // onReceive is called directly with the application context, as the system would deliver
        // the broadcast.
        new MyReceiver().onReceive(RuntimeEnvironment.getApplication(), push);
        assertEquals("用户点击打开了通知", ShadowToast.getTextOfLatestToast());
        // The start is recorded on the application, since the receiver has no activity to start
        // from.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NoticeDetailActivity.class.getName(), started.getComponent().getClassName());
        // NEW_TASK is required when an activity is started from a non-activity context; the assert
        // checks that exactly these two flags are set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags());

        NoticeDetailActivity detail = StandIn.start(NoticeDetailActivity.class, started);
        assertEquals("课程通知\n2026-12-15 10:00\n您预约的课程即将开课，请按时参加。查看课程详情\n",
                StandIn.text(detail.getWindow().getDecorView()).replace("通知详情\n", ""));
        Intent course = clickLink(detail);
        assertEquals(RecentFaceDetailActivity.class.getName(), course.getComponent().getClassName());
        // The course id string "13" reaches the course screen as the int 13.
        assertEquals(13, course.getIntExtra("courseId", -1));
        //消息 tab 还没打开过：这条也已设为已读
        showsRows("2026-12-15 10:00\n已读");
        waitUnread("未读消息 2 条");
    }

    @Test
    public void receivedPushReloadsUnreadCount() {
        startMain();
        waitUnread("未读消息 3 条");
        //服务器上有一条变成已读，收到推送后条数重新获取
        StandIn.await(new NoticeLoader().setAlreadyRead(Constants.mToken, Constants.mMemberId, 503));
        // A received-notification broadcast with no extras is enough to make the count load again.
        new MyReceiver().onReceive(RuntimeEnvironment.getApplication(),
                new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED"));
        waitUnread("未读消息 2 条");
        showsRows("2026-12-15 10:00\n未读\n您预约的课程即将开课，请按时参加。\n2026-12-12 14:00\n已读");
    }
}
