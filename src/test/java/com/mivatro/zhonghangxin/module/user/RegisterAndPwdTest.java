/*
 * Robolectric tests for the one screen used for registration, forgotten password and password
 * change, with the mode decided by the intent it is opened with. Tests reach the screen by
 * clicking a link on the login screen or on the user tab, then start it with the captured intent.
 * They drive it through small helpers: code asks for a verification code and reads it back from
 * StandIn.server(), and submit fills the three fields and waits for a toast. loginStatus then
 * calls the login loader directly to check which password the server now accepts.
 */
package com.mivatro.zhonghangxin.module.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;

import com.mivatro.zhonghangxin.MainActivity;
import com.mivatro.zhonghangxin.R;
import com.mivatro.zhonghangxin.StandIn;
import com.mivatro.zhonghangxin.app.Constants;
import com.mivatro.zhonghangxin.module.user.activity.LoginActivity;
import com.mivatro.zhonghangxin.module.user.activity.RegisterAndPwdActivity;
import com.mivatro.zhonghangxin.module.user.presenter.loader.UserLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A4 注册、A5 忘记密码、A6 修改密码
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterAndPwdTest {

    @Before
    public void setUp() {
        StandIn.reset();
    }

    @After
    public void tearDown() {
        StandIn.destroyStarted();
    }

    //在登录页点注册或忘记密码，打开它启动的页面
    private RegisterAndPwdActivity fromLogin(LoginActivity login, int id) {
        // The click only records the started intent. The screen is started from that intent so it
        // keeps whatever extras the login screen set.
        login.findViewById(id).performClick();
        return StandIn.start(RegisterAndPwdActivity.class, shadowOf(login).getNextStartedActivity());
    }

    private static EditText field(Activity a, int id) {
        return (EditText) a.findViewById(id);
    }

    //点一个按钮，等到出现 expected 这条提示
    private static void tapAndWaitToast(Activity a, int id, String expected) {
        // Clearing first stops an older toast with the same text from satisfying the wait.
        ShadowToast.reset();
        a.findViewById(id).performClick();
        // The wait's result is not asserted. The next line fails if the expected text never
        // appeared or if a later toast replaced it.
        StandIn.waitFor(() -> ShadowToast.showedToast(expected));
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
    }

    //填手机号、验证码、密码后提交
    private static void submit(Activity a, String mobile, String code, String pwd, String expected) {
        field(a, R.id.et_username).setText(mobile);
        field(a, R.id.edt_code_number).setText(code);
        field(a, R.id.et_password).setText(pwd);
        // All three fields are overwritten on each call, so a retry with a different code reuses
        // the same mobile and password.
        tapAndWaitToast(a, R.id.btn_register_or_finish, expected);
    }

    //取验证码，返回服务器发出的码
    private static String code(Activity a, String mobile) {
        field(a, R.id.et_username).setText(mobile);
        tapAndWaitToast(a, R.id.btn_acquire_code, "获取验证码成功");
        // The code is read from the server's record for that mobile, not from the UI, so it is the
        // code the server will check.
        return StandIn.server().lastCode(mobile);
    }

    //用这个密码登录时服务器的回答
    private static String loginStatus(String mobile, String pwd) {
        // Calls the loader directly and blocks until its result, so the status reflects what the
        // server stores, apart from any screen.
        return StandIn.await(new UserLoader().login(mobile, pwd)).getStatus();
    }

    @Test
    public void registerWithTheCode() {
        LoginActivity login = StandIn.start(LoginActivity.class, null);
        RegisterAndPwdActivity a = fromLogin(login, R.id.tv_register);
        assertEquals("注册", StandIn.text(a, R.id.btn_register_or_finish));
        //10 位手机号：清空并给红色提示
        field(a, R.id.et_username).setText("1390000000");
        // The assertions follow the click with no wait, so the phone-number check runs at the tap
        // itself.
        a.findViewById(R.id.btn_acquire_code).performClick();
        assertEquals("", StandIn.text(a, R.id.et_username));
        assertEquals("请输入正确的手机号码", field(a, R.id.et_username).getHint().toString());
        assertEquals(Color.RED, field(a, R.id.et_username).getCurrentHintTextColor());

        String code = code(a, "13900000009");
        // Appending a digit makes the code one character longer, so it can never match; for
        // example, 123456 becomes 1234561.
        submit(a, "13900000009", code + "1", "abc123", "验证码错误");
        submit(a, "13900000009", code, "abc123", "注册成功");
        // A successful registration opens the main activity, finishes this screen and leaves the
        // new mobile logged in.
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
        assertTrue(Constants.hasLoggedIn());
        assertEquals("13900000009", Constants.mMobile);
        //登录页收到 FinishLoginEvent 后关闭
        assertTrue(login.isFinishing());
        // A fresh login with the chosen password returns status 200, which shows the account was
        // stored.
        assertEquals("200", loginStatus("13900000009", "abc123"));
    }

    @Test
    public void registerChecksFieldsAndKnownMobile() {
        RegisterAndPwdActivity a = fromLogin(StandIn.start(LoginActivity.class, null), R.id.tv_register);
        //空字段依次提示
        a.findViewById(R.id.btn_register_or_finish).performClick();
        assertEquals("请输入手机号码", field(a, R.id.et_username).getHint().toString());
        field(a, R.id.et_username).setText("13800000001");
        a.findViewById(R.id.btn_register_or_finish).performClick();
        assertEquals("请输入验证码", field(a, R.id.edt_code_number).getHint().toString());
        field(a, R.id.edt_code_number).setText("123456");
        a.findViewById(R.id.btn_register_or_finish).performClick();
        assertEquals("请输入密码", field(a, R.id.et_password).getHint().toString());
        //已注册的手机号：取不到码，也注册不了
        tapAndWaitToast(a, R.id.btn_acquire_code, "获取验证码失败");
        // Even with all three fields filled, registration is refused for a known mobile, and the
        // screen stays open.
        submit(a, "13800000001", "123456", "abc123", "手机号码已经注册");
        assertFalse(a.isFinishing());
    }

    @Test
    public void forgottenPasswordIsReset() {
        RegisterAndPwdActivity a = fromLogin(StandIn.start(LoginActivity.class, null), R.id.tv_forget_pwd);
        assertEquals("忘记密码", StandIn.text(a, R.id.tv_title));
        // An unregistered mobile is rejected before the code is looked at.
        submit(a, "13700000000", "123456", "abc123", "该手机号码未注册");
        String code = code(a, "13800000001");
        // In this mode the wrong-code text differs from the one used for register and change
        // password.
        submit(a, "13800000001", code + "1", "abc123", "验证码有误");
        submit(a, "13800000001", code, "abc123", "重置密码成功");
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
        //没有登录，新密码可用
        assertFalse(Constants.hasLoggedIn());
        assertEquals("200", loginStatus("13800000001", "abc123"));
    }

    @Test
    public void changePasswordFromUserCentre() {
        StandIn.login("13800000003", "123456");
        MainActivity main = StandIn.start(MainActivity.class, null);
        // openTab switches the main activity to the user tab; the rows in that tab launch their
        // screens from the main activity.
        View tab = StandIn.openTab(main, R.id.tv_tab_user, "tab4");
        tab.findViewById(R.id.rl_update_pwd).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The user tab opens the screen in change mode through the TITLE_TYPE extra.
        assertEquals("updatePwd", intent.getStringExtra(RegisterAndPwdActivity.TITLE_TYPE));
        RegisterAndPwdActivity a = StandIn.start(RegisterAndPwdActivity.class, intent);
        assertEquals("修改密码", StandIn.text(a, R.id.tv_title));

        String code = code(a, "13800000003");
        submit(a, "13800000003", code + "1", "abc123", "验证码错误");
        submit(a, "13800000003", code, "abc123", "修改密码成功");
        assertTrue(a.isFinishing());
        // Afterwards the old password gets status 0002 and the new one gets 200.
        assertEquals("0002", loginStatus("13800000003", "123456"));
        assertEquals("200", loginStatus("13800000003", "abc123"));
    }
}
