/*
 * Builds a hub screen of three fixed three-column grids (areas, services, tools) and routes each
 * tap by its grid position. Each grid gets a parallel icon array and title array through
 * FunctionalCategoryAdapter. Most taps start another activity, but the product-center and
 * notification entries post an EventBus event and close this screen. The enterprise-card tool asks
 * ACloudPresenter for the user's enterprises, and onGetEnterpriseCard turns such a result into a
 * start of EnterpriseCardActivity.
 */
package com.mivatro.zhonghangxin.module.home.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mivatro.zhonghangxin.R;
import com.mivatro.zhonghangxin.app.Constants;
import com.mivatro.zhonghangxin.base.BaseActivity;
import com.mivatro.zhonghangxin.module.apply.activity.WebviewActivity;
import com.mivatro.zhonghangxin.module.apply.activity.ZQCanlendarActivity;
import com.mivatro.zhonghangxin.module.apply.event.startFragmentEvent;
import com.mivatro.zhonghangxin.module.home.adapter.ACouldAdapter;
import com.mivatro.zhonghangxin.module.home.adapter.FunctionalCategoryAdapter;
import com.mivatro.zhonghangxin.module.home.listener.OnFunctionCategoryClickListener;
import com.mivatro.zhonghangxin.module.home.presenter.ACloudPresenter;
import com.mivatro.zhonghangxin.module.product.event.JumpProductFragemnetEvent;
import com.mivatro.zhonghangxin.module.user.activity.EnterpriseCardActivity;
import com.mivatro.zhonghangxin.module.user.bean.MyEnterpriseBean;
import com.mivatro.zhonghangxin.utils.ToastUtil;
import com.mivatro.zhonghangxin.view.dialog.LoadingDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * des: A云
 */

public class ACloudActivity extends BaseActivity<ACloudPresenter> {

    public static final String FRAGMENT_JUMP = "jump";
    private XRecyclerView mXrv;

    private ACouldAdapter mAdapter;

    // 用于添加领域
    private XRecyclerView mXrvArea;
    /**
     * Titles and icon_area are matched by index, and the area switch in handleClickEvent depends
     * on this order; position 3 is the product-center entry.
     */
    private String[] title_area = {"金税服务", "财税培训", "财税头条", "产品中心"};
    private int[] icon_area = new int[]{R.mipmap.home_finance_training, R.mipmap.home_tax_training, R.mipmap.home_tax_headlines, R.mipmap.home_product_center};
    private FunctionalCategoryAdapter mAreaAdapter;

    // 用于添加服务
    private XRecyclerView mXrvService;
    /**
     * The service switch uses this index order: 0 opens chat in a web view, 1 posts the
     * notification event, 2 opens offline sign-in.
     */
    private String[] title_service = {"在线客服", "通知消息", "线下签到"};
    private int[] icon_service = new int[]{R.mipmap.home_online_customer_service, R.mipmap.home_notify_service, R.mipmap.home_offline_sign};
    private FunctionalCategoryAdapter mServiceAdapter;

    // 用于添加工具
    private XRecyclerView mXrvTools;
    /**
     * The tools switch uses this index order: 0 cloud invoice, 1 enterprise card query, 2
     * calendar.
     */
    private String[] title_tools = {"云发票", "企业名片", "征期日历"};
    private int[] icon_tools = new int[]{R.mipmap.home_cloud_invoice, R.mipmap.home_enterprise_card, R.mipmap.home_date_calendar};
    private FunctionalCategoryAdapter mToolsAdapter;
    /**
     * Created in initView with the default-enterprise text; nothing in this class shows or
     * dismisses it.
     */
    public LoadingDialog mLoading;

    @Override
    protected void bindingView() {
        // The binding returned here is not kept, so views are looked up with findViewById
        // afterwards.
        DataBindingUtil.setContentView(this, R.layout.activity_a_cloud);
    }

    @Override
    protected ACloudPresenter initPresenter() {
        return new ACloudPresenter(this);
    }

