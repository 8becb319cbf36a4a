/*
 * Implements ActivityComponent by assigning each screen's presenter field. Every public inject
 * overload either does nothing or delegates to a private helper. That helper asks a static
 * ActivityModule factory method for a presenter and stores it through the screen's
 * MembersInjector. A single ActivityModule, supplied through the nested Builder and kept for the
 * component's lifetime, is the only state, and every provider call goes to it. Nothing is cached,
 * so injecting two screens, or the same screen twice, asks the module again each time. Build the
 * component with builder().activityModule(module).build() before calling any inject method.
 */
package com.calritia.snailshop.injector.component;

import com.calritia.snailshop.injector.module.ActivityModule;
import com.calritia.snailshop.injector.module.ActivityModule_AddBankCardSecondPresenterFactory;
import com.calritia.snailshop.injector.module.ActivityModule_GetBankCardsFactory;
import com.calritia.snailshop.injector.module.ActivityModule_ProvideBeautyDiyPresenterImplFactory;
import com.calritia.snailshop.injector.module.ActivityModule_ProvideCashCompletePresenterImplFactory;
import com.calritia.snailshop.injector.module.ActivityModule_ProvideCashOrderPresenterImplFactory;
import com.calritia.snailshop.injector.module.ActivityModule_ProvideCashPresenterImplFactory;
import com.calritia.snailshop.injector.module.ActivityModule_ProvideCashSuccessPresenterImplFactory;
import com.calritia.snailshop.injector.module.ActivityModule_ProvideInventoryCompletePresenterImplFactory;
import com.calritia.snailshop.injector.module.ActivityModule_ProvideInventoryEditCompletePresenterImplFactory;
import com.calritia.snailshop.injector.module.ActivityModule_ProvideInventoryEditPresenterImplFactory;
import com.calritia.snailshop.injector.module.ActivityModule_ProvideInventoryListFactory;
import com.calritia.snailshop.injector.module.ActivityModule_ProvidePosterDiyPresenterImplFactory;
import com.calritia.snailshop.injector.module.ActivityModule_ProvideSWOrderDetailPresenterImplFactory;
import com.calritia.snailshop.injector.module.ActivityModule_ProvideSWOrderManagerPresenterImplFactory;
import com.calritia.snailshop.injector.module.ActivityModule_ProvideSWProductDiyPresenterImplFactory;
import com.calritia.snailshop.injector.module.ActivityModule_ProvideShopWindowPresenterImplFactory;
import com.calritia.snailshop.injector.module.ActivityModule_ProvideSunmiCashPresenterImplFactory;
import com.calritia.snailshop.injector.module.ActivityModule_ProvideSunmiSaaSPresenterImplFactory;
import com.calritia.snailshop.injector.module.ActivityModule_ProviderCapitalAccountFactory;
import com.calritia.snailshop.injector.module.ActivityModule_ProviderWithdrawalsFactory;
import com.calritia.snailshop.view.activity.AddBankCardSecondActivity;
import com.calritia.snailshop.view.activity.AddBankCardSecondActivity_MembersInjector;
import com.calritia.snailshop.view.activity.AppHomeActivity;
import com.calritia.snailshop.view.activity.BankCardManageActivity;
import com.calritia.snailshop.view.activity.BankCardManageActivity_MembersInjector;
import com.calritia.snailshop.view.activity.BeautyDiyActivity;
import com.calritia.snailshop.view.activity.BeautyDiyActivity_MembersInjector;
import com.calritia.snailshop.view.activity.CapitalAccountActivity;
import com.calritia.snailshop.view.activity.CapitalAccountActivity_MembersInjector;
import com.calritia.snailshop.view.activity.CashActivity;
import com.calritia.snailshop.view.activity.CashActivity_MembersInjector;
import com.calritia.snailshop.view.activity.CashCompleteActivity;
import com.calritia.snailshop.view.activity.CashCompleteActivity_MembersInjector;
import com.calritia.snailshop.view.activity.CashOrderActivity;
import com.calritia.snailshop.view.activity.CashOrderActivity_MembersInjector;
import com.calritia.snailshop.view.activity.CashScanPayActivity;
import com.calritia.snailshop.view.activity.CashSuccessActivity;
import com.calritia.snailshop.view.activity.CashSuccessActivity_MembersInjector;
import com.calritia.snailshop.view.activity.InventoryChoseProductActivity;
import com.calritia.snailshop.view.activity.InventoryCompleteActivity;
import com.calritia.snailshop.view.activity.InventoryCompleteActivity_MembersInjector;
import com.calritia.snailshop.view.activity.InventoryEditActivity;
import com.calritia.snailshop.view.activity.InventoryEditActivity_MembersInjector;
import com.calritia.snailshop.view.activity.InventoryEditCompleteActivity;
import com.calritia.snailshop.view.activity.InventoryEditCompleteActivity_MembersInjector;
import com.calritia.snailshop.view.activity.InventoryListActivity;
import com.calritia.snailshop.view.activity.InventoryListActivity_MembersInjector;
import com.calritia.snailshop.view.activity.MsgRecordActivity;
import com.calritia.snailshop.view.activity.PosterDiyActivity;
import com.calritia.snailshop.view.activity.PosterDiyActivity_MembersInjector;
import com.calritia.snailshop.view.activity.SWOrderDetailActivity;
import com.calritia.snailshop.view.activity.SWOrderDetailActivity_MembersInjector;
import com.calritia.snailshop.view.activity.SWOrderManagerActivity;
import com.calritia.snailshop.view.activity.SWOrderManagerActivity_MembersInjector;
import com.calritia.snailshop.view.activity.SWProductDiyActivity;
import com.calritia.snailshop.view.activity.SWProductDiyActivity_MembersInjector;
import com.calritia.snailshop.view.activity.ShopWindowActivity;
import com.calritia.snailshop.view.activity.SunmiCashActivity;
import com.calritia.snailshop.view.activity.SunmiCashActivity_MembersInjector;
import com.calritia.snailshop.view.activity.WithdrawalsActivity;
import com.calritia.snailshop.view.activity.WithdrawalsActivity_MembersInjector;
import com.calritia.snailshop.view.fragment.ShopWindowProductFragment;
import com.calritia.snailshop.view.fragment.ShopWindowProductFragment_MembersInjector;
import com.calritia.snailshop.view.fragment.StationProductFragment;
import com.calritia.snailshop.view.fragment.StationProductFragment_MembersInjector;
import com.calritia.snailshop.view.fragment.SunmiSaaSFragment;
import com.calritia.snailshop.view.fragment.SunmiSaaSFragment_MembersInjector;
import com.calritia.snailshop.view.fragment.UnderShelfProductFragment;
import com.calritia.snailshop.view.fragment.UnderShelfProductFragment_MembersInjector;

