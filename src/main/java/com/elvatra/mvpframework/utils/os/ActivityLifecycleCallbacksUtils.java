/*
 * Process-wide singleton that, once registered for lifecycle callbacks, appends each created
 * Activity and removes it on destroy, giving a list ordered by creation with the newest last. Only
 * the create and destroy callbacks change the list.
 */
package com.elvatra.mvpframework.utils.os;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录存活的 Activity，栈顶在最后
 */
public class ActivityLifecycleCallbacksUtils implements Application.ActivityLifecycleCallbacks {
    private static final ActivityLifecycleCallbacksUtils instance = new ActivityLifecycleCallbacksUtils();
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityLifecycleCallbacksUtils getInstance() {
        return instance;
    }

    private ActivityLifecycleCallbacksUtils() {
    }

    /**
     * Returns the live list itself, so changes made by callers alter the tracked state.
     */
    public List<Activity> getActivities() {
        return activities;
    }

    /**
     * offset 0 为栈顶，1 为其下一个，没有时返回 null
     */
    public Activity getTopActivity(int offset) {
        // Example: with three activities, offset 1 gives index 1, the one below the top; offset 5
        // gives -3 and offset -1 gives 3, both returning null.
        int index = activities.size() - 1 - offset;
        return index >= 0 && index < activities.size() ? activities.get(index) : null;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Order follows creation, not resumption, so an older activity brought back to the front
        // keeps its place.
        activities.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }
}
