/*
 * Runs repeating timers keyed by an object, delivering each tick count to a callback on the main
 * thread. `interval` registers the subscription under `obj.toString()`, first disposing any timer
 * already stored under that key, so each key has at most one active timer. `cancel` disposes the
 * stored timer; errors and completion also call it.
 */
package com.calritia.snailshop.utils;

import android.annotation.SuppressLint;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class RxTimerUtil {
    /**
     * Keys are `obj.toString()` strings. Two different objects with equal `toString()` results
     * share one slot, and `obj` must not be null.
     */
    private static final HashMap<Object, Disposable> mDisposables = new HashMap<>();

    @SuppressLint("CheckResult")
    public static void interval(final Object obj, long milliseconds, final IRxNext next) {
        // Ticks start after one full period and count 0, 1, 2 and so on.
        Observable.interval(milliseconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Runs before the new subscription is stored, so a previous timer for the
                        // same key is stopped rather than left running.
                        cancel(obj);
                        mDisposables.put(obj.toString(), disposable);
                    }

                    @Override
                    public void onNext(Long aLong) {
                        if (next != null) {
                            next.doNext(aLong);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        cancel(obj);
                    }

                    @Override
                    public void onComplete() {
                        cancel(obj);
                    }
                });
    }

    /**
     * Disposes the timer but leaves its entry in the map; a later call skips it because it is
     * already disposed.
     */
    public static void cancel(Object obj) {
        Disposable disposable = mDisposables.get(obj.toString());
        if (disposable != null) {
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    }

    public interface IRxNext {
        void doNext(long number);
    }
}