import dagger.internal.Preconditions;

/**
 * The class is final and its constructor is private, so builder() is the only way to get an
 * instance. Callers hold the ActivityComponent type that build() returns.
 */
public final class DaggerActivityComponent implements ActivityComponent {
    /**
     * Set once in the constructor and never replaced. Builder guarantees it is non-null, and each
     * private inject helper passes it to a static factory method.
     */
    private final ActivityModule activityModule;

    /**
     * Private, so that construction goes through Builder.build(), which checks that a module was
     * supplied first.
     */
    private DaggerActivityComponent(ActivityModule activityModule) {
        this.activityModule = activityModule;
    }

    /**
     * Returns a fresh Builder on each call. Builders share no state, so components built from
     * different modules are independent of one another.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * The public overloads only delegate. The choice of provider and the field assignment live in
     * the private helpers further down, one per screen type.
     */
    @Override
    public void inject(CapitalAccountActivity capitalAccountActivity) {
        this.injectCapitalAccountActivity(capitalAccountActivity);
    }

    @Override
    public void inject(WithdrawalsActivity withdrawalsActivity) {
        this.injectWithdrawalsActivity(withdrawalsActivity);
    }

    @Override
    public void inject(BankCardManageActivity bankCardManageActivity) {
        this.injectBankCardManageActivity(bankCardManageActivity);
    }

    @Override
    public void inject(AddBankCardSecondActivity addBankCardSecondActivity) {
        this.injectAddBankCardSecondActivity(addBankCardSecondActivity);
    }

    /**
     * Empty, so the component assigns nothing on AppHomeActivity. Calling this is harmless, but
     * the activity gets no presenter from here.
     */
    @Override
    public void inject(AppHomeActivity appHomeActivity) {
    }

