/*
 * Factory of InventoryChoseProductPresenterImpl that calls provideInventoryChoseProduct() on the
 * ActivityModule it holds; get() and the static helper share one code path, so both apply the same
 * null check.
 */
package com.calritia.snailshop.injector.module;

import com.calritia.snailshop.presenter.InventoryChoseProductPresenterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideInventoryChoseProductFactory
        implements Factory<InventoryChoseProductPresenterImpl> {
    private final ActivityModule module;

    public ActivityModule_ProvideInventoryChoseProductFactory(ActivityModule module) {
        this.module = module;
    }

    @Override
    public InventoryChoseProductPresenterImpl get() {
        return provideInventoryChoseProduct(module);
    }

    /**
     * Equivalent to the constructor; it exists so callers can build the factory without naming it
     * with new.
     */
    public static ActivityModule_ProvideInventoryChoseProductFactory create(ActivityModule module) {
        return new ActivityModule_ProvideInventoryChoseProductFactory(module);
    }

    /**
     * Throws NullPointerException with the stock message when the module returns null; otherwise
     * it returns the new presenter unchanged.
     */
    public static InventoryChoseProductPresenterImpl provideInventoryChoseProduct(ActivityModule instance) {
        return Preconditions.checkNotNull(instance.provideInventoryChoseProduct(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
