/*
 * Adapts ActivityModule.providePosterDiyPresenterImpl() to Dagger's Factory interface, so each
 * get() gives a new PosterDiyPresenterImpl from the module held since construction.
 */
package com.calritia.snailshop.injector.module;

import com.calritia.snailshop.presenter.PosterDiyPresenterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvidePosterDiyPresenterImplFactory implements Factory<PosterDiyPresenterImpl> {
    /**
     * Shared by every get(), so all presenters from this factory receive the same module's
     * Context.
     */
    private final ActivityModule module;

    public ActivityModule_ProvidePosterDiyPresenterImplFactory(ActivityModule module) {
        this.module = module;
    }

    @Override
    public PosterDiyPresenterImpl get() {
        return providePosterDiyPresenterImpl(module);
    }

    public static ActivityModule_ProvidePosterDiyPresenterImplFactory create(ActivityModule module) {
        return new ActivityModule_ProvidePosterDiyPresenterImplFactory(module);
    }

    /**
     * Throws NullPointerException with the stock message if the module returns null.
     */
    public static PosterDiyPresenterImpl providePosterDiyPresenterImpl(ActivityModule instance) {
        return Preconditions.checkNotNull(instance.providePosterDiyPresenterImpl(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
