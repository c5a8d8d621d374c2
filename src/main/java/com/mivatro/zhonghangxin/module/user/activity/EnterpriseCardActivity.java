/*
 * Shows one enterprise's card details and a QR code image, choosing the toolbar layout by Android
 * version. initView reads the qysh and fjh extras from the launching Intent and binds the views.
 * initEventAndData then picks the data or no-data layout from those extras and asks
 * EnterpriseCardPresenter for the card, and the result is drawn by onGetEnterpriseCardInfo.
 * initView must run before initEventAndData, which reads both extras and the layouts that initView
 * looks up.
 */
package com.mivatro.zhonghangxin.module.user.activity;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivatro.zhonghangxin.R;
import com.mivatro.zhonghangxin.app.Constants;
import com.mivatro.zhonghangxin.base.BaseActivity;
import com.mivatro.zhonghangxin.module.user.bean.EnterpriseCardBean;
import com.mivatro.zhonghangxin.module.user.presenter.EnterpriseCardPresenter;
import com.mivatro.zhonghangxin.utils.QRCodeUtil;
import com.mivatro.zhonghangxin.utils.ToastUtil;

public class EnterpriseCardActivity extends BaseActivity<EnterpriseCardPresenter> {

    private TextView mTvEnterpriseName;
    private TextView mTvTaxNumber;
    private TextView mTvEnterprisePhone;
    private TextView mTvEnterpriseAddress;
    private TextView mTvOpenBank;
    private TextView mTvBankNumber;
    private ImageView mIvQrcode;
    /**
     * Intent extra key for the qysh value. A caller starting this screen must supply it together
     * with FJH, or the screen shows its no-data layout.
     */
    public static final String QYSH = "qysh";
    private String qysh;
    public static final String FJH = "fjh";
    private String fjh;
    private LinearLayout mLlNoData;
    private LinearLayout mLlData;

    @Override
    protected void bindingView() {
        DataBindingUtil.setContentView(EnterpriseCardActivity.this, R.layout.activity_enterprise_card);
    }

    @Override
    protected EnterpriseCardPresenter initPresenter() {
        return new EnterpriseCardPresenter(this);
    }

    @Override
    protected void initView() {
        qysh = getIntent().getStringExtra(QYSH);
        fjh = getIntent().getStringExtra(FJH);
        // On Lollipop and above, content is laid out behind a transparent status bar and the
        // toolbar with iv_back is used. Older versions show toolbar01 with iv_back01, so each
        // branch registers its own back listener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);

            findViewById(R.id.toolbar).setVisibility(View.VISIBLE);
            findViewById(R.id.toolbar01).setVisibility(View.GONE);
            findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        } else {
            findViewById(R.id.toolbar01).setVisibility(View.VISIBLE);
            findViewById(R.id.toolbar).setVisibility(View.GONE);
            findViewById(R.id.iv_back01).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

        }


        mTvEnterpriseName = (TextView) findViewById(R.id.tv_enterprise_name);
        mTvTaxNumber = (TextView) findViewById(R.id.tv_tax_number);
        mTvEnterprisePhone = (TextView) findViewById(R.id.tv_phone_number);
        mTvEnterpriseAddress = (TextView) findViewById(R.id.tv_enterprise_address);
        mTvOpenBank = (TextView) findViewById(R.id.tv_open_bank);
        mTvBankNumber = (TextView) findViewById(R.id.tv_bank_number);
        mIvQrcode = (ImageView) findViewById(R.id.iv_qrcode);
        mLlNoData = (LinearLayout) findViewById(R.id.ll_no_data);
        mLlData = (LinearLayout) findViewById(R.id.ll_data);
    }

    @Override
    protected void initEventAndData() {
        // Both extras must be non-empty to show the data section. TextUtils.isEmpty treats null
        // and "" alike, so a missing extra leads to the no-data branch.
        if (!TextUtils.isEmpty(qysh) && !TextUtils.isEmpty(fjh)) {
            mLlNoData.setVisibility(View.GONE);
            mLlData.setVisibility(View.VISIBLE);
        } else {
            mLlData.setVisibility(View.GONE);
            mLlNoData.setVisibility(View.VISIBLE);
        }
        // The request is sent even when the no-data layout is shown. It passes the possibly null
        // extras along with the stored token and member id.
        mPresenter.getEnterpriseCardInfo(Constants.mToken, Constants.mMemberId, qysh, fjh);
    }

    @Override
    public void showError(String msg) {
        ToastUtil.showToast(msg);
    }

    /**
     * Fills the QR image and six text rows from bean.getResult(). The result must be non-null,
     * because each line dereferences it.
     */
    public void onGetEnterpriseCardInfo(EnterpriseCardBean bean) {
        QRCodeUtil.showThreadImage(EnterpriseCardActivity.this, bean.getResult().getQrcode(), mIvQrcode, 0);
        mTvEnterpriseName.setText(bean.getResult().getQymc());
        mTvTaxNumber.setText(bean.getResult().getQysh());
        mTvEnterprisePhone.setText(bean.getResult().getDhhm());
        mTvEnterpriseAddress.setText(bean.getResult().getYydz());
        mTvOpenBank.setText(bean.getResult().getKpdm());
        mTvBankNumber.setText(bean.getResult().getYhzh());
    }
}
