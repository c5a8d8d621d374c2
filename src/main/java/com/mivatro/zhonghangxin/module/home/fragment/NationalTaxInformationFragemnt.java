/*
 * Implements every BaseFragment hook with nothing in it: initPresenter and bindingView both return
 * null, and initView, initEventAndData and showError are empty, so this fragment supplies no
 * presenter, view, data loading or error handling of its own.
 */
package com.mivatro.zhonghangxin.module.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivatro.zhonghangxin.base.BaseFragment;
import com.mivatro.zhonghangxin.module.home.presenter.NationalTaxInformationPresenter;

/**
 * 国税咨询
 */
public class NationalTaxInformationFragemnt extends BaseFragment<NationalTaxInformationPresenter> {
    @Override
    protected NationalTaxInformationPresenter initPresenter() {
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
