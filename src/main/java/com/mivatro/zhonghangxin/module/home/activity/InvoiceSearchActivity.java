/*
 * Collects invoice search criteria and opens the result screen with them. Date, invoice type and
 * cancellation mark are chosen through a three-column OptionsPickerView that onClick rebuilds on
 * every tap. Each tap refills the shared lists mList, mList2 and mList3, creates a new picker
 * titled for that row and shows it for the clicked row. The picker's select and cancel callbacks
 * switch on that row's id to write the chosen text into the matching TextView and to empty the
 * lists again. Tapping search reads all ten inputs and, if at least one is non-empty, passes them
 * on in an InvoiceSearchParamBean extra.
 */
package com.mivatro.zhonghangxin.module.home.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.mivatro.zhonghangxin.R;
import com.mivatro.zhonghangxin.base.BaseActivity;
import com.mivatro.zhonghangxin.module.home.bean.InvoiceSearchParamBean;
import com.mivatro.zhonghangxin.module.home.presenter.InvoiceSearchPresenter;
import com.mivatro.zhonghangxin.utils.ToastUtil;
import com.mivatro.zhonghangxin.utils.selector.OptionsPickerView;

import java.util.ArrayList;

public class InvoiceSearchActivity extends BaseActivity<InvoiceSearchPresenter> implements View.OnClickListener {

    private TextView mTvStartTime;
    private TextView mTvEndTime;
    private TextView mTvType;
    private EditText mEtDrawerName;
    private EditText mEtBillingCode;
    private EditText mEtBillingNumber;
    private EditText mEtBillingMachineNum;
    private EditText mEtBuyerTaxNumber;
    private EditText mEtBuyerName;
    private TextView mTvCancellationMark;

    // 不联动的多级选项
    private OptionsPickerView pvNoLinkOptions;
    private ArrayList<String> mList = new ArrayList<>();
    private ArrayList<String> mList2 = new ArrayList<>();
    private ArrayList<String> mList3 = new ArrayList<>();
    private String dialogTitle = "";

    //控制键盘
    private InputMethodManager imm;

    /**
     * Snapshots of the form, filled only when search is tapped; they are not kept in sync while
     * the user edits.
     */
    private String mStartTime;
    private String mEndTime;
    private String mDrawerName;
    private String mBillCode;
    private String mBillNumber;
    private String mBuyerTaxNumber;
    private String mBuyerName;
    private String mInvoiceType;
    private String mBillMachineNum;
    private String mCancellationMark;

    @Override
    protected void bindingView() {
        DataBindingUtil.setContentView(this, R.layout.activity_invoice_search);
    }

