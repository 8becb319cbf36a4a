/*
 * Supplies SunmiCashPresenterImpl instances by delegating each request to the held ActivityModule,
 * with get() and the static method sharing one path. If the module returns null,
 * Preconditions.checkNotNull throws a NullPointerException carrying the @Provides message rather
 * than handing back null.
 */
package com.calritia.snailshop.injector.module;

import com.calritia.snailshop.presenter.SunmiCashPresenterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideSunmiCashPresenterImplFactory implements Factory<SunmiCashPresenterImpl> {
  private final ActivityModule module;

  public ActivityModule_ProvideSunmiCashPresenterImplFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public SunmiCashPresenterImpl get() {
    // No caching happens, so each get() goes back to the module.
    return provideSunmiCashPresenterImpl(module);
  }

  public static ActivityModule_ProvideSunmiCashPresenterImplFactory create(ActivityModule module) {
    return new ActivityModule_ProvideSunmiCashPresenterImplFactory(module);
  }

  public static SunmiCashPresenterImpl provideSunmiCashPresenterImpl(ActivityModule instance) {
    return Preconditions.checkNotNull(
        instance.provideSunmiCashPresenterImpl(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
