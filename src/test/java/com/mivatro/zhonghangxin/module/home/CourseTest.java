/*
 * Robolectric tests for the tax training screens: the training hub, course search, the three
 * "more" screens and their tab pages, the face-to-face course detail with booking and trial
 * requests, and the member application form. Every test starts logged out on fresh stub-server
 * data, and tests that need a member log in through the app's own login call. Server failures come
 * either from replacing a route's answer with the ERROR JSON or from stopping the stub server. The
 * tall-screen qualifier gives each screen 1600dp of height to lay out in.
 */
package com.mivatro.zhonghangxin.module.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mivatro.zhonghangxin.R;
import com.mivatro.zhonghangxin.StandIn;
import com.mivatro.zhonghangxin.module.home.activity.CourseListActivity;
import com.mivatro.zhonghangxin.module.home.activity.FreeZoneMoreActivity;
import com.mivatro.zhonghangxin.module.home.activity.LoginViewMoreActivity;
import com.mivatro.zhonghangxin.module.home.activity.MemberApplyActivity;
import com.mivatro.zhonghangxin.module.home.activity.RecentFaceDetailActivity;
import com.mivatro.zhonghangxin.module.home.activity.RecentFaceMoreActivity;
import com.mivatro.zhonghangxin.module.home.activity.RecordedCurriculumActivity;
import com.mivatro.zhonghangxin.module.home.activity.TaxTrainActivity;
import com.mivatro.zhonghangxin.module.user.activity.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Objects;
import java.util.stream.IntStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * H7 财税培训、H8 课程搜索、H9–H11 三个“更多”标签页、H12 面授详情、H13 预约与试听、H16 会员申请
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class CourseTest {

    /**
     * A status-500 body that StandIn.answer installs on a route, so a request fails inside the
     * app's protocol while the server stays reachable.
     */
    private static final String ERROR = "{\"status\":\"500\",\"message\":\"服务器出错\"}";

    @Before
    public void setUp() {
        // Fresh data, no login and no old toasts before each test.
        StandIn.resetLoggedOut();
    }

    @After
    public void tearDown() {
        StandIn.destroyStarted();
    }

    @Test
    public void trainingHubShowsSectionsAndLinks() {
        // Started without extras, as a visitor who is not logged in.
        TaxTrainActivity a = StandIn.start(TaxTrainActivity.class, null);
        View root = a.getWindow().getDecorView();
        //免费专区、登录可看
        StandIn.tap(root, "企业所得税汇算清缴录播课");
        // next consumes the started intent, so each later call waits for the screen opened by the
        // following tap.
        Intent free = StandIn.next(RecordedCurriculumActivity.class);
        // The course id and permission come from the tapped course's seed row; the two taps show
        // 全部 for the free section and 注册 for the login-only one.
        assertEquals(22, free.getIntExtra("courseId", 0));
        assertEquals("全部", free.getStringExtra("permission"));
        StandIn.tap(root, "社保与个税衔接录播课");
        assertEquals("注册", StandIn.next(RecordedCurriculumActivity.class).getStringExtra("permission"));
        //近期面授
        StandIn.tapRow(a.findViewById(R.id.rv_recent_face), 0);
        // Only a positive id is required, since the order of the face-to-face rows comes from the
        // seed data.
        assertTrue(StandIn.next(RecentFaceDetailActivity.class).getIntExtra("courseId", 0) > 0);
        a.findViewById(R.id.tv_recent_face_more).performClick();
        StandIn.next(RecentFaceMoreActivity.class);
        a.findViewById(R.id.tv_free_zone_more).performClick();
        StandIn.next(FreeZoneMoreActivity.class);
        a.findViewById(R.id.tv_login_view_more).performClick();
        StandIn.next(LoginViewMoreActivity.class);
        //申请会员要先登录
        assertEquals("请先登录", StandIn.toast(() -> a.findViewById(R.id.layout_member).performClick()));
        // Tapping the member area while logged out shows a toast and then opens the login screen.
        StandIn.next(LoginActivity.class);
    }

    private CourseListActivity search(String name) {
        // Opens the search screen with the search text in the coursName extra, the same key the
        // hub's search button sends.
        return StandIn.start(CourseListActivity.class, StandIn.intent(CourseListActivity.class).putExtra("coursName", name));
    }

    @Test
    public void courseSearchNeedsNameAndListsMatches() {
        TaxTrainActivity a = StandIn.start(TaxTrainActivity.class, null);
        // An empty name shows a toast and opens nothing.
        assertEquals("请输入课程名称", StandIn.toast(() -> a.findViewById(R.id.iv_course_search).performClick()));
        ((EditText) a.findViewById(R.id.et_course_name)).setText("增值税");
        a.findViewById(R.id.iv_course_search).performClick();
        // The hub only passes the typed text on; the search itself is then checked on a list
        // screen started separately.
        assertEquals("增值税", StandIn.next(CourseListActivity.class).getStringExtra("coursName"));
        CourseListActivity list = search("增值税");
        // The seed data holds three matching courses.
        assertTrue(StandIn.waitFor(() -> list.mAdapter.getItemCount() == 3));
        StandIn.find(list.mXrv, "增值税申报实务（进阶）录播课");
    }

    @Test
    public void courseSearchShowsNoDataOrTheFailure() throws Exception {
        CourseListActivity none = search("没有这门课");
        assertTrue(StandIn.waitFor(() -> none.mLlNoData.getVisibility() == View.VISIBLE));
        // With no matches, the list is hidden and the no-data view is shown instead.
        assertEquals(View.GONE, none.mXrv.getVisibility());
        //服务器答非 200：提示查询失败，列表不再转圈
        StandIn.answer("curriculum/findByCourseName", ERROR);
        // The replaced route stays in place until the next test's reset; the toasts are cleared so
        // an earlier one can't satisfy showedToast.
        ShadowToast.reset();
        CourseListActivity failed = search("增值税");
        assertTrue(StandIn.waitFor(() -> ShadowToast.showedToast("查询失败")));
        // loading reads the list's refresh and load-more flags, so this checks that neither is
        // left set after the failure.
        assertFalse(StandIn.loading(failed.mXrv));
        //连不上服务器：提示原因，不崩溃
        StandIn.server().stop();
        // Stopping the server makes the request fail to connect, and the next test's reset starts
        // it again; only the presence of a toast is checked, since its text depends on the
        // connection error.
        assertNotNull(StandIn.toast(() -> search("增值税")));
    }

    @Test
    public void morePagesStopLoadingWhenServerAnswersAnError() throws Exception {
        // The list routes used by the three screens all answer with status 500.
        for (String path : new String[]{"curriculum/getAll", "index/getAllFreeCourse", "curriculum/getAllLoginCourse"}) {
            StandIn.answer(path, ERROR);
        }
        // All three screens use the same pager id, so one loop covers them.
        for (Class<? extends Activity> cls : Arrays.asList(RecentFaceMoreActivity.class, FreeZoneMoreActivity.class, LoginViewMoreActivity.class)) {
            ViewPager pager = StandIn.start(cls, null).findViewById(R.id.viewpager_recent_face);
            for (int i = 0; i < 3; i++) {
                // Each page's fragment is taken from the adapter by position, from 0 to 2.
                View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
                // The page layouts use different list ids, so the first id found on the page is
                // used.
                XRecyclerView xrv = IntStream.of(R.id.xrv_recent_face_all, R.id.xrv_recent_face_face, R.id.xrv_recent_recorded)
                        .mapToObj(id -> (XRecyclerView) page.findViewById(id)).filter(Objects::nonNull).findFirst().get();
                // The message names the screen and page, for example FreeZoneMoreActivity 第 1 页.
                assertTrue(cls.getSimpleName() + " 第 " + i + " 页", StandIn.waitFor(() -> !StandIn.loading(xrv)));
            }
        }
    }

    /**
     * Checks which tab the screen opened on and that the third tab is the recorded one, then
     * returns the current page's content.
     */
    private static View page(Activity a, int expectedTab) {
        ViewPager pager = a.findViewById(R.id.viewpager_recent_face);
        assertEquals(expectedTab, pager.getCurrentItem());
        TabLayout tabs = a.findViewById(R.id.tablayout_recent_face);
        assertEquals("录播", tabs.getTabAt(2).getText().toString());
        return StandIn.currentPage(pager);
    }

    @Test
    public void recentCoursesOpenOnTheTabAsked() {
        //首页进来：录播
        RecentFaceMoreActivity fromHome = StandIn.start(RecentFaceMoreActivity.class,
                StandIn.intent(RecentFaceMoreActivity.class).putExtra("currentItem", 2));
        // The entry from home passes currentItem 2, so the recorded tab shows first.
        StandIn.tap(page(fromHome, 2), "增值税申报实务录播课");
        Intent rec = StandIn.next(RecordedCurriculumActivity.class);
        assertEquals(21, rec.getIntExtra("courseId", 0));
        // The big-image path is passed through from the course row.
        assertEquals("course/rec_big_21.jpg", rec.getStringExtra("bigImg"));
        //财税培训进来：面授
        RecentFaceMoreActivity fromTrain = StandIn.start(RecentFaceMoreActivity.class, null);
        // With no extra, the screen opens on tab 1, the face-to-face tab.
        StandIn.tap(page(fromTrain, 1), "增值税申报实务面授班");
        assertEquals(1, StandIn.next(RecentFaceDetailActivity.class).getIntExtra("courseId", 0));
    }

    @Test
    public void freeZoneOpensOnRecordedFreeCourses() {
        // Opens on tab 2 without any extra, unlike the recent-courses screen.
        FreeZoneMoreActivity a = StandIn.start(FreeZoneMoreActivity.class, null);
        StandIn.tap(page(a, 2), "增值税申报实务录播课");
        // Courses from the free zone carry the 全部 permission.
        assertEquals("全部", StandIn.next(RecordedCurriculumActivity.class).getStringExtra("permission"));
    }

    @Test
    public void loginViewOpensOnRecordedRegisteredCourses() {
        LoginViewMoreActivity a = StandIn.start(LoginViewMoreActivity.class, null);
        StandIn.tap(page(a, 2), "社保与个税衔接录播课");
        // Courses from the login-only screen carry the 注册 permission.
        assertEquals("注册", StandIn.next(RecordedCurriculumActivity.class).getStringExtra("permission"));
    }

    private RecentFaceDetailActivity detail(int courseId) {
        // Detail screen for a course id from the seed data.
        return StandIn.start(RecentFaceDetailActivity.class, StandIn.intent(RecentFaceDetailActivity.class).putExtra("courseId", courseId));
    }

    @Test
    public void faceCourseDetailShowsCourseOrOffShelf() {
        RecentFaceDetailActivity a = detail(1);
        // Waits for the course name so the detail request has been answered before the other
        // fields are read.
        StandIn.find(a.getWindow().getDecorView(), "增值税申报实务面授班");
        assertEquals("保定市", ((TextView) a.findViewById(R.id.tv_recent_face_address)).getText().toString());
        assertEquals("讲师乙", ((TextView) a.findViewById(R.id.tv_recent_face_lector)).getText().toString());
        // The intro HTML is loaded into a WebView with loadDataWithBaseURL; the check expects both
        // the intro text and a width of 100% in the markup.
        String intro = shadowOf((WebView) a.findViewById(R.id.tv_recent_face_intro))
                .getLastLoadDataWithBaseURL().data;
        assertTrue(intro.contains("讲解要点与案例") && intro.contains("width=\"100%\""));
        //已下架
        RecentFaceDetailActivity off = detail(15);
        // Course 15 is off the shelf in the seed data: a dialog says so and the content area stays
        // invisible.
        View dialog = StandIn.find(dialogRoot(), "该课程已下架");
        assertEquals(View.INVISIBLE, off.findViewById(R.id.layout_content_fill).getVisibility());
        // The dialog's 返回 button finishes the detail screen.
        StandIn.tap(dialog.getRootView(), "返回");
        assertTrue(off.isFinishing());
    }

    private static View dialogRoot() {
        // Waits for any dialog and then searches its window, so the latest dialog must be the one
        // wanted.
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    //以某会员预约某课，返回对话框里的结果
    private String book(String mobile, int courseId) {
        // Logging in replaces the stored user, so each call books as the given member.
        StandIn.login(mobile, "123456");
        return order(detail(courseId));
    }

    //在详情页点预约，返回对话框里的结果
    private static String order(RecentFaceDetailActivity a) {
        a.findViewById(R.id.layout_recent_face_order).performClick();
        // The dialog is read as soon as the click returns, so the order row must show it at once.
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
        //等服务器的结果换掉对话框里原来的字
        String waiting = content.getText().toString();
        // Fails if the text is still unchanged after ten seconds.
        assertTrue(StandIn.waitFor(() -> !waiting.equals(content.getText().toString())));
        return content.getText().toString();
    }

    //在预约结果里点申请试听，返回新对话框里的结果
    private static String trial() {
        // Remembers the booking-result dialog so the wait can tell when a new one replaces it.
        Dialog old = ShadowDialog.getLatestDialog();
        StandIn.tap(old.getWindow().getDecorView(), "申请试听");
        // Compares by identity, so any newer dialog ends the wait.
        assertTrue(StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != old));
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString();
    }

    @Test
    public void bookingAndTrialShowEachStatus() {
        //两个详情页都开着：在前一页预约的是前一页的课
        StandIn.login("13800000003", "123456");
        // Two detail screens are open at once; the order goes through the first, course 13, to
        // check that it books its own course and not the later screen's course 1.
        RecentFaceDetailActivity first = detail(13);
        detail(1);
        assertEquals("预约成功，请按时上课", order(first));
        // The members below each meet a different rule: already booked, expired membership, not a
        // member, and attendance limit reached.
        assertEquals("您已预约，请勿重复操作！", book("13800000003", 1));
        assertEquals("仅限会员预约，您的会员已超期！", book("13800000004", 1));
        assertEquals("仅限会员预约，您还不是会员！", book("13800000001", 1));
        // The trial request follows the not-a-member result for course 1; the second trial, after
        // course 9, is refused as a repeat.
        assertEquals("申请成功,请等待处理!", trial());
        assertEquals("仅限会员预约，您还不是会员！", book("13800000001", 9));
        assertEquals("请勿重复申请!", trial());
        assertEquals("您的听课次数已达限制！", book("13800000002", 4));
        // The limit dialog offers 申请会员, which opens the application form.
        StandIn.tap(dialogRoot(), "申请会员");
        StandIn.next(MemberApplyActivity.class);
    }

    @Test
    public void bookingNeedsLogin() {
        // While logged out, the order row shows a toast and sends the user to login instead of
        // opening a dialog.
        RecentFaceDetailActivity a = detail(1);
        assertEquals("请先登录", StandIn.toast(() -> a.findViewById(R.id.layout_recent_face_order).performClick()));
        StandIn.next(LoginActivity.class);
    }

    @Test
    public void memberApplicationChecksPhoneThenSends() {
        MemberApplyActivity a = StandIn.start(MemberApplyActivity.class, null);
        View summit = a.findViewById(R.id.tv_summit);
        EditText phone = a.findViewById(R.id.edt_contact_way);
        // The phone check runs first, on an empty field.
        assertEquals("请输入您的手机号码", StandIn.toast(summit::performClick));
        //选城市：选择器第一项
        a.findViewById(R.id.edt_local_city).performClick();
        // Confirming the picker without moving it keeps the first option.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_picker_submit).performClick();
        assertEquals("保定市", ((TextView) a.findViewById(R.id.edt_local_city)).getText().toString());
        phone.setText("1380000");
        // A seven-digit number fails the format check.
        assertEquals("请输入正确手机号码", StandIn.toast(summit::performClick));
        phone.setText("13912345678");
        assertEquals("会员申请已提交，我们会尽快与您联系", StandIn.toast(summit::performClick));
        // Submitting the same number again is refused by the server.
        assertEquals("该手机号码已提交过会员申请，请耐心等待", StandIn.toast(summit::performClick));
        //只选了年份
        a.findViewById(R.id.tv_year).performClick();
        // Confirms the year picker only, leaving month and day unset.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_picker_submit).performClick();
        assertEquals("请输入完整出生年月日", StandIn.toast(summit::performClick));
        //年月日选全后连不上服务器：告诉用户
        for (int id : new int[]{R.id.tv_month, R.id.tv_day}) {
            // The month and day pickers are each confirmed at their first option.
            a.findViewById(id).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_picker_submit).performClick();
        }
        // With all dates set, the stopped server makes the request fail and the app shows its
        // generic server-error toast.
        StandIn.server().stop();
        assertEquals("服务器生病了，正在火速抢救中", StandIn.toast(summit::performClick));
    }
}
