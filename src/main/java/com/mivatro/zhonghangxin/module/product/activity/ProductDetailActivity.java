/*
 * Product detail screen. bindingView sets the layout through DataBinding, initPresenter creates a
 * ProductDetailPresenter, and initView makes the back arrow call finish(). initEventAndData is
 * empty, so the screen shows only what the layout contains. showError turns any message into a
 * toast.
 */
package com.mivatro.zhonghangxin.module.product.activity;

import android.databinding.DataBindingUtil;
import android.view.View;

import com.mivatro.zhonghangxin.R;
import com.mivatro.zhonghangxin.base.BaseActivity;
import com.mivatro.zhonghangxin.module.product.presenter.ProductDetailPresenter;
import com.mivatro.zhonghangxin.utils.ToastUtil;

/**
 * @describe 产品详情
 */
public class ProductDetailActivity extends BaseActivity<ProductDetailPresenter> {

    @Override
    protected void bindingView() {
        // The binding object returned here is not kept, so views are reached with findViewById.
        DataBindingUtil.setContentView(this, R.layout.activity_product_detail);
    }

    @Override
    protected ProductDetailPresenter initPresenter() {
        return new ProductDetailPresenter(this);
    }

    @Override
    protected void initView() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    public void showError(String msg) {
        ToastUtil.showToast(msg);
    }
}
