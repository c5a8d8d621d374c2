/*
 * Base for fragments that have a presenter. onCreateView sets mContext to the host activity,
 * builds the presenter and returns the subclass layout. After that, onViewCreated calls initView
 * and then initEventAndData, so both run once a view exists.
 */
package com.mivatro.zhonghangxin.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment 基类：onCreateView 里创建 Presenter 和布局，界面建好后初始化控件和数据
 */
public abstract class BaseFragment<T extends BasePresenter> extends Fragment implements BaseView {
    protected T mPresenter;
    protected Context mContext;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = getActivity();
        // The presenter is created before the layout, so bindingView can already use it.
        mPresenter = initPresenter();
        return bindingView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has returned the layout, so subclasses can find their views
        // here.
        initView();
        initEventAndData();
    }

    protected abstract View bindingView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract T initPresenter();

    protected abstract void initView();

    protected abstract void initEventAndData();

    @Override
    public abstract void showError(String msg);
}
