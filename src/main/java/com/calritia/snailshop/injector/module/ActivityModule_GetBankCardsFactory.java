/*
 * Wraps ActivityModule.getBankCards() as a Factory of BankCardPresenterImpl; it keeps the module
 * given to create() or to the constructor and passes it to the static helper on each get().
 */
package com.calritia.snailshop.injector.module;

import com.calritia.snailshop.presenter.BankCardPresenterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_GetBankCardsFactory implements Factory<BankCardPresenterImpl> {
    private final ActivityModule module;

    public ActivityModule_GetBankCardsFactory(ActivityModule module) {
        this.module = module;
    }

    @Override
    public BankCardPresenterImpl get() {
        return getBankCards(module);
    }

    public static ActivityModule_GetBankCardsFactory create(ActivityModule module) {
        return new ActivityModule_GetBankCardsFactory(module);
    }

    /**
     * Runs the module's result through Preconditions.checkNotNull, so a null throws rather than
     * reaching the injection site.
     */
    public static BankCardPresenterImpl getBankCards(ActivityModule instance) {
        return Preconditions.checkNotNull(instance.getBankCards(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
