/*
 * Supplies InventoryCompletePresenterImpl objects by delegating to
 * ActivityModule.provideInventoryCompletePresenterImpl(); get() forwards the stored module to the
 * static method, which performs the call and the null check.
 */
package com.calritia.snailshop.injector.module;

import com.calritia.snailshop.presenter.InventoryCompletePresenterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideInventoryCompletePresenterImplFactory
        implements Factory<InventoryCompletePresenterImpl> {
    private final ActivityModule module;

    public ActivityModule_ProvideInventoryCompletePresenterImplFactory(ActivityModule module) {
        this.module = module;
    }

    /**
     * Each call yields a new presenter, since neither this factory nor the module method keeps a
     * previous one.
     */
    @Override
    public InventoryCompletePresenterImpl get() {
        return provideInventoryCompletePresenterImpl(module);
    }

    public static ActivityModule_ProvideInventoryCompletePresenterImplFactory create(ActivityModule module) {
        return new ActivityModule_ProvideInventoryCompletePresenterImplFactory(module);
    }

    /**
     * A null module throws NullPointerException at the method call, before the null check on the
     * result runs.
     */
    public static InventoryCompletePresenterImpl provideInventoryCompletePresenterImpl(ActivityModule instance) {
        return Preconditions.checkNotNull(instance.provideInventoryCompletePresenterImpl(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
