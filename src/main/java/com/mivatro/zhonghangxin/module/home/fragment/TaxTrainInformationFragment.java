/*
 * Declares a fragment typed on TrainInformationPresenter that creates neither a presenter nor a
 * view: initPresenter and bindingView return null, and the setup and error hooks are empty.
 */
package com.mivatro.zhonghangxin.module.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivatro.zhonghangxin.base.BaseFragment;
import com.mivatro.zhonghangxin.module.home.presenter.TrainInformationPresenter;

public class TaxTrainInformationFragment extends BaseFragment<TrainInformationPresenter> {
    
    
    @Override
    protected TrainInformationPresenter initPresenter() {
        // Returns no presenter, so no data is ever requested.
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
