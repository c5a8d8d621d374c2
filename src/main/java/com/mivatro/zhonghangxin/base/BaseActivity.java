/*
 * Base for activities that have a presenter. onCreate registers the activity with AppManager, then
 * runs bindingView, initPresenter, initView and initEventAndData in that order, so the layout
 * exists before views are looked up and the presenter exists before data loads. On a touch that
 * starts outside the focused EditText, it also hides the soft keyboard. In onDestroy the activity
 * removes itself from AppManager.
 */
package com.mivatro.zhonghangxin.base;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.mivatro.zhonghangxin.app.AppManager;

/**
 * Activity 基类：设置布局、创建 Presenter、初始化控件、加载数据
 */
public abstract class BaseActivity<T extends BasePresenter> extends AppCompatActivity implements BaseView {
    protected T mPresenter;
    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        mContext = this;
        bindingView();
        // Set after the layout but before initView, so subclasses can use mPresenter in both
        // initView and initEventAndData.
        mPresenter = initPresenter();
        initView();
        initEventAndData();
    }

    protected abstract void bindingView();

    protected abstract T initPresenter();

    protected abstract void initView();

    protected abstract void initEventAndData();

    @Override
    public abstract void showError(String msg);

    //点击输入框以外的地方时收起键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // Checked only on ACTION_DOWN, so each gesture tries to hide the keyboard once.
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        }
        // The event is always passed on, so hiding the keyboard never consumes the touch.
        return super.dispatchTouchEvent(ev);
    }

    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v instanceof EditText) {
            Rect rect = new Rect();
            v.getGlobalVisibleRect(rect);
            // Raw screen coordinates are compared with the field's global visible rect; for
            // example, a tap at y=900 with the field spanning y 300 to 400 returns true and hides
            // the keyboard.
            return !rect.contains((int) event.getRawX(), (int) event.getRawY());
        }
        // If the focus is null or is not an EditText, the keyboard is left as it is.
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().finishActivity(this);
    }
}
