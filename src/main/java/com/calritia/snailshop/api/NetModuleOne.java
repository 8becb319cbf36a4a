/*
 * Builds the HTTP requests for the shop app's server API and hands each one to an injected
 * ApiService, returning the Observable that call gives back (getHomeFeatures also reshapes the
 * response). Read-style methods append query parameters to the base URL in FinalConstant.url.url,
 * while write methods fill a Gson JsonObject or a RequestUtil payload and wrap it in a JSON
 * RequestBody of type FinalConstant.JSON. Most methods take the current shop from
 * CustomApp.shopId, and some take the store from CustomApp.storeId or UserHelper, so that session
 * state has to be set before the methods run. One shared instance comes from getInstance(), and
 * insertService() must supply the ApiService before any request method is called. Optional filters
 * are usually left out of the request when they are 0, negative or empty, so those values work as
 * "no filter" markers.
 */
package com.calritia.snailshop.api;

import android.text.TextUtils;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.bean.AdjustSmsBean;
import com.calritia.snailshop.bean.AttendanceBean;
import com.calritia.snailshop.bean.AttendanceGroupBean;
import com.calritia.snailshop.bean.AttendanceSchedulingBean;
import com.calritia.snailshop.bean.AttendanceStatusBean;
import com.calritia.snailshop.bean.AttendanceTeamBean;
import com.calritia.snailshop.bean.BrandBean;
import com.calritia.snailshop.bean.ChainProductBean;
import com.calritia.snailshop.bean.MonthAttendanceBean;
import com.calritia.snailshop.bean.OnceCardRecordInfo;
import com.calritia.snailshop.bean.ReportMemberBean;
import com.calritia.snailshop.bean.SMSRecordDetailEntity;
import com.calritia.snailshop.bean.ShopsBean;
import com.calritia.snailshop.bean.SmsActivityBean;
import com.calritia.snailshop.bean.SmsAllSignBean;
import com.calritia.snailshop.bean.SmsConfigEntity;
import com.calritia.snailshop.bean.SmsRecordListBean;
import com.calritia.snailshop.bean.SmsSignBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.dataBean.SmsTemplateBean;
import com.calritia.snailshop.dataBean.SmsTemplateMsg;
import com.calritia.snailshop.utils.FinalConstant;
import com.calritia.snailshop.utils.NumberUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.snail.common.utils.RequestUtil;

import io.reactivex.Observable;
import java.util.List;

import okhttp3.RequestBody;

import android.net.Uri;
import com.calritia.snailshop.bean.CloudCategoryInfo;
import com.calritia.snailshop.bean.CloudProductInfo;
import com.calritia.snailshop.bean.MedicalCaresListBean;
import com.calritia.snailshop.bean.MemberCouponListBean;
import com.calritia.snailshop.bean.PayInfo;
import com.calritia.snailshop.bean.PricingBean;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.bean.RoyaltyInfoBean;
import com.calritia.snailshop.bean.WindowOrderExpBean;
import com.calritia.snailshop.bean.WindowOrderListBean;
import com.calritia.snailshop.dataBean.BannerBean;
import com.calritia.snailshop.dataBean.PlusBean;
import com.google.gson.Gson;
import com.snail.common.utils.NumberUtil;
import android.util.SparseArray;
import com.calritia.snailshop.bean.ActivationCodeBean;
import com.calritia.snailshop.bean.ActivityBean;
import com.calritia.snailshop.bean.CategoryInfo;
import com.calritia.snailshop.bean.CustomerOrderMstNewListBean;
import com.calritia.snailshop.bean.FosterCareCostBean;
import com.calritia.snailshop.bean.FosterCareCostBeanNew;
import com.calritia.snailshop.bean.FosterCareDepositListBean;
import com.calritia.snailshop.bean.MarketingBean;
import com.calritia.snailshop.bean.PayWayReportListBean;
import com.calritia.snailshop.bean.PurchaseBrandBean;
import com.calritia.snailshop.bean.PurchaseCartBean;
import com.calritia.snailshop.bean.PurchaseProductBean;
import com.calritia.snailshop.bean.SaleListBean;
import com.calritia.snailshop.bean.SpecificationsBean;
import com.calritia.snailshop.bean.TaskDepositBean;
import com.calritia.snailshop.dataBean.PaymentReportListBean;
import com.calritia.snailshop.utils.ArrayUtils;
import java.util.ArrayList;
import com.calritia.snailshop.bean.ActivityMessageBean;
import com.calritia.snailshop.bean.ClerkCentimeterBean;
import com.calritia.snailshop.bean.ClerkSalaryBean;
import com.calritia.snailshop.bean.OcBatchDetailBean;
import com.calritia.snailshop.bean.OnceCardBatchBean;
import com.calritia.snailshop.bean.PurchaseBuildOrderBean;
import com.calritia.snailshop.bean.PurchaseHomeProductBean;
import com.calritia.snailshop.bean.PurchaseOrderBean;
import com.calritia.snailshop.bean.PurchaseOrderDetailBean;
import com.calritia.snailshop.bean.PurchaseOrderListBean;
import com.calritia.snailshop.bean.ReservationList;
import com.calritia.snailshop.bean.SalaryMarkBean;
import com.snail.common.utils.ArrayUtil;
import com.snail.shop.common.util.UserHelper;
import com.calritia.snailshop.bean.ClerkCentimeterDetailBean;
import com.calritia.snailshop.bean.FreeCombinationBean;
import com.calritia.snailshop.bean.MedicalVipBean;
import com.calritia.snailshop.bean.ViceScreenSettingBean;
import com.calritia.snailshop.bean.WxSubscriptionBindStateBean;
import com.calritia.snailshop.view.activity.WeChatSubscriptionBindActivity;
import com.snail.shop.common.util.AnalysisConstant;
import com.calritia.snailshop.bean.BrandHotBean;
import com.calritia.snailshop.bean.HelpBean;
import com.calritia.snailshop.bean.HomeFeatureBean;
import com.calritia.snailshop.bean.HomeMarketingContentBean;
import com.calritia.snailshop.bean.MemberTagBean;
import com.calritia.snailshop.bean.MemberTagManageBean;
import com.calritia.snailshop.bean.QrCodeBean;
import com.calritia.snailshop.bean.ReportSaleBean;
import com.calritia.snailshop.bean.SmileInitBean;
import com.calritia.snailshop.bean.SmileResultBean;
import com.calritia.snailshop.bean.SpcRequsetBean;
import com.calritia.snailshop.bean.SqbCardAndFeeBean;
import com.calritia.snailshop.bean.SqbOrderBean;
import com.calritia.snailshop.bean.SqbOrderListBean;
import com.calritia.snailshop.bean.SqbPayRsult;
import com.calritia.snailshop.bean.SqbPrePayRespBean;
import com.calritia.snailshop.bean.WXSubscriptionRemindStateBean;
import com.calritia.snailshop.bean.WxSendLogListBean;
import com.calritia.snailshop.bean.WxSubscriptionQrCodeBean;
import com.calritia.snailshop.bean.WxSubscriptionSettingBean;
import com.calritia.snailshop.utils.Constant;
import io.reactivex.functions.Function;
import java.util.HashMap;
import com.calritia.snailshop.bean.LiveDeviceBean;
import com.calritia.snailshop.bean.MemberCouponBean;
import com.calritia.snailshop.bean.MemberShoppingCardBean;
import com.calritia.snailshop.bean.MemberShoppingCardListBean;
import com.calritia.snailshop.bean.PetChooseBean;
import com.calritia.snailshop.bean.ProductTagBean;
import com.calritia.snailshop.bean.ReportMemberExpiredBean;
import com.calritia.snailshop.bean.ShopVasInfo;
import com.calritia.snailshop.bean.ShoppingCardBean;
import com.calritia.snailshop.bean.ShoppingCardListBean;
import com.calritia.snailshop.bean.ShoppingCardRecordDetailBean;
import com.calritia.snailshop.bean.ShoppingCardRecordListBean;
import com.calritia.snailshop.bean.VipBean;
import com.calritia.snailshop.bean.VipCardBean;
import com.calritia.snailshop.bean.VipCardChangeLogBean;
import com.calritia.snailshop.dataBean.GiveCouponLogListBean;
import com.calritia.snailshop.dataBean.MemberBean;
import com.calritia.snailshop.bean.CustomFreightPriceInfo;
import com.calritia.snailshop.bean.MarketFreightInfo;
import com.calritia.snailshop.bean.MarketOrderDetailBean;
import com.calritia.snailshop.bean.MarketOrderListBean;
import com.calritia.snailshop.bean.MarketProductListBean;
import com.calritia.snailshop.bean.MarketShopInfo;
import com.calritia.snailshop.bean.MarketSquareCartBean;
import com.calritia.snailshop.bean.MarketSquareOrderBuildBean;
import com.calritia.snailshop.bean.ProductLadderBean;
import com.calritia.snailshop.bean.ReportProductTagListBean;
import com.calritia.snailshop.bean.ReportProductTotalBean;
import java.util.Map;
import com.calritia.snailshop.bean.MarketBuyDetailBean;
import com.calritia.snailshop.bean.MarketBuyListBean;
import com.calritia.snailshop.bean.RecommendProduct;
import com.calritia.snailshop.bean.RepurchaseBean;
import com.calritia.snailshop.bean.RepurchaseListBean;
import com.calritia.snailshop.bean.RepurchaseProductBean;
import com.calritia.snailshop.bean.RepurchaseRecentOrderListBean;
import com.calritia.snailshop.bean.RoundedFilterBean;
import com.calritia.snailshop.bean.SupplierBean;
import com.calritia.snailshop.bean.SupplierListBean;
import com.calritia.snailshop.dataBean.ProductsListBean;
import com.calritia.snailshop.dataBean.WeChatFunction;

/**
 * Holds no per-request state apart from service; every method builds a fresh URL, map or body on
 * each call, so calls do not share or leak parameters into one another.
 */
public class NetModuleOne {

    /**
     * Holder class for lazy creation: the JVM initialises it, and so builds INSTANCE, only when
     * getInstance() first touches it, and class initialisation guarantees that happens once even
     * if several threads call getInstance() at the same time.
     */
    private static class Singleton{
        private static final NetModuleOne INSTANCE = new NetModuleOne();
    }

    /**
     * Private so that the holder's INSTANCE is the only object ever made and getInstance() is the
     * only way to reach it.
     */
    private NetModuleOne() {}

    /**
     * Returns the same object on every call; it has no ApiService until insertService() has run at
     * least once.
     */
    public static NetModuleOne getInstance(){
        return Singleton.INSTANCE;
    }
    /**
     * Shared by every request method in the class; it stays null until insertService() runs, and
     * any request made before that fails with a NullPointerException at its service call.
     */
    private ApiService service;
    /**
     * Replaces the service for the whole process because the instance is a singleton; returning
     * this lets the call be chained as getInstance().insertService(api).
     */
    public NetModuleOne insertService(ApiService service){
        this.service=service;
        return this;
    }

    /**
     * Builds the member statistics GET URL from the base URL plus the numeric shop id. A bound
     * equal to 0 is left out, so 0 for both asks for the report with no time filter; with start
     * 1700000000 and end 0 the URL ends in member?shop_id=12&start_time=1700000000 for shop 12.
     */
    public Observable<BaseEntity<ReportMemberBean>> reportMember(long start_time,long end_time) {
        StringBuilder sb = new StringBuilder();
        sb.append(FinalConstant.url.url);
        sb.append("v2/Statistics/member?shop_id=");
        sb.append(NumberUtils.stringToInt(CustomApp.shopId));
        if (start_time != 0) {
            sb.append("&start_time=");
            sb.append(start_time);
        }
        if (end_time != 0) {
            sb.append("&end_time=");
            sb.append(end_time);
        }
        return service.reportMember(sb.toString());
    }

    /**
     * Convenience overload for the usual list screen: it fixes the page size at 15 and passes
     * every other argument unchanged to the full version below.
     */
    public Observable<BaseEntity<OnceCardRecordInfo>> getOnceCardRecord(int card_id, int member_balance_id, int member_id, int opt_user_id, int store_id,
                                                                        int status, long start_time, long end_time, int page) {
        return getOnceCardRecord(card_id, member_balance_id, member_id, opt_user_id, store_id, status, start_time, end_time, page, 15);
    }

    /**
     * Builds the once-card spending log URL. card_id, member_balance_id, member_id, opt_user_id,
     * start_time and end_time are dropped when 0, while status, page and limit are always sent, so
     * a status of 0 is passed to the server as a real filter value rather than meaning "any".
     */
    public Observable<BaseEntity<OnceCardRecordInfo>> getOnceCardRecord(int card_id, int member_balance_id, int member_id, int opt_user_id, int store_id,
                                                                        int status, long start_time, long end_time, int page, int limit) {
        StringBuilder sb = new StringBuilder();
        sb.append(FinalConstant.url.url);
        sb.append("v2/shop/once_card/spending_logs?shop_id=");
        sb.append(NumberUtils.stringToInt(CustomApp.shopId));
        if (card_id != 0) {
            sb.append("&card_id=");
            sb.append(card_id);
        }
        if (member_balance_id != 0) {
            sb.append("&member_balance_id=");
            sb.append(member_balance_id);
        }
        if (member_id != 0) {
            sb.append("&member_id=");
            sb.append(member_id);
        }
        if (opt_user_id != 0) {
            sb.append("&opt_user_id=");
            sb.append(opt_user_id);
        }
        // store_id goes out only for chain shops (CustomApp.isChain true) and only when non-zero;
        // for a single shop a store_id passed in is ignored.
        if (CustomApp.isChain && store_id != 0) {
            sb.append("&store_id=");
            sb.append(store_id);
        }
        sb.append("&status=");
        sb.append(status);
        if (start_time != 0) {
            sb.append("&start_time=");
            sb.append(start_time);
        }
        if (end_time != 0) {
            sb.append("&end_time=");
            sb.append(end_time);
        }
        // Paging comes last; page and limit are appended exactly as given, with no clamping of 0
        // or negative values.
        sb.append("&page=").append(page).append("&limit=").append(limit);
        return service.getOnceCardRecord(sb.toString());
    }

    /**
     * Uri.encode percent-escapes the product name, so spaces, '&' or non-ASCII text in the name
     * cannot split or corrupt the query string.
     */
    public Observable<BaseEntity<List<BrandBean.ListBean>>> getBrandFromProductName(String name) {
        return service.getBrandFromProductName(FinalConstant.url.url + "v2/merchant/brand/get/by_product_name?" +
                "product_name=" + Uri.encode(name));
    }

    public Observable<BaseEntity<SmsAllSignBean>> getSmsSign() {
        // Only the shop id is sent, converted from the CustomApp.shopId string with
        // NumberUtils.stringToInt.
        return service.getSmsSign(FinalConstant.url.url + "v2/group_sms/get/sign?shop_id=" + NumberUtils.stringToInt(CustomApp.shopId));
    }

    public Observable<BaseEntity<SmsSignBean>> getSmsSignStatus(int sign_id) {
        // Queries the state of one sign by id; the id is appended as given, including 0.
        return service.getSmsSignStatus(FinalConstant.url.url + "v2/group_sms/sign/status?shop_id=" + NumberUtils.stringToInt(CustomApp.shopId) +
                "&sign_id=" + sign_id);
    }

    public Observable<BaseEntity<List<SmsTemplateBean>>> getSmsCategory() {
        // Lists template categories for the current shop; the result type is a list of
        // SmsTemplateBean.
        return service.getSmsCategory(FinalConstant.url.url + "v2/group_sms/get/category?"
                + "shop_id=" + NumberUtils.stringToInt(CustomApp.shopId));
    }

    /**
     * Unlike most methods here, shop_id comes from the caller instead of CustomApp, and all four
     * ids are sent even when 0, so the caller must supply every one.
     */
    public Observable<BaseEntity<SmsActivityBean>> getActivitySms(int shop_id, int store_id, int activity_type, int activity_id) {
        return service.getActivitySms(FinalConstant.url.url + "v2/group_sms/msg/activity?"
                + "shop_id=" + shop_id + "&store_id=" + store_id + "&activity_type=" + activity_type + "&activity_id=" + activity_id);
    }

    /**
     * A category_id of 0 omits the parameter, which requests templates without a category filter.
     */
    public Observable<BaseEntity<List<SmsTemplateMsg>>> getSmsTemplate(int category_id) {
        StringBuilder sb = new StringBuilder();
        sb.append(FinalConstant.url.url);
        sb.append("v2/group_sms/get/tpl?shop_id=");
        sb.append(NumberUtils.stringToInt(CustomApp.shopId));
        if (category_id != 0) {
            sb.append("&category_id=");
            sb.append(category_id);
        }
        return service.getSmsTemplate(sb.toString());
    }

    public Observable<BaseEntity<SmsRecordListBean>> getSmsLog(int page, int member_id) {
        // Uses RequestUtil.map() so the parameters reach the service as a map instead of a
        // hand-built URL; member_id 0 leaves the log unfiltered by member, and the page size is
        // fixed at 15.
        RequestUtil requestMap = RequestUtil.map();
        requestMap.add("shop_id", NumberUtils.stringToInt(CustomApp.shopId));
        if (member_id != 0)
            requestMap.add("member_id", member_id);
        requestMap.add("page", page);
        requestMap.add("limit", 15);
        return service.getSmsLog(requestMap.buildMap());
    }

    /**
     * Fetches one log entry by log_id for the current shop, again passed as a map rather than a
     * URL.
     */
    public Observable<BaseEntity<SMSRecordDetailEntity>> getSmsLogDetail(int log_id) {
        RequestUtil requestMap = RequestUtil.map();
        requestMap.add("shop_id", NumberUtils.stringToInt(CustomApp.shopId));
        requestMap.add("log_id", log_id);
        return service.getSmsLogDetail(requestMap.buildMap());
    }

    /**
     * Posts a JSON body; the shop id here goes through NumberUtils.saveInt, while the URL builders
     * above use NumberUtils.stringToInt. text and pic are sent as given, so a null imageId reaches
     * addProperty as null.
     */
    public Observable<BaseEntity> saveSmsSign(int user_id, String text, String imageId) {
        JsonObject obj = new JsonObject();
        obj.addProperty("shop_id", NumberUtils.saveInt(CustomApp.shopId));
        obj.addProperty("user_id", user_id);
        obj.addProperty("text", text);
        obj.addProperty("pic", imageId);
        RequestBody requestBody = RequestBody.create(FinalConstant.JSON, obj.toString());
        return service.saveSmsSign(requestBody);
    }

    /**
     * No parameters are added, so the request carries neither shop id nor any filter.
     */
    public Observable<BaseEntity<SmsConfigEntity>> getGroupSmsConfig() {
        RequestUtil requestMap = RequestUtil.map();
        return service.getGroupSmsConfig(requestMap.buildMap());
    }

    public Observable<BaseEntity<String>> sendSmsGroup(String sign, int tpl_id, int msg_count, List<Integer> member_ids, List<String> params, String content) {
        // RequestUtil.json() collects fields for a JSON body; sign, tpl_id and msg_count are
        // always included.
        RequestUtil requestMap = RequestUtil.json();
        requestMap.add("shop_id", NumberUtils.saveInt(CustomApp.shopId));
        requestMap.add("sign", sign);
        requestMap.add("tpl_id", tpl_id);
        requestMap.add("msg_count", msg_count);
        // member_ids and params become JSON arrays in list order, e.g. [4, 9] becomes
        // "member_ids":[4,9]; a null list and an empty list both leave the key out.
        if (member_ids != null && member_ids.size() > 0) {
            JsonArray jsonArray = new JsonArray();
            for (Integer member_id : member_ids) jsonArray.add(member_id);
            requestMap.add("member_ids", jsonArray);
        }
        if (params != null && params.size() > 0) {
            JsonArray jsonArray = new JsonArray();
            for (String s : params) jsonArray.add(s);
            requestMap.add("params", jsonArray);
        }
        // content is sent only when non-empty, so an empty string and null behave the same.
        if (!TextUtils.isEmpty(content)) requestMap.add("content", content);
        return service.sendSmsGroup(requestMap.buildJsonBody());
    }

    /**
     * Resend body: shop_id and sms_log_id are always present, and member_ids only when the list
     * has at least one id, so an empty list posts just the two ids.
     */
    public Observable<BaseEntity> resendSmsGroup(int sms_log_id, List<Integer> member_ids) {
        JsonObject obj = new JsonObject();
        obj.addProperty("shop_id", NumberUtils.saveInt(CustomApp.shopId));
        obj.addProperty("sms_log_id", sms_log_id);
        if (member_ids != null && member_ids.size() > 0) {
            JsonArray jsonArray = new JsonArray();
            for (Integer member_id : member_ids) jsonArray.add(member_id);
            obj.add("member_ids", jsonArray);
        }
        RequestBody requestBody = RequestBody.create(FinalConstant.JSON, obj.toString());
        return service.resendSmsGroup(requestBody);
    }

    /**
     * A negative member_number or tpl_id leaves that key out, so -1 works as "unknown" while 0 is
     * still sent; data strings become a JSON array in list order, and content is added only when
     * non-empty.
     */
    public Observable<BaseEntity<AdjustSmsBean>> adjustInputCount(int member_number, int tpl_id, List<String> data, String content) {
        RequestUtil requestMap = RequestUtil.json();
        requestMap.add("shop_id", NumberUtils.saveInt(CustomApp.shopId));
        if (member_number >= 0) requestMap.add("member_number", member_number);
        if (tpl_id >= 0) requestMap.add("tpl_id", tpl_id);
        if (data != null && data.size() > 0) {
            JsonArray jsonArray = new JsonArray();
            for (String s : data) jsonArray.add(s);
            requestMap.add("data", jsonArray);
        }
        if (!TextUtils.isEmpty(content)) requestMap.add("content", content);
        return service.adjustInputCount(requestMap.buildJsonBody());
    }

    /**
     * Serialises an AttendanceGroupBean into one of three body shapes chosen by group_type: -1
     * stops after the members, Wi-Fi and location; 0 adds work times, cycle data and per-day
     * work_time; any other value adds the work times plus fixed_work_time.
     */
    public Observable<BaseEntity> setAttendanceGroup(AttendanceGroupBean entity) {
        JsonObject obj = new JsonObject();
        obj.addProperty("shop_id", NumberUtils.saveInt(CustomApp.shopId));
        // An id of 0 leaves the key out, so the server receives no id for the group; a non-zero id
        // is sent to identify the group being edited.
        if (entity.getId() != 0) obj.addProperty("id", entity.getId());
        obj.addProperty("name", entity.getName());
        obj.addProperty("group_type", entity.getGroup_type());
        // Only each member's user id is taken; a null list leaves user_id out, while an empty list
        // sends an empty array.
        if (entity.getAttendance_user() != null) {
            JsonArray jsonArray = new JsonArray();
            for (AttendanceGroupBean.AttendanceUserBean attendanceUserBean : entity.getAttendance_user()) {
                jsonArray.add(attendanceUserBean.getUser_id());
            }
            obj.add("user_id", jsonArray);
        }
        // Each Wi-Fi entry becomes an object holding its MAC and name, in list order.
        if (entity.getWifi_data() != null) {
            JsonArray jsonArray = new JsonArray();
            for (AttendanceGroupBean.WifiDataBean wifiDataBean : entity.getWifi_data()) {
                JsonObject json = new JsonObject();
                json.addProperty("wifi_mac", wifiDataBean.getWifi_mac());
                json.addProperty("wifi_name", wifiDataBean.getWifi_name());
                jsonArray.add(json);
            }
            obj.add("wifi_data", jsonArray);
        }
        // The four location fields travel together and only when an address is present, so
        // coordinates without an address are never sent.
        if (!TextUtils.isEmpty(entity.getAddress())) {
            obj.addProperty("latitude", entity.getLatitude());
            obj.addProperty("longitude", entity.getLongitude());
            obj.addProperty("address", entity.getAddress());
            obj.addProperty("effective_distance", entity.getEffective_distance());
        }
        // group_type -1 returns here with no go_work, after_work or schedule fields in the body.
        if (entity.getGroup_type() == -1) {
            RequestBody requestBody = RequestBody.create(FinalConstant.JSON, obj.toString());
            return service.setAttendanceGroup(requestBody);
        }
        // From here on both schedule shapes carry the go_work and after_work values.
        obj.addProperty("go_work", entity.getGo_work());
        obj.addProperty("after_work", entity.getAfter_work());
        // group_type 0 adds cycle_name, cycle_times and one work_time object per day with its
        // actual start, end and is_working flag.
        if (entity.getGroup_type() == 0) {
            obj.addProperty("cycle_name", entity.getCycle_name());
            obj.addProperty("cycle_times", entity.getCycle_times());
            if (entity.getWork_time() != null) {
                JsonArray jsonArray = new JsonArray();
                for (AttendanceGroupBean.WorkTimeBean workTimeBean : entity.getWork_time()) {
                    JsonObject json = new JsonObject();
                    json.addProperty("actual_go_work", workTimeBean.getActual_go_work());
                    json.addProperty("actual_after_work", workTimeBean.getActual_after_work());
                    json.addProperty("is_working", workTimeBean.getIs_working());
                    jsonArray.add(json);
                }
                obj.add("work_time", jsonArray);
            }
            RequestBody requestBody = RequestBody.create(FinalConstant.JSON, obj.toString());
            return service.setAttendanceGroup(requestBody);
        } else {
            // Every other group_type sends fixed_work_time as a plain integer array in list order;
            // a null list omits the key.
            if (entity.getFixed_work_time() != null) {
                JsonArray jsonArray = new JsonArray();
                for (Integer integer : entity.getFixed_work_time()) jsonArray.add(integer);
                obj.add("fixed_work_time", jsonArray);
            }
            RequestBody requestBody = RequestBody.create(FinalConstant.JSON, obj.toString());
            return service.setAttendanceGroup(requestBody);
        }
    }

    public Observable<BaseEntity<List<AttendanceGroupBean>>> getAttendanceGroup() {
        return service.getAttendanceGroup(FinalConstant.url.url + "v2/attendance/get_attendance_group?shop_id=" + NumberUtils.stringToInt(CustomApp.shopId));
    }

    /**
     * Deletes one group; shop_id and attendance_group_id are both always sent.
     */
    public Observable<BaseEntity> delAttendanceGroup(int attendance_group_id) {
        JsonObject obj = new JsonObject();
        obj.addProperty("shop_id", NumberUtils.saveInt(CustomApp.shopId));
        obj.addProperty("attendance_group_id", attendance_group_id);
        RequestBody requestBody = RequestBody.create(FinalConstant.JSON, obj.toString());
        return service.delAttendanceGroup(requestBody);
    }

    /**
     * wifi_mac, longitude and latitude are always sent, even when the caller has no Wi-Fi or
     * location, so the caller decides what placeholder values to pass.
     */
    public Observable<BaseEntity> attendancePunch(int is_go_work, String wifi_mac, double longitude, double latitude) {
        JsonObject obj = new JsonObject();
        obj.addProperty("shop_id", NumberUtils.saveInt(CustomApp.shopId));
        obj.addProperty("is_go_work", is_go_work);
        obj.addProperty("wifi_mac", wifi_mac);
        obj.addProperty("longitude", longitude);
        obj.addProperty("latitude", latitude);
        RequestBody requestBody = RequestBody.create(FinalConstant.JSON, obj.toString());
        return service.attendancePunch(requestBody);
    }

