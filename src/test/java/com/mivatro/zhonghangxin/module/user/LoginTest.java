/*
 * Tests the login screen. The login helper builds a new LoginActivity for each attempt, types the
 * mobile and password, taps login and waits for any toast as the sign that the attempt has
 * finished. A correct password fills the member id, mobile and token in Constants, saves the token
 * under "spToken" and finishes the screen. A wrong password or an unregistered mobile only shows a
 * toast, and the screen stays open.
 */
package com.mivatro.zhonghangxin.module.user;

import android.widget.EditText;

import com.mivatro.zhonghangxin.R;
import com.mivatro.zhonghangxin.StandIn;
import com.mivatro.zhonghangxin.app.Constants;
import com.mivatro.zhonghangxin.module.user.activity.LoginActivity;
import com.mivatro.zhonghangxin.utils.SPUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A3 登录：密码正确时保存用户并关闭页面，密码错误、手机号未注册时给出提示
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() {
        StandIn.reset();
    }

    private LoginActivity login(String mobile, String password) {
        // visible() is not needed, because only click handlers and text are used.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_mobile)).setText(mobile);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        // Without this reset, a toast from an earlier attempt would end the wait below at once.
        ShadowToast.reset();
        activity.findViewById(R.id.btn_login).performClick();
        // The wait result is ignored; the callers check the toast text instead.
        StandIn.waitFor(() -> ShadowToast.getLatestToast() != null);
        return activity;
    }

    @Test
    public void rightPasswordStoresUserAndCloses() {
        LoginActivity activity = login("13800000003", "123456");
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertTrue(Constants.hasLoggedIn());
        assertEquals("1003", Constants.mMemberId);
        assertEquals("13800000003", Constants.mMobile);
        // The stored token must equal the one in memory, so a later start can restore the login.
        assertEquals(Constants.mToken, SPUtil.getString("spToken", ""));
    }

    @Test
    public void wrongPasswordOrUnknownMobileShowsWhy() {
        LoginActivity activity = login("13800000003", "654321");
        assertEquals("密码不正确", ShadowToast.getTextOfLatestToast());
        // A failed login leaves the screen open and logs no one in.
        assertFalse(activity.isFinishing());
        assertFalse(Constants.hasLoggedIn());

        // The second attempt uses a fresh activity; only its toast is checked.
        login("13700000000", "123456");
        assertEquals("手机号未注册", ShadowToast.getTextOfLatestToast());
    }
}
