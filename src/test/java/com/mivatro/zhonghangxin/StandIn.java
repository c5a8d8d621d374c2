/*
 * Shared test helpers that start one stub HTTP server, point the app's API base URL and the JVM
 * HTTP proxy at it, and then drive screens against it under Robolectric. Tests call reset or
 * resetLoggedOut before each case to get fresh seed data on the same port. Screens opened through
 * start are recorded so destroyStarted can tear them down in @After. The find, tap, tapRow, toast
 * and next helpers are built on waitFor, which pumps the main looper until the app's asynchronous
 * results arrive or ten seconds pass. Reflection helpers reach into the stub server's private
 * tables and routes, and into list widgets, to set up error and loading cases the seed data lacks.
 */
package com.mivatro.zhonghangxin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mivatro.zhonghangxin.app.Constants;
import com.mivatro.zhonghangxin.module.user.bean.UserBean;
import com.mivatro.zhonghangxin.module.user.presenter.loader.UserLoader;
import com.mivatro.zhonghangxin.utils.UserInfoUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import rx.Observable;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 测试和启动共用：在 127.0.0.1 上启动替身服务器，并让 app 的请求指向它
 */
public final class StandIn {
    /**
     * Created lazily by server() and replaced by reset(); the system properties below are derived
     * from the first instance's URL.
     */
    private static StubServer sServer;
    //启动过的页面，destroyStarted() 时销毁
    private static final List<ActivityController<?>> sStarted = new ArrayList<>();

    private StandIn() {
    }

    /**
     * Synchronized so two first callers start only one server. The properties are written only
     * when the server is first created, so a later restart must keep the same port for them to
     * stay right.
     */
    public static synchronized StubServer server() {
        if (sServer == null) {
            sServer = StubServer.start(0);
            // Published as a system property for the app's requests to pick up; the port is parsed
            // back out of this same URL just below.
            System.setProperty("api.base.url", sServer.baseUrl());
            //代码里写死的图片主机经代理到替身服务器（127.0.0.1 仍直连）
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", "" + java.net.URI.create(sServer.baseUrl()).getPort());
        }
        return sServer;
    }

    //换一份新的种子数据：在同一个端口上重启替身服务器
    public static synchronized StubServer reset() {
        // With no server yet there is nothing to restart, and server() below starts one and sets
        // the properties.
        if (sServer != null) {
            // Reuses the old port because api.base.url and the proxy properties were set once with
            // it and are not rewritten here.
            int port = java.net.URI.create(sServer.baseUrl()).getPort();
            // Stopped first so the port is free for the new instance, which comes up with fresh
            // seed data.
            sServer.stop();
            sServer = StubServer.start(port);
        }
        // After a restart sServer is non-null, so this only returns it; on the very first call it
        // creates the server.
        return server();
    }

    //处理主线程消息，直到条件成立或超过 10 秒
    public static boolean waitFor(BooleanSupplier condition) {
        // The deadline is ten seconds of wall-clock time, not of the shadow looper's clock.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // Runs every task queued on the paused main looper, so callbacks posted there can
            // change what the condition sees.
            shadowOf(Looper.getMainLooper()).idle();
            // Checked after idling, so a condition that is already true still costs one idle pass;
            // that is why waitFor(() -> true) works as a single drain of the main looper.
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                // A short real sleep lets background threads, such as network calls to the stub
                // server, make progress between idle passes.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // A timeout is reported by returning false rather than throwing, so callers wrap the call
        // in assertTrue when the condition must hold.
        return false;
    }

    //等一个 Loader 的结果（结果在主线程回调）
    public static <T> T await(Observable<T> observable) {
        // Null means nothing has arrived yet, so an observable that emits only an error leaves the
        // result null after the ten-second wait.
        AtomicReference<T> result = new AtomicReference<>();
        // Errors are printed and not rethrown; the caller then gets null.
        observable.subscribe(result::set, Throwable::printStackTrace);
        // The loader delivers on the main thread, which only runs in a Robolectric test when the
        // looper is idled, so this waits by pumping it.
        waitFor(() -> result.get() != null);
        return result.get();
    }

    //用 app 自己的登录接口登录并保存用户
    public static UserBean login(String mobile, String password) {
        // Makes sure the server exists and the base URL property is set before the loader sends
        // its request.
        server();
        UserBean user = await(new UserLoader().login(mobile, password));
        UserInfoUtil.saveUserInfo(user);
        return user;
    }

