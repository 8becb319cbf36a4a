/*
 * Lets Dagger request CashOrderPresenterImpl objects: the factory holds one ActivityModule, and
 * each get() routes through the static helper to provideCashOrderPresenterImpl().
 */
package com.calritia.snailshop.injector.module;

import com.calritia.snailshop.presenter.CashOrderPresenterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideCashOrderPresenterImplFactory
        implements Factory<CashOrderPresenterImpl> {
    private final ActivityModule module;

    public ActivityModule_ProvideCashOrderPresenterImplFactory(ActivityModule module) {
        this.module = module;
    }

    @Override
    public CashOrderPresenterImpl get() {
        return provideCashOrderPresenterImpl(module);
    }

    /**
     * Static counterpart of the constructor; it does no work until get() is called.
     */
    public static ActivityModule_ProvideCashOrderPresenterImplFactory create(ActivityModule module) {
        return new ActivityModule_ProvideCashOrderPresenterImplFactory(module);
    }

    /**
     * Null from the module becomes a NullPointerException carrying the fixed message, so callers
     * never receive null.
     */
    public static CashOrderPresenterImpl provideCashOrderPresenterImpl(ActivityModule instance) {
        return Preconditions.checkNotNull(instance.provideCashOrderPresenterImpl(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
