/*
 * Runs a membership application form with a collapsible introduction, a contact number, a city and
 * an optional birth date, and hands the values to MemberApplyPresenter. City, year, month and day
 * are each chosen in a freshly built three-column OptionsPickerView backed by the shared lists
 * mList, mList2 and mList3, where only the middle column holds real choices. Each click refills
 * those lists, and the select or cancel callback empties them again. Picking a year blanks month
 * and day, and picking a month blanks day, so the day list always follows the current year and
 * month. Submit checks the fields in a fixed order, and results appear as toasts.
 */
package com.mivatro.zhonghangxin.module.home.activity;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivatro.zhonghangxin.R;
import com.mivatro.zhonghangxin.base.BaseActivity;
import com.mivatro.zhonghangxin.module.home.bean.MemberApplyBean;
import com.mivatro.zhonghangxin.module.home.presenter.MemberApplyPresenter;
import com.mivatro.zhonghangxin.utils.MobileUtils;
import com.mivatro.zhonghangxin.utils.ToastUtil;
import com.mivatro.zhonghangxin.utils.selector.OptionsPickerView;

import java.util.ArrayList;
import java.util.GregorianCalendar;

public class MemberApplyActivity extends BaseActivity<MemberApplyPresenter> implements View.OnClickListener {

    private ImageView mBack;
    private TextView mMemberIntroPart;
    private TextView mMemberIntroFull;
    private TextView mMore;
    private TextView mContactWay;
    private TextView mLocalCity;
    private EditText mEdContactWay;
    private TextView mEdLocalCity;
    private EditText mEdMailAddress;
    private InputMethodManager imm;
    private TextView mSummit;
    private TextView mYear;
    private TextView mMonth;
    private TextView mDay;
    /**
     * Column data for the picker, handed to setNPicker; onClick clears and refills them for each
     * opening, and the picker callbacks clear them again after a choice or a cancel.
     */
    private ArrayList<String> mList = new ArrayList<>();
    private ArrayList<String> mList2 = new ArrayList<>();
    private ArrayList<String> mList3 = new ArrayList<>();
    private OptionsPickerView pvNoLinkOptions;
    /**
     * Title of the picker about to be built; onClick overwrites it for each of the four pickers.
     */
    private String dialogTitle = "";
    /**
     * These four hold the trimmed form values captured when submit is clicked.
     */
    private String contactWay;
    private String localCity;
    private String times;
    private String mailAddress;
    /**
     * True while the full introduction is shown; the tv_more handler reads it to decide which way
     * to toggle and then flips it.
     */
    private boolean isOpen = false;

    /**
     * Shown in both the partial and the full introduction views; which one is visible is what the
     * "more" toggle switches.
     */
    String intro = "示例公司财税O2O会员申请";
    /**
     * Inflates the form layout; every findViewById in initView depends on these ids.
     */
    @Override
    protected void bindingView() {
        setContentView(R.layout.activity_member_apply);

    }

    @Override
    protected MemberApplyPresenter initPresenter() {
        return new MemberApplyPresenter(this);
    }

    /**
     * Puts the window in resize mode so the keyboard shrinks the layout, keeps the
     * InputMethodManager for onClick, looks up the views and routes the clickable ones to onClick.
     * The contact and e-mail fields get no listener because they are typed into.
     */
    @Override
    protected void initView() {
        //输入框基于整个窗口调整布局
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        //软键盘管理类
        imm = (InputMethodManager) getSystemService(this.INPUT_METHOD_SERVICE);

        mBack = findViewById(R.id.iv_back);
        mMemberIntroPart = findViewById(R.id.tv_content_part);
        mMemberIntroFull = findViewById(R.id.tv_content_full);
        mMore = findViewById(R.id.tv_more);
        mContactWay = findViewById(R.id.tv_contact_way);
        mLocalCity = findViewById(R.id.tv_local_city);
        mEdContactWay = findViewById(R.id.edt_contact_way);
        mEdLocalCity = findViewById(R.id.edt_local_city);
        mYear = findViewById(R.id.tv_year);
        mMonth = findViewById(R.id.tv_month);
        mDay = findViewById(R.id.tv_day);
        mEdMailAddress = findViewById(R.id.edt_mail_address);
        mSummit = findViewById(R.id.tv_summit);

        mBack.setOnClickListener(this);
        mMore.setOnClickListener(this);
        mEdLocalCity.setOnClickListener(this);
        mYear.setOnClickListener(this);
        mMonth.setOnClickListener(this);
        mDay.setOnClickListener(this);
        mSummit.setOnClickListener(this);

    }

