/*
 * Supplies CapitalAccountActivity with its presenter for Dagger. injectMembers takes a fresh value
 * from the stored provider on each call and writes it straight into the activity's package-visible
 * mPresenter field through the static injectMPresenter helper.
 */
package com.calritia.snailshop.view.activity;

import com.calritia.snailshop.presenter.CapitalAccountPresenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CapitalAccountActivity_MembersInjector implements MembersInjector<CapitalAccountActivity> {
  private final Provider<CapitalAccountPresenterImpl> mPresenterProvider;

  public CapitalAccountActivity_MembersInjector(
      Provider<CapitalAccountPresenterImpl> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CapitalAccountActivity> create(
      Provider<CapitalAccountPresenterImpl> mPresenterProvider) {
    return new CapitalAccountActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CapitalAccountActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(
      CapitalAccountActivity instance, CapitalAccountPresenterImpl mPresenter) {
    // Plain field assignment, so the field must stay non-private and keep its name for this class
    // to compile.
    instance.mPresenter = mPresenter;
  }
}
