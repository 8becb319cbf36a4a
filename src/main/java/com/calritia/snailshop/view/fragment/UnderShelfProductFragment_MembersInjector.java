/*
 * Fills the fragment's package-visible mPresenter field with an instance taken from a Provider,
 * either through injectMembers or through the static injectMPresenter. The component used in
 * initInject relies on it, so the field is set before attachView is called.
 */
package com.calritia.snailshop.view.fragment;

import com.calritia.snailshop.presenter.ShopWindowPresenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UnderShelfProductFragment_MembersInjector implements MembersInjector<UnderShelfProductFragment> {
    private final Provider<ShopWindowPresenterImpl> mPresenterProvider;

    public UnderShelfProductFragment_MembersInjector(Provider<ShopWindowPresenterImpl> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<UnderShelfProductFragment> create(
            Provider<ShopWindowPresenterImpl> mPresenterProvider) {
        return new UnderShelfProductFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(UnderShelfProductFragment instance) {
        // Each call takes a fresh get() from the provider; whether that returns a shared instance
        // depends on the provider's scope.
        injectMPresenter(instance, mPresenterProvider.get());
    }

    public static void injectMPresenter(UnderShelfProductFragment instance,
                                        ShopWindowPresenterImpl mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
