package com.snail.common.base;

import android.app.Application;

/**
 * Application base of the app: keeps the running instance for code that has no context at hand.
 */
public class BaseApplication extends Application {

    private static BaseApplication sApplication;

    @Override
    public void onCreate() {
        super.onCreate();
        sApplication = this;
    }

    public static BaseApplication getApplication() {
        return sApplication;
    }
}
