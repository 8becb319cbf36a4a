/*
 * Assigns BeautyDiyActivity's presenter field from a Provider. create wraps the provider, and each
 * injectMembers call requests one instance from it and writes it straight into mPresenter.
 */
package com.calritia.snailshop.view.activity;

import com.calritia.snailshop.presenter.BeautyDiyPresenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BeautyDiyActivity_MembersInjector implements MembersInjector<BeautyDiyActivity> {
  private final Provider<BeautyDiyPresenterImpl> mPresenterProvider;

  public BeautyDiyActivity_MembersInjector(Provider<BeautyDiyPresenterImpl> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BeautyDiyActivity> create(
      Provider<BeautyDiyPresenterImpl> mPresenterProvider) {
    return new BeautyDiyActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BeautyDiyActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(BeautyDiyActivity instance,
      BeautyDiyPresenterImpl mPresenter) {
    // Direct field assignment works because mPresenter is package-private and this class shares
    // the package.
    instance.mPresenter = mPresenter;
  }
}
