/*
 * Fills InventoryListActivity's presenter field from a Dagger Provider; injectMembers takes a
 * presenter from the provider and assigns it through the static injectMPresenter, which needs the
 * field to be non-private.
 */
package com.calritia.snailshop.view.activity;

import com.calritia.snailshop.presenter.InventoryListPresenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InventoryListActivity_MembersInjector
        implements MembersInjector<InventoryListActivity> {
    private final Provider<InventoryListPresenterImpl> mPresenterProvider;

    public InventoryListActivity_MembersInjector(
            Provider<InventoryListPresenterImpl> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<InventoryListActivity> create(
            Provider<InventoryListPresenterImpl> mPresenterProvider) {
        return new InventoryListActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(InventoryListActivity instance) {
        // get() runs once per injection; whether it returns a shared presenter depends on the
        // provider's scope.
        injectMPresenter(instance, mPresenterProvider.get());
    }

    public static void injectMPresenter(
            InventoryListActivity instance, InventoryListPresenterImpl mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
