/*
 * Runs reflective method calls with no arguments one at a time on a single background thread,
 * reached through an instance that is created on first use.
 */
package com.calritia.snailshop.utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadUtil {
    public static ThreadUtil thread;

    private ExecutorService services = Executors.newSingleThreadExecutor();


    /**
     * Created on first call and kept in the public static field for later calls.
     */
    public static ThreadUtil getInstance() {
        if (thread == null)
            thread = new ThreadUtil();
        return thread;
    }

    /**
     * Tasks run in the order they are submitted. The method is invoked on _class with no
     * arguments, and access errors or exceptions thrown by the method are only printed.
     */
    public void add(final Method method, final Object _class) {
        services.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    method.invoke(_class, null);
                } catch (IllegalAccessException | InvocationTargetException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
