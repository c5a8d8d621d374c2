/*
 * Builds the finance-and-tax home screen from three parts: a banner carousel, a three-column grid
 * of five shortcuts, and a notice list inside a pull-to-refresh layout. Both the first load and
 * every pull call the presenter's getFinanceTaxServiceInfo with the token and member id held in
 * Constants. setBannerData, stopRefrshing, showError and onGetEnterpriseCard are public entry
 * points for results, and none of them is called from inside this class. The third shortcut asks
 * the presenter for enterprise info, and onGetEnterpriseCard later opens the card screen from that
 * answer. mQysh and mFjh carry the last default enterprise found from one lookup to the next.
 */
package com.mivatro.zhonghangxin.module.home.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.mivatro.zhonghangxin.R;
import com.mivatro.zhonghangxin.app.Constants;
import com.mivatro.zhonghangxin.base.BaseActivity;
import com.mivatro.zhonghangxin.module.apply.activity.WebviewActivity;
import com.mivatro.zhonghangxin.module.apply.activity.ZQCanlendarActivity;
import com.mivatro.zhonghangxin.module.home.adapter.FinanceTaxNoticeAdapter;
import com.mivatro.zhonghangxin.module.home.adapter.FunctionalCategoryAdapter;
import com.mivatro.zhonghangxin.module.home.bean.FinanceTaxBean;
import com.mivatro.zhonghangxin.module.home.listener.OnFunctionCategoryClickListener;
import com.mivatro.zhonghangxin.module.home.presenter.TaxServicePresenter;
import com.mivatro.zhonghangxin.module.user.activity.EnterpriseCardActivity;
import com.mivatro.zhonghangxin.module.user.activity.MyEnterpriseActivity;
import com.mivatro.zhonghangxin.module.user.bean.MyEnterpriseBean;
import com.mivatro.zhonghangxin.utils.ToastUtil;
import com.mivatro.zhonghangxin.view.dialog.LoadingDialog;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerClickListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class FinanceTaxServiceActivity extends BaseActivity<TaxServicePresenter> {

    private RecyclerView mRv;
    public FinanceTaxNoticeAdapter mFinanceListAdapter;
    private SwipeRefreshLayout mRefreshLayout;
    private RecyclerView mXrv;
    private FunctionalCategoryAdapter mCategoryAdapter;
    /**
     * Shortcut labels. Index i pairs with icon[i] and with case i in handleClickEvent, so all
     * three must be reordered together.
     */
    private String[] title = new String[]{"我的企业", "云发票", "企业名片", "在线客服", "征期日历"};
    public LoadingDialog mLoading;
    private Banner banner;
    /**
     * Tax identifier of the default enterprise, kept from the last lookup that found one. It is
     * null until then and is reused when a result list is null.
     */
    private String mQysh;
    /**
     * Branch-office number stored alongside mQysh, under the same lifetime rules.
     */
    private String mFjh;
    @Override
    protected void bindingView() {
        setContentView(R.layout.activity_finance_tax_service);
    }
    /**
     * Drawables for the shortcut grid, in the same order as title. Both arrays are handed together
     * to FunctionalCategoryAdapter.
     */
    private int[] icon = new int[]{
            R.mipmap.home_ft_my_enterprise,
            R.mipmap.home_ft_cloud_invoice,
            R.mipmap.home_ft_enterprise_card,
            R.mipmap.home_ft_online_customer_service,
            R.mipmap.home_ft_date_calendar
    };

    @Override
    protected TaxServicePresenter initPresenter() {
        return new TaxServicePresenter(this);
    }

    @Override
    protected void initView() {
        mLoading = new LoadingDialog(this, "正在获取默认企业...");
        banner = (Banner) findViewById(R.id.banner_home);
        mXrv = (RecyclerView) findViewById(R.id.xrv);
        // Three columns for five shortcuts gives one row of three and one row of two.
        mXrv.setLayoutManager(new GridLayoutManager(this, 3));
        mCategoryAdapter = new FunctionalCategoryAdapter(this, icon, title);
        mXrv.setAdapter(mCategoryAdapter);

        mRv = (RecyclerView) findViewById(R.id.rv_home_finance_tax_notice);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.setAdapter(mFinanceListAdapter = new FinanceTaxNoticeAdapter(this));

        /*
        SwipeRefreshLayout*/
        mRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
        mRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorTheme));
        // The spinner is switched on before any request, so the first load shows it without a
        // pull; stopRefrshing turns it off.
        mRefreshLayout.setRefreshing(true);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void initEventAndData() {
        //请求网络数据
        mPresenter.getFinanceTaxServiceInfo(Constants.mToken, Constants.mMemberId);

        //下拉刷新事件监听
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull reissues the same request and reads Constants again, so a changed token
                // or member id is picked up.
                mPresenter.getFinanceTaxServiceInfo(Constants.mToken, Constants.mMemberId);
            }
        });
        findViewById(R.id.tv_home_finance_headline_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(FinanceTaxServiceActivity.this,TaxInfomationListActivity.class));
            }
        });

        //处理item点击事件
        handleClickEvent();
    }

    private void handleClickEvent() {
        mCategoryAdapter.setOnFunctionCategoryClickListener(new OnFunctionCategoryClickListener() {
            @Override
            public void onFunctionCategoryClickListener(int position) {
                switch (position) {
                    case 0:
                        //我的企业
                        startActivity(new Intent(FinanceTaxServiceActivity.this, MyEnterpriseActivity.class));
                        break;
                    case 1:
                        //云发票
                        startActivity(new Intent(FinanceTaxServiceActivity.this, CloudInvoiceActivity.class));
                        break;
                    case 2:
                        //企业名片
                        mPresenter.getMyEnterpriseInfo(Constants.mToken,Constants.mMemberId,Constants.mMobile);
                        break;
                    case 3:
                        //在线客服
                        startActivity(new Intent(FinanceTaxServiceActivity.this, WebviewActivity.class)
                                .putExtra("link", "http://www.sobot.com/chat/h5/index.html?sysNum=YOUR_SOBOT_SYS_NUM&source=1")
                                .putExtra("title", "在线客服"));
                        break;
                    case 4:
                        startActivity(new Intent(FinanceTaxServiceActivity.this,ZQCanlendarActivity.class));
                        break;
                }
            }
        });
    }

    public void setBannerData(final List<FinanceTaxBean.ResultBean.CarouselFigureListBean> data) {
        ArrayList<String> imgUrls = new ArrayList<>();
        // URLs are collected in list order, so carousel page k shows the image of data.get(k).
        for (int i = 0; i < data.size(); i++) {
            imgUrls.add(data.get(i).getImgurl());
        }
        //设置banner样式
        banner.setBannerStyle(1);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Default);
        //设置轮播时间
        banner.setDelayTime(4000);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6);
        //设置图片集合
        banner.setImages(imgUrls);
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // Glide loads each path center-cropped and shows the not_found drawable until the
                // image arrives.
                Glide.with(context).load(path).centerCrop().placeholder(R.mipmap.not_found).into(imageView);
            }
        });
        //banner设置方法全部调用完毕时最后调用
        banner.start();
        banner.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void OnBannerClick(int position) {
                // The click position is treated as one-based, so position 1 maps to data.get(0).
                // Items with a null or empty URL are ignored; otherwise the URL and title open in
                // WebviewActivity.
                if (!"".equals(data.get(position - 1).getUrl()) && data.get(position - 1).getUrl() != null) {
                    startActivity(new Intent(FinanceTaxServiceActivity.this, WebviewActivity.class)
                            .putExtra("link", data.get(position - 1).getUrl())
                            .putExtra("title", data.get(position - 1).getTitle()));
                }
            }
        });
    }

    @Override
    public void showError(String msg) {
        ToastUtil.showToast(msg);
    }

    public void stopRefrshing() {
        // Resets only while a refresh is running, so a call with no refresh in progress does
        // nothing.
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
    }
    public void onGetEnterpriseCard(MyEnterpriseBean myEnterpriseBean){
        // With a result list, only the first entry whose type is 默认 is used; its qysh and fjh are
        // stored and passed to EnterpriseCardActivity.
        if(myEnterpriseBean.getResult() != null){
            for(int i = 0;i < myEnterpriseBean.getResult().size();i++){
                // If the list holds no 默认 entry, the loop ends without opening a screen.
                if("默认".equals(myEnterpriseBean.getResult().get(i).getType())){
                    mLoading.dissmiss();
                    mQysh = myEnterpriseBean.getResult().get(i).getQysh();//企业识别号
                    mFjh = myEnterpriseBean.getResult().get(i).getFjh();//分局号
                    Intent intent = new Intent(FinanceTaxServiceActivity.this, EnterpriseCardActivity.class);
                    intent.putExtra("qysh",mQysh);
                    intent.putExtra("fjh",mFjh);
                    startActivity(intent);
                    return;
                }
            }
        }else{
            // With no result list at all, the card still opens, carrying whatever mQysh and mFjh
            // hold from an earlier lookup, possibly null.
            mLoading.dissmiss();
            Intent intent = new Intent(FinanceTaxServiceActivity.this, EnterpriseCardActivity.class);
            intent.putExtra("qysh",mQysh);
            intent.putExtra("fjh",mFjh);
            startActivity(intent);
        }
    }
}
