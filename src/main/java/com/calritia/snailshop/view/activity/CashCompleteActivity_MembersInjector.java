/*
 * Sets a CashCompleteActivity's mPresenter field from a Provider of CashCompletePresenterImpl. The
 * instance method pulls one value from the provider, and the static setter performs the plain
 * field assignment.
 */
package com.calritia.snailshop.view.activity;

import com.calritia.snailshop.presenter.CashCompletePresenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CashCompleteActivity_MembersInjector implements MembersInjector<CashCompleteActivity> {
  private final Provider<CashCompletePresenterImpl> mPresenterProvider;

  public CashCompleteActivity_MembersInjector(
      Provider<CashCompletePresenterImpl> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory that just wraps the given provider; it adds no caching of its own.
   */
  public static MembersInjector<CashCompleteActivity> create(
      Provider<CashCompletePresenterImpl> mPresenterProvider) {
    return new CashCompleteActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CashCompleteActivity instance) {
    // Calls the provider once per injection, so the result depends on how that provider was built.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Assigns the field directly, so the field must be visible from this package and is overwritten
   * on every call.
   */
  public static void injectMPresenter(CashCompleteActivity instance,
      CashCompletePresenterImpl mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
