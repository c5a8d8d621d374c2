/*
 * Process-wide singleton holding a list of open activities. BaseActivity and SimpleActivity add
 * themselves in onCreate and remove themselves in onDestroy, and finishAllActivity finishes every
 * listed activity.
 */
package com.mivatro.zhonghangxin.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理打开的 Activity，退出登录时全部关闭
 */
public class AppManager {
    private static AppManager sAppManager;
    private final List<Activity> mActivities = new ArrayList<>();

    public static synchronized AppManager getAppManager() {
        if (sAppManager == null) {
            sAppManager = new AppManager();
        }
        return sAppManager;
    }

    public void addActivity(Activity activity) {
        mActivities.add(activity);
    }

    public void finishActivity(Activity activity) {
        mActivities.remove(activity);
    }

    public void finishAllActivity() {
        // Iterates over a copy, so removals from mActivities during the loop cannot break the
        // iteration.
        for (Activity activity : new ArrayList<>(mActivities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // The list is emptied at once; the activities' later onDestroy removals then find nothing,
        // which List.remove allows.
        mActivities.clear();
    }
}
