/*
 * Lists the member's courses in a pull-to-refresh, load-more list driven by MyCoursePresenter.
 * Refresh and load-more both call getMyCourseInfo with the stored token and member id, the current
 * page and the page size, plus a flag that is true only for refresh. The list, adapter and no-data
 * views are public fields, so code outside this class can update them.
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
import com.mivatro.zhonghangxin.module.user.adapter.F2FCourseAdapter;
import com.mivatro.zhonghangxin.module.user.presenter.MyCoursePresenter;
import com.mivatro.zhonghangxin.utils.ToastUtil;

public class MyCourseActivity extends BaseActivity<MyCoursePresenter> {

    public XRecyclerView mXrv;
    public F2FCourseAdapter mAdapter;
    public TextView mTvNoData;
    public LinearLayout mLlNoData;
    /**
     * Page counter. onRefresh resets it to 1 and onLoadMore increments before requesting, so the
     * first load-more after a refresh asks for page 2, then 3.
     */
    private int pageNo=1;
    /**
     * Fixed page size of ten, sent with every request on both refresh and load-more.
     */
    private int pageSize=10;
    @Override
    protected void bindingView() {
        DataBindingUtil.setContentView(MyCourseActivity.this, R.layout.activity_mycourse);
    }

    @Override
    protected MyCoursePresenter initPresenter() {
        return new MyCoursePresenter(this);
    }

    @Override
    protected void initView() {
        mLlNoData = (LinearLayout) findViewById(R.id.ll_no_data);
        mTvNoData = (TextView) findViewById(R.id.tv_no_data);
        mXrv = (XRecyclerView) findViewById(R.id.xrv);
        mAdapter = new F2FCourseAdapter(MyCourseActivity.this);
        mXrv.setAdapter(mAdapter);
        mXrv.setLayoutManager(new LinearLayoutManager(MyCourseActivity.this));
        mXrv.setLoadingMoreEnabled(true);
        // The listener must be registered before initEventAndData calls refresh, because that call
        // starts the first load through onRefresh.
        mXrv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageNo=1;
                mPresenter.getMyCourseInfo(Constants.mToken, Constants.mMemberId,pageNo,pageSize,true);
            }

            @Override
            public void onLoadMore() {
                pageNo++;
                mPresenter.getMyCourseInfo(Constants.mToken, Constants.mMemberId,pageNo,pageSize,false);

            }
        });

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initEventAndData() {
        // Starts the first load by triggering the list's refresh. That runs onRefresh, which
        // requests page 1 with the refresh flag set.
        mXrv.refresh();
    }

    @Override
    public void showError(String msg) {
        ToastUtil.showToast(msg);

    }
}