    /**
     * current_time is the device clock in whole seconds, e.g. 1700000000123 ms becomes 1700000000
     * after the integer division by 1000.
     */
    public Observable<BaseEntity<AttendanceBean>> getAttendanceInfo() {
        long currentTime = System.currentTimeMillis() / 1000;
        return service.getAttendanceInfo(FinalConstant.url.url + "v2/attendance/get_arrange_for_work_info?shop_id=" + NumberUtils.stringToInt(CustomApp.shopId) +
                "&current_time=" + currentTime);
    }

    /**
     * type is sent as is_go_work; status and working_status are omitted when negative, and
     * abnormal_time is added only for status 3 or 4. When type is 1 the mark text goes under
     * go_work_mark, otherwise the remark text goes under after_work_mark, so each call touches
     * only one side of the day.
     */
    public Observable<BaseEntity> mobifyAttendanceStatus(int attendance_id, int type, int status, int working_status, long abnormal_time, String mark, String remark) {
        JsonObject obj = new JsonObject();
        obj.addProperty("shop_id", NumberUtils.saveInt(CustomApp.shopId));
        obj.addProperty("attendance_id", attendance_id);
        obj.addProperty("is_go_work", type);
        if (status >= 0) obj.addProperty("status", status);
        if (working_status >= 0) obj.addProperty("working_status", working_status);
        if (status == 3 || status == 4) obj.addProperty("abnormal_time", abnormal_time);
        if (type == 1) obj.addProperty("go_work_mark", mark);
        else obj.addProperty("after_work_mark", remark);
        RequestBody requestBody = RequestBody.create(FinalConstant.JSON, obj.toString());
        return service.mobifyAttendanceStatus(requestBody);
    }

    /**
     * staff_id is sent under the key user_id together with search_time, both appended unchanged.
     */
    public Observable<BaseEntity<MonthAttendanceBean>> getAttendance(int staff_id, long search_time) {
        return service.getAttendance(FinalConstant.url.url + "v2/attendance/get_arrange_for_work?shop_id=" + NumberUtils.stringToInt(CustomApp.shopId) + "&user_id=" + staff_id +
                "&search_time=" + search_time);
    }

    /**
     * Lists staff for attendance at the given current_time, appended as given.
     */
    public Observable<BaseEntity<List<ShopsBean>>> getAttendanceStaff(long current_time) {
        return service.getAttendanceStaff(FinalConstant.url.url + "v2/attendance/get_staff?shop_id=" + NumberUtils.stringToInt(CustomApp.shopId) + "&current_time=" + current_time);
    }

    /**
     * All three filters are always appended, so a group id of 0 or zero times are sent as real
     * values.
     */
    public Observable<BaseEntity<List<AttendanceSchedulingBean>>> getAttendanceArrange(int attendance_group_id, long start_time, long end_time) {
        return service.getAttendanceArrange(FinalConstant.url.url + "v2/attendance/get_arrange?shop_id=" + NumberUtils.stringToInt(CustomApp.shopId) + "&attendance_group_id=" + attendance_group_id +
                "&start_time=" + start_time + "&end_time=" + end_time);
    }

    /**
     * shop_id, user_id, current_time and arrange_work_type are always present. Only type 1 adds
     * working_status; with status 2 it also adds ask_leave_mark, and with status 1 it adds
     * whichever time string is non-empty.
     */
    public Observable<BaseEntity> setAttendanceScheduling(int user_id, int type, int status, String go_work_time, String go_after_time, long current_time, String remark) {
        JsonObject obj = new JsonObject();
        obj.addProperty("shop_id", NumberUtils.saveInt(CustomApp.shopId));
        obj.addProperty("user_id", user_id);
        obj.addProperty("current_time", current_time);
        obj.addProperty("arrange_work_type", type);
        if (type == 1) {
            obj.addProperty("working_status", status);
            if (status == 2) {
                obj.addProperty("ask_leave_mark", remark);
            }
            if (status == 1) {
                if (!TextUtils.isEmpty(go_work_time))
                    obj.addProperty("go_work_time", go_work_time);
                // The caller's go_after_time travels under the key after_work_time.
                if (!TextUtils.isEmpty(go_after_time))
                    obj.addProperty("after_work_time", go_after_time);
            }
        }
        RequestBody requestBody = RequestBody.create(FinalConstant.JSON, obj.toString());
        return service.setAttendanceScheduling(requestBody);
    }

    /**
     * stsType is sent as statistics_type; both values are always appended.
     */
    public Observable<BaseEntity<AttendanceTeamBean>> getTeamAttendanceLog(int stsType, long current_time) {
        return service.getTeamAttendanceLog(FinalConstant.url.url + "v2/attendance/team_attendance_statistics?shop_id=" + NumberUtils.stringToInt(CustomApp.shopId) + "&statistics_type="
                + stsType + "&current_time=" + current_time);
    }

    /**
     * The signature names differ from the query keys: type is sent as status and start_time as
     * current_time.
     */
    public Observable<BaseEntity<List<AttendanceStatusBean>>> getAttendanceStatusList(int stsType, int type, long start_time) {
        return service.getAttendanceStatusList(FinalConstant.url.url + "v2/attendance/team/attendance/abnormal_list?shop_id=" + NumberUtils.stringToInt(CustomApp.shopId) + "&statistics_type="
                + stsType + "&status=" + type + "&current_time=" + start_time);
    }

    /**
     * Lists the stores of the current shop; only shop_id is sent.
     */
    public Observable<BaseEntity<List<ShopsBean.StoreShopBean>>> getStoreList() {
        return service.getStoreList(FinalConstant.url.url + "v2/shop/store/list?shop_id=" + NumberUtils.stringToInt(CustomApp.shopId));
    }

    /**
     * category_id and store_id of 0 are omitted and keywords are percent-encoded; page is always
     * sent and no limit parameter is added.
     */
    public Observable<BaseEntity<ChainProductBean>> getChainProductList(int category_id, String keywords, int store_id, int page) {
        StringBuilder sb = new StringBuilder();
        sb.append(FinalConstant.url.url);
        sb.append("v2/product/list?shop_id=");
        sb.append(NumberUtils.stringToInt(CustomApp.shopId));
        if (category_id != 0) {
            sb.append("&category_id=");
            sb.append(category_id);
        }
        if (!TextUtils.isEmpty(keywords)) {
            sb.append("&keywords=");
            sb.append(Uri.encode(keywords));
        }
        if (store_id != 0) {
            sb.append("&store_id=");
            sb.append(store_id);
        }
        sb.append("&page=").append(page);
        return service.getChainProductList(sb.toString());
    }

    /**
     * Chooses between a status-only body and a full product body. Keys mix camelCase (shopId,
     * productId, isServer) and snake_case (is_off, brand_id), and they must stay exactly as
     * written for the endpoint.
     */
    public Observable<BaseEntity> onChainProduct(ProductBean productBean, int isOff) {
        JsonObject jsonTemplate = new JsonObject();
        jsonTemplate.addProperty("is_off", isOff);
        jsonTemplate.addProperty("shopId", NumberUtils.stringToInt(CustomApp.shopId));
        // productId is omitted for 0, so a product without an id is posted with no productId.
        if (productBean.getProduct_id() != 0) {
            jsonTemplate.addProperty("productId", productBean.getProduct_id());
        }
        // When isOff is 1 or getIs_exist() is 1, the body holds only is_off, shopId and, if
        // non-zero, productId.
        if (isOff == 1 || productBean.getIs_exist() == 1) {
            //只更新上下架的处理
            RequestBody body = RequestBody.create(FinalConstant.JSON, jsonTemplate.toString());
            return service.onChainProduct(body);
        } else {
            // Full body: negative in_price, out_price or percentage leave those keys out, so 0 is
            // still sent as a real price or rate.
            jsonTemplate.addProperty("isServer", productBean.getIs_server());
            if (!TextUtils.isEmpty(productBean.getBar_code())) {
                jsonTemplate.addProperty("barCode", productBean.getBar_code());
            }
            jsonTemplate.addProperty("name", productBean.getName());
            jsonTemplate.addProperty("categoryId", productBean.getCategory_id());
            if (!TextUtils.isEmpty(productBean.getSpecifications())) {
                jsonTemplate.addProperty("specifications", productBean.getSpecifications());
            }
            if (productBean.getIn_price() >= 0) {
                jsonTemplate.addProperty("inPrice", productBean.getIn_price());
            }
            if (productBean.getOut_price() >= 0) {
                jsonTemplate.addProperty("outPrice", productBean.getOut_price());
            }
            if (!TextUtils.isEmpty(productBean.getMark())) {
                jsonTemplate.addProperty("mark", productBean.getMark());
            }
            if (productBean.getPercentage() >= 0) {
                jsonTemplate.addProperty("percentage", productBean.getPercentage());
            }
            // Each toggle is always sent and its paired value only when the toggle is 1, e.g.
            // is_use_point 0 leaves point out and is_share_vip 1 adds plusPrice.
            jsonTemplate.addProperty("is_open_integral", productBean.getIs_open_integral());
            if (productBean.getIs_open_integral() == 1) {
                jsonTemplate.addProperty("product_integral", productBean.getProduct_integral());
            }
            jsonTemplate.addProperty("is_share_vip", productBean.getIs_share_vip());
            if(productBean.getIs_share_vip() == 1){
                jsonTemplate.addProperty("plusPrice",productBean.getPlus_price() );
            }
            jsonTemplate.addProperty("is_use_point", productBean.getIs_use_point());
            if (productBean.getIs_use_point() == 1) {
                jsonTemplate.addProperty("point", productBean.getPoint());
            }
            jsonTemplate.addProperty("is_common_goods", productBean.getIs_common_goods());

            if (!TextUtils.isEmpty(productBean.getDetail())) {
                jsonTemplate.addProperty("detail", productBean.getDetail());
            }
            // Only image_url is taken from each image, in list order; a null or empty list omits
            // the key.
            if (productBean.getLogo_images() != null && productBean.getLogo_images().size() > 0) {
                JsonArray jarray1 = new JsonArray();
                for (int i = 0; i < productBean.getLogo_images().size(); i++) {
                    jarray1.add(productBean.getLogo_images().get(i).getImage_url());
                }
                jsonTemplate.add("logo_images", jarray1);
            }
            if (productBean.getDetail_images() != null && productBean.getDetail_images().size() > 0) {
                JsonArray jarray2 = new JsonArray();
                for (int i = 0; i < productBean.getDetail_images().size(); i++) {
                    jarray2.add(productBean.getDetail_images().get(i).getImage_url());
                }
                jsonTemplate.add("detail_images", jarray2);
            }
            // Service products (is_server 1) are posted here without brand, shelf-life, stock,
            // supplier or freight fields.
            if (productBean.getIs_server() == 1) {
                RequestBody body = RequestBody.create(FinalConstant.JSON, jsonTemplate.toString());
                return service.onChainProduct(body);
            } else {
                // Goods add brand data: brand_id when non-zero and brand_name when non-empty, so
                // both may be sent together.
                if (productBean.getBrand_id() != 0) {
                    jsonTemplate.addProperty("brand_id", productBean.getBrand_id());
                }
                if (!TextUtils.isEmpty(productBean.getBrand_name())) {
                    jsonTemplate.addProperty("brand_name", productBean.getBrand_name());

                }
                // As above, a negative value omits the field, so a shelf life, stock or freight
                // price of 0 is still sent.
                if (productBean.getShelf_life() >= 0) {
                    jsonTemplate.addProperty("shelf_life", productBean.getShelf_life());
                }
                if (productBean.getShelf_life_notice() >= 0) {
                    jsonTemplate.addProperty("shelf_life_notice", productBean.getShelf_life_notice());

                }
                if (productBean.getStocks() >= 0) {
                    jsonTemplate.addProperty("stocks", productBean.getStocks());
                }
                if (productBean.getNotice_stocks() >= 0) {
                    jsonTemplate.addProperty("notice_stocks", productBean.getNotice_stocks());
                }
                if (!TextUtils.isEmpty(productBean.getSupplier())) {
                    jsonTemplate.addProperty("supplier", productBean.getSupplier());
                }
                if (productBean.getFreight_price() >= 0) {
                    jsonTemplate.addProperty("freight_price", productBean.getFreight_price());

                }
                RequestBody body = RequestBody.create(FinalConstant.JSON, jsonTemplate.toString());
                return service.onChainProduct(body);
            }
        }
    }
    /**
     * Posts only the brand name and category id; no shop id is included in this body.
     */
    public Observable<BaseEntity> addBrand(String brandName, int cateId) {
        JsonObject json = new JsonObject();
        json.addProperty("add_brand_name", brandName);
        json.addProperty("add_brand_category_id", cateId);
        RequestBody body = RequestBody.create(FinalConstant.JSON, json.toString());
        return service.addBrand(body);
    }
     /**
      * Builds the medical-care list URL. pet_id, store_id, kind, the two times and keywords are
      * each added only when positive or non-empty, and page is always sent.
      */
     public Observable<BaseEntity<MedicalCaresListBean>> getMedicalCaresList(int pet_id, int store_id, int kind, long begin_time, long end_time, String keywords, int page) {
        StringBuilder specialUrl = new StringBuilder();
        specialUrl.append(FinalConstant.url.url).append("v2/hospital/medical_cares/list");
        specialUrl.append("?shop_id=").append(NumberUtils.stringToInt(CustomApp.shopId));
        if (pet_id > 0) {
            // cross_store=1 is added only when filtering by a pet in a chain shop.
            if(CustomApp.isChain){
                specialUrl.append("&cross_store=1");
            }
            specialUrl.append("&pet_id=").append(pet_id);
        }
        if (store_id > 0) {
            specialUrl.append("&store_id=").append(store_id);
        }
        if (kind > 0) {
            specialUrl.append("&kind=").append(kind);
        }
        if (begin_time > 0) {
            specialUrl.append("&begin_time=").append(begin_time);
        }
        if (end_time > 0) {
            specialUrl.append("&end_time=").append(end_time);

        }
        if (!TextUtils.isEmpty(keywords)) {
            specialUrl.append("&keywords=").append(Uri.encode(keywords));
        }
        specialUrl.append("&page=").append(page);
        return service.getMedicalCaresList(specialUrl.toString());
    }
    /**
     * Fetches plan info for the current shop with a single shop_id parameter.
     */
    public Observable<BaseEntity<PlusBean>> getHighVersion() {
        String url = FinalConstant.url.url+"v2/activation/plus/info?shop_id="+NumberUtils.stringToInt(CustomApp.shopId);
        return service.getHighVersion(url);
    }

    /**
     * Sends only type; no shop id is added to this URL.
     */
    public Observable<BaseEntity<PricingBean>> getServicePrice(int type) {
        String url = FinalConstant.url.url+"v2/shop_plus/level?&type=" +type ;
        return service.getServicePrice(url);
    }

    /**
     * type decides the extra fields: 2 adds server_id, 3 adds number, and 5 adds both, e.g. type
     * 5, number 2, server 8 posts number:2 and server_id:8; any other type sends just shop_id,
     * type and for.
     */
    public Observable<BaseEntity<PayInfo>> buildOrder(int type, String forString, int number, int shop_server_id) {
        JsonObject json = new JsonObject();
        json.addProperty("shop_id", NumberUtils.stringToInt(CustomApp.shopId));
        json.addProperty("type", type);
        json.addProperty("for", forString);
        if (type == 3) {
            json.addProperty("number", number);
        }
        if (type == 2) {
            json.addProperty("server_id", shop_server_id);
        }
        if (type == 5) {
            json.addProperty("number", number);
            json.addProperty("server_id", shop_server_id);
        }
        RequestBody body = RequestBody.create(FinalConstant.JSON, json.toString());
        return service.buildOrder(body);
    }
    /**
     * Posts the shop id with channel "shop_chain"; getPurchaseBanner and getBannerFromChannel post
     * the same body shape with other channel strings.
     */
    public Observable<BaseEntity<List<BannerBean>>> getChainBanner() {
        JsonObject json = new JsonObject();
        json.addProperty("shop_id", NumberUtils.stringToInt(CustomApp.shopId));
        json.addProperty("channel", "shop_chain");
        RequestBody body = RequestBody.create(FinalConstant.JSON, json.toString());
        return service.getChainBanner(body);
    }

    /**
     * CustomApp.shopId is appended as the raw string, without the numeric conversion most other
     * URLs apply.
     */
    public Observable<BaseEntity<List<CloudCategoryInfo>>> getCloudCategory(int brandId){
        String url = FinalConstant.url.url+"v2/cloud_product/category/list?shop_id="+CustomApp.shopId + "&brand_id=" +brandId ;
        return service.getCloudCategory(url);
    }

    /**
     * Shorthand for the full version with is_off_cloud 0, which leaves is_official out of the
     * body.
     */
    public  Observable<BaseEntity<CloudProductInfo>> getCloudProductList(int category_id, int brandId,String keywrod,int page){
        return  getCloudProductList(category_id, brandId,keywrod,0,page);
    }
    /**
     * category_id, brand_id and is_official are added only when positive and keywords only when
     * non-empty; the page size is fixed at 100.
     */
    public  Observable<BaseEntity<CloudProductInfo>> getCloudProductList(int category_id,int brandId, String keywrod,int is_off_cloud, int page){
        JsonObject json = new JsonObject();
        json.addProperty("shop_id", NumberUtils.stringToInt(CustomApp.shopId));
        if(category_id>0){
            json.addProperty("category_id", category_id);
        }

        if(brandId>0){
            json.addProperty("brand_id", brandId);
        }
        if(is_off_cloud > 0){
            json.addProperty("is_official", is_off_cloud);
        }
        if (!TextUtils.isEmpty(keywrod)) {
            json.addProperty("keywords", keywrod);
        }

        json.addProperty("page", page);
        json.addProperty("limit", 100);
        RequestBody body = RequestBody.create(FinalConstant.JSON, json.toString());
        return service.getCloudProductList(body);
    }

    /**
     * Posts shop_id and cloud_product_id to fetch one cloud product's detail.
     */
    public Observable<BaseEntity<ProductBean>> getCloudProductDetail(int cloudProductId) {
        JsonObject json = new JsonObject();
        json.addProperty("shop_id", NumberUtils.stringToInt(CustomApp.shopId));
        json.addProperty("cloud_product_id",cloudProductId);
        RequestBody body = RequestBody.create(FinalConstant.JSON, json.toString());
        return service.getCloudProductDetail(body);
    }

    /**
     * Each ProductBean becomes an object: getId() is sent as brand_product_id, getChooseCount() as
     * stock and getCloud_category_id() as category_id. A null or empty list posts only shop_id.
     */
    public Observable<BaseEntity> batchAddCloudProduct(List<ProductBean> list) {
        JsonObject obj = new JsonObject();
        obj.addProperty("shop_id", NumberUtils.stringToInt(CustomApp.shopId));
        if (list != null && list.size() > 0) {
            JsonArray array = new JsonArray();
            for (ProductBean bean : list) {
                JsonObject ob = new JsonObject();
                ob.addProperty("brand_product_id",bean.getId() );
                ob.addProperty("in_price",bean.getIn_price() );
                ob.addProperty("out_price",bean.getOut_price() );
                ob.addProperty("stock",bean.getChooseCount() );
                ob.addProperty("category_id",bean.getCloud_category_id() );
                array.add(ob);
            }
            obj.add("cloud_products", array);
        }
        RequestBody body = RequestBody.create(FinalConstant.JSON, obj.toString());
        return service.batchAddCloudProduct(body);
    }

    /**
     * Builds the basic-info product update: the common fields of onChainProduct plus video,
     * without prices, flags or stock.
     */
    public Observable<BaseEntity> updateProductBasic(ProductBean productBean){
        JsonObject jsonTemplate = new JsonObject();
        jsonTemplate.addProperty("shopId", NumberUtils.stringToInt(CustomApp.shopId));
        if (productBean.getProduct_id() != 0) {
            jsonTemplate.addProperty("productId", productBean.getProduct_id());
        }
        jsonTemplate.addProperty("isServer", productBean.getIs_server());
        if (!TextUtils.isEmpty(productBean.getBar_code())) {
            jsonTemplate.addProperty("barCode", productBean.getBar_code());
        }
        jsonTemplate.addProperty("name", productBean.getName());
        jsonTemplate.addProperty("categoryId", productBean.getCategory_id());
        if (!TextUtils.isEmpty(productBean.getSpecifications())) {
            jsonTemplate.addProperty("specifications", productBean.getSpecifications());
        }

        // video goes out only when non-empty; logo and detail images send only their URLs, in list
        // order.
        if (!TextUtils.isEmpty(productBean.getVideo())) {
            jsonTemplate.addProperty("video", productBean.getVideo());
        }
        if (productBean.getLogo_images() != null && productBean.getLogo_images().size() > 0) {
            JsonArray jarray1 = new JsonArray();
            for (int i = 0; i < productBean.getLogo_images().size(); i++) {
                jarray1.add(productBean.getLogo_images().get(i).getImage_url());
            }
            jsonTemplate.add("logo_images", jarray1);
        }
        if (productBean.getDetail_images() != null && productBean.getDetail_images().size() > 0) {
            JsonArray jarray2 = new JsonArray();
            for (int i = 0; i < productBean.getDetail_images().size(); i++) {
                jarray2.add(productBean.getDetail_images().get(i).getImage_url());
            }
            jsonTemplate.add("detail_images", jarray2);
        }
        // Service items return here; goods continue and add brand, weight and brand-product ids.
        if (productBean.getIs_server() == 1) {
            RequestBody body = RequestBody.create(FinalConstant.JSON, jsonTemplate.toString());
            return service.updateProduct(body);
        } else {
            if (productBean.getBrand_id() != 0) {
                jsonTemplate.addProperty("brand_id", productBean.getBrand_id());
            }
            if (!TextUtils.isEmpty(productBean.getBrand_name())) {
                jsonTemplate.addProperty("brand_name", productBean.getBrand_name());

            }
            // weight is kept when 0 and dropped only when negative, while the two brand-product
            // ids need to be positive to be sent.
            if (productBean.getWeight() >= 0) {
                jsonTemplate.addProperty("weight", productBean.getWeight());
            }
            if(productBean.getBrand_product_id()>0){
                jsonTemplate.addProperty("brand_product_id",productBean.getBrand_product_id());
            }
            if(productBean.getBrand_product_cid()>0){
                jsonTemplate.addProperty("brand_product_cid",productBean.getBrand_product_cid());
            }
            RequestBody body = RequestBody.create(FinalConstant.JSON, jsonTemplate.toString());
            return service.updateProduct(body);
        }
    }

    /**
     * shop_id is taken from the caller as a string and appended as is; is_set_member=1 is always
     * sent, and platform is added only when it is 0 or higher, so 0 is a real filter and -1 means
     * none.
     */
    public Observable<BaseEntity<MemberCouponListBean>> getMemberCouponList(String shop_id, int member_id, int status,int platform,int page) {
        StringBuilder specialUrl = new StringBuilder();
        specialUrl.append(FinalConstant.url.url).append("v2/marketing_coupon/list")
                .append("?shop_id=").append(shop_id)
                .append("&is_set_member=1").append("&member_id=").append(member_id)
                .append("&status=").append(status)
                .append("&page=").append(page);
        if(platform>-1){
            specialUrl.append("&platform=").append(platform);
        }
        return service.getMemberCouponList(specialUrl.toString());
    }

    /**
     * Integer.valueOf throws NumberFormatException for a non-numeric shop_id, and product_ids must
     * not be null because it is iterated directly. The array is attached before it is filled;
     * JsonObject keeps the reference, so the ids added later still appear in the body.
     */
    public Observable<BaseEntity<Object>> updateWindowProductsStatus(String shop_id, List<Integer> product_ids,int status) {
        JsonObject json = new JsonObject();
        json.addProperty("shop_id", Integer.valueOf(shop_id));
        json.addProperty("status", status );
        JsonArray array = new JsonArray();
        json.add("product_ids", array);
        for (int num : product_ids) {
            array.add(num);
        }
        RequestBody body = RequestBody.create(FinalConstant.JSON, json.toString());
        return service.updateWindowProductsStatus(body);
    }
    /**
     * Sends category_id instead of product_ids to the same service call as
     * updateWindowProductsStatus.
     */
    public Observable<BaseEntity<Object>> updateWindowCategoryStatus(int shop_id, int category_id,int status) {
        JsonObject json = new JsonObject();
        json.addProperty("shop_id", shop_id);
        json.addProperty("category_id", category_id );
        json.addProperty("status", status );

        RequestBody body = RequestBody.create(FinalConstant.JSON, json.toString());
        return service.updateWindowProductsStatus(body);
    }
    /**
     * Passes the shop id as a number straight to the service method instead of building a URL.
     */
    public Observable<BaseEntity<RoyaltyInfoBean>> getClerkRoyalty() {

        return service.getClerkCommission(NumberUtil.convertToInt(CustomApp.shopId));
    }
    /**
     * Serialises the whole bean with Gson, so the field names of RoyaltyInfoBean become the JSON
     * keys, unchanged.
     */
    public Observable<BaseEntity<Object>> updateClerkRoyalty(RoyaltyInfoBean royaltyInfoBean) {
        String json = new Gson().toJson(royaltyInfoBean,RoyaltyInfoBean.class);
        RequestBody body = RequestBody.create(FinalConstant.JSON, json);
        return service.updateClerkCommission(body);
    }

    /**
     * Builds the order list URL with shop, page and limit always present. member_id, activity_id,
     * start_time, end_time, status and pay_way are added only when positive, while kind is kept at
     * 0 and omitted only when negative, and is sent as delivery_kind. version=1 is always
     * appended.
     */
    public Observable<BaseEntity<WindowOrderListBean>> getWindowOrderList(int shop_id, long start_time, long end_time,int status,int pay_way,int kind,
                                                                          int member_id,int activity_id,int page,int limit) {
        StringBuilder specialUrl = new StringBuilder();
        specialUrl.append(FinalConstant.url.url).append("v2/member/order/list")
                .append("?shop_id=").append(shop_id)
                .append("&page=").append(page)
                .append("&limit=").append(limit);
        if (member_id>0){
            specialUrl.append("&member_id=").append(member_id);
        }
        if (activity_id>0){
            specialUrl.append("&activity_id=").append(activity_id);
        }
        if (start_time>0){
            specialUrl.append("&start_time=").append(start_time);
        }
        if (end_time>0){
            specialUrl.append("&end_time=").append(end_time);
        }
        if (status>0){
            specialUrl.append("&status=").append(status );
        }
        if (pay_way>0){
            specialUrl.append("&pay_way=").append(pay_way );
        }
        if (kind>=0){
            specialUrl.append("&delivery_kind=").append(kind );
        }
        specialUrl.append("&version=1");
        return service.getWindowOrderList(specialUrl.toString());
    }

    /**
     * Passes both ids straight to the service; no URL or body is built here.
     */
    public Observable<BaseEntity<WindowOrderExpBean>> searchExpInfo(int order_id, int shipper_code) {
        return service.searchExpInfo(order_id,shipper_code);
    }

