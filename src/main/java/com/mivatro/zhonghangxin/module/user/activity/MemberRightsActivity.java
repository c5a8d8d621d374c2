/*
 * Shows the current member's tier, privileges, service counts and expiry date. initEventAndData
 * asks MemberRightsPresenter for the rights data using the stored token and member id.
 * onGetMemberRightsInfoCompleted renders the returned bean: it reveals the main layout, hides the
 * other-privilege section, then marks each privilege row with a check image, a cross image or a
 * text label according to the member type. Views are looked up in initView, so initView must run
 * before any result is rendered.
 */
package com.mivatro.zhonghangxin.module.user.activity;

import android.databinding.DataBindingUtil;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivatro.zhonghangxin.R;
import com.mivatro.zhonghangxin.app.Constants;
import com.mivatro.zhonghangxin.base.BaseActivity;
import com.mivatro.zhonghangxin.module.user.bean.MemberRightsBean;
import com.mivatro.zhonghangxin.module.user.presenter.MemberRightsPresenter;
import com.mivatro.zhonghangxin.utils.DateUtil;
import com.mivatro.zhonghangxin.utils.ToastUtil;
import com.mivatro.zhonghangxin.view.dialog.LoadingDialog;

public class MemberRightsActivity extends BaseActivity<MemberRightsPresenter> {

    private TextView mTvMemberType;
    private TextView mTvCourseName;
    private TextView mTvMemberEndTime;
    private TextView mTvServiceTimes;
    private TextView mTvServicesusedTimes;
    private TextView mIvRecordingCourse;
    private TextView mIvWechatCourse;
    private TextView mIvMemberMagazine;
    private TextView mIvQuestionAnswer;
    private TextView mIvFinaanceTaxInfo;
    private TextView mIvMemberAnnualMeeting;
    private TextView mIvCeoCourse;
    private TextView mIvEnterpriseProgress;
    public LoadingDialog mLoading;
    /**
     * Public view that this class makes visible only when a result is rendered.
     */
    public LinearLayout mLlView;
    private LinearLayout mLlotherPrivilege;

    @Override
    protected void bindingView() {
        DataBindingUtil.setContentView(MemberRightsActivity.this, R.layout.activity_member_rights);

    }

    @Override
    protected MemberRightsPresenter initPresenter() {
        return new MemberRightsPresenter(this);
    }

