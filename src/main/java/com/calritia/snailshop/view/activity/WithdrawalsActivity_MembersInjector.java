/*
 * A Dagger members injector for WithdrawalsActivity: create wraps a presenter provider, and
 * injectMembers takes a presenter from it and assigns it to the package-visible mPresenter field.
 */
package com.calritia.snailshop.view.activity;

import com.calritia.snailshop.presenter.WithdrawalsPresenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WithdrawalsActivity_MembersInjector implements MembersInjector<WithdrawalsActivity> {
    private final Provider<WithdrawalsPresenterImpl> mPresenterProvider;

    public WithdrawalsActivity_MembersInjector(Provider<WithdrawalsPresenterImpl> mPresenterProvider) {

        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<WithdrawalsActivity> create(Provider<WithdrawalsPresenterImpl> mPresenterProvider) {

        return new WithdrawalsActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(WithdrawalsActivity instance) {

        // Each call asks the provider again, so the provider's scope decides whether repeated
        // injections share one presenter.
        injectMPresenter(instance, mPresenterProvider.get());
    }

    public static void injectMPresenter(WithdrawalsActivity instance, WithdrawalsPresenterImpl mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
