/*
 * Tests the my-course list: paging, refresh, a server error and opening a course. The member has
 * 12 booked courses, so the first load shows 10, loading more adds the remaining 2, a further load
 * shows the "no more data" toast and leaves 12, and refresh replaces the list with the first page
 * again. StandIn.answer replaces the reply for the mySubscribe path so the error case can be
 * driven. The tests read the activity's mXrv, mAdapter and mLlNoData fields directly.
 */
package com.mivatro.zhonghangxin.module.user;

import android.content.Intent;
import android.view.View;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mivatro.zhonghangxin.R;
import com.mivatro.zhonghangxin.StandIn;
import com.mivatro.zhonghangxin.module.home.activity.RecentFaceDetailActivity;
import com.mivatro.zhonghangxin.module.user.activity.MyCourseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * U3 我的课程：分页加载、刷新回到第一页
 */
@RunWith(RobolectricTestRunner.class)
public class MyCourseTest {

    @Before
    public void setUp() {
        StandIn.reset();
    }

    @Test
    public void pagesAppendThenRefreshRestarts() {
        //王金卡预约了 12 门课：第一页 10 门
        StandIn.login("13800000003", "123456");
        MyCourseActivity a = Robolectric.buildActivity(MyCourseActivity.class).setup().get();
        XRecyclerView xrv = a.mXrv;
        // 10 is one page; with 12 courses, the second page holds the last 2.
        assertTrue(StandIn.waitFor(() -> a.mAdapter.getItemCount() == 10));
        assertEquals(View.GONE, a.mLlNoData.getVisibility());
        View first = StandIn.row(xrv, 0);
        assertEquals("会计基础规范面授班", StandIn.text(first, R.id.tv_title));
        // The rows show different states: not started, not attended and completed.
        assertEquals("未开课", StandIn.text(first, R.id.tv_course_state));
        assertEquals("未参加", StandIn.text(StandIn.row(xrv, 8), R.id.tv_course_state));
        assertEquals("已完成", StandIn.text(StandIn.row(xrv, 9), R.id.tv_course_state));

        //加载更多：接上第二页，不重复
        StandIn.loadMore(xrv);
        assertTrue(StandIn.waitFor(() -> a.mAdapter.getItemCount() == 12));
        // The set catches duplicates: if page two repeated rows from page one, the count would
        // still be 12 but the set would hold fewer titles.
        Set<String> titles = new HashSet<>();
        for (int i = 0; i < 12; i++) {
            titles.add(StandIn.text(StandIn.row(xrv, i), R.id.tv_title));
        }
        assertEquals(12, titles.size());
        // The last row is the last course of page two.
        assertEquals("增值税申报实务面授班", StandIn.text(StandIn.row(xrv, 11), R.id.tv_title));

        //再加载：没有更多数据，列表不变
        ShadowToast.reset();
        StandIn.loadMore(xrv);
        assertTrue(StandIn.waitFor(() -> ShadowToast.getLatestToast() != null));
        assertEquals("没有更多数据", ShadowToast.getTextOfLatestToast());
        // The empty page leaves the count unchanged.
        assertEquals(12, a.mAdapter.getItemCount());

        //刷新：换回第一页
        xrv.refresh();
        assertTrue(StandIn.waitFor(() -> a.mAdapter.getItemCount() == 10));
        assertEquals("会计基础规范面授班", StandIn.text(StandIn.row(xrv, 0), R.id.tv_title));
    }

    @Test
    public void serverErrorShowsNoDataAndStopsRefreshing() throws Exception {
        StandIn.login("13800000003", "123456");
        // The reply has status "500" even though its result is a well-formed empty page, so the
        // error comes from the status alone.
        StandIn.answer("myController/mySubscribe", "{\"status\":\"500\",\"message\":\"服务器出错\",\"result\":{\"pageCount\":1,\"resultList\":[]}}");
        ShadowToast.reset();
        MyCourseActivity a = Robolectric.buildActivity(MyCourseActivity.class).setup().get();
        assertTrue(StandIn.waitFor(() -> ShadowToast.showedToast("未查询到课程信息")));
        assertEquals(View.VISIBLE, a.mLlNoData.getVisibility());
        // Loading must stop after an error, or the list would keep its spinner running.
        assertFalse(StandIn.loading(a.mXrv));
    }

    @Test
    public void tapCourseOpensItsDetail() {
        StandIn.login("13800000003", "123456");
        MyCourseActivity a = Robolectric.buildActivity(MyCourseActivity.class).setup().get();
        assertTrue(StandIn.waitFor(() -> a.mAdapter.getItemCount() == 10));
        StandIn.row(a.mXrv, 0).performClick();
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(RecentFaceDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The first row's course id, 12, is passed as an int extra; the default -1 would show a
        // missing extra.
        assertEquals(12, intent.getIntExtra("courseId", -1));
    }
}
