/*
 * Dagger module that builds presenter objects, each constructed around the one Context the module
 * holds. A module instance must exist before any of its presenters can be built, and the factory
 * classes in this package call its provider methods directly. No provider carries a scope
 * annotation, so Dagger runs the provider again for every injection request and each injected
 * presenter is a distinct object.
 */
package com.calritia.snailshop.injector.module;

import android.app.Application;
import android.content.Context;

import com.calritia.snailshop.presenter.AddBankCardSecondPresenterImpl;
import com.calritia.snailshop.presenter.BankCardPresenterImpl;
import com.calritia.snailshop.presenter.BeautyDiyPresenterImpl;
import com.calritia.snailshop.presenter.CapitalAccountPresenterImpl;
import com.calritia.snailshop.presenter.CashCompletePresenterImpl;
import com.calritia.snailshop.presenter.CashOrderPresenterImpl;
import com.calritia.snailshop.presenter.CashPresenterImpl;
import com.calritia.snailshop.presenter.CashSuccessPresenterImpl;
import com.calritia.snailshop.presenter.InventoryChoseProductPresenterImpl;
import com.calritia.snailshop.presenter.InventoryCompletePresenterImpl;
import com.calritia.snailshop.presenter.InventoryEditCompletePresenterImpl;
import com.calritia.snailshop.presenter.InventoryEditPresenterImpl;
import com.calritia.snailshop.presenter.InventoryListPresenterImpl;
import com.calritia.snailshop.presenter.PosterDiyPresenterImpl;
import com.calritia.snailshop.presenter.SWOrderDetailPresenterImpl;
import com.calritia.snailshop.presenter.SWOrderManagerPresenterImpl;
import com.calritia.snailshop.presenter.SWProductDiyPresenterImpl;
import com.calritia.snailshop.presenter.ShopWindowPresenterImpl;
import com.calritia.snailshop.presenter.SunmiCashPresenterImpl;
import com.calritia.snailshop.presenter.SunmiSaaSPresenterImpl;
import com.calritia.snailshop.presenter.WithdrawalsPresenterImpl;

import dagger.Provides;

@dagger.Module
public class ActivityModule {
    /**
     * Passed into the constructor of every presenter built below; set by both constructors and not
     * reassigned afterwards.
     */
    private Context mContext;
    /**
     * Assigned only by the two-argument constructor, so it stays null when the module is created
     * with just a Context.
     */
    private Application mApplication;

    /**
     * Enough for every provider here, since each one reads only mContext.
     */
    public ActivityModule(Context context) {
        this.mContext = context;
    }

    public ActivityModule(Context context, Application application) {
        this.mContext = context;
        this.mApplication = application;
    }

    /**
     * Must not return null: the matching factory passes the result through
     * Preconditions.checkNotNull, which throws a NullPointerException with a fixed message instead
     * of injecting null.
     */
    @Provides
    CapitalAccountPresenterImpl providerCapitalAccount() {
        return new CapitalAccountPresenterImpl(mContext);
    }

    @Provides
    WithdrawalsPresenterImpl providerWithdrawals() {
        return new WithdrawalsPresenterImpl(mContext);
    }

    /**
     * Dagger names the matching factory after the method, which is why this pairs with
     * ActivityModule_GetBankCardsFactory; renaming the method renames that class and breaks
     * references to it.
     */
    @Provides
    BankCardPresenterImpl getBankCards() {
        return new BankCardPresenterImpl(mContext);
    }

    /**
     * Kept package-private because ActivityModule_AddBankCardSecondPresenterFactory, in this
     * package, calls it as instance.addBankCardSecondPresenter(); making it private would break
     * that call.
     */
    @Provides
    AddBankCardSecondPresenterImpl addBankCardSecondPresenter() {
        return new AddBankCardSecondPresenterImpl(mContext);
    }

    @Provides
    InventoryListPresenterImpl provideInventoryList() {
        return new InventoryListPresenterImpl(mContext);
    }

    @Provides
    InventoryChoseProductPresenterImpl provideInventoryChoseProduct() {
        return new InventoryChoseProductPresenterImpl(mContext);
    }

    @Provides
    InventoryCompletePresenterImpl provideInventoryCompletePresenterImpl() {
        return new InventoryCompletePresenterImpl(mContext);
    }

    @Provides
    InventoryEditPresenterImpl provideInventoryEditPresenterImpl() {
        return new InventoryEditPresenterImpl(mContext);
    }

    @Provides
    InventoryEditCompletePresenterImpl provideInventoryEditCompletePresenterImpl() {
        return new InventoryEditCompletePresenterImpl(mContext);
    }

    @Provides
    ShopWindowPresenterImpl provideShopWindowPresenterImpl() {
        return new ShopWindowPresenterImpl(mContext);
    }

    @Provides
    SWOrderManagerPresenterImpl provideSWOrderManagerPresenterImpl() {
        return new SWOrderManagerPresenterImpl(mContext);
    }

    @Provides
    SWOrderDetailPresenterImpl provideSWOrderDetailPresenterImpl() {
        return new SWOrderDetailPresenterImpl(mContext);
    }

    @Provides
    PosterDiyPresenterImpl providePosterDiyPresenterImpl() {
        return new PosterDiyPresenterImpl(mContext);
    }

    @Provides
    BeautyDiyPresenterImpl provideBeautyDiyPresenterImpl() {
        return new BeautyDiyPresenterImpl(mContext);
    }

    @Provides
    CashPresenterImpl provideCashPresenterImpl() {
        return new CashPresenterImpl(mContext);
    }

    @Provides
    CashOrderPresenterImpl provideCashOrderPresenterImpl() {
        return new CashOrderPresenterImpl(mContext);
    }

    @Provides
    CashCompletePresenterImpl provideCashCompletePresenterImpl() {
        return new CashCompletePresenterImpl(mContext);
    }

    @Provides
    CashSuccessPresenterImpl provideCashSuccessPresenterImpl() {
        return new CashSuccessPresenterImpl(mContext);
    }

    @Provides
    SWProductDiyPresenterImpl provideSWProductDiyPresenterImpl() {
        return new SWProductDiyPresenterImpl(mContext);
    }

    @Provides
    SunmiSaaSPresenterImpl provideSunmiSaaSPresenterImpl() {
        return new SunmiSaaSPresenterImpl(mContext);
    }

    @Provides
    SunmiCashPresenterImpl provideSunmiCashPresenterImpl() {
        return new SunmiCashPresenterImpl(mContext);
    }
}
