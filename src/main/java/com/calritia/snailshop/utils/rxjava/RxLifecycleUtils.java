/*
 * Turns a page into an RxLifecycle transformer. The BaseView overload checks that the view is a
 * Lifecycleable, the Lifecycleable overload passes it to bindLifecycle, and bindLifecycle picks
 * the DESTROY event that matches the page's interface, activity or fragment. The page's subject is
 * read when the transformer is made, so it must already exist when compose() is called.
 */
package com.calritia.snailshop.utils.rxjava;

import androidx.annotation.NonNull;

import com.calritia.snailshop.view.base.BaseView;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * Ties a stream to a page: used with compose(), the stream ends when the page publishes DESTROY on
 * its lifecycle subject.
 */
public class RxLifecycleUtils {

    private RxLifecycleUtils() {
    }

    /**
     * For presenters: the view must be a Lifecycleable page.
     */
    public static <T> LifecycleTransformer<T> bindToLifecycle(@NonNull BaseView view) {
        // A BaseView that does not implement Lifecycleable is rejected at once with
        // IllegalArgumentException, so the stream is never left unbound.
        if (view instanceof Lifecycleable) {
            return bindToLifecycle((Lifecycleable) view);
        } else {
            throw new IllegalArgumentException("view isn't Lifecycleable");
        }
    }

    public static <T> LifecycleTransformer<T> bindToLifecycle(@NonNull Lifecycleable lifecycleable) {
        return bindLifecycle(lifecycleable);
    }

    @SuppressWarnings("unchecked")
    public static <T> LifecycleTransformer<T> bindLifecycle(@NonNull Lifecycleable lifecycleable) {
        // The activity check comes first, so a page implementing both interfaces is bound to
        // ActivityEvent.DESTROY. A Lifecycleable of neither kind throws.
        if (lifecycleable instanceof ActivityLifecycleable) {
            return RxLifecycle.bindUntilEvent(((ActivityLifecycleable) lifecycleable).provideLifecycleSubject(), ActivityEvent.DESTROY);
        } else if (lifecycleable instanceof FragmentLifecycleable) {
            return RxLifecycle.bindUntilEvent(((FragmentLifecycleable) lifecycleable).provideLifecycleSubject(), FragmentEvent.DESTROY);
        } else {
            throw new IllegalArgumentException("Lifecycleable not match");
        }
    }
}
