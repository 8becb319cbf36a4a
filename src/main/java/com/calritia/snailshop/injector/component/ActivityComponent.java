/*
 * Declares the Dagger component that fills presenter fields in the app's activities and fragments,
 * using the providers of ActivityModule. Android creates these screens itself, so each screen
 * passes itself to the matching inject method and the component sets its fields in place.
 * DaggerActivityComponent implements this interface, and callers obtain it through that class's
 * builder with an ActivityModule instance.
 */
package com.calritia.snailshop.injector.component;

import com.calritia.snailshop.injector.module.ActivityModule;
import com.calritia.snailshop.view.activity.AddBankCardSecondActivity;
import com.calritia.snailshop.view.activity.AppHomeActivity;
import com.calritia.snailshop.view.activity.BankCardManageActivity;
import com.calritia.snailshop.view.activity.BeautyDiyActivity;
import com.calritia.snailshop.view.activity.CapitalAccountActivity;
import com.calritia.snailshop.view.activity.CashActivity;
import com.calritia.snailshop.view.activity.CashCompleteActivity;
import com.calritia.snailshop.view.activity.CashOrderActivity;
import com.calritia.snailshop.view.activity.CashScanPayActivity;
import com.calritia.snailshop.view.activity.CashSuccessActivity;
import com.calritia.snailshop.view.activity.InventoryChoseProductActivity;
import com.calritia.snailshop.view.activity.InventoryCompleteActivity;
import com.calritia.snailshop.view.activity.InventoryEditActivity;
import com.calritia.snailshop.view.activity.InventoryEditCompleteActivity;
import com.calritia.snailshop.view.activity.InventoryListActivity;
import com.calritia.snailshop.view.activity.MsgRecordActivity;
import com.calritia.snailshop.view.activity.PosterDiyActivity;
import com.calritia.snailshop.view.activity.SWOrderDetailActivity;
import com.calritia.snailshop.view.activity.SWOrderManagerActivity;
import com.calritia.snailshop.view.activity.SWProductDiyActivity;
import com.calritia.snailshop.view.activity.ShopWindowActivity;
import com.calritia.snailshop.view.activity.SunmiCashActivity;
import com.calritia.snailshop.view.activity.WithdrawalsActivity;
import com.calritia.snailshop.view.fragment.ShopWindowProductFragment;
import com.calritia.snailshop.view.fragment.StationProductFragment;
import com.calritia.snailshop.view.fragment.SunmiSaaSFragment;
import com.calritia.snailshop.view.fragment.UnderShelfProductFragment;

import dagger.Component;

/**
 * ActivityModule is the only module listed, and the component carries no scope annotation, so
 * every injection calls the module's provider methods again instead of reusing an earlier result.
 */
@Component(
        modules = {ActivityModule.class}
)
public interface ActivityComponent {

    // There is one overload per concrete screen type, and Dagger picks the overload by the static
    // type of the argument. A subclass passed here gets only the fields known to this type's
    // injector, not any it declares itself.
    void inject(CapitalAccountActivity capitalAccountActivity);

    void inject(WithdrawalsActivity withdrawalsActivity);

    void inject(BankCardManageActivity bankCardManageActivity);

    void inject(AddBankCardSecondActivity addBankCardSecondActivity);

    // In DaggerActivityComponent this overload does nothing, as do those for
    // InventoryChoseProductActivity, MsgRecordActivity, ShopWindowActivity and
    // CashScanPayActivity, so these screens have no injected fields filled by this component.
    void inject(AppHomeActivity appHomeActivity);

    void inject(InventoryListActivity inventoryListActivity);

    void inject(InventoryCompleteActivity inventoryCompleteActivity);

    void inject(InventoryEditActivity inventoryEditActivity);

    void inject(InventoryEditCompleteActivity inventoryEditCompleteActivity);

    void inject(InventoryChoseProductActivity inventoryChoseProductActivity);

    // The three product fragments here all receive their presenter from the same provider,
    // provideShopWindowPresenterImpl.
    void inject(ShopWindowProductFragment shopWindowProductFragment);

    void inject(UnderShelfProductFragment underShelfProductFragment);

    void inject(StationProductFragment stationProductFragment);

    void inject(MsgRecordActivity msgRecordActivity);

    void inject(ShopWindowActivity shopWindowActivity);

    void inject(SWOrderManagerActivity swOrderManagerActivity);

    void inject(SWOrderDetailActivity swOrderDetailActivity);

    void inject(PosterDiyActivity posterDiyActivity);

    void inject(BeautyDiyActivity beautyDiyActivity);

    void inject(CashActivity cashActivity);

    void inject(CashOrderActivity cashOrderActivity);

    void inject(CashCompleteActivity cashCompleteActivity);

    void inject(CashSuccessActivity cashSuccessActivity);

    void inject(CashScanPayActivity cashScanPayActivity);

    void inject(SWProductDiyActivity swProductDiyActivity);

    // SunmiSaaSFragment is the only fragment here whose presenter comes from a provider of its
    // own.
    void inject(SunmiSaaSFragment sunmiSaaSFragment);

    void inject(SunmiCashActivity sunmiCashActivity);
}
