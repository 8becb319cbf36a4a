/*
 * Wraps ActivityModule.provideInventoryEditCompletePresenterImpl() as a Factory of
 * InventoryEditCompletePresenterImpl. The module is fixed when the factory is created, and each
 * get() passes it through the static helper, which calls the provider and rejects null.
 */
package com.calritia.snailshop.injector.module;

import com.calritia.snailshop.presenter.InventoryEditCompletePresenterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideInventoryEditCompletePresenterImplFactory
        implements Factory<InventoryEditCompletePresenterImpl> {
    private final ActivityModule module;

    /**
     * Does no work beyond storing the module, so creating the factory builds no presenter.
     */
    public ActivityModule_ProvideInventoryEditCompletePresenterImplFactory(ActivityModule module) {
        this.module = module;
    }

    @Override
    public InventoryEditCompletePresenterImpl get() {
        return provideInventoryEditCompletePresenterImpl(module);
    }

    public static ActivityModule_ProvideInventoryEditCompletePresenterImplFactory create(ActivityModule module) {
        return new ActivityModule_ProvideInventoryEditCompletePresenterImplFactory(module);
    }

    /**
     * Wraps the provider call in Preconditions.checkNotNull, turning a null return into a
     * NullPointerException with the fixed message.
     */
    public static InventoryEditCompletePresenterImpl provideInventoryEditCompletePresenterImpl(ActivityModule instance) {
        return Preconditions.checkNotNull(instance.provideInventoryEditCompletePresenterImpl(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
