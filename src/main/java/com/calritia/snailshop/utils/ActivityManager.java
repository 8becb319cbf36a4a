/*
 * Keeps a process-wide list of weak references to activities, oldest first, and lets callers look
 * them up by class or finish them by class or all at once. Adding, listing and looking up call
 * prune first, so they see only live, undestroyed activities. The weak references mean the list
 * never keeps a closed screen in memory on its own.
 */
package com.calritia.snailshop.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Stack;

/**
 * The activities opened through the old base classes, so that screens of a flow can be closed
 * together (e.g. every cash screen after a sale). Destroyed activities drop out by themselves.
 */
public class ActivityManager {

    /**
     * Insertion order is kept: index 0 is the oldest activity and the last index is the newest.
     */
    private final Stack<WeakReference<Activity>> mActivityStack = new Stack<>();

    private ActivityManager() {
    }

    public static ActivityManager getInstance() {
        return Single.INSTANCE;
    }

    /**
     * Holder class: the instance is created on the first getInstance call, and Java class
     * initialisation makes that happen exactly once.
     */
    private static class Single {
        private static final ActivityManager INSTANCE = new ActivityManager();
    }

    public void addActivity(Activity activity) {
        // Drops cleared and destroyed entries before adding, so the list does not grow with dead
        // references.
        prune();
        mActivityStack.add(new WeakReference<>(activity));
    }

    private void prune() {
        Iterator<WeakReference<Activity>> iterator = mActivityStack.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next().get();
            if (activity == null || activity.isDestroyed()) {
                iterator.remove();
            }
        }
    }

    /**
     * The open activities, or null when there is none.
     */
    public Stack<Activity> getAllActivityStacks() {
        prune();
        if (mActivityStack.isEmpty()) {
            // Callers must check for null here, because an empty stack is never returned.
            return null;
        }
        // A new stack of strong references in the same oldest-first order, so changing it does not
        // change the managed list.
        Stack<Activity> stack = new Stack<>();
        for (WeakReference<Activity> reference : mActivityStack) {
            Activity activity = reference.get();
            if (activity != null) {
                stack.add(activity);
            }
        }
        return stack;
    }

    /**
     * The newest open activity of the class, or null.
     */
    public static Activity getActivity(Class<?> cls) {
        ActivityManager manager = getInstance();
        manager.prune();
        // Walks from the newest end, so with two open instances of the class the later one is
        // returned.
        for (int i = manager.mActivityStack.size() - 1; i >= 0; i--) {
            Activity activity = manager.mActivityStack.get(i).get();
            if (activity != null && activity.getClass().equals(cls)) {
                return activity;
            }
        }
        return null;
    }

    /**
     * Finishes the open activities of the class.
     */
    public void finishActivity(Class<?> cls) {
        finishAllSameActivity(cls);
    }

    public void finishAllSameActivity(Class<?> cls) {
        Iterator<WeakReference<Activity>> iterator = mActivityStack.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next().get();
            if (activity == null) {
                iterator.remove();
            } else if (activity.getClass().equals(cls)) {
                // The entry is removed even when the activity is already finishing and finish is
                // skipped.
                iterator.remove();
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
        }
    }

    public void finishAllActivity() {
        for (WeakReference<Activity> reference : mActivityStack) {
            Activity activity = reference.get();
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        // Clears every entry after the loop, including cleared references that the loop skipped.
        mActivityStack.clear();
    }
}
