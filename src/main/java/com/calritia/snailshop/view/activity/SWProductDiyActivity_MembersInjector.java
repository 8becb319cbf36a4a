/*
 * Sets the activity's presenter field from a Provider. create wraps the provider, and each
 * injectMembers call takes a fresh value from it and assigns it through injectMPresenter.
 */
package com.calritia.snailshop.view.activity;

import com.calritia.snailshop.presenter.SWProductDiyPresenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SWProductDiyActivity_MembersInjector implements MembersInjector<SWProductDiyActivity> {
  private final Provider<SWProductDiyPresenterImpl> mPresenterProvider;

  public SWProductDiyActivity_MembersInjector(
      Provider<SWProductDiyPresenterImpl> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SWProductDiyActivity> create(
      Provider<SWProductDiyPresenterImpl> mPresenterProvider) {
    return new SWProductDiyActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SWProductDiyActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(SWProductDiyActivity instance,
      SWProductDiyPresenterImpl mPresenter) {
    // The field is assigned directly, so mPresenter must not be private. The activity attaches
    // itself to the presenter only after injection.
    instance.mPresenter = mPresenter;
  }
}
