/*
 * Adapts ActivityModule.provideCashSuccessPresenterImpl() to Dagger's Factory interface: it keeps
 * one module, and each get() calls the module through the static method and rejects a null result.
 */
package com.calritia.snailshop.injector.module;

import com.calritia.snailshop.presenter.CashSuccessPresenterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideCashSuccessPresenterImplFactory
        implements Factory<CashSuccessPresenterImpl> {
    /**
     * Unchecked at construction; a null here makes get() fail with NullPointerException when it
     * dereferences the module.
     */
    private final ActivityModule module;

    public ActivityModule_ProvideCashSuccessPresenterImplFactory(ActivityModule module) {
        this.module = module;
    }

    @Override
    public CashSuccessPresenterImpl get() {
        return provideCashSuccessPresenterImpl(module);
    }

    public static ActivityModule_ProvideCashSuccessPresenterImplFactory create(ActivityModule module) {
        return new ActivityModule_ProvideCashSuccessPresenterImplFactory(module);
    }

    /**
     * Nothing is cached, so repeated calls give distinct presenters sharing the module's Context.
     */
    public static CashSuccessPresenterImpl provideCashSuccessPresenterImpl(ActivityModule instance) {
        return Preconditions.checkNotNull(instance.provideCashSuccessPresenterImpl(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
