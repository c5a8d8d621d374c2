/*
 * Collects invoice-statistics filters (start date, end date, main goods name and buyer name) and
 * opens InvoiceCountResultActivity with them. Each date row refills three shared option lists with
 * years 1940–2018, months 1–12 and days 1–31, then builds a fresh OptionsPickerView. The picker's
 * select callback writes the chosen date into the row's text and into mStartTime or mEndTime, and
 * both select and cancel clear the lists. The two count rows call handleCount, which reads the
 * text boxes and packs the four filters and a count type into an InvoiceCountParamBean.
 */
package com.mivatro.zhonghangxin.module.home.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.mivatro.zhonghangxin.R;
import com.mivatro.zhonghangxin.base.BaseActivity;
import com.mivatro.zhonghangxin.module.home.bean.InvoiceCountParamBean;
import com.mivatro.zhonghangxin.module.home.presenter.InvoiceCountPresenter;
import com.mivatro.zhonghangxin.utils.ToastUtil;
import com.mivatro.zhonghangxin.utils.selector.OptionsPickerView;

import java.util.ArrayList;

public class InvoiceCountActivity extends BaseActivity<InvoiceCountPresenter> implements View.OnClickListener {
    private TextView mTvStartTime;
    private TextView mTvEndTime;
    private EditText mTvGoodsName;
    private EditText mTvBuyerName;
    /**
     * Year, month and day options shared by both date pickers. Each tap clears and refills them,
     * and the picker callbacks clear them again.
     */
    private ArrayList<String> mList = new ArrayList<>();
    private ArrayList<String> mList2 = new ArrayList<>();
    private ArrayList<String> mList3 = new ArrayList<>();
    private OptionsPickerView pvNoLinkOptions;
    private String dialogTitle = "";
    private InvoiceCountParamBean paramBean;
    private InputMethodManager imm;

    /**
     * Chosen dates as year-month-day without zero padding, e.g. 2017-3-5. They are null until
     * picked and kept until a new pick replaces them.
     */
    private String mStartTime;
    private String mEndTime;
    private String mGoodsName;
    private String mBuyerName;

    @Override
    protected void bindingView() {
        DataBindingUtil.setContentView(this, R.layout.activity_invoice_count);
    }

    @Override
    protected InvoiceCountPresenter initPresenter() {
        // No presenter is created; this screen only gathers input and hands it on.
        return null;
    }

