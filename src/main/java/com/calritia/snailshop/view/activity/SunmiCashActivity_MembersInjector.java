/*
 * Fills SunmiCashActivity's mPresenter field from a Provider of SunmiCashPresenterImpl. create
 * builds the injector, and each injectMembers call takes one presenter from the provider and
 * assigns it.
 */
package com.calritia.snailshop.view.activity;

import com.calritia.snailshop.presenter.SunmiCashPresenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SunmiCashActivity_MembersInjector implements MembersInjector<SunmiCashActivity> {
  private final Provider<SunmiCashPresenterImpl> mPresenterProvider;

  public SunmiCashActivity_MembersInjector(Provider<SunmiCashPresenterImpl> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SunmiCashActivity> create(
      Provider<SunmiCashPresenterImpl> mPresenterProvider) {
    return new SunmiCashActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SunmiCashActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Static, so a presenter can be assigned directly without a Provider; it writes the field as
   * given.
   */
  public static void injectMPresenter(SunmiCashActivity instance,
      SunmiCashPresenterImpl mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
