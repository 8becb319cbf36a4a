/*
 * Sets the mPresenter field of a PosterDiyActivity from a provider for a Dagger component. create
 * and the constructor only store the provider, and each injectMembers call asks the provider for a
 * presenter.
 */
package com.calritia.snailshop.view.activity;

import com.calritia.snailshop.presenter.PosterDiyPresenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PosterDiyActivity_MembersInjector implements MembersInjector<PosterDiyActivity> {
    private final Provider<PosterDiyPresenterImpl> mPresenterProvider;

    public PosterDiyActivity_MembersInjector(Provider<PosterDiyPresenterImpl> presenterProvider) {
        this.mPresenterProvider = presenterProvider;
    }

    public static MembersInjector<PosterDiyActivity> create(Provider<PosterDiyPresenterImpl> presenterProvider) {
        return new PosterDiyActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(PosterDiyActivity instance) {
        injectMPresenter(instance, this.mPresenterProvider.get());
    }

    /**
     * Writes the field directly, so mPresenter must be visible from this package.
     */
    public static void injectMPresenter(PosterDiyActivity instance, PosterDiyPresenterImpl mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
