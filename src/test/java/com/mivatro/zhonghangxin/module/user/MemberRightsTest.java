/*
 * Tests the member rights screen for three member types. open logs in the given mobile, builds
 * MemberRightsActivity and waits until the member type label ends with the word for member, the
 * sign that the member data has arrived. Each right appears either as a tick or cross background,
 * read through background(), or as a text in the same view, read through StandIn.text. Silver and
 * gold members get ticks and crosses, and the other type gets texts in place of most of them.
 */
package com.mivatro.zhonghangxin.module.user;

import android.app.Activity;

import com.mivatro.zhonghangxin.R;
import com.mivatro.zhonghangxin.StandIn;
import com.mivatro.zhonghangxin.module.user.activity.MemberRightsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * U2 会员权益：银卡、金卡和其他会员的各行
 */
@RunWith(RobolectricTestRunner.class)
public class MemberRightsTest {

    @Before
    public void setUp() {
        StandIn.reset();
    }

    //登录后打开会员权益，等到会员类型填好
    private MemberRightsActivity open(String mobile) {
        // The login must happen before the activity is built, so the rights request is made for
        // this member.
        StandIn.login(mobile, "123456");
        MemberRightsActivity a = Robolectric.buildActivity(MemberRightsActivity.class).setup().get();
        // The label is filled only after the data loads, so the checks that follow wait on this.
        assertTrue(StandIn.waitFor(() -> StandIn.text(a, R.id.tv_member_type).endsWith("会员")));
        return a;
    }

    private static int background(Activity a, int id) {
        // getCreatedFromResId names the resource the background came from, which separates the
        // tick image from the cross.
        return shadowOf(a.findViewById(id).getBackground()).getCreatedFromResId();
    }

    @Test
    public void silverCardRights() {
        MemberRightsActivity a = open("13800000002");
        assertEquals("银卡会员", StandIn.text(a, R.id.tv_member_type));
        // For a silver card the recording-course right shows a text, not a tick or cross.
        assertEquals("银卡专享", StandIn.text(a, R.id.iv_recording_course));
        assertEquals(R.mipmap.user_choose_right, background(a, R.id.iv_question_answer));
        assertEquals(R.mipmap.user_choose_wrong, background(a, R.id.iv_member_annual_meeting));
        assertEquals(R.mipmap.user_choose_wrong, background(a, R.id.iv_ceo_course));
        //可听 3 次，已约 3 次，到期日
        assertEquals("3", StandIn.text(a, R.id.tv_service_times));
        assertEquals("3", StandIn.text(a, R.id.tv_services_userd_times));
        // The membership end date comes from the same data as the counts.
        assertEquals("2028-12-31", StandIn.text(a, R.id.tv_member_end_time));
    }

    @Test
    public void goldAndOtherCardRights() {
        MemberRightsActivity gold = open("13800000003");
        assertEquals("金卡会员", StandIn.text(gold, R.id.tv_member_type));
        assertEquals("专属邮箱", StandIn.text(gold, R.id.iv_question_answer));
        assertEquals(R.mipmap.user_choose_wrong, background(gold, R.id.iv_enterprise_progress));
        assertEquals("30", StandIn.text(gold, R.id.tv_service_times));
        // A gold card gets 30 services, 12 of them used.
        assertEquals("12", StandIn.text(gold, R.id.tv_services_userd_times));

        //其他类型：文字代替勾叉
        MemberRightsActivity other = open("13800000001");
        assertEquals("全部课程", StandIn.text(other, R.id.iv_recording_course));
        assertEquals("专属邮箱", StandIn.text(other, R.id.iv_question_answer));
        assertEquals("1次/年", StandIn.text(other, R.id.iv_member_annual_meeting));
        assertEquals("4节/年", StandIn.text(other, R.id.iv_ceo_course));
        assertEquals("1次/年", StandIn.text(other, R.id.iv_enterprise_progress));
        // The WeChat course still uses the tick background for this type.
        assertEquals(R.mipmap.user_choose_right, background(other, R.id.iv_wechat_course));
    }
}