    @Override
    protected void initView() {
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        findViewById(R.id.rl_invoice_start_time).setOnClickListener(this);
        findViewById(R.id.rl_invoice_end_time).setOnClickListener(this);
        findViewById(R.id.rl_tax_rate_count).setOnClickListener(this);
        findViewById(R.id.rl_goods_count).setOnClickListener(this);
        mTvStartTime = (TextView) findViewById(R.id.tv_invoice_start_time);
        mTvEndTime = (TextView) findViewById(R.id.tv_invoice_end_time);
        mTvGoodsName = (EditText) findViewById(R.id.et_main_goods_name);
        mTvBuyerName = (EditText) findViewById(R.id.et_buyer_name);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 获取条件选择器的数据
     */
    private void getNoLinkData(String[] data1, String[] data2, String[] data3) {
        // Appends without clearing, so callers must clear all three lists first or entries would
        // repeat.
        for (String i : data1) {
            mList.add(i);
        }
        for (String i : data2) {
            mList2.add(i);
        }
        for (String i : data3) {
            mList3.add(i);
        }
    }

    private void initNoLinkOptionsPicker(String dialogTitle) {// 条件选择器初始化
        // A new picker is built on every tap and titled by the argument, which shadows the field
        // of the same name.
        pvNoLinkOptions = new OptionsPickerView.Builder(this, dialogTitle, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Branches on the id of the view the callback receives. Ids other than the two
                // date rows match no case and leave the lists filled.
                switch (v.getId()) {
                    case R.id.rl_invoice_start_time://发票起始时间
                        // Indices map straight to list entries: options 77, 2 and 4 give 2017-3-5.
                        mTvStartTime.setText(mList.get(options1) + "-" + mList2.get(option2) + "-" + mList3.get(options3));
                        mStartTime = mList.get(options1) + "-" + mList2.get(option2) + "-" + mList3.get(options3);
                        mList.clear();
                        mList2.clear();
                        mList3.clear();
                        break;
                    case R.id.rl_invoice_end_time://发票结束时间
                        mTvEndTime.setText(mList.get(options1) + "-" + mList2.get(option2) + "-" + mList3.get(options3));
                        mEndTime = mList.get(options1) + "-" + mList2.get(option2) + "-" + mList3.get(options3);
                        mList.clear();
                        mList2.clear();
                        mList3.clear();
                        break;

                }
            }

            @Override
            public void onCancel(int options1, int options2, int options3, View v) {
                switch (v.getId()) {
                    case R.id.rl_invoice_start_time://发票起始时间
                        mList.clear();
                        mList2.clear();
                        mList3.clear();
                        break;
                    case R.id.rl_invoice_end_time://发票结束时间
                        mList.clear();
                        mList2.clear();
                        mList3.clear();
                        break;
                }
            }
        }).build();
        // Positions, not values: year 2017 (from 1940), month 12 and day 31 preselect 2017-12-31.
        pvNoLinkOptions.setSelectOptions(2017 - 1940, 11, 30);
        pvNoLinkOptions.setNPicker(mList, mList2, mList3);
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    public void showError(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void onClick(View v) {
        // Hides the keyboard on every click, so the picker or the next screen is not covered by
        // the keyboard left up from the text boxes.
        imm.hideSoftInputFromWindow(v.getWindowToken(),0);
        switch (v.getId()) {
            case R.id.rl_invoice_start_time:
                //发票起始时间
                mList.clear();
                mList2.clear();
                mList3.clear();
                // 79 slots hold the years 1940 through 2018 at index i-1940, so index 77 is 2017.
                String[] ksYear = new String[79];
                for (int i = 1940; i < 2019; i++) {
                    ksYear[i - 1940] = "" + i;
                }
                String[] ksMonth = new String[12];
                for (int i = 0; i < 12; i++) {
                    ksMonth[i] = "" + (i + 1);
                }
                String[] ksDay = new String[31];
                for (int i = 0; i < 31; i++) {
                    ksDay[i] = "" + (i + 1);
                }
                getNoLinkData(ksYear, ksMonth, ksDay);
                dialogTitle = "发票起始时间";
                initNoLinkOptionsPicker(dialogTitle);
                if (v.getId() == R.id.rl_invoice_start_time) {
                    if (pvNoLinkOptions != null) {
                        pvNoLinkOptions.show(v);
                    }
                }

                break;
            case R.id.rl_invoice_end_time:
                //发票结束时间
                mList.clear();
                mList2.clear();
                mList3.clear();
                // Same ranges as the start picker; only the title and the callback branch differ.
                String[] jsYear = new String[79];
                for (int i = 1940; i < 2019; i++) {
                    jsYear[i - 1940] = "" + i;
                }
                String[] jsMonth = new String[12];
                for (int i = 0; i < 12; i++) {
                    jsMonth[i] = "" + (i + 1);
                }
                String[] jsDay = new String[31];
                for (int i = 0; i < 31; i++) {
                    jsDay[i] = "" + (i + 1);
                }
                getNoLinkData(jsYear, jsMonth, jsDay);
                dialogTitle = "发票结束时间";
                initNoLinkOptionsPicker(dialogTitle);
                if (v.getId() == R.id.rl_invoice_end_time) {
                    if (pvNoLinkOptions != null) {
                        pvNoLinkOptions.show(v);
                    }
                }

                break;
            case R.id.rl_goods_count:
                // Type 0 is the goods count and type 1, below, is the tax-rate count; the value
                // travels in the bean's type_count.
                handleCount(0);
                break;
            case R.id.rl_tax_rate_count:
                handleCount(1);
                break;
        }
    }

    private void handleCount(int type) {
        // A fresh bean is built on every tap, so no filter carries over from an earlier search
        // except the stored dates.
        paramBean = new InvoiceCountParamBean();
        mGoodsName = mTvGoodsName.getText().toString();
        mBuyerName = mTvBuyerName.getText().toString();

        // At least one filter must be non-empty. For example, only a buyer name gives a bean with
        // null start and end times and an empty goods name.
        if (!TextUtils.isEmpty(mStartTime) || !TextUtils.isEmpty(mEndTime) || !TextUtils.isEmpty(mGoodsName) || !TextUtils.isEmpty(mBuyerName)) {
            paramBean.setType_count(type);
            paramBean.setStartTime(mStartTime);
            paramBean.setEndTime(mEndTime);
            paramBean.setGoodsName(mGoodsName);
            paramBean.setBuyerName(mBuyerName);
            // The bean travels as the "bean" extra, so it must be a type putExtra accepts, such as
            // Serializable or Parcelable.
            startActivity(new Intent(this, InvoiceCountResultActivity.class).putExtra("bean", paramBean));
        } else {
            ToastUtil.showToast("请至少输入一个查询条件");
        }

    }
}