    @Override
    protected void initView() {
        mLoading = new LoadingDialog(this, "正在获取默认企业...");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void initEventAndData() {
        // Looked up here rather than in initView, so the layout set in bindingView must already be
        // in place.
        mXrvArea = (XRecyclerView) findViewById(R.id.xrv_pecial_area);
        mXrvService = (XRecyclerView) findViewById(R.id.xrv_service);
        mXrvTools = (XRecyclerView) findViewById(R.id.xrv_tools);
        // 领域
        mXrvArea.setLayoutManager(new GridLayoutManager(this, 3));
        mAreaAdapter = new FunctionalCategoryAdapter(this, icon_area, title_area);
        mXrvArea.setAdapter(mAreaAdapter);
        // Pull-to-refresh and load-more are both off, so each grid acts as a fixed menu rather
        // than a pageable list.
        mXrvArea.setLoadingMoreEnabled(false);
        mXrvArea.setPullRefreshEnabled(false);
        // 服务
        mXrvService.setLayoutManager(new GridLayoutManager(this, 3));
        mServiceAdapter = new FunctionalCategoryAdapter(this, icon_service, title_service);
        mXrvService.setAdapter(mServiceAdapter);
        mXrvService.setLoadingMoreEnabled(false);
        mXrvService.setPullRefreshEnabled(false);
        // 工具
        mXrvTools.setLayoutManager(new GridLayoutManager(this, 3));
        mToolsAdapter = new FunctionalCategoryAdapter(this, icon_tools, title_tools);
        mXrvTools.setAdapter(mToolsAdapter);
        mXrvTools.setLoadingMoreEnabled(false);
        mXrvTools.setPullRefreshEnabled(false);
        // 点击事件
        handleClickEvent();

    }

    /**
     * Must run after initEventAndData creates the three adapters, since it sets a listener on
     * each.
     */
    private void handleClickEvent() {
        mAreaAdapter.setOnFunctionCategoryClickListener(new OnFunctionCategoryClickListener() {
            @Override
            public void onFunctionCategoryClickListener(int position) {
                // A position outside 0 to 3 matches no case and does nothing.
                switch (position) {
                    case 0:
                        startActivity(new Intent(ACloudActivity.this, FinanceTaxServiceActivity.class));
                        break;
                    case 1:
                        startActivity(new Intent(ACloudActivity.this, TaxTrainActivity.class));
                        break;
                    case 2:
                        startActivity(new Intent(ACloudActivity.this, TaxInfomationListActivity.class));
                        break;
                    case 3:
                        // Posts to the default bus and closes this screen, leaving any subscriber
                        // to show the product page.
                        EventBus.getDefault().post(new JumpProductFragemnetEvent());
                        finish();
                        break;
                }
            }
        });
        mServiceAdapter.setOnFunctionCategoryClickListener(new OnFunctionCategoryClickListener() {
            @Override
            public void onFunctionCategoryClickListener(int position) {
                switch (position) {
                    case 0:
                        // WebviewActivity receives the chat URL under "link" and the page title
                        // under "title".
                        startActivity(new Intent(ACloudActivity.this,WebviewActivity.class)
                                .putExtra("link","http://www.sobot.com/chat/h5/index.html?sysNum=YOUR_SOBOT_SYSNUM&source=1")
                                .putExtra("title","在线客服")
                        );
                        break;
                    case 1:
                        // Follows the same pattern as the product entry: an event for subscribers,
                        // then this screen closes.
                        EventBus.getDefault().post(new startFragmentEvent());
                        finish();
                        break;
                    case 2:
                        startActivity(new Intent(ACloudActivity.this, OfflineSignActivity.class));
                        break;
                }
            }
        });



            mToolsAdapter.setOnFunctionCategoryClickListener(new OnFunctionCategoryClickListener() {
                @Override
                public void onFunctionCategoryClickListener(int position) {
                    switch (position) {
                        case 0:
                            // 云发票
                            startActivity(new Intent(ACloudActivity.this, CloudInvoiceActivity.class));
                            break;
                        case 1:
                            // 企业名片
                            // 默认企业查询
                            mPresenter.getMyEnterpriseInfo(Constants.mToken, Constants.mMemberId, Constants.mMobile);
                            break;
                        case 2:
                            // 征期日历
                            startActivity(new Intent(ACloudActivity.this, ZQCanlendarActivity.class));
                            break;
                    }
                }
            });




    }

    @Override
    public void showError(String msg) {
        ToastUtil.showToast(msg);
    }
    /**
     * Copied from the last entry typed "默认"; the values are kept between calls and stay null until
     * such an entry is found.
     */
    private String mQysh, mFjh;


    /**
     * Starts EnterpriseCardActivity once for each result entry whose type is "默认", passing its
     * qysh and fjh as extras. For a result with entries typed "普通" and "默认" (qysh "A", fjh "B"),
     * one screen opens with "A" and "B". A list with no default entry opens nothing, and two
     * default entries open two screens. A null result still opens the screen, with whatever mQysh
     * and mFjh the last call left, or null on the first call.
     */
    public void onGetEnterpriseCard(MyEnterpriseBean bean) {
        if (bean.getResult() != null) {
            for (int i = 0; i < bean.getResult().size(); i++) {
                // Calling equals on the literal lets an entry with a null type simply fail the
                // match.
                if ("默认".equals(bean.getResult().get(i).getType())) {
                    mQysh = bean.getResult().get(i).getQysh();
                    mFjh = bean.getResult().get(i).getFjh();
                    Intent intent = new Intent(this, EnterpriseCardActivity.class);
                    intent.putExtra("qysh", mQysh);
                    intent.putExtra("fjh", mFjh);
                    startActivity(intent);
                }
            }
        } else {
            Intent intent = new Intent(this, EnterpriseCardActivity.class);
            intent.putExtra("qysh", mQysh);
            intent.putExtra("fjh", mFjh);
            startActivity(intent);
        }
    }
}
