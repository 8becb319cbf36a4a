/*
 * Dagger members injector for the fragment. It holds a provider of the presenter, and
 * injectMembers takes one from it and assigns it to the package-visible mPresenter field; the
 * static injectMPresenter performs the same assignment for any given instance.
 */
package com.calritia.snailshop.view.fragment;

import com.calritia.snailshop.presenter.SunmiSaaSPresenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SunmiSaaSFragment_MembersInjector implements MembersInjector<SunmiSaaSFragment> {
  private final Provider<SunmiSaaSPresenterImpl> mPresenterProvider;

  public SunmiSaaSFragment_MembersInjector(Provider<SunmiSaaSPresenterImpl> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SunmiSaaSFragment> create(
      Provider<SunmiSaaSPresenterImpl> mPresenterProvider) {
    return new SunmiSaaSFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SunmiSaaSFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(
      SunmiSaaSFragment instance, SunmiSaaSPresenterImpl mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
