/*
 * Supplies InventoryListPresenterImpl objects by calling ActivityModule.provideInventoryList()
 * through a static helper; get() passes the module stored at construction.
 */
package com.calritia.snailshop.injector.module;

import com.calritia.snailshop.presenter.InventoryListPresenterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideInventoryListFactory
        implements Factory<InventoryListPresenterImpl> {
    private final ActivityModule module;

    public ActivityModule_ProvideInventoryListFactory(ActivityModule module) {
        this.module = module;
    }

    @Override
    public InventoryListPresenterImpl get() {
        return provideInventoryList(module);
    }

    /**
     * Builds the factory around the given module; nothing is checked until get() runs.
     */
    public static ActivityModule_ProvideInventoryListFactory create(ActivityModule module) {
        return new ActivityModule_ProvideInventoryListFactory(module);
    }

    /**
     * Rejects a null provider result with NullPointerException, so injection never receives null.
     */
    public static InventoryListPresenterImpl provideInventoryList(ActivityModule instance) {
        return Preconditions.checkNotNull(instance.provideInventoryList(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
