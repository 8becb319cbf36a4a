/*
 * Puts a presenter into CashOrderActivity's mPresenter field. injectMembers asks the provider for
 * a presenter and passes it to the static injectMPresenter. That method can also be called
 * directly with a presenter that is already built.
 */
package com.calritia.snailshop.view.activity;

import com.calritia.snailshop.presenter.CashOrderPresenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CashOrderActivity_MembersInjector implements MembersInjector<CashOrderActivity> {
    private final Provider<CashOrderPresenterImpl> mPresenterProvider;

    public CashOrderActivity_MembersInjector(Provider<CashOrderPresenterImpl> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<CashOrderActivity> create(Provider<CashOrderPresenterImpl> mPresenterProvider) {
        return new CashOrderActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(CashOrderActivity instance) {
        // Calls get() on every injection. Whether this gives a new presenter each time depends on
        // how the provider is scoped.
        injectMPresenter(instance, mPresenterProvider.get());
    }

    public static void injectMPresenter(CashOrderActivity instance, CashOrderPresenterImpl mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