    /**
     * Rebuilds a marketing activity from the bean into one JSON body for the details endpoint.
     * Fields shared by every kind come first, then kind-specific sections: 1 adds mini and
     * discount options, 3 adds gift products, and 6 adds buy-gift products.
     */
    public Observable<BaseEntity<String>> getMarketingActivityDetailsContent(MarketingBean.ListBean bean) {
        JsonObject json = new JsonObject();
        json.addProperty("shop_id", NumberUtil.convertToInt(CustomApp.shopId));
        // activity_id is sent only when positive, so a new activity has no id in the body.
        if (bean.getActivity_id() > 0) {
            json.addProperty("activity_id", bean.getActivity_id());
        }
        json.addProperty("name", bean.getName());
        json.addProperty("kind", bean.getKind());
        json.addProperty("begin_time", bean.getBegin_time());
        json.addProperty("end_time", bean.getEnd_time());
        json.addProperty("condition_value", bean.getCondition_value());
        json.addProperty("discount_value", bean.getDiscount_value());
        json.addProperty("amount", bean.getAmount());
        json.addProperty("per_amount", bean.getPer_amount());
        json.addProperty("platform", bean.getPlatform());
        // Only kind 1 carries is_support_mini and discount_type.
        if (bean.getKind() == 1) {
            json.addProperty("is_support_mini", bean.getIs_support_mini());
            json.addProperty("discount_type", bean.getDiscount_type());
        }


        // The chosen member levels are flattened to their level ids under member_level_ids.
        if (!ArrayUtils.nullOrEmpty(bean.getActivity_levels())) {
            JsonArray levelIdsJa = new JsonArray();
            for (MarketingBean.ListBean.ActivityLevelBean levelBean : bean.getActivity_levels()) {

                levelIdsJa.add(levelBean.getLevel_id());
            }
            json.add("member_level_ids", levelIdsJa);
        }
        // Kind 3 gift products: entries whose getProduct() is null are skipped, and each remaining
        // product sends id, name, chosen quantity as num, and out_price.
        if (bean.getKind() == 3 && !ArrayUtils.nullOrEmpty(bean.getArrive_gift_activity_gift_products())) {
            JsonArray products = new JsonArray();
            for (MarketingBean.ListBean.ActivityProductsBean productsBean : bean.getArrive_gift_activity_gift_products()) {
                if (productsBean.getProduct() == null) {
                    continue;
                }
                JsonObject productJo = new JsonObject();
                productJo.addProperty("product_id", productsBean.getProduct().getProduct_id());
                productJo.addProperty("name", productsBean.getProduct().getName());
                productJo.addProperty("num", productsBean.getProduct().getChosenNumber());
                productJo.addProperty("out_price", productsBean.getProduct().getOut_price());
                products.add(productJo);
            }
            json.add("products", products);

        }
        json.addProperty("is_all_product", bean.getIs_all_product());
        // Product scoping is sent only when is_all_product is 0; for 1 the body carries no product
        // or category list.
        if (bean.getIs_all_product() == 0) {
            if (bean.getKind() == 3) {
                if (!ArrayUtils.nullOrEmpty(bean.getArrive_gift_activity_products())) {
                    // product ids and category ids share one array; the key follows the last choice type seen
                    JsonArray products = new JsonArray();
                    boolean choiceCategory = false;
                    for (MarketingBean.ListBean.ActivityProductsBean productsBean : bean.getArrive_gift_activity_products()) {
                        // Both choice types append to the same array. For items [product 5,
                        // category 7 with sub-categories 8 and 9] the array is [5, 8, 9] and,
                        // since the last item was a category, it is sent as category_ids.
                        if (productsBean.getChoice_type() == 0 && productsBean.getProduct() != null) {
                            products.add(productsBean.getProduct().getProduct_id());
                            choiceCategory = false;
                        }
                        if (productsBean.getChoice_type() == 1 && productsBean.getCategory() != null) {
                            // A category with sub-categories adds each sub-category id; one
                            // without adds its own id.
                            if (!ArrayUtils.nullOrEmpty(productsBean.getCategory().getList())) {
                                for (CategoryInfo.ListBean categoryListBean : productsBean.getCategory().getList()) {
                                    products.add(categoryListBean.getCategory_id());
                                }
                            } else {
                                products.add(productsBean.getCategory().getCategory_id());
                            }

                            choiceCategory = true;
                        }
                    }
                    json.add(choiceCategory ? "category_ids" : "arrive_gift_product_ids", products);

                }

            } else {
                // Other kinds fill separate arrays, but only one is attached, chosen by the type
                // of the last matching item: if the last item is a category, products are dropped
                // and only category_ids is sent, and the reverse.
                if (!ArrayUtils.nullOrEmpty(bean.getActivity_products())) {
                    JsonArray products = new JsonArray();
                    JsonArray category_ids = new JsonArray();
                    boolean choiceCategory = false;
                    for (MarketingBean.ListBean.ActivityProductsBean productsBean : bean.getActivity_products()) {
                        if (productsBean.getChoice_type() == 0 && productsBean.getProduct() != null) {
                            JsonObject productJo = new JsonObject();
                            productJo.addProperty("product_id", productsBean.getProduct().getProduct_id());
                            productJo.addProperty("name", productsBean.getProduct().getName());
                            productJo.addProperty("num", productsBean.getProduct().getChosenNumber());
                            productJo.addProperty("out_price", productsBean.getProduct().getOut_price());
                            products.add(productJo);
                            choiceCategory = false;
                        }
                        if (productsBean.getChoice_type() == 1 && productsBean.getCategory() != null) {
                            if (!ArrayUtils.nullOrEmpty(productsBean.getCategory().getList())) {
                                for (CategoryInfo.ListBean categoryListBean : productsBean.getCategory().getList()) {
                                    category_ids.add(categoryListBean.getCategory_id());
                                }
                            } else {
                                category_ids.add(productsBean.getCategory().getCategory_id());
                            }

                            choiceCategory = true;
                        }
                    }
                    if (!choiceCategory) {
                        json.add("products", products);
                    }

                    if (choiceCategory) {
                        json.add("category_ids", category_ids);
                    }
                }
            }

        }
        // Kind 6 always sends buy_gift_type, and the buy_gift_products list only for type 1 with a
        // non-null list.
        if (bean.getKind() == 6) {
            json.addProperty("buy_gift_type", bean.getBuy_gift_type());
            if (bean.getBuy_gift_type() == 1) {
                if (bean.getBuy_gift_products() != null) {
                    JsonArray products = new JsonArray();
                    // Here product_id and per_amount are read from the ActivityProductsBean
                    // itself, not from its nested product as the lists above do, and per_amount is
                    // sent as num.
                    for (MarketingBean.ListBean.ActivityProductsBean productsBean : bean.getBuy_gift_products()) {
                        JsonObject proInfo = new JsonObject();
                        proInfo.addProperty("product_id", productsBean.getProduct_id());
                        proInfo.addProperty("num", productsBean.getPer_amount());
                        products.add(proInfo);
                    }
                    json.add("buy_gift_products", products);
                }

            }

        }

        // effective_type 0 sends fixed action_time and expire_time; any other value sends
        // effective_days instead.
        json.addProperty("effective_type", bean.getEffective_type());
        if (bean.getEffective_type() == 0) {
            json.addProperty("action_time", bean.getAction_time());
            json.addProperty("expire_time", bean.getExpire_time());
        } else {
            json.addProperty("effective_days", bean.getEffective_days());
        }
        RequestBody requestBody = RequestBody.create(FinalConstant.JSON, json.toString());
        return service.getMarketingActivityDetails(requestBody);
    }

    /**
     * The shop id string is appended as stored, without numeric conversion.
     */
    public Observable<BaseEntity<List<ActivationCodeBean>>> getMyShopCode() {
        String url = FinalConstant.url.url;
        String shopId = CustomApp.shopId;
        return service.getMyShopCode(url + "v2/activation/shop/cards?shop_id=" + shopId);
    }

    /**
     * is_origin_back is fixed at 1 for every call; shop and order ids come from the caller.
     */
    public Observable<BaseEntity<Object>> windowOrderRefund(int shopId, int orderId) {
        JsonObject json = new JsonObject();
        json.addProperty("shop_id", shopId);
        json.addProperty("order_id", orderId);
        json.addProperty("is_origin_back", 1);
        RequestBody requestBody = RequestBody.create(FinalConstant.JSON, json.toString());
        return service.windowOrderRefund(requestBody);
    }

    /**
     * Passes the numeric shop id and the code to the service unchanged.
     */
    public Observable<BaseEntity<List<ActivityBean>>> getActivityListByCode(String code) {
        return service
                .getActivityListByCode(NumberUtils.saveInt(CustomApp.shopId), code);
    }

    /**
     * Uses the camelCase key shopId with the id the caller passes, not CustomApp.shopId.
     */
    public Observable<BaseEntity> setDefaultShop(int shopId) {
        JsonObject json = new JsonObject();
        json.addProperty("shopId", shopId);
        RequestBody requestBody = RequestBody.create(FinalConstant.JSON, json.toString());
        return service.setDefaultShop(requestBody);
    }

    /**
     * is_edit is sent as 1 or 0. The SparseArray maps product id to quantity, and its keys are
     * kept sorted, so {40:1, 12:2} posts [{product_id:12,number:2},{product_id:40,number:1}].
     */
    public Observable<BaseEntity> fosterAddProducts(boolean isEdit, int fosterCareId, SparseArray<Integer> products) {
        JsonObject json = new JsonObject();
        json.addProperty("is_edit", isEdit ? 1 : 0);
        json.addProperty("shop_id", NumberUtil.convertToInt(CustomApp.shopId));
        json.addProperty("foster_care_id", fosterCareId);


        JsonArray keyArr = new JsonArray();

        // A null SparseArray still posts an empty products array rather than leaving the key out.
        if (products != null) {
            for (int i = 0; i < products.size(); i++) {
                JsonObject detailBean = new JsonObject();
                int key = products.keyAt(i);
                int value = products.valueAt(i);
                detailBean.addProperty("product_id", key);
                detailBean.addProperty("number", value);
                keyArr.add(detailBean);
            }
        }
        json.add("products", keyArr);
        RequestBody requestBody = RequestBody.create(FinalConstant.JSON, json.toString());
        return service.fosterAddProducts(requestBody);
    }

    /**
     * Passes the numeric shop id and the foster care id to the service.
     */
    public Observable<BaseEntity<List<FosterCareCostBean>>> getFosterCareProducts(int fosterCareId) {
        return service.getFosterCoustomeProducts(NumberUtil.convertToInt(CustomApp.shopId), fosterCareId);
    }

    /**
     * No shop id is sent; only the foster care id and cost type go to the service.
     */
    public Observable<BaseEntity<FosterCareCostBeanNew>> getFosterCareCostList(int fosterCareId, int costType) {
        return service.getFosterCostList(fosterCareId, costType);
    }

    /**
     * Only the foster care id is passed.
     */
    public Observable<BaseEntity<Double>> getFosterCareMidCostArrears(int fosterCareId) {
        return service.getFosterCareMidCostArrears(fosterCareId);
    }

    /**
     * Deletes one cost line by fc_id for the current shop.
     */
    public Observable<BaseEntity> deletFosterCostProduct(int fcId) {
        JsonObject json = new JsonObject();
        json.addProperty("shop_id", NumberUtil.convertToInt(CustomApp.shopId));
        json.addProperty("fc_id", fcId);
        RequestBody requestBody = RequestBody.create(FinalConstant.JSON, json.toString());
        return service.fosterDeleProduct(requestBody);

    }

    /**
     * Passes the numeric shop id and foster care id to the service.
     */
    public Observable<BaseEntity<TaskDepositBean>> getFosterCareDepositInfo(int fosterCareId) {
        return service.getFosterCareDepositInfo(NumberUtil.convertToInt(CustomApp.shopId), fosterCareId);
    }

    /**
     * payWay is sent as refund_pay_way together with the task id.
     */
    public Observable<BaseEntity> refundFosterCareDeposit(int taskId, int payWay) {
        JsonObject json = new JsonObject();
        json.addProperty("shop_id", NumberUtil.convertToInt(CustomApp.shopId));
        json.addProperty("task_id", taskId);
        json.addProperty("refund_pay_way", payWay);
        RequestBody requestBody = RequestBody.create(FinalConstant.JSON, json.toString());
        return service.refundFosterCareDeposit(requestBody);

    }

    /**
     * Times and page go to the service unchanged, with no clamping.
     */
    public Observable<BaseEntity<List<FosterCareDepositListBean>>> getFosterDepositList(long beginTime, long endTime, int page) {
        return service.getFosterDepositList(NumberUtil.convertToInt(CustomApp.shopId), beginTime, endTime, page);
    }

    /**
     * The time range is added only when 0 < beginTime < endTime; equal, reversed or zero bounds
     * drop both, which asks for the report without a range. The keys here are camelCase (shopId,
     * startTime, endTime).
     */
    public Observable<BaseEntity<PaymentReportListBean>> getPaymentReportPayInfo(long beginTime, long endTime) {
        StringBuilder json = new StringBuilder();
        json.append(FinalConstant.url.url);
        json.append("v2/Statistics/report/pw/new?shopId=");
        json.append(NumberUtil.convertToInt(CustomApp.shopId));
        if (beginTime < endTime && beginTime > 0) {
            json.append("&startTime=");
            json.append(beginTime);
            json.append("&endTime=");
            json.append(endTime);
        }
        return service.getPaymentReportPayInfo(json.toString());
    }

    /**
     * page is clamped so any value of 1 or lower becomes 1, and the page size is fixed at 15. type
     * and pay_way are always sent, and the time range follows the same 0 < begin < end rule as
     * above.
     */
    public Observable<BaseEntity<PayWayReportListBean>> getPayWayReportList(int type, int payWay, long beginTime, long endTime, int page) {
        StringBuilder json = new StringBuilder();
        json.append(FinalConstant.url.url);
        json.append("v2/Statistics/pay_way?shop_id=");
        json.append(NumberUtil.convertToInt(CustomApp.shopId));
        json.append("&limit=15");
        json.append("&page=");
        json.append(page <= 1 ? 1 : page);
        json.append("&type=");
        json.append(type);
        json.append("&pay_way=");
        json.append(payWay);
        if (beginTime < endTime && beginTime > 0) {
            json.append("&begin_time=");
            json.append(beginTime);
            json.append("&end_time=");
            json.append(endTime);
        }
        return service.getPayWayReportList(json.toString());
    }

    public Observable<BaseEntity<String>> getMedicalAutoStart() {
        return service.getMedicalAutoStart(NumberUtil.convertToInt(CustomApp.shopId));
    }

    public Observable<BaseEntity<Object>> setMedicalAutoStart(boolean autoStart) {
        JsonObject json = new JsonObject();
        json.addProperty("shop_id", NumberUtil.convertToInt(CustomApp.shopId));
        json.addProperty("value", autoStart ? 1 : 0);
        RequestBody requestBody = RequestBody.create(FinalConstant.JSON, json.toString());
        return service.setMedicalAutoStart(requestBody);
    }

    /**
     * Page size is fixed at 50 and member_kind is always sent; store_id and member_id need to be
     * positive, keywords are encoded, and each pay way is repeated as its own payWays[] entry,
     * e.g. [1, 3] adds &payWays[]=1&payWays[]=3.
     */
    public Observable<BaseEntity<SaleListBean>> getSaleList(int storeId, int memberId, long beginTime, long endTime, int memberKind,
                                                            String keywords, ArrayList<Integer> payWays, int page) {
        StringBuilder json = new StringBuilder();
        json.append(FinalConstant.url.url);
        json.append("v2/Statistics/findSale_new?shop_id=");
        json.append(NumberUtil.convertToInt(CustomApp.shopId));
        json.append("&member_kind=");
        json.append(memberKind);
        json.append("&limit=");
        json.append(50);
        json.append("&page=");
        json.append(page <= 1 ? 1 : page);
        if (beginTime < endTime && beginTime > 0) {
            json.append("&begin_time=");
            json.append(beginTime);
            json.append("&end_time=");
            json.append(endTime);
        }
        if (!TextUtils.isEmpty(keywords)) {
            json.append("&keywords=");
            json.append(Uri.encode(keywords));
        }
        if (storeId > 0) {
            json.append("&store_id=");
            json.append(storeId);
        }
        if (memberId > 0) {
            json.append("&member_id=");
            json.append(memberId);
        }
        if (payWays != null && !payWays.isEmpty()) {
            for (int payWay : payWays) {
                json.append("&payWays[]=");
                json.append(payWay);
            }
        }
        return service.getSaleList(json.toString());
    }

    /**
     * Page size is fixed at 30, page is clamped to at least 1, and member_pet_id is added when
     * non-zero.
     */
    public Observable<BaseEntity<CustomerOrderMstNewListBean>> getOrderList(long beginTime, long endTime, String keywords,
                                                                            ArrayList<Integer> payWays, int page, int memberPetId) {
        StringBuilder json = new StringBuilder();
        json.append(FinalConstant.url.url);
        json.append("v2/Statistics/order/list?shop_id=");
        json.append(NumberUtil.convertToInt(CustomApp.shopId));
        json.append("&limit=");
        json.append(30);
        json.append("&page=");
        json.append(page <= 1 ? 1 : page);
        if (beginTime < endTime && beginTime > 0) {
            json.append("&begin_time=");
            json.append(beginTime);
            json.append("&end_time=");
            json.append(endTime);
        }
        if (!TextUtils.isEmpty(keywords)) {
            json.append("&keywords=");
            json.append(Uri.encode(keywords));
        }
        if (memberPetId != 0) {
            json.append("&member_pet_id=");
            json.append(memberPetId);
        }
        // Pay ways are joined with '&' between entries, so [1, 3] becomes pay_ways=1&pay_ways=3
        // and one leading '&' joins that to the URL.
        if (payWays != null && !payWays.isEmpty()) {
            int size = payWays.size();
            StringBuilder payWayBuilder = new StringBuilder();
            for (int i = 0; i < payWays.size(); i++) {
                payWayBuilder.append("pay_ways=").append(payWays.get(i));
                if (i < size - 1) {
                    payWayBuilder.append("&");
                }
            }
            json.append("&").append(payWayBuilder.toString());
        }

        return service.getOrderList(json.toString());
    }


    /**
     * The shopId argument is passed as the second value to the service, next to the current shop's
     * numeric id.
     */
    public Observable<BaseEntity<PurchaseBrandBean>> getPurchaseBrand(int shopId) {
        return service.getPurchaseBrand(NumberUtils.saveInt(CustomApp.shopId), shopId);
    }

    /**
     * The shopId argument is sent as brand_id; category_id is added only when non-zero, and
     * version=1 is always appended.
     */
    public Observable<BaseEntity<PurchaseProductBean>> getPurchaseProductList(int shopId, int categoryId, int page,
                                                                              int limit) {
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(FinalConstant.url.url);
        urlBuilder.append("v2/purchase_mall/product/get/list");
        urlBuilder.append("?shop_id=" + NumberUtils.saveInt(CustomApp.shopId));
        urlBuilder.append("&brand_id=" + shopId);
        if (categoryId != 0) {
            urlBuilder.append("&category_id=" + categoryId);
        }
        urlBuilder.append("&page=" + page);
        urlBuilder.append("&limit=" + limit);
        urlBuilder.append("&version=1");
        return service
                .getPurchaseProductList(urlBuilder.toString());
    }

    /**
     * The shopId argument becomes brand_id and productId becomes product_id in the detail URL.
     */
    public Observable<BaseEntity<ProductBean>> getPurchaseProductDetail(int shopId, int productId) {
        String url = FinalConstant.url.url;
        String shopIdStr = String.valueOf(NumberUtils.saveInt(CustomApp.shopId));
        return service.getPurchaseProductDetail(
                url + "v2/purchase_mall/product/get/detail" + "?shop_id=" + shopIdStr + "&brand_id=" + shopId + "&product_id=" + productId);
    }

    /**
     * Edits cart quantities for several specifications at once. When isAddCard is 1,
     * specifications with num 0 are skipped, so only chosen quantities are added; with any other
     * isAddCard value zero quantities are sent too.
     */
    public Observable<BaseEntity<PurchaseCartBean>> editPurchaseCartCount(int shopId, int productId, List<SpecificationsBean> products, int isAddCard) {
        JsonObject json = new JsonObject();
        json.addProperty("shop_id", NumberUtils.saveInt(CustomApp.shopId));
        json.addProperty("brand_id", shopId);
        json.addProperty("product_id", productId);
        if (products != null && products.size() > 0) {
            JsonArray ja = new JsonArray();
            for (SpecificationsBean product : products) {
                if (isAddCard == 1 && product.getNum() == 0) {
                    continue;
                }
                JsonObject productJs = new JsonObject();
                productJs.addProperty("specifications_id", product.getId());
                productJs.addProperty("num", product.getNum());
                ja.add(productJs);
            }
            json.add("specifications_list", ja);
        }
        json.addProperty("is_add_carts", isAddCard);
        RequestBody requestBody = RequestBody.create(FinalConstant.JSON, json.toString());
        return service.editPurchaseCart(requestBody);
    }

    /**
     * Sets the choice flag for a whole product, with no specification list.
     */
    public Observable<BaseEntity<PurchaseCartBean>> editPurchaseCartChoose(int brandId, int productId, int isChoose) {
        JsonObject json = new JsonObject();
        json.addProperty("shop_id", NumberUtils.saveInt(CustomApp.shopId));
        json.addProperty("brand_id", brandId);
        json.addProperty("product_id", productId);
        json.addProperty("is_choice", isChoose);
        RequestBody requestBody = RequestBody.create(FinalConstant.JSON, json.toString());
        return service.editPurchaseCart(requestBody);
    }

    /**
     * Same as the overload above, plus a specification list in which every entry, including num 0,
     * is sent.
     */
    public Observable<BaseEntity<PurchaseCartBean>> editPurchaseCartChoose(int brandId, int productId, List<SpecificationsBean> products, int isChoose) {
        JsonObject json = new JsonObject();
        json.addProperty("shop_id", NumberUtils.saveInt(CustomApp.shopId));
        json.addProperty("brand_id", brandId);
        json.addProperty("product_id", productId);
        if (products != null && products.size() > 0) {
            JsonArray ja = new JsonArray();
            for (SpecificationsBean product : products) {
                JsonObject productJs = new JsonObject();
                productJs.addProperty("specifications_id", product.getId());
                productJs.addProperty("num", product.getNum());
                ja.add(productJs);
            }
            json.add("specifications_list", ja);
        }
        json.addProperty("is_choice", isChoose);
        RequestBody requestBody = RequestBody.create(FinalConstant.JSON, json.toString());
        return service.editPurchaseCart(requestBody);
    }

    /**
     * isSelectMode 1 sends all_choice:1; any other value sends cancel_all_choice:1, so exactly one
     * of the two keys is present.
     */
    public Observable<BaseEntity<PurchaseCartBean>> editPurchaseCartAllChoose(int shopId, int isSelectMode) {
        JsonObject json = new JsonObject();
        json.addProperty("shop_id", NumberUtils.saveInt(CustomApp.shopId));
        json.addProperty("brand_id", shopId);
        if (isSelectMode == 1) {
            json.addProperty("all_choice", 1);
        } else {
            json.addProperty("cancel_all_choice", 1);
        }
        RequestBody requestBody = RequestBody.create(FinalConstant.JSON, json.toString());
        return service.editPurchaseCart(requestBody);
    }

    /**
     * Passes the current shop id and the brand id to the service.
     */
    public Observable<BaseEntity<PurchaseCartBean>> getPurchaseCart(int shopId) {
        return service.getPurchaseCart(NumberUtils.saveInt(CustomApp.shopId), shopId);
    }



    /**
     * 获取品牌列表
     *
     * @return
     */
    public Observable<BaseEntity<PurchaseHomeProductBean>> getPurchaseBrandList(String province, int page, int limit) {
        // province is appended without Uri.encode, so it must already be safe for a URL.
        StringBuilder sb = new StringBuilder();
        sb.append(FinalConstant.url.url);
        sb.append("v2/purchase_mall/get/brand_list");
        sb.append("?shop_id=" + NumberUtils.saveInt(CustomApp.shopId));
        if (!TextUtils.isEmpty(province)) {
            sb.append("&province=" + province);
        }
        sb.append("&page=" + page);
        sb.append("&limit=" + limit);
        return service.getPurchaseBrandList(sb.toString());
    }

    /**
     * 从进货车里面结算初始化订单
     *
     * @param brandId
     * @return
     */
    public Observable<BaseEntity<PurchaseOrderBean>> initPurchaseOrderFromCart(int brandId) {
        // type 1 here and type 2 in initPurchaseOrderFromProduct tell the shared initPurchaseOrder
        // endpoint where the order starts from.
        JsonObject object = new JsonObject();
        object.addProperty("shop_id", NumberUtils.saveInt(CustomApp.shopId));
        object.addProperty("brand_id", brandId);

        object.addProperty("type", 1);
        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.initPurchaseOrder(body);
    }

    /**
     * 从产品详情结算初始化订单
     *
     * @param brandId
     * @return
     */
    public Observable<BaseEntity<PurchaseOrderBean>> initPurchaseOrderFromProduct(int brandId,int productId, List<SpecificationsBean> mSpecificationsList) {
        JsonObject object = new JsonObject();
        object.addProperty("shop_id", NumberUtils.saveInt(CustomApp.shopId));
        object.addProperty("brand_id", brandId);
        object.addProperty("type", 2);
        object.addProperty("product_id", productId);
        // Specifications with num 0 are skipped; if all are 0, an empty specifications_list is
        // still attached.
        if (mSpecificationsList != null && mSpecificationsList.size() > 0) {
            JsonArray arrayList = new JsonArray();
            for (SpecificationsBean info : mSpecificationsList) {
                if (info.getNum() == 0) {
                    continue;
                }
                JsonObject object1 = new JsonObject();
                object1.addProperty("specifications_id", info.getId());
                object1.addProperty("num", info.getNum());
                arrayList.add(object1);
            }
            object.add("specifications_list", arrayList);
        }
        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.initPurchaseOrder(body);
    }

    /**
     * 设置默认地址
     *
     * @param addressId
     * @return
     */
    public Observable<BaseEntity> setDefaultAddress(int addressId) {
        // Posts shop and address ids to mark the default address.
        JsonObject object = new JsonObject();
        object.addProperty("shop_id", NumberUtils.saveInt(CustomApp.shopId));
        object.addProperty("address_id", addressId);
        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.setDefaultAddress(body);
    }

    /**
     * 生成进货订单
     *
     * @return
     */
    public Observable<BaseEntity<PurchaseBuildOrderBean>> buildPurchaseOrder(int brand_id, int order_id, String mark) {
        // The order_id argument is sent under the key type, and mark is added only when non-empty.
        JsonObject object = new JsonObject();
        object.addProperty("shop_id", NumberUtils.saveInt(CustomApp.shopId));
        object.addProperty("brand_id", brand_id);
        object.addProperty("type", order_id);
        if (!TextUtils.isEmpty(mark)) {
            object.addProperty("mark", mark);
        }
        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.buildPurchaseOrder(body);
    }

