/*
 * Factory of CashPresenterImpl backed by ActivityModule.provideCashPresenterImpl(); each get()
 * forwards the held module to the static helper, which checks the result for null.
 */
package com.calritia.snailshop.injector.module;

import com.calritia.snailshop.presenter.CashPresenterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideCashPresenterImplFactory
        implements Factory<CashPresenterImpl> {
    private final ActivityModule module;

    public ActivityModule_ProvideCashPresenterImplFactory(ActivityModule module) {
        this.module = module;
    }

    /**
     * Builds a new presenter per call, because the module method constructs one each time and this
     * class keeps no copy.
     */
    @Override
    public CashPresenterImpl get() {
        return provideCashPresenterImpl(module);
    }

    public static ActivityModule_ProvideCashPresenterImplFactory create(ActivityModule module) {
        return new ActivityModule_ProvideCashPresenterImplFactory(module);
    }

    /**
     * Usable without constructing the factory, given any module instance.
     */
    public static CashPresenterImpl provideCashPresenterImpl(ActivityModule instance) {
        return Preconditions.checkNotNull(instance.provideCashPresenterImpl(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
