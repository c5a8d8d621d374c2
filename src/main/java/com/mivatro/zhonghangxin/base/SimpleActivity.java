/*
 * Base for activities without a presenter. It registers the activity with AppManager, runs
 * bindingView, initView and initEventAndData in that order, and unregisters in onDestroy.
 */
package com.mivatro.zhonghangxin.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.mivatro.zhonghangxin.app.AppManager;

/**
 * 没有 Presenter 的 Activity 基类
 */
public abstract class SimpleActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        // The layout comes first because initView looks up views inside it.
        bindingView();
        initView();
        initEventAndData();
    }

    protected abstract void bindingView();

    protected abstract void initView();

    protected abstract void initEventAndData();

    //网络恢复后刷新数据，需要的子类自己实现
    public void onReNetRefreshData() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().finishActivity(this);
    }
}
