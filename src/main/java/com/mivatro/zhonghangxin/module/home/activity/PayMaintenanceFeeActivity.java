/*
 * Collects invoice and contact details for a maintenance-fee payment and lets the user pick one of
 * three invoice types and one of two payment channels. Each choice is shown by making one check
 * image visible and hiding its siblings. initView looks up every view and paints the asterisk of
 * the two required labels red. initEventAndData then attaches this activity as the click listener,
 * so it needs the views that initView found. dispatchTouchEvent hides the soft keyboard when a
 * press lands outside the focused EditText, using isShouldHideInput for the hit test.
 */
package com.mivatro.zhonghangxin.module.home.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivatro.zhonghangxin.R;
import com.mivatro.zhonghangxin.base.BaseActivity;
import com.mivatro.zhonghangxin.module.home.presenter.PayMaintenanceFeePresenter;

public class PayMaintenanceFeeActivity extends BaseActivity<PayMaintenanceFeePresenter> implements
		View.OnClickListener {

	private ImageView mBack;
	private TextView mTaxNum;
	private EditText mEdTaxNum;
	private TextView mCompanyName;
	private EditText mEdCompanyName;
	private EditText mEdBankAccount;
	private EditText mEdBankAddress;
	private TextView mContactWay;
	private EditText mEdPhoneNum;
	private EditText mEdContactWay;
	private EditText mEdMail;
	private EditText mEdCurrentAddress;
	private TextView mElectroNormalBill;
	private LinearLayout mLayoutNormalBill;
	private LinearLayout mLayoutSpecialBill;
	private ImageView mIvElectorNormalBill;
	private TextView mAlipay;
	private TextView mWechat;
	private ImageView mIvAlipay;
	private ImageView mIvWechat;
	private TextView mPay;
	private ImageView mIvNormalBill;
	private ImageView mIvSpecialBill;

	@Override
	protected void bindingView() {
		setContentView(R.layout.activity_pay_maintenance_fee);
	}

	@Override
	protected void initView() {

		mBack = (ImageView) findViewById(R.id.iv_back);
		mTaxNum = (TextView) findViewById(R.id.tv_tax_num);
		mEdTaxNum = (EditText) findViewById(R.id.edt_tax_num);
		mCompanyName = (TextView) findViewById(R.id.tv_company_name);
		mEdCompanyName = (EditText) findViewById(R.id.edt_company_name);
		mEdBankAccount = (EditText) findViewById(R.id.edt_bank_account);
		mEdBankAddress = (EditText) findViewById(R.id.edt_bank_address);
		mContactWay = (TextView) findViewById(R.id.tv_contact_way);
		mEdPhoneNum = (EditText) findViewById(R.id.edt_phone_num);
		mEdContactWay = (EditText) findViewById(R.id.edt_contact_way);
		mEdMail = (EditText) findViewById(R.id.edt_email);
		mEdCurrentAddress = (EditText) findViewById(R.id.edt_current_address);
		mElectroNormalBill = (TextView) findViewById(R.id.tv_electro_normal_bill);
		mLayoutNormalBill = (LinearLayout) findViewById(R.id.layout_normal_bill);
		mLayoutSpecialBill = (LinearLayout) findViewById(R.id.layout_special_bill);
		mIvElectorNormalBill = (ImageView) findViewById(R.id.iv_electro_normal_bill);
		mAlipay = (TextView) findViewById(R.id.tv_alipay);
		mWechat = (TextView) findViewById(R.id.tv_wechat);
		mIvAlipay = (ImageView) findViewById(R.id.iv_alipay);
		mIvWechat = (ImageView) findViewById(R.id.iv_wechat);
		mIvNormalBill = (ImageView) findViewById(R.id.iv_normal_bill);
		mIvSpecialBill = (ImageView) findViewById(R.id.iv_special_bill);
		mPay = (TextView) findViewById(R.id.tv_pay);

		// The span covers index 0 to 1, which is only the leading asterisk, so the rest of the
		// label keeps its default colour. Changing the prefix length means changing these indices
		// too.
		SpannableString taxNumLabel = new SpannableString("*" + "税号");
		taxNumLabel.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.font_deep_red)), 0, 1,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		mTaxNum.setText(taxNumLabel);
		SpannableString companyNameLabel = new SpannableString("*" + "企业名称");
		companyNameLabel.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.font_deep_red)), 0, 1,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		mCompanyName.setText(companyNameLabel);
	}

	@Override
	protected PayMaintenanceFeePresenter initPresenter() {
		return null;
	}

	@Override
	protected void initEventAndData() {

		// These seven views are the only ones wired to onClick; the text fields and check images
		// get no listener from this method.
		mBack.setOnClickListener(this);
		mLayoutNormalBill.setOnClickListener(this);
		mLayoutSpecialBill.setOnClickListener(this);
		mElectroNormalBill.setOnClickListener(this);
		mAlipay.setOnClickListener(this);
		mWechat.setOnClickListener(this);
		mPay.setOnClickListener(this);
	}

	@Override
	public void showError(String msg) {

	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {
			case R.id.iv_back:
				finish();
				break;
			// The three invoice cases act as a hand-made radio group: each shows its own check
			// image and hides the other two, so after any of these taps exactly one of the three
			// is visible.
			case R.id.tv_electro_normal_bill:

				mIvElectorNormalBill.setVisibility(View.VISIBLE);
				mIvNormalBill.setVisibility(View.GONE);
				mIvSpecialBill.setVisibility(View.GONE);

				break;
			case R.id.layout_normal_bill:

				mIvElectorNormalBill.setVisibility(View.GONE);
				mIvNormalBill.setVisibility(View.VISIBLE);
				mIvSpecialBill.setVisibility(View.GONE);

				break;
			case R.id.layout_special_bill:

				mIvElectorNormalBill.setVisibility(View.GONE);
				mIvNormalBill.setVisibility(View.GONE);
				mIvSpecialBill.setVisibility(View.VISIBLE);

				break;
			// Same pattern for the payment channel: one of the two check images is shown and the
			// other is hidden.
			case R.id.tv_alipay:

				mIvAlipay.setVisibility(View.VISIBLE);
				mIvWechat.setVisibility(View.GONE);

				break;
			case R.id.tv_wechat:

				mIvAlipay.setVisibility(View.GONE);
				mIvWechat.setVisibility(View.VISIBLE);

				break;
			case R.id.tv_pay:

				// Opens the payment-state page without reading the entered fields or which check
				// images are visible.
				startActivity(new Intent(this,PayMaintenanceFeeStateActivity.class));
				break;
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Only ACTION_DOWN is checked, so the keyboard is hidden once per gesture, before the
		// press reaches any view. The event is still dispatched normally afterwards, so the tapped
		// view receives it too.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (isShouldHideInput(v, ev)) {

				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm != null) {
					// v is non-null here because isShouldHideInput returns false for a null view.
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
			}
			return super.dispatchTouchEvent(ev);
		}
		// 必不可少，否则所有的组件都不会有TouchEvent了
		if (getWindow().superDispatchTouchEvent(ev)) {
			return true;
		}
		// If no view consumed the event, the activity's own onTouchEvent gets it, as in the
		// default dispatch.
		return onTouchEvent(ev);
	}

	@Override
	public boolean isShouldHideInput(View v, MotionEvent event) {
		if (v != null && (v instanceof EditText)) {
			// Bounds come from the view's position in the window plus its size. For example, left
			// 40, top 300, width 600 and height 120 give right 640 and bottom 420; a press at
			// (100, 350) is inside and returns false, while one at (100, 500) returns true. The
			// comparisons are strict, so a press exactly on an edge counts as outside.
			int[] L = {0, 0};
			v.getLocationInWindow(L);
			int left = L[0], top = L[1], bottom = top + v.getHeight(),
					right = left + v.getWidth();
			return !(event.getX() > left && event.getX() < right
					&& event.getY() > top && event.getY() < bottom);
		}
		// 如果焦点不是EditText则忽略
		return false;
	}

}
