/*
 * Routes the app's navigation requests to native screens, Flutter pages, mini apps, web views,
 * ARouter routes and other apps' schemes. Most helpers here end in pushJump, which turns a
 * page-name string, a numeric out id and a Bundle of extras into one destination and fills in the
 * extras that destination is given. jumpUrl, jumpFeature, jumpPageName and the network-backed
 * jumpUrlWithCode and jumpToBuyService all feed it. Flutter destinations go through
 * toFlutterActivity, which always adds a check_flutter_init argument before opening the page
 * through FlutterBoost. Shared state is read from statics in CustomApp and UserHelper, and the
 * cash cart in Constant is reset by the cashier cases.
 */
package com.calritia.snailshop.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.activity.AddShopActivity;
import com.calritia.snailshop.activity.AdviseActivity;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.activity.CertificationActivity;
import com.calritia.snailshop.activity.HighVersionActivity;
import com.calritia.snailshop.activity.MemberAddActivity;
import com.calritia.snailshop.activity.MessageMassActivity;
import com.calritia.snailshop.activity.MessageRechargeActivity;
import com.calritia.snailshop.activity.ProductsCategoryActivity;
import com.calritia.snailshop.activity.ScratchCardActivity;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.GoodsServiceEntity;
import com.calritia.snailshop.bean.MarketingBean;
import com.calritia.snailshop.bean.ProductTagBean;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.view.activity.AddressManagerActivity;
import com.calritia.snailshop.view.activity.AppHomeActivity;
import com.calritia.snailshop.view.activity.AppSettingActivity;
import com.calritia.snailshop.view.activity.AppointmentDetailsActivity;
import com.calritia.snailshop.view.activity.AttendanceHomeActivity;
import com.calritia.snailshop.view.activity.AttendancePunchCalendarActivity;
import com.calritia.snailshop.view.activity.BalanceActivity;
import com.calritia.snailshop.view.activity.BankCardManageActivity;
import com.calritia.snailshop.view.activity.BespeakActivity;
import com.calritia.snailshop.view.activity.BrandDetailActivity;
import com.calritia.snailshop.view.activity.BrandLibraryActivity;
import com.calritia.snailshop.view.activity.BuyAndGetDetailsActivity;
import com.calritia.snailshop.view.activity.CapitalAccountActivity;
import com.calritia.snailshop.view.activity.CashActivity;
import com.calritia.snailshop.view.activity.CashPendingActivity;
import com.calritia.snailshop.view.activity.CashScanActivity;
import com.calritia.snailshop.view.activity.ClerkRoyaltyActivity;
import com.calritia.snailshop.view.activity.ClerkSettingActivity;
import com.calritia.snailshop.view.activity.CofCommentDetailActivity;
import com.calritia.snailshop.view.activity.CustomerListActivity;
import com.calritia.snailshop.view.activity.DataExportActivity;
import com.calritia.snailshop.view.activity.ElmShopBindActivity;
import com.calritia.snailshop.view.activity.FgMyOrderDetailActivity;
import com.calritia.snailshop.view.activity.FgOrderDetailActivity;
import com.calritia.snailshop.view.activity.FightGroupHomeActivity;
import com.calritia.snailshop.view.activity.FightGroupPreviewActivity;
import com.calritia.snailshop.view.activity.FosterCareActivity;
import com.calritia.snailshop.view.activity.FosterCareDetailNewActivity;
import com.calritia.snailshop.view.activity.FosterCareProtocolActivity;
import com.calritia.snailshop.view.activity.GroupDetailsActivity;
import com.calritia.snailshop.view.activity.HelpActivity;
import com.calritia.snailshop.view.activity.HelpSearchActivity;
import com.calritia.snailshop.view.activity.InventoryCompleteActivity;
import com.calritia.snailshop.view.activity.InventoryEditActivity;
import com.calritia.snailshop.view.activity.InventoryListActivity;
import com.calritia.snailshop.view.activity.LiveDeviceListActivity;
import com.calritia.snailshop.view.activity.MPMProductDetailActivity;
import com.calritia.snailshop.view.activity.MarketBuyDetailActivity;
import com.calritia.snailshop.view.activity.MarketManagerActivity;
import com.calritia.snailshop.view.activity.MarketManagerOrderDetailActivity;
import com.calritia.snailshop.view.activity.MarketSquareOrderDetailActivity;
import com.calritia.snailshop.view.activity.MarketingDetailActivity;
import com.calritia.snailshop.view.activity.MarketingListActivity;
import com.calritia.snailshop.view.activity.MarketingRouterActivity;
import com.calritia.snailshop.view.activity.MemberBalanceActivity;
import com.calritia.snailshop.view.activity.MemberBalanceDetailsActivity;
import com.calritia.snailshop.view.activity.MemberCheckActivity;
import com.calritia.snailshop.view.activity.MemberOrderNewActivity;
import com.calritia.snailshop.view.activity.MessageDetailActivity;
import com.calritia.snailshop.view.activity.MessageManagerActivity;
import com.calritia.snailshop.view.activity.MyCodeActivity;
import com.calritia.snailshop.view.activity.MyFightGroupActivity;
import com.calritia.snailshop.view.activity.OcRecordDetailActivity;
import com.calritia.snailshop.view.activity.OnChainProductActivity;
import com.calritia.snailshop.view.activity.OnceCardHomeActivity;
import com.calritia.snailshop.view.activity.OneProductOneCodeHomeActivity;
import com.calritia.snailshop.view.activity.PetDetailsActivity;
import com.calritia.snailshop.view.activity.PosterActivity;
import com.calritia.snailshop.view.activity.PosterDiyActivity;
import com.calritia.snailshop.view.activity.PosterHomeActivity;
import com.calritia.snailshop.view.activity.PrintSettingsNewActivity;
import com.calritia.snailshop.view.activity.ProductAnalysisActivity;
import com.calritia.snailshop.view.activity.ProductDetailActivity;
import com.calritia.snailshop.view.activity.ProductTagManageActivity;
import com.calritia.snailshop.view.activity.ProductTagsActivity;
import com.calritia.snailshop.view.activity.QuerySaleActivity;
import com.calritia.snailshop.view.activity.QuickCashActivity;
import com.calritia.snailshop.view.activity.RechargeOnceCardActivity;
import com.calritia.snailshop.view.activity.RechargeThisMonthActivity;
import com.calritia.snailshop.view.activity.RefundRecordActivity;
import com.calritia.snailshop.view.activity.ReplacePhoneActivity;
import com.calritia.snailshop.view.activity.RepurchaseActivity;
import com.calritia.snailshop.view.activity.RepurchaseDetailsActivity;
import com.calritia.snailshop.view.activity.SMSRecordDetailActivity;
import com.calritia.snailshop.view.activity.SMSReviewActivity;
import com.calritia.snailshop.view.activity.SWOrderDetailActivity;
import com.calritia.snailshop.view.activity.SWTemplateActivity;
import com.calritia.snailshop.view.activity.SalaryActivity;
import com.calritia.snailshop.view.activity.ScanStorageActivity;
import com.calritia.snailshop.view.activity.SecondHalfPriceDetailsActivity;
import com.calritia.snailshop.view.activity.SellingPointActivity;
import com.calritia.snailshop.view.activity.ShopMangerActivity;
import com.calritia.snailshop.view.activity.ShoppingCardRecordDetailActivity;
import com.calritia.snailshop.view.activity.ShoppingCardSettingActivity;
import com.calritia.snailshop.view.activity.SnailMarketActivity;
import com.calritia.snailshop.view.activity.SnailSchoolActivity;
import com.calritia.snailshop.view.activity.SqbLogDetailsActivity;
import com.calritia.snailshop.view.activity.SqbLogsActivity;
import com.calritia.snailshop.view.activity.StockActivity;
import com.calritia.snailshop.view.activity.StockDetailActivity;
import com.calritia.snailshop.view.activity.StockRecordActivity;
import com.calritia.snailshop.view.activity.SupplierActivity;
import com.calritia.snailshop.view.activity.TXWebActivity;
import com.calritia.snailshop.view.activity.TakeawayHomeActivity;
import com.calritia.snailshop.view.activity.TvBoxBrandHomeActivity;
import com.calritia.snailshop.view.activity.TvBoxBroadcastActivity;
import com.calritia.snailshop.view.activity.TvBoxChainActivity;
import com.calritia.snailshop.view.activity.TvBoxHomeActivity;
import com.calritia.snailshop.view.activity.TvBoxManagerActivity;
import com.calritia.snailshop.view.activity.TvBoxPosterActivity;
import com.calritia.snailshop.view.activity.TvBoxPosterColActivity;
import com.calritia.snailshop.view.activity.TvBoxPosterTemplateActivity;
import com.calritia.snailshop.view.activity.TvBoxRollActivity;
import com.calritia.snailshop.view.activity.VipCardLvHomeActivity;
import com.calritia.snailshop.view.activity.VipCardSettingActivity;
import com.calritia.snailshop.view.activity.VipDetailMsgActivity;
import com.calritia.snailshop.view.activity.VipListActivity;
import com.calritia.snailshop.view.activity.WeChatSubscriptionMessageDetailsActivity;
import com.calritia.snailshop.view.activity.WeChatSubscriptionPicActivity;
import com.calritia.snailshop.view.activity.WithdrawalsDetailActivity;
import com.calritia.snailshop.view.activity.WxSubscriptionContentActivity;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;
import com.hjq.permissions.XXPermissions;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;
import com.snail.common.utils.AppManagerHelper;
import com.snail.common.utils.ArrayUtil;
import com.snail.common.utils.DialogHelper;
import com.snail.common.utils.NumberUtil;
import com.snail.link.router.RouterManager;
import com.snail.shop.api.BaseResponse;
import com.snail.shop.bean.CommonScanResult;
import com.snail.shop.bean.FinclipEntity;
import com.snail.shop.bean.H5UrlEntity;
import com.snail.shop.bean.XiaoEEntity;
import com.snail.shop.common.util.AnalysisHelper;
import com.snail.shop.common.util.SnailPermissionInterceptor;
import com.snail.shop.common.util.UserHelper;
import com.snail.shop.common.util.mini.MiniConstant;
import com.snail.shop.common.util.mini.MiniHelper;
import com.snail.shop.componets.app.SchemeJump;
import com.snail.shop.mvp.ui.activity.OperatingLogActivity;
import com.snail.shop.mvvm.ui.activity.ClearPointActivity;
import com.snail.shop.mvvm.ui.activity.HomeContentAct;
import com.snail.shop.mvvm.ui.activity.ReservationSortAct;
import com.snail.shop.mvvm.ui.activity.SMSSettingActivity;
import com.snail.shop.mvvm.ui.activity.SmallProgramManagerAct;
import com.snail.shop.mvvm.ui.activity.YQBHomeActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * The class keeps no fields of its own; every method is static and works only from the Context or
 * Activity it is given plus the statics it reads from CustomApp, Constant and UserHelper.
 */
