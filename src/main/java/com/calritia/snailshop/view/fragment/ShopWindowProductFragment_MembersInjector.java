/*
 * Injects the fragment's presenter field. Each injectMembers call takes one instance from the
 * provider and assigns it straight to mPresenter, so that field cannot be private. create builds
 * the injector, and the static injectMPresenter sets the field directly.
 */
package com.calritia.snailshop.view.fragment;

import com.calritia.snailshop.presenter.ShopWindowPresenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShopWindowProductFragment_MembersInjector implements MembersInjector<ShopWindowProductFragment> {
  private final Provider<ShopWindowPresenterImpl> mPresenterProvider;

  public ShopWindowProductFragment_MembersInjector(Provider<ShopWindowPresenterImpl> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ShopWindowProductFragment> create(
      Provider<ShopWindowPresenterImpl> mPresenterProvider) {
    return new ShopWindowProductFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ShopWindowProductFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(ShopWindowProductFragment instance,
      ShopWindowPresenterImpl mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