    @Override
    public void inject(InventoryListActivity inventoryListActivity) {
        this.injectInventoryListActivity(inventoryListActivity);
    }

    @Override
    public void inject(InventoryCompleteActivity inventoryCompleteActivity) {
        this.injectInventoryCompleteActivity(inventoryCompleteActivity);
    }

    @Override
    public void inject(InventoryEditActivity inventoryEditActivity) {
        this.injectInventoryEditActivity(inventoryEditActivity);
    }

    @Override
    public void inject(InventoryEditCompleteActivity inventoryEditCompleteActivity) {
        this.injectInventoryEditCompleteActivity(inventoryEditCompleteActivity);
    }

    /**
     * Also a no-op: InventoryChoseProductActivity receives nothing from the module, unlike the
     * other inventory screens.
     */
    @Override
    public void inject(InventoryChoseProductActivity inventoryChoseProductActivity) {
    }

    @Override
    public void inject(ShopWindowProductFragment shopWindowProductFragment) {
        this.injectShopWindowProductFragment(shopWindowProductFragment);
    }

    @Override
    public void inject(UnderShelfProductFragment underShelfProductFragment) {
        this.injectUnderShelfProductFragment(underShelfProductFragment);
    }

    @Override
    public void inject(StationProductFragment stationProductFragment) {
        this.injectStationProductFragment(stationProductFragment);
    }

    /**
     * A no-op for MsgRecordActivity, the same as the ShopWindowActivity overload just below.
     */
    @Override
    public void inject(MsgRecordActivity msgRecordActivity) {
    }

    @Override
    public void inject(ShopWindowActivity shopWindowActivity) {
    }

    @Override
    public void inject(SWOrderManagerActivity swOrderManagerActivity) {
        this.injectSWOrderManagerActivity(swOrderManagerActivity);
    }

    @Override
    public void inject(SWOrderDetailActivity swOrderDetailActivity) {
        this.injectSWOrderDetailActivity(swOrderDetailActivity);
    }

    @Override
    public void inject(PosterDiyActivity posterDiyActivity) {
        this.injectPosterDiyActivity(posterDiyActivity);
    }

    @Override
    public void inject(BeautyDiyActivity beautyDiyActivity) {
        this.injectBeautyDiyActivity(beautyDiyActivity);
    }

    @Override
    public void inject(CashActivity cashActivity) {
        this.injectCashActivity(cashActivity);
    }

    @Override
    public void inject(CashOrderActivity cashOrderActivity) {
        this.injectCashOrderActivity(cashOrderActivity);
    }

    @Override
    public void inject(CashCompleteActivity cashCompleteActivity) {
        this.injectCashCompleteActivity(cashCompleteActivity);
    }

    @Override
    public void inject(CashSuccessActivity cashSuccessActivity) {
        this.injectCashSuccessActivity(cashSuccessActivity);
    }

    /**
     * A no-op: CashScanPayActivity, unlike the other cash screens, gets no presenter from this
     * component.
     */
    @Override
    public void inject(CashScanPayActivity cashScanPayActivity) {
    }

    @Override
    public void inject(SWProductDiyActivity swProductDiyActivity) {
        this.injectSWProductDiyActivity(swProductDiyActivity);
    }

    @Override
    public void inject(SunmiSaaSFragment sunmiSaaSFragment) {
        this.injectSunmiSaaSFragment(sunmiSaaSFragment);
    }

    @Override
    public void inject(SunmiCashActivity sunmiCashActivity) {
        this.injectSunmiCashActivity(sunmiCashActivity);
    }

    /**
     * Calls the module's capital-account provider through its static factory and passes the result
     * to the MembersInjector, which assigns the activity's mPresenter field. The same instance it
     * was given is returned.
     */
    private CapitalAccountActivity injectCapitalAccountActivity(CapitalAccountActivity instance) {
        CapitalAccountActivity_MembersInjector.injectMPresenter(instance, ActivityModule_ProviderCapitalAccountFactory.providerCapitalAccount(activityModule));
        return instance;
    }

    private WithdrawalsActivity injectWithdrawalsActivity(WithdrawalsActivity instance) {
        WithdrawalsActivity_MembersInjector.injectMPresenter(instance, ActivityModule_ProviderWithdrawalsFactory.providerWithdrawals(activityModule));
        return instance;
    }

