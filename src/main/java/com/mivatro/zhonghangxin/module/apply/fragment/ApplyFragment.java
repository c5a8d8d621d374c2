/*
 * Builds a home-style menu of three fixed icon grids, for special areas, offline services and
 * common tools. Each grid turns a tapped position into an action: starting an activity, posting an
 * event-bus event, or asking the presenter for enterprise data. bindingView inflates the root view
 * into mView, and initView then finds the three lists and fills them. initView therefore depends
 * on bindingView having run first. The enterprise-card tap does not open a screen itself;
 * EnterpriseCardActivity is started only from onGetEnterpriseCard, which picks the default
 * enterprise out of a MyEnterpriseBean.
 */
package com.mivatro.zhonghangxin.module.apply.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mivatro.zhonghangxin.R;
import com.mivatro.zhonghangxin.app.Constants;
import com.mivatro.zhonghangxin.base.BaseFragment;
import com.mivatro.zhonghangxin.module.apply.activity.WebviewActivity;
import com.mivatro.zhonghangxin.module.apply.activity.ZQCanlendarActivity;
import com.mivatro.zhonghangxin.module.apply.event.startFragmentEvent;
import com.mivatro.zhonghangxin.module.apply.presenter.ApplyPresenter;
import com.mivatro.zhonghangxin.module.home.activity.CloudInvoiceActivity;
import com.mivatro.zhonghangxin.module.home.activity.FinanceTaxServiceActivity;
import com.mivatro.zhonghangxin.module.home.activity.OfflineSignActivity;
import com.mivatro.zhonghangxin.module.home.activity.TaxInfomationListActivity;
import com.mivatro.zhonghangxin.module.home.activity.TaxTrainActivity;
import com.mivatro.zhonghangxin.module.home.adapter.ACouldAdapter;
import com.mivatro.zhonghangxin.module.home.adapter.FunctionalCategoryAdapter;
import com.mivatro.zhonghangxin.module.home.listener.OnFunctionCategoryClickListener;
import com.mivatro.zhonghangxin.module.product.event.JumpProductFragemnetEvent;
import com.mivatro.zhonghangxin.module.user.activity.EnterpriseCardActivity;
import com.mivatro.zhonghangxin.module.user.bean.MyEnterpriseBean;
import com.mivatro.zhonghangxin.utils.ToastUtil;
import com.mivatro.zhonghangxin.view.dialog.LoadingDialog;

import org.greenrobot.eventbus.EventBus;

public class ApplyFragment extends BaseFragment<ApplyPresenter> {


    private XRecyclerView mXrv;
    private ACouldAdapter mAdapter;
    /**
     * The order of these titles is the order of the positions handled in handleClickEvent's
     * switches. Reordering a title means reordering its icon in the matching icon array and the
     * switch case that handles it.
     */
    private String[] title_area = {"金税服务", "财税培训", "财税头条", "产品中心"};
    private String[] title_service = {"在线客服", "通知消息", "线下签到"};
    private String[] title_tools = {"云发票", "企业名片", "征期日历"};

    private FunctionalCategoryAdapter mAreaAdapter;
    private FunctionalCategoryAdapter mServiceAdapter;
    private FunctionalCategoryAdapter mToolsAdapter;
    /**
     * Each icon array has the same length and order as its title array, and the two are passed
     * together to one adapter.
     */
    private int[] icon_area = {R.mipmap.home_finance_training, R.mipmap.home_tax_training, R.mipmap.home_tax_headlines, R.mipmap.home_product_center};

    private int[] icon_service = {R.mipmap.home_online_customer_service, R.mipmap.home_notify_service, R.mipmap.home_offline_sign};
    private int[] icon_tools = {R.mipmap.home_cloud_invoice, R.mipmap.home_enterprise_card, R.mipmap.home_date_calendar};
    private View mView;
    private XRecyclerView mXrvArea;
    private XRecyclerView mXrvService;
    private XRecyclerView mXrvTools;
    /**
     * Created in initView with the message "fetching default enterprise…"; this class never shows
     * or dismisses it.
     */
    public LoadingDialog mLoading;
    /**
     * These keep the tax number and extension values from the last default enterprise found. The
     * null-result branch of onGetEnterpriseCard reuses them, so they may still be null there if no
     * earlier lookup succeeded.
     */
    private String mQysh;
    private String mFjh;

    @Override
    protected ApplyPresenter initPresenter() {
        // The presenter is given this fragment, which is how the enterprise request made in the
        // tools grid can reach onGetEnterpriseCard.
        return new ApplyPresenter(this);
    }

