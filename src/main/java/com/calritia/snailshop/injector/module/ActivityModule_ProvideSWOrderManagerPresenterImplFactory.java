/*
 * Wraps ActivityModule.provideSWOrderManagerPresenterImpl() as a Factory of
 * SWOrderManagerPresenterImpl; get() delegates to the static method with the stored module, and
 * that method checks the result for null.
 */
package com.calritia.snailshop.injector.module;

import com.calritia.snailshop.presenter.SWOrderManagerPresenterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideSWOrderManagerPresenterImplFactory
        implements Factory<SWOrderManagerPresenterImpl> {
    private final ActivityModule module;

    public ActivityModule_ProvideSWOrderManagerPresenterImplFactory(ActivityModule module) {
        this.module = module;
    }

    @Override
    public SWOrderManagerPresenterImpl get() {
        return provideSWOrderManagerPresenterImpl(module);
    }

    /**
     * Static alternative to the constructor that only stores the module and builds no presenter.
     */
    public static ActivityModule_ProvideSWOrderManagerPresenterImplFactory create(ActivityModule module) {
        return new ActivityModule_ProvideSWOrderManagerPresenterImplFactory(module);
    }

    /**
     * Converts a null provider result into a NullPointerException with the fixed message; a
     * non-null result is returned as is.
     */
    public static SWOrderManagerPresenterImpl provideSWOrderManagerPresenterImpl(ActivityModule instance) {
        return Preconditions.checkNotNull(instance.provideSWOrderManagerPresenterImpl(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