    //界面上所有可见的文字
    public static String text(View view) {
        // Lines of visible text in depth-first order, one per TextView; for example, a layout
        // holding a title "A" and then a button "B" gives "A\nB\n".
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        // A view that is not VISIBLE prunes its whole subtree, so INVISIBLE is treated the same as
        // GONE and text inside a hidden container is never collected.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty TextViews are skipped so they add no blank lines; Buttons and EditTexts count as
        // well, since they extend TextView.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), sb);
            }
        }
    }

    //新的种子数据，未登录
    public static void resetLoggedOut() {
        // Restarts first so the seed data is fresh before the static session fields are cleared.
        reset();
        // Clears the app's static session fields so the next screen sees no login; isOnLine is set
        // back to true so no earlier test's value carries over.
        Constants.mToken = null;
        Constants.mMemberId = null;
        Constants.mMobile = null;
        Constants.isOnLine = true;
        // Drops toasts from earlier tests so getLatestToast only sees new ones.
        ShadowToast.reset();
    }

    //建好并显示一个页面，记下它以便 destroyStarted() 销毁
    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup() drives the activity through create, start, resume and visible, so the returned
        // activity is already on screen.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        // Recorded so that destroyStarted can take it through pause, stop and destroy after the
        // test.
        sStarted.add(controller);
        // Lets the first layout pass and any posted callbacks run before the caller looks at
        // views.
        settle();
        return controller.get();
    }

    public static Intent intent(Class<?> cls) {
        // An intent addressed to cls from the test application context, ready for extras before it
        // is passed to start().
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    //销毁启动过的页面（EventBus 的注册随之注销），在 @After 里调用
    public static void destroyStarted() {
        for (ActivityController<?> controller : sStarted) {
            try {
                // Runs the remaining lifecycle steps in order; an activity that has already
                // finished may throw, and that is ignored so the rest are still destroyed.
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                //已经结束的页面
            }
        }
        // Cleared so the next test starts with an empty list and nothing is destroyed twice.
        sStarted.clear();
    }

    //让主线程跑一会儿（布局、回调）
    public static void settle() {
        // Advances the looper clock by 50 ms, which also runs delayed messages due in that window,
        // unlike the plain idle() in waitFor.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    //控件 id 上的文字
    public static String text(View root, int id) {
        // The id must name a TextView under root.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        // Searches from the decor view, so any view in the activity's window can be reached.
        return text(activity.getWindow().getDecorView(), id);
    }

    //在主页点一个底部 tab，等它的页面建好，返回页面内容
    public static View openTab(MainActivity main, int tabId, String tag) {
        // Clicking the tab is what makes the main screen show its fragment; the caller passes the
        // fragment tag, for example tab1 for the apply tab.
        main.findViewById(tabId).performClick();
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(tag) != null);
        // Returns the fragment's own root view, so later searches stay inside that tab's content.
        return main.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    //按文字找到可见的控件（等到出现为止）
    public static View find(View root, String text) {
        // A one-element array lets the lambda hand back the view it found.
        View[] found = new View[1];
        waitFor(() -> {
            // Settles before each search so layout and 50 ms of delayed work complete, letting
            // lists bind the rows that hold the text.
            settle();
            return (found[0] = search(root, text)) != null;
        });
        // Fails the test with the missing text in the message instead of returning null.
        assertNotNull("找不到：" + text, found[0]);
        return found[0];
    }

    private static View search(View view, String text) {
        // The same visibility pruning as collect: a view can only match if it and all of its
        // ancestors are VISIBLE.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Matches only the exact whole text after toString, so partial text or extra spaces don't
        // match; the first match in depth-first order wins.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View hit = search(((ViewGroup) view).getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    //点文字所在的、最近的可点击控件
    public static void tap(View root, String text) {
        View view = find(root, text);
        // Walks up from the matching view to the nearest ancestor with a click listener; for
        // example, a label inside a clickable card row clicks the row.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    //滚到第 position 行并取出这一行
    public static View row(RecyclerView recyclerView, int position) {
        // Scrolling first makes the list lay out and bind the target position if it is off screen.
        recyclerView.scrollToPosition(position);
        waitFor(() -> recyclerView.findViewHolderForAdapterPosition(position) != null);
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    //点列表第 position 行（行内第一个可点击的控件）
    public static void tapRow(RecyclerView recyclerView, int position) {
        // Settles each round so the adapter's data and layout can arrive; fails with the row
        // position in the message if the row never binds.
        assertTrue("第 " + position + " 行没有出现", waitFor(() -> {
            settle();
            return recyclerView.findViewHolderForAdapterPosition(position) != null;
        }));
        // Clicks the first view with a click listener in depth-first order, starting with the
        // row's own item view.
        View row = clickable(recyclerView.findViewHolderForAdapterPosition(position).itemView);
        assertNotNull(row);
        row.performClick();
    }

    /**
     * Returns null when nothing in the subtree has a listener; unlike search, it does not skip
     * invisible views.
     */
    private static View clickable(View view) {
        if (view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View hit = clickable(((ViewGroup) view).getChildAt(i));
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    //滚到最后一行停下：触发加载更多
    public static void loadMore(RecyclerView recyclerView) {
        // Waits until at least one row is attached, so the first page has loaded before scrolling.
        waitFor(() -> {
            settle();
            return recyclerView.getChildCount() > 0;
        });
        // Scrolls to the last adapter position; with 10 items this is position 9.
        recyclerView.scrollToPosition(recyclerView.getAdapter().getItemCount() - 1);
        settle();
        // Reports the end of scrolling directly, since a programmatic scroll need not produce that
        // state change, and the idle state is where the list checks whether to load more.
        recyclerView.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }

    //刚打开的页面（等它打开）
    public static Intent next(Class<?> cls) {
        // Peeks without consuming, so the wait doesn't swallow the intent; the next line then
        // consumes it, so the following call to next sees the intent after it.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("没有打开 " + cls.getSimpleName(), intent);
        // Compares class names, so the component must name exactly cls and not a subclass.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    //做一个动作，等它的 toast
    public static String toast(Runnable action) {
        // Cleared first so a toast from before the action can't satisfy the wait.
        ShadowToast.reset();
        action.run();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        // The latest toast at the moment the wait ends; if the action shows several toasts in
        // quick succession, this is the last one shown by then.
        return ShadowToast.getTextOfLatestToast();
    }

    //点开选择器，把各列拨到给定位置后点确定
    public static void pick(Activity activity, int rowId, int... values) {
        // Clicking the row opens the picker, and the latest dialog is then taken to be that
        // picker.
        activity.findViewById(rowId).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // One column per value, applied in order, so at most three values are allowed; pick(a, id,
        // 2, 0) sets the first column to 2 and the second to 0 and leaves the third alone.
        int[] columns = {R.id.np_options1, R.id.np_options2, R.id.np_options3};
        for (int i = 0; i < values.length; i++) {
            ((NumberPicker) dialog.findViewById(columns[i])).setValue(values[i]);
        }
        dialog.findViewById(R.id.tv_picker_submit).performClick();
    }

    //标签页里当前那页的内容
    public static View currentPage(ViewPager pager) {
        // Requires a FragmentPagerAdapter; the page view is read from the fragment that getItem
        // returns for the current position.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    //替身服务器里的一张表（造种子数据里没有的情形）
    public static JsonArray table(String name) throws Exception {
        // Reads the server's private db field by reflection; it must be a JsonObject keyed by
        // table name.
        Field db = StubServer.class.getDeclaredField("db");
        db.setAccessible(true);
        // Gson returns the member itself rather than a copy, so edits to the returned array act on
        // the server's db object until reset() starts a new server.
        return ((JsonObject) db.get(server())).getAsJsonArray(name);
    }

    //让替身服务器的一个接口改答给定的 JSON（造服务器出错的情形，reset() 后复原）
    @SuppressWarnings("unchecked")
    public static void answer(String path, String json) throws Exception {
        // routes is a private map from request path to handler, read by reflection.
        Field routes = StubServer.class.getDeclaredField("routes");
        routes.setAccessible(true);
        // The handler interface is a nested type looked up by name so that a dynamic proxy can
        // implement it; every proxy method reparses and returns the given JSON, and put replaces
        // the path's existing handler.
        Class<?> api = Class.forName("stubserver.StubServer$Api");
        ((Map<String, Object>) routes.get(server())).put(path, Proxy.newProxyInstance(api.getClassLoader(), new Class<?>[]{api},
                (proxy, method, args) -> JsonParser.parseString(json).getAsJsonObject()));
    }

    //列表还停在下拉刷新或加载更多中（替身 XRecyclerView 记下的状态）
    public static boolean loading(XRecyclerView xrv) {
        // True if either the refresh flag or the load-more flag is set.
        boolean busy = false;
        for (String name : new String[]{"mRefreshing", "mLoadingData"}) {
            try {
                // Both flags are private fields of XRecyclerView, read by name.
                Field f = XRecyclerView.class.getDeclaredField(name);
                f.setAccessible(true);
                busy |= f.getBoolean(xrv);
            } catch (ReflectiveOperationException e) {
                // A missing field fails the test instead of being read as not loading.
                throw new IllegalStateException(e);
            }
        }
        return busy;
    }

    //像用户下拉那样：转圈并调用下拉刷新的监听
    public static void pullToRefresh(SwipeRefreshLayout refresh) throws Exception {
        // Shows the spinner first, as a user's pull would, because setRefreshing(true) on its own
        // does not call the listener.
        refresh.setRefreshing(true);
        // The listener is read from the private mListener field because the widget offers no
        // getter; the screen must have set one before this is called.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
    }
}