    @Override
    protected View bindingView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated with attachToRoot false, so the framework attaches it. It is kept
        // in mView because initView looks up every child through it.
        mView = inflater.inflate(R.layout.activity_a_cloud, container, false);
        return mView;
    }


    @Override
    protected void initView() {
        mLoading = new LoadingDialog(getActivity(), "正在获取默认企业...");
        // The colour-theme bar is shown only on Android 5.0 (API 21) and above and removed from
        // layout below that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            /*系统当前版本大于或等于Android 5.0*/
            mView.findViewById(R.id.ll_colortheme).setVisibility(View.VISIBLE);
        } else {
            /*系统当前版本小于Android 5.0*/
            mView.findViewById(R.id.ll_colortheme).setVisibility(View.GONE);
        }

        // 获取控件
        mXrvArea = (XRecyclerView) mView.findViewById(R.id.xrv_pecial_area);
        mXrvService = (XRecyclerView) mView.findViewById(R.id.xrv_service);
        mXrvTools = (XRecyclerView) mView.findViewById(R.id.xrv_tools);
        mView.findViewById(R.id.iv_back).setVisibility(View.GONE);

        // 专属领域
        mXrvArea.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // Each grid has three columns. The four area items lay out as one row of three plus a row
        // of one, while the three service and three tool items each fill a single row.
        mAreaAdapter = new FunctionalCategoryAdapter(getActivity(), icon_area, title_area);
        // 实例化adapter设置给xrecycleview
        mXrvArea.setAdapter(mAreaAdapter);
        // Pull-to-refresh and load-more are turned off on all three lists, because their contents
        // are fixed arrays.
        mXrvArea.setLoadingMoreEnabled(false);
        mXrvArea.setPullRefreshEnabled(false);

        // 线下服务
        mXrvService.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mServiceAdapter = new FunctionalCategoryAdapter(getActivity(), icon_service, title_service);
        // 实例化adapter设置给xrecycleview
        mXrvService.setAdapter(mServiceAdapter);
        mXrvService.setLoadingMoreEnabled(false);
        mXrvService.setPullRefreshEnabled(false);

        // 常用工具
        mXrvTools.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mToolsAdapter = new FunctionalCategoryAdapter(getActivity(), icon_tools, title_tools);
        // 实例化adapter设置给xrecycleview
        mXrvTools.setAdapter(mToolsAdapter);
        mXrvTools.setLoadingMoreEnabled(false);
        mXrvTools.setPullRefreshEnabled(false);
        // 处理点击事件
        handleClickEvent();
    }

    /**
     * Must be called after the three adapters are created in initView, since it sets a listener on
     * each one.
     */
    private void handleClickEvent() {
        // 专属领域
        mAreaAdapter.setOnFunctionCategoryClickListener(new OnFunctionCategoryClickListener() {
            @Override
            public void onFunctionCategoryClickListener(int position) {
                // Positions outside 0–3 match no case and do nothing. Position 3 starts no
                // activity: it posts an event, and whatever subscribes on the default bus handles
                // the switch to the product screen.
                switch (position) {
                    case 0:
                        // 金税服务
                        startActivity(new Intent(getActivity(), FinanceTaxServiceActivity.class));
                        break;
                    case 1:
                        // 财税培训
                        startActivity(new Intent(getActivity(), TaxTrainActivity.class));
                        break;
                    case 2:
                        // 财税头条
                        startActivity(new Intent(getActivity(), TaxInfomationListActivity.class));
                        break;
                    case 3:
                        // 产品中心
                        EventBus.getDefault().post(new JumpProductFragemnetEvent());
                        break;
                }
            }
        });

        // 线下服务
        mServiceAdapter.setOnFunctionCategoryClickListener(new OnFunctionCategoryClickListener() {
            @Override
            public void onFunctionCategoryClickListener(int position) {
                switch (position) {
                    case 0:
                        // 在线客服
                        startActivity(new Intent(getActivity(), WebviewActivity.class).putExtra("link", "http://www.sobot.com/chat/h5/index.html?sysNum=YOUR_SOBOT_SYS_NUM&source=1").putExtra("title", "在线客服"));
                        break;
                    case 1:
                        //通知消息

                        EventBus.getDefault().post(new startFragmentEvent());
                        break;
                    case 2:
                        // 线下签到
                        startActivity(new Intent(getActivity(), OfflineSignActivity.class));
                        break;
                }
            }
        });

        // 常用工具
        mToolsAdapter.setOnFunctionCategoryClickListener(new OnFunctionCategoryClickListener() {
            @Override
            public void onFunctionCategoryClickListener(int position) {
                switch (position) {
                    case 0:
                        // 云发票
                        startActivity(new Intent(getActivity(), CloudInvoiceActivity.class));
                        break;
                    case 1:
                        // 企业名片
                        mPresenter.getMyEnterpriseInfo(Constants.mToken, Constants.mMemberId, Constants.mMobile);
                        break;
                    case 2:
                        // 征期日历
                        startActivity(new Intent(getActivity(), ZQCanlendarActivity.class));
                        break;
                }
            }
        });

    }

    @Override
    protected void initEventAndData() {

    }


    @Override
    public void showError(String msg) {
        // Errors are shown as a toast with no retry.
        ToastUtil.showToast(msg);
    }

    /**
     * Chooses which enterprise's values to pass to the card screen, based on the result list in
     * the bean.
     */
    public void onGetEnterpriseCard(MyEnterpriseBean myEnterpriseBean) {
        if (myEnterpriseBean.getResult() != null) {
            for (int i = 0; i < myEnterpriseBean.getResult().size(); i++) {
                // Only entries whose type is "默认" (default) are used. If the list has none, no
                // screen opens. If it has two, the card activity is started twice, and the fields
                // end up holding the last match.
                if ("默认".equals(myEnterpriseBean.getResult().get(i).getType())) {
                    mQysh = myEnterpriseBean.getResult().get(i).getQysh();
                    mFjh = myEnterpriseBean.getResult().get(i).getFjh();
                    Intent intent = new Intent(getActivity(), EnterpriseCardActivity.class);
                    intent.putExtra("qysh", mQysh);
                    intent.putExtra("fjh", mFjh);
                    startActivity(intent);
                }
            }
        } else {
            // With a null result, the card screen still opens, carrying whatever mQysh and mFjh
            // held from an earlier call, or null.
            Intent intent = new Intent(getActivity(), EnterpriseCardActivity.class);
            intent.putExtra("qysh", mQysh);
            intent.putExtra("fjh", mFjh);
            startActivity(intent);
        }

    }
}
