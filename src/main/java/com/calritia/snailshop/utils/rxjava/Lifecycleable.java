package com.calritia.snailshop.utils.rxjava;

import androidx.annotation.NonNull;

import io.reactivex.subjects.Subject;

/**
 * A page whose lifecycle events are published on a subject, so that streams can end with it.
 */
public interface Lifecycleable<E> {
    @NonNull
    Subject<E> provideLifecycleSubject();
}
