/*
 * Dagger members injector for InventoryCompleteActivity. It holds a provider for the presenter,
 * and injectMembers writes the provider's current value into the activity's package-visible
 * mPresenter field.
 */
package com.calritia.snailshop.view.activity;

import com.calritia.snailshop.presenter.InventoryCompletePresenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InventoryCompleteActivity_MembersInjector implements MembersInjector<InventoryCompleteActivity> {
  private final Provider<InventoryCompletePresenterImpl> mPresenterProvider;

  public InventoryCompleteActivity_MembersInjector(
      Provider<InventoryCompletePresenterImpl> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<InventoryCompleteActivity> create(
      Provider<InventoryCompletePresenterImpl> mPresenterProvider) {
    return new InventoryCompleteActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(InventoryCompleteActivity instance) {
    // The provider is asked on every injection, so whether instances are shared is decided by the
    // provider.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Static, so a presenter can be set without a provider; this needs mPresenter to stay
   * non-private.
   */
  public static void injectMPresenter(
      InventoryCompleteActivity instance, InventoryCompletePresenterImpl mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
