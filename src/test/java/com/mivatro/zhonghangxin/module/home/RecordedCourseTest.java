/*
 * Robolectric tests for the recorded-course screen. open starts RecordedCurriculumActivity with
 * courseId, permission and bigImg extras, after logging in or as a guest. For course 45 it waits
 * until the catalog fragment, page 0 of the pager, shows its first page. Tests then tap video
 * titles in the catalog and check the player's visibility, the toasts and dialogs for each member
 * account, and the play count stored in the "courses" table. They also check the course-detail tab
 * and the entry from TaxTrainActivity's recent-course list.
 */
package com.mivatro.zhonghangxin.module.home;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mivatro.zhonghangxin.R;
import com.mivatro.zhonghangxin.StandIn;
import com.mivatro.zhonghangxin.module.home.activity.MemberApplyActivity;
import com.mivatro.zhonghangxin.module.home.activity.RecordedCurriculumActivity;
import com.mivatro.zhonghangxin.module.home.activity.TaxTrainActivity;
import com.mivatro.zhonghangxin.module.home.bean.TaxTrainBean;
import com.mivatro.zhonghangxin.module.home.fragment.RecordedCatalogFragment;
import com.mivatro.zhonghangxin.module.user.activity.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * H14 录播课：目录分页、会员可看规则、播放；H15 课程详情页签
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class RecordedCourseTest {
    //课程 45：金卡可看，6 章，每章第 1 节试看
    private static final String TRIAL = "第1节 财务报表分析（进阶）（1）";
    /**
     * A video in the same course's first chapter that is not a trial, so it goes through the
     * member check.
     */
    private static final String MEMBERS = "第2节 财务报表分析（进阶）（1）";

    @Before
    public void setUp() {
        // Starts each test logged out; open logs in only when it is given a mobile number.
        StandIn.resetLoggedOut();
    }

    @After
    public void tearDown() {
        StandIn.destroyStarted();
    }

    //以某会员（null 为未登录）打开录播课，等目录第一页出来
    private RecordedCurriculumActivity open(String mobile, int courseId, String permission) {
        // A null mobile means guest; every login uses the same password.
        if (mobile != null) {
            StandIn.login(mobile, "123456");
        }
        RecordedCurriculumActivity a = StandIn.start(RecordedCurriculumActivity.class, StandIn.intent(RecordedCurriculumActivity.class)
                .putExtra("courseId", courseId).putExtra("permission", permission).putExtra("bigImg", "course/rec_big_" + courseId + ".jpg"));
        // Only course 45 waits for its catalog, where 5 items is the first page; other courses
        // return at once and each test waits for what it needs.
        if (courseId == 45) {
            assertTrue(StandIn.waitFor(() -> catalog(a).mAdapter.getItemCount() == 5));
        }
        return a;
    }

    private static RecordedCatalogFragment catalog(RecordedCurriculumActivity a) {
        ViewPager pager = a.findViewById(R.id.viewpager_recorded);
        // The catalog is taken as item 0 of the pager's FragmentPagerAdapter.
        return (RecordedCatalogFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(0);
    }

    private static void play(RecordedCurriculumActivity a, String video) {
        StandIn.tap(catalog(a).xrvRecordedCatalog, video);
    }

    private static boolean playing(RecordedCurriculumActivity a) {
        // Playing means the video player is visible and the banner is gone.
        return a.mJCVideoPlayerStandard.getVisibility() == View.VISIBLE && a.mBanner.getVisibility() == View.GONE;
    }

    //替身服务器记下的播放次数
    private static int playCount(int videoId) throws Exception {
        // Walks courses, then chapters, then videos, to find the one with this id. It returns 0
        // when the video is missing or has no playCount yet, so a wait on it can pass only after a
        // play is recorded.
        for (JsonElement c : StandIn.table("courses")) {
            if (c.getAsJsonObject().has("chapters")) {
                for (JsonElement ch : c.getAsJsonObject().getAsJsonArray("chapters")) {
                    for (JsonElement v : ch.getAsJsonObject().getAsJsonArray("video")) {
                        JsonObject video = v.getAsJsonObject();
                        if (video.get("id").getAsInt() == videoId && video.has("playCount")) {
                            return video.get("playCount").getAsInt();
                        }
                    }
                }
            }
        }
        return 0;
    }

    @Test
    public void catalogAppendsNextPageAndTrialPlaysForAnyone() throws Exception {
        RecordedCurriculumActivity a = open(null, 45, "金卡");
        assertEquals("金卡可看", ((TextView) a.findViewById(R.id.tv_play_permission)).getText().toString());
        assertFalse(playing(a));
        //第 2 页接在后面：6 章
        StandIn.loadMore(catalog(a).xrvRecordedCatalog);
        assertTrue(StandIn.waitFor(() -> catalog(a).mAdapter.getItemCount() == 6));
        StandIn.find(a.getWindow().getDecorView(), "1       财务报表分析（进阶）·第1部分");
        StandIn.find(a.getWindow().getDecorView(), "6       财务报表分析（进阶）·第6部分");
        //试看：未登录也播放，并记一次播放
        play(a, TRIAL);
        assertTrue(playing(a));
        assertTrue(StandIn.waitFor(() -> {
            // playCount declares a checked exception, so the lambda rethrows it unchecked to fit
            // waitFor.
            try {
                return playCount(4511) == 1;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }));
    }

    @Test
    public void membersOnlyVideoFollowsMemberTypeAndValidity() {
        // A guest gets a toast and is sent to login; accounts 0001 and 0002 get a toast that only
        // gold members can play.
        assertEquals("请先登录", StandIn.toast(() -> play(open(null, 45, "金卡"), MEMBERS)));
        StandIn.next(LoginActivity.class);
        assertEquals("仅限金卡会员播放", StandIn.toast(() -> play(open("13800000001", 45, "金卡"), MEMBERS)));
        assertEquals("仅限金卡会员播放", StandIn.toast(() -> play(open("13800000002", 45, "金卡"), MEMBERS)));
        //会员过期：提示申请会员
        play(open("13800000004", 45, "金卡"), MEMBERS);
        View dialog = StandIn.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "您的会员过期或禁用\n申请金卡会员后可看");
        StandIn.tap(dialog.getRootView(), "确定");
        StandIn.next(MemberApplyActivity.class);
        // Account 0003 is the one whose membership lets the video play.
        RecordedCurriculumActivity gold = open("13800000003", 45, "金卡");
        play(gold, MEMBERS);
        assertTrue(playing(gold));
    }

    @Test
    public void registeredOnlyVideoNeedsLogin() {
        // Course 33 is open to registered users: the guest is sent to login, while account 0001
        // can play the same section.
        RecordedCurriculumActivity guest = open(null, 33, "注册");
        assertEquals("注册可看", ((TextView) guest.findViewById(R.id.tv_play_permission)).getText().toString());
        assertEquals("请先登录", StandIn.toast(() -> play(guest, "第2节 社保与个税衔接（1）")));
        StandIn.next(LoginActivity.class);
        RecordedCurriculumActivity member = open("13800000001", 33, "注册");
        play(member, "第2节 社保与个税衔接（1）");
        assertTrue(playing(member));
    }

    @Test
    public void offShelfCourseHidesScreenAndBackLeavesFullscreenFirst() throws Exception {
        RecordedCurriculumActivity off = open(null, 49, "全部");
        // Course 49 shows a dialog once its data arrives, so the test waits for any dialog before
        // looking for the text.
        assertTrue(StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != null));
        View dialog = StandIn.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "该课程已下架");
        // While the dialog is up, the activity's content view is hidden.
        assertEquals(View.INVISIBLE, off.findViewById(android.R.id.content).getVisibility());
        StandIn.tap(dialog.getRootView(), "返回");
        assertTrue(off.isFinishing());
        //全屏播放时，返回键先退出全屏
        RecordedCurriculumActivity a = open(null, 45, "金卡");
        play(a, TRIAL);
        a.mJCVideoPlayerStandard.startWindowFullscreen();
        //过一会儿再按返回（播放器 300 ms 内不理返回键）
        Thread.sleep(400);
        a.onBackPressed();
        // The first back press only leaves fullscreen, so the activity keeps running.
        assertFalse(a.isFinishing());
    }

    @Test
    public void recentFaceRowPassesWhatRecordedCourseNeeds() {
        TaxTrainActivity train = StandIn.start(TaxTrainActivity.class, null);
        // Waits until the adapter has loaded its own data before adding the recorded course.
        assertTrue(StandIn.waitFor(() -> train.mRecentFaceAdapter.getItemCount() > 0));
        //近期课程里出现一门录播课
        TaxTrainBean.ResultBean.CourseBean rec = new Gson().fromJson("{\"id\":21,\"type\":\"录播\",\"name\":\"增值税申报实务录播课\","
                + "\"permission\":\"全部\",\"bigImg\":\"course/rec_big_21.jpg\",\"cityName\":\"\"}", TaxTrainBean.ResultBean.CourseBean.class);
        train.mRecentFaceAdapter.addData(Collections.singletonList(rec));
        StandIn.tapRow(train.findViewById(R.id.rv_recent_face), 0);
        // The row must open the recorded-course screen with the permission and big-image extras,
        // not only the id.
        Intent i = StandIn.next(RecordedCurriculumActivity.class);
        assertEquals("全部", i.getStringExtra("permission"));
        assertEquals("course/rec_big_21.jpg", i.getStringExtra("bigImg"));
        // The intent is passed on unchanged; the permission label becomes "全部可看".
        RecordedCurriculumActivity a = StandIn.start(RecordedCurriculumActivity.class, i);
        assertEquals("全部可看", ((TextView) a.findViewById(R.id.tv_play_permission)).getText().toString());
    }

    @Test
    public void detailTabShowsIntroduction() {
        RecordedCurriculumActivity a = open(null, 21, "全部");
        ViewPager pager = a.findViewById(R.id.viewpager_recorded);
        // Page 1 of the pager is the course-detail tab.
        assertEquals("课程详情", pager.getAdapter().getPageTitle(1).toString());
        WebView intro = ((FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView().findViewById(R.id.tv_intro);
        // The introduction is loaded into the WebView with loadDataWithBaseURL, so the test waits
        // until Robolectric records such a call.
        assertTrue(StandIn.waitFor(() -> shadowOf(intro).getLastLoadDataWithBaseURL() != null));
        assertEquals("http://course.example/content/", shadowOf(intro).getLastLoadDataWithBaseURL().baseUrl);
        // The HTML that was loaded must contain the course's introduction text.
        assertTrue(shadowOf(intro).getLastLoadDataWithBaseURL().data.contains("增值税申报实务：录播课程，可随时观看。"));
    }
}
