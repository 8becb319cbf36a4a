/*
 * Supplies CapitalAccountPresenterImpl by calling the module's providerCapitalAccount each time,
 * and get() and the static method share that path. A null return becomes a NullPointerException
 * from Preconditions.checkNotNull, which carries the @Provides message.
 */
package com.calritia.snailshop.injector.module;

import com.calritia.snailshop.presenter.CapitalAccountPresenterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProviderCapitalAccountFactory implements Factory<CapitalAccountPresenterImpl> {
  private final ActivityModule module;

  public ActivityModule_ProviderCapitalAccountFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public CapitalAccountPresenterImpl get() {
    // Nothing is stored, so every get() delegates to the module anew.
    return providerCapitalAccount(module);
  }

  public static ActivityModule_ProviderCapitalAccountFactory create(ActivityModule module) {
    return new ActivityModule_ProviderCapitalAccountFactory(module);
  }

  public static CapitalAccountPresenterImpl providerCapitalAccount(ActivityModule instance) {
    return Preconditions.checkNotNull(
        instance.providerCapitalAccount(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
