package com.calritia.snailshop.utils.rxjava;

import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * Lifecycleable of a fragment (FragmentEvent).
 */
public interface FragmentLifecycleable extends Lifecycleable<FragmentEvent> {
}
