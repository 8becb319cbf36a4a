/*
 * Supplies BeautyDiyPresenterImpl objects on request by calling provideBeautyDiyPresenterImpl() on
 * the ActivityModule it was created with.
 */
package com.calritia.snailshop.injector.module;

import com.calritia.snailshop.presenter.BeautyDiyPresenterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideBeautyDiyPresenterImplFactory implements Factory<BeautyDiyPresenterImpl> {
    /**
     * Fixed at construction and reused by every get(), so each presenter from this factory
     * receives that module's Context.
     */
    private final ActivityModule module;

    public ActivityModule_ProvideBeautyDiyPresenterImplFactory(ActivityModule module) {
        this.module = module;
    }

    @Override
    public BeautyDiyPresenterImpl get() {
        return provideBeautyDiyPresenterImpl(module);
    }

    public static ActivityModule_ProvideBeautyDiyPresenterImplFactory create(ActivityModule module) {
        return new ActivityModule_ProvideBeautyDiyPresenterImplFactory(module);
    }

    /**
     * Throws NullPointerException with the stock message if the module returns null.
     */
    public static BeautyDiyPresenterImpl provideBeautyDiyPresenterImpl(ActivityModule instance) {
        return Preconditions.checkNotNull(instance.provideBeautyDiyPresenterImpl(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
