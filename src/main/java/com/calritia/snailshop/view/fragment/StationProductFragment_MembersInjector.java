/*
 * Supplies the fragment's presenter: injectMembers takes a value from the stored Provider on every
 * call and passes it to injectMPresenter, which assigns the package-visible mPresenter field.
 */
package com.calritia.snailshop.view.fragment;

import com.calritia.snailshop.presenter.ShopWindowPresenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StationProductFragment_MembersInjector implements MembersInjector<StationProductFragment> {
  private final Provider<ShopWindowPresenterImpl> mPresenterProvider;

  public StationProductFragment_MembersInjector(Provider<ShopWindowPresenterImpl> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<StationProductFragment> create(
      Provider<ShopWindowPresenterImpl> mPresenterProvider) {
    return new StationProductFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(StationProductFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Static, so a caller already holding a presenter can set the field without a Provider.
   */
  public static void injectMPresenter(StationProductFragment instance,
      ShopWindowPresenterImpl mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