public class ActivityJump {

    /**
     * Private so the class cannot be instantiated; every entry point is static.
     */
    private ActivityJump() {
    }

    /**
     * Starts activityClass from activity with no extras. With CLEAR_TOP, if an instance of that
     * class is already in the task, the activities above it are finished and it comes to the front
     * instead of a second copy being stacked.
     */
    public static void toActivity(Activity activity, Class<?> activityClass) {
        Intent intent = new Intent(activity, activityClass).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    public static void toActivityWith(Activity activity, Class<?> activityClass, String memberId) {
        // Same as toActivity, plus the member id under the "member_id" extra.
        Intent intent = new Intent(activity, activityClass).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // A null memberId is stored as a null value rather than left out, so the target sees the
        // key as present.
        Bundle bundle = new Bundle();
        bundle.putString("member_id", memberId);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * Same launch pattern as toActivity, passing activityName to the target under the
     * "ActivityName" extra; how the target uses it is up to that screen.
     */
    public static void JumpWithActivityName(Activity activity, Class<?> activityClass, String activityName) {
        Intent intent = new Intent(activity, activityClass).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle bundle = new Bundle();
        bundle.putString("ActivityName", activityName);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * Turns a single path into the query map for the other overload. The path key is added only
     * when path is non-empty, so calling with "" or null both pass an empty map, which is how the
     * brand_pavilion case in pushJump opens the mini app with no path.
     */
    public static void launchMiniApp(Context context, String appId, String path) {
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(path)) {
            map.put("path", path);
        }
        launchMiniApp(context, appId, map);
    }

    /**
     * Hands appId and the query map straight to MiniHelper; nothing is checked here, so an empty
     * or null appId is passed through unchanged.
     */
    public static void launchMiniApp(Context context, String appId, Map<String, String> query) {
        MiniHelper.with(context).launchMiniApp(appId, query);
    }

    /**
     * Opens a Flutter page with no arguments of its own; the -1 request code means no request code
     * is set on the route.
     */
    public static void toFlutterActivity(String pageName) {
        toFlutterActivity(pageName, null, -1);
    }

    /**
     * Builds FlutterBoost route options and opens the page. A null or empty map is replaced with a
     * new HashMap because check_flutter_init is always written into the arguments; a caller's
     * non-empty map is the same object that gets that key added.
     */
    public static void toFlutterActivity(String pageName, Map<String, Object> map, int requestCode) {
        FlutterBoostRouteOptions.Builder builder =
                new FlutterBoostRouteOptions.Builder()
                        .pageName(pageName);
        if (ArrayUtil.isNullOrEmpty(map)) {
            map = new HashMap<>();
        }
        // Every Flutter page opened from this class receives check_flutter_init = true next to the
        // caller's arguments; a caller key of the same name is overwritten.
        map.put("check_flutter_init", true);
        builder.arguments(map);
        // Only a zero or positive request code is set on the route, so the -1 used by the short
        // overload and by every pushJump case leaves it unset; for example 100 would be set while
        // -1 is skipped.
        if (requestCode >= 0) {
            builder.requestCode(requestCode);
        }
        // The page is opened through the FlutterBoost singleton rather than a Context, which is
        // why these overloads take no Context argument.
        FlutterBoost.instance().open(builder.build());
    }

    /**
     * Places a call directly with ACTION_CALL after asking for CALL_PHONE, the runtime permission
     * that action needs. The SnailPermissionInterceptor is given a title and a description of why
     * the permission is asked.
     */
    public static void callPhone(Activity activity, String phone) {
        //=========拨号授权=================
        if (TextUtils.isEmpty(phone)) {
            // An empty or null number does nothing at all, without any toast.
            return;
        } else if (phone.contains("*")) {
            ToastUtils.showSingleToast("无电话权限");
            return;
        }
        // The lambda receives the granted permissions and a flag that is true when all requested
        // ones were granted; only then is the call started, otherwise a toast points the user to
        // the system settings.
        XXPermissions.with(activity).permission(Manifest.permission.CALL_PHONE)
                .interceptor(new SnailPermissionInterceptor("拨打电话权限", "用于快速拨打电话联系相关人员"))
                .request((permissions, all) -> {
                    if (all) {
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        // The number goes into a tel: URI unchanged; ACTION_CALL places the call
                        // without first showing the dialer screen.
                        Uri data = Uri.parse("tel:" + phone);
                        intent.setData(data);
                        activity.startActivity(intent);
                    } else {
                        ToastUtils.showSingleToast("请在设置中打开拨打电话权限");
                    }

                });
    }

    /**
     * Records a main_func_click analytics event tagged with feature, then routes pageName through
     * pushJump with out id 0 and the given bundle, which may be null because pushJump substitutes
     * an empty Bundle.
     */
    public static void jumpFeature(Activity activity, String pageName, String feature, Bundle bundle) {
        AnalysisHelper.with(activity).click("main_func_click", feature);
        pushJump(activity, pageName, 0, bundle, false);
    }

    /**
     * Opens url in TXWebActivity by way of pushJump. The URL travels under the "url" key, the key
     * both link cases read back. system true selects outer_link_notice, which sets only WEB_URL;
     * false selects inner_link_notice, which also sets WEB_TYPE to 1.
     */
    public static void jumpUrl(Context context, String url, boolean system) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        if (system) {
            pushJump(context, "outer_link_notice", 0, bundle, false);
        } else {
            pushJump(context, "inner_link_notice", 0, bundle, false);
        }
    }

    @Deprecated
    public static void isOpenAppHome(Activity activity) {
    }

    /**
     * Routes a bare page name with out id 0 and an empty bundle, so any case that reads "url" from
     * the bundle gets null and any case keyed on outId takes its zero branch, such as the foster
     * list rather than a detail.
     */
    public static void jumpPageName(Context context, String pageName) {
        pushJump(context, pageName, 0, new Bundle(), false);
    }


    /**
     * Resolves a code to a relative H5 path on the server and opens it as an inner link. The
     * request runs on the io scheduler and the result is handled on the main thread, where
     * pushJump can start an activity.
     */
    public static void jumpUrlWithCode(Context context, String code) {
        // The progress dialog is shown before the request and is dismissed in the callback below.
        DialogHelper.showProgressDialog(context);
        NetApi.getInstance().moduleTwo().getH5Url(code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResponse<H5UrlEntity>>(context) {
                    @Override
                    public void onNextWithCatchError(BaseResponse<H5UrlEntity> t) {
                        super.onNextWithCatchError(t);
                        // The dialog is dismissed before the result is checked, so it also closes
                        // for an unsuccessful response, as long as this callback is reached.
                        DialogHelper.dismissProgressDialog();
                        // Nothing is opened unless the response reports success and carries data;
                        // otherwise the user only sees the dialog close.
                        if (t.isSuccessWithData()) {
                            Bundle bundle = new Bundle();
                            // The returned path is appended directly to FinalConstant.url.url
                            // without adding a separator, and the result goes through the
                            // inner-link case, so WEB_TYPE is 1.
                            bundle.putString("url", FinalConstant.url.url + t.getData().getUrl());
                            pushJump(context, "inner_link_notice", 0, bundle, false);
                        }
                    }
                });
    }

    /**
     * Short form with no product code; the tv_box_plus case in pushJump calls it with service type
     * 5.
     */
    public static void jumpToBuyService(Context context, int serviceType) {
        jumpToBuyService(context, serviceType, null);
    }

    /**
     * Chooses between a cached service page and a server lookup. With serviceType 0 and a
     * non-empty CustomApp.mServiceUrl the cached URL opens at once as an inner link; any other
     * type, or an empty cache, asks getGoodsService for a mall_path and opens that instead. For
     * example type 5 always goes to the network even when mServiceUrl is set.
     */
    public static void jumpToBuyService(Context context, int serviceType, String productCode) {
        if (!TextUtils.isEmpty(CustomApp.mServiceUrl) && serviceType == 0) {
            jumpUrl(context, CustomApp.mServiceUrl, false);
        } else {
            // The lookup runs on the io scheduler and its callback runs on the main thread, and no
            // progress dialog is shown for it, unlike jumpUrlWithCode.
            NetApi.getInstance().moduleTwo()
                    .getGoodsService(serviceType, productCode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<BaseResponse<GoodsServiceEntity>>() {
                        @Override
                        public void onNextWithCatchError(BaseResponse<GoodsServiceEntity> t) {
                            super.onNextWithCatchError(t);
                            // Only a successful response with a non-empty mall_path logs the
                            // plus_buy_begin analytics event and opens the page; any other
                            // response opens nothing from this callback.
                            if (t.isSuccess() && !TextUtils.isEmpty(t.getData().getMall_path())) {
                                AnalysisHelper.with(context).click("plus_buy_begin", "增值服务");
                                jumpUrl(context, t.getData().getMall_path(), false);
                            }
                        }
                    });
        }
    }

    /**
     * Starts AppHomeActivity instead of the requested page, carrying jump_after_app_open,
     * page_name, out_id and the bundle's entries as extras rather than opening the target
     * directly.
     */
    private static void jumpAfterAppOpen(Context context, String pageName, int outId, Bundle bundle) {
        Intent intent = new Intent(context, AppHomeActivity.class);
        // NEW_TASK lets this start work from a non-Activity Context, and CLEAR_TOP finishes
        // whatever sits above an existing home instance in its task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("jump_after_app_open", true);
        intent.putExtra("page_name", pageName);
        intent.putExtra("out_id", outId);
        // The bundle is merged after the three named extras, so a bundle key named page_name,
        // out_id or jump_after_app_open would replace the value set above.
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Defaults clearTop to false; the routing itself is in the seven-argument overload.
     */
    public static void pushJump(Context context, String pageName, int outId, Bundle
            bundle, boolean jumpAfterAppOpen) {
        pushJump(context, pageName, outId, bundle, jumpAfterAppOpen, false);
    }


    /**
     * Defaults newTask to false.
     */
    public static void pushJump(Context context, String pageName, int outId, Bundle
            bundle, boolean jumpAfterAppOpen, boolean clearTop) {
        pushJump(context, pageName, outId, bundle, jumpAfterAppOpen, clearTop, false);
    }


    /**
     * Central router that maps pageName to one destination. outId is the numeric id that a case
     * may read, as a task, order, message or member id depending on the case, and the bundle's
     * "url" string carries any text payload, plain text in some cases and JSON in others. Cases
     * that finish elsewhere (Flutter, mini apps, ARouter, schemes, toasts) return early; the rest
     * break to the shared putExtras and startActivity at the end.
     */
    public static void pushJump(Context context, String pageName, int outId, Bundle
            bundle, boolean jumpAfterAppOpen, boolean clearTop, boolean newTask) {
        // A null page name is ignored silently, while an unknown non-null name reaches the default
        // case and shows a toast.
        if (pageName == null) {
            return;
        }
        // Everything below runs inside one catch-all, so a JSON parse failure, a null payload or a
        // failed startActivity is printed and swallowed and the caller gets no signal.
        try {
            Intent intent = new Intent();
            // A passed bundle is used itself, not copied, so the extras added by the cases below
            // are also written into the caller's Bundle.
            Bundle localBundle = bundle == null ? new Bundle() : bundle;
            // The deferred path wins over the flags and every page case: the home screen is
            // started with the raw page name, out id and bundle, and the switch is never
            // evaluated.
            if (jumpAfterAppOpen) {
                jumpAfterAppOpen(context, pageName, outId, localBundle);
                return;
            }
            // setFlags replaces rather than adds, so when clearTop and newTask are both true only
            // NEW_TASK with MULTIPLE_TASK remains, and the tab_exchange case later replaces either
            // with SINGLE_TOP.
            if (clearTop) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
            if (newTask) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            }

            // String switch on the page name; matching is exact and case-sensitive, so "App_Home"
            // would fall to the default toast.
            switch (pageName) {
                case "app_home":
                    intent.setClass(context, AppHomeActivity.class);
                    break;
                // outId 0 opens the foster care list; any other value, say 42, opens the detail
                // screen with task_id 42.
                case "foster_notice":
                    if (outId == 0) {
                        intent.setClass(context, FosterCareActivity.class);
                    } else {
                        intent.setClass(context, FosterCareDetailNewActivity.class);
                        localBundle.putInt("task_id", outId);
                    }
                    break;
                case "appointment_notice":
                    intent.setClass(context, AppointmentDetailsActivity.class);
                    localBundle.putInt("task_id", outId);
                    break;
                case "order_notice":
                    intent.setClass(context, SWOrderDetailActivity.class);
                    localBundle.putInt("order_id", outId);
                    break;
                // This case never reaches the shared startActivity: outId 0 opens medical_home,
                // otherwise medical_detail receives the id as an Integer in the argument map.
                case "medical_notice":
                    if (outId == 0) {
                        ActivityJump.toFlutterActivity("medical_home");
                    } else {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("id", outId);
                        ActivityJump.toFlutterActivity("medical_detail", map, -1);
                    }
                    return;
                case "report_notice":
                    ActivityJump.toFlutterActivity("reports_home");
                    return;
                // Only a positive outId selects a single poster category; 0 or a negative id opens
                // the poster home screen.
                case "poster_notice":
                    if (outId > 0) {
                        intent.setClass(context, PosterActivity.class);
                        localBundle.putInt("category_id", outId);
                    } else {
                        intent.setClass(context, PosterHomeActivity.class);
                    }
                    break;
                // Same PosterActivity as a categorised poster notice, but with levelKind 1 and no
                // category_id.
                case "tv_box_vertical_poster":
                    intent.setClass(context, PosterActivity.class);
                    localBundle.putInt("levelKind", 1);
                    break;
                // Exactly 1 opens the SMS recharge screen; every other value, including 0, opens
                // SMS settings.
                case "sms_notice":
                    if (outId == 1) {
                        intent.setClass(context, MessageRechargeActivity.class);
                    } else {
                        intent.setClass(context, SMSSettingActivity.class);
                    }
                    break;
                case "bank_card_notice":

                    // Bank card and withdrawal pages open only when CustomApp.type equals the
                    // string "1"; any other type gets a long toast and nothing is started.
                    if (!CustomApp.type.equals("1")) {
                        ToastUtils.showLongToast("无查看权限");
                        return;
                    }
                    intent.setClass(context, BankCardManageActivity.class);
                    break;
                case "withdraw_notice":

                    if (!CustomApp.type.equals("1")) {
                        ToastUtils.showLongToast("无查看权限");
                        return;
                    }
                    intent.setClass(context, WithdrawalsDetailActivity.class);
                    localBundle.putInt("withdrawal_id", outId);
                    break;
                case "authority_notice":
                    intent.setClass(context, MessageDetailActivity.class);
                    localBundle.putInt("message_id", outId);
                    break;
                // Like several cases below, the pet id goes directly onto the intent; such extras
                // stay because putExtras at the end only adds keys and overwrites matching ones.
                case "pet_notice":
                    intent.setClass(context, PetDetailsActivity.class);
                    intent.putExtra("member_pet_id", outId);
                    break;
                // StockActivity is given productId as a string, so the int is turned into text,
                // e.g. 7 becomes "7".
                case "stock_notice":
                    intent.setClass(context, StockActivity.class);
                    localBundle.putString("productId", outId + "");
                    break;
                // The URL is copied from "url" into WEB_URL, the key passed on to TXWebActivity;
                // inner links also set WEB_TYPE to 1, which the outer-link case leaves unset.
                case "inner_link_notice":
                    intent.setClass(context, TXWebActivity.class);
                    localBundle.putInt("WEB_TYPE", 1);
                    localBundle.putString("WEB_URL", localBundle.getString("url"));
                    break;
                case "outer_link_notice":
                    intent.setClass(context, TXWebActivity.class);
                    localBundle.putString("WEB_URL", localBundle.getString("url"));
                    break;
                case "wx_source_notice":
                    intent.setClass(context, HomeContentAct.class);
                    intent.putExtra("category_id", outId);
                    break;
                // Takes the material id from outId and a URL from the bundle's url entry, both
                // placed on the intent.
                case "wx_comment_notice":
                    intent.setClass(context, CofCommentDetailActivity.class);
                    intent.putExtra("material_id", outId);
                    intent.putExtra("url", localBundle.getString("url"));
                    break;
                // Records the cash_begin event and resets the cash cart through
                // Constant.resetCashCart(0, 0) before opening CashActivity, so each cashier jump
                // from here starts from that reset cart.
                case "cashier_notice":
                    AnalysisHelper.with(context).click("cash_begin", "收银");
                    Constant.resetCashCart(0, 0);
                    intent.setClass(context, CashActivity.class);
                    // A non-empty url is read as JSON for a CommonScanResult; when it parses, home
                    // is false and the scanned member id and bar code are passed on, with
                    // member_id converted to an int by NumberUtil. An empty url means a plain
                    // start with home true. If the JSON parses to null, neither branch sets home.
                    String cash = localBundle.getString("url");
                    if (!TextUtils.isEmpty(cash)) {
                        CommonScanResult result = GsonFactory.getSingletonGson().fromJson(cash, CommonScanResult.class);
                        if (result != null) {
                            localBundle.putBoolean("home", false);
                            localBundle.putInt("member_id", NumberUtil.convertToInt(result.getMember_id()));
                            localBundle.putString("bar_code", result.getBar_code());
                        }
                    } else {
                        localBundle.putBoolean("home", true);
                    }
                    break;
                // loss_member and member_notice open the same VipListActivity; loss_member differs
                // only by the isLoss extra set to 1.
                case "loss_member":
                    intent.putExtra("isLoss", 1);
                    intent.setClass(context, VipListActivity.class);
                    break;
                case "member_notice":
                    intent.setClass(context, VipListActivity.class);
                    break;
                case "commodity_notice":
                    ActivityJump.toFlutterActivity("product_manage");
                    return;
                case "inventory_notice":
                    intent.setClass(context, InventoryListActivity.class);
                    break;
                case "sell_notice":
                    intent.setClass(context, QuerySaleActivity.class);
                    break;
                case "expend_notice":
                    ActivityJump.toFlutterActivity("expend_home");
                    return;
                case "coupon_mall_notice":
                    ActivityJump.toFlutterActivity("coupon_mall_home");
                    return;
                // window_notice and applet_notice share one destination.
                case "window_notice":
                case "applet_notice":
                    intent.setClass(context, SmallProgramManagerAct.class);
                    break;
                case "setting_notice":
                    intent.setClass(context, AppSettingActivity.class);
                    break;
                case "message_notice":
                    intent.setClass(context, MessageManagerActivity.class);
                    break;
                case "beauty_notice":
                    ActivityJump.toFlutterActivity("beauty_home");
                    return;
                case "scratch_card_notice":
                    intent.setClass(context, ScratchCardActivity.class);
                    break;
                // MarketingListActivity serves several promotion lists told apart by the kinds
                // extra: 1 here, 2 for send_notice, 4 for discount_notice, 5 for set_meal_notice,
                // 6 for buy_gift_notice, 7 for second_half_price_notice and 8 for
                // tier_discount_notice.
                case "coupon_notice":
                    intent.setClass(context, MarketingListActivity.class);
                    intent.putExtra("kinds", 1);
                    break;
                case "send_notice":
                    intent.setClass(context, MarketingListActivity.class);
                    intent.putExtra("kinds", 2);
                    break;
                case "discount_notice":
                    intent.setClass(context, MarketingListActivity.class);
                    intent.putExtra("kinds", 4);
                    break;
                case "school_notice":
                    intent.setClass(context, SnailSchoolActivity.class);
                    break;
                // A positive outId is passed as brand_id and opens that brand's detail; otherwise
                // the selling point list opens.
                case "selling_point_notice":
                    if (outId > 0) {
                        intent.setClass(context, BrandDetailActivity.class);
                        intent.putExtra("brand_id", outId);
                    } else {
                        intent.setClass(context, SellingPointActivity.class);
                    }
                    break;
                case "advanced_pro_notice":
                    intent.setClass(context, HighVersionActivity.class);
                    break;
                case "authentication_notice":
                    intent.setClass(context, CertificationActivity.class);
                    break;
                // Opens the same detail screen as foster_notice with an id, adding jump_index 2
                // alongside task_id.
                case "life_record":
                    intent.setClass(context, FosterCareDetailNewActivity.class);
                    localBundle.putInt("jump_index", 2);
                    localBundle.putInt("task_id", outId);
                    break;
                // Unlike medical_detail, the id is sent to Flutter as a String here, e.g. outId 9
                // becomes "9".
                case "cosmetology_notice":
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("id", String.valueOf(outId));
                    ActivityJump.toFlutterActivity("beauty_detail", map, -1);
                    return;
                case "shelf_life_notice":
                    intent.setClass(context, StockDetailActivity.class);
                    localBundle.putInt("stock_id", outId);
                    break;
                // The id for this Flutter page comes from the bundle's url text, not from outId,
                // so a missing url sends a null id.
                case "near_expired_notice":
                    HashMap<String, Object> stringObjectHashMap = new HashMap<>();
                    stringObjectHashMap.put("id", localBundle.getString("url"));
                    ActivityJump.toFlutterActivity("near_expired_detail", stringObjectHashMap, -1);
                    return;
                case "member_apply":
                    intent.setClass(context, MemberCheckActivity.class);
                    intent.putExtra("id", outId);
                    break;
                // pin and pin_notice are handled the same way, with outId passed as pin_id.
                case "pin":
                    intent.setClass(context, FightGroupPreviewActivity.class);
                    localBundle.putInt("pin_id", outId);
                    break;
                case "pin_notice":
                    intent.setClass(context, FightGroupPreviewActivity.class);
                    localBundle.putInt("pin_id", outId);
                    break;
                case "pin_customer_order":
                    intent.setClass(context, FgOrderDetailActivity.class);
                    localBundle.putInt("order_id", outId);
                    break;
                case "pin_shop_order":
                    intent.setClass(context, FgMyOrderDetailActivity.class);
                    localBundle.putInt("order_id", outId);
                    break;
                case "pin_square_notice":
                    intent.setClass(context, FightGroupHomeActivity.class);
                    break;
                case "build_poster_notice":
                    intent.setClass(context, PosterDiyActivity.class);
                    localBundle.putInt("poster_id", outId);
                    break;
                // Builds the report address from url. For a native message the creation time is
                // appended as a query, e.g. url "u" with crate_time 1000 gives "u?date=1000"; when
                // message_is_from_flutter is true the url is used unchanged. A missing crate_time
                // gives 0 in the query.
                case "month_analysis":
                    intent.setClass(context, TXWebActivity.class);
                    String url = localBundle.getString("url");
                    String date;
                    if (!localBundle.getBoolean("message_is_from_flutter", false)) {
                        date = url + "?date=" + localBundle.getInt("crate_time", 0);
                    } else {
                        date = url;
                    }
                    localBundle.putInt("WEB_TYPE", 1);
                    localBundle.putString("WEB_URL", date);
                    break;
                // Same address rules as month_analysis, with the same date query parameter.
                case "week_analysis":
                    intent.setClass(context, TXWebActivity.class);
                    String weekUrl = localBundle.getString("url");
                    String weekDate;
                    if (!localBundle.getBoolean("message_is_from_flutter", false)) {
                        weekDate = weekUrl + "?date=" + localBundle.getInt("crate_time", 0);
                    } else {
                        weekDate = weekUrl;
                    }
                    localBundle.putInt("WEB_TYPE", 1);
                    localBundle.putString("WEB_URL", weekDate);
                    break;
                case "sign_auditing":
                    intent.setClass(context, SMSReviewActivity.class);
                    localBundle.putInt("sign_id", outId);
                    break;
                case "group_message_notice":
                    intent.setClass(context, MessageMassActivity.class);
                    break;
                case "attendance_notice":
                    intent.putExtra("initPage", outId);
                    intent.setClass(context, AttendanceHomeActivity.class);
                    break;
                // The bundle's url text holds a number here, turned into the int time extra by
                // NumberUtils.stringToInt, while outId is passed as user_id.
                case "attendance_abnormal":
                    intent.putExtra("user_id", outId);
                    intent.putExtra("time", NumberUtils.stringToInt(localBundle.getString("url")));
                    intent.setClass(context, AttendancePunchCalendarActivity.class);
                    break;
                // For native messages crate_time is formatted by DataUtils.stampToDate with the
                // yyyy-MM-dd pattern and appended as message_date; messages from Flutter use url
                // unchanged.
                case "yesterday_analysis":
                    intent.setClass(context, TXWebActivity.class);
                    String yesterdayUrl = localBundle.getString("url");
                    String mesDate;
                    if (!localBundle.getBoolean("message_is_from_flutter", false)) {
                        String messageDate = DataUtils.stampToDate("yyyy-MM-dd", localBundle.getInt("crate_time", 0));
                        mesDate = yesterdayUrl + "?message_date=" + messageDate;
                    } else {
                        mesDate = yesterdayUrl;
                    }
                    localBundle.putInt("WEB_TYPE", 1);
                    localBundle.putString("WEB_URL", mesDate);
                    break;
                // none is accepted as a no-op: no toast and no screen.
                case "none":
                    return;
                // A positive outId wins; otherwise the message_id already in the bundle is kept,
                // and getInt gives 0 when that key is absent.
                case "wechat_public_notice":
                    localBundle.putInt("message_id", outId > 0 ? outId : localBundle.getInt("message_id"));
                    intent.setClass(context, WeChatSubscriptionMessageDetailsActivity.class);
                    break;
                // The url entry carries the client_sn value for this detail screen.
                case "sqb_order_detail":
                    intent.setClass(context, SqbLogDetailsActivity.class);
                    localBundle.putString("client_sn", localBundle.getString("url"));
                    break;
                // A non-empty url is treated as a search term and opens help search with it under
                // "search"; otherwise help home opens. The empty default makes a missing url
                // behave like an empty one.
                case "help_page":
                    String searchStr = localBundle.getString("url", "");
                    if (!TextUtils.isEmpty(searchStr)) {
                        localBundle.putString("search", searchStr);
                        intent.setClass(context, HelpSearchActivity.class);
                    } else {
                        intent.setClass(context, HelpActivity.class);
                    }
                    break;
                // Both card notices open the member detail screen with outId as memberId.
                case "member_card_notice":
                case "once_card_notice":
                    intent.setClass(context, VipDetailMsgActivity.class);
                    intent.putExtra("memberId", outId);
                    break;
                case "wechat_public_made":
                    intent.setClass(context, WxSubscriptionContentActivity.class);
                    localBundle.putBoolean("isPush", true);
                    break;
                case "pin_self_notice":
                    intent.setClass(context, MyFightGroupActivity.class);
                    break;
                case "shopping_card_notice":
                    intent.setClass(context, ShoppingCardSettingActivity.class);
                    break;
                case "market_bargain_square":
                    intent.setClass(context, SnailMarketActivity.class);
                    break;
                case "market_bargain_buy_order":
                    intent.setClass(context, MarketSquareOrderDetailActivity.class);
                    intent.putExtra("order_id", outId);
                    break;
                case "market_bargain_sell_order":
                    intent.setClass(context, MarketManagerOrderDetailActivity.class);
                    intent.putExtra("order_id", outId);
                    break;
                // Both market product cases share MPMProductDetailActivity and differ only by tag:
                // 1 for market_bargain_product_off and 2 for market_bargain_today_recommend.
                case "market_bargain_product_off":
                    intent.setClass(context, MPMProductDetailActivity.class);
                    intent.putExtra("tag", 1);
                    intent.putExtra("id", outId);
                    break;
                case "market_bargain_today_recommend":
                    intent.setClass(context, MPMProductDetailActivity.class);
                    intent.putExtra("tag", 2);
                    intent.putExtra("id", outId);
                    break;
                case "market_bargain_certification":
                    intent.setClass(context, MarketManagerActivity.class);
                    break;
                case "market_bargain_request_product_detail":
                    intent.setClass(context, MarketBuyDetailActivity.class);
                    intent.putExtra("id", outId);
                    break;
                // outId 0 opens the repurchase list; any other id opens that reminder's details.
                case "repurchase_reminder":
                    if (outId == 0) {
                        intent.setClass(context, RepurchaseActivity.class);
                    } else {
                        intent.setClass(context, RepurchaseDetailsActivity.class);
                        intent.putExtra("id", outId);
                    }
                    break;
                case "tv_box":
                    intent.setClass(context, TvBoxHomeActivity.class);
                    break;
                // uniapp_catbox, like tv_box_diy below, is accepted but does nothing.
                case "uniapp_catbox":
                    return;
                // The url text is parsed as a FinclipEntity and handed to MiniHelper; a parse
                // error is caught by the surrounding catch.
                case "finclip_notice":
                    String miniData = localBundle.getString("url");
                    FinclipEntity finclipEntity = GsonFactory.getSingletonGson().fromJson(miniData,
                            FinclipEntity.class);
                    MiniHelper.with(context)
                            .launchMiniApp(finclipEntity);
                    return;
                // The url text must be a JSON object whose pageName names the Flutter page and
                // whose keys all become page arguments. A missing pageName opens the empty page
                // name. Gson maps JSON numbers to Double in a Map of Object values, so numeric
                // arguments reach Flutter as doubles.
                case "flutter_notice":
                    String jumpData = localBundle.getString("url");
                    Map<String, Object> params = GsonFactory.getSingletonGson().fromJson(jumpData,
                            new TypeToken<Map<String, Object>>() {
                            }.getType());
                    params.put("check_flutter_init", true);
                    ActivityJump.toFlutterActivity((params.get("pageName") != null ? params.get("pageName").toString() : ""), params, -1);
                    return;
                case "tv_box_list":
                    intent.setClass(context, TvBoxManagerActivity.class);
                    break;
                case "tv_box_poster":
                    intent.setClass(context, TvBoxPosterActivity.class);
                    break;
                case "tv_box_collection":
                    intent.setClass(context, TvBoxPosterColActivity.class);
                    break;
                // Reuses the paid-service flow with service type 5, which always takes the network
                // lookup because only type 0 uses the cached URL.
                case "tv_box_plus":
                    jumpToBuyService(context, 5);
                    return;
                case "tv_box_poster_id":
                    intent.setClass(context, TvBoxPosterTemplateActivity.class);
                    intent.putExtra("id", outId);
                    break;
                case "tv_box_chain":
                    intent.setClass(context, TvBoxChainActivity.class);
                    break;
                case "third_takeaway":
                    intent.setClass(context, TakeawayHomeActivity.class);
                    break;
                case "tv_box_extension":
                    intent.setClass(context, TvBoxBrandHomeActivity.class);
                    break;
                case "tv_box_diy":
                    return;
                case "tv_box_broadcast":
                    intent.setClass(context, TvBoxBroadcastActivity.class);
                    break;
                case "tv_box_roll":
                    intent.setClass(context, TvBoxRollActivity.class);
                    break;
                // uupt opens the same order detail screen as order_notice, with order_id from
                // outId.
                case "uupt":
                    intent.setClass(context, SWOrderDetailActivity.class);
                    localBundle.putInt("order_id", outId);
                    break;
                // Unlike cashier_notice and scan_cashier_notice, this case does not reset the cash
                // cart; it only sets the quick_cashier flag.
                case "quick_cashier_notice":
                    localBundle.putBoolean("quick_cashier", true);
                    intent.setClass(context, CashScanActivity.class);
                    break;
                case "fund_account_notice":
                    intent.setClass(context, CapitalAccountActivity.class);
                    break;
                case "member_card_list_notice":
                    intent.setClass(context, VipCardSettingActivity.class);
                    break;
                case "once_card_list_notice":
                    intent.setClass(context, OnceCardHomeActivity.class);
                    break;
                case "product_on_notice":
                    intent.setClass(context, OnChainProductActivity.class);
                    break;
                case "cloud_product_notice":
                    intent.setClass(context, BrandLibraryActivity.class);
                    intent.putExtra("isCloud", true);
                    break;
                case "salary_notice":
                    intent.setClass(context, SalaryActivity.class);
                    break;
                case "quick_collection_notice":
                    intent.setClass(context, QuickCashActivity.class);
                    break;
                case "grow_up_notice":
                    intent.setClass(context, VipCardLvHomeActivity.class);
                    break;
                case "sqb_notice":
                    intent.setClass(context, SqbLogsActivity.class);
                    break;
                case "set_meal_notice":
                    intent.setClass(context, MarketingListActivity.class);
                    intent.putExtra("kinds", 5);
                    break;
                case "brand_competition_notice":
                    intent.setClass(context, FightGroupHomeActivity.class);
                    break;
                case "official_account_notice":
                    intent.setClass(context, WeChatSubscriptionPicActivity.class);
                    break;
                case "buy_gift_notice":
                    intent.setClass(context, MarketingListActivity.class);
                    intent.putExtra("kinds", 6);
                    break;
                case "one_thing_one_yard_notice":
                    intent.setClass(context, OneProductOneCodeHomeActivity.class);
                    break;
                case "make_appointment_notice":
                    intent.setClass(context, BespeakActivity.class);
                    break;
                // productId is added only for a nonzero outId, so 0 opens the records without a
                // productId extra.
                case "in_and_out_records_notice":
                    intent.setClass(context, StockRecordActivity.class);
                    if (outId != 0) {
                        localBundle.putInt("productId", outId);
                    }
                    break;
                case "supplier_management_notice":
                    intent.setClass(context, SupplierActivity.class);
                    break;
                case "label_management_notice":
                    intent.setClass(context, ProductTagManageActivity.class);
                    break;
                case "category_management_notice":
                    intent.setClass(context, ProductsCategoryActivity.class);
                    break;
                // is_from_home defaults to true when the bundle has no isFromHome key.
                case "order_list_notice":
                    intent.setClass(context, CustomerListActivity.class);
                    intent.putExtra("is_from_home", localBundle.getBoolean("isFromHome", true));
                    break;
                case "recharge_management_notice":
                    intent.setClass(context, RechargeThisMonthActivity.class);
                    localBundle.putBoolean("is_from_page_name", true);
                    break;
                case "foster_care_monitoring_notice":
                    intent.setClass(context, LiveDeviceListActivity.class);
                    break;
                case "print_setup_notice":
                    intent.setClass(context, PrintSettingsNewActivity.class);
                    break;
                case "logistics_setup_notice":
                    intent.setClass(context, AddressManagerActivity.class);
                    break;
                case "staff_management_notice":
                    intent.setClass(context, ClerkSettingActivity.class);
                    break;
                // The Flutter settings page receives the shop and store ids as strings from
                // UserHelper and the shop name from CustomApp.
                case "message_setting_notice":
                    Map<String, Object> map1 = new HashMap<>();
                    map1.put("shop_id", String.valueOf(UserHelper.INSTANCE.getShopId()));
                    map1.put("store_id", String.valueOf(UserHelper.INSTANCE.getStoreId()));
                    map1.put("name", CustomApp.shopName);
                    ActivityJump.toFlutterActivity("message_push_shop", map1, -1);
                    return;
                case "elm_mall_notice":
                    intent.setClass(context, ElmShopBindActivity.class);
                    break;
                case "contact_official_customer_notice":
                    jumpUrl(context, Constant.URL_CONTACT_US, false);
                    return;
                // Opens the brand mini app with an empty path, which launchMiniApp turns into an
                // empty query map.
                case "brand_pavilion":
                    launchMiniApp(context, MiniConstant.INSTANCE.miniBrand(), "");
                    return;
                // Logs plus_buy_begin as jumpToBuyService does, then opens the bundle's url as an
                // inner link.
                case "value_added_service_notice":
                    AnalysisHelper.with(context).click("plus_buy_begin", "增值服务");
                    jumpUrl(context, localBundle.getString("url"), false);
                    return;
                // These page names all just open the bundle's url as an inner web link.
                case "brand_apply_notice":
                case "snail_money_mall_notice":
                case "sqb_apply_notice":
                case "market_bargain_apply_notice":
                case "column_application_notice":
                case "invite_gift":
                    jumpUrl(context, localBundle.getString("url"), false);
                    return;
                case "second_half_price_notice":
                    intent.setClass(context, MarketingListActivity.class);
                    intent.putExtra("kinds", 7);
                    break;
                case "tier_discount_notice":
                    intent.setClass(context, MarketingListActivity.class);
                    intent.putExtra("kinds", 8);
                    break;
                case "sms_detail":
                    intent.setClass(context, SMSRecordDetailActivity.class);
                    intent.putExtra("id", outId);
                    break;
                // The next cases hand the url text to SchemeJump or RouterManager helpers and
                // return, since no intent is built here.
                case "take_out":
                    SchemeJump.INSTANCE.normalSchemeJump(context, localBundle.getString("url"));
                    return;
                case "douyin_video":
                    SchemeJump.INSTANCE.toDouYinVideo(context, localBundle.getString("url"));
                    return;
                case "taobao_product":
                    SchemeJump.INSTANCE.toTaoBaoProduct(context, localBundle.getString("url"));
                    return;
                case "jingdong_product":
                    SchemeJump.INSTANCE.toJingDongProduct(context, localBundle.getString("url"));
                    return;
                // Copies the url text to the clipboard, confirms with a toast and then calls
                // SchemeJump.toWeChatApp.
                case "copy_to_weixin":
                    ClipUtls.putTextIntoClip(context, localBundle.getString("url"));
                    ToastUtils.showSingleToast("微信号复制成功");
                    SchemeJump.INSTANCE.toWeChatApp(context);
                    return;
                case "videoPlay":
                    RouterManager.toSimpleVideo(localBundle.getString("url"));
                    return;
                case "advise_page":
                    intent.setClass(context, AdviseActivity.class);
                    break;
                case "replace_phone_page":
                    intent.setClass(context, ReplacePhoneActivity.class);
                    break;
                case "create_shop_page":
                    intent.setClass(context, AddShopActivity.class);
                    break;
                case "yqb_notice":
                    intent.setClass(context, YQBHomeActivity.class);
                    break;
                case "shop_exchange":
                    intent.setClass(context, ShopMangerActivity.class);
                    break;
                case "member_balance_water_notice":
                    intent.setClass(context, MemberBalanceActivity.class);
                    break;
                // When the current activity is already AppHomeActivity, an EventBus HomeSwitchTab
                // event with outId as the tab index is posted and nothing is started. Otherwise
                // AppHomeActivity is started with tabIndex, and setFlags here replaces any
                // clearTop or newTask flags with SINGLE_TOP alone.
                case "tab_exchange":
                    if (AppManagerHelper.getAppManagerHelper().currentActivity() instanceof AppHomeActivity) {
                        EventBus.getDefault().post(new EventTags.HomeSwitchTab(outId));
                        return;
                    } else {
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.setClass(context, AppHomeActivity.class);
                        intent.putExtra("tabIndex", outId);
                    }
                    break;
                // The url text is a JSON XiaoEEntity. Without a token key the Flutter
                // pet_college_auth page receives url, appId and clientId; with one, the ARouter
                // route /COMMON/XiaoeWebAct gets url, appId, clientId, token key and token value
                // as STRING through STRING4. A null parse result opens nothing.
                case "xiaoe":
                    String xiaoeData = localBundle.getString("url");
                    XiaoEEntity entity = GsonFactory.getSingletonGson().fromJson(xiaoeData,
                            XiaoEEntity.class);
                    if (entity != null) {
                        if (TextUtils.isEmpty(entity.getTokenKey())) {
                            Map<String, Object> params1 = new HashMap<>();
                            params1.put("url", entity.getUrl());
                            params1.put("appId", entity.getAppId());
                            params1.put("clientId", entity.getClientId());
                            ActivityJump.toFlutterActivity("pet_college_auth", params1, -1);
                        } else {
                            ARouter.getInstance().build("/COMMON/XiaoeWebAct")
                                    .withString("STRING",
                                            entity.getUrl()).withString("STRING1",
                                    entity.getAppId())
                                    .withString("STRING2",
                                            entity.getClientId()).withString("STRING3",
                                    entity.getTokenKey()).withString("STRING4",
                                    entity.getTokenValue()).navigation();
                        }

                    }
                    return;
                // The url text is a JSON MarketingBean.ListBean whose kind picks the detail screen
                // in jumpMarketingDetails; a null parse result opens nothing.
                case "marketing_detail":
                    String marketingData = localBundle.getString("url");
                    MarketingBean.ListBean marketingBean = GsonFactory.getSingletonGson().fromJson(marketingData,
                            MarketingBean.ListBean.class);
                    if (marketingBean != null) {
                        jumpMarketingDetails(context, marketingBean);
                    }
                    return;
                case "once_card_loaded":
                    localBundle.putInt("record_id", outId);
                    intent.setClass(context, OcRecordDetailActivity.class);
                    break;
                case "balance_loaded":
                    intent.putExtra("id", outId);
                    intent.setClass(context, MemberBalanceDetailsActivity.class);
                    break;
                // new_cash_order and pay_arrear both open the member order screen with is_member
                // true and order_id as a string, e.g. 15 becomes "15".
                case "new_cash_order":
                case "pay_arrear":
                    intent.putExtra("is_member", true);
                    intent.putExtra("order_id", outId + "");
                    intent.setClass(context, MemberOrderNewActivity.class);
                    break;
                case "mini_order":
                    localBundle.putInt("order_id", outId);
                    intent.setClass(context, SWOrderDetailActivity.class);
                    break;
                case "meituan_takeaway":
                    ActivityJump.toFlutterActivity("mt_home");
                    return;
                case "product_detail":
                    localBundle.putString("productId", String.valueOf(outId));
                    intent.setClass(context, ProductDetailActivity.class);
                    break;
                // The protocol text travels in url and is copied to content; isTemporary is false
                // only when outId is exactly 1, so 0 or 2 both give true.
                case "foster_care_protocol":
                    localBundle.putString("content", localBundle.getString("url"));
                    localBundle.putBoolean("isTemporary", outId != 1);
                    intent.setClass(context, FosterCareProtocolActivity.class);
                    break;
                case "reservation_sort":
                    intent.setClass(context, ReservationSortAct.class);
                    break;
                case "clerk_royalty":
                    intent.setClass(context, ClerkRoyaltyActivity.class);
                    break;
                case "data_export":
                    intent.setClass(context, DataExportActivity.class);
                    break;
                case "operating_log":
                    intent.setClass(context, OperatingLogActivity.class);
                    break;
                case "my_activation_code":
                    intent.setClass(context, MyCodeActivity.class);
                    break;
                case "clear_point":
                    intent.setClass(context, ClearPointActivity.class);
                    break;
                case "cart_list":
                    intent.setClass(context, CashPendingActivity.class);
                    break;
                case "member_create":
                    intent.setClass(context, MemberAddActivity.class);
                    break;
                case "recharge_member_balance":
                    intent.putExtra("member_id", outId);
                    intent.setClass(context, BalanceActivity.class);
                    break;
                case "recharge_once_card":
                    intent.putExtra("member_id", outId);
                    intent.setClass(context, RechargeOnceCardActivity.class);
                    break;
                // Resets the cash cart like cashier_notice, then opens the scan cashier without
                // the quick_cashier flag.
                case "scan_cashier_notice":
                    Constant.resetCashCart(0, 0);
                    intent.setClass(context, CashScanActivity.class);
                    break;
                case "batch_stock_in":
                    intent.setClass(context, ScanStorageActivity.class);
                    break;
                case "product_analysis":
                    localBundle.putInt("product_id", outId);
                    intent.setClass(context, ProductAnalysisActivity.class);
                    break;
                // The url text is a JSON array of ProductTagBean, passed on as the parcelable list
                // tags with is_preview true; an absent url makes Gson return null, so tags is
                // null.
                case "product_tags":
                    String productTagString = localBundle.getString("url");
                    ArrayList<ProductTagBean> productTagBeans = GsonFactory.getSingletonGson().fromJson(productTagString,
                            new TypeToken<ArrayList<ProductTagBean>>() {
                            }.getType());
                    intent.setClass(context, ProductTagsActivity.class);
                    localBundle.putParcelableArrayList("tags", productTagBeans);
                    localBundle.putBoolean("is_preview", true);
                    break;
                case "product_create_activity":
                    localBundle.putInt("product_id", outId);
                    intent.setClass(context, MarketingRouterActivity.class);
                    break;
                // The url text is a JSON object read through JsUtils for the inventory extras.
                // activityKind 1 opens the edit screen; any other value opens the complete screen
                // and passes activityKind on.
                case "inventory_complete":
                    String inventoryString = localBundle.getString("url");
                    JSONObject object = JsUtils.getJsobjectByJsString(inventoryString);
                    intent.putExtra("inventoryName", JsUtils.getIntByName("inventoryName", object));
                    intent.putExtra("inventoryMark", JsUtils.getIntByName("inventoryMark", object));
                    intent.putExtra("inventoryId", JsUtils.getIntByName("inventoryId", object));
                    intent.putExtra("userId", JsUtils.getIntByName("userId", object));
                    int activityKind = JsUtils.getIntByName("activityKind", object);
                    if (activityKind == 1) {
                        intent.setClass(context, InventoryEditActivity.class);
                    } else {
                        intent.setClass(context, InventoryCompleteActivity.class);
                        intent.putExtra("activityKind", activityKind);
                    }
                    break;
                // Reads product_id as an int and spu_id as a string from the url JSON before
                // opening the template screen.
                case "product_share":
                    String shareString = localBundle.getString("url");
                    JSONObject shareObject = JsUtils.getJsobjectByJsString(shareString);
                    localBundle.putInt("product_id", JsUtils.getIntByName("product_id", shareObject));
                    localBundle.putString("spu_id", JsUtils.getValueByName("spu_id", shareObject));
                    intent.setClass(context, SWTemplateActivity.class);
                    break;
                // Goes through the ARouter path with ID set to outId, so the shared intent is
                // never used.
                case "deposit_details":
                    ARouter.getInstance().build("/SaaS/TaskDepositDetailsActivity").withInt("ID", outId).navigation();
                    return;
                case "animal_manage":
                    ActivityJump.toFlutterActivity("animal_home");
                    return;
                case "shopping_card_loaded_water":
                    intent.putExtra("id", outId);
                    intent.setClass(context, ShoppingCardRecordDetailActivity.class);
                    break;
                case "refund_log_page":
                    intent.putExtra("id", outId);
                    intent.setClass(context, RefundRecordActivity.class);
                    break;
                // to_do shows a toast instead of opening anything.
                case "to_do":
                    ToastUtils.showToast("新功能正在研发中，敬请期待～");
                    return;
                // Any page name not listed above shows a long toast and opens nothing.
                default:
                    ToastUtils.showLongToast("版本过低无法查看，请升级新版本后查看");
                    return;
            }
            // Bundle entries are merged last, so a bundle key replaces an extra of the same name
            // put on the intent by a case above; the start uses whatever flags were set earlier.
            intent.putExtras(localBundle);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Picks the detail screen from the bean's kind and passes its activity id. It acts only when
     * context is an Activity, as GroupDetailsActivity.start takes one; with any other Context
     * nothing opens. Kinds 1 to 3 and any unlisted kind build the same MarketingDetailActivity
     * intent with kind and activity_id.
     */
    private static void jumpMarketingDetails(Context context, MarketingBean.ListBean bean) {
        if (context instanceof Activity) {
            switch (bean.getKind()) {
                case 1:
                case 2:
                case 3:
                    Intent intent = new Intent(context, MarketingDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("kind", bean.getKind());
                    bundle.putInt("activity_id", bean.getActivity_id());
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                    break;
                // Kind 8 goes through ARouter with the activity id under ID.
                case 8:
                    ARouter.getInstance().build("/MARKETING/LadderDiscountDetailActivity").withInt("ID", bean.getActivity_id()).navigation();
                    break;
                case 5:
                    // Kind 5 delegates to GroupDetailsActivity.start with the activity id and a
                    // fixed 1 as its last argument.
                    GroupDetailsActivity.start((Activity) context, bean.getActivity_id(), 1);
                    break;
                // Kinds 6 and 7 send the activity id under "id", while MarketingDetailActivity
                // gets kind and activity_id.
                case 6:
                    Intent intent6 = new Intent(context, BuyAndGetDetailsActivity.class);
                    Bundle bundle6 = new Bundle();
                    bundle6.putInt("id", bean.getActivity_id());
                    intent6.putExtras(bundle6);
                    context.startActivity(intent6);
                    break;
                case 7:
                    Intent intent7 = new Intent(context, SecondHalfPriceDetailsActivity.class);
                    Bundle bundle7 = new Bundle();
                    bundle7.putInt("id", bean.getActivity_id());
                    intent7.putExtras(bundle7);
                    context.startActivity(intent7);
                    break;
                // Unlisted kinds, such as 4, fall back to the generic detail screen with their own
                // kind value.
                default:
                    Intent intent1 = new Intent(context, MarketingDetailActivity.class);
                    Bundle bundle1 = new Bundle();
                    bundle1.putInt("kind", bean.getKind());
                    bundle1.putInt("activity_id", bean.getActivity_id());
                    intent1.putExtras(bundle1);
                    context.startActivity(intent1);
                    break;
            }
        }
    }

}