    @Override
    protected void initView() {
        mLoading = new LoadingDialog(MemberRightsActivity.this, "正在查询");
        mLlotherPrivilege = (LinearLayout) findViewById(R.id.ll_other_privilege);
        mTvMemberType = (TextView) findViewById(R.id.tv_member_type);
        mTvCourseName = (TextView) findViewById(R.id.tv_course_name);
        mTvMemberEndTime = (TextView) findViewById(R.id.tv_member_end_time);
        mTvServiceTimes = (TextView) findViewById(R.id.tv_service_times);
        mTvServicesusedTimes = (TextView) findViewById(R.id.tv_services_userd_times);
        mIvRecordingCourse = (TextView) findViewById(R.id.iv_recording_course);
        mIvWechatCourse = (TextView) findViewById(R.id.iv_wechat_course);
        mIvMemberMagazine = (TextView) findViewById(R.id.iv_member_magazine);
        mIvQuestionAnswer = (TextView) findViewById(R.id.iv_question_answer);
        mIvFinaanceTaxInfo = (TextView) findViewById(R.id.iv_finance_tax_info);
        mIvMemberAnnualMeeting = (TextView) findViewById(R.id.iv_member_annual_meeting);
        mIvCeoCourse = (TextView) findViewById(R.id.iv_ceo_course);
        mIvEnterpriseProgress = (TextView) findViewById(R.id.iv_enterprise_progress);
        mLlView = (LinearLayout) findViewById(R.id.ll_view);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void initEventAndData() {
        mPresenter.getMemberRightsInfo(Constants.mToken, Constants.mMemberId);
    }

    @Override
    public void showError(String msg) {
        ToastUtil.showToast(msg);
    }

    /**
     * Expects a result with a non-null member and member type, because memberType.equals is called
     * with no guard. A null there throws outside the try block below.
     */
    public void onGetMemberRightsInfoCompleted(MemberRightsBean memberRightsBean) {
        mLlView.setVisibility(View.VISIBLE);
        String memberType = memberRightsBean.getResult().getMember().getMemberType();
        // The other-privilege section is hidden for every result, whatever the tier.
        mLlotherPrivilege.setVisibility(View.GONE);


        // Tiers are told apart by exact text: "银卡", "金卡", and any other value. For "金卡" the
        // question-answer row shows the "专属邮箱" label instead of a check image. For any other
        // value, the annual meeting, CEO course and enterprise progress rows show their yearly
        // counts instead of the cross image.
        if (memberType.equals("银卡")) {
            mIvWechatCourse.setBackgroundDrawable(getResources().getDrawable(R.mipmap.user_choose_right));
            mIvRecordingCourse.setText("银卡专享");
            mIvMemberMagazine.setBackgroundDrawable(getResources().getDrawable(R.mipmap.user_choose_right));
            mIvQuestionAnswer.setBackgroundDrawable(getResources().getDrawable(R.mipmap.user_choose_right));
            mIvFinaanceTaxInfo.setBackgroundDrawable(getResources().getDrawable(R.mipmap.user_choose_right));
            mIvMemberAnnualMeeting.setBackgroundDrawable(getResources().getDrawable(R.mipmap.user_choose_wrong));
            mIvCeoCourse.setBackgroundDrawable(getResources().getDrawable(R.mipmap.user_choose_wrong));
            mIvEnterpriseProgress.setBackgroundDrawable(getResources().getDrawable(R.mipmap.user_choose_wrong));
        } else if (memberType.equals("金卡")) {
            mIvWechatCourse.setBackgroundDrawable(getResources().getDrawable(R.mipmap.user_choose_right));
            mIvRecordingCourse.setText("银卡专享");
            mIvMemberMagazine.setBackgroundDrawable(getResources().getDrawable(R.mipmap.user_choose_right));
            mIvQuestionAnswer.setText("专属邮箱");
            mIvFinaanceTaxInfo.setBackgroundDrawable(getResources().getDrawable(R.mipmap.user_choose_right));
            mIvMemberAnnualMeeting.setBackgroundDrawable(getResources().getDrawable(R.mipmap.user_choose_wrong));
            mIvCeoCourse.setBackgroundDrawable(getResources().getDrawable(R.mipmap.user_choose_wrong));
            mIvEnterpriseProgress.setBackgroundDrawable(getResources().getDrawable(R.mipmap.user_choose_wrong));
        } else {
            mIvWechatCourse.setBackgroundDrawable(getResources().getDrawable(R.mipmap.user_choose_right));
            mIvRecordingCourse.setText("全部课程");
            mIvMemberMagazine.setBackgroundDrawable(getResources().getDrawable(R.mipmap.user_choose_right));
            mIvQuestionAnswer.setText("专属邮箱");
            mIvFinaanceTaxInfo.setBackgroundDrawable(getResources().getDrawable(R.mipmap.user_choose_right));
            mIvMemberAnnualMeeting.setText("1次/年");
            mIvCeoCourse.setText("4节/年");
            mIvEnterpriseProgress.setText("1次/年");
        }
        // The service count, used count, expiry date and tier label are set inside one try block.
        // If an earlier line throws, the catch only prints the stack trace, and the later lines,
        // including the "会员" tier label, stay unset while the privilege rows above are already
        // drawn.
        try {
            mTvServiceTimes.setText(memberRightsBean.getResult().getMember().getCourseNumber());
            // getNum() is turned into text by appending "", so setText receives its string form.
            mTvServicesusedTimes.setText(memberRightsBean.getResult().getNum() + "");
            // The expiry value goes through DateUtil.long2Date with the "yyyy-MM-dd" pattern, so
            // only the date part is shown.
            mTvMemberEndTime.setText(DateUtil.long2Date(memberRightsBean.getResult().getMember().getExpireTime(), "yyyy-MM-dd"));
            mTvMemberType.setTextColor(getResources().getColor(R.color.colorWhite));
            // For example, a type of "金卡" is shown as "金卡会员", in the white colour set just above.
            mTvMemberType.setText(memberType + "会员");

        } catch (Exception e) {
            e.printStackTrace();

        }
    }
}
