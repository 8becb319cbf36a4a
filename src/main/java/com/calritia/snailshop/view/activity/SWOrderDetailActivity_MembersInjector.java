/*
 * Injects a presenter into SWOrderDetailActivity: the injector holds a Provider, and each
 * injectMembers call takes one instance from it and assigns it to the activity's mPresenter field.
 * The static injectMPresenter lets a caller set a presenter it already has, without going through
 * the Provider.
 */
package com.calritia.snailshop.view.activity;

import com.calritia.snailshop.presenter.SWOrderDetailPresenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SWOrderDetailActivity_MembersInjector implements
        MembersInjector<SWOrderDetailActivity> {
  private final Provider<SWOrderDetailPresenterImpl> mPresenterProvider;

  public SWOrderDetailActivity_MembersInjector(
      Provider<SWOrderDetailPresenterImpl> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SWOrderDetailActivity> create(
      Provider<SWOrderDetailPresenterImpl> mPresenterProvider) {
    return new SWOrderDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SWOrderDetailActivity instance) {
    // Each call asks the Provider for a value, so whether instances are shared depends on how the
    // Provider is scoped.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(SWOrderDetailActivity instance,
      SWOrderDetailPresenterImpl mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
