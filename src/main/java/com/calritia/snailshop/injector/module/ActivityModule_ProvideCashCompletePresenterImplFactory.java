/*
 * Turns ActivityModule.provideCashCompletePresenterImpl() into a Factory of
 * CashCompletePresenterImpl; get() forwards the stored module to the static method, which calls
 * the provider and checks the result.
 */
package com.calritia.snailshop.injector.module;

import com.calritia.snailshop.presenter.CashCompletePresenterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideCashCompletePresenterImplFactory
        implements Factory<CashCompletePresenterImpl> {
    private final ActivityModule module;

    /**
     * Stores the module without checking it; create() does the same. A null module surfaces only
     * on get(), as a NullPointerException when the provider is called.
     */
    public ActivityModule_ProvideCashCompletePresenterImplFactory(ActivityModule module) {
        this.module = module;
    }

    @Override
    public CashCompletePresenterImpl get() {
        return provideCashCompletePresenterImpl(module);
    }

    public static ActivityModule_ProvideCashCompletePresenterImplFactory create(ActivityModule module) {
        return new ActivityModule_ProvideCashCompletePresenterImplFactory(module);
    }

    /**
     * Returns a fresh presenter on each call, since nothing here caches the module's result.
     */
    public static CashCompletePresenterImpl provideCashCompletePresenterImpl(ActivityModule instance) {
        return Preconditions.checkNotNull(instance.provideCashCompletePresenterImpl(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
