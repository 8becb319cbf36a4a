/*
 * Exposes ActivityModule.addBankCardSecondPresenter() through Dagger's Factory interface, so a
 * component can obtain AddBankCardSecondPresenterImpl objects; get() hands the stored module to
 * the static helper.
 */
package com.calritia.snailshop.injector.module;

import com.calritia.snailshop.presenter.AddBankCardSecondPresenterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_AddBankCardSecondPresenterFactory
        implements Factory<AddBankCardSecondPresenterImpl> {
    private final ActivityModule module;

    public ActivityModule_AddBankCardSecondPresenterFactory(ActivityModule module) {
        this.module = module;
    }

    @Override
    public AddBankCardSecondPresenterImpl get() {
        return addBankCardSecondPresenter(module);
    }

    public static ActivityModule_AddBankCardSecondPresenterFactory create(ActivityModule module) {
        return new ActivityModule_AddBankCardSecondPresenterFactory(module);
    }

    /**
     * Callable without a factory instance. A null result aborts with NullPointerException, and
     * each call yields a new presenter because the module constructs one every time.
     */
    public static AddBankCardSecondPresenterImpl addBankCardSecondPresenter(ActivityModule instance) {
        return Preconditions.checkNotNull(instance.addBankCardSecondPresenter(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
