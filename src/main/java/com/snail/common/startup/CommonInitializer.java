package com.snail.common.startup;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.mmkv.MMKV;

import java.util.Collections;
import java.util.List;

import timber.log.Timber;

/**
 * androidx.startup initializer of the shared modules, run before AppInitializer: the key-value
 * store that SpUtil opens, the ARouter routes the link module navigates by, and the Timber tree
 * the code logs to.
 */
public class CommonInitializer implements Initializer<Object> {

    @NonNull
    @Override
    public Object create(@NonNull Context context) {
        // SpUtil opens its MMKV instance on first use; MMKV needs its root directory first.
        MMKV.initialize(context);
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
