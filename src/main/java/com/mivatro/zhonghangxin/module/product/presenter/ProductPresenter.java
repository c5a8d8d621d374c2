/*
 * Turns product-list and course-search responses from ProductLoader into updates on
 * ProductFragment's public views. Each call subscribes to a loader Observable. The success action
 * checks the status string, toggles the no-data layout, passes the result to the fragment's
 * adapter and ends the list's refresh state. The error action shows the message and ends both
 * refresh and load-more. The fragment's mLlNoData, mAdapter and mXrv must be set up before any
 * response arrives, because both callbacks use them directly.
 */
package com.mivatro.zhonghangxin.module.product.presenter;

import android.util.Log;
import android.view.View;

import com.mivatro.zhonghangxin.base.BasePresenter;
import com.mivatro.zhonghangxin.module.product.bean.ProductBean;
import com.mivatro.zhonghangxin.module.product.fragment.ProductFragment;
import com.mivatro.zhonghangxin.module.product.presenter.loader.ProductLoader;

import rx.functions.Action1;

public class ProductPresenter extends BasePresenter<ProductFragment> {

    private final ProductFragment mFragment;
    /**
     * Created once per presenter, so both requests go through the same loader and its service.
     */
    private final ProductLoader mLoader;

    public ProductPresenter(ProductFragment fragment) {
        mFragment = fragment;
        mLoader = new ProductLoader();
    }

    /**
     * 获取产品页面数据
     *
     * @param token
     * @param memberId
     */
    public void getProductInfo(String token, String memberId) {
        mLoader.getProductInfo(token, memberId).subscribe(new Action1<ProductBean>() {
            @Override
            public void call(ProductBean productBean) {
                // Only the exact status "200" counts as success. Any other value shows the no-data
                // layout and a "查询失败" toast and leaves the adapter untouched.
                if (productBean.getStatus().equals("200")) {
                    Log.v("lee", " 产品" + "200");

                    mFragment.mLlNoData.setVisibility(View.GONE);

                    mFragment.mAdapter.addData(productBean.getResult());
                    mFragment.mXrv.refreshComplete();
                } else {


                    mFragment.mLlNoData.setVisibility(View.VISIBLE);
                    mFragment.showError("查询失败");
                    mFragment.mXrv.refreshComplete();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Log.v("lee", " 产品" + throwable.getMessage());
                mFragment.showError(" 产品" + throwable.getMessage());
                mFragment.mLlNoData.setVisibility(View.VISIBLE);
                mFragment.mXrv.refreshComplete();
                // Unlike the success path, an error also ends the load-more indicator, so the list
                // leaves its loading state whichever gesture started the request.
                mFragment.mXrv.loadMoreComplete();
            }
        });
    }

    /**
     * 课程搜索
     *
     * @param token
     * @param memberId
     * @param courseName
     * @param pageNo
     * @param pageSize
     */
    public void courseSearch(String token, String memberId, String courseName, int pageNo, int pageSize, final boolean isRefresh) {

        mLoader.getCourseSearchInfo(token, memberId, courseName, pageNo, pageSize).subscribe(new Action1<ProductBean>() {
            @Override
            public void call(ProductBean productBean) {
                //与 getProductInfo 一样显示搜索结果
                if (productBean.getStatus().equals("200")) {
                    mFragment.mLlNoData.setVisibility(View.GONE);
                    mFragment.mAdapter.addData(productBean.getResult());
                } else {
                    mFragment.mLlNoData.setVisibility(View.VISIBLE);
                    mFragment.showError("查询失败");
                }
                // Runs after both status branches, so the refresh indicator stops whether or not
                // the search matched anything.
                mFragment.mXrv.refreshComplete();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Here the raw throwable message is shown without the product prefix, and the
                // no-data layout keeps whatever visibility it already had.
                mFragment.showError(throwable.getMessage());
                mFragment.mXrv.refreshComplete();
                mFragment.mXrv.loadMoreComplete();
            }
        });


    }
}