    private BankCardManageActivity injectBankCardManageActivity(BankCardManageActivity instance) {
        // The bank-card screen's presenter comes from a provider named getBankCards rather than
        // one named provide or provider. The steps are otherwise the same as the other helpers.
        BankCardManageActivity_MembersInjector.injectMPresenter(instance, ActivityModule_GetBankCardsFactory.getBankCards(activityModule));
        return instance;
    }

    private AddBankCardSecondActivity injectAddBankCardSecondActivity(AddBankCardSecondActivity instance) {
        AddBankCardSecondActivity_MembersInjector.injectMPresenter(instance, ActivityModule_AddBankCardSecondPresenterFactory.addBankCardSecondPresenter(activityModule));
        return instance;
    }

    /**
     * The inventory list, complete, edit and edit-complete screens each have their own provider,
     * called once per injection.
     */
    private InventoryListActivity injectInventoryListActivity(InventoryListActivity instance) {
        InventoryListActivity_MembersInjector.injectMPresenter(instance, ActivityModule_ProvideInventoryListFactory.provideInventoryList(activityModule));
        return instance;
    }

    private InventoryCompleteActivity injectInventoryCompleteActivity(InventoryCompleteActivity instance) {
        InventoryCompleteActivity_MembersInjector.injectMPresenter(instance, ActivityModule_ProvideInventoryCompletePresenterImplFactory.provideInventoryCompletePresenterImpl(activityModule));
        return instance;
    }

    private InventoryEditActivity injectInventoryEditActivity(InventoryEditActivity instance) {
        InventoryEditActivity_MembersInjector.injectMPresenter(instance, ActivityModule_ProvideInventoryEditPresenterImplFactory.provideInventoryEditPresenterImpl(activityModule));
        return instance;
    }

    private InventoryEditCompleteActivity injectInventoryEditCompleteActivity(InventoryEditCompleteActivity instance) {
        InventoryEditCompleteActivity_MembersInjector.injectMPresenter(instance, ActivityModule_ProvideInventoryEditCompletePresenterImplFactory.provideInventoryEditCompletePresenterImpl(activityModule));
        return instance;
    }

    /**
     * The same provideShopWindowPresenterImpl call serves this fragment, UnderShelfProductFragment
     * and StationProductFragment. Nothing here keeps the result, so whether they share one
     * presenter depends only on what ActivityModule returns.
     */
    private ShopWindowProductFragment injectShopWindowProductFragment(ShopWindowProductFragment instance) {
        ShopWindowProductFragment_MembersInjector.injectMPresenter(instance, ActivityModule_ProvideShopWindowPresenterImplFactory.provideShopWindowPresenterImpl(activityModule));
        return instance;
    }

    private UnderShelfProductFragment injectUnderShelfProductFragment(UnderShelfProductFragment instance) {
        // Uses the same provider as the fragment above, so changing
        // provideShopWindowPresenterImpl's return type affects all three fragments at once.
        UnderShelfProductFragment_MembersInjector.injectMPresenter(instance, ActivityModule_ProvideShopWindowPresenterImplFactory.provideShopWindowPresenterImpl(activityModule));
        return instance;
    }

    private StationProductFragment injectStationProductFragment(StationProductFragment instance) {
        StationProductFragment_MembersInjector.injectMPresenter(instance, ActivityModule_ProvideShopWindowPresenterImplFactory.provideShopWindowPresenterImpl(activityModule));
        return instance;
    }

    /**
     * The order manager and order detail screens get separate presenters from separate providers,
     * each requested when its own inject runs.
     */
    private SWOrderManagerActivity injectSWOrderManagerActivity(SWOrderManagerActivity instance) {
        SWOrderManagerActivity_MembersInjector.injectMPresenter(instance, ActivityModule_ProvideSWOrderManagerPresenterImplFactory.provideSWOrderManagerPresenterImpl(activityModule));
        return instance;
    }

    private SWOrderDetailActivity injectSWOrderDetailActivity(SWOrderDetailActivity instance) {
        SWOrderDetailActivity_MembersInjector.injectMPresenter(instance, ActivityModule_ProvideSWOrderDetailPresenterImplFactory.provideSWOrderDetailPresenterImpl(activityModule));
        return instance;
    }

