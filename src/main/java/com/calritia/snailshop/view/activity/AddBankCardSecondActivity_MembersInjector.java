/*
 * Sets AddBankCardSecondActivity.mPresenter from a Provider. injectMembers asks the provider for a
 * presenter on each call and hands it to injectMPresenter. injectMPresenter assigns the field
 * directly, so the field must not be private, and it can also take a presenter obtained elsewhere.
 */
package com.calritia.snailshop.view.activity;

import com.calritia.snailshop.presenter.AddBankCardSecondPresenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddBankCardSecondActivity_MembersInjector implements MembersInjector<AddBankCardSecondActivity> {
  private final Provider<AddBankCardSecondPresenterImpl> mPresenterProvider;

  public AddBankCardSecondActivity_MembersInjector(Provider<AddBankCardSecondPresenterImpl> mPresenterProvider) {  
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AddBankCardSecondActivity> create(Provider<AddBankCardSecondPresenterImpl> mPresenterProvider) {
    return new AddBankCardSecondActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AddBankCardSecondActivity instance) {  
    // Each call takes a value from the provider; whether that is a new instance depends on the
    // provider's scope.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(AddBankCardSecondActivity instance, AddBankCardSecondPresenterImpl mPresenter) {  
    instance.mPresenter = mPresenter;
  }
}
