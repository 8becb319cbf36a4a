/*
 * Supplies ShopWindowPresenterImpl instances by asking the held ActivityModule for one, and get()
 * and the static method share the same path. A null from the module is never passed on:
 * Preconditions.checkNotNull throws a NullPointerException with the @Provides message instead.
 */
package com.calritia.snailshop.injector.module;

import com.calritia.snailshop.presenter.ShopWindowPresenterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideShopWindowPresenterImplFactory implements Factory<ShopWindowPresenterImpl> {
  private final ActivityModule module;

  public ActivityModule_ProvideShopWindowPresenterImplFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public ShopWindowPresenterImpl get() {
    // Nothing is cached here, so every get() calls the module again.
    return provideShopWindowPresenterImpl(module);
  }

  public static ActivityModule_ProvideShopWindowPresenterImplFactory create(ActivityModule module) {
    return new ActivityModule_ProvideShopWindowPresenterImplFactory(module);
  }

  public static ShopWindowPresenterImpl provideShopWindowPresenterImpl(ActivityModule instance) {
    return Preconditions.checkNotNull(
        instance.provideShopWindowPresenterImpl(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