    /**
     * The poster and beauty screens below follow the same pattern: one factory call and one field
     * assignment.
     */
    private PosterDiyActivity injectPosterDiyActivity(PosterDiyActivity instance) {
        PosterDiyActivity_MembersInjector.injectMPresenter(instance, ActivityModule_ProvidePosterDiyPresenterImplFactory.providePosterDiyPresenterImpl(activityModule));
        return instance;
    }

    private BeautyDiyActivity injectBeautyDiyActivity(BeautyDiyActivity instance) {
        BeautyDiyActivity_MembersInjector.injectMPresenter(instance, ActivityModule_ProvideBeautyDiyPresenterImplFactory.provideBeautyDiyPresenterImpl(activityModule));
        return instance;
    }

    /**
     * Each cash screen (cash, order, complete, success) gets its presenter from a provider of its
     * own. A new provider call is made each time one of these screens is injected.
     */
    private CashActivity injectCashActivity(CashActivity instance) {
        CashActivity_MembersInjector.injectMPresenter(instance, ActivityModule_ProvideCashPresenterImplFactory.provideCashPresenterImpl(activityModule));
        return instance;
    }

    private CashOrderActivity injectCashOrderActivity(CashOrderActivity instance) {
        CashOrderActivity_MembersInjector.injectMPresenter(instance, ActivityModule_ProvideCashOrderPresenterImplFactory.provideCashOrderPresenterImpl(activityModule));
        return instance;
    }

    private CashCompleteActivity injectCashCompleteActivity(CashCompleteActivity instance) {
        CashCompleteActivity_MembersInjector.injectMPresenter(instance, ActivityModule_ProvideCashCompletePresenterImplFactory.provideCashCompletePresenterImpl(activityModule));
        return instance;
    }

    private CashSuccessActivity injectCashSuccessActivity(CashSuccessActivity instance) {
        CashSuccessActivity_MembersInjector.injectMPresenter(instance, ActivityModule_ProvideCashSuccessPresenterImplFactory.provideCashSuccessPresenterImpl(activityModule));
        return instance;
    }

    private SWProductDiyActivity injectSWProductDiyActivity(SWProductDiyActivity instance) {
        SWProductDiyActivity_MembersInjector.injectMPresenter(instance, ActivityModule_ProvideSWProductDiyPresenterImplFactory.provideSWProductDiyPresenterImpl(activityModule));
        return instance;
    }

    /**
     * The MembersInjector class named in each helper must match the screen type passed in, because
     * each one writes that type's mPresenter field.
     */
    private SunmiSaaSFragment injectSunmiSaaSFragment(SunmiSaaSFragment instance) {
        SunmiSaaSFragment_MembersInjector.injectMPresenter(instance, ActivityModule_ProvideSunmiSaaSPresenterImplFactory.provideSunmiSaaSPresenterImpl(activityModule));
        return instance;
    }

    /**
     * This is the last helper. A new screen needs an overload in ActivityComponent, a public
     * overload above and a helper here that calls its module provider.
     */
    private SunmiCashActivity injectSunmiCashActivity(SunmiCashActivity instance) {
        SunmiCashActivity_MembersInjector.injectMPresenter(instance, ActivityModule_ProvideSunmiCashPresenterImplFactory.provideSunmiCashPresenterImpl(activityModule));
        return instance;
    }

    /**
     * Collects the one required ActivityModule before build(). Calling activityModule again
     * replaces the module given earlier.
     */
    public static final class Builder {
        /**
         * Null until activityModule(...) is called, and build() checks for that.
         */
        private ActivityModule activityModule;

        private Builder() {
        }

        public ActivityComponent build() {
            // Throws IllegalStateException naming ActivityModule when activityModule(...) was
            // never called, so a missing module fails at build time rather than at the first
            // injection.
            Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
            // Each build() creates a new component around the module object the builder holds.
            // Calling build() twice gives two components that share one module.
            return new DaggerActivityComponent(activityModule);
        }

        public Builder activityModule(ActivityModule activityModule) {
            // A null argument throws NullPointerException here, so the stored module is never null
            // once set. Returning this allows a call to build() to be chained on.
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }
    }
}
