/*
 * Lists the member's orders in a paged XRecyclerView backed by AllOrderAdapter. Pull-to-refresh
 * and load-more both call the presenter with the token, member id and mobile from Constants, the
 * page number, a fixed page size and a flag that tells a refresh from an append. The first page is
 * loaded by triggering a refresh once the list is set up.
 */
package com.mivatro.zhonghangxin.module.user.activity;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mivatro.zhonghangxin.R;
import com.mivatro.zhonghangxin.app.Constants;
import com.mivatro.zhonghangxin.base.BaseActivity;
import com.mivatro.zhonghangxin.module.user.adapter.AllOrderAdapter;
import com.mivatro.zhonghangxin.module.user.presenter.MyOrderPresenter;
import com.mivatro.zhonghangxin.utils.ToastUtil;

/**
 * @describe 我的订单
 */
public class MyOrderActivity extends BaseActivity<MyOrderPresenter> {

    public XRecyclerView mXrv;
    public LinearLayout mLlNoData;
    public TextView mTvNoData;

    /**
     * Each page holds 10 items; pageNo is 1-based and counts pages requested since the last
     * refresh.
     */
    private static final int pageSize = 10;
    private int pageNo=1;
    public AllOrderAdapter mAdapter;
    @Override
    protected void bindingView() {
        DataBindingUtil.setContentView(this,R.layout.activity_my_order);
    }

    @Override
    protected MyOrderPresenter initPresenter() {
        return new MyOrderPresenter(this);
    }

    @Override
    protected void initView() {
        mXrv = (XRecyclerView) findViewById(R.id.xrv);
        mLlNoData = (LinearLayout) findViewById(R.id.ll_no_data);
        mTvNoData = (TextView) findViewById(R.id.tv_no_data);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyOrderActivity.this.finish();
            }
        });
    }

    @Override
    protected void initEventAndData() {
        mAdapter=new AllOrderAdapter(this);
        mXrv.setAdapter(mAdapter);
        mXrv.setLayoutManager(new LinearLayoutManager(this));
        //上拉加载更多
        mXrv.setLoadingMoreEnabled(true);
        //下拉刷新
        mXrv.setPullRefreshEnabled(true);
        mXrv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1 and passes true; for example, after two load-mores
                // pageNo is 3, and a pull sets it back to 1.
                pageNo=1;
                mPresenter.getMyOrderInfo(Constants.mToken, Constants.mMemberId, pageNo, pageSize, Constants.mMobile,true);
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request, so the first load-more after a refresh asks for
                // page 2; false marks the request as an append.
                pageNo++;
                mPresenter.getMyOrderInfo(Constants.mToken, Constants.mMemberId, pageNo, pageSize, Constants.mMobile,false);

            }
        });

        // Must come after setLoadingListener, because refresh() starts loading by calling the
        // listener's onRefresh.
        mXrv.refresh();

    }

    @Override
    public void showError(String msg) {
        ToastUtil.showToast(msg);
    }

}
