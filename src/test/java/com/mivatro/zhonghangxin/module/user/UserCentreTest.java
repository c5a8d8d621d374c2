/*
 * Robolectric tests for the user tab of the main screen, logged out and logged in, plus the logout
 * dialog and the feedback screen. The userTab helper starts the main activity, switches to the
 * user tab and keeps the activity in mMain, so tests can read which activity it launched next.
 * Which profile fields are shown, and whether the member type is clickable, depend on the member
 * logged in before the tab opens.
 */
package com.mivatro.zhonghangxin.module.user;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.mivatro.zhonghangxin.MainActivity;
import com.mivatro.zhonghangxin.R;
import com.mivatro.zhonghangxin.StandIn;
import com.mivatro.zhonghangxin.app.Constants;
import com.mivatro.zhonghangxin.module.user.activity.AdviceFeedbackActivity;
import com.mivatro.zhonghangxin.module.user.activity.LoginActivity;
import com.mivatro.zhonghangxin.module.user.activity.MemberRightsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * U1 个人中心、A7 退出登录、U10 意见反馈
 */
@RunWith(RobolectricTestRunner.class)
public class UserCentreTest {
    /**
     * Set by userTab and read after clicks to find the launched intent; it is null until userTab
     * runs.
     */
    private MainActivity mMain;

    @Before
    public void setUp() {
        StandIn.reset();
    }

    @After
    public void tearDown() {
        StandIn.destroyStarted();
    }

    //打开主页，切到“我的”
    private View userTab() {
        mMain = StandIn.start(MainActivity.class, null);
        return StandIn.openTab(mMain, R.id.tv_tab_user, "tab4");
    }

    @Test
    public void loggedOutOrderTapAsksToLogin() {
        View tab = userTab();
        // With no login, the name field shows the logged-out text.
        assertEquals("未登录", StandIn.text(tab, R.id.tv_username));
        ShadowToast.reset();
        // Tapping a protected row while logged out shows a toast and opens the login screen
        // instead of the orders screen.
        tab.findViewById(R.id.rl_my_order).performClick();
        // The toast is read straight after the click, so it is raised during the click itself.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(mMain).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggedInShowsProfileSummary() {
        StandIn.login("13800000003", "123456");
        View tab = userTab();
        // Profile data arrives asynchronously. The name changing marks it as loaded, so the fields
        // below are already set.
        assertTrue(StandIn.waitFor(() -> StandIn.text(tab, R.id.tv_username).equals("王金卡")));
        assertEquals("金卡会员", StandIn.text(tab, R.id.tv_member_type));
        // For a gold member, the end-date row is visible.
        assertEquals(View.VISIBLE, tab.findViewById(R.id.ll_member_end_time).getVisibility());
        assertEquals("2028-12-31", StandIn.text(tab, R.id.tv_member_end_time));
        //金卡会员点会员类型进会员权益
        tab.findViewById(R.id.tv_member_type).performClick();
        assertEquals(MemberRightsActivity.class.getName(),
                shadowOf(mMain).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void ordinaryMemberHasNoEndTimeAndNoRightsLink() {
        StandIn.login("13800000001", "123456");
        View tab = userTab();
        assertTrue(StandIn.waitFor(() -> StandIn.text(tab, R.id.tv_username).equals("张普通")));
        assertEquals("普通会员", StandIn.text(tab, R.id.tv_member_type));
        assertEquals(View.GONE, tab.findViewById(R.id.ll_member_end_time).getVisibility());
        // For an ordinary member the end date is hidden and the member type is not clickable, so
        // it cannot open member rights.
        assertFalse(tab.findViewById(R.id.tv_member_type).isClickable());
    }

    @Test
    public void logoutReturnsToLogin() {
        StandIn.login("13800000003", "123456");
        View tab = userTab();
        //取消：仍是登录状态
        tab.findViewById(R.id.iv_login_out).performClick();
        // The logout button opens a confirmation dialog, found here as the latest dialog shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertFalse(dialog.isShowing());
        // Cancelling closes the dialog and keeps the login.
        assertTrue(Constants.hasLoggedIn());
        //确定：回到登录页，关闭主页
        tab.findViewById(R.id.iv_login_out).performClick();
        // A second tap opens a new dialog. Confirming clears the login, starts the login screen
        // and finishes the main activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_commit).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(mMain).getNextStartedActivity().getComponent().getClassName());
        assertFalse(Constants.hasLoggedIn());
        assertTrue(mMain.isFinishing());
    }

    @Test
    public void adviceFeedbackScreenOpensAndGoesBack() {
        StandIn.login("13800000003", "123456");
        View tab = userTab();
        tab.findViewById(R.id.rl_advice_feedback).performClick();
        Intent intent = shadowOf(mMain).getNextStartedActivity();
        assertEquals(AdviceFeedbackActivity.class.getName(), intent.getComponent().getClassName());
        AdviceFeedbackActivity feedback = StandIn.start(AdviceFeedbackActivity.class, intent);
        // The title is checked against the text of the whole window, not a single view id.
        assertTrue(StandIn.text(feedback.getWindow().getDecorView()).contains("意见反馈"));
        // The back button finishes the feedback screen.
        feedback.findViewById(R.id.iv_back).performClick();
        assertTrue(feedback.isFinishing());
    }
}
