/*
 * Runs three flows on one form, chosen by the title_type extra: register, forgotten password, and
 * any other value treated as a password change. initView binds the fields and makes the status bar
 * transparent. initEventAndData sets the title, password hint and button text for the flow.
 * onClick checks the input before it asks the presenter for a verification code or submits phone,
 * password and code.
 */
package com.mivatro.zhonghangxin.module.user.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mivatro.zhonghangxin.R;
import com.mivatro.zhonghangxin.base.BaseActivity;
import com.mivatro.zhonghangxin.module.user.presenter.RegisterAndPwdPreswnter;
import com.mivatro.zhonghangxin.utils.MobileUtils;
import com.mivatro.zhonghangxin.utils.ToastUtil;
import com.mivatro.zhonghangxin.view.CountDownButton;

/**
 * @describe 注册和修改、忘记密码
 */
public class RegisterAndPwdActivity extends BaseActivity<RegisterAndPwdPreswnter> implements View.OnClickListener {

    private CountDownButton btnAcquire;
    private EditText mEtUsername;
    private EditText mEtCode;
    private Button mBtnRegisterOrFinish;
    private TextView mTvTitle;
    private EditText mEtPwd;
    /**
     * Extra key for the flow name; its value is compared with equals and never null-checked, so
     * callers must always supply it.
     */
    public static final String TITLE_TYPE = "title_type";
    private String title_type;
    private Intent intent;
    /**
     * Trimmed phone number from the last code request; the submit path reads the field again
     * instead of using this value.
     */
    private String mobile;

    @Override
    protected void bindingView() {
        DataBindingUtil.setContentView(this, R.layout.activity_register_pwd_activity);
    }

    @Override
    protected RegisterAndPwdPreswnter initPresenter() {
        return new RegisterAndPwdPreswnter(this);
    }

    @Override
    protected void initView() {
        title_type = getIntent().getStringExtra(TITLE_TYPE);
        mEtUsername = (EditText) findViewById(R.id.et_username);
        mEtCode = (EditText) findViewById(R.id.edt_code_number);
        btnAcquire = (CountDownButton) findViewById(R.id.btn_acquire_code);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mEtPwd = (EditText) findViewById(R.id.et_password);
        mBtnRegisterOrFinish = (Button) findViewById(R.id.btn_register_or_finish);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.btn_acquire_code).setOnClickListener(this);
        findViewById(R.id.btn_register_or_finish).setOnClickListener(this);
        // From API 21, the layout-fullscreen and stable flags let content draw behind the status
        // bar, and the transparent colour lets that content show through.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            View decorView = window.getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    protected void initEventAndData() {
        // The else branch catches every other value, so an unknown flow name still shows the
        // change-password texts.
        if (title_type.equals("register")) {
            mTvTitle.setText("注册");
            mEtPwd.setHint("请设置密码");
            mBtnRegisterOrFinish.setText("注册");
        } else if (title_type.equals("forgetPwd")) {
            mTvTitle.setText("忘记密码");
            mEtPwd.setHint("请重置密码");
            mBtnRegisterOrFinish.setText("完成");
        } else {
            mTvTitle.setText("修改密码");
            mEtPwd.setHint("请重置密码");
            mBtnRegisterOrFinish.setText("完成");
        }
    }

    @Override
    public void showError(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_acquire_code:
                mobile = mEtUsername.getText().toString().trim();
                // Both checks must pass: exactly 11 characters and MobileUtils.isMobile. On
                // failure the field is cleared so the red hint is visible, and break leaves before
                // the countdown or any request starts.
                if (mobile.length() != 11 || !MobileUtils.isMobile(mobile)) {
                    mEtUsername.setText("");
                    mEtUsername.setHint("请输入正确的手机号码");
                    mEtUsername.setHintTextColor(Color.RED);
                    break;
                } else {
                    btnAcquire.start();
                    ToastUtil.showToast("正在获取验证码...");
                }
                // Only register uses the registration code request; forgetPwd, updatePwd and any
                // other flow all share getCodeByPwd.
                if (title_type.equals("register")) {
                    mPresenter.getCodeByRegister(mobile);
                } else {
                    mPresenter.getCodeByPwd(mobile);
                }
                break;
            case R.id.btn_register_or_finish:
                // The code is not trimmed, while phone and password are, so a code typed with
                // spaces passes the empty check and is sent as typed.
                String mCode = mEtCode.getText().toString();
                String mUserName = mEtUsername.getText().toString().trim();
                String pwd = mEtPwd.getText().toString().trim();
                // Checks run in the order phone, code, password. Only the first empty field gets a
                // hint, using kinds 1, 2 and 3, and break stops the submit.
                if (TextUtils.isEmpty(mUserName)) {
                    MobileUtils.showEditTextHint(mEtUsername, 1);
                    break;
                }
                if (TextUtils.isEmpty(mCode)) {
                    MobileUtils.showEditTextHint(mEtCode, 2);
                    break;
                }
                if (TextUtils.isEmpty(pwd)) {
                    MobileUtils.showEditTextHint(mEtPwd, 3);
                    break;
                }
                // Unlike the title setup, submission matches updatePwd exactly, so any other
                // unknown flow name sends nothing.
                if (title_type.equals("register")) {
                    mPresenter.register(mUserName, pwd, mCode);
                } else if (title_type.equals("forgetPwd")) {
                    mPresenter.forgetPwd(mUserName, pwd, mCode);
                } else if (title_type.equals("updatePwd")) {
                    mPresenter.updatepwd(mUserName, pwd, mCode);
                }
                break;
            default:
                break;
        }
    }

}