    @Override
    protected void initEventAndData() {

        // The full view starts hidden, so only the partial view shows until tv_more is clicked.
        mMemberIntroPart.setText(intro);
        mMemberIntroFull.setText(intro);
        mMemberIntroFull.setVisibility(View.GONE);

        /**
         * 根据文字行数判断是否出现展开查看更多按钮
         */
        mMemberIntroPart.post(new Runnable() {
            @Override
            public void run() {
                // getLineCount only has a real value after layout, which is why this check is
                // posted to run later; with more than four lines the "more" toggle appears,
                // otherwise it stays hidden.
                if (mMemberIntroPart.getLineCount() > 4) {
                    mMore.setVisibility(View.VISIBLE);
                } else {
                    mMore.setVisibility(View.GONE);
                }
            }
        });

        // The span covers index 0 to 1, so only the leading asterisk is red, marking the field as
        // required; the city label below gets the same treatment.
        SpannableString spannableString = new SpannableString("*联系方式");
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.font_deep_red)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mContactWay.setText(spannableString);

        SpannableString spannableString1 = new SpannableString("*所在城市");
        spannableString1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.font_deep_red)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mLocalCity.setText(spannableString1);

    }

    /**
     * 将三列选项数据分别加入选择器的List<String>
     *
     * @param list  第一列
     * @param list2 第二列
     * @param list3 第三列
     */
    private void getNoLinkData(String[] list, String[] list2, String[] list3) {

        // Appends without clearing, so every caller clears the three lists first; otherwise the
        // previous picker's entries would stay in front of the new ones.
        for (String s : list) {
            mList.add(s);
        }
        for (String s : list2) {
            mList2.add(s);
        }
        for (String s : list3) {
            mList3.add(s);
        }
    }

    /**
     * 初始化选择器
     *
     * @param dialogTitle
     */
    private void initNoLinkOptionsPicker(String dialogTitle) {
        // A new picker is built on every opening. Both callbacks switch on the id of the view they
        // receive, and the four cases match the four views whose clicks call show(v).
        pvNoLinkOptions = new OptionsPickerView.Builder(this, dialogTitle, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                switch (v.getId()) {
                    case R.id.edt_local_city:
                        // options2 indexes the middle column, the only one with real entries. It
                        // is read before the lists are cleared, since clearing first would leave
                        // nothing to read.
                        String local_city = mList2.get(options2);
                        mEdLocalCity.setText(local_city);
                        mList.clear();
                        mList2.clear();
                        mList3.clear();
                        break;

                    case R.id.tv_year:
                        String year = mList2.get(options2);
                        mYear.setText(year);
                        // Clearing month and day forces them to be chosen again, so the day count
                        // from the tv_day case is recomputed for the new year, for example after
                        // switching between a leap year and a common year.
                        mMonth.setText("");
                        mDay.setText("");
                        mList.clear();
                        mList2.clear();
                        mList3.clear();
                        break;

                    case R.id.tv_month:
                        String month = mList2.get(options2);
                        mMonth.setText(month);
                        // The day is cleared because a day already chosen may not exist in the new
                        // month, such as 31 after switching to April.
                        mDay.setText("");
                        mList.clear();
                        mList2.clear();
                        mList3.clear();
                        break;

                    case R.id.tv_day:
                        String day = mList2.get(options2);
                        mDay.setText(day);
                        mList.clear();
                        mList2.clear();
                        mList3.clear();
                        break;

                }
            }

            @Override
            public void onCancel(int options1, int options2, int options3, View v) {
                // A cancel only empties the lists, leaving every field's text as it was.
                switch (v.getId()) {
                    case R.id.edt_local_city:
                        mList.clear();
                        mList2.clear();
                        mList3.clear();
                        break;
                    case R.id.tv_year:
                        mList.clear();
                        mList2.clear();
                        mList3.clear();
                        break;
                    case R.id.tv_month:
                        mList.clear();
                        mList2.clear();
                        mList3.clear();
                        break;
                    case R.id.tv_day:
                        mList.clear();
                        mList2.clear();
                        mList3.clear();
                        break;
                }
            }
        })
                .build();
        // All three lists are passed, so the picker shows three columns even though the first and
        // third hold a single blank entry.
        pvNoLinkOptions.setNPicker(mList, mList2, mList3);//三级选择器

    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden on every click, before any picker opens over it.
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

        switch (v.getId()) {

            case R.id.iv_back:
                finish();
                break;

            case R.id.tv_more:
                // setCompoundDrawables uses the drawable's own bounds, so setBounds to its minimum
                // size is needed first, or the arrow would not appear.
                if(isOpen){
                    //隐藏全部简介，显示部分简介
                    mMemberIntroFull.setVisibility(View.GONE);
                    mMemberIntroPart.setVisibility(View.VISIBLE);
                    mMore.setText("展开更多");
                    Drawable nav_up = getResources().getDrawable(R.mipmap.icon_show_more);
                    nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                    mMore.setCompoundDrawables(null, null, nav_up, null);//只放右边
                    isOpen = false;
                }else{
                    //显示全部简介
                    mMemberIntroFull.setVisibility(View.VISIBLE);
                    mMemberIntroPart.setVisibility(View.GONE);
                    mMore.setText("收起");
                    Drawable nav_up = getResources().getDrawable(R.mipmap.icon_hide);
                    nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                    mMore.setCompoundDrawables(null, null, nav_up, null);//只放右边
                    isOpen = true;
                }

                break;

            case R.id.edt_local_city:
                mList.clear();
                mList2.clear();
                mList3.clear();
                // The city names form the middle column; province and area are one-element blank
                // arrays that fill the outer columns.
                String[] city = {"保定市", "沧州市", "承德市", "邯郸市", "衡水市", "廊坊市", "秦皇岛市", "石家庄市", "唐山市", "邢台市", "张家口市"};
                String[] province = {""};
                String[] area = {""};
                //加载城市数据
                getNoLinkData(province, city, area);
                dialogTitle = "所在城市";
                initNoLinkOptionsPicker(dialogTitle);
                if (v.getId() == R.id.edt_local_city) {
                    if (pvNoLinkOptions != null) {
                        pvNoLinkOptions.show(v);
                    }
                }
                break;

            case R.id.tv_year:
                mList.clear();
                mList2.clear();
                mList3.clear();
                // 68 entries counting up from 1950: index 0 gives "1950" and index 67 gives
                // "2017".
                String[] year = new String[68];
                for (int i = 0; i < year.length; i++) {
                    year[i] = (i + 1950) + "";
                }
                province = new String[]{""};
                area = new String[]{""};
                getNoLinkData(province, year, area);
                dialogTitle = "出生年份";
                initNoLinkOptionsPicker(dialogTitle);
                if (v.getId() == R.id.tv_year) {
                    if (pvNoLinkOptions != null) {
                        pvNoLinkOptions.show(v);
                    }
                }
                break;

            case R.id.tv_month:
                mList.clear();
                mList2.clear();
                mList3.clear();
                // Months are stored unpadded, "1" to "12", which is the form the tv_day case
                // compares against.
                String[] month = new String[12];
                for (int i = 0; i < 12; i++) {
                    month[i] = (i + 1) + "";
                }
                province = new String[]{""};
                area = new String[]{""};
                getNoLinkData(province, month, area);
                dialogTitle = "出生月份";
                initNoLinkOptionsPicker(dialogTitle);
                if (v.getId() == R.id.tv_month) {
                    if (pvNoLinkOptions != null) {
                        pvNoLinkOptions.show(v);
                    }
                }
                break;

            case R.id.tv_day:
                mList.clear();
                mList2.clear();
                mList3.clear();
                // February length: 29 when no year has been picked or the year is a leap year,
                // otherwise 28. For example "2000" gives 29 and "2017" gives 28; GregorianCalendar
                // applies the century rule.
                String[] day = new String[TextUtils.isEmpty(mYear.getText())
                        || new GregorianCalendar().isLeapYear(Integer.parseInt(mYear.getText().toString())) ? 29 : 28];
                // All three arrays are allocated, but only the one matching the month is filled
                // and loaded.
                String[] day1 = new String[30];
                String[] day2 = new String[31];

                // The day count follows the month text. "2" gives 29 days (28 in a chosen common
                // year); "4", "6", "9" and "11" give 30; any other value, including an empty
                // month, gives 31.
                if(mMonth.getText().toString().equals("2")){
                    for (int i = 0; i < day.length; i++) {
                        day[i] = (i + 1) + "";
                    }
                    province = new String[]{""};
                    area = new String[]{""};
                    getNoLinkData(province, day, area);

                }else if(mMonth.getText().toString().equals("4")
                        || mMonth.getText().toString().equals("6")
                        || mMonth.getText().toString().equals("9")
                        || mMonth.getText().toString().equals("11")){
                    for (int i = 0; i < day1.length; i++) {
                        day1[i] = (i + 1) + "";
                    }
                    province = new String[]{""};
                    area = new String[]{""};
                    getNoLinkData(province, day1, area);

                }else{
                    for (int i = 0; i < day2.length; i++) {
                        day2[i] = (i + 1) + "";
                    }
                    province = new String[]{""};
                    area = new String[]{""};
                    getNoLinkData(province, day2, area);
                }

                dialogTitle = "出生日";
                initNoLinkOptionsPicker(dialogTitle);
                if (v.getId() == R.id.tv_day) {
                    if (pvNoLinkOptions != null) {
                        pvNoLinkOptions.show(v);
                    }
                }
                break;

            case R.id.tv_summit:
                // Each value is trimmed, so a field holding only spaces counts as empty in the
                // checks below.
                contactWay = mEdContactWay.getText().toString().trim();
                localCity = mEdLocalCity.getText().toString().trim();
                // The three parts are joined with dashes, for example 1990, 5 and 3 give
                // "1990-5-3"; with no date picked the result is "--".
                times = mYear.getText().toString().trim() + "-" + mMonth.getText().toString().trim() + "-" + mDay.getText().toString().trim();
                mailAddress = mEdMailAddress.getText().toString().trim();

                String yy = mYear.getText().toString().trim();
                String mm = mMonth.getText().toString().trim();
                String dd = mDay.getText().toString().trim();

                // Checks run in this order: contact number, then city, then the mobile format from
                // MobileUtils. Only the first failure is reported, and nothing is sent.
                if(TextUtils.isEmpty(contactWay) || TextUtils.isEmpty(localCity)){
                    if(TextUtils.isEmpty(contactWay)){
                        ToastUtil.showToast("请输入您的手机号码");
                    }else{
                        ToastUtil.showToast("请输入您的所在城市");
                    }
                }else{
                    if(!MobileUtils.isMobile(contactWay)){
                        ToastUtil.showToast("请输入正确手机号码");
                    }else{
                        // The birth date is all or nothing: with all three parts empty or all
                        // three set the request is sent; any mix shows a toast instead.
                        if(TextUtils.isEmpty(yy) && TextUtils.isEmpty(mm) && TextUtils.isEmpty(dd)){
                            mPresenter.getMemberApply(contactWay, localCity, times, mailAddress);

                        }else{
                            if(TextUtils.isEmpty(yy) || TextUtils.isEmpty(mm) || TextUtils.isEmpty(dd)){
                                ToastUtil.showToast("请输入完整出生年月日");
                            }else{
                                mPresenter.getMemberApply(contactWay, localCity, times, mailAddress);
                            }
                        }
                    }
                }

                break;
        }
    }

    /**
     * Status is compared as text. "200" and "201" each show the server message; any other status
     * shows nothing.
     */
    public void onMemberApply(MemberApplyBean bean){
        if(bean.getStatus().equals("200")){
            ToastUtil.showToast("" + bean.getMessage());

        }else if(bean.getStatus().equals("201")){
            ToastUtil.showToast(bean.getMessage());
        }
    }

    @Override
    public void showError(String msg) {
        ToastUtil.showToast(msg);
    }
}