    @Override
    protected InvoiceSearchPresenter initPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        // Used at the top of onClick, so the soft keyboard opened by an EditText is dismissed
        // before a picker appears or the search runs.
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        findViewById(R.id.rl_invoice_start_time).setOnClickListener(this);
        findViewById(R.id.rl_invoice_end_time).setOnClickListener(this);
        findViewById(R.id.rl_invoice_type).setOnClickListener(this);
        findViewById(R.id.rl_calcellation_mark).setOnClickListener(this);
        mTvStartTime = (TextView) findViewById(R.id.tv_invoice_start_time);
        mTvEndTime = (TextView) findViewById(R.id.tv_invoice_end_time);
        mTvType = (TextView) findViewById(R.id.tv_invoice_type);
        mTvCancellationMark = (TextView) findViewById(R.id.tv_calcellation_mark);
        mEtDrawerName = (EditText) findViewById(R.id.et_drawer_name);
        mEtBillingCode = (EditText) findViewById(R.id.et_billing_code);
        mEtBillingNumber = (EditText) findViewById(R.id.et_billing_number);
        mEtBuyerTaxNumber = (EditText) findViewById(R.id.et_buyer_tax_number);
        mEtBuyerName = (EditText) findViewById(R.id.et_buyer_name);
        mEtBillingMachineNum = (EditText) findViewById(R.id.et_billing_machine_num);
        findViewById(R.id.rl_search).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    public void showError(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void onClick(View view) {
        //点击对应控件后就隐藏键盘
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        // The keyboard is hidden first for every clicked view, including the search row.
        switch (view.getId()) {
            case R.id.rl_invoice_start_time:
                // Clearing before filling is required because getNoLinkData only appends; without
                // it a second tap would list every year twice.
                mList.clear();
                mList2.clear();
                mList3.clear();
                // 79 slots cover 1940 through 2018: index i - 1940 maps 1940 to 0 and 2018 to 78.
                // Days always run 1 to 31 whatever the month, and all values are unpadded strings
                // such as "5".
                String[] ksYear = new String[79];
                for (int i = 1940; i < 2019; i++) {
                    ksYear[i - 1940] = i + "";
                }
                String[] ksMonth = new String[12];
                for (int i = 0; i < 12; i++) {
                    ksMonth[i] = i + 1 + "";
                }
                String[] ksDay = new String[31];
                for (int i = 0; i < 31; i++) {
                    ksDay[i] = i + 1 + "";
                }
                getNoLinkData(ksYear, ksMonth, ksDay);
                dialogTitle = "发票起始时间";
                initNoLinkOptionsPicker(dialogTitle);
                // 点击弹出条件选择器
                if (view.getId() == R.id.rl_invoice_start_time) {
                    if (pvNoLinkOptions != null) {
                        pvNoLinkOptions.show(view);
                    }
                }
                break;
            case R.id.rl_invoice_end_time:
                mList.clear();
                mList2.clear();
                mList3.clear();
                // Same lists as the start-date row; only the title and the target TextView differ.
                String[] jsYear = new String[79];
                for (int i = 1940; i < 2019; i++) {
                    jsYear[i - 1940] = i + "";
                }
                String[] jsMonth = new String[12];
                for (int i = 0; i < 12; i++) {
                    jsMonth[i] = i + 1 + "";
                }
                String[] jsDay = new String[31];
                for (int i = 0; i < 31; i++) {
                    jsDay[i] = i + 1 + "";
                }
                getNoLinkData(jsYear, jsMonth, jsDay);
                dialogTitle = "发票结束时间";
                initNoLinkOptionsPicker(dialogTitle);
                // 点击弹出条件选择器
                if (view.getId() == R.id.rl_invoice_end_time) {
                    if (pvNoLinkOptions != null) {
                        pvNoLinkOptions.show(view);
                    }
                }
                break;
            case R.id.rl_invoice_type:
                mList.clear();
                mList2.clear();
                mList3.clear();
                String[] invoiceTypes = {"专票", "普票", "机动车发票"};
                // The options sit in the middle column. Each outer column gets one empty string so
                // all three lists are non-empty, and the select callback reads only mList2.
                getNoLinkData(new String[]{""}, invoiceTypes, new String[]{""});
                dialogTitle = "发票种类";
                initNoLinkOptionsPicker(dialogTitle);
                // 点击弹出条件选择器
                if (view.getId() == R.id.rl_invoice_type) {
                    if (pvNoLinkOptions != null) {
                        pvNoLinkOptions.show(view);
                    }
                }
                break;
            case R.id.rl_calcellation_mark:
                mList.clear();
                mList2.clear();
                mList3.clear();
                String[] cancellationMarks = {"未作废", "作废"};
                getNoLinkData(new String[]{""}, cancellationMarks, new String[]{""});
                dialogTitle = "作废标志";
                initNoLinkOptionsPicker(dialogTitle);
                // 点击弹出条件选择器
                if (view.getId() == R.id.rl_calcellation_mark) {
                    if (pvNoLinkOptions != null) {
                        pvNoLinkOptions.show(view);
                    }
                }
                break;
            case R.id.rl_search:
                // Picker-backed fields are read from their TextViews, so such a value counts as
                // given only after a picker selection has set that text.
                mDrawerName = mEtDrawerName.getText().toString();
                mBillCode = mEtBillingCode.getText().toString();
                mBillNumber = mEtBillingNumber.getText().toString();
                mBuyerTaxNumber = mEtBuyerTaxNumber.getText().toString();
                mBuyerName = mEtBuyerName.getText().toString();
                mBillMachineNum = mEtBillingMachineNum.getText().toString();
                mInvoiceType = mTvType.getText().toString();
                mCancellationMark = mTvCancellationMark.getText().toString();
                mStartTime = mTvStartTime.getText().toString();
                mEndTime = mTvEndTime.getText().toString();
                // The toast appears only when all ten values are empty; a single non-empty field,
                // e.g. only a buyer name, is enough to proceed.
                if (TextUtils.isEmpty(mStartTime) && TextUtils.isEmpty(mEndTime) && TextUtils.isEmpty(mDrawerName) && TextUtils.isEmpty(mBuyerTaxNumber)
                        && TextUtils.isEmpty(mBillCode) && TextUtils.isEmpty(mBillNumber) && TextUtils.isEmpty(mBuyerName) && TextUtils.isEmpty(mInvoiceType)
                        && TextUtils.isEmpty(mBillMachineNum) && TextUtils.isEmpty(mCancellationMark)){
                    ToastUtil.showToast("至少输入一个查询条件");
                }else{
                    // Unset fields go in as empty strings. The invoice type and cancellation mark
                    // are sent as their displayed text, e.g. "普票".
                    InvoiceSearchParamBean paramBean = new InvoiceSearchParamBean();
                    paramBean.setKpksrq(mStartTime);
                    paramBean.setKpjsrq(mEndTime);
                    paramBean.setKpr(mDrawerName);
                    paramBean.setFpdm(mBillCode);
                    paramBean.setFphm(mBillNumber);
                    paramBean.setGfsh(mBuyerTaxNumber);
                    paramBean.setGfmc(mBuyerName);
                    paramBean.setFpzl(mInvoiceType);
                    paramBean.setKpjh(mBillMachineNum);
                    paramBean.setZfbz(mCancellationMark);
                    // The bean travels as an intent extra under
                    // InvoiceSearchResultActivity.EXTRA_BEAN.
                    Intent intent = new Intent(this, InvoiceSearchResultActivity.class);
                    intent.putExtra(InvoiceSearchResultActivity.EXTRA_BEAN,paramBean);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * 不联动情况下，加载的数据
     */
    private void getNoLinkData(String[] arry1, String[] arry2, String[] arry3) {
        // Copies each array into the matching list in order. It does not clear the lists itself,
        // so callers clear them first.
        for (String arry_i : arry1) {
            mList.add(arry_i);
        }
        for (String arry_j : arry2) {
            mList2.add(arry_j);
        }
        for (String arry_k : arry3) {
            mList3.add(arry_k);
        }
    }

    /**
     * 不联动的多级选项
     */
    private void initNoLinkOptionsPicker(String title) {
        // A new picker is built on each tap, so after a tap pvNoLinkOptions carries that row's
        // title and lists.
        pvNoLinkOptions = new OptionsPickerView.Builder(this, title, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                switch (v.getId()) {
                    // The switch relies on v being the row view passed to show(), so each row id
                    // routes to its own TextView. Example: indices 77, 11, 30 give "2017-12-31".
                    case R.id.rl_invoice_start_time:
                        mTvStartTime.setText(mList.get(options1) + "-" + mList2.get(option2) + "-" + mList3.get(options3));
                        mList.clear();
                        mList2.clear();
                        mList3.clear();
                        break;
                    case R.id.rl_invoice_end_time:
                        mTvEndTime.setText(mList.get(options1) + "-" + mList2.get(option2) + "-" + mList3.get(options3));
                        mList.clear();
                        mList2.clear();
                        mList3.clear();
                        break;
                    case R.id.rl_invoice_type:
                        // Only mList2 is cleared here; the single-entry outer columns are cleared
                        // at the start of the next tap.
                        mTvType.setText(mList2.get(option2));
                        mList2.clear();
                        break;
                    case R.id.rl_calcellation_mark:
                        mTvCancellationMark.setText(mList2.get(option2));
                        mList2.clear();
                        break;
                }
            }

            @Override
            public void onCancel(int options1, int options2, int options3, View view) {
                // Cancelling also empties the lists, so entries from an abandoned picker do not
                // carry into the next one.
                switch (view.getId()) {
                    case R.id.rl_invoice_start_time:
                        mList.clear();
                        mList2.clear();
                        mList3.clear();
                        break;
                    case R.id.rl_invoice_end_time:
                        mList.clear();
                        mList2.clear();
                        mList3.clear();
                        break;
                    case R.id.rl_invoice_type:
                        mList2.clear();
                        break;
                    case R.id.rl_calcellation_mark:
                        mList2.clear();
                        break;
                }
            }
        })
                .build();

        //设置选中的item位置（下标：默认 2017-12-31）
        pvNoLinkOptions.setSelectOptions(2017 - 1940, 11, 30);
        // The preselection (77, 11, 30) points at 2017, December, 31 in the date columns, because
        // 2017 - 1940 = 77 and month and day are zero-based indices. setNPicker then gives the
        // picker the three freshly filled lists as independent columns.
        pvNoLinkOptions.setNPicker(mList, mList2, mList3);
    }
}
