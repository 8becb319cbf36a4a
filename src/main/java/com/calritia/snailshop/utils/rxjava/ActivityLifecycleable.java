package com.calritia.snailshop.utils.rxjava;

import com.trello.rxlifecycle2.android.ActivityEvent;

/**
 * Lifecycleable of an activity (ActivityEvent).
 */
public interface ActivityLifecycleable extends Lifecycleable<ActivityEvent> {
}
