/*
 * Factory of InventoryEditPresenterImpl built on
 * ActivityModule.provideInventoryEditPresenterImpl(); get() sends the held module through the
 * static method, which checks the result for null.
 */
package com.calritia.snailshop.injector.module;

import com.calritia.snailshop.presenter.InventoryEditPresenterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideInventoryEditPresenterImplFactory
        implements Factory<InventoryEditPresenterImpl> {
    private final ActivityModule module;

    public ActivityModule_ProvideInventoryEditPresenterImplFactory(ActivityModule module) {
        this.module = module;
    }

    /**
     * Returns a fresh presenter on every call, because the module constructs one each time and
     * nothing is cached here.
     */
    @Override
    public InventoryEditPresenterImpl get() {
        return provideInventoryEditPresenterImpl(module);
    }

    public static ActivityModule_ProvideInventoryEditPresenterImplFactory create(ActivityModule module) {
        return new ActivityModule_ProvideInventoryEditPresenterImplFactory(module);
    }

    /**
     * Static so a caller holding only the module can obtain a checked presenter without creating a
     * factory.
     */
    public static InventoryEditPresenterImpl provideInventoryEditPresenterImpl(ActivityModule instance) {
        return Preconditions.checkNotNull(instance.provideInventoryEditPresenterImpl(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
