/*
 * Hosts a vertical list backed by FinanceListAdapter inside the base fragment's lifecycle.
 * bindingView inflates the layout, and initView then finds the RecyclerView in it, so initView
 * depends on bindingView having run first. No data is loaded into the adapter here.
 */
package com.mivatro.zhonghangxin.module.home.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivatro.zhonghangxin.R;
import com.mivatro.zhonghangxin.base.BaseFragment;
import com.mivatro.zhonghangxin.module.home.adapter.FinanceListAdapter;
import com.mivatro.zhonghangxin.module.home.presenter.TaxInformationPresenter;

public class FinanceTaxInformationFragment extends BaseFragment<TaxInformationPresenter> {
    private RecyclerView mRvTaxInfo;
    private FinanceListAdapter mFinanceListAdapter;
    @Override
    protected TaxInformationPresenter initPresenter() {
        return null;
    }

    @Override
    protected View bindingView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tax_information, container, false);
    }

    @Override
    protected void initView() {
        // getView() returns the view built by bindingView, so this lookup works only once that
        // view exists.
        mRvTaxInfo = getView().findViewById(R.id.rv_tax_information);
        mRvTaxInfo.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvTaxInfo.setAdapter(mFinanceListAdapter = new FinanceListAdapter(getActivity()));
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    public void showError(String msg) {

    }
}
