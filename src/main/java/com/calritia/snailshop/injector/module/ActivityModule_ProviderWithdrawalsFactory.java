/*
 * Supplies WithdrawalsPresenterImpl by calling the held ActivityModule's providerWithdrawals on
 * each request, through either get() or the static method. Preconditions.checkNotNull turns a null
 * return into a NullPointerException with the @Provides message.
 */
package com.calritia.snailshop.injector.module;

import com.calritia.snailshop.presenter.WithdrawalsPresenterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProviderWithdrawalsFactory implements Factory<WithdrawalsPresenterImpl> {
  private final ActivityModule module;

  public ActivityModule_ProviderWithdrawalsFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public WithdrawalsPresenterImpl get() {
    // With no caching, each get() asks the module again.
    return providerWithdrawals(module);
  }

  public static ActivityModule_ProviderWithdrawalsFactory create(ActivityModule module) {
    return new ActivityModule_ProviderWithdrawalsFactory(module);
  }

  public static WithdrawalsPresenterImpl providerWithdrawals(ActivityModule instance) {
    return Preconditions.checkNotNull(
        instance.providerWithdrawals(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
