/*
 * Implements every BaseFragment hook with no behaviour: initPresenter and bindingView return null,
 * while initView, initEventAndData and showError are empty, so the fragment provides no presenter,
 * layout or data loading of its own.
 */
package com.mivatro.zhonghangxin.module.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivatro.zhonghangxin.base.BaseFragment;
import com.mivatro.zhonghangxin.module.home.presenter.IndustryInformationPresenter;

public class IndustryInformationFragment extends BaseFragment<IndustryInformationPresenter> {

    @Override
    protected IndustryInformationPresenter initPresenter() {
        return null;
    }

    @Override
    protected View bindingView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    public void showError(String msg) {

    }
}
