/*
 * Supplies the activity's presenter field from a Provider. injectMembers asks the provider for an
 * instance on each call and assigns it straight into the package-visible mPresenter, replacing any
 * earlier one. The static injectMPresenter performs the same assignment with a presenter obtained
 * elsewhere, and create is a factory for the injector.
 */
package com.calritia.snailshop.view.activity;

import com.calritia.snailshop.presenter.InventoryEditCompletePresenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InventoryEditCompleteActivity_MembersInjector implements MembersInjector<InventoryEditCompleteActivity> {
  private final Provider<InventoryEditCompletePresenterImpl> mPresenterProvider;

  public InventoryEditCompleteActivity_MembersInjector(Provider<InventoryEditCompletePresenterImpl> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<InventoryEditCompleteActivity> create(Provider<InventoryEditCompletePresenterImpl> mPresenterProvider) {
    return new InventoryEditCompleteActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(InventoryEditCompleteActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(InventoryEditCompleteActivity instance,
      InventoryEditCompletePresenterImpl mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
