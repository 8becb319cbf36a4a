/*
 * Supplies the activity's presenter: injectMembers takes one instance from the provider on each
 * call and writes it into the package-visible mPresenter field.
 */
package com.calritia.snailshop.view.activity;

import com.calritia.snailshop.presenter.InventoryEditPresenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InventoryEditActivity_MembersInjector implements MembersInjector<InventoryEditActivity> {
  private final Provider<InventoryEditPresenterImpl> mPresenterProvider;

  public InventoryEditActivity_MembersInjector(
      Provider<InventoryEditPresenterImpl> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<InventoryEditActivity> create(
      Provider<InventoryEditPresenterImpl> mPresenterProvider) {
    return new InventoryEditActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(InventoryEditActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Static, so a component can set the field directly without building an injector; the value is
   * assigned as given.
   */
  public static void injectMPresenter(
      InventoryEditActivity instance, InventoryEditPresenterImpl mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
