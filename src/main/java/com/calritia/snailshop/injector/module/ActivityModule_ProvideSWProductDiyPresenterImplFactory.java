/*
 * Supplies SWProductDiyPresenterImpl objects from
 * ActivityModule.provideSWProductDiyPresenterImpl(), holding the module from construction and
 * sending each get() through the checking static helper.
 */
package com.calritia.snailshop.injector.module;

import com.calritia.snailshop.presenter.SWProductDiyPresenterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideSWProductDiyPresenterImplFactory
        implements Factory<SWProductDiyPresenterImpl> {
    private final ActivityModule module;

    public ActivityModule_ProvideSWProductDiyPresenterImplFactory(ActivityModule module) {
        this.module = module;
    }

    /**
     * Each call builds a new presenter, since the module constructs one per call and this factory
     * stores none.
     */
    @Override
    public SWProductDiyPresenterImpl get() {
        return provideSWProductDiyPresenterImpl(module);
    }

    public static ActivityModule_ProvideSWProductDiyPresenterImplFactory create(ActivityModule module) {
        return new ActivityModule_ProvideSWProductDiyPresenterImplFactory(module);
    }

    /**
     * Fails with NullPointerException if either the module or its return value is null.
     */
    public static SWProductDiyPresenterImpl provideSWProductDiyPresenterImpl(ActivityModule instance) {
        return Preconditions.checkNotNull(instance.provideSWProductDiyPresenterImpl(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
