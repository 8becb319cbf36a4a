/*
 * Sets BankCardManageActivity's mPresenter from a Provider. injectMembers asks the provider for
 * one instance on each call and writes it through injectMPresenter, which can also be called
 * directly. It assigns the field directly, so it must stay in the activity's package and the field
 * must not be private.
 */
package com.calritia.snailshop.view.activity;

import com.calritia.snailshop.presenter.BankCardPresenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BankCardManageActivity_MembersInjector
        implements MembersInjector<BankCardManageActivity> {
    private final Provider<BankCardPresenterImpl> mPresenterProvider;

    public BankCardManageActivity_MembersInjector(
            Provider<BankCardPresenterImpl> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<BankCardManageActivity> create(
            Provider<BankCardPresenterImpl> mPresenterProvider) {
        return new BankCardManageActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(BankCardManageActivity instance) {
        injectMPresenter(instance, mPresenterProvider.get());
    }

    public static void injectMPresenter(
            BankCardManageActivity instance, BankCardPresenterImpl mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
