/*
 * Shows one enterprise's details for the signed-in member, identified by two string extras.
 * initView reads the qysh and fjh extras and binds the views. initEventAndData then passes those
 * extras, with the token and member id from Constants, to the presenter.
 * onMyEnterpriseDetailInfoCompleted writes a returned bean into the text views. The same two
 * extras are forwarded unchanged when the card row opens EnterpriseCardActivity.
 */
package com.mivatro.zhonghangxin.module.user.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.View;
import android.widget.TextView;

import com.mivatro.zhonghangxin.R;
import com.mivatro.zhonghangxin.app.Constants;
import com.mivatro.zhonghangxin.base.BaseActivity;
import com.mivatro.zhonghangxin.module.user.bean.MyEnterpriseDetailBean;
import com.mivatro.zhonghangxin.module.user.presenter.MyEnterpriseDetailPresenter;
import com.mivatro.zhonghangxin.utils.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * @describe 我的企业详情
 */
public class MyEnterpriseDetailActivity extends BaseActivity<MyEnterpriseDetailPresenter> {
    /**
     * Intent extra keys used both to read this screen's own input and to pass the same values on
     * to EnterpriseCardActivity, so callers must put the values under these exact keys.
     */
    public static final String QYSH = "qysh";
    public static final String FJH = "fjh";
    private TextView mTvNanme;
    private TextView mTvNumber;
    private TextView mTvType;
    private TextView mTvSecurityFee;
    private TextView mTvIncome;
    private TextView mTvOutput;
    private TextView mTvFullTaxStatus;
    private TextView mTvMonthTime;
    private CircleImageView mCivCustomAvator;
    /**
     * Kept from initView so the detail request and the card click can both use them; either is
     * null when the caller did not supply that extra.
     */
    private String qysh;
    private String fjh;

    @Override
    protected void bindingView() {
        DataBindingUtil.setContentView(this, R.layout.activity_my_enterprise_detail);
    }

    @Override
    protected MyEnterpriseDetailPresenter initPresenter() {
        return new MyEnterpriseDetailPresenter(this);
    }

    @Override
    protected void initView() {
        qysh = getIntent().getStringExtra(QYSH);
        fjh = getIntent().getStringExtra(FJH);
        mTvNanme = (TextView) findViewById(R.id.tv_enterprise_name);
        mTvNumber = (TextView) findViewById(R.id.tv_enterprise_number);
        mTvType = (TextView) findViewById(R.id.tv_member_type);
        mCivCustomAvator = (CircleImageView) findViewById(R.id.civ_custom_avatar);
        mTvIncome = (TextView) findViewById(R.id.tv_income_invoice);
        mTvOutput = (TextView) findViewById(R.id.tv_output_invoice);
        mTvSecurityFee = (TextView) findViewById(R.id.tv_security_maintenance_fee);
        mTvFullTaxStatus = (TextView) findViewById(R.id.tv_full_tax_status);
        mTvMonthTime = (TextView) findViewById(R.id.tv_month_time);

        // Forwards the two identifiers rather than the loaded bean, so this click works even
        // before any detail response has arrived.
        findViewById(R.id.ll_enterprise_card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyEnterpriseDetailActivity.this, EnterpriseCardActivity.class);
                intent.putExtra(QYSH, qysh);
                intent.putExtra(FJH, fjh);
                startActivity(intent);
            }
        });

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyEnterpriseDetailActivity.this.finish();
            }
        });
    }

    @Override
    protected void initEventAndData() {
        // Relies on qysh and fjh having been read in initView; the token and member id are static
        // Constants fields read at the moment of the call.
        mPresenter.getMyEnterpriseDetailInfo(Constants.mToken, Constants.mMemberId, qysh, fjh);
    }

    @Override
    public void showError(String msg) {
        ToastUtil.showToast(msg);
    }

    /**
     * Nothing is shown unless the result section exists, and enterprise name and number are
     * written together only when the details section is present.
     */
    public void onMyEnterpriseDetailInfoCompleted(MyEnterpriseDetailBean myEnterpriseDetailBean) {
        if (myEnterpriseDetailBean.getResult() != null) {
            if (myEnterpriseDetailBean.getResult().getEnterpriseDetails()!=null){
                // Concatenating with the empty string turns the value into text, so a null name or
                // number shows as the word null instead of throwing.
                mTvNanme.setText("" + myEnterpriseDetailBean.getResult().getEnterpriseDetails().getQymc());
                mTvNumber.setText("" + myEnterpriseDetailBean.getResult().getEnterpriseDetails().getQysh());
            }
            // Each field below is set only when its section and value are non-null, so a missing
            // value keeps the layout's text. The filing deadline is this month's 征期, and the
            // service expiry belongs to the maintenance fee.
            if (myEnterpriseDetailBean.getResult().getCalendar() != null
                    && myEnterpriseDetailBean.getResult().getCalendar().getJZRQ() != null) {
                mTvMonthTime.setText(myEnterpriseDetailBean.getResult().getCalendar().getJZRQ());
            }
            if (myEnterpriseDetailBean.getResult().getMaintenanceFee() != null
                    && myEnterpriseDetailBean.getResult().getMaintenanceFee().getFWDQR() != null) {
                mTvSecurityFee.setText("" + myEnterpriseDetailBean.getResult().getMaintenanceFee().getFWDQR());
            }
        }
    }

}
