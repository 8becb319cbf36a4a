/*
 * Factory of SWOrderDetailPresenterImpl: it stores one ActivityModule and, on each get(), calls
 * provideSWOrderDetailPresenterImpl() through the static helper, which refuses a null result.
 */
package com.calritia.snailshop.injector.module;

import com.calritia.snailshop.presenter.SWOrderDetailPresenterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideSWOrderDetailPresenterImplFactory
        implements Factory<SWOrderDetailPresenterImpl> {
    private final ActivityModule module;

    /**
     * Accepts the module without validation; a null shows up later, as a NullPointerException
     * inside get().
     */
    public ActivityModule_ProvideSWOrderDetailPresenterImplFactory(ActivityModule module) {
        this.module = module;
    }

    @Override
    public SWOrderDetailPresenterImpl get() {
        return provideSWOrderDetailPresenterImpl(module);
    }

    public static ActivityModule_ProvideSWOrderDetailPresenterImplFactory create(ActivityModule module) {
        return new ActivityModule_ProvideSWOrderDetailPresenterImplFactory(module);
    }

    /**
     * No caching here, so two calls produce two separate presenters built around the same Context.
     */
    public static SWOrderDetailPresenterImpl provideSWOrderDetailPresenterImpl(ActivityModule instance) {
        return Preconditions.checkNotNull(instance.provideSWOrderDetailPresenterImpl(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
