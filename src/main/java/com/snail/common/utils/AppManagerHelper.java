package com.snail.common.utils;

import android.app.Activity;

import java.util.Stack;

/**
 * Stack of the open activities, filled by BaseActivity (added in onCreate, removed in onDestroy).
 */
public class AppManagerHelper {

    private final Stack<Activity> mActivityStack = new Stack<>();

    private AppManagerHelper() {
    }

    public static AppManagerHelper getAppManagerHelper() {
        return Single.INSTANCE;
    }

    private static class Single {
        private static final AppManagerHelper INSTANCE = new AppManagerHelper();
    }

    public void addActivity(Activity activity) {
        mActivityStack.add(activity);
    }

    /**
     * The activity on top of the stack, or null when none is open.
     */
    public Activity currentActivity() {
        return mActivityStack.isEmpty() ? null : mActivityStack.lastElement();
    }

    /**
     * Removes the activity from the stack and finishes it if it is still running.
     */
    public void finishActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        mActivityStack.remove(activity);
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    public boolean activityExist(Class<?> cls) {
        for (Activity activity : mActivityStack) {
            if (activity.getClass().equals(cls)) {
                return true;
            }
        }
        return false;
    }

    public void finishAllActivity() {
        // A copy, since finish() leads to onDestroy, which removes from the stack.
        for (Activity activity : new Stack<Activity>() {{ addAll(mActivityStack); }}) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        mActivityStack.clear();
    }
}
