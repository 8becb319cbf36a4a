/*
 * Injects SWOrderManagerActivity's presenter field: injectMembers takes a presenter from the
 * provider and assigns it straight to the package-visible field through injectMPresenter.
 */
package com.calritia.snailshop.view.activity;

import com.calritia.snailshop.presenter.SWOrderManagerPresenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SWOrderManagerActivity_MembersInjector implements MembersInjector<SWOrderManagerActivity> {
  private final Provider<SWOrderManagerPresenterImpl> mPresenterProvider;

  public SWOrderManagerActivity_MembersInjector(
      Provider<SWOrderManagerPresenterImpl> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SWOrderManagerActivity> create(
      Provider<SWOrderManagerPresenterImpl> mPresenterProvider) {
    return new SWOrderManagerActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SWOrderManagerActivity instance) {
    // Calls get() on each injection; whether that returns a shared instance depends on the
    // provider's scope.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(SWOrderManagerActivity instance,
      SWOrderManagerPresenterImpl mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
