/*
 * Puts a CashSuccessPresenterImpl into the activity's mPresenter field. injectMembers asks the
 * provider for a value on every call and passes it to injectMPresenter, which writes the field
 * directly, so that field cannot be private.
 */
package com.calritia.snailshop.view.activity;

import com.calritia.snailshop.presenter.CashSuccessPresenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CashSuccessActivity_MembersInjector implements MembersInjector<CashSuccessActivity> {
  private final Provider<CashSuccessPresenterImpl> mPresenterProvider;

  public CashSuccessActivity_MembersInjector(Provider<CashSuccessPresenterImpl> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CashSuccessActivity> create(
      Provider<CashSuccessPresenterImpl> mPresenterProvider) {
    return new CashSuccessActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CashSuccessActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(CashSuccessActivity instance,
      CashSuccessPresenterImpl mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
