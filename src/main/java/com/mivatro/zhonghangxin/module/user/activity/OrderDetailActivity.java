/*
 * Shows one order entirely from the extras of the launching intent; the presenter is created, but
 * this class sends no request through it. initEventAndData reads the order fields as strings and
 * maps the coded payment state, payment method and invoice type to Chinese labels. It copies the
 * remaining fields straight into text views and loads the product image with Glide.
 */
package com.mivatro.zhonghangxin.module.user.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mivatro.zhonghangxin.R;
import com.mivatro.zhonghangxin.base.BaseActivity;
import com.mivatro.zhonghangxin.module.user.presenter.OrderDetailPresenter;

/**
 * @describe 订单详情
 */
public class OrderDetailActivity extends BaseActivity<OrderDetailPresenter> {

    private TextView mTvOrderState;
    private TextView mTvOrderNumber;
    private TextView mTvBuyTime;
    private TextView mTvPayStyle;
    private TextView mTvConsignee;
    private TextView mTvConsigneePhone;
    private TextView mTvOrderAddress;
    private ImageView mIvImage;
    private TextView mTvTitle;
    private TextView mTvInvoiceType;
    private TextView mTvInvoiceHead;
    private TextView mTvTaxNumber;
    private TextView mEnterpriseaddress;
    private TextView mTvBankNumber;
    private TextView mTvOpenBank;
    private TextView mTvEnterprisePhone;
    private TextView mTvTotalPrice;

    @Override
    protected void bindingView() {
        DataBindingUtil.setContentView(this, R.layout.activity_order_detail);
    }

    @Override
    protected OrderDetailPresenter initPresenter() {
        return new OrderDetailPresenter(this);
    }

    @Override
    protected void initView() {

        mTvOrderState = (TextView) findViewById(R.id.tv_order_state);
        mTvOrderNumber = (TextView) findViewById(R.id.tv_order_number);
        mTvBuyTime = (TextView) findViewById(R.id.tv_buy_time);
        mTvPayStyle = (TextView) findViewById(R.id.tv_pay_style);
        mTvConsignee = (TextView) findViewById(R.id.tv_consignee);
        mTvConsigneePhone = (TextView) findViewById(R.id.tv_consignee_phone);
        mTvOrderAddress = (TextView) findViewById(R.id.tv_order_address);
        mIvImage = (ImageView) findViewById(R.id.iv_image);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvInvoiceType = (TextView) findViewById(R.id.tv_invoice_type);
        mTvInvoiceHead = (TextView) findViewById(R.id.tv_invoice_head);
        mTvTaxNumber = (TextView) findViewById(R.id.tv_tax_number);
        mEnterpriseaddress = (TextView) findViewById(R.id.tv_enterprise_address);
        mTvOpenBank = (TextView) findViewById(R.id.tv_open_bank);
        mTvTotalPrice = (TextView) findViewById(R.id.tv_total_price);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderDetailActivity.this.finish();
            }
        });
    }

    @Override
    protected void initEventAndData() {
        // getExtras() and the jyzt, zzfs and kplx strings are used without a null check, so the
        // caller must supply a bundle holding all three keys.
        Bundle bundle = this.getIntent().getExtras();
        String jyzt = bundle.getString("jyzt");
        // A code outside the listed values leaves the state view with its layout text; the payment
        // and invoice mappings below behave the same way.
        if (jyzt.equals("0")){
            mTvOrderState.setText("支付失败");//交易状态（0交易失败，1已付款，2未付款）
        }else if (jyzt.equals("1")){
            mTvOrderState.setText("已付款");
        }else if (jyzt.equals("2")){
            mTvOrderState.setText("未付款");
        }
         mTvOrderNumber.setText(bundle.getString("ddh"));
         mTvBuyTime.setText(bundle.getString("gmsj"));

        String zzfs = bundle.getString("zzfs");
        // Codes are matched exactly and case-sensitively; for example, "zfb" shows 支付宝支付, while
        // "ZFB" matches nothing and leaves the view unchanged.
        if (zzfs.equals("wx")){
            mTvPayStyle.setText("微信支付");
        }else if (zzfs.equals("zfb")){
            mTvPayStyle.setText("支付宝支付");
        }else if (zzfs.equals("xj")){
            mTvPayStyle.setText("现金");
        }

         mTvConsignee.setText(bundle.getString("lxr"));
         mTvConsigneePhone.setText(bundle.getString("lxdh"));
        mTvOrderAddress.setText(bundle.getString("yjdj"));
        // The image path from the extras is appended to a fixed server prefix. default_image shows
        // while loading and again if the load fails, including when imgurl is absent and the URL
        // ends in null.
        Glide.with(this).load("http://server.example/pj_app/" + bundle.getString("imgurl")).error(R.mipmap.default_image)
                .placeholder(R.mipmap.default_image).into(mIvImage);

        mTvTitle.setText(bundle.getString("spmc"));


        // Codes "0" through "3" select the four invoice labels in order; for example, "3" selects
        // 专用发票.
        String kplx = bundle.getString("kplx");
        if (kplx.equals("0")){
            mTvInvoiceType.setText("电子发票");
        }else if (kplx.equals("1")){
            mTvInvoiceType.setText("纸质发票（普通发票）");
        }else if (kplx.equals("2")){
            mTvInvoiceType.setText("不要发票");
        }else if (kplx.equals("3")){
            mTvInvoiceType.setText("专用发票");
        }

        mTvInvoiceHead.setText(bundle.getString("fptt"));
        mTvTaxNumber.setText(bundle.getString("qysh"));

        mEnterpriseaddress.setText(bundle.getString("dzdh"));
        mTvOpenBank.setText(bundle.getString("khhzh"));

        // The total is the received string with a yuan sign in front and no number formatting; a
        // missing ddzj shows as ￥null.
        mTvTotalPrice.setText("￥"+bundle.getString("ddzj"));

    }

    /**
     * Left empty, so errors reported to this screen show no message.
     */
    @Override
    public void showError(String msg) {

    }
}