    /**
     * 微信，支付宝支付
     *
     * @param orderId
     * @param transactionChannel
     * @return
     */
    public Observable<BaseEntity<PayInfo>> payPurchaseFromOther(int orderId, String transactionChannel) {
        // The transaction channel is a string sent as pay_way, next to the order and shop ids.
        JsonObject object = new JsonObject();
        object.addProperty("shop_id", NumberUtils.saveInt(CustomApp.shopId));
        object.addProperty("order_id", orderId);
        object.addProperty("pay_way", transactionChannel);
        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.payPurchaseFromOther(body);
    }

    /**
     * 美丽金支付
     *
     * @param orderId
     * @return
     */
    public Observable<BaseEntity> payPurchaseFromFunds(int orderId) {
        // Posts only shop and order ids; no channel is involved.
        JsonObject object = new JsonObject();
        object.addProperty("shop_id", NumberUtils.saveInt(CustomApp.shopId));
        object.addProperty("order_id", orderId);
        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.payPurchaseFromFunds(body);
    }

    /**
     * 获取订单信息
     *
     * @return
     */
    public Observable<BaseEntity<PurchaseOrderListBean>> getPurchaseOrderList(int brand_id, long begin_time, long end_time, int status, int pay_way, String keywords, int page, int limit) {
        // status and pay_way are always sent; brand_id, start_time and end_time are omitted when
        // 0, and keywords are percent-encoded.
        StringBuilder sb = new StringBuilder();
        sb.append(FinalConstant.url.url);
        sb.append("v2/purchase_mall/order/get_list");
        sb.append("?shop_id=" + NumberUtils.saveInt(CustomApp.shopId));
        sb.append("&status=" + status);
        sb.append("&pay_way=" + pay_way);
        if (brand_id != 0) {
            sb.append("&brand_id=" + brand_id);
        }
        if (begin_time != 0) {
            sb.append("&start_time=" + begin_time);
        }
        if (end_time != 0) {
            sb.append("&end_time=" + end_time);
        }
        if (!TextUtils.isEmpty(keywords)) {
            sb.append("&keywords=" + Uri.encode(keywords));
        }
        sb.append("&page=" + page);
        sb.append("&limit=" + limit);
        return service.getPurchaseOrderList(sb.toString());
    }


    /**
     * 获取进货订单详情
     *
     * @param orderId
     * @return
     */
    public Observable<BaseEntity<PurchaseOrderDetailBean>> getPurchaseOrderDetail(int orderId) {
        // Builds the detail URL from the shop id and order id.
        return service.getPurchaseOrderDetail(FinalConstant.url.url + "v2/purchase_mall/order/get_detail" + "?shop_id=" + NumberUtils.saveInt(CustomApp.shopId) + "&order_id=" + orderId);
    }

    /**
     * 取消进货订单
     *
     * @param orderId
     * @return
     */
    public Observable<BaseEntity> cancelPurchaseOrder(int orderId) {
        // Posts shop and order ids to cancel the purchase order.
        JsonObject object = new JsonObject();
        object.addProperty("shop_id", NumberUtils.saveInt(CustomApp.shopId));
        object.addProperty("order_id", orderId);
        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.cancelPurchaseOrder(body);
    }


    /**
     * 退货
     *
     * @param orderId
     * @return
     */
    public Observable<BaseEntity> refundPurchaseOrder(int orderId) {
        // Same two-field body as cancelPurchaseOrder, sent to refundPurchaseOrder.
        JsonObject object = new JsonObject();
        object.addProperty("shop_id", NumberUtils.saveInt(CustomApp.shopId));
        object.addProperty("order_id", orderId);
        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.refundPurchaseOrder(body);
    }


    /**
     * 确认收货
     *
     * @param orderId
     * @return
     */
    public Observable<BaseEntity> receivingGoodsPurchaseOrder(int orderId) {
        // Same two-field body, sent to receivingGoodsPurchaseOrder.
        JsonObject object = new JsonObject();
        object.addProperty("shop_id", NumberUtils.saveInt(CustomApp.shopId));
        object.addProperty("order_id", orderId);
        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.receivingGoodsPurchaseOrder(body);
    }


    /*-------------------------------------------轮播图start--------------------------------------------------*/

    /**
     * 获取进货商城首页轮播图
     *
     * @return
     */
    public Observable<BaseEntity<List<BannerBean>>> getPurchaseBanner() {
        // Same body shape as getChainBanner with channel purchase_mall.
        JsonObject object = new JsonObject();
        object.addProperty("shop_id", NumberUtils.stringToInt(CustomApp.shopId));
        object.addProperty("channel", "purchase_mall");
        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());

