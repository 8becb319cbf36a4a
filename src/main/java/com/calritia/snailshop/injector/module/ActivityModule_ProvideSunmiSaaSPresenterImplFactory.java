/*
 * Supplies SunmiSaaSPresenterImpl instances through the held ActivityModule, so get() and the
 * static method reach the same module call. A null result is rejected: Preconditions.checkNotNull
 * throws a NullPointerException with the @Provides message rather than letting null reach the
 * caller.
 */
package com.calritia.snailshop.injector.module;

import com.calritia.snailshop.presenter.SunmiSaaSPresenterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideSunmiSaaSPresenterImplFactory implements Factory<SunmiSaaSPresenterImpl> {
  private final ActivityModule module;

  public ActivityModule_ProvideSunmiSaaSPresenterImplFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public SunmiSaaSPresenterImpl get() {
    // Each get() calls the module again, because this factory holds no instance of its own.
    return provideSunmiSaaSPresenterImpl(module);
  }

  public static ActivityModule_ProvideSunmiSaaSPresenterImplFactory create(ActivityModule module) {
    return new ActivityModule_ProvideSunmiSaaSPresenterImplFactory(module);
  }

  public static SunmiSaaSPresenterImpl provideSunmiSaaSPresenterImpl(ActivityModule instance) {
    return Preconditions.checkNotNull(
        instance.provideSunmiSaaSPresenterImpl(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
