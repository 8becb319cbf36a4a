/*
 * Sets a CashActivity's mPresenter field from a Provider of CashPresenterImpl. injectMembers
 * fetches one value per call and hands it to the static setter, which can also be called directly
 * with a chosen presenter.
 */
package com.calritia.snailshop.view.activity;

import com.calritia.snailshop.presenter.CashPresenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CashActivity_MembersInjector implements MembersInjector<CashActivity> {
  private final Provider<CashPresenterImpl> mPresenterProvider;

  public CashActivity_MembersInjector(Provider<CashPresenterImpl> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CashActivity> create(
      Provider<CashPresenterImpl> mPresenterProvider) {
    return new CashActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CashActivity instance) {
    // Each call asks the provider again; whether that returns a new or a shared presenter depends
    // on how the provider was built.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(CashActivity instance, CashPresenterImpl mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