        return service.getPurchaseBanner(body);
    }
    /*-------------------------------------------轮播图end--------------------------------------------------*/

    /**
     * @param jsonObject 会员信息
     * @return
     */
    public Observable<BaseEntity> updateMember(JsonObject jsonObject) {
        // Adds shopId into the caller's own JsonObject, so the object passed in is changed by this
        // call.
        jsonObject.addProperty("shopId", NumberUtils.saveInt(CustomApp.shopId));
        RequestBody body = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
        return service.updateMember(body);
    }

    /**
     * 会员余额充值
     *
     * @param cardId
     * @param superiorId
     * @param payWay
     * @param number
     * @param saleUserId
     * @param percentage
     * @return
     */
    public Observable<BaseEntity<Integer>> rechargeBalanceNew(int cardId, int superiorId, int payWay, long expire_time_days, long expireTime, int payChannel, double number, int saleUserId, double percentage, String masterDiscount, String transactionId, double giveNumber) {
        // Argument names differ from the keys: cardId becomes member_id, superiorId shop_level_id,
        // payWay exp_time_type and payChannel pay_way. trade_no and mark are added only when
        // non-empty; every other field is always sent.
        JsonObject object = new JsonObject();
        object.addProperty("shop_id", NumberUtils.saveInt(CustomApp.shopId));
        object.addProperty("member_id", cardId);
        object.addProperty("shop_level_id", superiorId);
        object.addProperty("exp_time_type", payWay);
        object.addProperty("exp_time_days", expire_time_days);
        object.addProperty("exp_time", expireTime);
        object.addProperty("pay_way", payChannel);
        object.addProperty("amount", number);
        object.addProperty("sale_user_id", saleUserId);
        object.addProperty("percentage", percentage);
        object.addProperty("give_number", giveNumber);
        if (!TextUtils.isEmpty(transactionId)) {
            object.addProperty("trade_no", transactionId);
        }
        if (!TextUtils.isEmpty(masterDiscount)) {
            object.addProperty("mark", masterDiscount);
        }
        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.rechargeBalance(body);
    }

    /**
     * 会员更正余额
     *
     * @param memberId
     * @param payChannel
     * @param userId
     * @param money
     * @param saleUserId
     * @param pecentage
     * @param mark
     * @return
     */
    public Observable<BaseEntity<Integer>> correctBalance(int memberId, int payChannel, int userId, double money, double giveNumber, String transactionId, int saleUserId, double pecentage, String mark) {
        // cardId is fixed at 0 and the money value goes out as both number and amount. This shares
        // the memberRecharge endpoint with rechargeOnceCard and correctOnceCard, which send a real
        // cardId; version 1 is always set.
        JsonObject object = new JsonObject();
        object.addProperty("shopId", NumberUtils.saveInt(CustomApp.shopId));
        object.addProperty("memberId", memberId);
        object.addProperty("payWay", payChannel);
        object.addProperty("optUserId", userId);
        if (!TextUtils.isEmpty(transactionId)) {
            object.addProperty("trade_no", transactionId);
        }
        object.addProperty("cardId", 0);
        object.addProperty("number", money);
        object.addProperty("amount", money);
        object.addProperty("give_number", giveNumber);
        object.addProperty("sale_user_id", saleUserId);
        object.addProperty("percentage", pecentage);
        if (!TextUtils.isEmpty(mark)) {
            object.addProperty("mark", mark);
        }
        object.addProperty("version", 1);
        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.memberRecharge(body);
    }

    /**
     * 会员计次卡充值
     *
     * @param memberId
     * @param cardId
     * @param payChannel
     * @param optUserId
     * @param expireTime
     * @param useNumber
     * @param money
     * @param saleUserId
     * @param pecentage
     * @param mark
     * @return
     */
    public Observable<BaseEntity<Integer>> rechargeOnceCard(int memberId, int cardId, int payChannel, int optUserId, int isFreeze, long expireTime, int useNumber, double money, String transactionId, int saleUserId, double pecentage, String mark) {
        // Posts to memberRecharge with the card id, useNumber as number, isFreeze and expTime;
        // trade_no and mark are optional, the rest always sent.
        JsonObject object = new JsonObject();
        object.addProperty("shopId", NumberUtils.saveInt(CustomApp.shopId));
        object.addProperty("memberId", memberId);
        object.addProperty("payWay", payChannel);
        object.addProperty("optUserId", optUserId);
        object.addProperty("amount", money);
        if (!TextUtils.isEmpty(transactionId)) {
            object.addProperty("trade_no", transactionId);
        }
        object.addProperty("cardId", cardId);
        object.addProperty("number", useNumber);
        object.addProperty("isFreeze", isFreeze);
        object.addProperty("expTime", expireTime);
        object.addProperty("sale_user_id", saleUserId);
        object.addProperty("percentage", pecentage);
        object.addProperty("version", 1);
        if (!TextUtils.isEmpty(mark)) {
            object.addProperty("mark", mark);
        }
        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.memberRecharge(body);
    }

    /**
     * 会员计次卡更正
     *
     * @param cardId
     * @param payChannel
     * @param number
     * @param money
     * @param saleUserId
     * @param mark
     * @return
     */
    public Observable<BaseEntity<Integer>> correctOnceCard(int memberId, int cardId, int payChannel, int optUserId, int number, double money, String transactionId, int saleUserId, double pecentage, int recordId, String mark) {
        // Like rechargeOnceCard but without freeze or expiry fields, plus the record id sent as
        // id.
        JsonObject object = new JsonObject();
        object.addProperty("shopId", NumberUtils.saveInt(CustomApp.shopId));
        object.addProperty("memberId", memberId);
        object.addProperty("payWay", payChannel);
        object.addProperty("optUserId", optUserId);
        object.addProperty("amount", money);
        if (!TextUtils.isEmpty(transactionId)) {
            object.addProperty("trade_no", transactionId);
        }
        object.addProperty("cardId", cardId);
        object.addProperty("number", number);
        object.addProperty("sale_user_id", saleUserId);
        object.addProperty("percentage", pecentage);
        object.addProperty("id", recordId);
        object.addProperty("version", 1);
        if (!TextUtils.isEmpty(mark)) {
            object.addProperty("mark", mark);
        }
        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.memberRecharge(body);
    }


    /**
     * 会员退卡
     *
     * @param id
     * @param let_back_way
     * @param money
     * @param optUserId
     * @param pecentage
     * @param mark
     * @return
     */
    public Observable<BaseEntity> returnVipCard(int id, int let_back_way, double money, int optUserId, double pecentage, String mark) {
        // The id is sent as member_id and let_back_way as pay_way; the mark text travels under the
        // key remark, only when non-empty.
        JsonObject object = new JsonObject();
        object.addProperty("shop_id", NumberUtils.saveInt(CustomApp.shopId));
        object.addProperty("member_id", id);
        object.addProperty("pay_way", let_back_way);
        object.addProperty("refund_price", money);
        object.addProperty("opt_user_id", optUserId);
        object.addProperty("percentage", pecentage);
        if (!TextUtils.isEmpty(mark)) {
            object.addProperty("remark", mark);
        }
        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.returnVipCard(body);
    }

    /**
     * 修改门店员工提成
     *
     * @param jsonObject
     * @return
     */
    public Observable<BaseEntity> updateOrderSaleUser(JsonObject jsonObject) {
        // Adds shop_id into the caller's JsonObject, so the passed object is changed.
        jsonObject.addProperty("shop_id", NumberUtils.saveInt(CustomApp.shopId));
        RequestBody body = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
        return service.updateOrderSaleUser(body);
    }

    /**
     * 改服务社宠
     *
     * @return
     */
    public Observable<BaseEntity> updateOrderProductPet(int order_id, int order_product_id, int activity_id, int split_out_id, int activity_auto_id, List<Integer> member_pet_ids) {
        // All four ids are always sent, including zeros; member_pet_ids is added only when the
        // list is non-null and non-empty.
        RequestUtil util = RequestUtil.json();
        util.add("order_id", order_id);
        util.add("order_product_id", order_product_id);
        util.add("activity_id", activity_id);
        util.add("split_out_id", split_out_id);
        util.add("activity_auto_id", activity_auto_id);
        if (ArrayUtil.isNotNullAndEmpty(member_pet_ids)) {
            JsonArray petArray = new JsonArray();
            for (Integer id : member_pet_ids) {
                petArray.add(id);
            }
            util.add("member_pet_ids", petArray);
        }
        return service.updateOrderProductPet(util.buildJsonBody());
    }


    /**
     * 任务列表
     *
     * @return
     */
    public Observable<BaseEntity<ReservationList>> getTaskList(long start_time, long end_time, int status, int type, String statuses,
                                                               String keywords, int sort_by, int petId, int orderedUserId,int notDay, int page) {
        // Task list parameters go out as a map with the shop id from UserHelper. A status of 0 or
        // more sends status; a negative status sends the statuses string instead, so exactly one
        // of the two keys is present.
        RequestUtil util = RequestUtil.map();
        util.add("shopId", UserHelper.INSTANCE.getShopId());
        util.add("kind", 2);//1 预约单；2 任务
        util.add("startTime", start_time);
        util.add("endTime", end_time);
        util.add("type", type);
        util.add("sort_by", sort_by);
        if (status >= 0) {
            util.add("status", status);
        } else {
            util.add("statuses", statuses);
        }
        if (!TextUtils.isEmpty(keywords)) {
            util.add("keywords", keywords);
        }
        // pet_id and ordered_user_id need to be positive to be sent; not_day, page and a fixed
        // limit of 30 are always sent.
        if (petId>0){
            util.add("pet_id", petId);

        }
        if (orderedUserId>0){
            util.add("ordered_user_id", orderedUserId);
        }
        util.add("not_day", notDay);
        util.add("page", page);
        util.add("limit", 30);
        return service.getTaskList(util.buildMap());
    }

    /**
     * 活动消息弹窗
     *
     * @return
     */
    public Observable<BaseEntity<ActivityMessageBean>> getActivityMessage() {
        // Builds the URL with StringBuffer; the only parameter is the shop id.
        StringBuffer sb = new StringBuffer();
        sb.append(FinalConstant.url.url);
        sb.append("v2/message/user/activity_window");
        sb.append("?shop_id=" + NumberUtils.saveInt(CustomApp.shopId));
        return service.getActivityMessage(sb.toString());
    }

    /**
     * 会员信息图设置冻结计次卡
     *
     * @param cardId
     * @param onceCardId
     * @param dropTime   会员下线时间
     * @param status     卡状态 0、正常 1、冻结
     * @return
     */
    public Observable<BaseEntity> setCardStatus(int cardId, int onceCardId, int memberBalanceId, long dropTime, int status) {
        // cardId is sent as memberId and onceCardId as cardId. A negative dropTime omits expTime
        // and a negative status omits isFreeze, so each call may change one or both.
        JsonObject object = new JsonObject();
        object.addProperty("shopId", NumberUtils.saveInt(CustomApp.shopId));
        object.addProperty("memberId", cardId);
        object.addProperty("cardId", onceCardId);
        object.addProperty("member_balance_id", memberBalanceId);
        if (dropTime >= 0) {
            object.addProperty("expTime", dropTime);
        }
        if (status >= 0) {
            object.addProperty("isFreeze", status);
        }
        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.setCardStatus(body);
    }

    /**
     * 根据会员id，点击计次卡获取对应的计次卡批次参数
     *
     * @param memberId
     * @return
     */
    public Observable<BaseEntity<OnceCardBatchBean>> getMemberOnceCardBatch(int memberId, int card_id) {
        // card_id is added only when non-zero; member_id is always sent.
        StringBuilder sb = new StringBuilder();
        sb.append(FinalConstant.url.url);
        sb.append("v2/Members/getMemberOnceCards/list");
        sb.append("?shop_id=" + NumberUtils.saveInt(CustomApp.shopId));
        sb.append("&member_id=" + memberId);
        if (card_id != 0) {
            sb.append("&card_id=" + card_id);
        }
        return service.getMemberOnceCardBatch(sb.toString());
    }

    /**
     * 获取员工的工资统计报表
     *
     * @param startTime
     * @param endTime
     * @return
     */
    public Observable<BaseEntity<List<ClerkSalaryBean>>> getSalaryReport(long startTime, long endTime) {
        // Either bound of 0 is left out independently, so one-sided ranges are possible.
        StringBuilder sb = new StringBuilder();
        sb.append(FinalConstant.url.url);
        sb.append("v2/shop/get/salary/statistics/uid");
        sb.append("?shop_id=" + NumberUtils.saveInt(CustomApp.shopId));

        if (startTime != 0) {
            sb.append("&begin_time=" + startTime);
        }
        if (endTime != 0) {
            sb.append("&end_time=" + endTime);
        }
        return service.getSalaryReport(sb.toString());
    }

    /**
     * 员工 部门 业绩报表
     *
     * @param userId
     * @return
     */
    public Observable<BaseEntity<ClerkCentimeterBean>> getSalePerformanceNew(int userId, int kind, long startTime, long endTime) {
        // user_id and kind are always sent; the bounds follow the same zero-means-omit rule.
        StringBuilder sb = new StringBuilder();
        sb.append(FinalConstant.url.url);
        sb.append("v2/Shop/Staff/sale_performance_new");
        sb.append("?shop_id=" + NumberUtils.saveInt(CustomApp.shopId));
        sb.append("&user_id=" + userId);
        sb.append("&kind=" + kind);
        if (startTime != 0) {
            sb.append("&begin_time=" + startTime);
        }
        if (endTime != 0) {
            sb.append("&end_time=" + endTime);
        }
        return service.getSalePerformanceNew(sb.toString());
    }

    /**
     * 计次卡批次详情
     *
     * @param id 服务器返回
     * @return
     */
    public Observable<BaseEntity<OcBatchDetailBean>> getOnceCardBatchDetail(int id) {
        // Builds the batch detail URL from the shop id and id.
        return service.getOnceCardBatchDetail(FinalConstant.url.url + "v2/Members/get/onceCard/detail" + "?shop_id=" + NumberUtils.saveInt(CustomApp.shopId) + "&id=" + id);
    }

    /**
     * 计次卡使用记录详情
     *
     * @param loaded_water_id 计次卡批次加载记录id
     * @return
     */
    public Observable<BaseEntity<OnceCardRecordInfo.ListBean>> getOcRecordDetail(int loaded_water_id) {
        // The loaded_water_id is appended unchanged to the detail URL.
        return service.getOcRecordDetail(FinalConstant.url.url + "v2/shop/once_card/logs_details" + "?shop_id=" + NumberUtils.saveInt(CustomApp.shopId) + "&loaded_water_id=" + loaded_water_id);
    }

    /**
     * @param userId    员工 id
     * @param startDate 开始时间
     * @param endDate   结束时间
     * @return
     */
    public Observable<BaseEntity<SalaryMarkBean>> getSalaryMark(int userId, long startDate, long endDate) {
        // All four parameters are always appended, with no zero checks.
        return service.getSalaryMark(FinalConstant.url.url + "v2/shop/auto/salary/mark" + "?shop_id=" + NumberUtils.saveInt(CustomApp.shopId) + "&user_id=" + userId + "&begin_time=" + startDate + "&end_time=" + endDate);
    }


    /**
     * behavior_id is read from AnalysisConstant under the key "spending_begin" and sent only when
     * non-empty. spendingId is added only when positive, and mark and images only when non-empty.
     */
    public Observable<BaseEntity> addSpending(int spending_id, long actionTime, String type,
                                              double amount, String mark, String images, int opNurseId, long beginTime, long endTime) {
        JsonObject json = new JsonObject();
        String behaviorId = AnalysisConstant.INSTANCE.getUuidByKey("spending_begin");
        if (!TextUtils.isEmpty(behaviorId)) {
            json.addProperty("behavior_id", behaviorId);
        }
        json.addProperty("shopId", NumberUtils.saveInt(CustomApp.shopId));
        if (spending_id > 0) {
            json.addProperty("spendingId", spending_id);
        }
        json.addProperty("actionTime", actionTime);
        json.addProperty("type", type);
        json.addProperty("amount", amount);
        if (!TextUtils.isEmpty(mark)) {
            json.addProperty("mark", mark);
        }
        if (!TextUtils.isEmpty(images)) {
            json.addProperty("images", images);
        }
        //回传手术人员信息
        if ("4".equals(type)) {
            json.addProperty("user_id", opNurseId);
            json.addProperty("begin_time", beginTime);
            json.addProperty("end_time", endTime);
        }
        RequestBody requestBody = RequestBody.create(FinalConstant.JSON, json.toString());
        return service.addSpending(requestBody);
    }


    /**
     * limit_kind picks one extra filter: 1 adds category_id, 2 adds once_card_id from
     * once_card_shop_id, and 3 adds member_id; other values add none. The page size is fixed at
     * 15, and both times are always sent.
     */
    public Observable<BaseEntity<ClerkCentimeterDetailBean>> getPerformanceList(int user_id, int limit_kind, int category_id, int once_card_shop_id, int member_id, long begin_time, long end_time, int page) {
        StringBuilder api = new StringBuilder();
        api.append(FinalConstant.url.url)
                .append("v2/Shop/Staff/get_performance/list" + "?" + "shop_id")
                .append("=")
                .append(NumberUtils.saveInt(CustomApp.shopId))
                .append("&user_id")
                .append("=")
                .append(user_id)
                .append("&kind")
                .append("=")
                .append(limit_kind);
        if (limit_kind == 1) {
            api.append("&category_id")
                    .append("=")
                    .append(category_id);
        } else if (limit_kind == 2) {
            api.append("&once_card_id")
                    .append("=")
                    .append(once_card_shop_id);
        } else if (limit_kind == 3) {
            api.append("&member_id")
                    .append("=")
                    .append(member_id);
        }
        api.append("&page")
                .append("=")
                .append(page)
                .append("&limit")
                .append("=")
                .append("15")
                .append("&begin_time")
                .append("=")
                .append(begin_time)
                .append("&end_time")
                .append("=")
                .append(end_time);
        return service.getPerformanceList(api.toString());
    }

    /**
     * The status argument is sent as sex. With a ShopsBean, commission_type 1 sends product and
     * server percentages, 2 sends per-category rates when the list is non-empty, and both add
     * once-card and balance percentages.
     */
    public Observable<BaseEntity> addStaff(String name, String phone, String title, int status, int ableOrder,
                                           String powers, double basicSalary, long entryTime, ShopsBean shop_property, int send_sms) {
        JsonObject param = new JsonObject();
        param.addProperty("shopId", NumberUtils.saveInt(CustomApp.shopId));
        param.addProperty("name", name);
        param.addProperty("phone", phone);
        param.addProperty("title", title);
        param.addProperty("sex", status);
        param.addProperty("ableOrder", ableOrder);
        param.addProperty("powers", powers);
        if (shop_property != null) {
            param.addProperty("commission_type", shop_property.getCommission_type());
            if (shop_property.getCommission_type() == 1) {
                param.addProperty("product_percentage", shop_property.getProduct_percentage());
                param.addProperty("server_percentage", shop_property.getServer_percentage());
            } else if (shop_property.getCommission_type() == 2) {
                if (shop_property.getCategory_commission() != null
                        && shop_property.getCategory_commission().size() > 0) {
                    JsonArray categoryCommissionJson = new JsonArray();
                    for (ShopsBean.CategoryCommissionBean categoryCommissionBean : shop_property.getCategory_commission()) {
                        JsonObject categoryCommissionObj = new JsonObject();
                        categoryCommissionObj.addProperty("category_id", categoryCommissionBean.getCategory_id());
                        categoryCommissionObj.addProperty("percentage", categoryCommissionBean.getPercentage());
                        categoryCommissionJson.add(categoryCommissionObj);
                    }
                    param.add("category_commission", categoryCommissionJson);
                }
            }
            param.addProperty("once_card_percentage", shop_property.getOnce_card_percentage());
            param.addProperty("balance_percentage", shop_property.getBalance_percentage());
        }
        param.addProperty("basic_salary", basicSalary);
        param.addProperty("entry_time", entryTime);
        param.addProperty("send_sms", send_sms);

        RequestBody requestBody = RequestBody.create(FinalConstant.JSON, param.toString());
        return service.addStaff(requestBody);
    }

    /**
     * Mirrors addStaff's commission section for an existing user: isDelete is sent as status,
     * userName as name, and version 1 is always set; no phone or send_sms is included.
     */
    public Observable<BaseEntity> updateStaff(int userId, String title, int status, int ableOrder,
                                              String powers, double basicSalary, long entryTime, ShopsBean shopsBean, int isDelete, String userName) {
        JsonObject param = new JsonObject();
        param.addProperty("shopId", NumberUtils.saveInt(CustomApp.shopId));
        param.addProperty("userId", userId);
        param.addProperty("name", userName);
        param.addProperty("title", title);
        param.addProperty("sex", status);
        param.addProperty("ableOrder", ableOrder);
        param.addProperty("powers", powers);
        param.addProperty("status", isDelete);
        param.addProperty("version", 1);
        if (shopsBean != null) {
            param.addProperty("commission_type", shopsBean.getCommission_type());
            if (shopsBean.getCommission_type() == 1) {
                param.addProperty("product_percentage", shopsBean.getProduct_percentage());
                param.addProperty("server_percentage", shopsBean.getServer_percentage());
            } else if (shopsBean.getCommission_type() == 2) {
                if (shopsBean.getCategory_commission() != null
                        && shopsBean.getCategory_commission().size() > 0) {
                    JsonArray categoryCommissionJson = new JsonArray();
                    for (ShopsBean.CategoryCommissionBean categoryCommissionBean : shopsBean.getCategory_commission()) {
                        JsonObject categoryCommissionObj = new JsonObject();
                        categoryCommissionObj.addProperty("category_id", categoryCommissionBean.getCategory_id());
                        categoryCommissionObj.addProperty("percentage", categoryCommissionBean.getPercentage());
                        categoryCommissionJson.add(categoryCommissionObj);
                    }
                    param.add("category_commission", categoryCommissionJson);
                }
            }
            param.addProperty("once_card_percentage", shopsBean.getOnce_card_percentage());
            param.addProperty("balance_percentage", shopsBean.getBalance_percentage());
        }
        param.addProperty("basic_salary", basicSalary);
        param.addProperty("entry_time", entryTime);
        RequestBody requestBody = RequestBody.create(FinalConstant.JSON, param.toString());
        return service.updateStaffPowers(requestBody);
    }

    /**
     * Posts shop and user ids to delete a staff member.
     */
    public Observable<BaseEntity> deleteStaff(int userId) {
        JsonObject param = new JsonObject();
        param.addProperty("shopId", NumberUtils.saveInt(CustomApp.shopId));
        param.addProperty("userId", userId);
        RequestBody requestBody = RequestBody.create(FinalConstant.JSON, param.toString());
        return service.deleteStaff(requestBody);
    }

    /**
     * store_id comes from CustomApp.storeId; marketId is sent as pin_id and newDate as end_time.
     */
    public Observable<BaseEntity> downFightGroup(int marketId, long newDate) {
        JsonObject param = new JsonObject();
        param.addProperty("shop_id", NumberUtils.saveInt(CustomApp.shopId));
        param.addProperty("store_id", CustomApp.storeId);
        param.addProperty("pin_id", marketId);
        param.addProperty("end_time", newDate);
        RequestBody requestBody = RequestBody.create(FinalConstant.JSON, param.toString());
        return service.downFightGroup(requestBody);
    }

    /**
     * The type argument is sent as member_id, and only when positive.
     */
    public Observable<BaseEntity<MedicalVipBean>> getMedicalDrupVipList(int type) {
        StringBuilder sb = new StringBuilder();
        sb.append(FinalConstant.url.url)
                .append("v2/hospital/medical_cases/order?shop_id");
        sb.append("=");
        sb.append(NumberUtils.saveInt(CustomApp.shopId));
        if (type > 0) {
            sb.append("&member_id=").append(type);
        }
        return service.getMedicalDrupVipList(sb.toString());
    }

    //添加营销活动-新增、修改
    public Observable<BaseEntity> saveGroupMarketing(MarketingBean.ListBean marketingBean) {
        // behavior_id comes from AnalysisConstant under "marketing_begin" and is sent only when
        // non-empty; create_user_id is the numeric form of CustomApp.userId.
        JsonObject json = new JsonObject();
        String behaviorId = AnalysisConstant.INSTANCE.getUuidByKey("marketing_begin");
        if (!TextUtils.isEmpty(behaviorId)) {
            json.addProperty("behavior_id", behaviorId);
        }
        json.addProperty("shop_id", NumberUtil.convertToInt(CustomApp.shopId));
        if (marketingBean.getActivity_id() != 0)
            json.addProperty("activity_id", marketingBean.getActivity_id());
        json.addProperty("kind", marketingBean.getKind());
        json.addProperty("create_user_id", NumberUtil.convertToInt(CustomApp.userId));
        json.addProperty("name", marketingBean.getName());
        json.addProperty("begin_time", marketingBean.getBegin_time());
        json.addProperty("end_time", marketingBean.getEnd_time());
        json.addProperty("mark", marketingBean.getMark());
        json.addProperty("condition_value", marketingBean.getCondition_value());
        json.addProperty("discount_value", marketingBean.getDiscount_value());
        json.addProperty("amount", marketingBean.getAmount());
        json.addProperty("per_amount", marketingBean.getPer_amount());
        if (!ArrayUtils.nullOrEmpty(marketingBean.getActivity_levels())) {
            JsonArray arr = new JsonArray();
            for (MarketingBean.ListBean.ActivityLevelBean level : marketingBean.getActivity_levels()) {
                arr.add(level.getLevel_id());
            }
            json.add("member_level_ids", arr);
        }
        json.addProperty("platform", marketingBean.getPlatform());
        // is_point, point, percentage and freight_price are always sent whatever the activity
        // kind.
        json.addProperty("is_point", marketingBean.getIs_point());
        json.addProperty("point", marketingBean.getPoint());
        json.addProperty("percentage", marketingBean.getPercentage());//配送费百分比
        json.addProperty("freight_price", marketingBean.getFreight_price());//配送费固定值
        if (!TextUtils.isEmpty(marketingBean.getImage())) {
            json.addProperty("image", marketingBean.getImage());
        }
        json.addProperty("is_share_discount", marketingBean.getIs_share_discount());
        //拼团和赠送添加组合类型是商品，还是分类
        json.addProperty("combination_type", marketingBean.getCombination_type());
        json.addProperty("is_all_product", marketingBean.getIs_all_product());
        if (marketingBean.getIs_all_product() == 0) {
            // With combination_type 0 and no activity products, is_all_product is overwritten to
            // 1, since a repeated addProperty replaces the earlier value, so an empty selection is
            // sent as "all products".
            if (marketingBean.getCombination_type() == 0) {
                if (!ArrayUtils.nullOrEmpty(marketingBean.getActivity_products())) {
                    JsonArray array = new JsonArray();
                    for (MarketingBean.ListBean.ActivityProductsBean product : marketingBean.getActivity_products()) {
                        if (product.getProduct() == null) {
                            continue;
                        }
                        JsonObject activityProduct = new JsonObject();
                        // A chosen number of 0 or less is sent as 1, so every listed product
                        // carries at least num 1.
                        activityProduct.addProperty("num", (product.getProduct().getChosenNumber() > 0 ? product.getProduct().getChosenNumber() : 1));
                        activityProduct.addProperty("product_id", product.getProduct().getProduct_id());
                        array.add(activityProduct);
                    }
                    json.add("products", array);
                } else {
                    json.addProperty("is_all_product", 1);
                }
            } else if (marketingBean.getCombination_type() == 1) {//分类
                // combination_type 1 sends one entry per group with its name, choice_number and,
                // when present, the product ids in product_list.
                if (!ArrayUtils.nullOrEmpty(marketingBean.getMarketing_activity_group())) {
                    JsonArray array = new JsonArray();
                    for (FreeCombinationBean product : marketingBean.getMarketing_activity_group()) {
                        JsonObject activityProduct = new JsonObject();
                        activityProduct.addProperty("category_name", product.getName());
                        activityProduct.addProperty("choice_number", product.getChoice_number());
                        if (product.getMarketing_activity_product() != null && !product.getMarketing_activity_product().isEmpty()) {
                            JsonArray array1 = new JsonArray();
                            for (MarketingBean.ListBean.ActivityProductsBean productsBean : product.getMarketing_activity_product()) {
                                JsonObject kind = new JsonObject();
                                kind.addProperty("product_id", productsBean.getProduct_id());
                                array1.add(kind);
                            }
                            activityProduct.add("product_list", array1);
                        }
                        array.add(activityProduct);
                    }
                    json.add("combination_list", array);
                }
            }

        }
        json.addProperty("version", 1);
        RequestBody requestBody = RequestBody.create(FinalConstant.JSON, json.toString());
        return service.saveMarketing(requestBody);
    }


    /**
     * Builds the same body as saveGroupMarketing without behavior_id and posts it to the details
     * endpoint instead of saveMarketing.
     */
    public Observable<BaseEntity<String>> getGroupMarketingDetails(MarketingBean.ListBean marketingBean) {
        JsonObject json = new JsonObject();
        json.addProperty("shop_id", NumberUtil.convertToInt(CustomApp.shopId));
        if (marketingBean.getActivity_id() != 0)
            json.addProperty("activity_id", marketingBean.getActivity_id());
        json.addProperty("kind", marketingBean.getKind());
        json.addProperty("create_user_id", NumberUtil.convertToInt(CustomApp.userId));
        json.addProperty("name", marketingBean.getName());
        json.addProperty("begin_time", marketingBean.getBegin_time());
        json.addProperty("end_time", marketingBean.getEnd_time());
        json.addProperty("mark", marketingBean.getMark());
        json.addProperty("condition_value", marketingBean.getCondition_value());
        json.addProperty("discount_value", marketingBean.getDiscount_value());
        json.addProperty("amount", marketingBean.getAmount());
        json.addProperty("per_amount", marketingBean.getPer_amount());
        if (!ArrayUtils.nullOrEmpty(marketingBean.getActivity_levels())) {
            JsonArray arr = new JsonArray();
            for (MarketingBean.ListBean.ActivityLevelBean level : marketingBean.getActivity_levels()) {
                arr.add(level.getLevel_id());
            }
            json.add("member_level_ids", arr);
        }
        json.addProperty("platform", marketingBean.getPlatform());
        json.addProperty("is_point", marketingBean.getIs_point());
        json.addProperty("point", marketingBean.getPoint());
        json.addProperty("percentage", marketingBean.getPercentage());//配送费百分比
        json.addProperty("freight_price", marketingBean.getFreight_price());//配送费固定值
        if (!TextUtils.isEmpty(marketingBean.getImage())) {
            json.addProperty("image", marketingBean.getImage());
        }
        json.addProperty("is_share_discount", marketingBean.getIs_share_discount());
        //拼团和赠送添加组合类型是商品，还是分类
        json.addProperty("combination_type", marketingBean.getCombination_type());
        json.addProperty("is_all_product", marketingBean.getIs_all_product());
        if (marketingBean.getIs_all_product() == 0) {
            if (marketingBean.getCombination_type() == 0) {
                if (!ArrayUtils.nullOrEmpty(marketingBean.getActivity_products())) {
                    JsonArray array = new JsonArray();
                    for (MarketingBean.ListBean.ActivityProductsBean product : marketingBean.getActivity_products()) {
                        if (product.getProduct() == null) {
                            continue;
                        }
                        JsonObject activityProduct = new JsonObject();
                        activityProduct.addProperty("num", (product.getProduct().getChosenNumber() > 0 ? product.getProduct().getChosenNumber() : 1));
                        activityProduct.addProperty("product_id", product.getProduct().getProduct_id());
                        array.add(activityProduct);
                    }
                    json.add("products", array);
                } else {
                    json.addProperty("is_all_product", 1);
                }
            } else if (marketingBean.getCombination_type() == 1) {//分类
                if (!ArrayUtils.nullOrEmpty(marketingBean.getMarketing_activity_group())) {
                    JsonArray array = new JsonArray();
                    for (FreeCombinationBean product : marketingBean.getMarketing_activity_group()) {
                        JsonObject activityProduct = new JsonObject();
                        activityProduct.addProperty("category_name", product.getName());
                        activityProduct.addProperty("choice_number", product.getChoice_number());
                        if (product.getMarketing_activity_product() != null && !product.getMarketing_activity_product().isEmpty()) {
                            JsonArray array1 = new JsonArray();
                            for (MarketingBean.ListBean.ActivityProductsBean productsBean : product.getMarketing_activity_product()) {
                                JsonObject kind = new JsonObject();
                                kind.addProperty("product_id", productsBean.getProduct_id());
                                array1.add(kind);
                            }
                            activityProduct.add("product_list", array1);
                        }
                        array.add(activityProduct);
                    }
                    json.add("combination_list", array);
                }
            }

        }
        json.addProperty("version", 1);
        RequestBody requestBody = RequestBody.create(FinalConstant.JSON, json.toString());
        return service.getMarketingActivityDetails(requestBody);
    }

    //副屏
    public Observable<BaseEntity> setViceScreenSetting(String isOpen, String contentType, String style
            , List<String> pictures) {
        // slide_picture_list is always present and is an empty array when there are no pictures,
        // so the setting saved always replaces any previous list.
        JsonObject json = new JsonObject();
        json.addProperty("shop_id", NumberUtils.saveInt(CustomApp.shopId));
        json.addProperty("display", isOpen);
        json.addProperty("display_product_list", contentType);
        json.addProperty("display_slide", style);
        if (pictures != null && pictures.size() > 0) {
            JsonArray picArr = new JsonArray();
            for (String pic : pictures) {
                picArr.add(pic);
            }
            json.add("slide_picture_list", picArr);
        } else {
            json.add("slide_picture_list", new JsonArray());
        }
        RequestBody requestBody = RequestBody.create(FinalConstant.JSON, json.toString());
        return service.setViceScreenSetting(requestBody);
    }

    //副屏-查询
    public Observable<BaseEntity<ViceScreenSettingBean>> getViceScreenSetting() {
        // Reads the screen settings with only the shop id in the URL.
        StringBuilder sb = new StringBuilder();
        sb.append(FinalConstant.url.url)
                .append("v2/shop/setting/get/second_screen?shop_id=")
                .append(NumberUtils.saveInt(CustomApp.shopId));
        return service.getViceScreenSetting(sb.toString());
    }

    /**
     * shopId is the caller's string converted with NumberUtil.convertToInt. store_id needs to be
     * positive, and the range is sent only when 0 < startTime < endTime.
     */
    public Observable<BaseEntity> sendSaleLogsExcelEmail(String phone, String shopId, int storeId, long startTime, long endTime, String email, String code) {
        JsonObject json = new JsonObject();
        json.addProperty("phone", phone);
        json.addProperty("shopId", NumberUtil.convertToInt(shopId));
        if (storeId > 0) {
            json.addProperty("store_id", storeId);
        }
        if (endTime > startTime && startTime > 0) {
            json.addProperty("startTime", startTime);
            json.addProperty("endTime", endTime);
        }
        json.addProperty("email", email);
        json.addProperty("code", code);
        RequestBody requestBody = RequestBody.create(FinalConstant.JSON, json.toString());
        return service.exportSaleLogs(requestBody);
    }

    /**
     * Same body and rules as sendSaleLogsExcelEmail, posted to exportBalanceWater.
     */
    public Observable<BaseEntity> exportBalanceWater(String phone, String shopId, int storeId, long startTime, long endTime, String email, String code) {
        JsonObject json = new JsonObject();
        json.addProperty("phone", phone);
        json.addProperty("shopId", NumberUtil.convertToInt(shopId));
        if (storeId > 0) {
            json.addProperty("store_id", storeId);
        }
        if (endTime > startTime && startTime > 0) {
            json.addProperty("startTime", startTime);
            json.addProperty("endTime", endTime);
        }
        json.addProperty("email", email);
        json.addProperty("code", code);
        RequestBody requestBody = RequestBody.create(FinalConstant.JSON, json.toString());
        return service.exportBalanceWater(requestBody);
    }

    //-----------微信公众号推送预约接口-------------//
    //查询该店是否已经配置对应的公众号信息
    public Observable<BaseEntity<WxSubscriptionBindStateBean>> checkWxSubscriptionIsSet(int shopId) {
        // Passes the caller's shop id straight to the service.
        return service.checkWxSubscriptionIsSet(shopId);
    }

    //添加公众号配置
    public Observable<BaseEntity> addWeChatSubscription(WeChatSubscriptionBindActivity.BindArgs arg) {
        // Copies the bind arguments into the body; the shop id comes from the arguments and is
        // converted with NumberUtil.convertToInt.
        JsonObject json = new JsonObject();
        json.addProperty("appid", arg.getAppid());
        json.addProperty("appsecret", arg.getAppsecret());
        json.addProperty("shop_id", NumberUtil.convertToInt(arg.getShopId()));
        json.addProperty("con_template", arg.getConTemplate());
        json.addProperty("cha_template", arg.getChaTemplate());
        json.addProperty("nursing_template", arg.getNursingTemplate());
        RequestBody requestBody = RequestBody.create(FinalConstant.JSON, json.toString());
        return service.addWeChatSubscription(requestBody);
    }

    //开启、关闭功能按钮,修改模板id
    public Observable<BaseEntity> saveWxSubscriptionState(int settingId, int optionType, String templateId, String url) {
        // A negative optionType omits is_open; templateId is sent as content and url as page_url,
        // each only when non-empty.
        JsonObject json = new JsonObject();
        json.addProperty("id", settingId);
        if (optionType >= 0) {
            json.addProperty("is_open", optionType);
        }
        if (!TextUtils.isEmpty(templateId)) {
            json.addProperty("content", templateId);
        }
        if (!TextUtils.isEmpty(url)) {
            json.addProperty("page_url", url);
        }
        RequestBody requestBody = RequestBody.create(FinalConstant.JSON, json.toString());
        return service.weChatSubscriptionSaveSettings(requestBody);
    }

    /**
     * 获取粉丝触达查看状态
     */
    public Observable<BaseEntity<WXSubscriptionRemindStateBean>> getWxSubscriptionRemindState(int storeId) {
        // Passes the store id to the service unchanged.
        return service.getWxSubscriptionRemindState(storeId);
    }

    //检查收钱吧开通状态
    public Observable<BaseEntity<Integer>> checkoutSqbState() {
        // Passes the numeric current shop id to the service.
        return service.checkoutSqbState(NumberUtil.convertToInt(CustomApp.shopId));
    }

    //收钱吧收银机下单
    public Observable<BaseEntity<SqbPayRsult>> sqbPay(int shop_id, String totalAmount, String dynamicId,
                                                      int outKind, String mark, String hbFqNum) {
        // shop_id comes from the caller; total_amount is a string. When hbFqNum is non-empty the
        // body gains a nested object, e.g. "extended":{"extend_params":{"hb_fq_num":"3"}}.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("shop_id", shop_id);
        jsonObject.addProperty("total_amount", totalAmount);

        //付款码
        jsonObject.addProperty("dynamic_id", dynamicId);
        //订单类型
        jsonObject.addProperty("out_kind", outKind);
        jsonObject.addProperty("mark", mark);

        if (!TextUtils.isEmpty(hbFqNum)) {
            JsonObject extended = new JsonObject();
            jsonObject.add("extended", extended);

            JsonObject extend_params = new JsonObject();
            extended.add("extend_params", extend_params);
            //另外分期不能超过这个期数
            extend_params.addProperty("hb_fq_num", hbFqNum);
        }

        RequestBody body = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
        return service.sqbPay(body);
    }

    //获取收钱吧交易记录
    public Observable<BaseEntity<SqbOrderListBean>> getSqbOrderList(
            int sqbStatus
            , int outKind
            , int limit
            , int page
            , int outId
            , int payway
            , int storeId
            , int reserved
            , long beginTime
            , long endTime) {
        // No shop id is sent. sqb_status, out_kind, out_id, limit and page are always included;
        // payway and store_id need to be positive, and the range follows the 0 < begin < end rule.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(FinalConstant.url.url);
        stringBuilder.append("v2/sqb/order_list").append("?").append("sqb_status=").append(sqbStatus);
        stringBuilder.append("&out_kind=").append(outKind);
        stringBuilder.append("&out_id=").append(outId);
        stringBuilder.append("&limit=").append(limit);
        stringBuilder.append("&page=").append(page);

        if (payway > 0) {
            stringBuilder.append("&payway=").append(payway);
        }

        if (endTime > beginTime && beginTime > 0) {
            stringBuilder.append("&begin_time=").append(beginTime);
            stringBuilder.append("&end_time=").append(endTime);
        }

        if (storeId > 0) {
            stringBuilder.append("&store_id=").append(storeId);
        }

        return service.getSqbOrderList(stringBuilder.toString());
    }

    //获取公众号推送模板
    public Observable<BaseEntity<List<WxSubscriptionSettingBean>>> getWeChatSubscriptionSettings() {
        // Passes the numeric shop id to the service.
        return service.getWeChatSubscriptionSettings(NumberUtil.convertToInt(CustomApp.shopId));
    }

    //banner 间隙菜单
    public Observable<BaseEntity<HomeFeatureBean>> getHomeFeatures(int type) {
        // version=1 and type are always part of the URL.
        String urlStr = "v2/get/index_list?shop_id=" + String.valueOf(NumberUtils.saveInt(CustomApp.shopId))
                + "&type=" + type + "&version=" + 1;
        String url = FinalConstant.url.url + urlStr;

        // Wraps the response in a map step that may take items out of the returned lists before
        // subscribers see them.
        return service.getHomeFeatures(url).map(new Function<BaseEntity<HomeFeatureBean>, BaseEntity<HomeFeatureBean>>() {
            @Override
            public BaseEntity<HomeFeatureBean> apply(BaseEntity<HomeFeatureBean> httpResult) throws Exception {
                //如果是体验号 去掉信息
                if (!Constant.CHECK_PHONE.equals(UserHelper.INSTANCE.getPhone()) ||
                        httpResult.getData() == null)
                    return httpResult;

                // Only when the logged-in phone equals Constant.CHECK_PHONE and data is present
                // does any trimming happen; otherwise the response passes through unchanged.
                try {
                    if (httpResult.getData() != null
                            && ArrayUtil.isNotNullAndEmpty(httpResult.getData().getDisplay_list())) {

                        // The loop breaks right after remove, so the iterator is never advanced
                        // after the list changes and no ConcurrentModificationException can occur;
                        // only the first sms_notice entry is removed.
                        for (HomeFeatureBean.FeatureBean item : httpResult.getData().getDisplay_list()) {
                            if ("sms_notice".equals(item.getPage_name())) {
                                httpResult.getData().getDisplay_list().remove(item);
                                break;
                            }
                        }
                    }

                    if (httpResult.getData() != null
                            && ArrayUtil.isNotNullAndEmpty(httpResult.getData().getNo_display_category_list())) {
                        List<HomeFeatureBean.FeatureBean> list = httpResult.getData().getNo_display_category_list();
                        // In the nested lists the method returns right after the first removal, so
                        // at most one sms_notice entry is removed across all of them.
                        for (HomeFeatureBean.FeatureBean item : list) {
                            if (ArrayUtil.isNotNullAndEmpty(item.getDisplay_list())) {
                                for (HomeFeatureBean.FeatureBean feature : item.getDisplay_list()) {
                                    if ("sms_notice".equals(feature.getPage_name())) {
                                        item.getDisplay_list().remove(feature);
                                        return httpResult;
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any exception while trimming is only printed; the response is still returned
                    // as it stands after any removals already made.
                    e.printStackTrace();
                }

                return httpResult;
            }
        });
    }

    //获取营销主页内容
    public Observable<BaseEntity<HomeMarketingContentBean>> getHomeMarketingContent() {
        // Builds the URL from the shop id alone.
        String urlStr = "v2/basic/get/speciallySelected/lesson?shop_id=" + String.valueOf(NumberUtils.saveInt(CustomApp.shopId));
        String url = FinalConstant.url.url + urlStr;

        return service.getHomeMarketingContent(url);
    }

    //菜单栏设置
    public Observable<BaseEntity> setHomeFeatures(List<HomeFeatureBean.FeatureBean> list, int type) {
        //类型 1是营销助力
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("shop_id", NumberUtils.saveInt(CustomApp.shopId));

        // A null or empty list sends neither key, leaving only shop_id. type 1 stores the ids
        // under marketing_display_ids and any other type under display_ids.
        if (list != null && list.size() > 0) {
            JsonArray jsonArray = new JsonArray();
            for (HomeFeatureBean.FeatureBean item : list) {
                jsonArray.add(item.getId());
            }

            if (type == 1) {
                //营销
                jsonObject.add("marketing_display_ids", jsonArray);
            } else {
                jsonObject.add("display_ids", jsonArray);
            }
        }

        RequestBody body = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
        return service.setHomeFeatures(body);
    }

    //收钱吧预下单
    public Observable<BaseEntity<SqbPrePayRespBean>> sqbPrePay(String totalAmount, String payway, String subPayway, String hbFqNum, int out_kind, String mark) {
        // Shop id comes from CustomApp here, unlike sqbPay; payway and sub_payway are sent even
        // when null or empty, while mark and the nested hb_fq_num block need non-empty values.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("shop_id", NumberUtil.convertToInt(CustomApp.shopId));
        jsonObject.addProperty("total_amount", totalAmount);
        //微信/支付宝/微信刷脸( 微信刷脸传2)
        jsonObject.addProperty("payway", payway);
        //支付宝口碑( 微信刷脸/微信 不传）
        jsonObject.addProperty("sub_payway", subPayway);
        jsonObject.addProperty("out_kind", out_kind);

        if (!TextUtils.isEmpty(mark)) {
            //备注信息
            jsonObject.addProperty("mark", mark);
        }

        if (!TextUtils.isEmpty(hbFqNum)) {
            JsonObject extended = new JsonObject();
            jsonObject.add("extended", extended);

            JsonObject extend_params = new JsonObject();
            extended.add("extend_params", extend_params);
            //另外分期不能超过这个期数
            extend_params.addProperty("hb_fq_num", hbFqNum);
        }

        RequestBody body = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
        return service.sqbPrePay(body);
    }

    /**
     * 获取收钱吧交易记录详情
     *
     * @param client_sn 商户订单号
     * @param isDelay   为1时带上is_delay
     * @param isRefund  为1时带上is_refund
     */
    public Observable<BaseEntity<SqbOrderBean>> getSqbOrderDetails(String client_sn, int isDelay, int isRefund) {
        // client_sn is appended without encoding; is_delay and is_refund are added only when their
        // argument is exactly 1.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(FinalConstant.url.url);
        stringBuilder.append("v2/sqb/order").append("?").append("client_sn=").append(client_sn);

        if (isDelay == 1) {
            stringBuilder.append("&").append("is_delay=").append(isDelay);
        }

        if (isRefund == 1) {
            stringBuilder.append("&").append("is_refund=").append(isRefund);
        }
        return service.getSqbOrderDetails(stringBuilder.toString());
    }

    /**
     * 收钱吧撤单
     *
     * @param client_sn 商户订单号
     */
    public Observable<BaseEntity> sqbRevoke(String client_sn) {
        // The body holds only client_sn.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("client_sn", client_sn);

        RequestBody body = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
        return service.sqbRevoke(body);
    }

    /**
     * 获取收钱吧开通费率和卡
     */
    public Observable<BaseEntity<SqbCardAndFeeBean>> getSqbCardAndFee() {
        // Passes the numeric shop id to the service.
        return service.getSqbCardAndFee(NumberUtil.convertToInt(CustomApp.shopId));
    }

    /**
     * 获取公众号关注二维码
     * @param content 二维码描述
     */
    public Observable<BaseEntity<WxSubscriptionQrCodeBean>> getWxQrCode(int wxMpTemplateId,int out_kind, String scene, int is_forever, String content) {
        //对不规则数据请求时用这个类
        RequestUtil requestUtil = RequestUtil.map();

        // store_id comes from UserHelper and is_forever is always sent; out_kind needs to be
        // positive, and the scene text is sent under the key secene as spelled.
        requestUtil.add("store_id", UserHelper.INSTANCE.getStoreId());
        requestUtil.add("is_forever", is_forever);

        if (out_kind > 0) {
            requestUtil.add("out_kind", out_kind);
        }

        if (!TextUtils.isEmpty(scene)) {
            //微信要求自定义的场景值
            requestUtil.add("secene", scene);
        }

        if (!TextUtils.isEmpty(content)) {
            //二维码描述
            requestUtil.add("content", content);
        }

        return service.getWxQrCode(requestUtil.buildMap());
    }

    /**
     * 获取帮助中心首页类目列表
     */
    public Observable<BaseEntity<List<HelpBean>>> getHelpIndexList() {
        // Takes no parameters and passes nothing to the service.
        return service.getHelpIndexList();
    }

    /**
     * 获取帮助列表
     * @param categoryId 分类id，大于0时带上
     * @param page  页数
     * @param limit 每页条数
     */
    public Observable<BaseEntity<HelpBean>> getHelpList(int categoryId, String keyWord, int page, int limit) {
        // page and limit go first and unchanged; category_id needs to be positive and keywords are
        // percent-encoded.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(FinalConstant.url.url).append("v2/questions/get_list?page=").append(page).append("&limit=").append(limit);

        if (categoryId > 0) {
            stringBuilder.append("&category_id=").append(categoryId);
        }

        if (!TextUtils.isEmpty(keyWord)) {
            stringBuilder.append("&keywords=").append(Uri.encode(keyWord));
        }
        return service.getHelpList(stringBuilder.toString());
    }

    /**
     * 通过微信unionId 获取会员id
     */
    public Observable<BaseEntity<Integer>> getMemberIdByUnoinid(String unionId){
        // Passes the numeric shop id and the union id string to the service.
        return service.getMemberIdByUnoinid(NumberUtil.convertToInt(CustomApp.shopId),unionId);
    }

    /**
     * 获取公众号推送日志列表
     * @param key 会员名/手机号
     * @param page  页数，小于等于0时取1
     * @param limit 每页条数
     */
    public Observable<BaseEntity<WxSendLogListBean>> getWxSendLogs(int storeId, String key, long startTime , long endTime, int page, int limit){
        // page is clamped so 0 or below becomes 1; key is encoded, store_id needs to be positive,
        // and the range follows the 0 < start < end rule.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(FinalConstant.url.url).append("v2/wx/send_logs?page=").append(page <= 0 ? 1 : page).append("&limit=").append(limit);

        if (!TextUtils.isEmpty(key)) {
            stringBuilder.append("&key=").append(Uri.encode(key));
        }

        if (storeId > 0) {
            stringBuilder.append("&store_id=").append(storeId);
        }

        if (endTime > startTime && startTime > 0) {
            stringBuilder.append("&begin_time=").append(startTime);
            stringBuilder.append("&end_time=").append(endTime );
        }

        return service.getWxSendLogs(stringBuilder.toString());
    }

    /**
     * 小程序url Scheme请求接口。
     * @param spcRequsetBean 必须参数 1.type进行查看的内容类型：
     *                           1	产品（优惠卷）
     *                           2	banner
     *                           3	限时折扣
     *                           4   超值换购
     *                           5   买赠
     *                           6   拼团
     *                           20 产品（非优惠卷）
     *                           21   满减活动
     *                           22   美发专享
     *                           23  新人专享
     *                           24  阶梯价
     *                           25  积分兑换
     *
     *                        2. need_id 内容Id，为0时不传
     */
    public Observable<BaseEntity<String>> getWxMiniPageUrl(SpcRequsetBean spcRequsetBean){
        // Plain HashMap of query values; the need_id is added under a key chosen by type only when
        // it is non-zero.
        HashMap<String,Object> map = new HashMap<>();
        map.put("shop_id",NumberUtils.stringToInt(CustomApp.shopId));
        map.put("type", spcRequsetBean.getType());

        if (spcRequsetBean.getNeed_id() != 0) {
            // Types 1 and 20 send product_id, 2 sends banner_id, 6 sends pin_id, and 3, 4, 5 and
            // 21 to 25 send marketing_activity_id. Any other type sends no id even when need_id is
            // set.
            switch (spcRequsetBean.getType()) {
                case 1 :{
                    map.put("product_id", spcRequsetBean.getNeed_id());
                    break;
                }

                case 2:{
                    map.put("banner_id", spcRequsetBean.getNeed_id());
                    break;
                }
                case 3: {
                    map.put("marketing_activity_id", spcRequsetBean.getNeed_id());
                    break;
                }
                case 4: {
                    map.put("marketing_activity_id", spcRequsetBean.getNeed_id());
                    break;
                }
                case 5: {
                    map.put("marketing_activity_id", spcRequsetBean.getNeed_id());
                    break;
                }
                case 6: {
                    map.put("pin_id", spcRequsetBean.getNeed_id());
                    break;
                }
                case 20: {
                    map.put("product_id", spcRequsetBean.getNeed_id());
                    break;
                }

                case 21: {
                    map.put("marketing_activity_id", spcRequsetBean.getNeed_id());
                    break;
                }

                case 22: {
                    map.put("marketing_activity_id", spcRequsetBean.getNeed_id());
                    break;
                }
                case 23: {
                    map.put("marketing_activity_id", spcRequsetBean.getNeed_id());
                    break;
                }
                case 24: {
                    map.put("marketing_activity_id", spcRequsetBean.getNeed_id());
                    break;
                }
                case 25: {
                    map.put("marketing_activity_id", spcRequsetBean.getNeed_id());
                    break;
                }
            }
        }
        return service.getWxMiniPageUrl(map);
    }
    

    //获取最新热搜
    public Observable<BaseEntity<List<BrandHotBean>>> getHomeBranHots(int kind) {
        // Only kind is sent; no shop id.
        String url = FinalConstant.url.url + "v2/merchant/brand/fodder/get/today/hot_search?kind=" + kind;
        return service.getHomeBranHots(url);
    }

    //获取follow的brand 注意分类传-1
    public Observable<BaseEntity<BrandBean>> getHomeOwnBrand(int categoryId, String kw, int page) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(FinalConstant.url.url)
                .append("v2/merchant/brand/fodder/get/my/brand_list")
                .append("?")
                .append("shop_id=")
                .append(NumberUtils.saveInt(CustomApp.shopId));

        // categoryId 0 is sent while a negative value omits it, so -1 asks for all categories; kw
        // is encoded and the page size is fixed at 15.
        if (categoryId >= 0) {
            stringBuilder.append("&category_id=").append(categoryId);
        }

        if (!TextUtils.isEmpty(kw)) {
            stringBuilder.append("&kw=").append(Uri.encode(kw));
        }
        stringBuilder.append("&page=").append(page).append("&limit=").append(15);
        return service.getHomeOwnBrand(stringBuilder.toString());
    }

    /**
     * 获取品牌条码二维码
     */
    public Observable<BaseEntity<List<String>>> getProductLabelCode(int productId, int printNum) {
        // product_id and print_num are always appended, including zeros.
        String urlStr = "v2/product/scan_code/print?shop_id=" + String.valueOf(NumberUtils.saveInt(CustomApp.shopId))
                + "&product_id=" + productId + "&print_num=" + printNum;
        String url = FinalConstant.url.url + urlStr;
        return service.getProductLabelCode(url);
    }

    /**
     * 通二维码获取对应的数据类型
     *
     * @param url 传入的url
     * @return 商品，优惠券，开卡，
     */
    public Observable<BaseEntity<QrCodeBean>> getDataByQrCode(String url) {
        //对不规则数据请求时用这个类
        RequestUtil requestUtil = RequestUtil.json();

        // Shop id comes from UserHelper; the url string is sent in the JSON body, so it needs no
        // URL encoding.
        requestUtil.add("shop_id", UserHelper.INSTANCE.getShopId());
        requestUtil.add("url", url);

        return service.getDataByQrCode(requestUtil.buildJsonBody());
    }

    //通过ecloud托管刷脸机支付
    public Observable<BaseEntity<SmileInitBean>> initFacePay(String info) {
        // The body holds only the info string.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("info", info);

        RequestBody body = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
        return service.initFacePay(body);
    }

    /**
     * 获取刷脸支付结果
     *
     * @param amount     元
     * @param auth_code  支付凭证
     */
    public Observable<BaseEntity<SmileResultBean>> payFromFace(double amount, String auth_code) {
        // for and scene are fixed strings; amount is a double, so its JSON form follows Gson's
        // number formatting.
        JsonObject jsonObject = new JsonObject();
        //商家ID
        jsonObject.addProperty("shop_id", NumberUtils.saveInt(CustomApp.shopId));
        //总金额
        jsonObject.addProperty("amount", amount);
        //用户标识码
        jsonObject.addProperty("auth_code", auth_code);
        //支付码平台相关
        jsonObject.addProperty("for", "cashier");
        //支付场景相关
        jsonObject.addProperty("scene", "security_code");

        RequestBody body = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
        return service.payFromFace(body);
    }

    /**
     * 合单相关 退款时，剥离订单产品
     *
     * @param split_number 剥离数量
     * @param unique       商品的唯一标识
     */
    public Observable<BaseEntity> splitOrderProduct(int order_id, int product_id, int activity_id, int activity_auto_id, int unique, int split_out_id, int split_number) {
        // The unique argument is sent as order_product_id. activity_id and activity_auto_id are
        // added only when non-zero, while split_out_id and split_number are always sent.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("shop_id", NumberUtils.saveInt(CustomApp.shopId));
        jsonObject.addProperty("order_id", order_id);
        jsonObject.addProperty("product_id", product_id);
        jsonObject.addProperty("order_product_id", unique);
        jsonObject.addProperty("split_number", split_number);
        jsonObject.addProperty("split_out_id", split_out_id);

        if (activity_id != 0) {
            jsonObject.addProperty("activity_id", activity_id);
        }

        if (activity_auto_id != 0) {
            jsonObject.addProperty("activity_auto_id", activity_auto_id);
        }

        RequestBody body = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
        return service.splitOrderProduct(body);
    }

    /**
     * 品牌月结单
     *
     * @param startTime 毫秒
     * @param endTime   毫秒
     */
    public Observable<BaseEntity<ReportSaleBean>> getReportSale(long startTime, long endTime) {
        // Uses camelCase keys (shopId, startTime, endTime), and either bound of 0 is left out.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(FinalConstant.url.url).append("v2/Statistics/reportSaleV2");
        stringBuilder.append("?shopId=").append(NumberUtils.saveInt(CustomApp.shopId));

        if (startTime != 0) {
            stringBuilder.append("&startTime=").append(startTime);
        }

        if (endTime != 0) {
            stringBuilder.append("&endTime=").append(endTime);
        }

        return service.getReportSale(stringBuilder.toString());
    }

    /**
     * 消息提醒中的开关设置
     */
    public Observable<BaseEntity> messageRemindSetting(JsonObject jsonObject) {
        // Adds shopId into the caller's JsonObject, changing the object that was passed in.
        jsonObject.addProperty("shopId", NumberUtils.saveInt(CustomApp.shopId));
        RequestBody body = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
        return service.messageRemindSetting(body);
    }

    /**
     * 获取默认会员标签
     */
    public Observable<BaseEntity<List<MemberTagBean>>> getDefaultMemberTags(int storeId){
        // Passes the numeric shop id and store id to the service.
        return service.getDefaultMemberTags(NumberUtil.convertToInt(CustomApp.shopId), storeId);
    }

    /**
     * 添加会员标签（或者自己设置的标签）
     * @return  返回新增标签id
     */
    public Observable<BaseEntity<Integer>> addMemberTag(String tagName, int storeId){
        // The service returns the new tag's id in the entity data.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("shop_id", NumberUtil.convertToInt(CustomApp.shopId));
        jsonObject.addProperty("store_id", storeId);
        jsonObject.addProperty("name", tagName);

        RequestBody body = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
        return service.addMemebrTag(body);
    }

    /**
     * 获取会员标签管理列表
     */
    public Observable<BaseEntity<List<MemberTagManageBean>>> getMemberTagManageList(int storeId){
        // Passes the numeric shop id and store id to the service.
        return service.getMemberTagManageList(NumberUtil.convertToInt(CustomApp.shopId), storeId);
    }

    /**
     * 会员标签名编辑
     * @param tagId 标签id
     * @param tagName 新标签名
     */
    public Observable<BaseEntity> updateTagName(int tagId, String tagName){
        // No shop id is sent; the tag is found by tag_id alone.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("tag_id", tagId);
        jsonObject.addProperty("name", tagName);

        RequestBody body = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
        return service.updateTagName(body);
    }

    /**
     * 会员标签删除
     */
    public Observable<BaseEntity> delTag(int tagId, String tagName){
        // Sends both tag_id and name, with no shop id.
        JsonObject jsonObject = new JsonObject();

        jsonObject.addProperty("tag_id", tagId);
        jsonObject.addProperty("name", tagName);

        RequestBody body = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
        return service.delTag(body);
    }

    /**
     * 从某个标签内删去成员
     * @param storeId 店铺id
     * @param memberId 会员id
     * @param tagId 标签id
     */
    public Observable<BaseEntity> removeMemberFromTag(int storeId, int memberId, int tagId) {
        // All four ids are always sent.
        JsonObject jsonObject = new JsonObject();

        jsonObject.addProperty("member_id", memberId);
        jsonObject.addProperty("shop_id", NumberUtil.convertToInt(CustomApp.shopId));
        jsonObject.addProperty("store_id", storeId);
        jsonObject.addProperty("tag_id", tagId);

        RequestBody body = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
        return service.removeMemberFromTag(body);
    }

    /**
     * 添加会员到标签
     * @param storeId 店铺id
     * @param memberIds 会员id列表，以逗号拼接
     * @param tagId 标签id
     */
    public Observable<BaseEntity> addMembersToTag(int storeId, List<Integer> memberIds, int tagId){
        JsonObject jsonObject = new JsonObject();

        // Each id is followed by a comma, so [3, 7] is sent as the string "3,7," rather than an
        // array; a null list omits member_ids and an empty list sends "".
        if (memberIds != null) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int id : memberIds) {
                stringBuilder.append(id).append(",");
            }
            jsonObject.addProperty("member_ids", stringBuilder.toString());
        }

        jsonObject.addProperty("shop_id", NumberUtil.convertToInt(CustomApp.shopId));
        jsonObject.addProperty("store_id", storeId);
        jsonObject.addProperty("tag_id", tagId);


        RequestBody body = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
        return service.addMembersToTag(body);

    }

    /**
     * 发送优惠券
     *
     * @param memberId  发券的会员列表
     * @param storeId   店铺ID
     * @param couponId  优惠券ID
     * @param sendCount 发券数量
     */
    public Observable<BaseEntity> giveCouponToMembers(List<Integer> memberId,int storeId, int couponId, long sendCount){
        // A null list omits member_ids; couponId is sent as activity_id and sendCount as amount.
        JsonObject jsonObject = new JsonObject();

        if (memberId != null) {
            JsonArray jsonArray = new JsonArray();
            for (int memberId1 : memberId) {
                jsonArray.add(memberId1);
            }

            jsonObject.add("member_ids", jsonArray);
        }
        jsonObject.addProperty("shop_id", NumberUtil.convertToInt(CustomApp.shopId));
        jsonObject.addProperty("store_id", storeId);
        jsonObject.addProperty("activity_id", couponId);
        jsonObject.addProperty("amount", sendCount);

        RequestBody body = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
        return service.giveCouponToMembers(body);
    }

  public Observable<BaseEntity<GiveCouponLogListBean>> getGiveCouponLog(int store_id, int activity_id, int page,
      int limit) {
    // All ids, page and limit are appended unchanged, including zeros.
    return service.getGiveCouponLog(
        FinalConstant.url.url + "v2/shop_coupon/get_send_logs?shop_id=" + NumberUtil.convertToInt(CustomApp.shopId) + "&store_id=" + store_id + "&page=" + page + "&limit=" + limit + "&activity_id=" + activity_id);
  }

  public Observable<BaseEntity<List<MemberCouponBean>>> getMemberCoupons(int memberId, int status, int activityId,
      int platform) {
    // Every filter is always appended, so 0 values reach the server as real values.
    return service.getMemberCoupons(FinalConstant.url.url + "v2/marketing_coupon/list_new?shop_id=" + NumberUtil.convertToInt(CustomApp.shopId) + "&member_id=" + memberId + "&status=" + status + "&activity_id=" + activityId + "&platform=" + platform);
  }

  public Observable<BaseEntity<MemberBean>> getMemberDetailsById(int memberId) {
    // Uses camelCase keys shopId and memberId in the URL.
    return service.getMemberDetailsById(
        FinalConstant.url.url + "v2/Members/getById?shopId=" + NumberUtil.convertToInt(CustomApp.shopId) + "&memberId=" + memberId);
  }

  public Observable<BaseEntity<PurchaseOrderBean>> getPurchaseInitOrder(int brandId, int type) {
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append(FinalConstant.url.url);
    stringBuilder.append("v2/purchase_mall/order/get/init");
    stringBuilder.append("?shop_id=" + NumberUtils.saveInt(CustomApp.shopId));
    // brand_id and type are each added only when non-zero.
    if (brandId != 0) {
      stringBuilder.append("&brand_id=" + brandId);
    }
    if (type != 0) {
      stringBuilder.append("&type=" + type);
    }
    return service.getPurchaseInitOrder(stringBuilder.toString());
  }

  //根据品种名称查询品种
  public Observable<BaseEntity<PetChooseBean.ListBean>> getPetSpeciesByName(String name) {
    // The name is percent-encoded before it is put into the URL.
    String url = FinalConstant.url.url + "v2/species/name?name=" + Uri.encode(name);
    return service.getPetSpeciesByid(url);
  }

  //增加编辑直播推流设备
  public Observable<BaseEntity> editLiveDevice(LiveDeviceBean bean) {
    // A null bean posts an empty object; otherwise id and shop_id come from the bean, not from
    // CustomApp.
    JsonObject jsonObject = new JsonObject();
    if (bean != null) {
      jsonObject.addProperty("id", bean.getId());
      jsonObject.addProperty("name", bean.getName());
      jsonObject.addProperty("shop_id", bean.getShop_id());
      jsonObject.addProperty("zb_hls_url", bean.getZb_hls_url());
      jsonObject.addProperty("zb_rtmp_url", bean.getZb_rtmp_url());
    }
    RequestBody body = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
    return service.editLiveDevice(body);
  }

  //查询推流设备列表
  public Observable<BaseEntity<List<LiveDeviceBean>>> getLiveDeviceList() {
    // Passes the numeric shop id to the service.
    return service.getLiveDeviceList(NumberUtil.convertToInt(CustomApp.shopId));
  }

  //删除推流设备
  public Observable<BaseEntity> delLiveDevice(int id) {
    JsonObject jsonObject = new JsonObject();
    // Posts shop and device ids.
    jsonObject.addProperty("shop_id", NumberUtil.convertToInt(CustomApp.shopId));
    jsonObject.addProperty("id", id);
    RequestBody body = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
    return service.delLiveDevice(body);
  }

  public Observable<BaseEntity<List<VipCardBean>>> getVipCardLvList() {
    // shopId is added as the raw CustomApp string; is_upgrade is fixed at 1.
    RequestUtil map = RequestUtil.map();
    map.add("shopId", CustomApp.shopId);
    map.add("is_upgrade", 1);
    return service.getMemberLevelList(map.buildMap());
  }

  public Observable<BaseEntity> saveVipCardLvSetting(VipCardBean bean) {
    JsonObject jsonObject = new JsonObject();
    jsonObject.addProperty("shop_id", NumberUtils.saveInt(CustomApp.shopId));
    jsonObject.addProperty("upgrade_is_open", bean.getUpgrade_is_open());
    jsonObject.addProperty("level_id", bean.getLevel_id());
    jsonObject.addProperty("is_open_no_card", bean.getIs_open_no_card());
    jsonObject.addProperty("upgrade_condition", Double.valueOf(bean.getUpgrade_condition()));
    jsonObject.addProperty("upgrade_exp_time_type", bean.getUpgrade_exp_time_type());
    // upgrade_exp_time_type 1 sends upgrade_exp_time_days, 2 sends upgrade_exp_time, and any other
    // type sends neither.
    if (bean.getUpgrade_exp_time_type() == 1) {
      jsonObject.addProperty("upgrade_exp_time_days", Long.valueOf(bean.getUpgrade_exp_time_days()));
    } else if (bean.getUpgrade_exp_time_type() == 2) {
      jsonObject.addProperty("upgrade_exp_time", Long.valueOf(bean.getUpgrade_exp_time()));
    }
    RequestBody body = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
    return service.saveVipCardLvSetting(body);
  }

  /**
   * 得到会员升级 升级类型
   */
  public Observable<BaseEntity> getVipCardLvType() {
    return service.getVipCardLvType(
        FinalConstant.url.url + "v2/shop/getting/upgrade_type?shop_id=" + NumberUtils.saveInt(CustomApp.shopId));
  }

  /**
   * Each level gets sort equal to its list position plus one, e.g. levels [A, B, C] are posted
   * with sort 1, 2, 3; a null or empty list omits level_list.
   */
  public Observable<BaseEntity> setVipCardLvRule(List<VipCardBean> list, int upgradeType) {
    JsonObject jsonObject = new JsonObject();
    jsonObject.addProperty("shop_id", NumberUtils.saveInt(CustomApp.shopId));
    jsonObject.addProperty("upgrade_type", upgradeType);
    if (list != null && list.size() > 0) {
      JsonArray array = new JsonArray();
      for (int i = 0; i < list.size(); i++) {
        JsonObject object = new JsonObject();
        object.addProperty("level_id", list.get(i).getLevel_id());
        object.addProperty("sort", i + 1);
        array.add(object);
      }
      jsonObject.add("level_list", array);
    }
    RequestBody body = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
    return service.setVipCardLvRule(body);
  }

  //删除宠物
  public Observable<BaseEntity> delPet(int petId) {
    JsonObject jsonObject = new JsonObject();
    // Posts camelCase shopId and petId.
    jsonObject.addProperty("shopId", NumberUtils.saveInt(CustomApp.shopId));
    jsonObject.addProperty("petId", petId);
    RequestBody body = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
    return service.delPet(body);
  }

  //得到会员卡变更记录
  public Observable<BaseEntity<VipCardChangeLogBean>> getVipCardChangeLog(int member_id, int level_id,
      long begin_time, long end_time, String keywords, int page) {
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append(FinalConstant.url.url);
    stringBuilder.append("v2/members/level/change_log/list");
    stringBuilder.append("?shop_id=" + NumberUtils.saveInt(CustomApp.shopId));
    // member_id, level_id and the two times are each omitted when 0; the page size is fixed at 15.
    if (member_id != 0) {
      stringBuilder.append("&member_id=" + member_id);
    }
    if (level_id != 0) {
      stringBuilder.append("&level_id=" + level_id);
    }
    if (begin_time != 0) {
      stringBuilder.append("&begin_time=" + begin_time);
    }
    if (end_time != 0) {
      stringBuilder.append("&end_time=" + end_time);
    }
    // Keywords are percent-encoded before they are appended to the URL.
    if (!TextUtils.isEmpty(keywords)) {
      stringBuilder.append("&keywords=" + Uri.encode(keywords));
    }
    stringBuilder.append("&page=" + page);
    stringBuilder.append("&limit=15");
    return service.getVipCardChangeLog(stringBuilder.toString());
  }

  public Observable<BaseEntity<VipBean>> getNearVipList(int level_id, int kind, int page) {
    // level_id, kind and page are always appended.
    return service.getVipList(
        FinalConstant.url.url + "v2/Members/get_list/new_simple?shopId=" + NumberUtils.saveInt(CustomApp.shopId) + "&levelId=" + level_id + "&kind=" + kind + "&page=" + page);
  }

  //查询是否有定制版增值服务
  public Observable<BaseEntity<ShopVasInfo>> getShopVasInfoByType(int type) {
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append(FinalConstant.url.url);
    stringBuilder.append("v2/shop_plus/vas_info");
    stringBuilder.append("?shop_id=" + NumberUtil.convertToInt(CustomApp.shopId));
    // type is added only when positive, so 0 asks without a type filter.
    if (type > 0) {
      stringBuilder.append("&type=" + type);
    }
    return service.getShopVasInfoByType(stringBuilder.toString());
  }

  public Observable<BaseEntity<ProductBean>> getOrderProduct(int order_product_id) {
    // Builds the URL from the shop id and order product id.
    return service.getOrderProduct(
        FinalConstant.url.url + "v2/order/order_product/id?shop_id=" + NumberUtils.saveInt(CustomApp.shopId) + "&order_product_id=" + order_product_id);
  }

  public Observable<BaseEntity> refundOrder(int orderId, double refundPrice, int orderProductId, int to,
      long number, int refundType, int isRefundOnceCard) {
    // Every field, including number as refund_number and the two type flags, is always sent, with
    // version 1.
    JsonObject jsonObject = new JsonObject();
    jsonObject.addProperty("shopId", NumberUtils.saveInt(CustomApp.shopId));
    jsonObject.addProperty("orderId", orderId);
    jsonObject.addProperty("refundPrice", refundPrice);
    jsonObject.addProperty("order_product_id", orderProductId);
    jsonObject.addProperty("to", to);
    jsonObject.addProperty("refund_number", number);
    jsonObject.addProperty("refund_type", refundType);
    jsonObject.addProperty("is_refund_once_card", isRefundOnceCard);
    jsonObject.addProperty("version", 1);
    RequestBody body = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
    return service.refundOrder(body);
  }

  /**
   * 执行盘点
   */
  public Observable<BaseEntity> exportStocktaking(int kind, int stocktakingId, String email, String phone, String code,
      long startTime, long endTime) {
    JsonObject jsonObject = new JsonObject();
    jsonObject.addProperty("shop_id", NumberUtils.saveInt(CustomApp.shopId));
    jsonObject.addProperty("kind", kind);
    jsonObject.addProperty("phone", phone);
    jsonObject.addProperty("code", code);
    jsonObject.addProperty("email", email);
    // A stocktaking id of 0 sends the time range instead; a non-zero id sends the id and no range.
    if (stocktakingId == 0) {
      jsonObject.addProperty("start_time", startTime);
      jsonObject.addProperty("end_time", endTime);
    } else {
      jsonObject.addProperty("stocktaking_id", stocktakingId);
    }
    RequestBody body = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
    return service.exportStocktaking(body);
  }

  public Observable<BaseEntity<ReportMemberExpiredBean>> getExpiredCardList(int kind, int page) {
    // kind and page are always appended.
    return service.getExpiredCardList(
        FinalConstant.url.url + "v2/statistics/member_expire/list?shop_id=" + NumberUtils.saveInt(CustomApp.shopId) + "&kind=" + kind + "&page=" + page);
  }

  //回收优惠券
  public Observable<BaseEntity> delMemberCoupon(int couponLogId, int memberId) {
    JsonObject jsonObject = new JsonObject();
    // Posts shop, coupon log and member ids.
    jsonObject.addProperty("shop_id", NumberUtils.saveInt(CustomApp.shopId));
    jsonObject.addProperty("coupon_log_id", couponLogId);
    jsonObject.addProperty("member_id", memberId);
    RequestBody body = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
    return service.delMemberCoupon(body);
  }

  //删除购物卡
  public Observable<BaseEntity> delShoppingCard(int id) {
    JsonObject jsonObject = new JsonObject();
    // Posts shop and card ids.
    jsonObject.addProperty("shop_id", NumberUtils.saveInt(CustomApp.shopId));
    jsonObject.addProperty("shopping_card_id", id);
    RequestBody body = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
    return service.delShoppingCard(body);
  }

  //赠送购物卡
  public Observable<BaseEntity> giveShoppingCard(int member_id, int shopping_card_id, double price) {
    JsonObject jsonObject = new JsonObject();
    // price is a double sent with the member and card ids.
    jsonObject.addProperty("shop_id", NumberUtils.saveInt(CustomApp.shopId));
    jsonObject.addProperty("member_id", member_id);
    jsonObject.addProperty("shopping_card_id", shopping_card_id);
    jsonObject.addProperty("price", price);
    RequestBody body = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
    return service.giveShoppingCard(body);
  }

  //添加(编辑)购物卡
  public Observable<BaseEntity> saveShoppingCard(ShoppingCardBean bean) {
    JsonObject jsonObject = new JsonObject();
    jsonObject.addProperty("shop_id", NumberUtils.saveInt(CustomApp.shopId));
    // A card id of 0 leaves shopping_card_id out of the body.
    if (bean.getId() != 0) {
      jsonObject.addProperty("shopping_card_id", bean.getId());
    }
    jsonObject.addProperty("name", bean.getName());
    jsonObject.addProperty("exp_time_type", bean.getExp_time_type());
    // exp_time_type 1 sends days, 2 sends an absolute time, and any other type sends neither.
    if (bean.getExp_time_type() == 1) {
      jsonObject.addProperty("exp_time_days", Long.valueOf(bean.getExp_time_days()));
    } else if (bean.getExp_time_type() == 2) {
      jsonObject.addProperty("exp_time", Long.valueOf(bean.getExp_time()));
    }
    jsonObject.addProperty("integral_percentage", Double.valueOf(bean.getIntegral_percentage()));
    // Categories are flattened: every sub-category of every CategoryInfo becomes one {category_id,
    // discount} object, and a CategoryInfo whose list is null is skipped.
    if (bean.getCategory() != null) {
      JsonArray array = new JsonArray();
      for (CategoryInfo info : bean.getCategory()) {
        if (info.getList() == null)
          continue;
        for (CategoryInfo.ListBean bean1 : info.getList()) {
          JsonObject object = new JsonObject();
          object.addProperty("category_id", bean1.getCategory_id());
          object.addProperty("discount", Double.valueOf(bean1.getDiscount()));
          array.add(object);
        }
      }
      jsonObject.add("category_list", array);
    }
    RequestBody body = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
    return service.saveShoppingCard(body);
  }

  //获取商店的购物卡列表
  public Observable<BaseEntity<ShoppingCardListBean>> getShoppingCardList(int page) {
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append(FinalConstant.url.url);
    stringBuilder.append("v2/shopping_card/get/list");
    stringBuilder.append("?shop_id=" + NumberUtils.saveInt(CustomApp.shopId));
    // page 0 omits the parameter.
    if (page != 0) {
      stringBuilder.append("&page=" + page);
    }
    return service.getShoppingCardList(stringBuilder.toString());
  }

  /**
   * 获取会员的购物卡列表
   *
   * @param member_id 会员ID
   */
  public Observable<BaseEntity<MemberShoppingCardListBean>> getMemberShoppingCardList(int member_id, int page) {
    // member_id and page are always appended.
    return service.getMemberShoppingCardList(
        FinalConstant.url.url + "v2/shopping_card/get/list/for/member?shop_id=" + NumberUtils.saveInt(CustomApp.shopId) + "&member_id=" + member_id + "&page=" + page);
  }

  //编辑会员购物卡
  public Observable<BaseEntity> editMemberShoppingCard(int member_id, int shopping_card_id, int exp_time_type,
      long exp_time_days, long exp_time) {
    JsonObject jsonObject = new JsonObject();
    jsonObject.addProperty("shop_id", NumberUtils.saveInt(CustomApp.shopId));
    jsonObject.addProperty("member_id", member_id);
    jsonObject.addProperty("shopping_card_id", shopping_card_id);
    jsonObject.addProperty("exp_time_type", exp_time_type);
    // Same expiry rule as saveShoppingCard: type 1 days, type 2 time, otherwise neither.
    if (exp_time_type == 1) {
      jsonObject.addProperty("exp_time_days", exp_time_days);
    } else if (exp_time_type == 2) {
      jsonObject.addProperty("exp_time", exp_time);
    }
    RequestBody body = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
    return service.editMemberShoppingCard(body);
  }

  //删除会员购物卡
  public Observable<BaseEntity> delMemberShoppingCard(int member_id, int shopping_card_id) {
    JsonObject jsonObject = new JsonObject();
    // Posts shop, member and card ids.
    jsonObject.addProperty("shop_id", NumberUtils.saveInt(CustomApp.shopId));
    jsonObject.addProperty("member_id", member_id);
    jsonObject.addProperty("shopping_card_id", shopping_card_id);
    RequestBody body = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
    return service.delMemberShoppingCard(body);
  }

  /**
   * 获取会员购物卡详情
   *
   * @param member_id        会员ID
   * @param shopping_card_id 购物卡ID
   */
  public Observable<BaseEntity<MemberShoppingCardBean>> getMemberShoppingCardDetail(int member_id,
      int shopping_card_id) {
    // Builds the detail URL from shop, member and card ids.
    return service.getMemberShoppingCardDetail(
        FinalConstant.url.url + "v2/shopping_card/get/detail/for/member?shop_id=" + NumberUtils.saveInt(CustomApp.shopId) + "&member_id=" + member_id + "&shopping_card_id=" + shopping_card_id);
  }

  //获取购物卡消费记录列表

  /**
   * @param store_id 0是全平台 其他是 某个门店的
   */
  public Observable<BaseEntity<ShoppingCardRecordListBean>> getShoppingCardRecordList(int member_id,
      int shopping_card_id, long start_time, long end_time, int action, int store_id, int page) {
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append(FinalConstant.url.url);
    stringBuilder.append("v2/shopping_card/get/list/loaded_water");
    stringBuilder.append("?shop_id=" + NumberUtils.saveInt(CustomApp.shopId));
    stringBuilder.append("&member_id=" + member_id);
    stringBuilder.append("&shopping_card_id=" + shopping_card_id);
    // The two times and store_id are added only when positive; member_id, shopping_card_id and
    // action are always sent and the page size is fixed at 15.
    if (start_time > 0L) {
      stringBuilder.append("&start_time=" + start_time);
    }
    if (end_time > 0L) {
      stringBuilder.append("&end_time=" + end_time);
    }
    if (store_id > 0) {
      stringBuilder.append("&store_id=" + store_id);
    }
    stringBuilder.append("&action=" + action);
    stringBuilder.append("&page=" + page);
    stringBuilder.append("&limit=15");
    return service.getShoppingCardRecordList(stringBuilder.toString());
  }

  //获取购物卡消费记录详情
  public Observable<BaseEntity<ShoppingCardRecordDetailBean>> getShoppingCardRecordDetail(int loaded_water_id) {
    // Builds the detail URL from the shop id and loaded_water_id.
    return service.getShoppingCardRecordDetail(
        FinalConstant.url.url + "v2/shopping_card/get/detail/loaded_water?shop_id=" + NumberUtils.saveInt(CustomApp.shopId) + "&loaded_water_id=" + loaded_water_id);
  }

  //查询商品标签
  public Observable<BaseEntity<List<ProductTagBean>>> getProductTags() {
    // Passes the numeric shop id to the service.
    return service.getProductTags(NumberUtil.convertToInt(CustomApp.shopId));
  }

  //保存商品标签
  public Observable<BaseEntity<Integer>> saveProductTag(int tag_id, String name) {
    // tag_id is always sent, including 0; the service returns an integer in the entity data.
    JsonObject jsonObject = new JsonObject();
    jsonObject.addProperty("shop_id", NumberUtil.convertToInt(CustomApp.shopId));
    jsonObject.addProperty("tag_id", tag_id);
    jsonObject.addProperty("name", name);
    RequestBody body = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
    return service.saveProductTag(body);
  }

  //删除商品标签
  public Observable<BaseEntity> delProductTag(int id) {
    JsonObject jsonObject = new JsonObject();
    // The id argument is sent as tag_id.
    jsonObject.addProperty("shop_id", NumberUtil.convertToInt(CustomApp.shopId));
    jsonObject.addProperty("tag_id", id);
    RequestBody body = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
    return service.delProductTag(body);
  }

  //从商品标签中移除商品
  public Observable<BaseEntity> removeProductFromProductTag(int id, int product_id) {
    JsonObject jsonObject = new JsonObject();
    // Posts the tag and product to unlink.
    jsonObject.addProperty("shop_id", NumberUtil.convertToInt(CustomApp.shopId));
    jsonObject.addProperty("tag_id", id);
    jsonObject.addProperty("product_id", product_id);
    RequestBody body = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
    return service.removeProductFromProductTag(body);
  }

  //商品绑定标签
  public Observable<BaseEntity> productsAddTag(int id, int action, List<Integer> productIds) {
    JsonObject jsonObject = new JsonObject();
    jsonObject.addProperty("shop_id", NumberUtil.convertToInt(CustomApp.shopId));
    // When productIds is null or empty, only shop_id is posted. Otherwise the body holds a
    // one-element list whose object carries tag_id, action and the product ids.
    if (productIds != null && !productIds.isEmpty()) {
      JsonObject JsonObject = new JsonObject();
      JsonObject.addProperty("tag_id", id);
      JsonObject.addProperty("action", action);
      JsonArray jsonArray = new JsonArray();
      for (int productId : productIds) {
        jsonArray.add(productId);
      }
      JsonObject.add("product_ids", jsonArray);
      JsonArray addTagArray = new JsonArray();
      addTagArray.add(JsonObject);
      jsonObject.add("list", addTagArray);
    }
    RequestBody body = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
    return service.productsAddTag(body);
  }

    // 获取标签报表
    public Observable<BaseEntity<ReportProductTagListBean>> getReportProductTagCount(long begin_time, long end_time,
                                                                                     int sort_by) {
        // Passes the numeric shop id, both times and sort order to the service unchanged.
        return this.service.getReportProductTagCount(NumberUtil.convertToInt(CustomApp.shopId), begin_time,
                end_time, sort_by);
    }

    // 获取品牌报表
    public Observable<BaseEntity<ReportProductTagListBean>> getProductReportBrand(long begin_time, long end_time,
                                                                                  int sort_by) {
        // Same parameters as getReportProductTagCount, sent to the brand report.
        return this.service.getProductReportBrand(NumberUtil.convertToInt(CustomApp.shopId),
                begin_time, end_time, sort_by);
    }

    // 获取产品统计报表
    public Observable<BaseEntity<ReportProductTotalBean>> getReportProductTotal(boolean isServer, int category_id, int tag_id, int brand_id,
                                                                                long begin_time, long end_time, int sort_by,
                                                                                boolean is_group_by_member, int page, int limit) {
        Map<String, Object> map = new HashMap<>();
        map.put("shop_id", NumberUtil.convertToInt(CustomApp.shopId));
        // Only one filter is sent, by priority: category, then tag, then brand, and is_server only
        // when none is positive; with category 5 and tag 9 only category_id 5 goes out.
        if (category_id > 0)
            map.put("category_id", category_id);
        else if (tag_id > 0)
            map.put("tag_id", tag_id);
        else if (brand_id > 0)
            map.put("brand_id", brand_id);
        else
            map.put("is_server", isServer ? 1 : 0);

        map.put("begin_time", begin_time);
        map.put("end_time", end_time);
        // page 0 or below becomes 1 and limit 0 or below becomes 15; the two booleans are sent as
        // 1 or 0.
        map.put("page", page <= 0 ? 1 : page);
        map.put("limit", limit <= 0 ? 15 : limit);
        map.put("sort_by", sort_by);
        map.put("is_group_by_member", is_group_by_member ? 1 : 0);

        return this.service.getReportProductTotal(map);
    }
    // 添加寄养记录
    public Observable<BaseEntity> addFosterCareRecord(int task_id, String foodIntake, String eating, String bowel, String mood, String
            mark, String images, int is_push) {
        // Every field is always sent, with no empty checks, and no shop id is included.
        JsonObject json = new JsonObject();
        json.addProperty("taskId", task_id);
        json.addProperty("foodIntake", foodIntake);
        json.addProperty("eating", eating);
        json.addProperty("bowel", bowel);
        json.addProperty("mood", mood);
        json.addProperty("mark", mark);
        json.addProperty("images", images);
        json.addProperty("is_push", is_push);
        RequestBody body = RequestBody.create(FinalConstant.JSON, json.toString());
        return this.service.addFosterCareRecord(body);
    }

    // 保存自营商家信息
    public Observable<BaseEntity> saveMarketShopInfo(MarketShopInfo info) {
        JsonObject json = new JsonObject();
        // Copies every shop field from the bean unchanged.
        json.addProperty("shop_id", NumberUtils.saveInt(CustomApp.shopId));
        json.addProperty("name", info.getName());
        json.addProperty("phone", info.getPhone());
        json.addProperty("province_id", info.getProvince_id());
        json.addProperty("address", info.getAddress());
        json.addProperty("we_chat", info.getWe_chat());
        json.addProperty("logo", info.getLogo());
        json.addProperty("we_chat_image", info.getWe_chat_image());
        RequestBody body = RequestBody.create(FinalConstant.JSON, json.toString());
        return this.service.saveMarketShopInfo(body);
    }
    //获取自营商家信息
    public Observable<BaseEntity<MarketShopInfo>> getMarketShopInfo(int status) {
        // Passes the numeric shop id and status to the service.
        return this.service.getMarketShopInfo(NumberUtil.convertToInt(CustomApp.shopId), status);
    }

    // 保存自营运费信息
    public Observable<BaseEntity> saveMarketFreight(MarketFreightInfo info) {
        JsonObject json = new JsonObject();
        json.addProperty("shop_id", NumberUtils.saveInt(CustomApp.shopId));
        // id 0 omits the key; freight_price_type 0 sends a flat price and free threshold, while
        // type 1 sends weight-based pricing plus an optional per-province custom list.
        if (info.getId() != 0)
            json.addProperty("id", info.getId());
        json.addProperty("lowest_price", info.getLowest_price());
        json.addProperty("freight_price_type", info.getFreight_price_type());
        if (info.getFreight_price_type() == 0) {
            json.addProperty("freight_price", info.getFreight_price());
            json.addProperty("free_freight_price", info.getFree_freight_price());
        } else if (info.getFreight_price_type() == 1) {
            json.addProperty("basic_weight", info.getBasic_weight());
            json.addProperty("basic_freight_price", info.getBasic_freight_price());
            json.addProperty("unit_weight", info.getUnit_weight());
            json.addProperty("unit_freight_price", info.getUnit_freight_price());
            if (info.getCustom_freight_price() != null) {
                JsonArray customArr = new JsonArray();
                for (CustomFreightPriceInfo customFreightPriceInfo : info.getCustom_freight_price()) {
                    JsonObject customFreightPrice = new JsonObject();
                    // Each custom province entry omits its id when 0.
                    if (customFreightPriceInfo.getId() != 0)
                        customFreightPrice.addProperty("id", customFreightPriceInfo.getId());
                    customFreightPrice.addProperty("province", customFreightPriceInfo.getProvince());
                    customFreightPrice.addProperty("basic_weight", customFreightPriceInfo.getBasic_weight());
                    customFreightPrice.addProperty("basic_freight_price", customFreightPriceInfo.getBasic_freight_price());
                    customFreightPrice.addProperty("unit_weight", customFreightPriceInfo.getUnit_weight());
                    customFreightPrice.addProperty("unit_freight_price", customFreightPriceInfo.getUnit_freight_price());
                    customArr.add(customFreightPrice);
                }
                json.add("custom_list", customArr);
            }
        }
        RequestBody body = RequestBody.create(FinalConstant.JSON, json.toString());
        return this.service.saveMarketFreight(body);
    }
    // 获取自营运费信息
    public Observable<BaseEntity<MarketFreightInfo>> getMarketFreight() {
        // Passes the numeric shop id to the service.
        return this.service.getMarketFreight(NumberUtil.convertToInt(CustomApp.shopId));
    }

    // 获取自营商家产品分类
    public Observable<BaseEntity<List<CategoryInfo>>> getMarketCategoryList() {
        // Passes only the shop id; the overload below adds a store id.
        return this.service.getMarketCategoryList(NumberUtil.convertToInt(CustomApp.shopId));
    }
    public Observable<BaseEntity<List<CategoryInfo>>> getMarketCategoryList(int store_id) {
        // Passes the numeric shop id and the store id to the service.
        return this.service.getMarketCategoryList(NumberUtil.convertToInt(CustomApp.shopId), store_id);
    }
    // 获取自营商家产品列表
    public Observable<BaseEntity<MarketProductListBean>> getMarketProductList(int category_id, int status, String
            keywords, int page) {
        StringBuilder url = new StringBuilder();
        url.append(FinalConstant.url.url);
        url.append("v2/market/product/list");
        url.append("?shop_id=");
        url.append(NumberUtils.saveInt(CustomApp.shopId));
        // category_id needs to be positive; status is always sent, keywords are encoded, and the
        // page size is fixed at 15.
        if (category_id > 0) {
            url.append("&category_id=");
            url.append(category_id);
        }
        url.append("&status=");
        url.append(status);
        if (!TextUtils.isEmpty(keywords)) {
            url.append("&keywords=");
            url.append(Uri.encode(keywords));
        }
        url.append("&page=").append(page).append("&limit=15");
        return this.service.getMarketProductList(url.toString());
    }
    // 获取自营商家产品详情
    public Observable<BaseEntity<ProductBean>> getMarketProductDetail(int product_id) {
        // Shorthand for the detail call with is_square 0, which leaves that parameter out.
        return getMarketProductDetail(product_id, 0);
    }
    public Observable<BaseEntity<ProductBean>> getMarketProductDetail(int product_id, int is_square) {
        StringBuilder url = new StringBuilder();
        url.append(FinalConstant.url.url);
        url.append("v2/market/product/detail");
        url.append("?shop_id=");
        url.append(NumberUtils.saveInt(CustomApp.shopId));
        url.append("&product_id=");
        url.append(product_id);
        // is_square is added only when non-zero.
        if (is_square != 0) {
            url.append("&is_square=");
            url.append(is_square);
        }
        return this.service.getMarketProductDetail(url.toString());
    }
    // 更新自营商家产品
    public Observable<BaseEntity> updateMarketProduct(int act, ProductBean productBean) {
        JsonObject json = new JsonObject();
        json.addProperty("shop_id", NumberUtils.saveInt(CustomApp.shopId));
        json.addProperty("product_id", productBean.getProduct_id());
        json.addProperty("status", act);
        // act 2 posts only shop_id, product_id and status, skipping every other field.
        if (act == 2) {
            RequestBody body = RequestBody.create(FinalConstant.JSON, json.toString());
            return this.service.updateMarketProduct(body);
        }
        // Other act values send the full product; video is optional, and the image lists send URLs
        // only when non-empty.
        json.addProperty("name", productBean.getName());
        json.addProperty("bar_code", productBean.getBar_code());
        json.addProperty("brand_id", productBean.getBrand_id());
        json.addProperty("brand_name", productBean.getBrand_name());
        json.addProperty("weight", productBean.getWeight());
        json.addProperty("specifications", productBean.getSpecifications());
        json.addProperty("category_id", productBean.getCategory_id());
        json.addProperty("out_price", productBean.getOut_price());
        json.addProperty("stocks", productBean.getStocks());
        json.addProperty("detail", productBean.getDetail());
        if (!TextUtils.isEmpty(productBean.getVideo()))
            json.addProperty("video", productBean.getVideo());
        if (productBean.getLogo_images() != null && productBean.getLogo_images().size() > 0) {
            JsonArray logoImages = new JsonArray();
            for (int i = 0; i < productBean.getLogo_images().size(); i++) {
                logoImages.add(productBean.getLogo_images().get(i).getImage_url());
            }
            json.add("logo_images", logoImages);
        }
        if (productBean.getDetail_images() != null && productBean.getDetail_images().size() > 0) {
            JsonArray detailImages = new JsonArray();
            for (int i = 0; i < productBean.getDetail_images().size(); i++) {
                detailImages.add(productBean.getDetail_images().get(i).getImage_url());
            }
            json.add("detail_images", detailImages);
        }
        // Each ladder price entry sends number and out_price, and its id only when non-zero.
        if (productBean.getProduct_ladder() != null && productBean.getProduct_ladder().size() > 0) {
            JsonArray ladderProducts = new JsonArray();
            for (ProductLadderBean productLadderBean : productBean.getProduct_ladder()) {
                JsonObject j = new JsonObject();
                if (productLadderBean.getId() != 0)
                    j.addProperty("id", productLadderBean.getId());
                j.addProperty("number", productLadderBean.getNumber());
                j.addProperty("out_price", productLadderBean.getOut_price());
                ladderProducts.add(j);
            }
            json.add("ladder_price", ladderProducts);
        }
        RequestBody body = RequestBody.create(FinalConstant.JSON, json.toString());
        return this.service.updateMarketProduct(body);
    }

    // 获取发售广场产品列表
    public Observable<BaseEntity<MarketProductListBean>> getMarketSquareProductList(int category_id, int province_id,
                                                                                    int sort_by, String keywords, int
            page) {
        // Shorthand with sell_store_id 0, which leaves that parameter out.
        return getMarketSquareProductList(category_id, province_id, sort_by, keywords, 0, page);
    }
    public Observable<BaseEntity<MarketProductListBean>> getMarketSquareProductList(int category_id, int province_id,
                                                                                    int sort_by, String keywords, int
            sell_store_id, int page) {
        // category_id, province_id and sort_by are always sent, even as 0; keywords are encoded
        // and the page size is fixed at 15.
        StringBuilder url = new StringBuilder();
        url.append(FinalConstant.url.url);
        url.append("v2/market/square/product/list");
        url.append("?shop_id=");
        url.append(NumberUtils.saveInt(CustomApp.shopId));
        url.append("&category_id=");
        url.append(category_id);
        url.append("&province_id=");
        url.append(province_id);
        url.append("&sort_by=");
        url.append(sort_by);
        if (!TextUtils.isEmpty(keywords)) {
            url.append("&keywords=");
            url.append(Uri.encode(keywords));
        }
        if (sell_store_id != 0) {
            url.append("&sell_store_id=");
            url.append(sell_store_id);
        }
        url.append("&page=").append(page).append("&limit=15");
        return this.service.getMarketSquareProductList(url.toString());
    }
    // 编辑发售广场产品购物数量
    public Observable<BaseEntity<MarketSquareCartBean>> editMarketSquareCartNumber(int product_id, int act, int
            is_add_carts) {
        // The act argument is sent as num together with is_add_carts.
        JsonObject json = new JsonObject();
        json.addProperty("shop_id", NumberUtil.convertToInt(CustomApp.shopId));
        json.addProperty("product_id", product_id);
        json.addProperty("num", act);
        json.addProperty("is_add_carts", is_add_carts);
        RequestBody body = RequestBody.create(FinalConstant.JSON, json.toString());
        return this.service.editMarketSquareCart(body);
    }
    // 编辑发售广场产品选择状态
    public Observable<BaseEntity<MarketSquareCartBean>> editMarketSquareCartChoose(int product_id, int is_choice) {
        // Sets the choice flag for one product.
        JsonObject json = new JsonObject();
        json.addProperty("shop_id", NumberUtil.convertToInt(CustomApp.shopId));
        json.addProperty("product_id", product_id);
        json.addProperty("is_choice", is_choice);
        RequestBody body = RequestBody.create(FinalConstant.JSON, json.toString());
        return this.service.editMarketSquareCart(body);
    }
    // 编辑发售广场所有产品选择状态
    public Observable<BaseEntity<MarketSquareCartBean>> editMarketSquareCartAllChoose(int all_choice) {
        // Sets the choice flag for every product at once.
        JsonObject json = new JsonObject();
        json.addProperty("shop_id", NumberUtil.convertToInt(CustomApp.shopId));
        json.addProperty("all_choice", all_choice);
        RequestBody body = RequestBody.create(FinalConstant.JSON, json.toString());
        return this.service.editMarketSquareCart(body);
    }
    // 编辑发售广场商家选择状态
    public Observable<BaseEntity<MarketSquareCartBean>> editMarketSquareCartStoreChoose(int store_id, int is_choice) {
        // Sets the choice flag for one store's products.
        JsonObject json = new JsonObject();
        json.addProperty("shop_id", NumberUtil.convertToInt(CustomApp.shopId));
        json.addProperty("store_id", store_id);
        json.addProperty("is_choice", is_choice);
        RequestBody body = RequestBody.create(FinalConstant.JSON, json.toString());
        return this.service.editMarketSquareCart(body);
    }
    // 获取发售广场购物车
    public Observable<BaseEntity<MarketSquareCartBean>> getMarketSquareCart() {
        // Builds the cart URL from the shop id alone.
        StringBuilder url = new StringBuilder();
        url.append(FinalConstant.url.url);
        url.append("v2/market/carts/get");
        url.append("?shop_id=");
        url.append(NumberUtils.saveInt(CustomApp.shopId));
        return this.service.getMarketSquareCart(url.toString());
    }
    // 清空发售广场购物车
    public Observable<BaseEntity> clearMarketSquareCart() {
        // Posts only shop_id to clear the cart.
        JsonObject json = new JsonObject();
        json.addProperty("shop_id", NumberUtil.convertToInt(CustomApp.shopId));
        RequestBody body = RequestBody.create(FinalConstant.JSON, json.toString());
        return this.service.clearMarketSquareCart(body);
    }
    // 初始化发售广场订单
    public Observable<BaseEntity<MarketSquareCartBean>> initMarketSquareOrder(int kind, int product_id, int num) {
        // kind 1 adds product_id and num; any other kind posts just shop_id and kind.
        JsonObject json = new JsonObject();
        json.addProperty("shop_id", NumberUtil.convertToInt(CustomApp.shopId));
        json.addProperty("kind", kind);
        if (kind == 1) {
            json.addProperty("product_id", product_id);
            json.addProperty("num", num);
        }
        RequestBody body = RequestBody.create(FinalConstant.JSON, json.toString());
        return this.service.initMarketSquareOrder(body);
    }
    // 修改发售广场订单备注
    public Observable<BaseEntity<MarketSquareCartBean>> editMarketSquareOrderMark(int kind, int mark_store_id,
                                                                                  String mark) {
        // Posts to the same initMarketSquareOrder call, with mark data and no product.
        JsonObject json = new JsonObject();
        json.addProperty("shop_id", NumberUtil.convertToInt(CustomApp.shopId));
        json.addProperty("kind", kind);
        json.addProperty("mark_store_id", mark_store_id);
        json.addProperty("mark", mark);
        RequestBody body = RequestBody.create(FinalConstant.JSON, json.toString());
        return this.service.initMarketSquareOrder(body);
    }
    // 获取初始化发售订单
    public Observable<BaseEntity<MarketSquareCartBean>> getInitMarketSquareOrder(int kind) {
        // kind is always appended.
        StringBuilder url = new StringBuilder();
        url.append(FinalConstant.url.url);
        url.append("v2/market/carts/init/order/get");
        url.append("?shop_id=");
        url.append(NumberUtils.saveInt(CustomApp.shopId));
        url.append("&kind=");
        url.append(kind);
        return this.service.getInitMarketSquareOrder(url.toString());
    }
    // 构建发售广场订单
    public Observable<BaseEntity<MarketSquareOrderBuildBean>> buildMarketSquareOrder(int kind) {
        // Posts shop_id and kind.
        JsonObject json = new JsonObject();
        json.addProperty("shop_id", NumberUtil.convertToInt(CustomApp.shopId));
        json.addProperty("kind", kind);
        RequestBody body = RequestBody.create(FinalConstant.JSON, json.toString());
        return this.service.buildMarketSquareOrder(body);
    }
    // 支付发售广场订单
    public Observable<BaseEntity<PayInfo>> payMarketSquareOrder(List<Integer> order_ids, String pay_way) {
        // Shorthand with is_build 0 and no secret key.
        return payMarketSquareOrder(order_ids, pay_way, 0, null);
    }
    public Observable<BaseEntity<PayInfo>> payMarketSquareOrder(List<Integer> order_ids, String pay_way, int is_build,
                                                                String secret_key) {
        // order_ids must not be null because it is iterated directly; is_build and secret_key are
        // added only when is_build is exactly 1.
        JsonObject json = new JsonObject();
        json.addProperty("shop_id", NumberUtil.convertToInt(CustomApp.shopId));
        json.addProperty("pay_way", pay_way);
        JsonArray orderIds = new JsonArray();
        for (Integer order_id : order_ids) {
            orderIds.add(order_id);
        }
        json.add("order_ids", orderIds);
        if (is_build == 1) {
            json.addProperty("is_build", is_build);
            json.addProperty("secret_key", secret_key);
        }
        RequestBody body = RequestBody.create(FinalConstant.JSON, json.toString());
        return this.service.payMarketSquareOrder(body);
    }

    // 获取商家商城订单列表
    public Observable<BaseEntity<MarketOrderListBean>> getMarketOrderList(int kind, long begin_time, long end_time,
                                                                          int action, int status, int pay_way, String
                                                                                  keywords, int page, int limit) {
        // kind, action, status and pay_way are always sent; the two times are omitted when 0 and
        // keywords are encoded.
        StringBuilder url = new StringBuilder();
        url.append(FinalConstant.url.url);
        url.append("v2/market/order/list");
        url.append("?shop_id=");
        url.append(NumberUtils.saveInt(CustomApp.shopId));
        url.append("&kind=");
        url.append(kind);
        url.append("&action=");
        url.append(action);
        url.append("&status=");
        url.append(status);
        url.append("&pay_way=");
        url.append(pay_way);
        if (begin_time != 0) {
            url.append("&begin_time=");
            url.append(begin_time);
        }
        if (end_time != 0) {
            url.append("&end_time=");
            url.append(end_time);
        }
        if (!TextUtils.isEmpty(keywords)) {
            url.append("&keywords=");
            url.append(Uri.encode(keywords));
        }
        url.append("&page=").append(page).append("&limit=").append(limit);
        return this.service.getMarketOrderList(url.toString());
    }

    // 获取商家商城订单详情
    public Observable<BaseEntity<MarketOrderDetailBean>> getMarketOrderDetail(int order_id, int kind) {
        // order_id and kind are always appended.
        StringBuilder url = new StringBuilder();
        url.append(FinalConstant.url.url);
        url.append("v2/market/order/detail");
        url.append("?shop_id=");
        url.append(NumberUtils.saveInt(CustomApp.shopId));
        url.append("&order_id=");
        url.append(order_id);
        url.append("&kind=");
        url.append(kind);
        return this.service.getMarketOrderDetail(url.toString());
    }
    // 发送商家商城订单
    public Observable<BaseEntity> sendMarketOrder(int order_id, int express_company_id, String no) {
        // Posts the order, express company id and tracking number no.
        JsonObject json = new JsonObject();
        json.addProperty("shop_id", NumberUtil.convertToInt(CustomApp.shopId));
        json.addProperty("order_id", order_id);
        json.addProperty("express_company_id", express_company_id);
        json.addProperty("no", no);
        RequestBody body = RequestBody.create(FinalConstant.JSON, json.toString());
        return this.service.sendMarketOrder(body);
    }

    // 完成商家商城订单
    public Observable<BaseEntity> completeMarketOrder(int order_id) {
        // Posts shop and order ids.
        JsonObject json = new JsonObject();
        json.addProperty("shop_id", NumberUtil.convertToInt(CustomApp.shopId));
        json.addProperty("order_id", order_id);
        RequestBody body = RequestBody.create(FinalConstant.JSON, json.toString());
        return this.service.completeMarketOrder(body);
    }

    // 取消商家商城订单
    public Observable<BaseEntity> cancelMarketOrder(int order_id, int is_refund, int kind) {
        // is_refund and kind are always sent.
        JsonObject json = new JsonObject();
        json.addProperty("shop_id", NumberUtil.convertToInt(CustomApp.shopId));
        json.addProperty("order_id", order_id);
        json.addProperty("is_refund", is_refund);
        json.addProperty("kind", kind);
        RequestBody body = RequestBody.create(FinalConstant.JSON, json.toString());
        return this.service.cancelMarketOrder(body);
    }

    // 阅读商家商城订单
    public Observable<BaseEntity> readMarketOrder(int order_id) {
        // Posts shop and order ids.
        JsonObject json = new JsonObject();
        json.addProperty("shop_id", NumberUtil.convertToInt(CustomApp.shopId));
        json.addProperty("order_id", order_id);
        RequestBody body = RequestBody.create(FinalConstant.JSON, json.toString());
        return this.service.readMarketOrder(body);
    }
    //根据频道获取banner
    public Observable<BaseEntity<List<BannerBean>>> getBannerFromChannel(String channel) {
        // Same body shape as getChainBanner with the channel given by the caller.
        JsonObject json = new JsonObject();
        json.addProperty("shop_id", NumberUtils.stringToInt(CustomApp.shopId));
        json.addProperty("channel", channel);
        RequestBody body = RequestBody.create(FinalConstant.JSON, json.toString());
        return this.service.getBannerFromChannel(body);
    }

    /**
     * 查看商城进货车商品数目
     */
    public Observable<BaseEntity<Long>> getMarketCartNumber() {
        // Passes the numeric shop id to the service.
        return service.getMarketCartNumber(NumberUtils.saveInt(CustomApp.shopId));
    }

    /**
     * 查看微信功能的开启与关闭状态
     */
    public Observable<BaseEntity<List<WeChatFunction>>> getWxFunctionSetting() {
        // storeId is read from CustomApp.storeId next to the numeric shop id.
        HashMap<String, Object> param = new HashMap<>();
        param.put("shopId", NumberUtil.convertToInt(CustomApp.shopId));
        param.put("storeId", CustomApp.storeId);
        return service.getWxFunctionSetting(param);
    }

    /**
     * 修改微信小程序功能的开启/关闭
     */
    public Observable<BaseEntity> setWxFunctionSetting(String type, WeChatFunction wxf) {
        // Sends the shop id under both shopId and shop_id, then only the one field that type
        // names; any other type string posts just the shop ids and function.
        JsonObject object = new JsonObject();
        object.addProperty("shopId", NumberUtil.convertToInt(CustomApp.shopId));
        object.addProperty("shop_id", NumberUtil.convertToInt(CustomApp.shopId));
        object.addProperty("function", wxf.getFunction());

        switch (type) {
            case "is_open":
                object.addProperty("is_open", wxf.getIs_open());
                break;
            case "value":
                object.addProperty("value", wxf.getValue());
                break;
            case "price":
                object.addProperty("price", wxf.getPrice());
                break;
            case "mark":
                object.addProperty("mark", wxf.getMark());
                break;
        }

        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.setWxFunctionSetting(body);

    }

    /**
     * 获取推荐商品分页列表
     *
     * @param kind    推荐场景枚举
     * @param scale   推荐范围,作为type传递
     * @param petKind 宠物类型
     */
    public Observable<BaseEntity<List<RecommendProduct>>> getRecommendProducts(int kind, int scale, int petKind) {
        // kind, scale as type, and pet_kind are always sent.
        HashMap<String, Object> param = new HashMap<>();
        param.put("shop_id", NumberUtil.convertToInt(CustomApp.shopId));
        param.put("kind", kind);
        param.put("type", scale);
        param.put("pet_kind", petKind);
        return service.getRecommendProducts(param);
    }

    /**
     * 编辑推荐商品
     *
     * @param recommendProduct 推荐商品对象
     */
    public Observable<BaseEntity> editRecommendProduct(RecommendProduct recommendProduct) {
        // Every field of the product is sent, including its id.
        JsonObject object = new JsonObject();
        object.addProperty("id", recommendProduct.getId());
        object.addProperty("shop_id", NumberUtil.convertToInt(CustomApp.shopId));
        object.addProperty("kind", recommendProduct.getKind());
        object.addProperty("type", recommendProduct.getType());
        object.addProperty("weight_begin", recommendProduct.getWeight_begin());
        object.addProperty("weight_end", recommendProduct.getWeight_end());
        object.addProperty("product_id", recommendProduct.getProduct_id());
        object.addProperty("pet_kind", recommendProduct.getPet_kind());

        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.editRecommendProduct(body);
    }

    /**
     * 删除推荐商品
     *
     * @param recommendProduct 商品对象(需要id字段)
     */

    public Observable<BaseEntity> delRecommendProduct(RecommendProduct recommendProduct) {
        // Only shop_id and id are needed.
        JsonObject object = new JsonObject();
        object.addProperty("shop_id", NumberUtil.convertToInt(CustomApp.shopId));
        object.addProperty("id", recommendProduct.getId());

        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.delRecommendProduct(body);
    }

    /**
     * 批量保存推荐商品
     *
     * @param kind              推荐场景枚举
     * @param scale             推荐范围,作为type传递
     * @param petKind           宠物类型
     * @param recommendProducts 推荐商品列表批量新增
     */
    public Observable<BaseEntity> batchSaveRecommendProducts(int kind, int scale, int petKind, List<RecommendProduct> recommendProducts) {
        // A null list omits list; each entry sends id, product_id and the weight range.
        JsonObject object = new JsonObject();
        object.addProperty("shop_id", NumberUtil.convertToInt(CustomApp.shopId));
        object.addProperty("kind", kind);
        object.addProperty("type", scale);
        object.addProperty("pet_kind", petKind);
        if (recommendProducts != null) {
            JsonArray jsonArrayProduct = new JsonArray();
            for (RecommendProduct recommendProduct : recommendProducts) {
                JsonObject productTemp = new JsonObject();
                productTemp.addProperty("id", recommendProduct.getId());
                productTemp.addProperty("product_id", recommendProduct.getProduct_id());
                productTemp.addProperty("weight_begin", recommendProduct.getWeight_begin());
                productTemp.addProperty("weight_end", recommendProduct.getWeight_end());
                jsonArrayProduct.add(productTemp);
            }
            object.add("list", jsonArrayProduct);
        }

        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.batchSaveRecommendProducts(body);
    }

    /**
     * 取消预约退还订金到会员账户余额
     *
     * @param task_id 任务id
     */
    public Observable<BaseEntity> refundAppointmentDeposit(int task_id) {
        // Posts shop and task ids.
        JsonObject object = new JsonObject();
        object.addProperty("shop_id", NumberUtil.convertToInt(CustomApp.shopId));
        object.addProperty("task_id", task_id);

        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.refundAppointmentDeposit(body);
    }


    /**
     * 商城求购订单新建/修改
     */
    public Observable<BaseEntity<Integer>> saveMarketRequestBuyOrder(MarketBuyDetailBean marketBuyBean) {
        // id 0 leaves the key out; detail and image are optional and every other field is always
        // sent.
        JsonObject object = new JsonObject();
        object.addProperty("shop_id", NumberUtil.convertToInt(CustomApp.shopId));
        if (marketBuyBean.getId() != 0) {
            object.addProperty("id", marketBuyBean.getId());
        }
        object.addProperty("product_name", marketBuyBean.getProduct_name());
        object.addProperty("number", marketBuyBean.getNumber());
        object.addProperty("total_price", marketBuyBean.getTotal_price());
        object.addProperty("expired_time", marketBuyBean.getExpired_time());
        object.addProperty("brand_id", marketBuyBean.getBrand_id());
        object.addProperty("brand_name", marketBuyBean.getBrand_name());
        object.addProperty("category_id", marketBuyBean.getCategory_id());
        if (!TextUtils.isEmpty(marketBuyBean.getDetail())) {
            object.addProperty("detail", marketBuyBean.getDetail());
        }
        if (!TextUtils.isEmpty(marketBuyBean.getImage())) {
            object.addProperty("image", marketBuyBean.getImage());
        }
        object.addProperty("address_change", marketBuyBean.getAddress_change());

        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.saveMarketRequestBuyOrder(body);
    }

    /**
     * 广场的求购列表
     * categoryId  分类id
     * keywords   关键字
     * page       页数
     * filterIds  筛选条件ID列表
     */
    public Observable<BaseEntity<MarketBuyListBean>> getMarketRequestBuyList(String keywords, int sortBy, int categoryId, int page, int recommendId, List<Map<String, RoundedFilterBean.RoundedFilterSub>> filterIds) {
        // sort_by and category_id are always sent, and recommend_id only when non-zero. Filter
        // keys and values are appended without encoding, so they must already be safe for a URL,
        // and the page size is fixed at 15.
        String url = FinalConstant.url.url + "v2/market/request_buy_product/square/list?shop_id=" + NumberUtils.saveInt(CustomApp.shopId);
        if (!TextUtils.isEmpty(keywords)) {
            url += "&keywords=" + Uri.encode(keywords);
        }

        url += "&sort_by=" + sortBy + "&category_id=" + categoryId;
        if (recommendId != 0)
            url += "&recommend_id=" + recommendId;

        if (filterIds != null && filterIds.size() > 0) {
            for (Map<String, RoundedFilterBean.RoundedFilterSub> map : filterIds) {
                for (Map.Entry<String, RoundedFilterBean.RoundedFilterSub> entry : map.entrySet()) {
                    url += "&" + entry.getKey() + "=" + entry.getValue().getValue();
                }
            }
        }

        url += "&page=" + page + "&limit=" + 15;

        return service.getMarketRequestBuyList(url);
    }

    /**
     * 广场的求购猜你想要的
     * categoryId  分类id
     * keywords   关键字
     */
    public Observable<BaseEntity<MarketProductListBean>> getMarketRequestBuyGuessWant(String keywords, int categoryId, int page, int limit) {
        // keywords are always passed through Uri.encode, while category_id is added only when
        // non-zero.
        String url = FinalConstant.url.url + "v2/market/request_buy_product/guess_want?shop_id=" + NumberUtils.saveInt(CustomApp.shopId) + "&keywords=" + Uri.encode(keywords);
        if (categoryId != 0)
            url += "&category_id=" + categoryId;

        url += "&page=" + page + "&limit=" + limit;

        return service.getMarketRequestBuyGuessWant(url);
    }

    /**
     * 我的求购列表
     * keywords   关键字
     * status     状态*0-待报价，1-报价中，2-已购买  -1全部
     * page       页数
     */
    public Observable<BaseEntity<MarketBuyListBean>> getMarketRequestBuyMyself(String keywords, int status, int page) {
        // status is always appended, so -1 is sent as a real value; the page size is fixed at 15.
        String url = FinalConstant.url.url + "v2/market/request_buy_product/list/myself?shop_id=" + NumberUtils.saveInt(CustomApp.shopId);
        if (!TextUtils.isEmpty(keywords)) {
            url += "&keywords=" + Uri.encode(keywords);
        }

        url += "&status=" + status + "&page=" + page + "&limit=" + 15;

        return service.getMarketRequestBuyMyself(url);
    }

    /**
     * 商城的求购详情
     *
     * @param id 求购id
     */
    public Observable<BaseEntity<MarketBuyDetailBean>> getMarketRequestBuyDetail(int id) {
        // Builds the detail URL from the shop id and id.
        String url = FinalConstant.url.url + "v2/market/request_buy_product/detail?shop_id=" + NumberUtils.saveInt(CustomApp.shopId) + "&id=" + id;
        return service.getMarketRequestBuyDetail(url);
    }

    /**
     * 商城的购买求购生成订单
     *
     * @param id 求购单id
     */
    public Observable<BaseEntity<Integer>> buildMarketRequestBuyOrder(int id) {
        // Uses NumberUtils.stringToInt for the shop id, as the other methods in this group do.
        JsonObject object = new JsonObject();
        object.addProperty("shop_id", NumberUtils.stringToInt(CustomApp.shopId));
        object.addProperty("id", id);

        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.buildMarketRequestBuyOrder(body);
    }

    /**
     * 商城的删除/取消求购单
     *
     * @param id 求购单id
     */
    public Observable<BaseEntity> cancelMarketRequestBuyOrder(int id) {
        // Posts shop and request ids.
        JsonObject object = new JsonObject();
        object.addProperty("shop_id", NumberUtils.stringToInt(CustomApp.shopId));
        object.addProperty("id", id);

        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.cancelMarketRequestBuyOrder(body);
    }

    /**
     * 商城的导出订单列表
     *
     * @param status    0-待报价，1-报价中，2-已购买
     * @param startTime 开始时间
     * @param endTime   结束时间
     */
    public Observable<BaseEntity> exportMarketOrder(int status, int action, long startTime, long endTime, String email, String mark) {
        // kind is fixed at 0; the two times are always sent, and mark only when non-empty.
        JsonObject object = new JsonObject();
        object.addProperty("shop_id", NumberUtils.stringToInt(CustomApp.shopId));
        object.addProperty("status", status);
        object.addProperty("kind", 0);
        object.addProperty("action", action);
        object.addProperty("start_time", startTime);
        object.addProperty("end_time", endTime);
        object.addProperty("email", email);
        if (!TextUtils.isEmpty(mark)) {
            object.addProperty("mark", mark);
        }

        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.exportMarketOrder(body);
    }

    /**
     * 获取供应商信息列表
     */
    public Observable<BaseEntity<SupplierListBean>> getSuppliers(String keywords, int page, int limit) {
        // page 0 or below becomes 1 and limit 0 or below becomes 15.
        HashMap<String, Object> param = new HashMap<>();
        param.put("shop_id", NumberUtil.convertToInt(CustomApp.shopId));
        if (!TextUtils.isEmpty(keywords)) {
            param.put("keywords", keywords);
        }
        param.put("page", page <= 0 ? 1 : page);
        param.put("limit", limit <= 0 ? 15 : limit);

        return service.getSuppliers(param);
    }

    /**
     * 新建或更新供应商信息
     */
    public Observable<BaseEntity> saveSupplier(SupplierBean supplier) {
        // No shop id is sent; supplier_id, name and phone come from the bean.
        JsonObject object = new JsonObject();
        object.addProperty("supplier_id", supplier.getSupplier_id());
        object.addProperty("name", supplier.getName());
        object.addProperty("phone", supplier.getPhone());

        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.saveSupplier(body);
    }

    /**
     * 删除一个供应商
     */
    public Observable<BaseEntity> delSupplier(int id) {
        // The id is sent as supplier_id with no shop id.
        JsonObject object = new JsonObject();
        object.addProperty("supplier_id", id);

        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.delSupplier(body);
    }

    /**
     * 根据supplier_id查询供应商
     */
    public Observable<BaseEntity<SupplierBean>> getSupplierById(int id) {
        // Queries by supplier_id alone.
        HashMap<String, Object> param = new HashMap<>();
        param.put("supplier_id", id);
        return service.getSupplierById(param);
    }


    /**
     * 回购提醒列表
     * keywords     关键词
     * is_expired   是否逾期，1为是，0为否
     * page         页码
     * limit        每页大小
     */
    public Observable<BaseEntity<RepurchaseListBean>> getPurchaseReminder(String keywords, int is_expired, int page, int limit) {
        // is_expired is always sent; page and limit are clamped to 1 and 15 when not positive.
        HashMap<String, Object> param = new HashMap<>();
        if (!TextUtils.isEmpty(keywords)) {
            param.put("keywords", keywords);
        }
        param.put("is_expired", is_expired);
        param.put("page", page <= 0 ? 1 : page);
        param.put("limit", limit <= 0 ? 15 : limit);
        param.put("shop_id", NumberUtil.convertToInt(CustomApp.shopId));

        return service.getRepurchaseReminder(param);
    }


    /**
     * 获取推荐回购商品列表
     * keywords 关键词
     * page 页码
     * limit 每页大小
     */
    public Observable<BaseEntity<RepurchaseProductBean>> getRepurchaseProducts(String keywords, int page, int limit) {
        // Same clamping as getPurchaseReminder; keywords are optional.
        HashMap<String, Object> param = new HashMap<>();
        if (!TextUtils.isEmpty(keywords)) {
            param.put("keywords", keywords);
        }
        param.put("page", page <= 0 ? 1 : page);
        param.put("limit", limit <= 0 ? 15 : limit);
        param.put("shop_id", NumberUtil.convertToInt(CustomApp.shopId));

        return service.getRepurchaseProducts(param);
    }

    /**
     * 添加提醒产品
     */
    public Observable<BaseEntity> addRepurchaseProducts(List<Integer> product_id_list) {
        // A null list omits product_id_list, while an empty list sends an empty array.
        JsonObject object = new JsonObject();
        object.addProperty("shop_id", NumberUtil.convertToInt(CustomApp.shopId));
        if (product_id_list != null) {
            JsonArray arr = new JsonArray();
            for (int id : product_id_list) {
                arr.add(id);
            }
            object.add("product_id_list", arr);
        }

        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.addRepurchaseProducts(body);
    }

    /**
     * 删除提醒产品
     */
    public Observable<BaseEntity> delRepurchaseProducts(List<Integer> id_list) {
        // Same rule as addRepurchaseProducts for id_list.
        JsonObject object = new JsonObject();
        object.addProperty("shop_id", NumberUtil.convertToInt(CustomApp.shopId));
        if (id_list != null) {
            JsonArray arr = new JsonArray();
            for (int id : id_list) {
                arr.add(id);
            }
            object.add("id_list", arr);
        }

        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.delRepurchaseProducts(body);
    }


    /**
     * 回购提醒详情
     */
    public Observable<BaseEntity<RepurchaseBean>> getRepurchaseDetails(int id) {
        // Passes shop id and reminder id as a map.
        HashMap<String, Object> param = new HashMap<>();
        param.put("shop_id", NumberUtil.convertToInt(CustomApp.shopId));
        param.put("id", id);

        return service.getRepurchaseDetails(param);
    }


    /**
     * 编辑修改回购任务
     */
    public Observable<BaseEntity> modifyRepurchase(RepurchaseBean repurchaseBean) {
        // Same body as addRepurchase plus repurchase_reminder_id. getPet_name() is sent as
        // pet_nick_name and getSpecies_id() as pet_type_id; user_list needs a non-empty list.
        JsonObject object = new JsonObject();
        object.addProperty("repurchase_reminder_id", repurchaseBean.getId());
        object.addProperty("shop_id", NumberUtil.convertToInt(CustomApp.shopId));
        object.addProperty("member_id", repurchaseBean.getMember_id());
        object.addProperty("member_name", repurchaseBean.getMember_name());
        object.addProperty("phone", repurchaseBean.getPhone());
        object.addProperty("pet_id", repurchaseBean.getPet_id());
        object.addProperty("pet_nick_name", repurchaseBean.getPet_name());
        object.addProperty("pet_sex", repurchaseBean.getPet_sex());
        object.addProperty("pet_type_id", repurchaseBean.getSpecies_id());
        object.addProperty("reminder_date", repurchaseBean.getDate_str());
        object.addProperty("to_member", repurchaseBean.getTo_member());
        object.addProperty("order_id", repurchaseBean.getOrder_id());
        if (repurchaseBean.getProduct_list() != null) {
            JsonArray arr = new JsonArray();
            for (ProductBean product : repurchaseBean.getProduct_list()) {
                arr.add(product.getProduct_id());
            }
            object.add("product_list", arr);
        }
        if (!ArrayUtils.nullOrEmpty(repurchaseBean.getUser_list())) {
            JsonArray arr = new JsonArray();
            for (ShopsBean s : repurchaseBean.getUser_list()) arr.add(s.getUser_id());
            object.add("user_list", arr);
        }

        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.modifyRepurchase(body);
    }

    /**
     * 新建回购任务
     */
    public Observable<BaseEntity<Integer>> addRepurchase(RepurchaseBean repurchaseBean) {
        // Same fields as modifyRepurchase without the reminder id; a null product list omits
        // product_list.
        JsonObject object = new JsonObject();
        object.addProperty("shop_id", NumberUtil.convertToInt(CustomApp.shopId));
        object.addProperty("member_id", repurchaseBean.getMember_id());
        object.addProperty("member_name", repurchaseBean.getMember_name());
        object.addProperty("phone", repurchaseBean.getPhone());
        object.addProperty("pet_id", repurchaseBean.getPet_id());
        object.addProperty("pet_nick_name", repurchaseBean.getPet_name());
        object.addProperty("pet_sex", repurchaseBean.getPet_sex());
        object.addProperty("pet_type_id", repurchaseBean.getSpecies_id());
        object.addProperty("reminder_date", repurchaseBean.getDate_str());
        object.addProperty("to_member", repurchaseBean.getTo_member());
        object.addProperty("order_id", repurchaseBean.getOrder_id());
        if (repurchaseBean.getProduct_list() != null) {
            JsonArray arr = new JsonArray();
            for (ProductBean product : repurchaseBean.getProduct_list()) {
                arr.add(product.getProduct_id());
            }
            object.add("product_list", arr);
        }
        if (!ArrayUtils.nullOrEmpty(repurchaseBean.getUser_list())) {
            JsonArray arr = new JsonArray();
            for (ShopsBean s : repurchaseBean.getUser_list()) arr.add(s.getUser_id());
            object.add("user_list", arr);
        }

        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.addRepurchase(body);
    }

    /**
     * 删除回购任务
     */
    public Observable<BaseEntity> delRepurchase(int repurchase_reminder_id) {
        JsonObject object = new JsonObject();
        // Posts shop and reminder ids.
        object.addProperty("shop_id", NumberUtil.convertToInt(CustomApp.shopId));
        object.addProperty("repurchase_reminder_id", repurchase_reminder_id);

        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.delRepurchase(body);
    }


    /**
     * 最近订单列表
     */
    public Observable<BaseEntity<RepurchaseRecentOrderListBean>> getRecentPurchaseOrders(int page, int limit) {
        // page and limit are passed unchanged, with no clamping.
        HashMap<String, Object> param = new HashMap<>();
        param.put("shop_id", NumberUtil.convertToInt(CustomApp.shopId));
        param.put("page", page);
        param.put("limit", limit);

        return service.getRecentRepurchaseOrders(param);
    }

    /**
     * 按照商品分类查询商品列表
     *
     * @param mall_status 0下架 1上架 其他值为全部
     */
    public Observable<BaseEntity<ProductsListBean>> getProductsByCategory(List<Integer> categroy_id_list, int mall_status, String keywords, int page) {
        // Sends the shop id under both shop_id and shopId. Category ids are joined with commas,
        // e.g. [3, 8] becomes "3,8", and an empty list sends "". mall_status is added only for 0
        // or 1.
        HashMap<String, Object> param = new HashMap<>();
        param.put("shop_id", NumberUtil.convertToInt(CustomApp.shopId));
        param.put("shopId", NumberUtil.convertToInt(CustomApp.shopId));

        if (!TextUtils.isEmpty(keywords)) {
            param.put("keywords", keywords);
        }
        param.put("page", page);
        StringBuilder ids = new StringBuilder();
        if (!ArrayUtils.nullOrEmpty(categroy_id_list)) {
            for (int i = 0; i < categroy_id_list.size(); i++) {
                ids.append(categroy_id_list.get(i));
                if (i < categroy_id_list.size() - 1) {
                    ids.append(",");
                }
            }
        }
        // 分类id以逗号分隔
        param.put("category_ids_string", ids.toString());

        if (mall_status == 0 || mall_status == 1) {
            param.put("mall_status", mall_status);
        }

        return service.getProductsByCategory(param);
    }

    /**
     * 根据user_id查询user
     */
    public Observable<BaseEntity<ShopsBean>> getStaffDetails(int user_id) {
        // Looks up one staff member by user_id within the current shop.
        HashMap<String, Object> param = new HashMap<>();
        param.put("shop_id", NumberUtil.convertToInt(CustomApp.shopId));
        param.put("user_id", user_id);

        return service.getStaffById(param);
    }


}
