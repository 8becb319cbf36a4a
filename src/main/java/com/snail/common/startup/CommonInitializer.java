package com.snail.common.startup;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.Collections;
import java.util.List;

import timber.log.Timber;

/**
 * androidx.startup initializer of the shared modules, run before AppInitializer: ARouter, which
 * the modules navigate by, and the Timber tree the code logs to. (The key-value store that SpUtil
 * opens needs no set-up here.)
 */
public class CommonInitializer implements Initializer<Object> {

    @NonNull
    @Override
    public Object create(@NonNull Context context) {
        ARouter.init((Application) context.getApplicationContext());
        if (Timber.treeCount() == 0) {
            Timber.plant(new Timber.DebugTree());
        }
        return this;
    }

    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        return Collections.emptyList();
    }
}
