/*
 * Presenter for the product detail screen that only keeps the activity passed to its constructor
 * in a final field and sends no requests of its own.
 */
package com.mivatro.zhonghangxin.module.product.presenter;

import com.mivatro.zhonghangxin.base.BasePresenter;
import com.mivatro.zhonghangxin.module.product.activity.ProductDetailActivity;

public class ProductDetailPresenter extends BasePresenter<ProductDetailActivity> {

    private final ProductDetailActivity mActivity;

    public ProductDetailPresenter(ProductDetailActivity detailActivity) {
        mActivity = detailActivity;

    }
}
