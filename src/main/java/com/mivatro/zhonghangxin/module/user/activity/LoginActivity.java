/*
 * Login screen. The login button sends the trimmed mobile and password to LoginPresenter, the two
 * text links open RegisterAndPwdActivity in register or forgot-password mode, and the back arrow
 * closes the screen. The activity registers with EventBus in initView and unregisters in
 * onDestroy, so a FinishLoginEvent posted elsewhere closes it.
 */
package com.mivatro.zhonghangxin.module.user.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.View;
import android.widget.EditText;

import com.mivatro.zhonghangxin.R;
import com.mivatro.zhonghangxin.base.BaseActivity;
import com.mivatro.zhonghangxin.module.user.event.FinishLoginEvent;
import com.mivatro.zhonghangxin.module.user.presenter.LoginPresenter;
import com.mivatro.zhonghangxin.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @describe 登录
 */
public class LoginActivity extends BaseActivity<LoginPresenter> implements View.OnClickListener {

    private EditText mEtMobile;
    private EditText mEtPassword;

    @Override
    protected void bindingView() {
        DataBindingUtil.setContentView(this, R.layout.activity_login);
    }

    @Override
    protected LoginPresenter initPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected void initView() {
        //注册或忘记密码成功后关闭登录页，onDestroy 里注销
        EventBus.getDefault().register(this);
        mEtMobile = (EditText) findViewById(R.id.et_mobile);
        mEtPassword = (EditText) findViewById(R.id.et_password);
        // All four clickable views share this activity as listener, and onClick tells them apart
        // by view id.
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.btn_login).setOnClickListener(this);
        findViewById(R.id.tv_register).setOnClickListener(this);
        findViewById(R.id.tv_forget_pwd).setOnClickListener(this);
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_login:
                // Both inputs are trimmed, so "  abc " is sent as "abc". Empty fields are passed
                // on as empty strings.
                mPresenter.login(mEtMobile.getText().toString().trim(), mEtPassword.getText().toString().trim());
                break;
            case R.id.tv_register:  //注册
                // The two links start the same activity and differ only in the TITLE_TYPE extra,
                // "register" or "forgetPwd".
                startActivity(new Intent(this, RegisterAndPwdActivity.class)
                        .putExtra(RegisterAndPwdActivity.TITLE_TYPE, "register"));
                break;
            case R.id.tv_forget_pwd:  //忘记密码
                startActivity(new Intent(this, RegisterAndPwdActivity.class)
                        .putExtra(RegisterAndPwdActivity.TITLE_TYPE, "forgetPwd"));
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishLoginEvent(FinishLoginEvent event) {
        // Delivered on the main thread, so finish() runs there whichever thread posts the event.
        finish();
    }

    @Override
    public void showError(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
