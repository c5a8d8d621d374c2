package com.mivatro.zhonghangxin.module.user;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * U1 个人中心、A7 退出登录、U10 意见反馈
 */
@RunWith(RobolectricTestRunner.class)
public class UserCentreTest {
    private final List<ActivityController<?>> mStarted = new ArrayList<>();
    private MainActivity mMain;

    @Before
    public void setUp() {
        StandIn.reset();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : mStarted) {
            c.pause().stop().destroy();
        }
    }

    //打开主页，切到“我的”
    private View userTab() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        mStarted.add(c);
        mMain = c.get();
        mMain.findViewById(R.id.tv_tab_user).performClick();
        StandIn.waitFor(() -> mMain.getSupportFragmentManager().findFragmentByTag("tab4") != null);
        return mMain.getSupportFragmentManager().findFragmentByTag("tab4").getView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void loggedOutOrderTapAsksToLogin() {
        View tab = userTab();
        assertEquals("未登录", text(tab, R.id.tv_username));
        ShadowToast.reset();
        tab.findViewById(R.id.rl_my_order).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(mMain).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggedInShowsProfileSummary() {
        StandIn.login("13800000003", "123456");
        View tab = userTab();
        assertTrue(StandIn.waitFor(() -> text(tab, R.id.tv_username).equals("王金卡")));
        assertEquals("金卡会员", text(tab, R.id.tv_member_type));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.ll_member_end_time).getVisibility());
        assertEquals("2028-12-31", text(tab, R.id.tv_member_end_time));
        //金卡会员点会员类型进会员权益
        tab.findViewById(R.id.tv_member_type).performClick();
        assertEquals(MemberRightsActivity.class.getName(),
                shadowOf(mMain).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void ordinaryMemberHasNoEndTimeAndNoRightsLink() {
        StandIn.login("13800000001", "123456");
        View tab = userTab();
        assertTrue(StandIn.waitFor(() -> text(tab, R.id.tv_username).equals("张普通")));
        assertEquals("普通会员", text(tab, R.id.tv_member_type));
        assertEquals(View.GONE, tab.findViewById(R.id.ll_member_end_time).getVisibility());
        assertFalse(tab.findViewById(R.id.tv_member_type).isClickable());
    }

    @Test
    public void logoutReturnsToLogin() {
        StandIn.login("13800000003", "123456");
        View tab = userTab();
        //取消：仍是登录状态
        tab.findViewById(R.id.iv_login_out).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(Constants.hasLoggedIn());
        //确定：回到登录页，关闭主页
        tab.findViewById(R.id.iv_login_out).performClick();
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
        ActivityController<AdviceFeedbackActivity> c = Robolectric.buildActivity(AdviceFeedbackActivity.class, intent).setup();
        mStarted.add(c);
        assertTrue(StandIn.text(c.get().getWindow().getDecorView()).contains("意见反馈"));
        c.get().findViewById(R.id.iv_back).performClick();
        assertTrue(c.get().isFinishing());
    }
}
