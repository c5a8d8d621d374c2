/*
 * Builds the product screen: a search bar for course names above an XRecyclerView whose
 * ProductAdapter shows product folders. bindingView inflates the layout and keeps it in view.
 * initView then uses that view to find widgets, wire the search button and set up the list, so
 * initView needs bindingView to have run first. initEventAndData asks the ProductPresenter for the
 * product list with the stored token and member id, and errors reported through showError appear
 * as toasts.
 */
package com.mivatro.zhonghangxin.module.product.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mivatro.zhonghangxin.R;
import com.mivatro.zhonghangxin.app.Constants;
import com.mivatro.zhonghangxin.base.BaseFragment;
import com.mivatro.zhonghangxin.module.product.adapter.ProductAdapter;
import com.mivatro.zhonghangxin.module.product.presenter.ProductPresenter;
import com.mivatro.zhonghangxin.utils.ToastUtil;

public class ProductFragment extends BaseFragment<ProductPresenter>{

    private View view;
    /**
     * These fields are public so that code outside the fragment can update the list and the
     * no-data views.
     */
    public ProductAdapter mAdapter;
    public XRecyclerView mXrv;
    private ImageView mIvExplore;
    private EditText mEtCourse;
    private static final int pageSize =10;
    private int pageNo = 0;
    public TextView mTvNoData;
    public LinearLayout mLlNoData;

    @Override
    protected ProductPresenter initPresenter() {
        return new ProductPresenter(this);
    }

    @Override
    protected View bindingView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_product, container, false);
        return view;
    }

    @Override
    protected void initView() {

        // The colour-theme strip is shown only on API 21 and above, and hidden entirely below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view.findViewById(R.id.ll_colortheme).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.ll_colortheme).setVisibility(View.GONE);
        }
        mEtCourse = (EditText)view.findViewById(R.id.et_course_search);
        mIvExplore = (ImageView)view.findViewById(R.id.iv_explore);
        mLlNoData = (LinearLayout)view.findViewById(R.id.ll_no_data);
        mTvNoData = (TextView)view.findViewById(R.id.tv_no_data);
        view.findViewById(R.id.iv_explore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String courseName = mEtCourse.getText().toString();
                // TextUtils.isEmpty rejects only an empty string, so input of a single space is
                // still sent as a search. Empty input gets a toast and no request.
                if (TextUtils.isEmpty(courseName)){
                    ToastUtil.showToast("请输入课程名称");
                }else {
                    // pageNo stays 0 because nothing in this class changes it, so every search
                    // asks for the first page of 10 results.
                    mPresenter.courseSearch(Constants.mToken,Constants.mMemberId,courseName, pageNo, pageSize,
                            true);
                }
            }
        });
        mXrv = (XRecyclerView)view.findViewById(R.id.xrv);
        mAdapter = new ProductAdapter(getActivity());
        mXrv.setAdapter(mAdapter);
        mXrv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mXrv.setLoadingMoreEnabled(true);
        mXrv.setPullRefreshEnabled(false);
        // This later call wins, so load-more ends up disabled along with pull-refresh.
        mXrv.setLoadingMoreEnabled(false);
    }

    @Override
    protected void initEventAndData() {
        mPresenter.getProductInfo(Constants.mToken, Constants.mMemberId);
    }

    @Override
    public void showError(String msg) {
        // Errors reach the user only as a short toast of the message text.
        ToastUtil.showToast(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
