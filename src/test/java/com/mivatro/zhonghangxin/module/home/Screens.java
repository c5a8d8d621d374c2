package com.mivatro.zhonghangxin.module.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mivatro.zhonghangxin.StandIn;
import com.mivatro.zhonghangxin.app.Constants;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 首页各测试共用：启动页面、按文字或行点击、取打开的页面、等 toast
 */
final class Screens {
    private final List<ActivityController<?>> mControllers = new ArrayList<>();

    //新的种子数据，未登录
    void reset() {
        StandIn.reset();
        Constants.mToken = null;
        Constants.mMemberId = null;
        Constants.mMobile = null;
        Constants.isOnLine = true;
        ShadowToast.reset();
    }

    <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        mControllers.add(c);
        settle();
        return c.get();
    }

    static Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    //销毁启动过的页面（EventBus 的注册随之注销）
    void close() {
        for (ActivityController<?> c : mControllers) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                //已经结束的页面
            }
        }
    }

    //让主线程跑一会儿（布局、回调）
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    //按文字找到可见的控件（等到出现为止）
    static View find(View root, String text) {
        View[] found = new View[1];
        StandIn.waitFor(() -> {
            settle();
            return (found[0] = search(root, text)) != null;
        });
        assertNotNull("找不到：" + text, found[0]);
        return found[0];
    }

    private static View search(View v, String text) {
        if (v == null || v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = search(((ViewGroup) v).getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    //点文字所在的、最近的可点击控件
    static void tap(View root, String text) {
        View v = find(root, text);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    //点列表第 position 行（行内第一个可点击的控件）
    static void tapRow(RecyclerView rv, int position) {
        assertTrue("第 " + position + " 行没有出现", StandIn.waitFor(() -> {
            settle();
            return rv.findViewHolderForAdapterPosition(position) != null;
        }));
        View row = clickable(rv.findViewHolderForAdapterPosition(position).itemView);
        assertNotNull(row);
        row.performClick();
    }

    private static View clickable(View v) {
        if (v.hasOnClickListeners()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = clickable(((ViewGroup) v).getChildAt(i));
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    //滚到底，触发加载更多
    static void loadMore(RecyclerView rv) {
        StandIn.waitFor(() -> {
            settle();
            return rv.getChildCount() > 0;
        });
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        settle();
        rv.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }

    //刚打开的页面（等它打开）
    static Intent next(Class<?> cls) {
        StandIn.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("没有打开 " + cls.getSimpleName(), i);
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }

    //做一个动作，等它的 toast
    static String toast(Runnable action) {
        ShadowToast.reset();
        action.run();
        StandIn.waitFor(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    //标签页里当前那页的内容
    static View currentPage(ViewPager pager) {
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    //替身服务器里的一张表（造种子数据里没有的情形）
    static JsonArray table(String name) throws Exception {
        Field db = StubServer.class.getDeclaredField("db");
        db.setAccessible(true);
        return ((JsonObject) db.get(StandIn.server())).getAsJsonArray(name);
    }
}
