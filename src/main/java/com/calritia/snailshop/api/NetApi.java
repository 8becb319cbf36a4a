/*
 * Wraps one ApiService instance behind a method per server endpoint, so screens ask NetApi for an
 * Observable instead of shaping requests themselves. Each method takes typed arguments and fills
 * in the shop id, user id, chain flag or location from CustomApp or UserHelper when the caller
 * does not pass them. It then turns everything into one of four request shapes: a form map, a
 * hand-built query URL joined to FinalConstant.url.url, a JSON RequestBody built with org.json or
 * Gson, or a RequestUtil builder. Optional filters are mostly left out when they are zero,
 * negative or empty, so 0 or -1 usually means "no filter". Callers reach the instance through
 * getInstance(). resetUrl() swaps in a new instance, so later calls use a freshly fetched service,
 * and the module accessors inject that same service into the three sub-APIs.
 */
package com.calritia.snailshop.api;

import android.text.TextUtils;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.bean.GoodsCategoryBean;
import com.calritia.snailshop.bean.ShopsBean;
import com.calritia.snailshop.dataBean.BankCardApplyReq;
import com.calritia.snailshop.dataBean.BankCardBean;
import com.calritia.snailshop.dataBean.BaseBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.dataBean.ConsumptionRankingBean;
import com.calritia.snailshop.dataBean.DeleteCartBean;
import com.calritia.snailshop.dataBean.GetTotalSaleInfoBean;
import com.calritia.snailshop.dataBean.MedicalBean;
import com.calritia.snailshop.dataBean.OneceCardListBean;
import com.calritia.snailshop.dataBean.OrderMsgNew;
import com.calritia.snailshop.dataBean.PaymentReportBean;
import com.calritia.snailshop.dataBean.PendingOrderBean;
import com.calritia.snailshop.dataBean.ProductRankingBean;
import com.calritia.snailshop.dataBean.ReportProductsBean;
import com.calritia.snailshop.dataBean.ServerTimeBean;
import com.calritia.snailshop.dataBean.SmsTemplateBean;
import com.calritia.snailshop.dataBean.UserInfoBean;
import com.calritia.snailshop.dataBean.VersionBean;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.FinalConstant;
import com.calritia.snailshop.utils.JsUtils;
import com.calritia.snailshop.utils.NumberUtils;
import com.snail.common.utils.NumberUtil;
import com.snail.common.utils.RequestUtil;
import com.snail.shop.common.util.AnalysisConstant;
import com.snail.shop.common.util.UserHelper;

import io.reactivex.Observable;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

import com.calritia.snailshop.bean.CategoryBean;
import com.calritia.snailshop.bean.MarketingBean;
import com.calritia.snailshop.bean.MarketingDetailBean;
import com.calritia.snailshop.bean.ShopLoadedLogBean;
import com.calritia.snailshop.bean.ShopWindowProductBean;
import com.calritia.snailshop.bean.SpendingBean;
import com.calritia.snailshop.bean.WindowOrderBean;
import com.google.gson.JsonObject;
import com.calritia.snailshop.bean.CategoryInfo;
import com.calritia.snailshop.bean.CommentBean;
import com.calritia.snailshop.bean.FITPointBean;
import com.calritia.snailshop.bean.MarketingProductBean;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.bean.SalesBean;
import com.calritia.snailshop.bean.SalesInfo;
import com.calritia.snailshop.bean.VipBean;
import com.calritia.snailshop.bean.VipCardBean;
import com.calritia.snailshop.bean.VipCardDetailBean;
import com.calritia.snailshop.bean.VipLevelBean;
import com.calritia.snailshop.bean.VoucherUseBean;
import com.calritia.snailshop.dataBean.ExpendBean;
import com.calritia.snailshop.dataBean.LoginInfoBean;
import com.calritia.snailshop.utils.ArrayUtils;
import com.google.gson.JsonArray;
import com.snail.common.utils.ArrayUtil;
import com.calritia.snailshop.bean.CofFilterBean;
import com.calritia.snailshop.bean.CofMaterialBean;
import com.calritia.snailshop.bean.CustomerOrderMsg;
import com.calritia.snailshop.bean.FosterCarePrintSettingBean;
import com.calritia.snailshop.bean.MemberAnalysisBean;
import com.calritia.snailshop.bean.MemberRankBean;
import com.calritia.snailshop.bean.OnceCardBean;
import com.calritia.snailshop.bean.OnceCardLogBean;
import com.calritia.snailshop.bean.OnceCardNumBean;
import com.calritia.snailshop.bean.OnceCardRBean;
import com.calritia.snailshop.bean.ProductAnalysisBean;
import com.calritia.snailshop.bean.ProductRankBean;
import com.calritia.snailshop.bean.StockLogBean;
import com.calritia.snailshop.bean.StockNumBean;
import com.calritia.snailshop.bean.VipPointRecordBean;
import com.calritia.snailshop.dataBean.GlobalTaskBean;
import com.snail.shop.bean.CombinationListEntity;
import com.snail.shop.bean.TaskProductEntity;
import com.snail.shop.bean.TaskProjectEntity;
import java.util.Set;
import com.calritia.snailshop.bean.BrandBean;
import com.calritia.snailshop.bean.BrandCategoryBean;
import com.calritia.snailshop.bean.BrandContactListBean;
import com.calritia.snailshop.bean.BrandMaterialBean;
import com.calritia.snailshop.bean.BrandProductBean;
import com.calritia.snailshop.bean.BrandTabBean;
import com.calritia.snailshop.bean.CofCommentBean;
import com.calritia.snailshop.dataBean.WxUserEntity;
import com.calritia.snailshop.bean.CashPendingInfo;
import com.calritia.snailshop.bean.FCOverdueBean;
import com.calritia.snailshop.bean.FosterCareDayBean;
import com.calritia.snailshop.bean.FosterCareListBean;
import com.calritia.snailshop.bean.FosterSettingBean;
import com.calritia.snailshop.bean.GridTaskBean;
import com.calritia.snailshop.bean.InviteRecordBean;
import com.calritia.snailshop.bean.ShopDetailBean;
import com.calritia.snailshop.bean.TaskAvailableTimeBean;
import com.calritia.snailshop.utils.DefaultUtil;
import com.snail.shop.bean.PrebookStatusEntity;
import com.calritia.snailshop.bean.ActivityBean;
import com.calritia.snailshop.bean.BrandMaterailCommentBean;
import com.calritia.snailshop.bean.CoinRuleBean;
import com.calritia.snailshop.bean.MemberLostListBean;
import com.calritia.snailshop.bean.MessageCategoryBean;
import com.calritia.snailshop.bean.MessageListBean;
import com.calritia.snailshop.bean.MessageSettingBean;
import com.calritia.snailshop.bean.PlusRecordBean;
import com.calritia.snailshop.bean.PosterBean;
import com.calritia.snailshop.bean.PosterCategoryBean;
import com.calritia.snailshop.bean.PosterColBean;
import com.calritia.snailshop.bean.WithdrawalsBean;
import com.snail.shop.bean.MessageSettingList;
import com.calritia.snailshop.bean.BeautyListBean;
import com.calritia.snailshop.bean.BeautyTemplateBean;
import com.calritia.snailshop.bean.BrandCommentBean;
import com.calritia.snailshop.bean.CosmetologyV2Entity;
import com.calritia.snailshop.bean.HealthKindBean;
import com.calritia.snailshop.bean.ProductTagBean;
import com.calritia.snailshop.bean.SellingPointGoodsCategoryBean;
import android.net.Uri;
import com.calritia.snailshop.bean.CashCartInfo;
import com.calritia.snailshop.bean.FreeCombinationBean;
import com.calritia.snailshop.bean.MemberBalanceLogBean;
import com.calritia.snailshop.bean.MemberCheckListBean;
import com.calritia.snailshop.bean.MemberRepaymentLogBean;
import com.calritia.snailshop.bean.PetChooseBean;
import com.calritia.snailshop.bean.PetDetailsBean;
import com.calritia.snailshop.bean.ProductCardOnceBean;
import com.calritia.snailshop.bean.ProductListInfo;
import com.calritia.snailshop.utils.Constant;
import com.calritia.snailshop.utils.SunMiUtils;
import com.calritia.snailshop.bean.CashActivityInfo;
import com.calritia.snailshop.bean.CashOrderBean;
import com.calritia.snailshop.bean.FgManagerOrderListBean;
import com.calritia.snailshop.bean.FgNameBean;
import com.calritia.snailshop.bean.FgOrderListBean;
import com.calritia.snailshop.bean.FightGroupBean;
import com.calritia.snailshop.bean.FightGroupHomeBean;
import com.calritia.snailshop.bean.FreightBean;
import com.calritia.snailshop.bean.SMSSettingBean;
import com.calritia.snailshop.bean.ShopAddressBean;
import com.calritia.snailshop.bean.SpcBannerBean;
import com.calritia.snailshop.bean.SpcListBean;
import com.calritia.snailshop.bean.SpcRequsetBean;
import com.calritia.snailshop.bean.BasicDomainBean;
import com.calritia.snailshop.bean.ClerkCommisssionBean;
import com.calritia.snailshop.bean.HomeShopInfo;
import com.calritia.snailshop.bean.HomeTabBean;
import com.calritia.snailshop.bean.LessonBean;
import com.calritia.snailshop.bean.LessonCategoryBean;
import com.calritia.snailshop.bean.NursingHomeBean;
import com.calritia.snailshop.bean.NursingSettingBean;
import com.calritia.snailshop.bean.PayResponseBean;
import com.calritia.snailshop.bean.PurchaseBean;
import com.calritia.snailshop.bean.SnailSchoolLessonListBean;
import com.calritia.snailshop.dataBean.AdBannerBean;
import com.calritia.snailshop.dataBean.BannerBean;
import com.calritia.snailshop.dataBean.CashierProductsBean;

/**
 * Singleton facade whose only per-instance state is the service reference taken at construction,
 * so an instance stays bound to whatever ApiService OldNet returned at that moment. Every request
 * method is a stateless builder that reads global session values such as CustomApp.shopId,
 * CustomApp.userId, CustomApp.isChain or the location fields when it is called, not when the
 * instance is made. A change of shop therefore takes effect on the next call without rebuilding
 * anything.
 */
public class NetApi {

    private final int CASH_VERSION;
    /**
     * The ApiService obtained once in the constructor. Each wrapper delegates to it, and the
     * module accessors inject it into their helpers, so replacing it means replacing the whole
     * NetApi through resetUrl.
     */
    private final ApiService service;


    /**
     * Lazy holder idiom: the JVM initialises Single only when getInstance() or resetUrl() first
     * touches it, which makes the first creation thread-safe without locking. INSTANCE is not
     * final, and that is what lets resetUrl assign a new object.
     */
    private static class Single {
        private static NetApi INSTANCE = new NetApi();
    }

    /**
     * Asks OldNet for its API at construction time, so a new NetApi picks up whatever
     * configuration OldNet holds at that moment, including the base URL used for the service.
     */
    private NetApi() {
        CASH_VERSION = 1;
        service = OldNet.getInstance().getApi();
    }

    /**
     * Returns the current holder instance. A caller that keeps this reference goes on using the
     * old service after resetUrl, so fetch it again for each request rather than caching it.
     */
    public static NetApi getInstance() {
        return Single.INSTANCE;
    }

    /**
     * 修改APP接口URL
     */
    public static void resetUrl() {
        // Builds a new NetApi so its constructor queries OldNet again. Code that already holds the
        // previous instance, or a module that has not been re-injected through an accessor yet,
        // keeps the previous service.
        if (Single.INSTANCE != null) {
            Single.INSTANCE = null;
        }
        Single.INSTANCE = new NetApi();
    }

    /**
     * Gives direct access to the same ApiService the wrappers use, for calls that need no request
     * shaping.
     */
    public ApiService getService() {
        return service;
    }

    /**
     * Each module accessor calls insertService on the module's shared singleton with the current
     * service and returns what that call returns. Calling an accessor after resetUrl therefore
     * rebinds the module to the new service, while a module reference kept from before does not
     * change by itself.
     */
    public NetMoudleAnalysis moduleAnalysis() {
        return NetMoudleAnalysis.getInstance().insertService(service);
    }


    public NetModuleOne moduleOne() {
        return NetModuleOne.getInstance().insertService(service);
    }

    public NetModuleTwo moduleTwo() {
        return NetModuleTwo.getInstance().insertService(service);
    }

    /**
     * MD5摘要计算(32位小写)
     */
    public static String md5(String plainText) {
        // Null or empty input returns an empty result at once, without creating a digest.
        if (TextUtils.isEmpty(plainText)) return "";
        // Hashes plainText.getBytes(), which encodes with the platform default charset, UTF-8 on
        // Android, so the result is the MD5 of that byte encoding of the text.
        try {
            //获取摘要器 MessageDigest
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            //通过摘要器对字符串的二进制字节数组进行hash计算
            byte[] digest = messageDigest.digest(plainText.getBytes());
            StringBuilder sb = new StringBuilder();
            // Walks the 16 digest bytes. Each byte is masked with 0xff to get 0..255 before
            // formatting; without the mask a byte such as -1 would print as ffffffff instead of
            // ff.
            for (byte b : digest) {
                //循环每个字符 将计算结果转化为正整数,
                int i = b & 0xff;
                //将整数转化为16进制
                String str = Integer.toHexString(i);
                // Integer.toHexString drops leading zeros, so one-digit values get a leading "0":
                // 0x0a prints as "a" and is written as "0a", while 0xff prints as "ff" and is
                // written unchanged. Every byte thus contributes exactly two characters, 32 in
                // all, in lowercase.
                if (str.length() == 1) {
                    sb.append("0");
                }
                sb.append(str);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 is one of the MessageDigest algorithms every standard Java platform must
            // provide, so this branch is not expected to run; if it does, the stack trace is
            // printed and the method falls through to the empty result.
            e.printStackTrace();
        }
        return "";
    }

    public static long mTimeDifference = 0;


    public Observable<ConsumptionRankingBean> getMemberBySales(Map<String, String> map) {
        // The member ranking by sales is a straight pass-through; the caller builds the whole
        // query map, including shop and time range.
        return service.getMemberBySales(map);
    }

    public Observable<ProductRankingBean> getBySales(Map<String, String> map) {
        return service.getBySales(map);
    }

    public Observable<BaseEntity<ReportProductsBean>> reportProduct(Map<String, Object> params) {
        // Unlike most report calls, the params map takes Object values, so numbers can be put
        // without converting them to strings first.
        return service.reportProduct(params);
    }


    public Observable<BaseEntity<List<PaymentReportBean>>> reportPayWay(Map<String, String> params) {
        return service.reportPayWay(params);
    }


    public Observable<SmsTemplateBean> getSmsTemplate() {
        return service.getSmsTemplate();
    }

    public Observable<BaseBean> GetTemplateByTypes(Map<String, Integer> param) {
        // Template lookup keyed by an Integer map; the caller supplies the type codes, and nothing
        // is added here.
        return service.GetTemplateByTypes(param);
    }

    public Observable<DeleteCartBean> deleteCart(Map<String, Integer> param) {
        return service.deleteCart(param);
    }

    public Observable<PendingOrderBean> GetCartInfo(Map<String, Integer> param) {
        // Fetches the pending cart for the ids in the map; the PendingOrderBean shape is decided
        // by the service signature.
        return service.GetCartInfo(param);
    }

    /**
     * 获取店员已发行的心金卡
     *
     * @param shop_id
     * @param title
     */
    public Observable<OneceCardListBean> getOwnOneceCardVipList(int shop_id, String title) {
        // Takes shop id and title as separate arguments; the title filter is passed as given,
        // including null.
        return service.getOwnOneceCardVipList(shop_id, title);
    }

    public Observable<GetTotalSaleInfoBean> getTotalSaleInformation(Map<String, String> params) {
        return service.getTotalSaleInformation(params);
    }

    public Observable<BaseBean> delMedicines(int m_id, int shopId) {
        return service.delMedicines(m_id, shopId);
    }

    public Observable<BaseBean> getMedicalByKind(int kind, int beforeDays) {
        // Injects the current shop with NumberUtils.saveInt(CustomApp.shopId), so callers only
        // choose the reminder kind and how many days ahead to look.
        return service.getMedicalByKind(NumberUtils.saveInt(CustomApp.shopId), kind, beforeDays);
    }

    public Observable<BaseEntity<List<MedicalBean>>> getMedicalListByKind(int kind, int beforeDays) {
        // Same query as getMedicalByKind, typed as a list of MedicalBean instead of a raw
        // BaseBean.
        return service.getMedicalListByKind(NumberUtils.saveInt(CustomApp.shopId), kind, beforeDays);
    }

    public Observable<BaseBean> getMedicalMessageSet(int shop_id) {
        return service.getMedicalMessageSet(shop_id);
    }

    public Observable<ServerTimeBean> getServerTime() {
        return service.getServerTime();
    }

    public Observable<BaseBean> getMembersMedicalCaresById(int member_id) {
        return service.getMembersMedicalCaresById(member_id);
    }

    /**
     * @param types      提醒类型 ：0 强制通知 1 疫苗驱虫 2 科学喂养  多个类型用逗号分隔 不填代表全部
     * @param status     发送状态：0 待发送  1 已发送 2 未发送
     * @param send_type  发送类型：0  短信 1 微信
     * @param sms_type   短信类型 ：0 营销  1 通知
     * @param phone      发送号码
     * @param keywords   关键字:发送内容 会员名称
     * @param start_time
     * @param end_time
     */
    public Observable<BaseBean> findSmsSendLog(String types, String status, String send_type, String sms_type, String phone, String keywords, long start_time, long end_time) {
        // No filter is skipped here: every argument goes to RequestUtil, and its buildMap decides
        // how empty or null values end up in the query. The shop id comes from UserHelper, not
        // from the arguments. The parameters start_time and end_time are sent under the camelCase
        // keys startTime and endTime.
        RequestUtil requestUtil = RequestUtil.map();
        requestUtil.add("shopId", UserHelper.INSTANCE.getShopId());
        requestUtil.add("types", types);
        requestUtil.add("status", status);
        requestUtil.add("send_type", send_type);
        requestUtil.add("sms_type", sms_type);
        requestUtil.add("phone", phone);
        requestUtil.add("keywords", keywords);
        requestUtil.add("startTime", start_time);
        requestUtil.add("endTime", end_time);
        return service.findSmsSendLog(requestUtil.buildMap());
    }

    public Observable<BaseBean> findSmsSendLogCount(String shopId) {
        // Sends two shop ids: the current shop from CustomApp converted with
        // NumberUtil.convertToInt, and the caller's string as a second argument.
        return service.findSmsSendLogCount(NumberUtil.convertToInt(CustomApp.shopId), shopId);
    }

    /**
     * 检查入住资质
     */
    public Observable<BaseBean> getStateKinds(int shopId) {
        return service.getStateKinds(shopId);
    }

    public Observable<BaseBean> getCategories(String shopId) {
        // The second service argument is fixed at 1 for every caller of this wrapper.
        return service.getCategories(shopId, 1);
    }

    public Observable<BaseEntity<List<ShopsBean>>> getStaff(String shopId) {
        // The shorter getStaff overloads funnel into the four-argument form with storeId 0, isAll
        // false and no permission filter.
        return getStaff(shopId, 0, false);
    }

    public Observable<BaseEntity<List<ShopsBean>>> getStaff(String shopId, boolean isAll) {
        return getStaff(shopId, 0, isAll);
    }

    public Observable<BaseEntity<List<ShopsBean>>> getStaff(String shopId, int storeId, boolean isAll) {
        return getStaff(shopId, storeId, isAll, 0);
    }

    public Observable<BaseEntity<List<ShopsBean>>> getStaff(String shopId, int storeId, boolean isAll, int user_store_power) {
        // shopId stays a string in the map, storeId is always sent, and is_all goes out as 1 or 0.
        // user_store_power is added only when positive, so 0 or a negative value sends no
        // permission filter. Example: getStaff("12", 3, true) sends shopId=12, storeId=3 and
        // is_all=1 with no user_store_power.
        HashMap<String, Object> params = new HashMap<>();
        params.put("shopId", shopId);
        params.put("storeId", storeId);
        params.put("is_all", isAll ? 1 : 0);
        //权限区分
        if (user_store_power > 0) {
            params.put("user_store_power", user_store_power);
        }
        return service.getStaff(params);
    }

    public Observable<BaseEntity<List<ShopsBean>>> getEnableAppointmentStaff(String shopId) {
        // Returns only the staff that can be booked, as decided by the server for this shop id
        // string.
        return service.getEnableAppointmentStaff(shopId);
    }


    public Observable<BaseBean> updateStaffTitle(int userId, int sort, String age) {
        return service.updateStaffTitle(userId, sort, age);
    }


    public Observable<BaseEntity<VersionBean>> getAndroidNewestVersion() {
        // Version check for updates; it takes no arguments and returns the newest version entity.
        return service.getAndroidNewestVersion();
    }


    @Deprecated
    public Observable<BaseBean> certification(int shopId) {
        return service.certification(shopId);
    }

    public Observable<BaseBean> userLeaveShop(int userId) {
        return service.userLeaveShop(userId);
    }

    public Observable<BaseBean> getMemberById(int shopId, int id) {
        return service.getMemberByID(shopId, id);
    }

    public Observable<BaseBean> getShopCapital(int shopId) {
        return service.getShopCapital(shopId);
    }

    public Observable<BaseBean> getShopCapitalLogs(int shopId, int type, int startTime, int endTime, int status) {
        // Five filters are passed straight through; the times are int values here, unlike the long
        // times used by most other methods in this class.
        return service.getShopCapitalLogs(shopId, type, startTime, endTime, status);
    }

    public Observable<BaseBean> payOrder(RequestBody body) {
        // The caller builds the full payment body; this wrapper adds nothing to it.
        return service.payOrder(body);
    }

    public Observable<BaseBean> cancelMicropay(RequestBody body) {
        return service.cancelMicropay(body);
    }


    /**
     * 支付欠款
     *
     * @param orderId    订单id
     * @param paySource  支付类型
     *                   0 - 现金
     *                   1 - 微信扫码
     *                   2 - 支付宝扫码
     *                   3 - 余额
     *                   4 - 会员卡
     *                   5 - 微信小程序
     *                   6 - 微信内h5
     * @param auth_code  微信支付授权码 支付宝支付授权码 （付款码支付时必传）
     */
    public Observable<BaseEntity> payArrears(int orderId, int paySource, String auth_code) {
        // The order id goes out under key id and the pay source under payWay. trade_no carries the
        // auth code only when one is given, which is the barcode-payment case in the note above;
        // cash, balance or card payments leave it out.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("id", orderId);
        params.put("payWay", paySource);
        if (!TextUtils.isEmpty(auth_code))
            params.put("trade_no", auth_code);
        return service.payArrears(params);
    }

    public Observable<BaseBean> createOrder(RequestBody body) {
        return service.createOrder(body);
    }

    public Observable<BaseBean> getPaymentDetail(int shop_id, String order_goods_id, int type) {
        // order_goods_id is a string, so several ids can travel in one value if the caller joins
        // them.
        return service.getPaymentDetail(shop_id, order_goods_id, type);
    }

    /**
     * 提现列表
     *
     * @param shop_id
     * @param key
     * @param start_time
     * @param end_time
     * @param page
     * @param count
     */
    public Observable<BaseBean> getShopWithdrawalsList(int shop_id, String key, long start_time, long end_time, int page, int count) {
        // All six filters are passed through as given; the wrapper applies no defaults for 0 or
        // empty values.
        return service.getShopWithdrawalsList(shop_id, key, start_time, end_time, page, count);
    }


    /**
     * 订单散用金
     *
     * @param shop_id
     * @param id
     */
    public Observable<BaseBean> getOrderFundsDetail(int shop_id, String id) {
        return service.getOrderFundsDetail(shop_id, id);
    }

    /**
     * 提现发送验证码
     *
     * @param shop_id
     * @param tel
     */
    public Observable<BaseBean> withdrawalsSendCode(int shop_id, String tel) {
        return service.withdrawalsSendCode(shop_id, tel);
    }

    public Observable<BaseBean> withdrawalsApply(int shop_id, int apply_id, String money, String code) {
        // apply_id, the amount string and the SMS code obtained from withdrawalsSendCode are sent
        // together in one call.
        return service.withdrawalsApply(shop_id, apply_id, money, code);
    }

    public Observable<BaseBean> getOrderFundsList(int shop_id, int accept_status, String key, long start_time, long end_time, int page, int count) {
        // accept_status, key and the time range are passed as given; 0 is not turned into "no
        // filter" here.
        return service.getOrderFundsList(shop_id, accept_status, key, start_time, end_time, page, count);
    }

    public Observable<BankCardBean> findBankCard(int shop_id) {
        return service.findBankCard(shop_id);
    }

    public Observable<BaseBean> getBankCardCode(int shop_id, String tel) {
        return service.getBankCardCode(shop_id, tel);
    }

    public Observable<BaseBean> bankCardApply(BankCardApplyReq req) {
        // Sends a prepared BankCardApplyReq; the code from getBankCardCode is expected to be
        // inside it.
        return service.bankCardApply(req);
    }

    public Observable<BaseBean> getTakingStockList(int shop_id, int page, int size, long start_time, long end_time) {
        // Stock-taking history with paging and a time window; all values are passed as given.
        return service.getTakingStockList(shop_id, page, size, start_time, end_time);
    }

    public Observable<BaseBean> saveStockTaking(RequestBody params) {
        return service.saveStockTaking(params);
    }

    public Observable<BaseBean> addInventoryProducts(RequestBody params) {
        return service.addInventoryProducts(params);
    }

    public Observable<BaseBean> getCashierProductList(int shop_id, int page, int size, String key, int gid) {
        // Five-argument cashier list on the service; there is a second getCashierProductList
        // overload further down that builds its own URL.
        return service.getCashierProductList(shop_id, page, size, key, gid);
    }

    public Observable<BaseBean> searchProducts(int shop_id, int type, String key) {
        return service.searchProducts(shop_id, type, key);
    }

    public Observable<BaseBean> getStockTakingDetail(int shop_id, int takingId) {
        // Loads one stock-taking record of the given shop by its id.
        return service.getStockTakingDetail(shop_id, takingId);
    }

    @Deprecated
    public Observable<BaseBean> getInventoryProducts(int shop_id, int taking_id, String key, int page) {
        return service.getInventoryProducts(shop_id, taking_id, key, page);
    }

    public Observable<BaseBean> filledProducts(RequestBody params) {
        // Accepts a body prepared by the caller; no shop id is added here.
        return service.filledProducts(params);
    }

    public Observable<BaseBean> updateInventoryStatus(RequestBody params) {
        return service.updateInventoryStatus(params);
    }

    public Observable<BaseBean> deleteInventoryProduct(int shop_id, int id, int inventory_id) {
        // Needs both the product line id and the inventory id so the right line is removed from
        // the right stock-taking.
        return service.deleteInventoryProduct(shop_id, id, inventory_id);
    }

    public Observable<BaseBean> deleteInventory(int shop_id, int id) {
        return service.deleteInventory(id, shop_id);
    }

    public Observable<BaseBean> inventoryProduct(RequestBody params) {
        return service.inventoryProduct(params);
    }


    /**
     * 获取用户详情
     */
    public Observable<BaseBean> getUserInfo() {
        // Returns user details as a loose BaseBean; getUserInfoV1 returns the typed UserInfoBean
        // for the same purpose.
        return service.getUserInfo();
    }

    public Observable<BaseEntity<UserInfoBean>> getUserInfoV1() {
        return service.getUserInfoV1();
    }

    public Observable<BaseBean> fundNoBindPayments(int shopId, int type) {
        // Lists payments not yet bound, filtered by the type code given by the caller.
        return service.fundNoBindPayments(shopId, type);
    }


    public Observable<BaseBean> getWithdrawalsFee() {
        return service.getWithdrawalsFee();
    }


    public Observable<BaseBean> bannerClickCount(int banner_id) {
        // Reports one banner click by id; no shop or user id is attached.
        return service.bannerClickCount(banner_id);
    }


    public Observable<BaseBean> homeBottomSet(int shopId, String set) {
        // Wraps the shop id and the layout string home_set in a JSON body with media type
        // FinalConstant.JSON; JsUtils.putObject performs each put.
        JSONObject jsonObject = new JSONObject();
        JsUtils.putObject(jsonObject, "shop_id", shopId);
        JsUtils.putObject(jsonObject, "home_set", set);
        RequestBody body = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
        return service.homeBottomSet(body);
    }


    public Observable<BaseBean> getShopSignDay(int shopId) {
        return service.getShopSignDay(shopId);
    }

    public Observable<BaseBean> shopSign(int shopId) {
        // The body holds only shop_id; no date or user id is sent with the sign-in.
        JSONObject jsonObject = new JSONObject();
        JsUtils.putObject(jsonObject, "shop_id", shopId);
        RequestBody body = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
        return service.shopSign(body);
    }


    public Observable<BaseBean> saveBatchMedicalDrug(int shopId, List<MedicalBean> medicalList) {
        // Every kept drug entry is stamped with the passed shopId, not its own, and the array goes
        // under data.
        JSONObject jsonObject = new JSONObject();
        JsUtils.putObject(jsonObject, "shop_id", shopId);
        JSONArray jsonArray = new JSONArray();
        // Filters the list before sending: entries from another store (store_id not equal to
        // CustomApp.storeId) and entries whose isEmpty() returns true are skipped. The data array
        // can therefore be shorter than medicalList, or empty.
        for (MedicalBean bean : medicalList) {
            if (bean.getStore_id() != CustomApp.storeId) {
                continue;
            }
            if (bean.isEmpty()) {
                continue;
            }
            JSONObject medical = new JSONObject();
            JsUtils.putObject(medical, "m_id", bean.getM_id());
            JsUtils.putObject(medical, "shop_id", shopId);
            JsUtils.putObject(medical, "rate", bean.getRate());
            JsUtils.putObject(medical, "kind", bean.getKind());
            JsUtils.putObject(medical, "product_id", bean.getProduct_id());
            jsonArray.put(medical);
        }
        JsUtils.putObject(jsonObject, "data", jsonArray);
        RequestBody body = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
        return service.saveBatchMedicalDrug(body);
    }

    public Observable<BaseBean> saveBatchMedicalMessage(int shopId, int status, int message, int timing) {
        // Parameter names differ from the keys: status is sent as msg_member, message as msg_shop
        // and timing as before_day.
        JSONObject jsonObject = new JSONObject();
        JsUtils.putObject(jsonObject, "shop_id", shopId);
        JsUtils.putObject(jsonObject, "msg_member", status);
        JsUtils.putObject(jsonObject, "msg_shop", message);
        JsUtils.putObject(jsonObject, "before_day", timing);
        RequestBody body = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
        return service.saveBatchMedicalMessage(body);
    }

    public Observable<BaseBean> saveMedicalCares(int shopId, int id, int memberId, String mark, long opTime, int optUserId, int petId, int m_id) {
        JSONObject jsonObject = new JSONObject();
        // Adds the analytics behavior id recorded under "medical_begin" when AnalysisConstant has
        // one; without it the key is omitted.
        String uuid = AnalysisConstant.INSTANCE.getUuidByKey("medical_begin");
        if (!TextUtils.isEmpty(uuid))
            JsUtils.putObject(jsonObject, "behavior_id", uuid);
        JsUtils.putObject(jsonObject, "shop_id", shopId);
        JsUtils.putObject(jsonObject, "id", id);
        JsUtils.putObject(jsonObject, "member_id", memberId);
        JsUtils.putObject(jsonObject, "mark", mark);
        JsUtils.putObject(jsonObject, "opt_user_id", optUserId);
        JsUtils.putObject(jsonObject, "pet_id", petId);
        JsUtils.putObject(jsonObject, "m_id", m_id);
        // op_time is moved to midday: the Date from DataUtils.getCustomizeDayMorning(0, opTime) is
        // turned from milliseconds into seconds and 3600 * 12 = 43200 seconds are added. Example:
        // a morning of 86,400,000 ms gives 86,400 + 43,200 = 129,600. If the helper returns the
        // start of opTime's day, every time on that day gives the same value.
        long todayStartTime = DataUtils.getCustomizeDayMorning(0, opTime).getTime() / 1000 + 3600 * 12;
        JsUtils.putObject(jsonObject, "op_time", todayStartTime);
        RequestBody body = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
        return service.saveMedicalCares(body);
    }

    public Observable<BaseBean> executeMedicalCares(int shopId, int id, String mark, long opTime, int optUserId) {
        JSONObject jsonObject = new JSONObject();
        JsUtils.putObject(jsonObject, "shop_id", shopId);
        JsUtils.putObject(jsonObject, "id", id);
        JsUtils.putObject(jsonObject, "mark", mark);
        JsUtils.putObject(jsonObject, "opt_user_id", optUserId);
        // Same midday rule as saveMedicalCares, sent here as action_time for the execution record.
        long todayStartTime = DataUtils.getCustomizeDayMorning(0, opTime).getTime() / 1000 + 3600 * 12;
        JsUtils.putObject(jsonObject, "action_time", todayStartTime);
        RequestBody body = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
        return service.executeMedicalCares(body);
    }

    public Observable<BaseBean> reSendMsgs(int shopId, int id) {
        JSONObject jsonObject = new JSONObject();
        // Uses the camelCase key shopId, unlike the snake_case shop_id of the neighbouring medical
        // calls.
        JsUtils.putObject(jsonObject, "shopId", shopId);
        JsUtils.putObject(jsonObject, "id", id);
        RequestBody body = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
        return service.reSendMsgs(body);
    }

    //获取店铺商品分类
    public Observable<BaseBean> getCategory(int shopId, int isCash) {
        return service.getCategory(shopId, 1);
    }

    public Observable<BaseEntity<List<GoodsCategoryBean>>> getCategory(String shopId) {
        return service.getCategory(shopId, 1);
    }

    public Observable<BaseBean> getMemberOnceCards(int shopId, int memberId) {
        return service.getMemberOnceCards(shopId, memberId);
    }


    /**
     * 得到订单信息
     *
     * @param shop_id
     * @param member_id
     */
    public Observable<BaseEntity<OrderMsgNew>> getOrderById(String shop_id, String member_id) {
        // The third service argument is fixed at 1 for every lookup by shop and member.
        return service.getOrderById(shop_id, member_id, 1);
    }


    public Observable<BaseEntity> orderBatchRefund(String shopId, String orderId, ArrayList<OrderMsgNew.ProductsBean> productList) {
        JSONObject jsonObject = new JSONObject();
        // All puts share one try block: if any JSONObject.put throws, the stack trace is printed
        // and the body is still sent with whatever had been added before the failure.
        try {
            // Both ids arrive as strings and are converted with NumberUtil.convertToInt so they go
            // out as JSON numbers.
            jsonObject.put("order_id", NumberUtil.convertToInt(orderId));
            jsonObject.put("shop_id", NumberUtil.convertToInt(shopId));
            JSONArray array = new JSONArray();
            // Lines whose refund_number is 0 are skipped. Each remaining line sends
            // order_product_id, the amount from getRefund_temp_price, the refund target from
            // getRefund_pay_way under key to, and refund_type. Example: three lines with refund
            // numbers 1, 0 and 2 give a refunds array of two entries.
            for (int i = 0; i < productList.size(); i++) {
                if (productList.get(i).getRefund_number() == 0) {
                    continue;
                }
                JSONObject object = new JSONObject();
                object.put("order_product_id", productList.get(i).getId());
                object.put("refund_price", productList.get(i).getRefund_temp_price());
                object.put("to", productList.get(i).getRefund_pay_way());
                object.put("refund_type", productList.get(i).getRefund_type());
                array.put(object);
            }
            jsonObject.put("refunds", array);
            // version 1 is always added after the refunds array.
            jsonObject.put("version", 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody jsonBody = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
        return service.orderBatchRefund(jsonBody);
    }


    /**
     * 获取店铺配置
     *
     * @param shop_id 店铺ID
     * @param key     所需配置key multi_bureau 连锁多租户 multi_staff 多员工 multi_mall 多商城(类型建议请查看表shop_setting)
     */
    public Observable<BaseEntity> getShopSetting(String shop_id, String key) {
        // Converts the shop id string with NumberUtil.convertToInt before the call; the key is
        // passed as given.
        return service.getShopSetting(NumberUtil.convertToInt(shop_id), key);
    }


    public Observable<BaseBean> reportProductNew(int shopId, int page, int size) {
        // Paged product report with page and size passed as given.
        return service.reportProductNew(shopId, page, size);
    }

    public Observable<BaseBean> getPetMedicalCares(int pet_id, int shopId) {
        return service.getPetMedicalCares(pet_id, shopId);
    }


    public Observable<BaseEntity> sendExcelEmail(String title, String code, String email, int log_type, long startTime, long endTime) {
        RequestUtil requestUtil = RequestUtil.json();
        // The shop id comes from UserHelper; code, email and type are always sent.
        requestUtil.add("shop_id", UserHelper.INSTANCE.getShopId());
        requestUtil.add("code", code);
        requestUtil.add("email", email);
        requestUtil.add("type", log_type);
        // Time bounds are sent only as a pair, and only when startTime is positive and endTime is
        // later. Example: (0, 500) and (500, 500) send neither, while (100, 500) sends both.
        if (endTime > startTime && startTime > 0) {
            requestUtil.add("start_time", startTime);
            requestUtil.add("end_time", endTime);
        }
        return service.sendExcelEmail(requestUtil.buildJsonBody());
    }

    public Observable<BaseEntity> delMedicalCares(int shopId, int id) {
        return service.delMedicalCares(shopId, id);
    }

    public Observable<BaseBean> updatePetMedicalCares(int shop_id, int id, String mark) {
        return service.updatePetMedicalCares(shop_id, id, mark);
    }


    public Observable<BaseBean> getMallProductList(int shopId, int page, int size, int cid, String keyword) {
        // cid and keyword are passed as given, so filtering on 0 or empty values is left to the
        // service.
        return service.getMallProductList(shopId, page, size, cid, keyword);
    }

    /**
     * 获取商城或收银分类列表
     * shopId
     */
    @Deprecated
    public Observable<BaseBean> getMallCategoryList(int shopId) {
        return service.getMallCategoryList(shopId);
    }

    /**
     * 获取商城或收银分类列表
     * shopId
     */
    public Observable<BaseBean> getProductCategories(String shopId, int isCash) {
        // Builds the whole URL by hand and passes it as a string. is_cash is appended for 0 and
        // any positive value and left out for negatives, so -1 asks for categories without that
        // filter.
        StringBuilder url = new StringBuilder()
                .append(FinalConstant.url.url)
                .append("v2/Shop/getCategories?shopId=")
                .append(shopId);
        if (isCash >= 0)
            url.append("&is_cash=").append(isCash);
        return service.getProductCategories(url.toString());
    }


    public Observable<BaseBean> getMallProduct(int shopId, int productId) {
        // Loads one mall product of the shop by product id.
        return service.getMallProduct(shopId, productId);
    }

    public Observable<BaseBean> editMallProduct(ShopWindowProductBean.ListBean bean) {
        JSONObject jsonObject = new JSONObject();
        // The shop id always comes from CustomApp, not from the bean.
        JsUtils.putObject(jsonObject, "shop_id", NumberUtils.saveInt(CustomApp.shopId));
        JsUtils.putObject(jsonObject, "product_id", bean.getProduct_id());
        JsUtils.putObject(jsonObject, "original_price", bean.getOriginal_price());
        JsUtils.putObject(jsonObject, "sell_price", bean.getSell_price());
        JsUtils.putObject(jsonObject, "freight_price", bean.getFreight_price());
        JsUtils.putObject(jsonObject, "intro", bean.getIntro());
        JsUtils.putObject(jsonObject, "name", bean.getName());
        JsUtils.putObject(jsonObject, "detail", bean.getDetail());
        JsUtils.putObject(jsonObject, "sort", bean.getSort());
        JsUtils.putObject(jsonObject, "is_discount", bean.getIs_discount());
        JsUtils.putObject(jsonObject, "is_syn_price", bean.getIs_syn_price());
        List<ShopWindowProductBean.ListBean.ImagesBean> images = bean.getImages();
        // The images key is left out entirely when the list is null or empty, rather than being
        // sent as an empty array.
        if (images != null && images.size() > 0) {
            JSONArray jsonArray = new JSONArray();
            for (ShopWindowProductBean.ListBean.ImagesBean imagesBean : images) {
                JSONObject jsonObject1 = new JSONObject();
                // An image with an id of 0 or more keeps it; a negative id leaves the key out, so
                // only image_url is sent for that image.
                if (imagesBean.getId()>=0) {
                    JsUtils.putObject(jsonObject1, "id", imagesBean.getId());
                }
                JsUtils.putObject(jsonObject1, "image_url", imagesBean.getImage_url());
                jsonArray.put(jsonObject1);
            }
            JsUtils.putArray(jsonObject, "images", jsonArray);
        }
        // poster_id and product_poster travel together, and only when poster_id is non-zero.
        if (bean.getPoster_id() != 0) {
            JsUtils.putObject(jsonObject, "poster_id", bean.getPoster_id());
            JsUtils.putObject(jsonObject, "product_poster", bean.getProduct_poster());
        }
        RequestBody requestBody = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
        return service.editMallProduct(requestBody);
    }

    public Observable<BaseBean> delMallPic(int delId) {
        JSONObject jsonObject = new JSONObject();
        // The body carries only the picture id.
        JsUtils.putObject(jsonObject, "id", delId);
        RequestBody requestBody = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
        return service.delMallPic(requestBody);
    }

    public Observable<BaseBean> getMallShop(int shopId) {
        // Reads the mall shop settings for the given shop.
        return service.getMallShop(shopId);
    }

    /**
     * 保存分组
     */
    public Observable<BaseBean> saveCategorySort(int shopId, List<CategoryBean> list) {
        JSONObject paramObject = new JSONObject();
        JsUtils.putObject(paramObject, "shop_id", shopId);
        JSONArray jsonArray = new JSONArray();
        // Sort values count down from the list size, so the first element gets the highest value.
        // Example: [A, B, C] is sent as A=3, B=2, C=1. Changing the order is done by reordering
        // the list before the call.
        for (int i = 0; i < list.size(); i++) {
            JSONObject jsonObject = new JSONObject();
            JsUtils.putObject(jsonObject, "category_id", list.get(i).getCategory_id());
            JsUtils.putObject(jsonObject, "sort", list.size() - i);
            jsonArray.put(jsonObject);
        }
        JsUtils.putArray(paramObject, "category_list", jsonArray);
        RequestBody requestBody = RequestBody.create(FinalConstant.JSON, paramObject.toString());
        return service.saveCategorySort(requestBody);
    }

    public Observable<BaseBean> saveProductSort(int shopId, List<ShopWindowProductBean.ListBean> list) {
        JSONObject paramObject = new JSONObject();
        JsUtils.putObject(paramObject, "shop_id", shopId);
        JSONArray jsonArray = new JSONArray();
        // Same descending numbering as saveCategorySort, keyed by product_id and sent under list
        // instead of category_list.
        for (int i = 0; i < list.size(); i++) {
            JSONObject jsonObject = new JSONObject();
            JsUtils.putObject(jsonObject, "product_id", list.get(i).getProduct_id());
            JsUtils.putObject(jsonObject, "sort", list.size() - i);
            jsonArray.put(jsonObject);
        }
        JsUtils.putArray(paramObject, "list", jsonArray);
        RequestBody requestBody = RequestBody.create(FinalConstant.JSON, paramObject.toString());
        return service.saveProductSort(requestBody);
    }

    public Observable<BaseBean> editMallShop(int shopId, String notice, int status, String shopIntroduce,
                                             String storeLogo, String storeWeChat, String qrCode) {
        JSONObject jsonObject = new JSONObject();
        JsUtils.putObject(jsonObject, "shop_id", shopId);
        // notice, storeLogo, storeWeChat and qrCode are each left out when empty, while
        // shop_introduce is always passed to JsUtils.putObject, even when null.
        if (!TextUtils.isEmpty(notice)) {
            JsUtils.putObject(jsonObject, "notice", notice);
        }
        // status is reduced to 0 or 1: any value of 0 or below becomes 0 and any positive value
        // becomes 1.
        JsUtils.putObject(jsonObject, "status", status <= 0 ? 0 : 1);
        JsUtils.putObject(jsonObject, "shop_introduce", shopIntroduce);
        if (!TextUtils.isEmpty(storeLogo)) {
            JsUtils.putObject(jsonObject, "store_logo", storeLogo);
        }
        if (!TextUtils.isEmpty(storeWeChat)) {
            JsUtils.putObject(jsonObject, "store_weixin", storeWeChat);
        }
        if (!TextUtils.isEmpty(qrCode)) {
            JsUtils.putObject(jsonObject, "qr_code", qrCode);
        }
        RequestBody requestBody = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
        return service.editMallShop(requestBody);
    }

    public Observable<BaseBean> editMallShop(JsonObject jsonObject) {
        // Changes the caller's JsonObject: addProperty adds shop_id or overwrites one already
        // there with the current shop, and the object is then sent to the same endpoint as the
        // other editMallShop forms.
        jsonObject.addProperty("shop_id", NumberUtils.saveInt(CustomApp.shopId));
        RequestBody requestBody = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
        return service.editMallShop(requestBody);
    }

    public Observable<BaseBean> editMallShopPayWays(int shopId, String ways, int discount) {
        JSONObject jsonObject = new JSONObject();
        JsUtils.putObject(jsonObject, "shop_id", shopId);
        // Only one trailing comma is trimmed: "1,2," becomes "1,2", "1,2" is unchanged and "1,2,,"
        // becomes "1,2,". A null ways throws NullPointerException here.
        JsUtils.putObject(jsonObject, "pay_ways", ways.endsWith(",") ? ways.substring(0, ways.lastIndexOf(",")) : ways);
        JsUtils.putObject(jsonObject, "share_discount", discount);
        RequestBody requestBody = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
        return service.editMallShop(requestBody);
    }

    /**
     * 获取店铺订单列表，值为0的筛选条件不拼接到url
     */
    public Observable<BaseBean> getShopWindowOrders(int shopId, int memberId, int activityId, int status, int payType, long startTime, long endTime, int page) {
        // Each non-zero filter adds "key=value&", and page comes last with no ampersand after it,
        // so with page 0 the URL ends in "&". Example: shopId 5, status 2, page 1 gives
        // orders?shop_id=5&status=2&page=1.
        StringBuilder url = new StringBuilder();
        url.append(FinalConstant.url.url)
                .append("v2/mall/orders?shop_id=").append(shopId).append("&");
        if (memberId != 0) url.append("member_id=").append(memberId).append("&");
        if (activityId != 0) url.append("activity_id=").append(activityId).append("&");
        if (status != 0) url.append("status=").append(status).append("&");
        if (payType != 0) url.append("pay_way=").append(payType).append("&");
        if (startTime != 0) url.append("start_time=").append(startTime).append("&");
        if (endTime != 0) url.append("end_time=").append(endTime).append("&");
        if (page != 0) url.append("page=").append(page);
        return service.getShopWindowOrders(url.toString());
    }

    /**
     * 获取店铺订单详情
     */
    public Observable<BaseEntity<WindowOrderBean>> getShopWindowOrderDetail(int shopId, int orderId) {
        // Typed detail of one mall order, looked up by shop and order id.
        return service.getShopWindowOrderDetail(shopId, orderId);
    }

    /**
     * 订单配送、配送信息填写
     */
    public Observable<BaseBean> swOrderDistribution(int shopId, int orderId, String no, int distributionId) {
        JSONObject jsonObject = new JSONObject();
        // The carrier id is sent under express_company_id and the tracking number under no.
        JsUtils.putObject(jsonObject, "shop_id", shopId);
        JsUtils.putObject(jsonObject, "order_id", orderId);
        JsUtils.putObject(jsonObject, "no", no);
        JsUtils.putObject(jsonObject, "express_company_id", distributionId);
        RequestBody requestBody = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
        return service.swOrderDistribution(requestBody);
    }

    /**
     * 关闭订单
     */
    public Observable<BaseBean> swOrderClose(int shopId, int orderId) {
        JSONObject jsonObject = new JSONObject();
        // Closing needs only the shop and order ids; no reason is sent.
        JsUtils.putObject(jsonObject, "shop_id", shopId);
        JsUtils.putObject(jsonObject, "order_id", orderId);
        RequestBody requestBody = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
        return service.swOrderClose(requestBody);
    }

    /**
     * 获取快递公司
     */
    public Observable<BaseBean> getExpressCompanies(String letter, int location, int sensor) {
        // Integer.valueOf parses the shop id directly, so a null or non-numeric CustomApp.shopId
        // throws NumberFormatException here.
        return service.getExpressCompanies(Integer.valueOf(CustomApp.shopId), letter, location, sensor);
    }

    /**
     * 获得指定店铺的商品列表
     *
     * @param id              店铺ID
     * @param categoryId      商品分类ID，为0时不传递
     * @param page            第几页
     * @param key             搜索关键字
     */
    public Observable<BaseBean> getProductList(int id, int categoryId, int page, int statistics, int stocktakingType, String key, String isServer) {
        // Passes Integer.MAX_VALUE as mallStatus. The fuller overload only sends mall_status for
        // exactly 0 or 1, so here the key is never sent.
        return getProductList(id, categoryId, page, statistics, stocktakingType, Integer.MAX_VALUE, key, isServer);
    }

    public Observable<BaseBean> getProductList(int id, int categoryId, int page, int statistics, int stocktakingType, int mallStatus, String key, String isServer) {
        // Every filter that is set adds "key=value&": zero ids are skipped, mall_status is sent
        // only for exactly 0 or 1, and the string filters only when non-empty. page goes last.
        // Example: id 7, categoryId 3, page 2, mallStatus 1 gives
        // getList?shopId=7&categoryId=3&mall_status=1&page=2.
        StringBuilder url = new StringBuilder();
        url.append(FinalConstant.url.url)
                .append("v2/Product/getList?shopId=")
                .append(id).append("&");
        if (categoryId != 0) url.append("categoryId=").append(categoryId).append("&");
        if (statistics != 0) url.append("statistics=").append(statistics).append("&");
        if (stocktakingType != 0) url.append("stocktaking_id=").append(stocktakingType).append("&");
        if (mallStatus == 0 || mallStatus == 1) url.append("mall_status=").append(mallStatus).append("&");
        if (!TextUtils.isEmpty(key)) url.append("keywords=").append(key).append("&");
        if (!TextUtils.isEmpty(isServer)) url.append("isServer=").append(isServer).append("&");
        if (page != 0) url.append("page=").append(page);
        return service.getProductList(url.toString());
    }

    public Observable<BaseBean> getProductList(int id, int categoryId, int page, int statistics, int stocktakingType, int mallStatus, String key, String isServer, int activityId) {
        // Same rules as the eight-argument form, plus activity_id when non-zero, placed before
        // page.
        StringBuilder url = new StringBuilder();
        url.append(FinalConstant.url.url)
                .append("v2/Product/getList?shopId=")
                .append(id).append("&");
        if (categoryId != 0) url.append("categoryId=").append(categoryId).append("&");
        if (statistics != 0) url.append("statistics=").append(statistics).append("&");
        if (stocktakingType != 0) url.append("stocktaking_id=").append(stocktakingType).append("&");
        if (mallStatus == 0 || mallStatus == 1) url.append("mall_status=").append(mallStatus).append("&");
        if (!TextUtils.isEmpty(key)) url.append("keywords=").append(key).append("&");
        if (!TextUtils.isEmpty(isServer)) url.append("isServer=").append(isServer).append("&");
        if (activityId != 0) url.append("activity_id=").append(activityId).append("&");
        if (page != 0) url.append("page=").append(page);
        return service.getProductList(url.toString());
    }

    public Observable<BaseBean> getProductList(int id, int categoryId, int page, int statistics, int stocktakingType,
                                               int mallStatus, String key, int isServer, int kind,
                                               boolean filterRepurchase, int platform, int activityId) {
        // In this overload isServer is an int sent only for 0 or 1, kind is sent when non-zero,
        // filter_repurchase_product=1 is added when the flag is true, and platform is sent for 0
        // and above, so -1 means any platform.
        StringBuilder url = new StringBuilder();
        url.append(FinalConstant.url.url)
                .append("v2/Product/getList?shopId=")
                .append(id).append("&");
        if (categoryId != 0) url.append("categoryId=").append(categoryId).append("&");
        if (statistics != 0) url.append("statistics=").append(statistics).append("&");
        if (stocktakingType != 0) url.append("stocktaking_id=").append(stocktakingType).append("&");
        if (kind != 0) url.append("kind=").append(kind).append("&");
        if (mallStatus == 0 || mallStatus == 1) url.append("mall_status=").append(mallStatus).append("&");
        if (!TextUtils.isEmpty(key)) url.append("keywords=").append(key).append("&");
        if (isServer == 0 || isServer == 1) url.append("isServer=").append(isServer).append("&");
        if (filterRepurchase) url.append("filter_repurchase_product=1&");
        if (platform >= 0) url.append("platform=").append(platform).append("&");
        if (activityId != 0) url.append("activity_id=").append(activityId).append("&");
        if (page != 0) url.append("page=").append(page);
        return service.getProductList(url.toString());
    }

    public Observable<BaseBean> addLocation(int shopId, String name, String phone, String address, double lng, double lat) {
        // Coordinates are passed as doubles in the order longitude, then latitude.
        return service.addLocation(shopId, name, phone, address, lng, lat);
    }

    public Observable<BaseBean> isRenewalShopPlus(int shopId, int flow) {
        // Asks whether the shop can renew, for the flow code given by the caller.
        return service.isRenewalShopPlus(shopId, flow);
    }

    public Observable<BaseBean> updateStatus(int id, int state) {
        return service.updateStatus(id, state);
    }

    public Observable<BaseEntity<SpendingBean>> monthAmountAndSpending(String shopId, long startTime, long endTime,
                                                                       String payType, int method) {
        // Takes shop id as a string and pay type as a string; method selects the kind of figure,
        // as passed by the caller.
        return service.monthAmountAndSpending(shopId, startTime, endTime, payType, method);
    }

    public Observable<BaseEntity<ShopLoadedLogBean>> getShopLoadedLogs(long start_time, long end_time, String kind,
                                                                       List<Integer> paymentId, int payWay, int page) {
        StringBuilder stringBuilder = new StringBuilder();
        // The shop id comes from CustomApp through NumberUtils.saveInt; the time bounds are added
        // only when non-zero.
        stringBuilder.append(FinalConstant.url.url)
                .append("v2/Statistics/getShopLoadedLogs?shopId=").append(NumberUtils.saveInt(CustomApp.shopId));
        if (start_time != 0) stringBuilder.append("&startTime=").append(start_time);
        if (end_time != 0) stringBuilder.append("&endTime=").append(end_time);
        // When paymentId is non-null, one kind_new entry is appended per id and kind is not sent
        // at all; only a null list falls back to the kind string. An empty list therefore sends
        // neither. Example: [2, 5] gives &kind_new=2&kind_new=5.
        if (paymentId != null) for (Integer integer : paymentId) {
            stringBuilder.append("&kind_new=").append(integer);
        }
        else stringBuilder.append("&kind=").append(kind);
        // payWay and page are always sent, and the page size is fixed at 15.
        stringBuilder.append("&payWay=").append(payWay).append("&page=").append(page).append("&limit=");
        stringBuilder.append(15);
        return service.getShopLoadedLogs(stringBuilder.toString());
    }

    public Observable<BaseEntity<Integer>> getCartCount(Map<String, Integer> paramMap) {
        // Counts cart items for whatever ids the caller puts in the map.
        return service.getCartCount(paramMap);
    }

    public Observable<BaseEntity<MarketingBean>> getMarketingList(
            String shopId, String kinds, String levelIds, int platform, int isStop, int page) {
        StringBuilder urlBuilder = new StringBuilder();
        // shop, page, kinds and status are always in the URL; kinds is a string, so several kinds
        // can be sent joined by commas.
        urlBuilder.append(FinalConstant.url.url)
                .append("v2/marketing_activity/list?shop_id=")
                .append(shopId)
                .append("&page=")
                .append(page)
                .append("&kinds=")
                .append(kinds)
                .append("&status=")
                .append(isStop);
        // level_ids is added only when non-empty, and platform only when 0 or more, so -1 means
        // all platforms.
        if (!TextUtils.isEmpty(levelIds)) urlBuilder.append("&level_ids=").append(levelIds);
        if (platform >= 0) urlBuilder.append("&platform=").append(platform);
        return service.getMarketingList(urlBuilder.toString());
    }

    public Observable<BaseEntity<MarketingBean>> getMarketingList(
            String shopId, String kinds, String levelIds, int platform, int isStop, int combinationType, int page) {
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(FinalConstant.url.url)
                .append("v2/marketing_activity/list?shop_id=")
                .append(shopId)
                .append("&page=")
                .append(page)
                .append("&kinds=")
                .append(kinds)
                .append("&status=")
                .append(isStop);
        if (!TextUtils.isEmpty(levelIds)) urlBuilder.append("&level_ids=").append(levelIds);
        // combination_type is appended only when kinds equals "5" exactly; a multi-kind string
        // such as "1,5" does not match and leaves it out.
        if ("5".equals(kinds)) urlBuilder.append("&combination_type=").append(combinationType);
        if (platform >= 0) urlBuilder.append("&platform=").append(platform);
        return service.getMarketingList(urlBuilder.toString());
    }

    public Observable<BaseEntity> offMarketing(String shopId, int activityId) {
        JSONObject jsonObject = new JSONObject();
        // The string shop id is converted to int before it goes into the body.
        JsUtils.putObject(jsonObject, "shop_id", NumberUtil.convertToInt(shopId));
        JsUtils.putObject(jsonObject, "activity_id", activityId);
        RequestBody requestBody = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
        return service.offMarketing(requestBody);
    }

    public Observable<BaseEntity<MarketingDetailBean>> getMarketingDetail(String shopId, int activityId) {
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("shop_id", NumberUtil.convertToInt(shopId));
        paramMap.put("activity_id", activityId);
        // Sent as a query map with version 1 always added next to shop and activity ids.
        paramMap.put("version", 1);
        return service.getMarketingDetail(paramMap);
    }

  public Observable<BaseEntity<Integer>> saveMarketing(MarketingBean.ListBean bean) {
    JsonObject json = new JsonObject();
    // Links the save to the analytics flow started under "marketing_begin" when AnalysisConstant
    // holds a uuid for it; otherwise behavior_id is left out.
    String id = AnalysisConstant.INSTANCE.getUuidByKey("marketing_begin");
    if (!TextUtils.isEmpty(id)) {
      json.addProperty("behavior_id", id);
    }
    json.addProperty("shop_id", NumberUtil.convertToInt(CustomApp.shopId));
    // activity_id is sent only for ids above 0, so a bean with id 0 produces a body without it.
    if (bean.getActivity_id() > 0) {
      json.addProperty("activity_id", bean.getActivity_id());
    }
    json.addProperty("kind", bean.getKind());
    // The creator is always the current CustomApp user, whatever the bean holds.
    json.addProperty("create_user_id", NumberUtil.convertToInt(CustomApp.userId));
    json.addProperty("name", bean.getName());//活动名称
    json.addProperty("begin_time", bean.getBegin_time());
    json.addProperty("end_time", bean.getEnd_time());
    json.addProperty("mark", bean.getMark());
    json.addProperty("condition_value", bean.getCondition_value());
    json.addProperty("discount_value", bean.getDiscount_value());
    json.addProperty("amount", bean.getAmount());
    json.addProperty("per_amount", bean.getPer_amount());
    json.addProperty("platform", bean.getPlatform());
    json.addProperty("is_point", bean.getIs_point());
    json.addProperty("point", bean.getPoint());
    json.addProperty("image", bean.getImage());
    json.addProperty("choice_type", bean.getChoice_type());
    // version 1 is always sent with the common activity fields.
    json.addProperty("version", 1);
    json.addProperty("is_share_discount", bean.getIs_share_discount());

    // Only kind 1 carries is_support_mini and discount_type.
    if (bean.getKind() == 1) {
      json.addProperty("is_support_mini", bean.getIs_support_mini());
      json.addProperty("discount_type", bean.getDiscount_type());
    }

    // Member levels go out as a flat array of level ids under member_level_ids; a null or empty
    // list leaves the key out.
    if (!ArrayUtils.nullOrEmpty(bean.getActivity_levels())) {
      JsonArray goodsIds = new JsonArray();
      for (MarketingBean.ListBean.ActivityLevelBean levelBean : bean.getActivity_levels()) {
        goodsIds.add(levelBean.getLevel_id());
      }
      json.add("member_level_ids", goodsIds);
    }
    // For kind 3, the gift list becomes {product_id, num} pairs taken from each entry's nested
    // product, with num from its chosen count; entries without a product are skipped.
    if (bean.getKind() == 3 && !ArrayUtils
        .nullOrEmpty(bean.getArrive_gift_activity_gift_products())) {
      JsonArray goodsIds = new JsonArray();
      for (MarketingBean.ListBean.ActivityProductsBean productsBean : bean
          .getArrive_gift_activity_gift_products()) {
        if (productsBean.getProduct() == null) {
          continue;
        }
        if (productsBean.getProduct() != null) {
          JsonObject object = new JsonObject();
          object.addProperty("product_id", productsBean.getProduct().getProduct_id());
          object.addProperty("num", productsBean.getProduct().getChosenNumber());
          goodsIds.add(object);
        }
        json.add("products", goodsIds);
      }
    }

    // is_all_product is always sent; only when it is 0 does the body also name the products or
    // categories that the activity covers.
    json.addProperty("is_all_product", bean.getIs_all_product());
    if (bean.getIs_all_product() == 0) {
      // Kind 3 writes its scope under arrive_gift_product_ids when choice_type is 0 (product ids)
      // and under category_ids for any other choice_type. The key follows choice_type even when
      // nothing was collected.
      if (bean.getKind() == 3) {
        //赠品
        if (!ArrayUtils.nullOrEmpty(bean.getArrive_gift_activity_products())) {//商品
          JsonArray goodsIds = new JsonArray();
          for (MarketingBean.ListBean.ActivityProductsBean productsBean : bean
              .getArrive_gift_activity_products()) {
            if (bean.getChoice_type() == 0 && productsBean.getProduct() != null) {
              //选择的商品
              goodsIds.add(productsBean.getProduct().getProduct_id());
            }
            // A chosen category with sub-categories adds every sub-category id instead of its own;
            // a category without sub-categories adds its own id. Example: a parent with children
            // 11 and 12 adds 11 and 12.
            if (bean.getChoice_type() == 1 && productsBean.getCategory() != null) {
              //选择的分类
              if (!ArrayUtils.nullOrEmpty(productsBean.getCategory().getList())) {
                for (CategoryInfo.ListBean listBean : productsBean.getCategory().getList()) {
                  goodsIds.add(listBean.getCategory_id());
                }
              } else {
                goodsIds.add(productsBean.getCategory().getCategory_id());
              }
            }
          }
          json.add(bean.getChoice_type() == 0 ? "arrive_gift_product_ids" : "category_ids",
              goodsIds);
        }
      } else {

        // Other kinds read getActivity_products. With choice_type 0 they send products as
        // {product_id, num} objects; with choice_type 1 they send category_ids, expanded from
        // sub-categories the same way.
        if (!ArrayUtils.nullOrEmpty(bean.getActivity_products())) {
          //参与活动的商品
          JsonArray goodsIds = new JsonArray();
          JsonArray cateGoryIds = new JsonArray();
          for (MarketingBean.ListBean.ActivityProductsBean productsBean : bean
              .getActivity_products()) {
            if (bean.getChoice_type() == 0 && productsBean.getProduct() != null) {
              //选择的商品
              JsonObject object = new JsonObject();
              object.addProperty("product_id", productsBean.getProduct().getProduct_id());
              // A chosen count of 0 or less is sent as num 1, so a product picked without a
              // quantity still counts once.
              object.addProperty("num",
                  productsBean.getProduct().getChosenNumber() <= 0 ? 1
                      : productsBean.getProduct().getChosenNumber());
              goodsIds.add(object);
            }
            if (bean.getChoice_type() == 1 && productsBean.getCategory() != null) {
              //选择的分类
              if (!ArrayUtils.nullOrEmpty(productsBean.getCategory().getList())) {
                for (CategoryInfo.ListBean listBean : productsBean.getCategory().getList()) {
                  cateGoryIds.add(listBean.getCategory_id());
                }
              } else {
                cateGoryIds.add(productsBean.getCategory().getCategory_id());
              }
            }
          }
          // Each array is attached only for its own choice_type; any other choice_type sends
          // neither products nor category_ids.
          if (bean.getChoice_type() == 0) {
            json.add("products", goodsIds);
          }
          if (bean.getChoice_type() == 1) {
            json.add("category_ids", cateGoryIds);
          }
        }
      }
    }

    // Kind 6 always sends buy_gift_type. buy_gift_products is sent only for type 1, built from
    // each entry's own product_id and per_amount, not from a nested product.
    if (bean.getKind() == 6) {
      json.addProperty("buy_gift_type", bean.getBuy_gift_type());//买赠类型
      if (bean.getBuy_gift_type() == 1 && bean.getBuy_gift_products() != null) {
        JsonArray goodsIds = new JsonArray();
        for (MarketingBean.ListBean.ActivityProductsBean productsBean : bean
            .getBuy_gift_products()) {
          JsonObject jsonObject = new JsonObject();
          jsonObject.addProperty("product_id", productsBean.getProduct_id());
          jsonObject.addProperty("num", productsBean.getPer_amount());
          goodsIds.add(jsonObject);
        }
        json.add("buy_gift_products", goodsIds);
      }
    }

    // effective_type 0 sends action_time and expire_time; any other value sends only
    // effective_days.
    json.addProperty("effective_type", bean.getEffective_type());
    if (bean.getEffective_type() == 0) {
      json.addProperty("action_time", bean.getAction_time());
      json.addProperty("expire_time", bean.getExpire_time());
    } else {
      json.addProperty("effective_days", bean.getEffective_days());
    }

    RequestBody body = RequestBody
        .create(FinalConstant.JSON, json.toString());
    return service.saveMarketingNew(body);
  }

  //营销列表-优惠券列表
  public Observable<BaseEntity<VoucherUseBean>> getMarketingCouponList(int shop_id,
      int activity_id, int is_set_member, int member_id, int status, int limit, int page) {
    // Filters with value 0 are dropped. Every kept filter except page ends with "&", so the URL
    // ends in "&" when page is 0. Example: shop 4, status 1, page 2 gives
    // list?shop_id=4&status=1&page=2.
    StringBuilder builder = new StringBuilder();
    builder.append(FinalConstant.url.url);
    builder.append("v2/marketing_coupon/list?");
    builder.append("shop_id=");
    builder.append(shop_id);
    builder.append("&");
    if (activity_id != 0) {
      builder.append("activity_id=");
      builder.append(activity_id);
      builder.append("&");
    }
    if (member_id != 0) {
      builder.append("member_id=");
      builder.append(member_id);
      builder.append("&");
    }
    if (is_set_member != 0) {
      builder.append("is_set_member=");
      builder.append(is_set_member);
      builder.append("&");
    }
    if (status != 0) {
      builder.append("status=");
      builder.append(status);
      builder.append("&");
    }
    if (limit != 0) {
      builder.append("limit=");
      builder.append(limit);
      builder.append("&");
    }
    if (page != 0) {
      builder.append("page=");
      builder.append(page);
    }
    return service.getMarketingCouponList(builder.toString());
  }

  //营销活动-商品列表
  public Observable<BaseEntity<MarketingProductBean>> getMarketingProductList(int shop_id,
      int activity_id, String keyword, String kind, String product_ids,
      int platform, int stock_warning_set, int product_kind, int page) {
    StringBuilder builder = new StringBuilder();
    builder.append(FinalConstant.url.url);
    builder.append("v2/marketing_activity/product/list?");
    builder.append("shop_id=");
    builder.append(shop_id);
    // Here each filter starts with "&" instead of ending with one, so no stray ampersand is left
    // over.
    if (activity_id != 0) {
      builder.append("&");
      builder.append("activity_id=");
      builder.append(activity_id);
    }
    if (!TextUtils.isEmpty(keyword)) {
      builder.append("&");
      builder.append("keywords=");
      builder.append(keyword);
    }
    if (!TextUtils.isEmpty(kind)) {
      builder.append("&");
      builder.append("kinds=");
      builder.append(kind);
    }
    if (!TextUtils.isEmpty(product_ids)) {
      builder.append("&");
      builder.append("product_ids=");
      builder.append(product_ids);
    }
    if (platform != 0) {
      builder.append("&");
      builder.append("platform=");
      builder.append(platform);
    }
    // stock_warning_set is sent under the key status.
    if (stock_warning_set != 0) {
      builder.append("&");
      builder.append("status=");
      builder.append(stock_warning_set);
    }
    if (page != 0) {
      builder.append("&");
      builder.append("page=");
      builder.append(page);
    }
    // product_kind is sent only for 0 or 1, so any other value, such as -1, means all product
    // kinds.
    if (product_kind == 0 || product_kind == 1) {
      builder.append("&");
      builder.append("product_kind=");
      builder.append(product_kind);
    }
    // limit is always 15 and is placed last.
    builder
        .append("&");
    builder.append("limit=");
    builder
        .append(15);
    return service.getMarketingProductList(builder.toString());
  }

  public Observable<BaseEntity<LoginInfoBean>> signIn(String phone, String psw, String verify_code,
      int type) {
    JSONObject jsonObject = new JSONObject();
    JsUtils.putObject(jsonObject, "phone", phone);
    // Sends the phone plus one credential picked by type: type 1 fills the code key, and any other
    // type fills password.
    if (type == 1) {
      JsUtils.putObject(jsonObject, "code", psw);
    } else {
      JsUtils.putObject(jsonObject, "password", verify_code);
    }
    RequestBody body = RequestBody
        .create(FinalConstant.JSON, jsonObject.toString());
    return service.signIn(body);
  }

  public Observable<BaseBean> getDefaultShop() {
    // Returns the shop the logged-in user opens by default; no arguments are needed.
    return service.getDefaultShop();
  }

  /**
   * 销售统计==系统销售订单查询
   *
   * @param storeId 商家门店ID
   */
  public Observable<BaseEntity<List<SalesBean>>> findSale(int storeId, String memberId,
      String startTime, String endTime,
      String keywords, int is_member, ArrayList<Integer> payWays) {
    StringBuilder builder = new StringBuilder();
    builder.append(FinalConstant.url.url);
    builder.append("v2/Statistics/findSale?");
    builder.append("shopId=");
    // The shop id always comes from CustomApp; store_id is added only for positive ids.
    builder.append(NumberUtils.saveInt(CustomApp.shopId));
    if (storeId > 0) {
      builder.append("&store_id=");
      builder.append(storeId);
    }
    // memberId, the time bounds and keywords are each added only when non-empty.
    if (!TextUtils.isEmpty(memberId)) {
      builder.append("&memberId=");
      builder.append(memberId);
    }
    if (!TextUtils.isEmpty(startTime)) {
      builder.append("&startTime=");
      builder.append(startTime);
    }
    if (!TextUtils.isEmpty(endTime)) {
      builder.append("&endTime=");
      builder.append(endTime);
    }
    if (!TextUtils.isEmpty(keywords)) {
      builder.append("&keywords=");
      builder.append(keywords);
    }
    // Each pay way becomes its own payWays[] entry so the server receives an array. Example: [1,
    // 3] gives &payWays[]=1&payWays[]=3.
    if (payWays != null && !payWays.isEmpty()) {
      for (int pay : payWays) {
        builder.append("&payWays[]=");
        builder.append(pay);
      }
    }
    // is_member is always appended last, 0 included.
    builder.append("&is_member=").append(is_member);
    return service.findSale(builder.toString());
  }

  /**
   * 销售统计
   */
  public Observable<BaseEntity<SalesInfo>> findSaleCount(String startTime, String endTime,
      String storeId) {
    // All three values are strings passed straight through; no shop id is added here.
    return service.findSaleCount(startTime, endTime, storeId);
  }

  public Observable<BaseEntity<List<VipCardBean>>> getMemberLevelList() {
    // Defaults hide_in_store to 0.
    return getMemberLevelList(0);
  }

  public Observable<BaseEntity<List<VipCardBean>>> getMemberLevelList(int hide) {
    RequestUtil map = RequestUtil.map();
    // shopId is passed as the raw CustomApp string, and hide_in_store is always sent.
    map.add("shopId", CustomApp.shopId);
    map.add("hide_in_store", hide);
    return service.getMemberLevelList(map.buildMap());
  }

  public Observable<BaseBean> saveVipCard(JSONObject jsonObject) {
    // Sends the caller's JSONObject unchanged as the JSON body; no shop id is added here.
    RequestBody body = RequestBody
        .create(FinalConstant.JSON, jsonObject.toString());
    return service.saveVipCard(body);
  }

  public Observable<BaseBean> delMemberLevel(int shopId, int id) {
    // Deleting a level needs both the shop id and the level id.
    return service.delMemberLevel(shopId, id);
  }

  public Observable<BaseEntity<VipCardDetailBean>> getDetailByLevelId(int id) {
    // Loads the full detail of one membership level by its id.
    return service.getDetailByLevelId(id);
  }

  public Observable<BaseEntity<List<CommentBean>>> getComments(int orderId) {
    // Reads every comment attached to one order.
    return service.getComments(orderId);
  }

  public Observable<BaseEntity> delFosterCareComment(int id) {
    // The body holds only the comment id.
    JsonObject json = new JsonObject();
    json.addProperty("id", id);

    RequestBody body = RequestBody
        .create(FinalConstant.JSON, json.toString());
    return service.delFosterCareComment(body);
  }

  /**
   * （批量）删除分类折扣
   *
   * @param id 等级id
   * @param listBeans 勾选的分类信息
   */
  public Observable<BaseBean> delDiscount(int id, List<GoodsCategoryBean.ListBean> listBeans) {
    JSONArray jsonArray = new JSONArray();
    // Sends a top-level JSON array, not an object: one entry per selected category, each repeating
    // shop_id and the level id. An empty selection sends [].
    for (GoodsCategoryBean.ListBean listBean : listBeans) {
      JSONObject jsonObject = new JSONObject();
      JsUtils.putObject(jsonObject, "shop_id", NumberUtil.convertToInt(CustomApp.shopId));
      JsUtils.putObject(jsonObject, "id", listBean.getDiscountId());
      JsUtils.putObject(jsonObject, "member_level_id", id);
      JsUtils.putObject(jsonObject, "category_id", listBean.getCategory_id());
      jsonArray.put(jsonObject);
    }
    RequestBody body = RequestBody
        .create(FinalConstant.JSON, jsonArray.toString());
    return service.delDiscount(body);
  }

  /**
   * 保存分类折扣
   *
   * @param id 等级id
   * @param listBeans 勾选的分类信息
   * @param isOnlyOne 作为 pid 提交
   */
  public Observable<BaseBean> saveDiscount(int id, List<GoodsCategoryBean.ListBean> listBeans,
      int isOnlyOne) {
    JSONArray jsonArray = new JSONArray();
    for (GoodsCategoryBean.ListBean listBean : listBeans) {
      JSONObject jsonObject = new JSONObject();
      JsUtils.putObject(jsonObject, "shop_id", NumberUtil.convertToInt(CustomApp.shopId));
      // Each entry includes id only when it has a non-zero discount id, so one array can mix
      // entries with and without an id; pid and discount are always sent.
      if (listBean.getDiscountId() != 0) {
        JsUtils.putObject(jsonObject, "id", listBean.getDiscountId());
      }
      JsUtils.putObject(jsonObject, "member_level_id", id);
      JsUtils.putObject(jsonObject, "pid", isOnlyOne);
      JsUtils.putObject(jsonObject, "category_id", listBean.getCategory_id());
      JsUtils.putObject(jsonObject, "discount", listBean.getDiscount());
      jsonArray.put(jsonObject);
    }
    RequestBody body = RequestBody
        .create(FinalConstant.JSON, jsonArray.toString());
    return service.saveDiscount(body);
  }

  public Observable<BaseEntity<List<VipLevelBean>>> getVipLevelList(int shopId, int levelId,
      String levelName, String phone, String nickname) {
    // shop_id is always present; the other filters are added only when non-zero or non-empty.
    JSONObject jsonObject = new JSONObject();
    JsUtils.putObject(jsonObject, "shop_id", shopId);
    if (levelId != 0) {
      JsUtils.putObject(jsonObject, "member_level_id", levelId);
    }
    if (!TextUtils.isEmpty(levelName)) {
      JsUtils.putObject(jsonObject, "member_name", levelName);
    }
    if (!TextUtils.isEmpty(phone)) {
      JsUtils.putObject(jsonObject, "petname", phone);
    }
    if (!TextUtils.isEmpty(nickname)) {
      JsUtils.putObject(jsonObject, "telphone", nickname);
    }
    RequestBody body = RequestBody
        .create(FinalConstant.JSON, jsonObject.toString());
    return service.getVipLevelList(body);
  }

  public Observable<BaseBean> editMemberLevel(int shopId, int levelId, List<?> selects) {
    JSONObject jsonObject = new JSONObject();
    JsUtils.putObject(jsonObject, "shop_id", shopId);
    if (levelId != 0) {
      JsUtils.putObject(jsonObject, "level_id", levelId);
    }
    // level_id is left out for 0. A null selects list leaves out member_ids, while an empty list
    // sends an empty array. Elements are put into the JSONArray as they are, so they must be
    // values org.json can hold.
    if (selects != null) {
      JSONArray jsonArray = new JSONArray();
      for (int i = 0; i < selects.size(); i++) {
        jsonArray.put(selects.get(i));
      }
      JsUtils.putArray(jsonObject, "member_ids", jsonArray);
    }
    RequestBody body = RequestBody
        .create(FinalConstant.JSON, jsonObject.toString());
    return service.editMemberLevel(body);
  }

  /**
   * @param shopId shopID
   * @param page 页数
   * @param orderBy :1--balance 2--arrear 3--created 5--integral 6--spending 7--last_order_time
   * ,默认 updated
   * @param isMiniLogin is_mini_login
   * @param cardMember card_member
   * @param isAll isAll
   * @param isOrderASC 是否升序
   */
  public Observable<BaseEntity<VipBean>> getVipList(int shopId, int page,
      int orderBy, int isMiniLogin, int cardMember, int isAll, String key,
      List<Map<String, String>> maps, String memberLevelId, boolean isOrderASC) {
    StringBuilder builder = new StringBuilder();
    builder.append(FinalConstant.url.url);
    builder.append("v2/Members/get_list/new_simple?");
    builder.append("shopId=");
    builder.append(shopId);
    builder.append("&orderBy=");
    // Codes not listed below, including 4 and 0, fall back to "updated". Example: orderBy 6 with
    // isOrderASC true gives orderBy=spending&is_order_asc=1.
    String orderByStr = "updated";
    switch (orderBy) {
      case 1:
        orderByStr = "balance";
        break;
      case 2:
        orderByStr = "arrear";
        break;
      case 3:
        orderByStr = "created";
        break;
      case 5:
        orderByStr = "integral";
        break;
      case 6:
        orderByStr = "spending";
        break;
      case 7:
        orderByStr = "last_order_time";
        break;
      default:
    }
    builder.append(orderByStr);
    builder.append("&is_order_asc=");
    builder.append(isOrderASC ? 1 : 0);
    builder.append("&");
    // After the sort fields every optional filter ends with "&", so the next filter or page can
    // follow directly.
    if (isMiniLogin != 0) {
      builder.append("is_mini_login=");
      builder.append(isMiniLogin);
      builder.append("&");
    }

    if (cardMember != 0) {
      builder.append("card_member=");
      builder.append(cardMember);
      builder.append("&");
    }
    if (isAll != 0) {
      builder.append("isAll=");
      builder.append(isAll);
      builder.append("&");
    }
    if (!TextUtils.isEmpty(key)) {
      builder.append("keywords=");
      builder.append(key);
      builder.append("&");
    }
    if (!TextUtils.isEmpty(memberLevelId)) {
      builder.append("level_ids=");
      builder.append(memberLevelId);
      builder.append("&");
    }
    // Extra filters are appended as key=value pairs, one per entry across all maps in iteration
    // order, each followed by "&". A key present in two maps is sent twice.
    if (maps != null && maps.size() > 0) {
      for (Map<String, String> temp : maps) {
        for (Map.Entry<String, String> entry : temp.entrySet()) {
          builder.append(entry.getKey());
          builder.append("=");
          builder.append(entry.getValue());
          builder.append("&");
        }
      }
    }
    // page goes last without a trailing "&"; with page 0 the URL ends in "&".
    if (page != 0) {
      builder.append("page=");
      builder.append(page);
    }
    return service.getVipList(builder.toString());
  }

  public Observable<BaseEntity<ExpendBean>> getSpending(int userId, long startTime,
      long endTime, List<String> types) {
    StringBuilder builder = new StringBuilder();
    builder.append(FinalConstant.url.url);
    builder.append("v2/Shop/getSpending?");
    builder.append("shopId=");
    // The shop id comes from CustomApp; user_id and the time bounds are added only when non-zero.
    builder.append(NumberUtil.convertToInt(CustomApp.shopId));
    if (userId != 0) {
      builder.append("&user_id=");
      builder.append(userId);
    }
    if (startTime != 0) {
      builder.append("&startTime=");
      builder.append(startTime);
    }
    if (endTime != 0) {
      builder.append("&endTime=");
      builder.append(endTime);
    }
    // Each type string becomes a separate types entry; a null or empty list sends no type filter.
    if (ArrayUtil.isNotNullAndEmpty(types)) {
      for (String str : types) {
        builder.append("&types=");
        builder.append(str);
      }
    }
    return service.getSpending(builder.toString());
  }

  public Observable<BaseBean> setMemberPsw(int enable, int memberId, String pwd) {
    JSONObject jsonObject = new JSONObject();
    // enable and member_id are always sent.
    JsUtils.putObject(jsonObject, "enable", enable);
    JsUtils.putObject(jsonObject, "member_id", memberId);
    // password is left out when empty, so such a call sends only enable and member_id.
    if (!TextUtils.isEmpty(pwd)) {
      JsUtils.putObject(jsonObject, "password", pwd);
    }
    RequestBody body = RequestBody
        .create(FinalConstant.JSON, jsonObject.toString());
    return service.setMemberPsw(body);
  }

  public Observable<BaseEntity> integralExchange(int shopId, int memberId, double integral,
      String mark) {
    // The points to exchange are a double, so fractional amounts reach the service as given.
    return service.integralExchange(shopId, memberId, integral, mark);
  }

  public Observable<BaseEntity<List<ProductBean>>> getConvertList(String productName) {
    RequestUtil map = RequestUtil.map();
    // The shop id comes from UserHelper; product_name is added only when non-empty.
    map.add("shop_id", UserHelper.INSTANCE.getShopId());
    if (!TextUtils.isEmpty(productName)) {
      map.add("product_name", productName);
    }
    return service.getConvertList(map.buildMap());
  }

  public Observable<BaseEntity> convertProduct(int id, int integral) {
    // Adds the current shop id in front of the product id and the points cost.
    return service.convertProduct(NumberUtils.saveInt(CustomApp.shopId), id, integral);
  }

  public Observable<BaseEntity<FITPointBean>> getPointScale(int shopId) {
    // Reads the shop's points-to-money scale.
    return service.getPointScale(shopId);
  }

	public Observable<BaseEntity> setPointScale(int shopId, int isOpen, double scale) {
        JSONObject jsonObject = new JSONObject();
        // is_open and scale are always sent together, even when is_open is 0.
        JsUtils.putObject(jsonObject, "shop_id", shopId);
        JsUtils.putObject(jsonObject, "is_open", isOpen);
        JsUtils.putObject(jsonObject, "scale", scale);
        RequestBody body = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
		return service.setPointScale(body);
	}

    public Observable<BaseEntity<VipPointRecordBean>> integralLog(int shopId, int userId, int page) {
		// Paged points log of one member in the given shop.
		return service.integralLog(shopId, userId, page);
	}

	public Observable<BaseBean> disposeTask(int taskId, int status, String reason) {
		JSONObject jsonObject = new JSONObject();
		JsUtils.putObject(jsonObject, "shop_id", NumberUtil.convertToInt(CustomApp.shopId));
		JsUtils.putObject(jsonObject, "task_id", taskId);
		// The caller's status is sent under the key type; reason is added only when non-empty.
		JsUtils.putObject(jsonObject, "type", status);
		if (!TextUtils.isEmpty(reason))
			JsUtils.putObject(jsonObject, "reason", reason);
		RequestBody body = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
		return service.disposeTask(body);
	}

	public Observable<BaseBean> refuseTaskWitEdit(GlobalTaskBean addTaskBean) {
		JSONObject jsonObject = new JSONObject();
		JsUtils.putObject(jsonObject, "shop_id", NumberUtil.convertToInt(CustomApp.shopId));
		JsUtils.putObject(jsonObject, "task_id", addTaskBean.getTask_id());
        // Only the first assigned user is sent, as user_id; further users are ignored and an empty
        // list sends none.
        if (addTaskBean.getUsers() != null && addTaskBean.getUsers().size() > 0)
            JsUtils.putObject(jsonObject, "user_id", addTaskBean.getUsers().get(0).getUser_id());
        // begin_day is concatenated with "" and sent as a string, while begin_hour and
        // begin_long_time keep their own types.
        JsUtils.putObject(jsonObject, "begin_day", addTaskBean.getDay() + "");
		JsUtils.putObject(jsonObject, "begin_hour", addTaskBean.getFrom_clock());
		JsUtils.putObject(jsonObject, "begin_long_time", addTaskBean.getTime_long());
		// type 0 here, while acceptTask sends type 1 to the same disposeTask endpoint.
		JsUtils.putObject(jsonObject, "type", 0);
		if (!TextUtils.isEmpty(addTaskBean.getMark()))
			JsUtils.putObject(jsonObject, "mark", addTaskBean.getMark());
		JSONArray array = new JSONArray();
        // Products without a nested product are skipped; each one kept sends its chosen count as
        // num.
        if (addTaskBean.getTask_products() != null) {
            for (GlobalTaskBean.TaskProduct taskProduct : addTaskBean.getTask_products()) {
                if (taskProduct.getProduct() == null)
                    continue;
                JSONObject jsonObjectPro = new JSONObject();
                JsUtils.putObject(jsonObjectPro, "product_id", taskProduct.getProduct().getProduct_id());
                JsUtils.putObject(jsonObjectPro, "num", taskProduct.getProduct().getChosenNumber());
                array.put(jsonObjectPro);
            }
        }
        if (ArrayUtil.isNotNullAndEmpty(addTaskBean.getTask_projects())) {
            JSONArray jsonArray = new JSONArray();
            for (TaskProjectEntity taskProjectEntity : addTaskBean.getTask_projects()) {
                JSONObject jsonObject1 = new JSONObject();
                JsUtils.putObject(jsonObject1, "task_product_id", taskProjectEntity.getTask_project_id());

                // Projects whose server_product_type is 1 are combination cards: num is forced to
                // 1 and the picks go in combination_list, one entry per group with its products
                // and counts. A null type counts as not being a combination, and such projects
                // send their own num.
                if (taskProjectEntity.getServer_product_type() != null && taskProjectEntity.getServer_product_type() == 1) {
                    JsUtils.putObject(jsonObject1, "num", 1);
                    //组合卡项
                    if (ArrayUtil.isNotNullAndEmpty(taskProjectEntity.getCombination_list())) {
                        JSONArray combinationListArray = new JSONArray();
                        for (CombinationListEntity listEntity : taskProjectEntity.getCombination_list()) {
                            JSONObject listObject = new JSONObject();
                            JsUtils.putObject(listObject, "group_id", listEntity.getGroup_id());
                            if (ArrayUtil.isNotNullAndEmpty(listEntity.getProducts())) {
                                JSONArray productsArray = new JSONArray();
                                for (TaskProductEntity entity : listEntity.getProducts()) {
                                    JSONObject entityObject = new JSONObject();
                                    JsUtils.putObject(entityObject, "product_id", entity.getProduct_id());
                                    JsUtils.putObject(entityObject, "num", entity.getNum());
                                    productsArray.put(entityObject);
                                }
                                JsUtils.putObject(listObject, "products", productsArray);
                            }
                            combinationListArray.put(listObject);
                        }
                        JsUtils.putObject(jsonObject1, "combination_list", combinationListArray);
                    }
                } else {
                    JsUtils.putObject(jsonObject1, "num", taskProjectEntity.getNum());
                }
                jsonArray.put(jsonObject1);
            }
            JsUtils.putObject(jsonObject, "task_projects", jsonArray);
        }
		// task_product (singular) is always set, even to an empty array, while acceptTask uses the
		// key task_products.
		JsUtils.putArray(jsonObject, "task_product", array);
		if (!TextUtils.isEmpty(addTaskBean.getReason()))
			JsUtils.putObject(jsonObject, "reason", addTaskBean.getReason());
		// version 1 here, while acceptTask sends version 2 to the same endpoint.
		JsUtils.putObject(jsonObject, "version", 1);
		RequestBody body = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
		return service.disposeTask(body);
	}

	public Observable<BaseBean> checkMemberPsw(int aesId,String psw ){
		// Checks a member password against an id; both values are passed as given.
		return service.checkMemberPsw(aesId,psw );
	}

	public Observable<BaseEntity<FosterCarePrintSettingBean>> getFosterCarePrintSetting(int taskId ){
		RequestUtil baseRequest= RequestUtil.map();
		baseRequest.add("shop_id", UserHelper.INSTANCE.getShopId());
		// The shop id comes from UserHelper, and task_id is added only for positive ids.
		if (taskId>0)
		baseRequest.add("task_id",taskId);
		return service.getFosterCarePrintSetting(baseRequest.buildMap());
	}

	public Observable<BaseEntity> setFosterCareProtocol( int shopId,String content){
		JSONObject jsonObject = new JSONObject();
		// The protocol text is sent as given, with the shop id.
		JsUtils.putObject(jsonObject, "shop_id", shopId);
		JsUtils.putObject(jsonObject, "content", content);
		RequestBody body = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
		return service.setFosterCareProtocol(body);
	}

	public Observable<BaseEntity> setFosterCarePrintSetting( int shopId,String key,int value){
		JSONObject jsonObject = new JSONObject();
		// A generic key/value print option; the caller picks the key and an int value.
		JsUtils.putObject(jsonObject, "shop_id", shopId);
		JsUtils.putObject(jsonObject, "key", key);
		JsUtils.putObject(jsonObject, "value", value);
		RequestBody body = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
		return service.setFosterCarePrintSetting(body);
	}


	public Observable<BaseEntity> setFosterCarePrintNum( int shopId,String key,int value){
		// Same body shape as setFosterCarePrintSetting, posted to the print-count endpoint
		// instead.
		JSONObject jsonObject = new JSONObject();
		JsUtils.putObject(jsonObject, "shop_id", shopId);
		JsUtils.putObject(jsonObject, "key", key);
		JsUtils.putObject(jsonObject, "value", value);
		RequestBody body = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
		return service.setFosterCarePrintNum(body);
	}

	public Observable<BaseEntity> updateLibraryShareCount(int fodder_id) {
		JSONObject jsonObject = new JSONObject();
		JsUtils.putObject(jsonObject, "id", fodder_id);
		// shop_id is optional here: it is added only when CustomApp.shopId is non-empty.
		if (!TextUtils.isEmpty(CustomApp.shopId))
			JsUtils.putObject(jsonObject, "shop_id", NumberUtil.convertToInt(CustomApp.shopId));
		RequestBody body = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
		return service.updateLibraryShareCount(body);
	}

	public Observable<BaseEntity<List<CofFilterBean>>> getLibraryClassification() {
		// Library categories with no shop or user filter.
		return service.getLibraryClassification();
	}

	public Observable<BaseEntity<List<CofFilterBean>>> getLibraryClassificationForUser() {
		// The user variant calls an overload of the same service method with 1 and the current
		// shop id.
		return service.getLibraryClassification(1, NumberUtil.convertToInt(CustomApp.shopId));
	}


	public Observable<BaseEntity<CofMaterialBean>> getMaterialList(int sort, int seq, long timestamp, String kw, int page, int size, Map<String, String> whereParams) {
		StringBuilder urlString = new StringBuilder();
		// The URL always starts with the current shop id.
		urlString.append(FinalConstant.url.url).append("v2/fodders/list").append("?shop_id=")
				.append(NumberUtil.convertToInt(CustomApp.shopId));
		// seq, sort_id and the timestamp st are each added only when non-zero.
		if (seq != 0)
			urlString.append("&seq=").append(seq);
		if (sort != 0)
			urlString.append("&sort_id=").append(sort);
		if (timestamp != 0)
			urlString.append("&st=").append(timestamp);
		// The keyword is URL-encoded with Uri.encode before it is appended.
		if (!TextUtils.isEmpty(kw))
			urlString.append("&kw=").append(Uri.encode(kw));
		// Extra where-params are appended as key=value pairs in the map's key-set order.
		if (whereParams != null) {
			Set<String> keySet = whereParams.keySet();
			for (String str:keySet) {
				String s = whereParams.get(str);
				urlString.append("&").append(str).append("=").append(s);
			}
		}
		// limit and page are each added only when non-zero.
		if (size != 0)
			urlString.append("&limit=").append(size);
		if (page != 0)
			urlString.append("&page=").append(page);
		return service.getMaterialList(urlString.toString());
	}


	public Observable<BaseEntity> updateMemberStatus(int memberId, String key, int status) {
		JSONObject jsonObject = new JSONObject();
		// A generic key/value status switch on one member.
		JsUtils.putObject(jsonObject, "member_id", memberId);
		JsUtils.putObject(jsonObject, "key", key);
		JsUtils.putObject(jsonObject, "value", status);
		RequestBody body = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
		return service.updateMemberStatus(body);
	}

	public Observable<BaseEntity<StockNumBean>> getProductStockSum(int shopId, int product_id, int type, String keywords, long startTime, long endTime, int supplier_id, int is_out, int page, List<Integer> types) {
		// RequestUtil.url takes a relative path here, and buildUrl puts together the final query
		// string.
		RequestUtil baseRequest = RequestUtil.url("v2/product/stocks/sum");
		baseRequest.add("shopId", shopId);
		if (product_id != 0)
			baseRequest.add("productId", product_id);
		// A non-empty types list replaces the single type filter; otherwise type is sent for 0 and
		// above, so -1 means all types. Example: types [1, 2] with type 3 sends only types.
		if (ArrayUtil.isNotNullAndEmpty(types)) {
			baseRequest.add("types", types);
		} else if (type >= 0)
			baseRequest.add("type", type);
		if (!TextUtils.isEmpty(keywords))
			baseRequest.add("keywords", keywords);
		if (startTime != 0)
			baseRequest.add("startTime", startTime);
		if (endTime != 0)
			baseRequest.add("endTime", endTime);
        // supplier_id is sent only for positive ids, and is_out for 0 and above, so a negative
        // value leaves it out.
        if (supplier_id > 0)
            baseRequest.add("supplier_id", supplier_id);
        if (is_out >= 0)
            baseRequest.add("is_out", is_out);
		if (page != 0)
			baseRequest.add("page", page);
		return service.getProductStockSum(baseRequest.buildUrl());
	}

	public Observable<BaseEntity<StockLogBean>> getProductStockLog(int shopId, int product_id, int type, String keywords, long startTime, long endTime, int supplier_id, int is_out, int page, List<Integer> types) {
		// Same filter rules as getProductStockSum, sent to the log endpoint.
		RequestUtil baseRequest = RequestUtil.url("v2/product/stocks/log");
		baseRequest.add("shopId", shopId);
		if (product_id != 0)
			baseRequest.add("productId", product_id);
		if (ArrayUtil.isNotNullAndEmpty(types)) {
			baseRequest.add("types", types);
		} else if (type >= 0)
			baseRequest.add("type", type);
		if (!TextUtils.isEmpty(keywords))
			baseRequest.add("keywords", keywords);
		if (startTime != 0)
			baseRequest.add("startTime", startTime);
		if (endTime != 0)
			baseRequest.add("endTime", endTime);
        if (supplier_id > 0)
            baseRequest.add("supplier_id", supplier_id);
        if (is_out >= 0)
            baseRequest.add("is_out", is_out);
		if (page != 0)
			baseRequest.add("page", page);
		return service.getProductStockLog(baseRequest.buildUrl());
	}


	public Observable<BaseEntity> updateStock(int shopId, int productId, int number, double in_price,
											  long production_time, long exp_time, int shelf_life, String mark, double out_of_price, String supplier, int supplierId) {
        JSONObject jsonObject = new JSONObject();
        // The keys are camelCase (shopId, productId, inPrice), and mark and out_of_price are
        // always sent.
        JsUtils.putObject(jsonObject, "shopId", shopId);
        JsUtils.putObject(jsonObject, "productId", productId);
        JsUtils.putObject(jsonObject, "number", number);
        JsUtils.putObject(jsonObject, "mark", mark);
        JsUtils.putObject(jsonObject, "out_of_price", out_of_price);
        // For a negative number the body is sent at this point, with only shop, product, number,
        // mark and out_of_price, so in-price, dates, shelf life and supplier never go with it.
        if (number < 0) {
            RequestBody body = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
            return service.updateStock(body);
        }
        JsUtils.putObject(jsonObject, "inPrice", in_price);
        // Each optional batch field is sent only when positive or non-empty.
        if (production_time > 0)
            JsUtils.putObject(jsonObject, "production_time", production_time);
        if (exp_time > 0)
            JsUtils.putObject(jsonObject, "exp_time", exp_time);
        if (shelf_life > 0)
            JsUtils.putObject(jsonObject, "shelf_life", shelf_life);
        if (!TextUtils.isEmpty(supplier))
            JsUtils.putObject(jsonObject, "supplier", supplier);
        if (supplierId > 0)
            JsUtils.putObject(jsonObject, "supplier_id", supplierId);
		RequestBody body = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
		return service.updateStock(body);
	}

	public Observable<BaseEntity> lotStock(int shopId, String mark,
										   List<ProductBean> products) {
		JSONObject jsonObject = new JSONObject();
		JsUtils.putObject(jsonObject, "shopId", shopId);
		JsUtils.putObject(jsonObject, "mark", mark);
		// A null or empty list leaves data out altogether.
		if (products != null && products.size() > 0) {
			JSONArray array = new JSONArray();
			for (int i = 0; i < products.size(); i++) {
				// Products with is_server 1 are skipped; each other product sends its in-price,
				// chosen count and id.
				if (products.get(i).getIs_server()==1)continue;
				JSONObject jsonObject1 = new JSONObject();
				JsUtils.putObject(jsonObject1, "inPrice", products.get(i).getIn_price());
				JsUtils.putObject(jsonObject1, "number", products.get(i).getChooseCount());
				JsUtils.putObject(jsonObject1, "productId", products.get(i).getProduct_id());
				array.put(jsonObject1);
			}
			JsUtils.putArray(jsonObject, "data", array);
		}
		RequestBody body = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
		return service.lotStock(body);
	}

	public Observable<BaseEntity> computeStockInPrice(int shopId, int productId, int count, double inPrice) {
		// The count and in-price are passed as given so the service can compute the result.
		return service.computeStockInPrice(shopId, productId, count, inPrice);
	}

	public Observable<BaseEntity<ProductBean>> getByBarCode(int shopId, String barCode) {
		// Looks up a product of the given shop by its barcode string.
		return service.getByBarCode(shopId, barCode);
	}

	public Observable<BaseEntity<ProductBean>> getCloudByBarCode(String barCode){
		// Adds the current shop id and a fixed 1 as the third argument.
		return service.getCloudByBarCode(NumberUtils.saveInt(CustomApp.shopId),barCode,1);
	}

	public Observable<BaseEntity<MemberAnalysisBean>> getMemberAnalysis(int shopId, int days, int type) {
		// days and type are passed as given.
		return service.getMemberAnalysis(shopId, days, type);
	}

	public Observable<BaseEntity<MemberRankBean>> getMemberRank(int shopId, long time) {
		// Member ranking for the given shop at one time value.
		return service.getMemberRank(shopId, time);
	}

	public Observable<BaseEntity<ProductAnalysisBean>> getProductAnalysis(int _shopId, int _type, int _date) {
		// Product analysis for the given shop, type and date code.
		return service.getProductAnalysis(_shopId, _type, _date);
	}

	public Observable<BaseEntity<List<ProductRankBean>>> getProductRank(int _shopId, long _date) {
		// Product ranking for the given shop at one time value.
		return service.getProductRank(_shopId, _date);
	}

	public Observable<BaseEntity<ProductBean>> getProductDetail(int _shopId, long _date) {
		// Its second argument is a long, passed as given with the shop id.
		return service.getProductDetail(_shopId, _date);
	}

	public Observable<BaseEntity<OnceCardNumBean>> getOnceCardNum(int storeId, int _member, long startTime, long endTime, int _card) {
		StringBuilder urlString = new StringBuilder();
		// The shop id always comes from CustomApp through NumberUtils.saveInt.
		urlString.append(FinalConstant.url.url).append("v2/Members/once_card/statistics").
				append("?shop_id=").append(NumberUtils.saveInt(CustomApp.shopId));
		// cross_store=1 is added only when a member is given and CustomApp.isChain is true.
		if (_member != 0) {
			urlString.append("&member_id=").append(_member);
			if (CustomApp.isChain)
				urlString.append("&cross_store=1");
		}
		if (startTime != 0)
			urlString.append("&startTime=").append(startTime);
		if (endTime != 0)
			urlString.append("&endTime=").append(endTime);
		if (_card != 0)
			urlString.append("&card_id=").append(_card);
		// store_id is added only for positive ids; the time bounds and card only when non-zero.
		if (storeId >0)
			urlString.append("&store_id=").append(storeId);
		return service.getOnceCardNum(urlString.toString());
	}

	public Observable<BaseEntity<List<OnceCardLogBean>>> getOnceCardLog(int storeId, int _member, long startTime, long endTime, int _card) {
		StringBuilder urlString = new StringBuilder();
		urlString.append(FinalConstant.url.url).append("v2/Members/once_card/spending_logs").
				append("?shop_id=").append(NumberUtils.saveInt(CustomApp.shopId));
		// Same member, chain, time, card and store rules as getOnceCardNum, on the spending-log
		// endpoint.
		if (_member != 0){
			urlString.append("&member_id=").append(_member);
			if (CustomApp.isChain)
				urlString.append("&cross_store=1");}
		if (startTime != 0)
			urlString.append("&startTime=").append(startTime);
		if (endTime != 0)
			urlString.append("&endTime=").append(endTime);
		if (_card != 0)
			urlString.append("&card_id=").append(_card);
		if (storeId >0)
			urlString.append("&store_id=").append(storeId);
		return service.getOnceCardLog(urlString.toString());
	}

	public Observable<BaseEntity<List<OnceCardBean>>> getOnceCards() {
		// Defaults hide_in_store to 0.
		return getOnceCards(0);
	}

	public Observable<BaseEntity<List<OnceCardBean>>> getOnceCards(int hideInStore) {
		RequestUtil requestUtil = RequestUtil.map();
		// The raw CustomApp shop id string goes into the map, and hide_in_store is always sent.
		requestUtil.add("shopId", CustomApp.shopId);
		requestUtil.add("hide_in_store", hideInStore);
		return service.getOnceCards(requestUtil.buildMap());
	}

	public Observable<BaseEntity<List<OnceCardBean>>> getMemberOnceCards(int id) {
		HashMap<String, Object> urlString = new HashMap<>();
		// A query map with the raw shop id string and the member id.
		urlString.put("shopId", CustomApp.shopId);
		urlString.put("memberId", id);
		return service.getMemberOnceCards(urlString);
	}

	public Observable<BaseEntity<OnceCardRBean>> loadedLogs(int storeId, int members, long startTime, long endTime, int once_card) {
		StringBuilder urlString = new StringBuilder();
		urlString.append(FinalConstant.url.url).append("v2/Members/loadedLogs").
				append("?shop_id=").append(NumberUtils.saveInt(CustomApp.shopId));
		// This endpoint takes memberId in camelCase while the other filters match the once-card
		// calls, with cross_store added under the same chain rule.
		if (members != 0)
		{
			urlString.append("&memberId=").append(members);
			if (CustomApp.isChain)
				urlString.append("&cross_store=1");
		}
		if (startTime != 0)
			urlString.append("&startTime=").append(startTime);
		if (endTime != 0)
			urlString.append("&endTime=").append(endTime);
		if (once_card != 0)
			urlString.append("&card_id=").append(once_card);
		if (storeId > 0)
			urlString.append("&store_id=").append(storeId);
		return service.loadedLogs(urlString.toString());
	}

	public Observable<BaseEntity<List<CustomerOrderMsg>>> getOrderListGroupByDay(ArrayList<Integer> payWay,
																				 String payWay_,
																				 String shopId,
																				 long startTime,
																				 long endTime,
																				 String memberId,
																				 boolean refund){
		StringBuilder urlString = new StringBuilder();
		urlString.append(FinalConstant.url.url).append("v2/Statistics/getOrderListGroupByDay?");
		// The single payWay string, when non-empty, is placed before shopId and is independent of
		// the list form.
		if(!TextUtils.isEmpty(payWay_)){
			urlString.append("payWay=").append(payWay_).append("&");
		}
		urlString.append("shopId=").append(shopId).append("&");
		if(startTime!=0){
			urlString.append("startTime=").append(startTime).append("&");
		}
		if(endTime!=0){
			urlString.append("endTime=").append(endTime).append("&");
		}
		// memberId is appended whenever it is non-null, even when empty.
		if(memberId!=null){
			urlString.append("memberId=").append(memberId).append("&");
		}
		// Refund mode sends is_refund=1 and ignores the pay-way list entirely.
		if(refund){
			urlString.append("is_refund=1&");
		}else {
			// The list is first written into a side buffer and appended only if no element is 0.
			// Example: [1, 2] adds payWays[]=1&payWays[]=2&, while [1, 0] adds nothing, so the
			// orders are not filtered by pay way.
			if(payWay!=null){
				// 包含 0 时不按支付方式过滤
				StringBuilder payWay_temp = new StringBuilder();
				boolean have = false;
				for (int i = 0; i < payWay.size(); i++) {
					payWay_temp.append("payWays[]=").append(payWay.get(i)).append("&");
					if(payWay.get(i)==0)
						have=true;
				}
				if(!have){
					urlString.append(payWay_temp.toString());
				}
			}
		}
		return service.getOrderListGroupByDay(urlString.toString());
	}

	/**
	 * 获取寄养订单记录
	 * @param taskId
	 * @return
	 */
	public Observable<BaseEntity<List<CustomerOrderMsg>>> getFosterLog(int taskId) {
		StringBuilder urlString = new StringBuilder();
		// action=1 is always sent with the task id; the shop id goes through
		// NumberUtils.stringToInt.
		urlString.append(FinalConstant.url.url).append("v2/Task/getOrders").append("?shop_id=").append(NumberUtils.stringToInt(CustomApp.shopId)).
				append("&task_id=").append(taskId).append("&action=1");
		return service.getFosterLog(urlString.toString());
	}

    public Observable<BaseEntity<List<CustomerOrderMsg>>> searchOrder(String shopId, ArrayList<Integer> payways,
                                                                      String payway, String kw,
                                                                      String startTime, String endTime,
                                                                      String memberId,
                                                                      int activityId) {
        StringBuilder url_builder = new StringBuilder();
        url_builder.append(FinalConstant.url.url);
        url_builder.append("v2/order/search?");
        // payway must be non-null and non-empty to be sent; startTime, endTime and memberId are
        // sent whenever non-null, even as empty strings.
        if (payway != null && !payway.equals("")) {
            url_builder.append("payWay");
            url_builder.append("=");
            url_builder.append(payway);
            url_builder.append("&");
        }
        url_builder.append("shopId");
        url_builder.append("=");
        url_builder.append(shopId);
        url_builder.append("&");
        if (startTime != null) {
            url_builder.append("startTime");
            url_builder.append("=");
            url_builder.append(startTime);
            url_builder.append("&");
        }
        if (endTime != null) {
            url_builder.append("endTime");
            url_builder.append("=");
            url_builder.append(endTime);
            url_builder.append("&");
        }
        if (memberId != null) {
            url_builder.append("memberId");
            url_builder.append("=");
            url_builder.append(memberId);
            url_builder.append("&");
        }
        // keywords is sent only when non-empty, and activity_id only when non-zero.
        if (!TextUtils.isEmpty(kw)) {
            url_builder.append("keywords");
            url_builder.append("=");
            url_builder.append(kw);
            url_builder.append("&");
        }
        if (activityId != 0) {
            url_builder.append("activity_id");
            url_builder.append("=");
            url_builder.append(activityId);
            url_builder.append("&");
        }
        // Same rule as getOrderListGroupByDay: any 0 in payways drops the whole list. Example: [3]
        // sends payWays[]=3&, while [0, 3] sends no pay-way filter.
        if (payways != null && !payways.isEmpty()) {
            // 列表中含有0时不传payWays
            StringBuilder stringBuilder = new StringBuilder();
            boolean flag = false;
            for (int i = 0; i < payways.size(); i++) {
                stringBuilder.append("payWays[]");
                stringBuilder.append("=");
                stringBuilder.append(payways.get(i));
                stringBuilder.append("&");
                if (payways.get(i) == 0) {
                    flag = true;
                }
            }
            if (!flag) {
                url_builder.append(stringBuilder.toString());
            }
        }
        return service.searchOrder(url_builder.toString());
    }


    public Observable<BaseEntity> updateUserPhone(int shopId, String phone, String code) {
        JSONObject object = new JSONObject();
        // Changing the phone needs the new number and its SMS code in one request.
        JsUtils.putObject(object, "shop_id", shopId);
        JsUtils.putObject(object, "phone", phone);
        JsUtils.putObject(object, "code", code);
        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.updateUserPhone(body);
    }

    /**
     * 修改素材收藏状态
     *
     * @param fodderIds 素材id列表，为空时不传
     * @param shopId    店铺ID
     * @param flag      操作类型
     */
    public Observable<BaseEntity> setCofCollection(int shopId, int flag, List<Integer> fodderIds) {
        JSONObject object = new JSONObject();
        JsUtils.putObject(object, "shop_id", shopId);
        JsUtils.putObject(object, "flag", flag);
        // fodder_ids is left out when the list is null or empty; flag is always sent.
        if (fodderIds != null && fodderIds.size() > 0) {
            JSONArray array = new JSONArray();
            for (int i = 0; i < fodderIds.size(); i++) {
                array.put(fodderIds.get(i));
            }
            JsUtils.putArray(object, "fodder_ids", array);
        }
        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.setCofCollection(body);
    }

    /**
     * 删除我的创作素材
     */
    public Observable<BaseEntity> delOwnMaterial(int shopId, List<Integer> fodderIds) {

        JSONObject object = new JSONObject();
        JsUtils.putObject(object, "shop_id", shopId);
        // With a null or empty list the body carries only shop_id.
        if (fodderIds != null && fodderIds.size() > 0) {
            JSONArray array = new JSONArray();
            for (int i = 0; i < fodderIds.size(); i++) {
                array.put(fodderIds.get(i));
            }
            JsUtils.putArray(object, "fodder_ids", array);
        }
        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.delOwnMaterial(body);
    }

    /**
     * @param type   :1图片 2视频
     * @param sortId :分组id
     */
    public Observable<BaseEntity> uploadMaterial(int shopId, String content, int sortId, int type, List<String> pictures, List<String> url_list, String cover) {
        JSONObject object = new JSONObject();
        JsUtils.putObject(object, "shop_id", shopId);
        JsUtils.putObject(object, "content", content);
        JsUtils.putObject(object, "sort_id", sortId);
        JsUtils.putObject(object, "type", type);
        // Type 1 sends pictures as a plain string array; type 2 sends url_list as objects that
        // pair each url with the same single cover; other types send neither list.
        if (type == 1) {
            if (pictures != null && pictures.size() > 0) {
                JSONArray array = new JSONArray();
                for (int i = 0; i < pictures.size(); i++) {
                    array.put(pictures.get(i));
                }
                JsUtils.putArray(object, "pictures", array);
            }
        }

        if (type == 2) {
            if (url_list != null && url_list.size() > 0) {
                JSONArray array = new JSONArray();
                for (int i = 0; i < url_list.size(); i++) {
                    JSONObject urlObj = new JSONObject();
                    if (type == 2) {
                        JsUtils.putObject(urlObj, "cover", cover);
                    }
                    JsUtils.putObject(urlObj, "url", url_list.get(i));
                    array.put(urlObj);
                }
                JsUtils.putArray(object, "url_list", array);
            }
        }
        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.uploadMaterial(body);
    }

    /**
     * 收藏库
     *
     * @param sortId 分组id
     * @param shopId 店铺ID
     * @param by     排序方式，0全部
     * @param page   当前页
     */
    public Observable<BaseEntity<CofMaterialBean>> getCofCollectionList(int sortId, int shopId, int by, int page) {

        StringBuilder url_builder = new StringBuilder();
        url_builder.append(FinalConstant.url.url);
        url_builder.append("v2/fodder/col/list?");
        url_builder.append("shop_id=");
        url_builder.append(shopId);
        // sort_id and by are added only when non-zero, while page is always appended.
        if (sortId != 0) {
            url_builder.append("&sort_id=");
            url_builder.append(sortId);
        }
        if (by != 0) {
            url_builder.append("&by=");
            url_builder.append(by);
        }

        url_builder.append("&page=").append(page);

        return service.getCofCollectionList(url_builder.toString());
    }


    /**
     * 我的创作
     *
     * @param shopId 店铺ID
     * @param status 审核状态，0全部
     * @param by     排序方式，0全部
     * @param page   分页id；
     */
    public Observable<BaseEntity<CofMaterialBean>> getOwnMaterial(int shopId, int status, int by, int page) {

        StringBuilder url_builder = new StringBuilder();
        url_builder.append(FinalConstant.url.url);
        url_builder.append("v2/fodder/my?");
        url_builder.append("shop_id=");
        url_builder.append(shopId);
        // status and by are added only when non-zero; page is always sent.
        if (status != 0) {
            url_builder.append("&status=");
            url_builder.append(status);
        }
        if (by != 0) {
            url_builder.append("&by=");
            url_builder.append(by);
        }
        url_builder.append("&page=").append(page);
        return service.getOwnMaterial(url_builder.toString());
    }

    /**
     * APP-获取品牌列表
     *
     * @param cateId 品牌分类ID，0全部
     * @param kw     搜索关键字
     * @param page   当前第几页
     * @param limit  每一页数量
     */
    public Observable<BaseEntity<BrandBean>> getBrandList(int cateId, String kw, int page, int limit) {
        StringBuilder url_builder = new StringBuilder();
        url_builder.append(FinalConstant.url.url);
        url_builder.append("v2/merchant/brand/list?");
        // page comes first, without a leading "&", and only when 0 or more; every later filter
        // starts with "&".
        if (page >= 0) {
            url_builder.append("page=");
            url_builder.append(page);
        }
        if (limit != 0) {
            url_builder.append("&limit=");
            url_builder.append(limit);
        }
        if (cateId != 0) {
            url_builder.append("&category_id=");
            url_builder.append(cateId);
        }
        if (!TextUtils.isEmpty(kw)) {
            url_builder.append("&kw=");
            url_builder.append(kw);
        }
        return service.getBrandList(url_builder.toString());
    }


    public Observable<BaseEntity<BrandBean>> getBrandList(int cateId) {
        // Single-filter form: only category_id is sent, 0 included.
        return service.getBrandList(FinalConstant.url.url + "v2/merchant/brand/list?" + "category_id=" + cateId);
    }


    public Observable<BaseEntity<List<BrandCategoryBean>>> getBrandCategory() {
        return service.getBrandCategory();
    }

    public Observable<BaseEntity<List<BrandTabBean>>> getBrandMaterialCategory(int id) {
        return service.getBrandMaterialCategory(id);
    }


    /**
     * 获取品牌收藏列表
     *
     * @param page 分页id；
     */
    public Observable<BaseEntity<BrandBean>> getColBrand(int page) {
        // Paged list of the brands the current shop has collected.
        return service.getColBrand(
                FinalConstant.url.url + "v2/merchant/brand/collection/my?" +
                        "shop_id=" + NumberUtils.stringToInt(CustomApp.shopId) +
                        "&page=" + page);
    }


    /**
     * 品牌素材列表（可用）
     *
     * @param brand_id    品牌ID
     * @param category_id 类目id
     * @param by          排序方式，0全部
     * @param limit       每一页条数
     * @param page        分页id
     */
    public Observable<BaseEntity<BrandMaterialBean>> getBrandMaterialList(int brand_id, int category_id,
                                                                          int product_id, int cid, int by,
                                                                          String kw, int page, int limit) {
        StringBuilder url_builder = new StringBuilder();
        url_builder.append(FinalConstant.url.url);
        url_builder.append("v2/merchant/brand/fodder/list?");
        url_builder.append("shop_id=");
        // The raw CustomApp shop id string is used as shop_id.
        url_builder.append(CustomApp.shopId);
        // brand_id is sent for 0 as well, since the test is >= 0, so only a negative id leaves it
        // out; the other ids are skipped when 0.
        if (brand_id >= 0) {
            url_builder.append("&brand_id=");
            url_builder.append(brand_id);
        }
        if (category_id != 0) {
            url_builder.append("&category_id=");
            url_builder.append(category_id);
        }
        if (by != 0) {
            url_builder.append("&by=");
            url_builder.append(by);
        }
        if (limit != 0) {
            url_builder.append("&limit=");
            url_builder.append(limit);
        }
        if (product_id != 0) {
            url_builder.append("&product_id=");
            url_builder.append(product_id);
        }
        if (cid != 0) {
            url_builder.append("&cid=");
            url_builder.append(cid);
        }
        if (!TextUtils.isEmpty(kw)) {
            url_builder.append("&kw=");
            url_builder.append(kw);
        }
        // page is always appended last.
        url_builder.append("&page=").append(page);
        return service.getBrandMaterialList(url_builder.toString());
    }


    /**
     * 品牌素材收藏库
     *
     * @param shopId 店铺ID
     * @param by     排序方式，0全部
     * @param page   分页id
     * @param limit  每一页条数
     */
    public Observable<BaseEntity<BrandMaterialBean>> getBrandCollection(int shopId, int by, int page, int limit) {
        StringBuilder url_builder = new StringBuilder();
        url_builder.append(FinalConstant.url.url);
        url_builder.append("v2/merchant/brand/col/my?");
        url_builder.append("shop_id=");
        url_builder.append(shopId);
        // by and limit are added only when non-zero; page is always sent.
        if (by != 0) {
            url_builder.append("&by=");
            url_builder.append(by);
        }
        if (limit != 0) {
            url_builder.append("&limit=");
            url_builder.append(limit);
        }
        url_builder.append("&page=").append(page);

        return service.getBrandCollection(url_builder.toString());
    }

    /**
     * 品牌素材已删除
     *
     * @param shopId 店铺ID
     * @param by     排序方式，0全部
     * @param page   分页id
     * @param limit  每一页条数
     */
    public Observable<BaseEntity<BrandMaterialBean>> getBrandDelete(int shopId, int by, int page, int limit) {
        StringBuilder url_builder = new StringBuilder();
        url_builder.append(FinalConstant.url.url);
        url_builder.append("v2/merchant/brand/fodder/my/del?");
        url_builder.append("shop_id=");
        url_builder.append(shopId);
        // Same shape as getBrandCollection, on the deleted-materials path.
        if (by != 0) {
            url_builder.append("&by=");
            url_builder.append(by);
        }
        if (limit != 0) {
            url_builder.append("&limit=");
            url_builder.append(limit);
        }
        url_builder.append("&page=").append(page);

        return service.getBrandDelete(url_builder.toString());
    }

    /**
     * 品牌素材未发布
     *
     * @param shopId 店铺ID
     * @param by     排序方式，0全部
     * @param status 审核状态，0全部
     * @param page   分页id
     * @param limit  每一页条数
     */
    public Observable<BaseEntity<BrandMaterialBean>> getBrandOwn(int shopId, int by,
                                                                 int status, int page, int limit) {
        StringBuilder url_builder = new StringBuilder();
        url_builder.append(FinalConstant.url.url);
        url_builder.append("v2/merchant/brand/fodder/my?");
        url_builder.append("shop_id=");
        url_builder.append(shopId);

        // status, by and limit are added only when non-zero; page is always sent.
        if (status != 0) {
            url_builder.append("&status=");
            url_builder.append(status);
        }

        if (by != 0) {
            url_builder.append("&by=");
            url_builder.append(by);
        }
        if (limit != 0) {
            url_builder.append("&limit=");
            url_builder.append(limit);
        }
        url_builder.append("&page=").append(page);

        return service.getBrandOwn(url_builder.toString());
    }




    /**
     * 修改品牌库收藏状态
     *
     * @param shopId    店铺ID
     * @param flag      操作类型
     * @param fodderIds 素材id列表，为空时不传
     */
    public Observable<BaseEntity> setBrandCollection(int shopId, int flag, List<Integer> fodderIds) {
        JSONObject object = new JSONObject();
        JsUtils.putObject(object, "shop_id", shopId);
        JsUtils.putObject(object, "flag", flag);
        // fodder_ids is left out when the list is null or empty, so the body then holds only
        // shop_id and flag.
        if (fodderIds != null && fodderIds.size() > 0) {
            JSONArray array = new JSONArray();
            for (int i = 0; i < fodderIds.size(); i++) {
                array.put(fodderIds.get(i));
            }
            JsUtils.putArray(object, "fodder_ids", array);
        }
        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.setBrandCollection(body);
    }


    /**
     * 删除品牌库素材
     */
    public Observable<BaseEntity> delBrandMaterial(int shopId, List<Integer> fodderIds) {
        JSONObject object = new JSONObject();
        JsUtils.putObject(object, "shop_id", shopId);
        // A null or empty list sends only shop_id.
        if (fodderIds != null && fodderIds.size() > 0) {
            JSONArray array = new JSONArray();
            for (int i = 0; i < fodderIds.size(); i++) {
                array.put(fodderIds.get(i));
            }
            JsUtils.putArray(object, "fodder_ids", array);
        }

        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.delBrandMaterial(body);
    }


    /**
     * 上传品牌素材
     *
     * @param type 1图片 2视频
     */

    public Observable<BaseEntity> uploadBrandMaterial(int shopId, int brandId, int brandCateId,
                                                      String content, int type,
                                                      List<String> url_lists, String cover) {
        JSONObject object = new JSONObject();
        JsUtils.putObject(object, "shop_id", shopId);
        JsUtils.putObject(object, "brand_id", brandId);
        JsUtils.putObject(object, "category_id", brandCateId);
        JsUtils.putObject(object, "content", content);
        JsUtils.putObject(object, "type", type);


        // Each url becomes an object, and for type 2 every object also carries the same cover. The
        // array key is url, unlike the url_list key used by uploadMaterial.
        if (url_lists != null && url_lists.size() > 0) {
            JSONArray array = new JSONArray();
            for (int i = 0; i < url_lists.size(); i++) {
                JSONObject url = new JSONObject();

                if (type == 2) {
                    JsUtils.putObject(url, "cover", cover);
                }
                JsUtils.putObject(url, "url", url_lists.get(i));
                array.put(url);
            }
            JsUtils.putArray(object, "url", array);
        }


        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());

        return service.uploadBrandMaterial(body);
    }

    /**
     * 发布品牌素材
     */
    public Observable<BaseEntity> publishBrandMaterail(int brandId, int cateId, String content,
                                                       int fodderId, Integer priority, int productId,
                                                       int shopId,
                                                       int type, List<String> url_lists,
                                                       int userId,
                                                       String pic_url) {
        JSONObject object = new JSONObject();
        // Posts to the same service method as uploadBrandMaterial but with publishing fields: the
        // material id under id, the category under cid, priority, product and user ids.
        JsUtils.putObject(object, "brand_id", brandId);
        JsUtils.putObject(object, "cid", cateId);
        JsUtils.putObject(object, "content", content);
        JsUtils.putObject(object, "id", fodderId);
        // priority is a boxed Integer and is put as given.
        JsUtils.putObject(object, "priority", priority);
        JsUtils.putObject(object, "product_id", productId);
        JsUtils.putObject(object, "shop_id", shopId);
        JsUtils.putObject(object, "type", type);
        if (url_lists != null && url_lists.size() > 0) {
            JSONArray array = new JSONArray();
            for (int i = 0; i < url_lists.size(); i++) {
                JSONObject url = new JSONObject();

                // For video the cover comes from pic_url and is repeated on every url object.
                if (type == 2) {
                    JsUtils.putObject(url, "cover", pic_url);
                }
                JsUtils.putObject(url, "url", url_lists.get(i));
                array.put(url);
            }
            JsUtils.putArray(object, "url", array);
        }
        JsUtils.putObject(object, "user_id", userId);


        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.uploadBrandMaterial(body);
    }


    /**
     * 更新品牌素材的查看分享状态
     */
    public Observable<BaseEntity> updateBrandShare(int fodderId) {
        JSONObject object = new JSONObject();
        JsUtils.putObject(object, "fodder_id", fodderId);

        // shop_id is added only when CustomApp.shopId is non-empty.
        if (!TextUtils.isEmpty(CustomApp.shopId)) {
            JsUtils.putObject(object, "shop_id", NumberUtil.convertToInt(CustomApp.shopId));
        }

        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.updateBrandShare(body);
    }


    /**
     * 通过品牌ID获取产品列表
     *
     * @param id    品牌ID
     * @param cid   品牌分类ID
     * @param page  当前页
     * @param limit 每页条数
     */
    public Observable<BaseEntity<BrandProductBean>> getBrandProductList(int id, int cid, int page, int limit) {
        StringBuilder url_builder = new StringBuilder();
        url_builder.append(FinalConstant.url.url);
        url_builder.append("v2/merchant/brand/product/list?");
        url_builder.append("shop_id=");
        // cid, limit and page are added only when non-zero, and version=1 is always appended.
        url_builder.append(NumberUtils.saveInt(CustomApp.shopId));
        url_builder.append("&id=");
        url_builder.append(id);
        if (cid != 0) {
            url_builder.append("&cid=");
            url_builder.append(cid);
        }
        if (limit != 0) {
            url_builder.append("&limit=");
            url_builder.append(limit);
        }
        if (page != 0) {
            url_builder.append("&page=");
            url_builder.append(page);
        }
        url_builder.append("&version=").append(1);

        return service.getBrandProductList(url_builder.toString());
    }


    /**
     * 获取品牌产品详情
     */
    public Observable<BaseEntity<BrandProductBean.ListBean>> getBrandProductDetail(int product_id) {
        // Detail of one brand product, typed as the list item bean.
        return service.getBrandProductDetail(product_id);
    }


    /**
     * 获取品牌详情
     */
    public Observable<BaseEntity> getBrandInfo(int brandId) {
        // Returns the brand info as an untyped entity.
        return service.getBrandInfo(brandId);
    }


    /**
     * 品牌产品数量
     */
    public Observable<BaseEntity<Integer>> getBrandProductNum(int brand_id) {
        // Returns the number of products the brand has.
        return service.getBrandProductNum(brand_id);
    }


    public Observable<BaseEntity<BrandContactListBean>> getBrandAgents(int brand_id,
                                                                       String key,
                                                                       int page) {
        StringBuilder url_builder = new StringBuilder();
        url_builder.append(FinalConstant.url.url);
        url_builder.append("v2/merchant/brand/agent/list?");
        url_builder.append("shop_id=");
        // shop and brand are always sent, kw only when non-empty, and page always.
        url_builder.append(NumberUtils.saveInt(CustomApp.shopId));
        url_builder.append("&brand_id=");
        url_builder.append(brand_id);
        if (!TextUtils.isEmpty(key)) {
            url_builder.append("&kw=");
            url_builder.append(key);
        }
        url_builder.append("&page=").append(page);
        return service.getBrandAgents(url_builder.toString());
    }


    /**
     * 获取七牛图片token
     */

    public Observable<BaseEntity> getQiNiuToken() {
        // No arguments are sent; the token is returned as an untyped entity.
        return service.getQiNiuToken();
    }


    /**
     * 增加评论
     *
     * @param fodderId    素材Id
     * @param userShopId  留言的店铺Id
     * @param reply_id    回复id 回复别人评论的id
     * @param reply_sp_id 回复店铺id
     * @param store_id    回复门店id
     */
    public Observable<BaseEntity<CofCommentBean.ListBean>> addCofComment(int fodderId, int userShopId,
                                                                         int reply_id, int reply_sp_id,
                                                                         int store_id, String content) {
        JSONObject object = new JSONObject();
        JsUtils.putObject(object, "fodder_id", fodderId);
        JsUtils.putObject(object, "user_shop_id", userShopId);
        // reply_id, reply_shop_id and reply_store_id are each sent only when non-zero, so a
        // top-level comment carries none of them; content is left out when empty.
        if (reply_id != 0) {
            JsUtils.putObject(object, "reply_id", reply_id);
        }
        if (reply_sp_id != 0) {
            JsUtils.putObject(object, "reply_shop_id", reply_sp_id);
        }
        if (store_id != 0) {
            JsUtils.putObject(object, "reply_store_id", store_id);
        }
        if (!TextUtils.isEmpty(content)) {
            JsUtils.putObject(object, "content", content);
        }
        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());

        return service.addCofComment(body);
    }

    /**
     * 删除评论
     *
     * @param id 评论ID
     */
    public Observable<BaseEntity> delCofComment(int id) {
        JSONObject object = new JSONObject();
        // The body holds only the comment id.
        JsUtils.putObject(object, "id", id);
        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.delCofComment(body);
    }

    /**
     * 获取评论
     *
     * @param fodder_id 素材ID
     */
    public Observable<BaseEntity<CofCommentBean>> getCofComment(int fodder_id, int page, int limit) {
        // Paged comments of one material.
        return service.getCofComment(fodder_id, page, limit);
    }


    /**
     * 修改个人信息
     */
    public Observable<BaseEntity> updateUser(String head_url_img_url, String truename, String nickname, int sex) {
        JSONObject object = new JSONObject();
        // Each text field is left out when empty, so an unchanged field can be skipped; sex is
        // always sent.
        if (!TextUtils.isEmpty(head_url_img_url))
            JsUtils.putObject(object, "head_url_img_url", head_url_img_url);
        if (!TextUtils.isEmpty(truename))
            JsUtils.putObject(object, "truename", truename);
        if (!TextUtils.isEmpty(nickname))
            JsUtils.putObject(object, "nickname", nickname);
        JsUtils.putObject(object, "sex", sex);
        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.updateUser(body);
    }

    /**
     * 绑定微信，空字段不传
     */
    public Observable<BaseEntity> bindWeiXin(String app_id, String open_id, String unionId, String head_img_url, String nickname,
                                             String province, String country, String city, int sex) {
        JSONObject object = new JSONObject();
        // Every string field is optional and dropped when empty; only sex is always present.
        if (!TextUtils.isEmpty(app_id)) {
            JsUtils.putObject(object, "app_id", app_id);
        }
        if (!TextUtils.isEmpty(open_id)) {
            JsUtils.putObject(object, "open_id", open_id);
        }
        if (!TextUtils.isEmpty(unionId)) {
            JsUtils.putObject(object, "unionid", unionId);
        }
        if (!TextUtils.isEmpty(head_img_url)) {
            JsUtils.putObject(object, "head_img_url", head_img_url);
        }
        if (!TextUtils.isEmpty(nickname)) {
            JsUtils.putObject(object, "nickname", nickname);
        }
        if (!TextUtils.isEmpty(province)) {
            JsUtils.putObject(object, "province", province);
        }
        if (!TextUtils.isEmpty(country)) {
            JsUtils.putObject(object, "country", country);
        }
        if (!TextUtils.isEmpty(city)) {
            JsUtils.putObject(object, "city", city);
        }

        JsUtils.putObject(object, "sex", sex);


        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.bindWeiXin(body);
    }

    public Observable<BaseEntity> unbindWeiXin() {
        JSONObject object = new JSONObject();
        // Sends an empty JSON object as the body.
        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.unbindWeiXin(body);
    }


    /**
     * 获取微信卡包绑定状态
     */
    public Observable<BaseEntity> getWxCardBindState() {
        RequestUtil map = RequestUtil.map();
        // No parameters are added; the map from RequestUtil.map() is sent as built.
        return service.getWxCardBindState(map.buildMap());
    }

    /**
     * 绑定微信卡包
     */
    public Observable<BaseEntity> bindWxCard(String code) {
        RequestUtil json = RequestUtil.json();
        // The code argument is sent under the key mp_id.
        json.add("mp_id", code);
        return service.bindWxCard(json.buildJsonBody());
    }

    /**
     * 解除绑定微信卡包
     */
    public Observable<BaseEntity> unbindWxCard() {
        RequestUtil json = RequestUtil.json();
        // The JSON body from RequestUtil.json() is sent with nothing added.
        return service.unbindWxCard(json.buildJsonBody());
    }

    /**
     * 微信登录
     */
    public Observable<BaseEntity<LoginInfoBean>> loginByWeiXin(String code) {
        JSONObject object = new JSONObject();
        // The body carries only the authorisation code.
        JsUtils.putObject(object, "code", code);
        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.loginByWeiXin(body);
    }

    /**
     * 获取微信用户信息
     */
    public Observable<BaseEntity<WxUserEntity>> getWxUserInfo(String code) {
        RequestUtil map = RequestUtil.map();
        // The code is sent as the single query value.
        map.add("code", code);

        return service.getWxUserInfo(map.buildMap());
    }

    public Observable<BaseEntity<LoginInfoBean>> registerOnlyUser(String phone, String password, String code, String headImgUrl, String nickname,
                                                                  int sex, String inviteCode, String openId, String unionid, String province, String country, String city) {
        JSONObject params = new JSONObject();
        // Adds the analytics behavior id recorded under "register_begin" when one exists.
        String behavior_id = AnalysisConstant.INSTANCE.getUuidByKey("register_begin");
        if (!TextUtils.isEmpty(behavior_id)) {
            JsUtils.putObject(params, "behavior_id", behavior_id);
        }
        // sex is always sent; every other field is added only when non-empty.
        JsUtils.putObject(params, "sex", sex);
        if (!TextUtils.isEmpty(phone)) {
            JsUtils.putObject(params, "phone", phone);
        }
        if (!TextUtils.isEmpty(password)) {
            JsUtils.putObject(params, "password", password);
        }
        if (!TextUtils.isEmpty(code)) {
            JsUtils.putObject(params, "code", code);
        }
        if (!TextUtils.isEmpty(nickname)) {
            JsUtils.putObject(params, "nickname", nickname);
        }
        if (!TextUtils.isEmpty(headImgUrl)) {
            JsUtils.putObject(params, "head_img_url", headImgUrl);
        }
        if (!TextUtils.isEmpty(inviteCode)) {
            JsUtils.putObject(params, "inviteCode", inviteCode);
        }
        // open_id is always paired with a fixed app_id string; unionid and the location fields are
        // added on their own.
        if (!TextUtils.isEmpty(openId)) {
            JsUtils.putObject(params, "open_id", openId);
            JsUtils.putObject(params, "app_id", "YOUR_WECHAT_APP_ID");
        }
        if (!TextUtils.isEmpty(unionid)) {
            JsUtils.putObject(params, "unionid", unionid);
        }
        if (!TextUtils.isEmpty(province)) {
            JsUtils.putObject(params, "province", province);
        }
        if (!TextUtils.isEmpty(country)) {
            JsUtils.putObject(params, "country", country);
        }
        if (!TextUtils.isEmpty(city)) {
            JsUtils.putObject(params, "city", city);
        }
        RequestBody body = RequestBody.create(FinalConstant.JSON, params.toString());
        return service.registerOnlyUser(body);
    }

    /**
     * 获取寄养记录
     *
     * @param is_close 是否归档
     */
    public Observable<BaseEntity<FosterCareListBean>> getFosterCareList(int status, int is_close, long time, int page, long begin_time, long end_time, String keywords, boolean order_by_updated, int petId) {

        StringBuilder sub = new StringBuilder();
        sub.append(FinalConstant.url.url);
        sub.append("v2/task/foster_list?");
        sub.append("shop_id=");
        // The shop id comes from CustomApp, and status is always sent.
        sub.append(NumberUtil.convertToInt(CustomApp.shopId));
        sub.append("&status=");
        sub.append(status);
        sub.append("&kind=");
        // kind is fixed at 3 for this list.
        sub.append(3);

        // The time cutoff is sent as endTime only when it is non-zero and status is not 4. The
        // snake_case begin_time and end_time below are a separate date range.
        if (time != 0 && status != 4) {
            sub.append("&endTime=");
            sub.append(time);
        }
        // is_close and pet_id are added only when positive; page, begin_time and end_time only
        // when non-zero; keywords only when non-empty.
        if (is_close > 0) {
            sub.append("&is_close=");
            sub.append(is_close);
        }
        if (page != 0) {
            sub.append("&page=");
            sub.append(page);
        }
        if (begin_time != 0) {
            sub.append("&begin_time=");
            sub.append(begin_time);
        }
        if (end_time != 0) {
            sub.append("&end_time=");
            sub.append(end_time);
        }
        if (!TextUtils.isEmpty(keywords)) {
            sub.append("&keywords=");
            sub.append(keywords);
        }
        if (petId > 0) {
            sub.append("&pet_id=");
            sub.append(petId);
        }

        // order_by_updated is always sent as 1 or 0.
        sub.append("&order_by_updated=");
        sub.append(order_by_updated ? 1 : 0);
        return service.getFosterCareList(sub.toString());
    }

    public Observable<BaseEntity<FosterCareListBean.TasksBean>> getFosterCareDetail(int task_id) {
        return service.getFosterCareDetail(task_id);
    }

    public Observable<BaseEntity<List<FosterSettingBean>>> getFosterSetting() {
        // The pricing modes are read by a fixed URL with the current shop id.
        String url = FinalConstant.url.url + "v2/foster/pricing_mode/id?shop_id=" + NumberUtil.convertToInt(CustomApp.shopId);
        return service.getFosterSetting(url);
    }

    public Observable<BaseEntity> setFosterSetting(List<FosterSettingBean> settingBeans) {
        JSONObject json = new JSONObject();
        JsUtils.putObject(json, "shop_id", NumberUtil.convertToInt(CustomApp.shopId));
        // A null or empty input leaves list out of the body.
        if (settingBeans != null && settingBeans.size() > 0) {
            JSONArray jsarr = new JSONArray();
            for (FosterSettingBean inObj : settingBeans) {
                // Only beans flagged by isUpdate() go into the list, so if none are flagged the
                // list is sent empty.
                if (!inObj.isUpdate()) {
                    continue;
                }
                JSONObject _obj = new JSONObject();
                JsUtils.putObject(_obj, "id", inObj.getId());
                JsUtils.putObject(_obj, "name", inObj.getName());
                JsUtils.putObject(_obj, "discount", inObj.getDiscount());
                jsarr.put(_obj);
            }
            JsUtils.putArray(json, "list", jsarr);
        }
        RequestBody body = RequestBody.create(FinalConstant.JSON, json.toString());
        return service.setFosterSetting(body);
    }

    public Observable<BaseEntity> delFosterSetting(int id) {
        JSONObject json = new JSONObject();
        // Deleting a pricing mode needs only the current shop and its id.
        JsUtils.putObject(json, "shop_id", NumberUtil.convertToInt(CustomApp.shopId));
        JsUtils.putObject(json, "id", id);
        RequestBody body = RequestBody.create(FinalConstant.JSON, json.toString());
        return service.delFosterSetting(body);
    }

    public Observable<BaseEntity<Integer>> addFosterCare(FosterCareListBean.TasksBean bean) {
        JSONObject params = new JSONObject();
        // Adds the analytics behavior id recorded under "add_foster_begin" when one exists.
        String behavior_id = AnalysisConstant.INSTANCE.getUuidByKey("add_foster_begin");
        if (!TextUtils.isEmpty(behavior_id)) {
            JsUtils.putObject(params, "behavior_id", behavior_id);
        }
        JsUtils.putObject(params, "shopId", NumberUtil.convertToInt(CustomApp.shopId));
        JsUtils.putObject(params, "memberId", bean.getMember_id());
        // Foster tasks are created with kind 3 and type 2, the same kind value used as a filter by
        // getFosterCareList.
        JsUtils.putObject(params, "kind", 3);
        JsUtils.putObject(params, "type", 2);
        JsUtils.putObject(params, "actionTime", bean.getAction_time());
        JsUtils.putObject(params, "endTime", bean.getEnd_time());
        JsUtils.putObject(params, "customerName", bean.getCustomer_name());
        JsUtils.putObject(params, "customerPhone", bean.getCustomer_phone());
        JsUtils.putObject(params, "customerPetName", bean.getCustomer_pet_name());
        JsUtils.putObject(params, "customerPetSpecies", bean.getCustomer_pet_species());
        JsUtils.putObject(params, "customerPetSex", bean.getCustomer_pet_sex());
        JsUtils.putObject(params, "customerPetKind", bean.getCustomer_pet_kind());
        JsUtils.putObject(params, "eatingHabits", bean.getFoster_care().getEating_habits());
        JsUtils.putObject(params, "bowelHabits", bean.getFoster_care().getBowel_habits());
        FosterCareListBean.TasksBean.FosterCareBean foster_care = bean.getFoster_care();
        // deposit, pay_way and client_sn go together, and only when a positive deposit is set.
        if (foster_care != null && foster_care.getDeposit() > 0) {
            JsUtils.putObject(params, "deposit", foster_care.getDeposit());
            JsUtils.putObject(params, "pay_way", foster_care.getPay_way());
            JsUtils.putObject(params, "client_sn", foster_care.getClient_sn());
        }

        if (bean.getMember_pet_id() != 0) {
            JsUtils.putObject(params, "member_pet_id", bean.getMember_pet_id());
        }
        // Pricing id rules: a negative value leaves fosterPricingId out, 0 is sent as -1, and a
        // positive value is sent as it is. Example: 0 gives -1, 8 gives 8, and -1 sends nothing.
        if (bean.getFoster_care().getFoster_pricing_id() >= 0) {
            int pricing_id = bean.getFoster_care().getFoster_pricing_id();
            if (pricing_id <= 0) {
                pricing_id = -1;
            }
            JsUtils.putObject(params, "fosterPricingId", pricing_id);
        }
        if (bean.getFoster_care().getProduct_id() != 0) {
            JsUtils.putObject(params, "productId", bean.getFoster_care().getProduct_id());
        }
        if (!TextUtils.isEmpty(bean.getFoster_care().getComes_with())) {
            JsUtils.putObject(params, "comesWith", bean.getFoster_care().getComes_with());
        }
        if (!TextUtils.isEmpty(bean.getFoster_care().getCoop_number())) {
            JsUtils.putObject(params, "coop_number", bean.getFoster_care().getCoop_number());
        }
        if (!TextUtils.isEmpty(bean.getMark())) {
            JsUtils.putObject(params, "mark", bean.getMark());
        }
        if (!TextUtils.isEmpty(bean.getDeposit_mark())) {
            JsUtils.putObject(params, "deposit_mark", bean.getDeposit_mark());
        }

        // device_id and charge_user_id are added only when the device or charge user object is
        // present.
        if (bean.getFoster_care().getDevice() != null) {
            JsUtils.putObject(params, "device_id", bean.getFoster_care().getDevice().getId());
        }
        if (bean.getFoster_care().getCharge_user() != null) {
            JsUtils.putObject(params, "charge_user_id", bean.getFoster_care().getCharge_user().getUser_id());
        }
        RequestBody body = RequestBody.create(FinalConstant.JSON, params.toString());
        return service.addFosterCare(body);
    }

    public Observable<BaseEntity> editFosterCare(FosterCareListBean.TasksBean bean) {
        JSONObject params = new JSONObject();
        // Mirrors addFosterCare for an existing task addressed by taskId, without behavior_id,
        // kind or type.
        JsUtils.putObject(params, "shopId", NumberUtil.convertToInt(CustomApp.shopId));
        JsUtils.putObject(params, "taskId", bean.getTask_id());
        JsUtils.putObject(params, "actionTime", bean.getAction_time());
        JsUtils.putObject(params, "endTime", bean.getEnd_time());
        JsUtils.putObject(params, "eatingHabits", bean.getFoster_care().getEating_habits());
        JsUtils.putObject(params, "bowelHabits", bean.getFoster_care().getBowel_habits());
        JsUtils.putObject(params, "customerName", bean.getCustomer_name());
        JsUtils.putObject(params, "customerPhone", bean.getCustomer_phone());
        JsUtils.putObject(params, "customerPetName", bean.getCustomer_pet_name());
        JsUtils.putObject(params, "customerPetSpecies", bean.getCustomer_pet_species());
        JsUtils.putObject(params, "customerPetSex", bean.getCustomer_pet_sex());
        JsUtils.putObject(params, "customerPetKind", bean.getCustomer_pet_kind());
        FosterCareListBean.TasksBean.FosterCareBean foster_care = bean.getFoster_care();
        if (foster_care != null && foster_care.getDeposit() > 0) {
            JsUtils.putObject(params, "deposit", foster_care.getDeposit());
            JsUtils.putObject(params, "pay_way", foster_care.getPay_way());
            JsUtils.putObject(params, "client_sn", foster_care.getClient_sn());
        }
        if (bean.getMember_pet_id() != 0) {
            JsUtils.putObject(params, "member_pet_id", bean.getMember_pet_id());
        }
        if (bean.getFoster_care().getFoster_pricing_id() >= 0) {
            int pricing_id = bean.getFoster_care().getFoster_pricing_id();
            if (pricing_id <= 0) {
                pricing_id = -1;
            }
            JsUtils.putObject(params, "fosterPricingId", pricing_id);
        }

        if (bean.getFoster_care().getProduct_id() != 0) {
            JsUtils.putObject(params, "productId", bean.getFoster_care().getProduct_id());
        }
        if (!TextUtils.isEmpty(bean.getFoster_care().getComes_with())) {
            JsUtils.putObject(params, "comesWith", bean.getFoster_care().getComes_with());
        }
        if (!TextUtils.isEmpty(bean.getFoster_care().getCoop_number())) {
            JsUtils.putObject(params, "coopNumber", bean.getFoster_care().getCoop_number());
        }
        if (!TextUtils.isEmpty(bean.getMark())) {
            JsUtils.putObject(params, "mark", bean.getMark());
        }
        if (!TextUtils.isEmpty(bean.getDeposit_mark())) {
            JsUtils.putObject(params, "deposit_mark", bean.getDeposit_mark());
        }
        if (bean.getFoster_care().getDevice() != null) {
            JsUtils.putObject(params, "device_id", bean.getFoster_care().getDevice().getId());
        }
        // Editing adds the booking handler's date when positive and the handler id when a handler
        // is set; the add path does not send these.
        if (bean.getBespoke_handler_date() > 0) {
            JsUtils.putObject(params, "bespoke_handler_date", bean.getBespoke_handler_date());
        }
        if (bean.getBespoke_handler() != null) {
            JsUtils.putObject(params, "bespoke_handler_id", bean.getBespoke_handler().getUser_id());
        }
        if (bean.getFoster_care().getCharge_user() != null) {
            JsUtils.putObject(params, "charge_user_id", bean.getFoster_care().getCharge_user().getUser_id());
        }
        RequestBody body = RequestBody.create(FinalConstant.JSON, params.toString());
        return service.editFosterCare(body);
    }

    public Observable<BaseEntity<FosterCareDayBean>> getFosterCareDays(long action_time, long end_time) {
        JSONObject json = new JSONObject();
        // The action and end times are sent as given, with the current shop id.
        JsUtils.putObject(json, "shop_id", NumberUtil.convertToInt(CustomApp.shopId));
        JsUtils.putObject(json, "action_time", action_time);
        JsUtils.putObject(json, "end_time", end_time);
        RequestBody body = RequestBody.create(FinalConstant.JSON, json.toString());
        return service.getFosterCareDays(body);
    }

    public Observable<BaseEntity> updateFosterCareMark(int task_id, String mark) {
        JSONObject params = new JSONObject();
        JsUtils.putObject(params, "shopId", NumberUtil.convertToInt(CustomApp.shopId));
        JsUtils.putObject(params, "taskId", task_id);
        // A null mark becomes an empty string through DefaultUtil.getString, so the mark key is
        // always present.
        JsUtils.putObject(params, "mark", DefaultUtil.getString(mark, ""));
        RequestBody body = RequestBody.create(FinalConstant.JSON, params.toString());
        return service.updateFosterCareMark(body);
    }

    public Observable<BaseEntity> updateFosterCareTime(int task_id, long action_time, long end_time) {
        JSONObject param = new JSONObject();
        JsUtils.putObject(param, "shopId", NumberUtil.convertToInt(CustomApp.shopId));
        JsUtils.putObject(param, "taskId", task_id);
        // status is always 1, and each time bound is added only when positive.
        JsUtils.putObject(param, "status", 1);
        if (action_time > 0) {
            JsUtils.putObject(param, "actionTime", action_time);
        }
        if (end_time > 0) {
            JsUtils.putObject(param, "endTime", end_time);
        }
        RequestBody body = RequestBody.create(FinalConstant.JSON, param.toString());
        return service.updateFosterCareTime(body);
    }

    public Observable<BaseEntity> setFosterCareOverdue(String time) {
        JSONObject params = new JSONObject();
        JsUtils.putObject(params, "shopId", NumberUtil.convertToInt(CustomApp.shopId));
        // Stored under the setting type "foster_time", which getFosterCareOverdue reads back.
        JsUtils.putObject(params, "type", "foster_time");
        JsUtils.putObject(params, "value", time);
        RequestBody body = RequestBody.create(FinalConstant.JSON, params.toString());
        return service.setFosterCareOverdue(body);
    }

    public Observable<BaseEntity<FCOverdueBean>> getFosterCareOverdue() {
        // Reads the same "foster_time" setting type that setFosterCareOverdue writes.
        String url = FinalConstant.url.url + "v2/shop/setting?"
                + "shopId=" + NumberUtil.convertToInt(CustomApp.shopId)
                + "&type=foster_time";
        return service.getFosterCareOverdue(url);
    }

    public Observable<BaseEntity> delPendingOrderProduct(CashPendingInfo item, CashPendingInfo.ProductsBean beanDetail) {
        RequestUtil util = RequestUtil.json();
        // Deleting a line works by saving the pending cart again, with every line except the
        // removed one, through saveOrUpdatePendingOrder.
        util.add("shopId", NumberUtils.saveInt(CustomApp.shopId));
        util.add("cartId", item.getCart_id());
        // memberId is added only when positive, and mark only when non-empty.
        if (item.getMember_id() > 0) {
            util.add("memberId", item.getMember_id());
        }
        if (!TextUtils.isEmpty(item.getMark())) {
            util.add("mark", item.getMark());
        }
        if (ArrayUtil.isNotNullAndEmpty(item.getProducts())) {
            JsonArray array = new JsonArray();
            for (CashPendingInfo.ProductsBean newDetail : item.getProducts()) {
                if (newDetail.getProduct() == null) {
                    continue;
                }
                //跳过要删除的商品
                if (beanDetail.getProduct().getProduct_id() == 0) {
                    //多重套餐不需要对比产品id
                    if (newDetail.getActivity_id() == beanDetail.getActivity_id()
                            && newDetail.getActivity_auto_id() == beanDetail.getActivity_auto_id()
                            && newDetail.getSplit_out_id() == beanDetail.getSplit_out_id()) {
                        continue;
                    }
                } else if (newDetail.getProduct().getProduct_id() == beanDetail.getProduct().getProduct_id()) {
                    continue;
                }
                // Each kept line is sent again with its card, price, quantities and activity
                // identifiers.
                JsonObject obj = new JsonObject();
                obj.addProperty("productId", newDetail.getProduct().getProduct_id());
                obj.addProperty("card_id", newDetail.getCard_id());
                obj.addProperty("price", newDetail.getPrice());
                obj.addProperty("number", newDetail.getCarts_num());
                obj.addProperty("card_number", newDetail.getCard_number());
                obj.addProperty("activity_id", newDetail.getActivity_id());
                obj.addProperty("activity_auto_id", newDetail.getActivity_auto_id());
                obj.addProperty("split_out_id", newDetail.getSplit_out_id());
                // Combination lines carry their chosen products per category.
                if (ArrayUtil.isNotNullAndEmpty(newDetail.getCombination_list())) {
                    JsonArray combination_list = new JsonArray();
                    for (CashPendingInfo.ProductsBean.CombinationListBean newCListBean : newDetail.getCombination_list()) {
                        JsonObject jb = new JsonObject();
                        jb.addProperty("category_id", newCListBean.getCategory_id());
                        List<CashPendingInfo.ProductsBean.CombinationListBean.ProductListBean> newbeanlist = newCListBean.getProduct_list();
                        // A category without chosen products is sent with only category_id.
                        if (ArrayUtil.isNullOrEmpty(newbeanlist)) {
                            combination_list.add(jb);
                            continue;
                        }
                        JsonArray productArray = new JsonArray();
                        for (CashPendingInfo.ProductsBean.CombinationListBean.ProductListBean productListBean : newCListBean.getProduct_list()) {
                            JsonObject listObj = new JsonObject();
                            listObj.addProperty("product_id", productListBean.getProduct_id());
                            listObj.addProperty("num", productListBean.getNum());
                            listObj.addProperty("actual_price", productListBean.getActual_price());
                            productArray.add(listObj);
                        }
                        jb.add("product_list", productArray);
                        combination_list.add(jb);
                    }
                    obj.add("combination_list", combination_list);
                }
                array.add(obj);
            }
            // details is left out when the cart has no lines at all.
            util.add("details", array);
        }
        return service.saveOrUpdatePendingOrder(util.buildJsonBody());
    }

    public Observable<BaseEntity<ShopDetailBean>> getShopDetail() {
        JSONObject json = new JSONObject();
        // Posts the shop id in a JSON body instead of a query.
        JsUtils.putObject(json, "shopId", NumberUtil.convertToInt(CustomApp.shopId));
        RequestBody body = RequestBody.create(FinalConstant.JSON, json.toString());
        return service.getShopDetail(body);
    }

    public Observable<BaseEntity<List<InviteRecordBean>>> getInviteRecord() {
        // Uses the current shop id converted with NumberUtil.convertToInt.
        int shopId = NumberUtil.convertToInt(CustomApp.shopId);
        return service.getInviteRecord(shopId);
    }

    public Observable<BaseEntity<GridTaskBean>> getGridTask(int gridId) {
        int shopId = NumberUtil.convertToInt(CustomApp.shopId);
        // Loads the task of one grid for the current shop.
        return service.getGridTask(shopId, gridId);
    }

    public Observable<BaseEntity<PrebookStatusEntity>> getPrebookStatus() {
        // An empty RequestUtil map is sent with nothing added.
        RequestUtil requestUtil = RequestUtil.map();
        return service.getPrebookStatus(requestUtil.buildMap());
    }

    /**
     * 获取员工可用时间
     */
    public Observable<BaseEntity<List<TaskAvailableTimeBean>>> getAvailableTime(int taskId, int userId, int day) {
        StringBuilder url = new StringBuilder();
        url.append(FinalConstant.url.url);
        url.append("v2/Task/available_time?shop_id=");
        url.append(NumberUtil.convertToInt(CustomApp.shopId));
        // day, user_id and task_id are each added only when non-zero.
        if (day != 0) {
            url.append("&day=").append(day);
        }

        if (userId != 0) {
            url.append("&user_id=").append(userId);
        }
        if (taskId != 0) {
            url.append("&task_id=").append(taskId);
        }
        return service.getAvailableTime(url.toString());
    }

    public Observable<BaseEntity<List<TaskAvailableTimeBean>>> getAvailableTimeDuration(int taskId, int userId, int day, String beginTime, List<Integer> task_project_ids) {
        StringBuilder url = new StringBuilder(FinalConstant.url.url)
                .append("v2/Task/available_time_long")
                .append("?shop_id=").append(NumberUtil.convertToInt(CustomApp.shopId));
        if (taskId != 0) {
            url.append("&task_id=").append(taskId);
        }
        if (day != 0) {
            url.append("&day=").append(day);
        }
        if (userId != 0) {
            url.append("&user_id=").append(userId);
        }
        // time is added only when non-empty.
        if (!TextUtils.isEmpty(beginTime)) {
            url.append("&time=").append(beginTime);
        }
        // Each project id becomes a separate project_ids entry.
        if (ArrayUtil.isNotNullAndEmpty(task_project_ids)) {
            for (Integer projectId : task_project_ids) {
                url.append("&project_ids=").append(projectId);
            }
        }
        return service.getAvailableTimeDuration(url.toString());

    }

    public Observable<BaseEntity<Integer>> addReservation(GlobalTaskBean bean) {
        JSONObject object = new JSONObject();
        // Adds the analytics behavior id recorded under "add_task_begin" when one exists.
        String behavior_id = AnalysisConstant.INSTANCE.getUuidByKey("add_task_begin");
        if (!TextUtils.isEmpty(behavior_id)) {
            JsUtils.putObject(object, "behavior_id", behavior_id);
        }
        JsUtils.putObject(object, "shopId", NumberUtil.convertToInt(CustomApp.shopId));
        JsUtils.putObject(object, "taskId", bean.getTask_id());
        if (bean.getUsers() != null && bean.getUsers().size() > 0) {
            // Only the first user is sent, as a string under userIds.
            JsUtils.putObject(object, "userIds", bean.getUsers().get(0).getUser_id() + "");
        }
        JsUtils.putObject(object, "memberId", bean.getMember_id());
        // kind is fixed at 2, with the bean's own type.
        JsUtils.putObject(object, "kind", 2);
        JsUtils.putObject(object, "type", bean.getType());

        // begin_day is sent as a string, and the hour and duration in their own types, as in
        // refuseTaskWitEdit.
        JsUtils.putObject(object, "begin_day", bean.getDay() + "");
        JsUtils.putObject(object, "begin_hour", bean.getFrom_clock());
        JsUtils.putObject(object, "begin_long_time", bean.getTime_long());

        JsUtils.putObject(object, "customerName", bean.getCustomer_name());
        JsUtils.putObject(object, "customerPhone", bean.getCustomer_phone());

        JsUtils.putObject(object, "customerPetName", bean.getCustomer_pet_name());
        JsUtils.putObject(object, "customerPetSpecies", bean.getCustomer_pet_species());
        JsUtils.putObject(object, "customerPetSex", bean.getCustomer_pet_sex());
        JsUtils.putObject(object, "customerPetKind", bean.getCustomer_pet_kind());
        // member_pet_id is added only when non-zero, and mark only when non-empty.
        if (bean.getMember_pet_id() != 0) {
            JsUtils.putObject(object, "member_pet_id", bean.getMember_pet_id());
        }
        if (!TextUtils.isEmpty(bean.getMark())) {
            JsUtils.putObject(object, "mark", bean.getMark());
        }

        // Products without a nested product are skipped, and an empty or null list leaves
        // task_products out.
        if (bean.getTask_products() != null && !bean.getTask_products().isEmpty()) {
            JSONArray array = new JSONArray();

            for (GlobalTaskBean.TaskProduct item : bean.getTask_products()) {
                if (item.getProduct() == null) {
                    continue;
                }
                JSONObject objItem = new JSONObject();
                JsUtils.putObject(objItem, "product_id", item.getProduct().getProduct_id());
                JsUtils.putObject(objItem, "num", item.getProduct().getChosenNumber());
                array.put(objItem);
            }
            JsUtils.putObject(object, "task_products", array);
        }


        // Combination projects (server_product_type 1) follow the same num and combination_list
        // rules as in refuseTaskWitEdit.
        if (ArrayUtil.isNotNullAndEmpty(bean.getTask_projects())) {
            JSONArray array = new JSONArray();
            for (TaskProjectEntity projectEntity : bean.getTask_projects()) {
                JSONObject projectItem = new JSONObject();
                JsUtils.putObject(projectItem, "task_product_id", projectEntity.getTask_project_id());
                if (projectEntity.getServer_product_type() != null && projectEntity.getServer_product_type() == 1) {
                    JsUtils.putObject(projectItem, "num", 1);
                    if (ArrayUtil.isNotNullAndEmpty(projectEntity.getCombination_list())) {
                        JSONArray combinationArray = new JSONArray();
                        for (CombinationListEntity combinationListEntity : projectEntity.getCombination_list()) {
                            JSONObject combinationItem = new JSONObject();
                            JsUtils.putObject(combinationItem, "group_id", combinationListEntity.getGroup_id());
                            if (ArrayUtil.isNotNullAndEmpty(combinationListEntity.getProducts())) {
                                JSONArray productsArray = new JSONArray();
                                for (TaskProductEntity product : combinationListEntity.getProducts()) {
                                    JSONObject productItem = new JSONObject();
                                    JsUtils.putObject(productItem, "product_id", product.getProduct_id());
                                    JsUtils.putObject(productItem, "num", product.getNum());
                                    productsArray.put(productItem);
                                }
                                JsUtils.putObject(combinationItem, "products", productsArray);
                            }
                            combinationArray.put(combinationItem);
                        }
                        JsUtils.putObject(projectItem, "combination_list", combinationArray);
                    }
                } else {
                    JsUtils.putObject(projectItem, "num", projectEntity.getNum());
                }
                array.put(projectItem);
            }
            JsUtils.putObject(object, "task_projects", array);
        }

        // The booking handler date and id are added only when set.
        if (bean.getBespoke_handler_date() > 0) {
            JsUtils.putObject(object, "bespoke_handler_date", bean.getBespoke_handler_date());
        }

        if (bean.getBespoke_handler() != null) {
            JsUtils.putObject(object, "bespoke_handler_id", bean.getBespoke_handler().getUser_id());
        }

        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.addReservation(body);
    }


    public Observable<BaseBean> acceptTask(GlobalTaskBean bean) {
        JSONObject object = new JSONObject();
        JsUtils.putObject(object, "shop_id", NumberUtil.convertToInt(CustomApp.shopId));
        JsUtils.putObject(object, "task_id", bean.getTask_id());
        // Only the first user is sent, as user_id.
        if (bean.getUsers() != null && bean.getUsers().size() > 0) {
            JsUtils.putObject(object, "user_id", bean.getUsers().get(0).getUser_id());
        }

        JsUtils.putObject(object, "begin_day", bean.getDay() + "");
        JsUtils.putObject(object, "begin_hour", bean.getFrom_clock());
        JsUtils.putObject(object, "begin_long_time", bean.getTime_long());
        // type 1 marks this as acceptance on the shared disposeTask endpoint.
        JsUtils.putObject(object, "type", 1);
        if (!TextUtils.isEmpty(bean.getMark())) {
            JsUtils.putObject(object, "mark", bean.getMark());
        }

        JSONArray array = new JSONArray();

        if (bean.getTask_products() != null) {
            for (GlobalTaskBean.TaskProduct item : bean.getTask_products()) {
                // Unlike addReservation, products with an id of 0 or less are also skipped here.
                if (item.getProduct() == null || item.getProduct().getProduct_id() <= 0) {
                    continue;
                }
                JSONObject objItem = new JSONObject();
                JsUtils.putObject(objItem, "product_id", item.getProduct().getProduct_id());
                JsUtils.putObject(objItem, "num", item.getProduct().getChosenNumber());
                array.put(objItem);
            }
        }

        if (ArrayUtil.isNotNullAndEmpty(bean.getTask_projects())) {
            JSONArray array1 = new JSONArray();
            for (TaskProjectEntity projectEntity : bean.getTask_projects()) {
                JSONObject projectItem = new JSONObject();
                JsUtils.putObject(projectItem, "task_product_id", projectEntity.getTask_project_id());
                if (projectEntity.getServer_product_type() != null && projectEntity.getServer_product_type() == 1) {
                    JsUtils.putObject(projectItem, "num", 1);
                    if (ArrayUtil.isNotNullAndEmpty(projectEntity.getCombination_list())) {
                        JSONArray combinationArray = new JSONArray();
                        for (CombinationListEntity combinationListEntity : projectEntity.getCombination_list()) {
                            JSONObject combinationItem = new JSONObject();
                            JsUtils.putObject(combinationItem, "group_id", combinationListEntity.getGroup_id());
                            if (ArrayUtil.isNotNullAndEmpty(combinationListEntity.getProducts())) {
                                JSONArray productsArray = new JSONArray();
                                for (TaskProductEntity product : combinationListEntity.getProducts()) {
                                    JSONObject productItem = new JSONObject();
                                    JsUtils.putObject(productItem, "product_id", product.getProduct_id());
                                    JsUtils.putObject(productItem, "num", product.getNum());
                                    productsArray.put(productItem);
                                }
                                JsUtils.putObject(combinationItem, "products", productsArray);
                            }
                            combinationArray.put(combinationItem);
                        }
                        JsUtils.putObject(projectItem, "combination_list", combinationArray);
                    }
                } else {
                    JsUtils.putObject(projectItem, "num", projectEntity.getNum());
                }
                array1.put(projectItem);
            }
            JsUtils.putObject(object, "task_projects", array1);
        }

        // task_products is always set, possibly empty, and version 2 is sent.
        JsUtils.putArray(object, "task_products", array);
        JsUtils.putObject(object, "version", 2);
        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.disposeTask(body);
    }

    public Observable<BaseEntity<CoinRuleBean>> getCoinRule() {
        return service.getCoinRule();
    }

    public Observable<BaseBean> getCashierProductList(int categoryId, int is_common, int page, String key) {
        StringBuilder stringBuilder = new StringBuilder(FinalConstant.url.url).append("v2/Product/getList")
                .append("?shopId=").append(NumberUtil.convertToInt(CustomApp.shopId));
        // categoryId is used only when is_common is 0, so the common-goods list is never narrowed
        // by category.
        if (categoryId != 0 && is_common == 0) {
            stringBuilder.append("&categoryId=").append(categoryId);
        }

        if (is_common != 0) {
            stringBuilder.append("&is_common_goods=").append(is_common);
        }


        if (!TextUtils.isEmpty(key)) {
            // The keyword is URL-encoded with Uri.encode.
            stringBuilder.append("&keywords=").append(Uri.encode(key));
        }
        // page and statistics=1 are always appended.
        stringBuilder.append("&page=").append(page).append("&statistics=1");
        return service.getCashierProductList(stringBuilder.toString());
    }

    public Observable<BaseEntity<List<PosterCategoryBean>>> getPosterCategory() {
        return service.getPosterCategory();
    }

    public Observable<BaseEntity<PosterBean>> getPosterList(int kindId, int pageIndex, String kw) {
        // page and limit=15 are always in the URL.
        StringBuilder url = new StringBuilder(FinalConstant.url.url)
                .append("v2/poster/list")
                .append("?page=").append(pageIndex)
                .append("&limit=15");
        // kind_id is added only when non-zero, and the keyword is encoded with Uri.encode.
        if (kindId != 0) {
            url.append("&kind_id=").append(kindId);
        }
        if (!TextUtils.isEmpty(kw)) {
            url.append("&kw=").append(Uri.encode(kw));
        }
        return service.getPosterList(url.toString());
    }

    public Observable<BaseEntity<PosterColBean>> getPosterColList(int pageIndex) {
        // The collected posters use a fixed page size of 15.
        String url = FinalConstant.url.url
                + "v2/poster/colletion/list"
                + "?shop_id=" + NumberUtil.convertToInt(CustomApp.shopId)
                + "&page=" + pageIndex
                + "&limit=15";
        return service.getPosterColList(url);
    }


    public Observable<BaseEntity> colPoster(int posterId, int flag) {
        JsonObject object = new JsonObject();
        // flag is sent as given to set or clear the collection.
        object.addProperty("shop_id", NumberUtil.convertToInt(CustomApp.shopId));
        object.addProperty("poster_id", posterId);
        object.addProperty("flag", flag);
        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.colPoster(body);
    }

    public Observable<BaseEntity> updatePosterDiyCount(int posterId) {
        JsonObject object = new JsonObject();
        // The body holds only the poster id.
        object.addProperty("poster_id", posterId);
        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.updatePosterDiyCount(body);
    }


    public Observable<BaseEntity<List<ActivityBean>>> getActivityList(int pageIndex) {
        // Activity list by page, with no shop filter.
        return service.getActivityList(pageIndex);
    }

    public Observable<BaseEntity<MessageSettingList>> getMessageSetting() {

        RequestUtil params = RequestUtil.map();
        // The shop id comes from UserHelper.
        params.add("shop_id", UserHelper.INSTANCE.getShopId());
        return service.getMessageSetting(params.buildMap());
    }

    public Observable<BaseEntity<List<MessageSettingBean>>> getMessageSoundSetting(int typeId) {
        // Sound settings for one message type.
        return service.getMessageSoundSetting(typeId);
    }

    public Observable<BaseEntity<List<MessageCategoryBean>>> getMessageCategory(int typeId) {
        // Message categories for one type.
        return service.getMessageCategory(typeId);
    }

    public Observable<BaseEntity<MessageListBean>> getMessageList(int typeId, int page) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("shop_id", CustomApp.shopId);
        map.put("page", page);
        map.put("limit", 15);
        // type_id is sent for 0 and above, so a negative value lists all types; limit is fixed at
        // 15.
        if (typeId >= 0) {
            map.put("type_id", typeId);
        }
        return service.getMessageList(map);
    }

    public Observable<BaseEntity<MemberLostListBean>> getLostMemberList(int pageIndex) {
        // Page numbers below 2 are sent as 1. Example: 0 and 1 both give page=1, while 3 stays 3.
        StringBuilder url = new StringBuilder(FinalConstant.url.url)
                .append("v2/Members/loss/member")
                .append("?shop_id=").append(NumberUtil.convertToInt(CustomApp.shopId))
                .append("&limit=15")
                .append("&page=").append(pageIndex > 1 ? pageIndex : 1);

        return service.getLostMemberList(url.toString());
    }

    public Observable<BaseEntity> setMessageSetting(String type, int value, long days) {
        JsonObject object = new JsonObject();
        object.addProperty("shop_id", NumberUtil.convertToInt(CustomApp.shopId));
        object.addProperty("type", type);
        object.addProperty("value", value);
        // days is added only when non-zero.
        if (days != 0) {
            object.addProperty("days", days);
        }
        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.setMessageSetting(body);
    }

    public Observable<BaseEntity> setMessageDaySetting(String type, long day) {
        JsonObject object = new JsonObject();
        object.addProperty("shop_id", NumberUtil.convertToInt(CustomApp.shopId));
        object.addProperty("type", type);
        // value is fixed at 1, and days is always sent.
        object.addProperty("value", 1);
        object.addProperty("days", day);
        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.setMessageSetting(body);
    }

    public Observable<BaseEntity> delMessage(int messageId) {
        JsonObject object = new JsonObject();
        // Deletes one message of the current shop.
        object.addProperty("shop_id", NumberUtil.convertToInt(CustomApp.shopId));
        object.addProperty("message_id", messageId);
        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.delMessage(body);
    }

    public Observable<BaseEntity> setMessageRead(int messageId) {
        JsonObject object = new JsonObject();
        // Marks one message of the current shop as read.
        object.addProperty("shop_id", NumberUtil.convertToInt(CustomApp.shopId));
        object.addProperty("message_id", messageId);
        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.setMessageRead(body);
    }

    public Observable<BaseEntity> setMessageAllRead(int typeId) {
        JsonObject object = new JsonObject();
        // Marks every message of one type as read.
        object.addProperty("shop_id", NumberUtil.convertToInt(CustomApp.shopId));
        object.addProperty("type_id", typeId);
        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.setMessageAllRead(body);
    }

    public Observable<BaseEntity<GlobalTaskBean>> getTask(int taskId) {
        // Loads one task of the current shop.
        return service.getTask(NumberUtils.stringToInt(CustomApp.shopId), taskId);
    }

    public Observable<BaseEntity<MessageListBean>> getSmallMessageList(int typeId, int page) {
        StringBuilder url = new StringBuilder(FinalConstant.url.url)
                .append("v2/message/by_type")
                .append("?shop_id=").append(NumberUtil.convertToInt(CustomApp.shopId));
        // type_id is added only when non-zero here, unlike getMessageList where 0 is also sent.
        if (typeId != 0) {
            url.append("&type_id=").append(typeId);
        }
        url.append("&page=").append(page).append("&limit=15");
        return service.getSmallMessageList(url.toString());
    }

    public Observable<BaseEntity<MessageListBean>> getCofMessageList(int typeId, int page) {
        // A different path but the same service method as getSmallMessageList, with the same type
        // and paging rules.
        StringBuilder url = new StringBuilder(FinalConstant.url.url)
                .append("v2/message/fodder")
                .append("?shop_id=").append(NumberUtil.convertToInt(CustomApp.shopId));
        if (typeId != 0) {
            url.append("&type_id=").append(typeId);
        }
        url.append("&page=").append(page).append("&limit=15");
        return service.getSmallMessageList(url.toString());
    }

    public Observable<BaseEntity<Integer>> getMessageTotalCount() {
        // Total message count of the current shop.
        return service.getMessageTotalCount(NumberUtils.stringToInt(CustomApp.shopId));
    }

    public Observable<BaseEntity<MessageListBean.MessagesBean.MessageBean>> getMessageDetail(int messageId) {
        return service.getMessageDetail(messageId);
    }

    public Observable<BaseEntity<PlusRecordBean>> getPlusRecord() {
        // Plus membership record of the current shop.
        return service.getPlusRecord(NumberUtils.stringToInt(CustomApp.shopId));
    }

    public Observable<BaseEntity<CofMaterialBean.ListBean>> getMaterialDetail(int id) {
        return service.getMaterialDetail(id);
    }

    public Observable<BaseEntity<WithdrawalsBean>> getWithdrawalsDetail(int id) {
        // One withdrawal of the current shop.
        return service.getWithdrawalsDetail(NumberUtils.stringToInt(CustomApp.shopId), id);
    }

    public Observable<BaseEntity<List<CofMaterialBean.ListBean.ZanListBean>>> getMaterialZanList(int id) {
        return service.getMaterialZanList(id);
    }

    public Observable<BaseEntity<CofMaterialBean.ListBean.ZanListBean>> updateMaterialZan(int shop_id, int flag, List<Integer> ids) {
        JSONObject object = new JSONObject();
        JsUtils.putObject(object, "shop_id", shop_id);
        JsUtils.putObject(object, "flag", flag);
        // fodder_ids is left out when the list is null or empty.
        if (ids != null && ids.size() > 0) {
            JSONArray array = new JSONArray();
            for (int i = 0; i < ids.size(); i++) {
                array.put(ids.get(i));
            }
            JsUtils.putArray(object, "fodder_ids", array);
        }
        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.updateMaterialZan(body);
    }

    public Observable<BaseEntity<List<String>>> getSupplierList(String kw) {
        StringBuilder url = new StringBuilder(FinalConstant.url.url)
                .append("v2/Product/supplier/list")
                .append("?shop_id=").append(NumberUtil.convertToInt(CustomApp.shopId));
        // keywords is added only when non-empty and is encoded with Uri.encode.
        if (!TextUtils.isEmpty(kw)) {
            url.append("&keywords=").append(Uri.encode(kw));
        }
        return service.getSupplierList(url.toString());
    }

    public Observable<BaseEntity<Integer>> getSmallMessageCount(int typeId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("shop_id", CustomApp.shopId);
        // type_id is sent for 0 and above, matching getMessageList.
        if (typeId >= 0) {
            map.put("type_id", typeId);
        }
        return service.getSmallMessageCount(map);
    }

    public Observable<BaseEntity<BrandMaterailCommentBean>> addBrandMaterailComment(String content, int fodder_id, int reply_id, int shop_id) {
        JsonObject object = new JsonObject();
        object.addProperty("content", content);
        object.addProperty("fodder_id", fodder_id);
        // reply_id is always sent, 0 included, and shop_id always comes from CustomApp.
        object.addProperty("reply_id", reply_id);
        object.addProperty("shop_id", NumberUtil.convertToInt(CustomApp.shopId));
        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.addBrandMaterailComment(body);
    }

    public Observable<BaseEntity> delBrandMaterailCommentById(int commentId) {
        JsonObject object = new JsonObject();
        // The body holds only the comment id.
        object.addProperty("comment_id", commentId);
        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.delBrandMaterailCommentById(body);
    }

    public Observable<BaseEntity<BrandCommentBean>> getBrandMaterailCommentList(Integer page, Integer limit, int fodderId) {
        StringBuilder url = new StringBuilder(FinalConstant.url.url + "v2/merchant/brand/fodder/comment/list?fodder_id=" + fodderId);
        // page and limit are boxed, and null leaves each one out.
        if (page != null) {
            url.append("&page=").append(page);
        }
        if (limit != null) {
            url.append("&limit=").append(limit);
        }

        return service.getBrandMaterailCommentList(url.toString());
    }

    public Observable<BaseEntity<List<SellingPointGoodsCategoryBean>>> getSellingPoingGoodsCategroies(Integer pid) {
        StringBuilder url = new StringBuilder(FinalConstant.url.url + "v2/merchant/category/list");
        // A null pid requests the list with no query string.
        if (pid != null) {
            url.append("?pid=").append(pid);
        }
        return service.getSellingPointGoodsCategroies(url.toString());
    }

    public Observable<BaseEntity<List<SellingPointGoodsCategoryBean>>> getBrandGoodsCategroies(Integer brandId) {
        StringBuilder url = new StringBuilder(FinalConstant.url.url + "v2/merchant/brand/category/relation");
        // A null brandId requests the list with no query string.
        if (brandId != null) {
            url.append("?brand_id=").append(brandId);
        }
        return service.getBrandGoodsCategroies(url.toString());
    }

    public Observable<BaseEntity<List<SellingPointGoodsCategoryBean>>> getSellingPointDetailsGoodsCategroies(int pid, String keyword) {
        String url = FinalConstant.url.url + "v2/merchant/category/kind/list?pid=" + pid;
        // Only a null keyword is skipped; an empty string still adds "&kw=" with an empty value.
        // The keyword is encoded with Uri.encode.
        if (keyword != null) {
            url += "&kw=" + Uri.encode(keyword);
        }

        return service.getSellingPointDetailsGoodsCategroies(url);
    }

    public Observable<BaseEntity<BrandBean.ListBean>> getBrandInfoById(int id) {
        // Brand info by id for the current shop.
        return service.getBrandInfoById(FinalConstant.url.url + "v2/merchant/brand/info?shop_id=" + NumberUtils.stringToInt(CustomApp.shopId) + "&id=" + id);
    }
    public Observable<BaseEntity> colBrand(int brandId, int flag) {
        JsonObject object = new JsonObject();
        // flag is sent as given to set or clear the brand collection.
        object.addProperty("shop_id", NumberUtils.stringToInt(CustomApp.shopId));
        object.addProperty("brand_id", brandId);
        object.addProperty("flag", flag);
        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.colBrand(body);
    }

    public Observable<BaseEntity<BeautyListBean>> getCosmetologyList(int petId, int storeId, String keywords, int page) {
        StringBuilder url = new StringBuilder(FinalConstant.url.url + "v2/cosmetology/list?shopId="
                + NumberUtils.stringToInt(CustomApp.shopId));
        // cross_store=1 is added only together with a pet filter and only in chain mode.
        if (petId > 0){
            if (CustomApp.isChain){
                url.append("&cross_store=1");
            }
            url.append("&petId=").append(petId);
        }
        if (storeId > 0){
            url.append("&store_id=").append(storeId);
        }
        // keywords are encoded with Uri.encode; page is always appended.
        if (!TextUtils.isEmpty(keywords)){
            url.append("&keywords=").append(Uri.encode(keywords));
        }
        url.append("&page=").append(page);

        return service.getCosmetologyList(url.toString());
    }

    public Observable<BaseEntity> deleteCosmetology(int id) {
        JsonObject object = new JsonObject();
        // The camelCase keys shopId and id are used here.
        object.addProperty("shopId", NumberUtils.stringToInt(CustomApp.shopId));
        object.addProperty("id", id);
        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.deleteCosmetology(body);
    }

    public Observable<BaseEntity<HealthKindBean>> getHealthKinds() {

        // Health kinds of the current shop.
        return service.getHealthKinds(NumberUtils.stringToInt(CustomApp.shopId));
    }

    public Observable<BaseEntity<CosmetologyV2Entity>> getCosmetology(String id) {
        // Loads one record by its string id.
        return service.getCosmetology(id);
    }

    public Observable<BaseEntity> saveCosmetology(String id, int oldPosterId, String shareImage) {
        RequestUtil requestUtil = RequestUtil.json();
        // The three fields are handed to RequestUtil as given, and buildJsonBody decides how empty
        // values are written.
        requestUtil.add("id", id);
        requestUtil.add("old_poster_id", oldPosterId);
        requestUtil.add("share_image", shareImage);

        return service.saveCosmetology(requestUtil.buildJsonBody());
    }

    public Observable<BaseEntity> saveBeauty(BeautyListBean.ListBean bean) {
        // Defaults orderId to 0, so no order link comes from the argument.
        return saveBeauty(0, bean);
    }

    public Observable<BaseEntity> saveBeauty(int orderId, BeautyListBean.ListBean bean) {
        JsonObject object = new JsonObject();
        // Adds the analytics behavior id recorded under "cosmetology_begin" when one exists.
        String uuId = AnalysisConstant.INSTANCE.getUuidByKey("cosmetology_begin");
        if (!TextUtils.isEmpty(uuId)){
            object.addProperty("behavior_id", uuId);
        }
        // A non-zero orderId sets order_id first. If the bean has its own positive order id, the
        // later addProperty replaces it, so the bean's value takes effect.
        if (orderId != 0) {
            object.addProperty("order_id", orderId);
        }
        object.addProperty("shopId", NumberUtils.stringToInt(CustomApp.shopId));
        if (bean.getCosmetology_id() != 0) {
            object.addProperty("cosmetologyId", bean.getCosmetology_id());
        }
        if (bean.getPoster_id() != 0) {
            object.addProperty("poster_id", bean.getPoster_id());
        }
        object.addProperty("memberId", bean.getMember_id());
        object.addProperty("customerName", bean.getCustomer_name());
        object.addProperty("customerPhone", bean.getCustomer_phone());
        object.addProperty("customerPetName", bean.getCustomer_pet_name());
        object.addProperty("customerPetSpecies", bean.getCustomer_pet_species());
        object.addProperty("customerPetSex", bean.getCustomer_pet_sex());
        object.addProperty("customerPetKind", bean.getCustomer_pet_kind());
        // customerPetId is added only when positive, and weight only when non-empty.
        if (bean.getCustomer_pet_id() > 0) {
            object.addProperty("customerPetId", bean.getCustomer_pet_id());
        }
        if (!TextUtils.isEmpty(bean.getWeight())) {
            object.addProperty("weight", bean.getWeight());
        }
        // The seven body-check fields are always sent.
        object.addProperty("eyes", bean.getEyes());
        object.addProperty("ears", bean.getEars());
        object.addProperty("tooth", bean.getTooth());
        object.addProperty("skin", bean.getSkin());
        object.addProperty("coat", bean.getCoat());
        object.addProperty("toenail", bean.getToenail());
        object.addProperty("anus", bean.getAnus());

        if (!TextUtils.isEmpty(bean.getMark())) {
            object.addProperty("mark", bean.getMark());
        }

        if (bean.getNext_care_time() > 0) {
            object.addProperty("next_care_time", bean.getNext_care_time());
        }
        // The bean must hold an operator: a null getOpt_user() throws NullPointerException here.
        object.addProperty("opt_user_id", bean.getOpt_user().getUser_id());
        object.addProperty("is_push", bean.getIs_push());

        if (!TextUtils.isEmpty(bean.getImage_url())) {
            object.addProperty("image_url", bean.getImage_url());
        }

        if (!TextUtils.isEmpty(bean.getPoster_image())) {
            object.addProperty("poster_image", bean.getPoster_image());
        }

        // task_id is added only when positive.
        if (bean.getTask_id() > 0) {
            object.addProperty("task_id", bean.getTask_id());
        }

        if (bean.getOrder_id() > 0) {
            object.addProperty("order_id", bean.getOrder_id());
        }

        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.saveBeauty(body);
    }


    public Observable<BaseEntity<BeautyTemplateBean>> getHealthTemplateList() {
        // is_health=1 restricts the poster list to health templates.
        String url = FinalConstant.url.url + "v2/poster/list?shop_id=" + NumberUtils.stringToInt(CustomApp.shopId) + "&is_health=1";
        return service.getHealthTemplateList(url);
    }


    public Observable<BaseEntity<Integer>> saveProduct(ProductBean bean) {
        JsonObject object = new JsonObject();
        // Adds the analytics behavior id recorded under "add_product_begin" when one exists.
        String uuId = AnalysisConstant.INSTANCE.getUuidByKey("add_product_begin");
        if (!TextUtils.isEmpty(uuId)){
            object.addProperty("behavior_id", uuId);
        }
        // version 1 and the current shop id are always sent, and productId only for an existing
        // product.
        object.addProperty("version", 1);
        object.addProperty("shopId", NumberUtils.stringToInt(CustomApp.shopId));
        if (bean.getProduct_id() != 0) {
            object.addProperty("productId", bean.getProduct_id());
        }

        object.addProperty("isServer", bean.getIs_server());
        if (!TextUtils.isEmpty(bean.getBar_code())) {
            object.addProperty("barCode", bean.getBar_code());
        }
        object.addProperty("name", bean.getName());
        // categoryId is always sent here, 0 included.
        object.addProperty("categoryId",bean.getCategory_id());
        if (!TextUtils.isEmpty(bean.getSpecifications())) {
            object.addProperty("specifications", bean.getSpecifications());
        }
        // Numeric fields use >= 0 as set, so a negative price leaves the key out while 0 is sent.
        if (bean.getIn_price() >= 0) {
            object.addProperty("inPrice", bean.getIn_price());
        }
        if (bean.getOut_price() >= 0) {
            object.addProperty("outPrice", bean.getOut_price());
        }

        if (!TextUtils.isEmpty(bean.getMark())) {
            object.addProperty("mark", bean.getMark());
        }
        object.addProperty("is_open_commission", bean.getIs_open_commission());

        // Each option flag is always sent, and its value follows only when the flag is 1; the same
        // holds for integral, VIP and point below.
        if (bean.getIs_open_commission() == 1) {
            object.addProperty("percentage", bean.getPercentage());
        }

        object.addProperty("is_open_integral",bean.getIs_open_integral());

        if (bean.getIs_open_integral() == 1){
            object.addProperty("product_integral",bean.getProduct_integral());
        }

        object.addProperty("is_share_vip", bean.getIs_share_vip());

        if (bean.getIs_share_vip() == 1) {
            object.addProperty("plusPrice", bean.getPlus_price());
        }

        object.addProperty("is_use_point", bean.getIs_use_point());
        if (bean.getIs_use_point() == 1) {
            object.addProperty("point", bean.getPoint());
        }

        object.addProperty("is_common_goods",bean.getIs_common_goods());

        if (!TextUtils.isEmpty(bean.getDetail())){
            object.addProperty("detail",bean.getDetail());
        }

        if (!TextUtils.isEmpty(bean.getVideo())) {
            object.addProperty("video", bean.getVideo());
        }

        // Image lists go out as arrays of URL strings and are left out when empty.
        if (bean.getLogo_images() != null && bean.getLogo_images().size() > 0) {
            JsonArray array = new JsonArray();
            for (int i = 0; i < bean.getLogo_images().size(); i++) {
                array.add(bean.getLogo_images().get(i).getImage_url());
            }
            object.add("logo_images", array);
        }


        if (bean.getDetail_images() != null && bean.getDetail_images().size() > 0) {
            JsonArray array = new JsonArray();
            for (int i = 0; i < bean.getDetail_images().size(); i++) {
                array.add(bean.getDetail_images().get(i).getImage_url());
            }
            object.add("detail_images", array);
        }

        if (bean.getFreight_price() >= 0) {
            object.addProperty("freight_price", bean.getFreight_price());
        }

        // Applicable species are copied element by element into a Gson array.
        if (ArrayUtil.isNotNullAndEmpty(bean.getApplicable_species())) {
            JsonArray speciesArray = new JsonArray();
            for (int i = 0; i < bean.getApplicable_species().size(); i++) {
                speciesArray.add(bean.getApplicable_species().get(i));
            }
            object.add("applicable_species", speciesArray);
        }

        // service items are sent without the goods-only fields below
        if (bean.getIs_server() == 1) {
            RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
            return service.saveProduct(body);
        }
        if (bean.getBrand_id() != 0) {
            object.addProperty("brand_id", bean.getBrand_id());
        }

        if (!TextUtils.isEmpty(bean.getBrand_name())){
            object.addProperty("brand_name",bean.getBrand_name());
        }

        // The goods fields from here on each use >= 0 or non-empty as the test for being set.
        if (bean.getWeight() >= 0) {
            object.addProperty("weight", bean.getWeight());
        }

        if (bean.getProduction_time() >= 0) {
            object.addProperty("production_time", bean.getProduction_time());
        }
        if (bean.getShelf_life() >= 0) {
            object.addProperty("shelf_life", bean.getShelf_life());
        }

        if (bean.getShelf_life_notice() >= 0) {
            object.addProperty("shelf_life_notice", bean.getShelf_life_notice());
        }

        if (bean.getStocks() >= 0) {
            object.addProperty("stocks", bean.getStocks());
        }

        if (bean.getNotice_stocks() >= 0) {
            object.addProperty("notice_stocks", bean.getNotice_stocks());
        }

        if (!TextUtils.isEmpty(bean.getSupplier())) {
            object.addProperty("supplier", bean.getSupplier());
        }

        if (bean.getTags() != null && !bean.getTags().isEmpty()){
            JsonArray array = new JsonArray();
            for (ProductTagBean tagBean : bean.getTags()){
                array.add(tagBean.getTag_id());
            }
            object.add("product_tags",array);
        }

        // supplier_id is sent only when creating (product id 0) and the supplier id is positive.
        if (bean.getProduct_id() == 0 && bean.getSupplier_id() > 0){
            object.addProperty("supplier_id",bean.getSupplier_id());
        }

        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.saveProduct(body);
    }

    /**
     * 修改商品
     */
    public Observable<BaseEntity> updateProduct(ProductBean bean) {
        JsonObject object = new JsonObject();
        object.addProperty("version", 1);
        // Same shape as saveProduct, without behavior_id.
        object.addProperty("shopId", NumberUtils.stringToInt(CustomApp.shopId));
        if (bean.getProduct_id() != 0) {
            object.addProperty("productId", bean.getProduct_id());
        }

        object.addProperty("isServer", bean.getIs_server());
        if (!TextUtils.isEmpty(bean.getBar_code())) {
            object.addProperty("barCode", bean.getBar_code());
        }
        object.addProperty("name", bean.getName());
        // categoryId is sent only when non-zero here, unlike saveProduct, which always sends it.
        if (bean.getCategory_id() != 0){
            object.addProperty("categoryId",bean.getCategory_id());
        }
        if (!TextUtils.isEmpty(bean.getSpecifications())) {
            object.addProperty("specifications", bean.getSpecifications());
        }
        if (bean.getIn_price() >= 0) {
            object.addProperty("inPrice", bean.getIn_price());
        }
        if (bean.getOut_price() >= 0) {
            object.addProperty("outPrice", bean.getOut_price());
        }

        if (!TextUtils.isEmpty(bean.getMark())) {
            object.addProperty("mark", bean.getMark());
        }
        object.addProperty("is_open_commission", bean.getIs_open_commission());

        if (bean.getIs_open_commission() == 1) {
            object.addProperty("percentage", bean.getPercentage());
        }

        object.addProperty("is_open_integral",bean.getIs_open_integral());

        if (bean.getIs_open_integral() == 1){
            object.addProperty("product_integral",bean.getProduct_integral());
        }

        object.addProperty("is_share_vip", bean.getIs_share_vip());

        if (bean.getIs_share_vip() == 1) {
            object.addProperty("plusPrice", bean.getPlus_price());
        }

        object.addProperty("is_use_point", bean.getIs_use_point());
        if (bean.getIs_use_point() == 1) {
            object.addProperty("point", bean.getPoint());
        }

        object.addProperty("is_common_goods",bean.getIs_common_goods());

        // Unlike saveProduct, detail, video and both image lists are always present, falling back
        // to "" or an empty array, so the server receives empty values rather than missing keys.
        object.addProperty("detail", DefaultUtil.getString(bean.getDetail(), ""));

        if (!TextUtils.isEmpty(bean.getVideo())) {
            object.addProperty("video", bean.getVideo());
        } else {
            object.addProperty("video","");
        }

        if (bean.getLogo_images() != null && bean.getLogo_images().size() > 0) {
            JsonArray array = new JsonArray();
            for (int i = 0; i < bean.getLogo_images().size(); i++) {
                array.add(bean.getLogo_images().get(i).getImage_url());
            }
            object.add("logo_images", array);
        } else {
            object.add("logo_images", new JsonArray());
        }


        if (bean.getDetail_images() != null && bean.getDetail_images().size() > 0) {
            JsonArray array = new JsonArray();
            for (int i = 0; i < bean.getDetail_images().size(); i++) {
                array.add(bean.getDetail_images().get(i).getImage_url());
            }
            object.add("detail_images", array);
        } else {
            object.add("detail_images", new JsonArray());
        }

        if (bean.getFreight_price() >= 0) {
            object.addProperty("freight_price", bean.getFreight_price());
        }

        if (ArrayUtil.isNotNullAndEmpty(bean.getApplicable_species())) {
            JsonArray speciesArray = new JsonArray();
            for (int i = 0; i < bean.getApplicable_species().size(); i++) {
                speciesArray.add(bean.getApplicable_species().get(i));
            }
            object.add("applicable_species", speciesArray);
        }

        // service items are sent without the goods-only fields below
        if (bean.getIs_server() == 1) {
            RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
            return service.updateProduct(body);
        }
        if (bean.getBrand_id() != 0) {
            object.addProperty("brand_id", bean.getBrand_id());
        }

        if (!TextUtils.isEmpty(bean.getBrand_name())){
            object.addProperty("brand_name",bean.getBrand_name());
        }

        if (bean.getWeight() >= 0) {
            object.addProperty("weight", bean.getWeight());
        }

        if (bean.getShelf_life() >= 0) {
            object.addProperty("shelf_life", bean.getShelf_life());
        }

        if (bean.getShelf_life_notice() >= 0) {
            object.addProperty("shelf_life_notice", bean.getShelf_life_notice());
        }

        if (bean.getStocks() >= 0) {
            object.addProperty("stocks", bean.getStocks());
        }

        if (bean.getNotice_stocks() >= 0) {
            object.addProperty("notice_stocks", bean.getNotice_stocks());
        }

        if (!TextUtils.isEmpty(bean.getSupplier())) {
            object.addProperty("supplier", bean.getSupplier());
        }

        // brand_product_id and brand_product_cid are each added only when positive.
        if (bean.getBrand_product_id()>0){
            object.addProperty("brand_product_id",bean.getBrand_product_id());
        }

        if (bean.getBrand_product_cid()>0){
            object.addProperty("brand_product_cid",bean.getBrand_product_cid());
        }

        if (bean.getTags() != null && !bean.getTags().isEmpty()){
            JsonArray array = new JsonArray();
            for (ProductTagBean tagBean : bean.getTags()){
                array.add(tagBean.getTag_id());
            }
            object.add("product_tags",array);
        }
        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.updateProduct(body);
    }

    /**
     * 修改产品常用商品
     *
     * @param productId  产品
     * @param isCommon   是否常用商品
     */
    public Observable<BaseEntity> updateProductCommon(int productId, int isCommon) {
        JsonObject params = new JsonObject();
        params.addProperty("shopId", NumberUtils.stringToInt(CustomApp.shopId));
        params.addProperty("productId", productId);
        // Reuses the updateProduct endpoint with a partial body holding only the ids and
        // is_common_goods.
        params.addProperty("is_common_goods", isCommon);
        RequestBody body = RequestBody.create(FinalConstant.JSON, params.toString());
        return service.updateProduct(body);
    }
    /**
     * 修改产品出单价格
     *
     * @param productId  产品
     * @param outPrice
     */
    public Observable<BaseEntity> updateProductOutPrice(int productId, double outPrice) {
        JsonObject params = new JsonObject();
        params.addProperty("shopId", NumberUtils.stringToInt(CustomApp.shopId));
        params.addProperty("productId", productId);
        // Same partial-update pattern, changing only outPrice.
        params.addProperty("outPrice", outPrice);
        RequestBody body = RequestBody.create(FinalConstant.JSON, params.toString());
        return service.updateProduct(body);
    }
    /**
     * 删除商品
     */
    public Observable<BaseEntity> delProduct(int productId) {
        JsonObject params = new JsonObject();
        params.addProperty("shop_id", NumberUtils.stringToInt(CustomApp.shopId));
        // The single id is sent as a string under product_ids.
        params.addProperty("product_ids", String.valueOf(productId));
        RequestBody body = RequestBody.create(FinalConstant.JSON, params.toString());
        return service.delProduct(body);
    }
    /**
     *  产品添加单次卡片
     * @param cardName
     * @param productId
     * @return
     */
    public Observable<BaseEntity> addOnceCard(String cardName, int productId) {
        // Defaults to no expiry type and both hide flags 0.
        return addOnceCard(cardName, productId, 0, 0, 0, 0, 0);
    }
    public Observable<BaseEntity> addOnceCard(String cardName, int productId, int expTimeType,
                                              long expTimeDays, long expTime, int hideInStore, int hideInMiniProgram) {
        JsonObject params = new JsonObject();
        params.addProperty("shopId", NumberUtils.stringToInt(CustomApp.shopId));
        params.addProperty("cardName", cardName);
        params.addProperty("productId", productId);
        params.addProperty("exp_time_type", expTimeType);
        // exp_time_type 1 adds a day count and 2 an absolute time; other types, including the
        // default 0, send neither.
        if (expTimeType == 1) {
            params.addProperty("exp_time_days", expTimeDays);
        } else if (expTimeType == 2) {
            params.addProperty("exp_time", expTime);
        }
        params.addProperty("hide_in_store", hideInStore);
        params.addProperty("hide_in_mini_program", hideInMiniProgram);
        RequestBody body = RequestBody.create(FinalConstant.JSON, params.toString());
        return service.addOnceCard(body);
    }

    /**
     * 修改单次卡片名称
     */
    public Observable<BaseEntity> updateCardName(int cardId, String cardName, int expTimeType, long expTimeDays,
                                                 long expTime, int hideInStore, int hideInMiniProgram) {
        JsonObject params = new JsonObject();
        params.addProperty("shopId", NumberUtils.stringToInt(CustomApp.shopId));
        params.addProperty("cardId", cardId);
        params.addProperty("cardName", cardName);
        params.addProperty("exp_time_type", expTimeType);
        // Same expiry rules as addOnceCard.
        if (expTimeType == 1) {
            params.addProperty("exp_time_days", expTimeDays);
        } else if (expTimeType == 2) {
            params.addProperty("exp_time", expTime);
        }
        params.addProperty("hide_in_store", hideInStore);
        params.addProperty("hide_in_mini_program", hideInMiniProgram);
        RequestBody body = RequestBody.create(FinalConstant.JSON, params.toString());
        return service.updateCardName(body);
    }

    /**
     * 删除单次卡片
     */
    public Observable<BaseEntity> delOnceCard(int cardId) {
        JsonObject params = new JsonObject();
        params.addProperty("shopId", NumberUtils.stringToInt(CustomApp.shopId));
        // The card is deleted by the current shop and card id only.
        params.addProperty("cardId", cardId);
        RequestBody body = RequestBody.create(FinalConstant.JSON, params.toString());
        return service.delOnceCard(body);
    }
    /**
     * 获取产品卡片列表
     *
     * @param productId
     * @return
     */
    public Observable<BaseEntity<List<ProductCardOnceBean>>> getProductCards(int productId) {
        // Once cards of one product in the current shop.
        return service.getProductCards(NumberUtils.stringToInt(CustomApp.shopId), productId);
    }

    /**
     * 获取会员余额记录
     * @param page 页码
     * @param limit 每页条数
     * @param endTime
     * @param startTime
     * @param actions
     * @param memberId
     * @param payWay
     * @param searchContent
     * @return
     */
    public Observable<BaseEntity<MemberBalanceLogBean>> getMemberBalanceLog(
            int page, int limit, int store_id, long startTime, long endTime,
            ArrayList<Integer> actions, int memberId, int payWay, String searchContent) {
        StringBuilder buffer = new StringBuilder();
        buffer.append(FinalConstant.url.url);
        buffer.append("v2/member/balance/log?shop_id=");
        // The shop id comes from CustomApp, and page, limit and the time bounds are added only
        // when non-zero.
        buffer.append(NumberUtils.saveInt(CustomApp.shopId));
        if (page != 0) {
            buffer.append("&page=").append(page);
        }
        if (limit != 0) {
            buffer.append("&limit=").append(limit);
        }
        if (startTime != 0) {
            buffer.append("&start_time=").append(startTime);
        }
        if (endTime != 0) {
            buffer.append("&end_time=").append(endTime);
        }
        // Each action code becomes its own actions[] entry.
        if (actions != null && actions.size() > 0) {
            for (int i : actions) {
                buffer.append("&actions[]=").append(i);
            }
        }
        // cross_store=1 is added only with a member filter and only in chain mode.
        if (memberId != 0) {
            buffer.append("&member_id=").append(memberId);
            if (CustomApp.isChain) {
                buffer.append("&cross_store=1");
            }
        }

        if (store_id > 0) {
            buffer.append("&store_id=").append(store_id);
        }
        // The key is lowercase payway, and it is added only when non-zero.
        if (payWay != 0) {
            buffer.append("&payway=").append(payWay);
        }

        // The search text is encoded with Uri.encode.
        if (!TextUtils.isEmpty(searchContent)) {
            buffer.append("&kw=").append(Uri.encode(searchContent));
        }
        return service.getMemberBalanceLog(buffer.toString());

    }

    public Observable<BaseEntity<MemberBalanceLogBean.HeadBean.ListBean>> getMemberBalanceLogDetails(int id) {
        // The shop id is turned back into a string to be joined into the URL.
        String shopId = String.valueOf(NumberUtils.saveInt(CustomApp.shopId));
        return service.getMemberBalanceLogDetails(FinalConstant.url.url + "v2/member/load/water/log?id=" + id + "&shop_id=" + shopId);
    }

    /**
     * 余额
     * 欠款还款记录
     *
     * @param startTime
     * @param endTime
     * @param memberId  会员ID
     * @param payWay    支付方式
     * @return 记录列表
     */
    public Observable<BaseEntity<MemberRepaymentLogBean>> getMemberRepaymentLog(long startTime, long endTime, int memberId, int payWay, int page) {
        int shopId = NumberUtil.convertToInt(CustomApp.shopId);
        StringBuilder buffer = new StringBuilder();
        buffer.append(FinalConstant.url.url);
        buffer.append("v2/member/own/log?shop_id=");
        buffer.append(shopId);
        if (startTime != 0) {
            buffer.append("&start_time=").append(startTime);
        }
        if (endTime != 0) {
            buffer.append("&end_time=").append(endTime);
        }
        if (memberId != 0) {
            buffer.append("&member_id=").append(memberId);
        }
        if (payWay != 0) {
            buffer.append("&payway=").append(payWay);
        }
        // page is always sent and the page size is fixed at 15.
        buffer.append("&page=").append(page).append("&limit=15");
        return service.getMemberRepaymentLog(buffer.toString());
    }

    /**
     * 获取宠物大类
     */
    public Observable<BaseEntity<List<PetChooseBean>>> getPetTypeList() {
        // Fixed species endpoint with no parameters.
        return service.getPetTypeList(FinalConstant.url.url + "v2/Species/getLevel");
    }

    public Observable<BaseEntity<PetDetailsBean>> getPetDetailsInfo(int shopId, int memberPetId) {
        // Defaults to no record list.
        return getPetDetailsInfo(shopId, memberPetId, 0, 0, 0);
    }

    public Observable<BaseEntity<PetDetailsBean>> getPetDetailsInfo(int shopId, int memberPetId, int withRecord, int recordPage, int recordPageLimit) {
        StringBuilder builder = new StringBuilder();
        builder.append(FinalConstant.url.url);
        builder.append("v2/member/pet/detail?shop_id=").append(shopId).append("&member_pet_id=").append(memberPetId);
        // with_record is always sent; the record paging values follow only when it is 1. Example:
        // the short overload sends with_record=0 and no paging values.
        builder.append("&with_record=").append(withRecord);
        if (withRecord == 1) {
            builder.append("&record_page=").append(recordPage);
            builder.append("&record_page_limit=").append(recordPageLimit);
        }
        return service.getPetDetailsInfo(builder.toString());
    }

    public Observable<BaseEntity<StockLogBean.ListBean>> getStockLog(int id) {
        // One stock log entry of the current shop.
        return service.getStockLog(FinalConstant.url.url + "v2/product/stock/log?shop_id=" + NumberUtils.stringToInt(CustomApp.shopId) + "&id=" + id);
    }

    public Observable<BaseEntity> updateStockLog(int id, long productionTime, long expTime, int shelfLife, int supplierId) {
        JsonObject params = new JsonObject();
        params.addProperty("shop_id", NumberUtils.stringToInt(CustomApp.shopId));
        params.addProperty("id", id);
        // Each optional field is added only when positive.
        if (productionTime > 0) {
            params.addProperty("production_time", productionTime);
        }
        if (expTime > 0) {
            params.addProperty("exp_time", expTime);
        }
        if (shelfLife > 0) {
            params.addProperty("shelf_life", shelfLife);
        }
        if (supplierId > 0) {
            params.addProperty("supplier_id", supplierId);
        }
        RequestBody body = RequestBody.create(FinalConstant.JSON, params.toString());
        return service.updateStockLog(body);
    }

    public Observable<BaseEntity<BeautyListBean.ListBean>> getHealth(int id) {
        return service.getHealth(FinalConstant.url.url + "v2/cosmetology/getById?shopId=" + NumberUtils.stringToInt(CustomApp.shopId) + "&cosmetologyId=" + id);
    }

    public Observable<BaseEntity> resendSMS(int id) {
        // Resending needs the current shop and the order id.
        JsonObject params = new JsonObject();
        params.addProperty("shop_id", NumberUtils.stringToInt(CustomApp.shopId));
        params.addProperty("order_id", id);
        RequestBody body = RequestBody.create(FinalConstant.JSON, params.toString());
        return service.resendSMS(body);
    }

    /**
     * 获取微会员列表
     *
     * @param page
     * @param limit
     */
    public Observable<BaseEntity<MemberCheckListBean>> getWxMemberList(int shopId, int page, int limit, int searchKey) {
        StringBuilder buffer = new StringBuilder();
        buffer.append(FinalConstant.url.url).append("v2/memberwx/list?page=").append(page);
        buffer.append("&limit=").append(limit);
        buffer.append("&shop_id=").append(shopId);
        // status is added only when positive; page, limit and shop are always sent.
        if (searchKey > 0) {
            buffer.append("&status=").append(searchKey);
        }
        return service.getWxMemberList(buffer.toString());
    }

    /**
     * 设置微会员审核状态
     *
     * @param memberWxId 微信ID
     * @param reason     原因
     * @param shopId     门店ID
     * @param status     状态
     */
    public Observable<BaseEntity> updateWxMemberStatus(int memberWxId, String reason, int shopId, int status) {
        JsonObject params = new JsonObject();
        params.addProperty("member_wx_id", memberWxId);
        // reason is always sent, even when null or empty.
        params.addProperty("reason", reason);
        params.addProperty("shop_id", shopId);
        params.addProperty("status", status);
        RequestBody body = RequestBody.create(FinalConstant.JSON, params.toString());
        return service.updateWxMemberStatus(body);
    }

    /**
     * 获得自动审核状态
     */
    public Observable<BaseEntity<Integer>> getAutoMemberStatus() {
        // Current shop's auto-review setting.
        return service.getAutoMemberStatus(NumberUtil.convertToInt(CustomApp.shopId));
    }

    /**
     * 设置自动审核状态
     */
    public Observable<BaseEntity> setAutoMemberStatus(boolean autoStatus) {
        JsonObject params = new JsonObject();
        // The boolean is sent as 1 or 0.
        params.addProperty("is_verify_member", autoStatus ? 1 : 0);
        params.addProperty("shop_id", NumberUtil.convertToInt(CustomApp.shopId));
        RequestBody body = RequestBody.create(FinalConstant.JSON, params.toString());
        return service.setAutoMemberStauts(body);
    }

    /**
     * 获取微信会员详情
     *
     * @param memberWxId 微信会员ID
     * @param memberId   会员ID
     */
    public Observable<BaseEntity<MemberCheckListBean.ListBean>> getMemberWxDetails(int memberWxId, int memberId) {
        StringBuilder buffer = new StringBuilder();
        buffer.append(FinalConstant.url.url).append("v2/memberwx/id?shop_id=").append(NumberUtil.convertToInt(CustomApp.shopId));
        // Either id may be given; each is added only when non-zero.
        if (memberWxId != 0) {
            buffer.append("&member_wx_id=").append(memberWxId);
        }

        if (memberId != 0) {
            buffer.append("&member_id=").append(memberId);
        }
        return service.getMemberWxDetails(buffer.toString());
    }

    public Observable<BaseEntity<List<CategoryInfo>>> getProductCategory(int isCash) {
        // Defaults shoppingCardId to 0.
        return getProductCategory(isCash, 0);
    }

    /**
     * 获取商品分类
     *
     * @param isCash
     * @param shoppingCardId 购卡ID
     * @return
     */
    public Observable<BaseEntity<List<CategoryInfo>>> getProductCategory(int isCash, int shoppingCardId) {
        StringBuilder builder = new StringBuilder();
        builder.append(FinalConstant.url.url).append("v2/Shop/getCategories?shopId=");
        builder.append(NumberUtils.saveInt(CustomApp.shopId));
        // is_cash and shopping_card_id are added only when non-zero here.
        if (isCash != 0) {
            builder.append("&is_cash=").append(isCash);
        }
        if (shoppingCardId != 0) {
            builder.append("&shopping_card_id=").append(shoppingCardId);
        }
        return service.getProductCategory(builder.toString());
    }

    /**
     * 获取产品类别
     * @param shoppingCardId
     * @param isCash
     * @param platform
     * @param activityCardId
     * @return
     */
    public Observable<BaseEntity<List<CategoryInfo>>> getShoppingCardCategory(int shoppingCardId, int isCash, int platform, int activityCardId) {
        StringBuilder builder = new StringBuilder();
        builder.append(FinalConstant.url.url).append("v2/Shop/getCategories?shopId=");
        builder.append(NumberUtil.convertToInt(CustomApp.shopId));
        // A shopping card forces is_cash to 3, whatever the caller passed. Example: (5, 1, -1, 0)
        // sends shopping_card_id=5 and is_cash=3, with no platform.
        if (shoppingCardId != 0) {
            builder.append("&shopping_card_id=").append(shoppingCardId);
            isCash = 3;
        }
        if (platform >= 0) {
            builder.append("&platform=").append(platform);
        }

        if (activityCardId != 0) {
            builder.append("&activity_id=").append(activityCardId);
        }

        // is_cash is always appended last.
        builder.append("&is_cash=").append(isCash);
        return service.getProductCategory(builder.toString());
    }

    /***
     * 获取产品列表
     *categoryId 产品分类ID
     */
    public Observable<BaseEntity<ProductListInfo>> getCashProducts(int categoryId, int memberId, String keywords, int page) {
        // Defaults activity kind and shopping card to 0.
        return getCashProducts(0, 0, categoryId, memberId, keywords, page);
    }

    /**
     * 分页按指定关键字获取商品列表
     *
     * @param marketingActivityKind 活动类型
     * @param shoppingCardId        指定购卡ID
     * @param categoryId            产品分类ID
     * @param memberId              会员
     * @param keywords              搜索关键字
     * @param page                  页码
     */
    public Observable<BaseEntity<ProductListInfo>> getCashProducts(int marketingActivityKind, int shoppingCardId,
                                                                   int categoryId, int memberId, String keywords, int page) {
        StringBuilder builder = new StringBuilder();
        builder.append(FinalConstant.url.url).append("v2/Product/getList?shopId=");
        builder.append(NumberUtil.convertToInt(CustomApp.shopId));
        // categoryId is always sent, 0 included.
        builder.append("&categoryId=").append(categoryId);
        // The activity kind, card and member are each added only when positive; keywords are
        // encoded with Uri.encode.
        if (marketingActivityKind > 0) {
            builder.append("&marketing_activity_kind=").append(marketingActivityKind);
        }
        if (shoppingCardId > 0) {
            builder.append("&shopping_card_id=").append(shoppingCardId);
        }
        if (memberId > 0) {
            builder.append("&member_id=").append(memberId);
        }
        if (!TextUtils.isEmpty(keywords)) {
            builder.append("&keywords=").append(Uri.encode(keywords));
        }
        // The page size is 20 when SunMiUtils.isSunMiT1() is true and 15 otherwise; statistics=0
        // and is_cash=1 are fixed.
        builder.append("&page=").append(page).append("&limit=")
                .append(SunMiUtils.isSunMiT1() ? 20 : 15)
                .append("&statistics=0&is_cash=1");
        return service.getProducts(builder.toString());

    }

    /***
     * 获取接待购物车
     */
    public Observable<BaseEntity<CashCartInfo>> getCashCart(int cartType, int receiveId, int isResetPrice) {
        StringBuilder builder = new StringBuilder();
        builder.append(FinalConstant.url.url).append("v2/carts/list?shop_id=");
        builder.append(NumberUtils.stringToInt(CustomApp.shopId));
        // cart_type and out_id are always sent, and is_reset_price only when exactly 1.
        builder.append("&cart_type=").append(cartType); //接待类型
        builder.append("&out_id=").append(receiveId);//单据
        if (isResetPrice == 1) {
            builder.append("&is_reset_price=").append(isResetPrice);
        }
        return service.getCashCart(builder.toString());
    }

    /**
     * 编辑购物产品
     *
     * @param product_id
     * @param activityId
     * @param activityAutoId
     * @param splitOutId
     * @param numbers
     */
    public Observable<BaseEntity<CashCartInfo>> editCashCartNum(int product_id, int activityId, int activityAutoId, int splitOutId,
                                                                int cartType, int receiveId, int numbers) {
        // Defaults batchId to 0, so no qr_batch is sent.
        return editCashCartNum(product_id, activityId, activityAutoId, splitOutId, cartType, receiveId, numbers, 0);
    }

    /**
     * 编辑购物产品
     *
     * @param product_id
     * @param activityId
     * @param activityAutoId
     * @param splitOutId
     * @param numbers
     * @param batchId
     */
    public Observable<BaseEntity<CashCartInfo>> editCashCartNum(int product_id, int activityId, int activityAutoId, int splitOutId,
                                                                int cartType, int receiveId, int numbers, int batchId) {
        // A cart line is identified by product_id and activity_id, plus activity_auto_id and
        // split_out_id when positive, inside the cart named by cart_type and out_id. The other
        // editCashCart methods below use the same identity keys and post to editCashCart.
        JsonObject params = new JsonObject();
        params.addProperty("shop_id", NumberUtils.stringToInt(CustomApp.shopId));
        params.addProperty("product_id", product_id); //产品ID
        params.addProperty("activity_id", activityId); //活动ID
        params.addProperty("cart_type", cartType); //接待单类型
        params.addProperty("out_id", receiveId);//单据id
        if (activityAutoId > 0) {
            params.addProperty("activity_auto_id", activityAutoId);
        }

        if (splitOutId > 0) {
            params.addProperty("split_out_id", splitOutId);
        }

        // qr_batch is added only for a positive batch id.
        if (batchId > 0) {
            params.addProperty("qr_batch", batchId);//批次id
        }
        params.addProperty("num", numbers);//产品数量
        params.addProperty("version", 1);
        // version 1 and Constant.NOTICE_VIP are always sent.
        params.addProperty("notice_vip", Constant.NOTICE_VIP);
        RequestBody body = RequestBody.create(FinalConstant.JSON, params.toString());
        return service.editCashCart(body);
    }


    /**
     * 添加自由组合到购物车
     *
     * @param product_id
     * @param activity_id
     * @param cartType
     * @param outId
     * @param groupList
     * @return
     */
    public Observable<BaseEntity<CashCartInfo>> addCashCartFreeGroup(int product_id, int activity_id, int cartType, int outId, List<FreeCombinationBean> groupList, int productNum) {
        JsonObject params = new JsonObject();
        params.addProperty("shop_id", NumberUtils.stringToInt(CustomApp.shopId));
        params.addProperty("product_id", product_id); //产品ID
        params.addProperty("activity_id", activity_id); //活动ID
        params.addProperty("cart_type", cartType); //接待单类型
        params.addProperty("out_id", outId);//单据id
        // num is the quantity of the combination product itself.
        params.addProperty("num", productNum);

        if (groupList != null && groupList.size() > 0) {
            JsonArray combinationList = new JsonArray();
            JsonArray chooseCards;

            for (FreeCombinationBean bean : groupList) {
                JsonObject object = new JsonObject();
                object.addProperty("category_id", bean.getId());
                // A group with no chosen products is sent with only category_id. Otherwise its
                // product_list holds each chosen product with its choose count, skipping entries
                // without a product.
                if (bean.getMarketing_activity_product() == null || bean.getMarketing_activity_product().isEmpty()) {
                    combinationList.add(object);
                    continue;
                }
                chooseCards = new JsonArray();
                for (MarketingBean.ListBean.ActivityProductsBean cardBean : bean.getMarketing_activity_product()) {
                    if (cardBean.getProduct() == null) {
                        continue;
                    }
                    JsonObject cardJson = new JsonObject();
                    cardJson.addProperty("product_id", cardBean.getProduct().getProduct_id());
                    cardJson.addProperty("num", cardBean.getProduct().getChooseCount());
                    chooseCards.add(cardJson);
                }
                object.add("product_list", chooseCards);
                combinationList.add(object);
            }
            // combination_list is left out when groupList is null or empty.
            params.add("combination_list", combinationList);
        }
        params.addProperty("version", 1);
        params.addProperty("notice_vip", Constant.NOTICE_VIP);
        RequestBody body = RequestBody.create(FinalConstant.JSON, params.toString());
        return service.editCashCart(body);
    }

    /***
     * 拆分购物车产品
     * @param numbers 拆分数量
     */
    public Observable<BaseEntity<CashCartInfo>> splitCashCartProduct(int product_id, int activityId, int activityAutoId, int splitOutId,
                                                                     int cartType, int receiveId, int numbers) {
        JsonObject params = new JsonObject();
        params.addProperty("shop_id", NumberUtils.stringToInt(CustomApp.shopId));
        params.addProperty("product_id", product_id); //产品ID
        params.addProperty("activity_id", activityId); //活动ID
        params.addProperty("cart_type", cartType); //接待单类型
        params.addProperty("out_id", receiveId);//单据id
        if (activityAutoId > 0) {
            params.addProperty("activity_auto_id", activityAutoId);
        }
        if (splitOutId > 0) {
            params.addProperty("split_out_id", splitOutId);
        }
        // split_number is how many units to split off; unlike editCashCartNum, no notice_vip is
        // sent.
        params.addProperty("split_number", numbers);
        params.addProperty("version", 1);
        RequestBody body = RequestBody.create(FinalConstant.JSON, params.toString());
        return service.editCashCart(body);
    }

    public Observable<BaseEntity<CashCartInfo>> switchCashCartCashier(int productId, int activityId,
                                                                      int activityAutoId, int splitOutId,
                                                                      int cartType, int outId,
                                                                      int oldOptUserId, int optUserId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("shop_id", NumberUtils.stringToInt(CustomApp.shopId));
        jsonObject.addProperty("product_id", productId);
        jsonObject.addProperty("activity_id", activityId);
        jsonObject.addProperty("cart_type", cartType);
        jsonObject.addProperty("out_id", outId);
        if (activityAutoId > 0)
            jsonObject.addProperty("activity_auto_id", activityAutoId);
        if (splitOutId > 0)
            jsonObject.addProperty("split_out_id", splitOutId);
        // Both the old and the new operator ids are sent.
        jsonObject.addProperty("old_opt_user_id", oldOptUserId);
        jsonObject.addProperty("opt_user_id", optUserId);
        jsonObject.addProperty("version", 1);
        RequestBody body = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
        return service.editCashCart(body);
    }

    public Observable<BaseEntity<CashCartInfo>> setCashCartCommissionOriginal(int productId, int activityId,
                                                                              int activityAutoId, int splitOutId,
                                                                              int cartType, int outId,
                                                                              int isOriginal) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("shop_id", NumberUtils.stringToInt(CustomApp.shopId));
        jsonObject.addProperty("product_id", productId);
        jsonObject.addProperty("activity_id", activityId);
        jsonObject.addProperty("cart_type", cartType);
        jsonObject.addProperty("out_id", outId);
        if (activityAutoId > 0)
            jsonObject.addProperty("activity_auto_id", activityAutoId);
        if (splitOutId > 0)
            jsonObject.addProperty("split_out_id", splitOutId);
        // is_original is sent as given with version 1.
        jsonObject.addProperty("is_original", isOriginal);
        jsonObject.addProperty("version", 1);
        RequestBody body = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
        return service.editCashCart(body);
    }

    public Observable<BaseEntity<CashCartInfo>> addCashCartCashier(int productId, int activityId, int activityAutoId, int splitOutId,
                                                                   int cartType, int outId, int addOptUserId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("shop_id", NumberUtils.stringToInt(CustomApp.shopId));
        jsonObject.addProperty("product_id", productId);
        jsonObject.addProperty("activity_id", activityId);
        jsonObject.addProperty("cart_type", cartType);
        jsonObject.addProperty("out_id", outId);
        if (activityAutoId > 0)
            jsonObject.addProperty("activity_auto_id", activityAutoId);
        if (splitOutId > 0)
            jsonObject.addProperty("split_out_id", splitOutId);
        // add_opt_user_id names the operator to add.
        jsonObject.addProperty("add_opt_user_id", addOptUserId);
        jsonObject.addProperty("version", 1);
        RequestBody body = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
        return service.editCashCart(body);
    }

    public Observable<BaseEntity<CashCartInfo>> delCashCartCashier(int productId, int activityId, int activityAutoId, int splitOutId,
                                                                   int cartType, int outId, int delOptUserId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("shop_id", NumberUtils.stringToInt(CustomApp.shopId));
        jsonObject.addProperty("product_id", productId);
        jsonObject.addProperty("activity_id", activityId);
        jsonObject.addProperty("cart_type", cartType);
        jsonObject.addProperty("out_id", outId);
        if (activityAutoId > 0)
            jsonObject.addProperty("activity_auto_id", activityAutoId);
        if (splitOutId > 0)
            jsonObject.addProperty("split_out_id", splitOutId);
        // del_opt_user_id names the operator to remove.
        jsonObject.addProperty("del_opt_user_id", delOptUserId);
        jsonObject.addProperty("version", 1);
        RequestBody body = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
        return service.editCashCart(body);
    }

    public Observable<BaseEntity<CashCartInfo>> editCashCartCommission(int productId, int activityId, int activityAutoId, int splitOutId,
                                                                       int cartType, int outId, int optUserId, double percentage) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("shop_id", NumberUtils.stringToInt(CustomApp.shopId));
        jsonObject.addProperty("product_id", productId);
        jsonObject.addProperty("activity_id", activityId);
        jsonObject.addProperty("cart_type", cartType);
        jsonObject.addProperty("out_id", outId);
        if (activityAutoId > 0)
            jsonObject.addProperty("activity_auto_id", activityAutoId);
        if (splitOutId > 0)
            jsonObject.addProperty("split_out_id", splitOutId);
        jsonObject.addProperty("opt_user_id", optUserId);
        // A percentage for one operator; editCashCartCommissionAmount sends a fixed amount
        // instead.
        jsonObject.addProperty("percentage", percentage);
        jsonObject.addProperty("version", 1);
        RequestBody body = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
        return service.editCashCart(body);
    }

    public Observable<BaseEntity<CashCartInfo>> editCashCartCommissionAmount(int productId, int activityId, int activityAutoId, int splitOutId,
                                                                             int cartType, int outId, int optUserId, double commissionPrice) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("shop_id", NumberUtils.stringToInt(CustomApp.shopId));
        jsonObject.addProperty("product_id", productId);
        jsonObject.addProperty("activity_id", activityId);
        jsonObject.addProperty("cart_type", cartType);
        jsonObject.addProperty("out_id", outId);
        if (activityAutoId > 0)
            jsonObject.addProperty("activity_auto_id", activityAutoId);
        if (splitOutId > 0)
            jsonObject.addProperty("split_out_id", splitOutId);
        jsonObject.addProperty("opt_user_id", optUserId);
        // A fixed commission amount for one operator.
        jsonObject.addProperty("commission_amount", commissionPrice);
        jsonObject.addProperty("version", 1);
        RequestBody body = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
        return service.editCashCart(body);
    }

    public Observable<BaseEntity<CashCartInfo>> editCashCartPrice(int productId, int activityId, int activityAutoId, int splitOutId,
                                                                  int cartType, int outId, double price) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("shop_id", NumberUtils.stringToInt(CustomApp.shopId));
        jsonObject.addProperty("product_id", productId);
        jsonObject.addProperty("activity_id", activityId);
        jsonObject.addProperty("cart_type", cartType);
        jsonObject.addProperty("out_id", outId);
        if (activityAutoId > 0)
            jsonObject.addProperty("activity_auto_id", activityAutoId);
        if (splitOutId > 0)
            jsonObject.addProperty("split_out_id", splitOutId);
        // The new total price of the line goes under actual_price_sum.
        jsonObject.addProperty("actual_price_sum", price);
        jsonObject.addProperty("version", 1);
        RequestBody body = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
        return service.editCashCart(body);
    }

    public Observable<BaseEntity<CashCartInfo>> editCashCartDiscount(int productId, int activityId, int activityAutoId, int splitOutId,
                                                                     int cartType, int outId, double discount) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("shop_id", NumberUtils.stringToInt(CustomApp.shopId));
        jsonObject.addProperty("product_id", productId);
        jsonObject.addProperty("activity_id", activityId);
        jsonObject.addProperty("cart_type", cartType);
        jsonObject.addProperty("out_id", outId);
        if (activityAutoId > 0)
            jsonObject.addProperty("activity_auto_id", activityAutoId);
        if (splitOutId > 0)
            jsonObject.addProperty("split_out_id", splitOutId);
        // A line discount, sent as a double.
        jsonObject.addProperty("discount", discount);
        jsonObject.addProperty("version", 1);
        RequestBody body = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
        return service.editCashCart(body);
    }

    public Observable<BaseEntity<CashCartInfo>> editCashCartOnceCard(int productId, int activityId, int activityAutoId, int splitOutId,
                                                                      int cartType, int outId, int newCardNum) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("shop_id", NumberUtils.stringToInt(CustomApp.shopId));
        jsonObject.addProperty("product_id", productId);
        jsonObject.addProperty("activity_id", activityId);
        jsonObject.addProperty("cart_type", cartType);
        jsonObject.addProperty("out_id", outId);
        if (activityAutoId > 0)
            jsonObject.addProperty("activity_auto_id", activityAutoId);
        if (splitOutId > 0)
            jsonObject.addProperty("split_out_id", splitOutId);
        // The new once-card count of the line.
        jsonObject.addProperty("card_num", newCardNum);
        jsonObject.addProperty("version", 1);
        RequestBody body = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
        return service.editCashCart(body);
    }

    public Observable<BaseEntity<CashCartInfo>> editCashCartSetOrCancelGift(boolean setGift, int productId,
                                                                            int splitOutId, int cartType,
                                                                            int outId, int activityId, int activityAutoId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("shop_id", NumberUtils.stringToInt(CustomApp.shopId));
        jsonObject.addProperty("cart_type", cartType);
        jsonObject.addProperty("product_id", productId);
        // set_gift is sent as 1 or 0.
        jsonObject.addProperty("set_gift", setGift ? 1 : 0);
        jsonObject.addProperty("activity_id", activityId);
        // Unlike the other line edits, activity_auto_id is always sent here, 0 included.
        jsonObject.addProperty("activity_auto_id", activityAutoId);
        jsonObject.addProperty("out_id", outId);
        if (splitOutId > 0)
            jsonObject.addProperty("split_out_id", splitOutId);
        jsonObject.addProperty("version", 1);
        RequestBody body = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
        return service.editCashCart(body);
    }

    public Observable<BaseEntity<CashCartInfo>> editCashCartPet(int productId, int activityId, int activityAutoId, int splitOutId,
                                                                int cartType, int outId, List<Integer> petIds) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("shop_id", NumberUtils.stringToInt(CustomApp.shopId));
        jsonObject.addProperty("product_id", productId);
        jsonObject.addProperty("activity_id", activityId);
        jsonObject.addProperty("cart_type", cartType);
        jsonObject.addProperty("out_id", outId);
        if (activityAutoId > 0)
            jsonObject.addProperty("activity_auto_id", activityAutoId);
        if (splitOutId > 0)
            jsonObject.addProperty("split_out_id", splitOutId);
        // A null or empty pet list sends member_pets_clear=1 in place of member_pets.
        if (ArrayUtil.isNotNullAndEmpty(petIds)) {
            JsonArray jsonArray = new JsonArray();
            for (Integer i: petIds){
                JsonObject each = new JsonObject();
                each.addProperty("member_pet_id", i);
                jsonArray.add(each);
            }
            jsonObject.add("member_pets", jsonArray);
        } else {
            jsonObject.addProperty("member_pets_clear", 1);
        }
        jsonObject.addProperty("version", 1);
        RequestBody body = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
        return service.editCashCart(body);
    }

    public Observable<BaseEntity<CashCartInfo>> editCashCartShareDiscount(int shareDiscount, int cartType, int outId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("shop_id", NumberUtils.stringToInt(CustomApp.shopId));
        jsonObject.addProperty("cart_type", cartType);
        jsonObject.addProperty("out_id", outId);
        // Posts to updateOrderInfo rather than editCashCart.
        jsonObject.addProperty("share_discount", shareDiscount);
        RequestBody body = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
        return service.updateOrderInfo(body);
    }

    public Observable<BaseEntity<CashCartInfo>> delCashCart(int cartType, int cartOutId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("shop_id", NumberUtils.stringToInt(CustomApp.shopId));
        jsonObject.addProperty("cart_type", cartType);
        // Removes the cart named by cart_type and out_id.
        jsonObject.addProperty("out_id", cartOutId);
        RequestBody body = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
        return service.delCashCart(body);
    }

    public Observable<BaseEntity<CashCartInfo>> editCashCartMember(int mId,
                                                                   int cartType,
                                                                   int outId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("shop_id", NumberUtils.stringToInt(CustomApp.shopId));
        // Sets the member of the cart named by cart_type and out_id.
        jsonObject.addProperty("member_id", mId);
        jsonObject.addProperty("cart_type", cartType);
        jsonObject.addProperty("out_id", outId);
        RequestBody body = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
        return service.editCashCartMember(body);
    }

    public Observable<BaseEntity<CashCartInfo>> delBuyAndGetGiftProduct(int cartType,
                                                                        int cartOutId,
                                                                        int buyProductId,
                                                                        int giftProductId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("shop_id", NumberUtils.stringToInt(CustomApp.shopId));
        jsonObject.addProperty("cart_type", cartType);
        jsonObject.addProperty("out_id", cartOutId);
        // Both the buy product and the gift's origin product are sent, through updateOrderInfo.
        jsonObject.addProperty("del_buy_gift_product_id", buyProductId);
        jsonObject.addProperty("del_buy_gift_origin_product_id", giftProductId);
        RequestBody body = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
        return service.updateOrderInfo(body);
    }

    public Observable<BaseEntity<ProductBean>> getByBarCode(String barcode) {
        String url = FinalConstant.url.url;
        int shopId = NumberUtils.stringToInt(CustomApp.shopId);
        // Builds the full URL with the current shop; the barcode is appended as given.
        String fullUrl = url + "v2/Product/getByBarCode?shopId=" + shopId + "&barCode=" + barcode;
        return service.getByBarCode(fullUrl);
    }

    public Observable<BaseEntity<List<CashActivityInfo>>> getCashActicitys() {
        int shopId = NumberUtils.stringToInt(CustomApp.shopId);
        // Cash activities of the current shop.
        return service.getCashActicitys(shopId);
    }

    public Observable<BaseEntity> savePendingOrder(String mark,
                                           int cartType,
                                           int saveOutId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("shop_id", NumberUtils.stringToInt(CustomApp.shopId));
        // mark is added only when non-empty.
        if (!TextUtils.isEmpty(mark))
            jsonObject.addProperty("mark", mark);
        jsonObject.addProperty("cart_type", cartType);
        jsonObject.addProperty("out_id", saveOutId);
        RequestBody body = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
        return service.savePendingOrder(body);
    }

    /**
     * 是否抹零
     */
    public Observable<BaseEntity<CashCartInfo>> updateOrderSwip(int isWipeZero,
                                                                int cartType,
                                                                int outId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("shop_id", NumberUtils.stringToInt(CustomApp.shopId));
        jsonObject.addProperty("cart_type", cartType);
        jsonObject.addProperty("out_id", outId);
        // Each updateOrder method posts to updateOrderInfo with the cart identity and one changed
        // field; here it is wipe_zero.
        jsonObject.addProperty("wipe_zero", isWipeZero);
        RequestBody body = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
        return service.updateOrderInfo(body);
    }

    /**
     * 修改下单时间
     */
    public Observable<BaseEntity<CashCartInfo>> updateOrderTime(long orderTime,
                                                                int cartType,
                                                                int outId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("shop_id", NumberUtils.stringToInt(CustomApp.shopId));
        jsonObject.addProperty("cart_type", cartType);
        jsonObject.addProperty("out_id", outId);
        // Changes order_time only.
        jsonObject.addProperty("order_time", orderTime);
        RequestBody body = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
        return service.updateOrderInfo(body);
    }

    /**
     * 修改备注
     */
    public Observable<BaseEntity<CashCartInfo>> updateOrderMark(String mark,
                                                                int cartType,
                                                                int outId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("shop_id", NumberUtils.stringToInt(CustomApp.shopId));
        jsonObject.addProperty("cart_type", cartType);
        jsonObject.addProperty("out_id", outId);
        // mark is always sent here, even when empty.
        jsonObject.addProperty("mark", mark);
        RequestBody body = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
        return service.updateOrderInfo(body);
    }

    /**
     * 修改最终订单合计金额
     */
    public Observable<BaseEntity<CashCartInfo>> updateOrderPrice(double totalPrice,
                                                                int cartType,
                                                                int outId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("shop_id", NumberUtils.stringToInt(CustomApp.shopId));
        jsonObject.addProperty("cart_type", cartType);
        jsonObject.addProperty("out_id", outId);
        // Changes total_price only.
        jsonObject.addProperty("total_price", totalPrice);
        RequestBody body = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
        return service.updateOrderInfo(body);
    }

    /**
     * 修改最终订单折扣金额
     */
    public Observable<BaseEntity<CashCartInfo>> updateOrderDiscount(long totalDiscount,
                                                                 int cartType,
                                                                 int outId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("shop_id", NumberUtils.stringToInt(CustomApp.shopId));
        jsonObject.addProperty("cart_type", cartType);
        jsonObject.addProperty("out_id", outId);
        // total_discount is a long here.
        jsonObject.addProperty("total_discount", totalDiscount);
        RequestBody body = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
        return service.updateOrderInfo(body);
    }

    /**
     * 修改订单活动、优惠券信息
     */
    public Observable<BaseEntity<CashCartInfo>> updateOrderActivityInfo(int shopId,
                                                                        int cartType,
                                                                        int outId,
                                                                        int reduceActivityId,
                                                                        int discountActivityId,
                                                                        int cashCouponLogId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("shop_id", shopId);
        jsonObject.addProperty("cart_type", cartType);
        jsonObject.addProperty("out_id", outId);
        // A negative id leaves its key out while 0 is sent as 0; discountActivityId goes under
        // gift_activity_id.
        if (reduceActivityId >= 0)
            jsonObject.addProperty("reduce_activity_id", reduceActivityId);
        if (discountActivityId >= 0)
            jsonObject.addProperty("gift_activity_id", discountActivityId);
        if (cashCouponLogId >= 0)
            jsonObject.addProperty("coupon_log_id", cashCouponLogId);
        RequestBody body = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
        return service.updateOrderInfo(body);
    }

    /**
     * creat cash order
     */
    public Observable<BaseEntity<CashOrderBean>> createCashOrder(int cartType,
                                                         int outId,
                                                         JsonArray jsonArray,
                                                         long orderTime,
                                                         String mark,
                                                         int isSpendingMsg,
                                                                 int spendingMsgFlag) {
        JsonObject jsonObject = new JsonObject();
        // Adds the analytics behavior id recorded under "cash_begin" when one exists.
        String uuid = AnalysisConstant.INSTANCE.getUuidByKey("cash_begin");
        if (!TextUtils.isEmpty(uuid))
            jsonObject.addProperty("behavior_id", uuid);
        jsonObject.addProperty("shop_id", NumberUtils.stringToInt(CustomApp.shopId));
        jsonObject.addProperty("cart_type", cartType);
        jsonObject.addProperty("out_id", outId);
        jsonObject.add("pay_ways", jsonArray);
        // An order time of 0 is replaced by the current time in seconds,
        // System.currentTimeMillis() / 1000.
        if (orderTime == 0L) {
            jsonObject.addProperty("order_time", System.currentTimeMillis() / 1000);
        } else {
            jsonObject.addProperty("order_time", orderTime);
        }
        if (!TextUtils.isEmpty(mark))
            jsonObject.addProperty("mark", mark);
        // is_spending_msg is sent only when spendingMsgFlag is positive; the flag decides whether
        // the key appears and isSpendingMsg supplies its value.
        if (spendingMsgFlag > 0)
            jsonObject.addProperty("is_spending_msg", isSpendingMsg);
        RequestBody body = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
        return service.createCashOrder(body);
    }

    public Observable<BaseEntity> initCashCart(int type, int openVideo) {
        // The short form passes openVideo as storageType, which is sent as out_id, and zero foster
        // values.
        return initCashCart(type, openVideo, 0, 0.0, 0.0, 0.0, 0);
    }


    public Observable<BaseEntity> initCashCart(int cartType, int storageType, int day, double discount, double price, double price_discount, int productId) {
        int shopId = NumberUtils.stringToInt(CustomApp.shopId);
        JsonObject data = new JsonObject();
        data.addProperty("shop_id", shopId);
        data.addProperty("cart_type", cartType);
        data.addProperty("out_id", storageType);
        data.addProperty("version", 1);
        // Cart type 1 adds a foster object with day, discount, product and prices.
        if (cartType == 1) {
            JsonObject foster = new JsonObject();
            foster.addProperty("day", day);
            foster.addProperty("discount", discount);
            foster.addProperty("product_id", productId);
            foster.addProperty("price", price);
            foster.addProperty("price_discount", price_discount);
            data.add("foster", foster);
        }
        RequestBody body = RequestBody.create(FinalConstant.JSON, data.toString());
        return service.initCashCart(body);
    }


    public Observable<BaseEntity<SMSSettingBean>> getSMSSetting() {
        int shopId = NumberUtils.stringToInt(CustomApp.shopId);
        return service.getSMSSetting(shopId);
    }


    public Observable<BaseEntity<List<CashPendingInfo>>> getCashPendingList(int memberId) {
        int shopId = NumberUtils.stringToInt(CustomApp.shopId);
        StringBuilder url = new StringBuilder();
        url.append(FinalConstant.url.url).append("v2/cart/list?shopId=").append(shopId);
        // member_id is added only when positive.
        if (memberId > 0) {
            url.append("&member_id=").append(memberId);
        }
        return service.getCashPendingList(url.toString());
    }


    public Observable<BaseEntity> delCashPending(int cartId) {
        JsonObject data = new JsonObject();
        int shopId = NumberUtils.stringToInt(CustomApp.shopId);
        data.addProperty("shopId", shopId);
        data.addProperty("cartId", cartId);
        RequestBody body = RequestBody.create(FinalConstant.JSON, data.toString());
        return service.delCashPending(body);
    }


    public Observable<BaseEntity<Integer>> addMember(JsonObject data) {
        String uuid = AnalysisConstant.INSTANCE.getUuidByKey("add_member_begin");
        // Changes the caller's JsonObject by adding behavior_id under "add_member_begin" when a
        // uuid exists.
        if (!TextUtils.isEmpty(uuid)) {
            data.addProperty("behavior_id", uuid);
        }
        RequestBody body = RequestBody.create(FinalConstant.JSON, data.toString());
        return service.addMember(body);
    }

    public Observable<BaseEntity<MarketingBean>> getCashActList(int page) {
        String url = FinalConstant.url.url;
        int shopId = NumberUtils.stringToInt(CustomApp.shopId);
        // platform=1 and status=1 are fixed for the cash activity list.
        url += "v2/marketing_activity/list?shop_id=" + shopId + "&platform=1&status=1&page=" + page;
        return service.getCashActList(url);
    }


    public Observable<BaseEntity<List<SpcListBean>>> getSmallProgramCodeList(int mark, int use_type) {
        StringBuilder sb = new StringBuilder();
        sb.append(FinalConstant.url.url).append("v2/qr_image/activity/list?shop_id=").append(NumberUtils.stringToInt(CustomApp.shopId));
        // pid is always sent, and kind only when positive.
        sb.append("&pid=").append(mark);
        if (use_type > 0)
            sb.append("&kind=").append(use_type);
        return service.getSmallProgramCodeList(sb.toString());
    }

    public Observable<BaseEntity> getSmallProgramCode(SpcRequsetBean bean) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("shop_id", NumberUtils.stringToInt(CustomApp.shopId));
        map.put("type", bean.getType());
        map.put("width", bean.getWidth());
        map.put("auto_color", bean.getAuto_color());
        map.put("is_hyaline", bean.getIs_hyaline());
        map.put("version", bean.getVersion());
        // line_color is flattened into three dotted keys in the query map.
        if (bean.getLine_color() != null) {
            map.put("line_color.r", bean.getLine_color().getR());
            map.put("line_color.g", bean.getLine_color().getG());
            map.put("line_color.b", bean.getLine_color().getB());
        }
        // An id is attached only when need_id is non-zero or idStr is set. Type 1 uses product_id,
        // or spu_id from idStr when need_id is 0; 2 uses banner_id, 6 pin_id, 20 product_id, and
        // 3–5 and 21–25 marketing_activity_id. Other types send no id.
        if (bean.getNeed_id() != 0 || !TextUtils.isEmpty(bean.getIdStr())) {
            switch (bean.getType()) {
                case 1:
                    if (bean.getNeed_id() != 0)
                        map.put("product_id", bean.getNeed_id());
                    else {
                        if (!TextUtils.isEmpty(bean.getIdStr()))
                            map.put("spu_id", bean.getIdStr());
                    }
                    break;
                case 2:
                    map.put("banner_id", bean.getNeed_id());
                    break;
                case 3:
                    map.put("marketing_activity_id", bean.getNeed_id());
                    break;
                case 4:
                    map.put("marketing_activity_id", bean.getNeed_id());
                    break;
                case 5:
                    map.put("marketing_activity_id", bean.getNeed_id());
                    break;
                case 6:
                    map.put("pin_id", bean.getNeed_id());
                    break;
                case 20:
                    map.put("product_id", bean.getNeed_id());
                    break;
                case 21:
                    map.put("marketing_activity_id", bean.getNeed_id());
                    break;
                case 22:
                    map.put("marketing_activity_id", bean.getNeed_id());
                    break;
                case 23:
                    map.put("marketing_activity_id", bean.getNeed_id());
                    break;
                case 24:
                    map.put("marketing_activity_id", bean.getNeed_id());
                    break;
                case 25:
                    map.put("marketing_activity_id", bean.getNeed_id());
                    break;

            }
        }
        return service.getSmallProgramCode(map);
    }

    public Observable<BaseEntity> getSpcSceneCode(SpcRequsetBean bean) {
        JsonObject data = new JsonObject();
        data.addProperty("shop_id", NumberUtils.stringToInt(CustomApp.shopId));
        data.addProperty("type", bean.getType());
        // Same type-to-key mapping as getSmallProgramCode, but only need_id is considered, type 1
        // has no spu_id fallback, and the body is JSON.
        if (bean.getNeed_id() != 0) {
            switch (bean.getType()) {
                case 1:
                    data.addProperty("product_id", bean.getNeed_id());
                    break;
                case 2:
                    data.addProperty("banner_id", bean.getNeed_id());
                    break;
                case 3:
                    data.addProperty("marketing_activity_id", bean.getNeed_id());
                    break;
                case 4:
                    data.addProperty("marketing_activity_id", bean.getNeed_id());
                    break;
                case 5:
                    data.addProperty("marketing_activity_id", bean.getNeed_id());
                    break;
                case 6:
                    data.addProperty("pin_id", bean.getNeed_id());
                    break;
                case 20:
                    data.addProperty("product_id", bean.getNeed_id());
                    break;
                case 21:
                    data.addProperty("marketing_activity_id", bean.getNeed_id());
                    break;
                case 22:
                    data.addProperty("marketing_activity_id", bean.getNeed_id());
                    break;
                case 23:
                    data.addProperty("marketing_activity_id", bean.getNeed_id());
                    break;
                case 24:
                    data.addProperty("marketing_activity_id", bean.getNeed_id());
                    break;
                case 25:
                    data.addProperty("marketing_activity_id", bean.getNeed_id());
                    break;
            }
        }
        RequestBody body = RequestBody.create(FinalConstant.JSON, data.toString());
        return service.getSpcSceneCode(body);
    }

    public Observable<BaseEntity<List<SpcBannerBean>>> getSpcBanner() {
        String url = FinalConstant.url.url;
        int shopId = NumberUtils.stringToInt(CustomApp.shopId);
        // position=1 selects the banner slot.
        url += "v2/ad/getByPosition?shopId=" + shopId + "&position=1";
        return service.getSpcBanner(url);
    }

    public Observable<BaseEntity<BeautyTemplateBean>> getDiyTemplateList(String type) {
        String url = FinalConstant.url.url;
        int shopId = NumberUtils.stringToInt(CustomApp.shopId);
        // type is used as a flag name and appended as type=1. Example: "is_health" gives
        // &is_health=1.
        url += "v2/poster/list?shop_id=" + shopId + "&" + type + "=1";
        return service.getDiyTemplateList(url);
    }

    //正在拼团 brandId:品牌id status:拼团状态 isPublicSee:是否广场拼团 isShopJoin:商家是否参团
    public Observable<BaseEntity<FightGroupHomeBean>> getFightGroupList(int brandId, int status, int isPublicSee, int isShopJoin, int pageNo) {
        StringBuilder sb = new StringBuilder();
        sb.append(FinalConstant.url.url).append("v2/pin/list?shop_id=").append(NumberUtils.stringToInt(CustomApp.shopId));
        // page and limit=15 are always sent; brand, is_public_see and is_shop_join only when
        // positive, and status when non-zero.
        sb.append("&page=").append(pageNo).append("&limit=15");
        if (brandId > 0)
            sb.append("&brand_id=").append(brandId);

        if (status != 0)
            sb.append("&status=").append(status);
        if (isPublicSee > 0)
            sb.append("&is_public_see=").append(isPublicSee);
        if (isShopJoin > 0)
            sb.append("&is_shop_join=").append(isShopJoin);
        return service.getFightGroupList(sb.toString());
    }

    public Observable<BaseEntity<FightGroupBean>> getFightGroupDetail(int pinId) {
        String url = FinalConstant.url.url;
        int shopId = NumberUtils.stringToInt(CustomApp.shopId);
        url += "v2/pin/id?shop_id=" + shopId + "&pin_id=" + pinId;
        return service.getFightGroupDetail(url);
    }

    public Observable<BaseEntity> joinFightGroup(int pinId, int receiveAddressId, int pickAddressId, String mark, String pinDesc) {
        JsonObject data = new JsonObject();
        data.addProperty("shop_id", NumberUtils.stringToInt(CustomApp.shopId));
        data.addProperty("pin_id", pinId);
        if (!TextUtils.isEmpty(mark)) {
            data.addProperty("mark", mark);
        }
        if (!TextUtils.isEmpty(pinDesc)) {
            data.addProperty("pin_desc", pinDesc);
        }
        // Both address ids are always sent; mark and pin_desc only when non-empty.
        data.addProperty("receive_address_id", receiveAddressId);
        data.addProperty("pick_address_id", pickAddressId);
        RequestBody body = RequestBody.create(FinalConstant.JSON, data.toString());
        return service.joinFightGroup(body);
    }

    public Observable<BaseEntity> saveShopAddress(ShopAddressBean bean) {
        JsonObject data = new JsonObject();
        data.addProperty("shop_id", NumberUtils.stringToInt(CustomApp.shopId));
        // address_id is sent only for an existing address.
        if (bean.getId() != 0) {
            data.addProperty("address_id", bean.getId());
        }
        data.addProperty("name", bean.getName());
        data.addProperty("phone", bean.getPhone());
        data.addProperty("province", bean.getProvince());
        data.addProperty("city", bean.getCity());
        data.addProperty("district", bean.getDistrict());
        data.addProperty("address", bean.getAddress());
        data.addProperty("is_default", bean.getIs_default());
        RequestBody body = RequestBody.create(FinalConstant.JSON, data.toString());
        return service.saveShopAddress(body);
    }

    public Observable<BaseEntity> delShopAddress(int addressId) {
        JsonObject data = new JsonObject();
        data.addProperty("shop_id", NumberUtils.stringToInt(CustomApp.shopId));
        data.addProperty("address_id", addressId);
        RequestBody body = RequestBody.create(FinalConstant.JSON, data.toString());
        return service.delShopAddress(body);
    }


    public Observable<BaseEntity<List<ShopAddressBean>>> getShopAddressList(int isDefault) {
        StringBuilder sb = new StringBuilder();
        sb.append(FinalConstant.url.url).append("v2/shop_address/list?shop_id=").append(NumberUtils.stringToInt(CustomApp.shopId));
        if (isDefault != 0)
            sb.append("&is_default=").append(isDefault);
        return service.getShopAddressList(sb.toString());
    }

    //拼团列表 获取商家订单 拼团列表 pinId 拼团的ID 拼团订单 status 拼团订单状态 pageNo页数
    public Observable<BaseEntity<FgOrderListBean>> getFightGroupOrderList(int status, int pinId, long beginTime, long endTime, int pageNo) {
        StringBuilder sb = new StringBuilder();
        sb.append(FinalConstant.url.url).append("v2/pin/shop_order/list?shop_id=").append(NumberUtils.stringToInt(CustomApp.shopId));
        // status is always sent.
        sb.append("&status=").append(status);
        if (pinId != 0) {
            sb.append("&pin_id=").append(pinId);
        }
        if (beginTime != 0) {
            sb.append("&begin_time=").append(beginTime);
        }
        if (endTime != 0) {
            sb.append("&end_time=").append(endTime);
        }
        // limit=15 goes with page only when page is non-zero.
        if (pageNo != 0) {
            sb.append("&page=").append(pageNo).append("&limit=15");
        }
        return service.getFightGroupOrderList(sb.toString());
    }

    //商家订单详情
    public Observable<BaseEntity<FgOrderListBean.ListBean>> getFightGroupOrderDetail(int shopOrderId) {
        StringBuilder sb = new StringBuilder();
        sb.append(FinalConstant.url.url).append("v2/pin/shop_order/id?shop_id=").append(NumberUtils.stringToInt(CustomApp.shopId));
        if (shopOrderId != 0) {
            sb.append("&shop_order_id=").append(shopOrderId);
        }
        return service.getFightGroupOrderDetail(sb.toString());
    }

    //获取拼团管理订单
    public Observable<BaseEntity<FgManagerOrderListBean>> getFgManagerOrderList(int pinId, int status, long beginTime, long endTime, String keywords, int isShopJoin, int pageNo) {
        StringBuilder sb = new StringBuilder();
        sb.append(FinalConstant.url.url).append("v2/pin/customer/order/list?shop_id=").append(NumberUtils.stringToInt(CustomApp.shopId));
        if (pinId != 0) {
            sb.append("&pin_id=").append(pinId);
        }
        if (status != 0) {
            sb.append("&status=").append(status);
        }
        if (beginTime != 0) {
            sb.append("&begin_time=").append(beginTime);
        }
        if (endTime != 0) {
            sb.append("&end_time=").append(endTime);
        }
        if (!TextUtils.isEmpty(keywords)) {
            sb.append("&keywords=").append(Uri.encode(keywords));
        }
        // is_shop_join is sent for 0 and above; keywords are encoded with Uri.encode, and page and
        // limit are always sent.
        if (isShopJoin >= 0) {
            sb.append("&is_shop_join=").append(isShopJoin);
        }
        sb.append("&page=").append(pageNo).append("&limit=15");
        return service.getFgManagerOrderList(sb.toString());
    }

    //获取拼团管理列表详情
    public Observable<BaseEntity<FgManagerOrderListBean.ListBean>> getFgManagerOrderDetail(int customerOrderId, String pickCode) {
        StringBuilder sb = new StringBuilder();
        sb.append(FinalConstant.url.url).append("v2/pin/customer/order/id?shop_id=").append(NumberUtils.stringToInt(CustomApp.shopId));
        // The order can be looked up by customer order id, by pick-up code, or by both.
        if (customerOrderId != 0) {
            sb.append("&customer_order_id=").append(customerOrderId);
        }
        if (!TextUtils.isEmpty(pickCode)) {
            sb.append("&pick_qr_code=").append(pickCode);
        }
        return service.getFgManagerOrderDetail(sb.toString());
    }

    //获取拼团名称列表
    public Observable<BaseEntity<List<FgNameBean>>> getFgNameList(int isShopJoin) {
        StringBuilder sb = new StringBuilder();
        sb.append(FinalConstant.url.url).append("v2/pin/name/list?shop_id=").append(NumberUtils.stringToInt(CustomApp.shopId));
        if (isShopJoin != 0) {
            sb.append("&is_shop_join=").append(isShopJoin);
        }
        return service.getFgNameList(sb.toString());
    }

    //拼团自提
    public Observable<BaseEntity> sendFightGroup(int customerOrderId,String pickCode) {
        JsonObject data = new JsonObject();
        data.addProperty("shop_id", NumberUtils.stringToInt(CustomApp.shopId));
        data.addProperty("customer_order_id", customerOrderId);
        // Pick-up form: sends the pick code, on the same endpoint as the delivery form.
        data.addProperty("pick_code", pickCode);
        RequestBody body = RequestBody.create(FinalConstant.JSON, data.toString());
        return service.sendFightGroup(body);
    }

    //拼团投递
    public Observable<BaseEntity> sendFightGroup(int customerOrderId, String expOrderNumber, String expCode, String expName) {
        JsonObject data = new JsonObject();
        data.addProperty("shop_id", NumberUtils.stringToInt(CustomApp.shopId));
        data.addProperty("customer_order_id", customerOrderId);
        // Delivery form: each courier field is added only when non-empty.
        if (!TextUtils.isEmpty(expOrderNumber)) {
            data.addProperty("exp_order_number", expOrderNumber);
        }
        if (!TextUtils.isEmpty(expCode)) {
            data.addProperty("exp_code", expCode);
        }
        if (!TextUtils.isEmpty(expName)) {
            data.addProperty("exp_name", expName);
        }
        RequestBody body = RequestBody.create(FinalConstant.JSON, data.toString());
        return service.sendFightGroup(body);
    }

    public Observable<BaseEntity> receiveFightGroup(int shopOrderId) {
        JsonObject data = new JsonObject();
        data.addProperty("shop_id", NumberUtils.stringToInt(CustomApp.shopId));
        // Confirms receipt of one shop order.
        data.addProperty("shop_order_id", shopOrderId);
        RequestBody body = RequestBody.create(FinalConstant.JSON, data.toString());
        return service.receiveFightGroup(body);
    }

    //保存团
    public Observable<BaseEntity> saveFightGroup(FightGroupBean bean) {
        JsonObject data = new JsonObject();
        data.addProperty("shop_id", NumberUtils.stringToInt(CustomApp.shopId));
        if (bean.getId() != 0) {
            data.addProperty("id", bean.getId());
        }
        // from is fixed at 1.
        data.addProperty("from", 1);
        if (!TextUtils.isEmpty(bean.getTitle())) {
            data.addProperty("title", bean.getTitle());
        }
        // Without an explicit image the first product's image is used; with neither, no image key
        // is sent.
        if (!TextUtils.isEmpty(bean.getImage())) {
            data.addProperty("image", bean.getImage());
        } else {
            if (bean.getProducts() != null && bean.getProducts().size() > 0) {
                data.addProperty("image", bean.getProducts().get(0).getImage());
            }
        }
        data.addProperty("pin_price", bean.getPin_price());
        data.addProperty("all_stock", bean.getAll_stock());
        data.addProperty("num_per_one", bean.getNum_per_one());
        // A chosen pick address sends its id; otherwise a pick name alone sends 0; with neither,
        // the key is left out.
        if (bean.getPick_address_id() != 0) {
            data.addProperty("customer_pick_address_id", bean.getPick_address_id());
        } else if (!TextUtils.isEmpty(bean.getCustomer_pick_name())) {
            data.addProperty("customer_pick_address_id", 0);
        }
        data.addProperty("start_time", bean.getStart_time());
        data.addProperty("end_time", bean.getEnd_time());
        data.addProperty("desc", bean.getDesc());
        // products and rules are each sent as arrays whenever their list is non-null.
        if (bean.getProducts() != null) {
            JsonArray procssArr = new JsonArray();
            for (FightGroupBean.ProductsBean pBean : bean.getProducts()) {
                JsonObject proObj = new JsonObject();
                proObj.addProperty("product_id", pBean.getProduct_id());
                proObj.addProperty("num", pBean.getNum());
                procssArr.add(proObj);
            }
            data.add("products", procssArr);
        }
        if (bean.getRules() != null) {
            JsonArray ruleArr = new JsonArray();
            for (FightGroupBean.RulesBean pBean : bean.getRules()) {
                JsonObject proObj = new JsonObject();
                proObj.addProperty("num", pBean.getNum());
                proObj.addProperty("price", pBean.getPrice());
                ruleArr.add(proObj);
            }
            data.add("rules", ruleArr);
        }
        RequestBody body = RequestBody.create(FinalConstant.JSON, data.toString());
        return service.saveFightGroup(body);
    }

    //获取快递信息
    public Observable<BaseEntity<FreightBean>> getExpInfo(String code, String number) {
        String url = FinalConstant.url.url;
        // The courier code and number are appended as given.
        url += "public/exp_info?code=" + code + "&no=" + number;
        return service.getExpInfo(url);
    }

    public Observable<BaseEntity<List<AdBannerBean>>> getAdBannersList(String city, String province) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(FinalConstant.url.url);
        stringBuilder.append("v2/ad_banners/list?");
        // province and city are always appended, even when null.
        stringBuilder.append("province=").append(province).append("&city=").append(city);
        // shop_id is added only when CustomApp.shopId is non-empty and is neither "0" nor "null".
        if (!TextUtils.isEmpty(CustomApp.shopId) && !"0".equals(CustomApp.shopId) && !"null".equals(CustomApp.shopId)) {
            stringBuilder.append("&shop_id=").append(NumberUtils.stringToInt(CustomApp.shopId));
        }
        return  service.getAdBannersList(stringBuilder.toString());
    }

    /**
     * 记录多商家轮播图广告的点击数量
     * @param bannerId 要记录的轮播图id
     */
    public Observable<BaseEntity> updateBannerClickCount(int bannerId) {
        JsonObject object = new JsonObject();
        object.addProperty("shop_id", NumberUtils.stringToInt(CustomApp.shopId));
        object.addProperty("banner_id", bannerId);
        // Each location field is added only when non-empty.
        if (!TextUtils.isEmpty(CustomApp.locationProvince)) {
            object.addProperty("province", CustomApp.locationProvince);
        }
        if (!TextUtils.isEmpty(CustomApp.locationCity)) {
            object.addProperty("city", CustomApp.locationCity);
        }
        if (!TextUtils.isEmpty(CustomApp.locationAddress)) {
            object.addProperty("address", CustomApp.locationAddress);
        }

        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.updateBannerClickCount(body);
    }

    /**
     * 记录多商家轮播图广告的点击数量
     */
    public Observable<BaseEntity> updateAdBannerClickCount(int id, int isClicked) {
        JsonObject object = new JsonObject();
        // shop_id and user_id are each added only when non-empty and neither "0" nor "null".
        if (!"null".equals(CustomApp.shopId) && !"0".equals(CustomApp.shopId) && !TextUtils.isEmpty(CustomApp.shopId)) {
            object.addProperty("shop_id", NumberUtils.stringToInt(CustomApp.shopId));
        }
        if (!"null".equals(CustomApp.userId) && !"0".equals(CustomApp.userId) && !TextUtils.isEmpty(CustomApp.userId)) {
            object.addProperty("user_id", NumberUtils.stringToInt(CustomApp.userId));
        }
        object.addProperty("id", id);
        object.addProperty("is_clicked", isClicked);
        if (!TextUtils.isEmpty(CustomApp.locationProvince)) {
            object.addProperty("province", CustomApp.locationProvince);
        }
        if (!TextUtils.isEmpty(CustomApp.locationCity)) {
            object.addProperty("city", CustomApp.locationCity);
        }
        if (!TextUtils.isEmpty(CustomApp.locationAddress)) {
            object.addProperty("address", CustomApp.locationAddress);
        }

        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.updateAdBannerClickCount(body);
    }

    /**
     * 记录拼团点击次数
     * @param pinId 要记录的拼团id
     */
    public Observable<BaseEntity> updateFightGroup(int pinId) {
        JsonObject object = new JsonObject();
        object.addProperty("shop_id", NumberUtils.stringToInt(CustomApp.shopId));
        // Records a click on one group buy for the current shop.
        object.addProperty("pin_id", pinId);

        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.updateFightGroup(body);
    }

    public Observable<BaseEntity<List<BannerBean>>> getBanner(){
        JsonObject object = new JsonObject();
        object.addProperty("shop_id", NumberUtils.stringToInt(CustomApp.shopId));
        // Location fields are optional here as in the click counters.
        if (!TextUtils.isEmpty(CustomApp.locationProvince)) {
            object.addProperty("province", CustomApp.locationProvince);
        }
        if (!TextUtils.isEmpty(CustomApp.locationCity)) {
            object.addProperty("city", CustomApp.locationCity);
        }
        if (!TextUtils.isEmpty(CustomApp.locationAddress)) {
            object.addProperty("address", CustomApp.locationAddress);
        }
        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.getBanner(body);
    }
    /**
     *  获取特惠活动与拼团活动数据
     */
    public Observable<BaseEntity<SpcListBean>> getSpcType(int type){
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(FinalConstant.url.url);
        // code=mini_program is fixed.
        stringBuilder.append("v2/qr_image/activity/type?").append("shop_id=").
                append(NumberUtils.stringToInt(CustomApp.shopId)).
                append("&code=").append("mini_program").
                append("&type=").append(type);
        return service.getSpcType(stringBuilder.toString());
    }
    /**
     *  获取商品列表
     * @param statistics : 商品状态 1出售中，2仓库中，3预售中，4已售完
     * @param productStatus : 商品状态 1出售中，2仓库中
     */
    public Observable<BaseBean> getProductManagerList(int shop_id,int category_id, int page, String keyword,
                                                      int productStatus, int statistics, List<Integer> tags, boolean tag_is_in, int order_by, boolean is_order_asc) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(FinalConstant.url.url);
        stringBuilder.append("v2/Product/getList?");
        stringBuilder.append("shopId=").append(shop_id).append("&");
        if (category_id != 0) {
            stringBuilder.append("categoryId=").append(category_id).append("&");
        }

        if (statistics != 0) {
            stringBuilder.append("statistics=").append(statistics).append("&");
        }

        if (!TextUtils.isEmpty(keyword)) {
            stringBuilder.append("keywords=").append(keyword).append("&");
        }

        // product_status and page are always sent.
        stringBuilder.append("product_status=").append(productStatus).append("&");
        stringBuilder.append("page=").append(page);

        // Tags are joined with a comma after each one, and tag_is_in is sent as 1 or 0 only when
        // tags are present. Example: [4, 9] gives &tags=4,9,&tag_is_in=1.
        if (tags != null && !tags.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            for (Integer tag : tags) {
                sb.append(tag.intValue()).append(",");
            }
            stringBuilder.append("&tags=").append(sb.toString());
            stringBuilder.append("&tag_is_in=").append(tag_is_in ? 1 : 0);
        }

        // Codes outside 1–13 leave type empty, so order_by= is sent with no value.
        String type = "";
        switch (order_by) {                     //排序依据：1-创建时间，2-修改时间，3-库存，4-销量，5-保质期，6-进货价，7-售价，8-商品提佣，9-商品提成百分比，10-可获得积分
            case 1:
                type = "created";
                break;
            case 2:
                type = "updated";
                break;
            case 3:
                type = "stocks";
                break;
            case 4:
                type = "sell_hot";
                break;
            case 5:
                type = "shelf_life";
                break;
            case 6:
                type = "in_price";
                break;
            case 7:
                type = "out_price";
                break;
            case 8:
                type = "commissions";
                break;
            case 9:
                type = "percentage";
                break;
            case 10:
                type = "point";
                break;
            case 11:
                type = "freight_price";
                break;
            case 12:
                type = "last_stocktaking_time";
                break;
            case 13:
                type = "notice_stocks";
                break;
        }

        stringBuilder.append("&order_by=").append(type);
        stringBuilder.append("&is_order_asc=").append(is_order_asc ? 1 : 0);

        return service.getProductList(stringBuilder.toString());
    }

    /**
     * 新商品列表
     */
    public Observable<BaseEntity<CashierProductsBean>> getNewProductList() {
        RequestUtil util = RequestUtil.map();
        util.add("shopId", CustomApp.shopId);
        // is_new=1, stock_limit=0 and is_server=0 are fixed.
        util.add("is_new", 1);
        util.add("stock_limit", 0);
        util.add("is_server", 0);

        return service.getNewProductList(util.buildMap());
    }

    /**
     *  获取员工提成信息列表
     */
    public Observable<BaseEntity<List<ClerkCommisssionBean>>> getClerkCommissions(int user_id, long start_time, long end_time){
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(FinalConstant.url.url);
        stringBuilder.append("v2/Shop/Staff/sale_performance?");
        // user_id and start_time are added only when non-zero, and end_time last only when
        // non-zero.
        stringBuilder.append("shop_id=").append(NumberUtils.stringToInt(CustomApp.shopId)).append("&");

        if (user_id != 0) {
            stringBuilder.append("user_id=").append(user_id).append("&");
        }

        if (start_time != 0) {
            stringBuilder.append("start_time=").append(start_time).append("&");
        }

        if (end_time != 0) {
            stringBuilder.append("end_time=").append(end_time);
        }

        return service.getClerkCommissions(stringBuilder.toString());
    }
    /**
     *  获取后台首页信息
     */
    public Observable<BaseEntity<HomeShopInfo>> getIndexData(){
        // Index data of the current shop.
        return service.getIndexData(FinalConstant.url.url + "v2/Shop/getIndexData?shopId="+NumberUtils.stringToInt(CustomApp.shopId));
    }

    /**
     *  服务App首页底部tab图标
     */
    public Observable<BaseEntity<HomeTabBean>> getHomeTab(){
        // Bottom tab icons of the current shop.
        return service.getHomeTab(FinalConstant.url.url + "v2/basic/get_tab?shop_id=" + NumberUtils.stringToInt(CustomApp.shopId));
    }

    public Observable<BaseEntity<BasicDomainBean>> getBasicDomain(){
        // No arguments are sent.
        return service.getBasicDomain();
    }

    public Observable<BaseEntity<List<BannerBean>>> getMarketingBanner(){
        JsonObject object = new JsonObject();
        object.addProperty("shop_id", NumberUtils.stringToInt(CustomApp.shopId));
        // Same banner endpoint as getBanner, with channel "marketing".
        object.addProperty("channel", "marketing");
        if (!TextUtils.isEmpty(CustomApp.locationProvince)) {
            object.addProperty("province", CustomApp.locationProvince);
        }
        if (!TextUtils.isEmpty(CustomApp.locationCity)) {
            object.addProperty("city", CustomApp.locationCity);
        }
        if (!TextUtils.isEmpty(CustomApp.locationAddress)) {
            object.addProperty("address", CustomApp.locationAddress);
        }
        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.getBanner(body);
    }

    /**
     * 护理列表
     */
    public Observable<BaseEntity<NursingHomeBean>> getNursingList(long time, long endTime, int has_cosmetology, int page) {
        RequestUtil util = RequestUtil.map();
        util.add("shop_id", UserHelper.INSTANCE.getShopId());
        // The shop id comes from UserHelper, and has_cosmetology is always sent.
        util.add("has_cosmetology", has_cosmetology);
        // start_time, end_time and page are each added only when non-zero.
        if (time != 0) {
            util.add("start_time", time);
        }

        if (endTime != 0) {
            util.add("end_time", endTime);
        }

        if (page != 0) {
            util.add("page", page);
        }
        return service.getNursingList(util.buildMap());
    }

    /**
     * 护理设置获取
     */
    public Observable<BaseEntity<NursingSettingBean>> getNursingSetting(int is_new_build) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(FinalConstant.url.url);
        stringBuilder.append("v2/cosmetology_setting/get?");

        stringBuilder.append("shop_id=").append(NumberUtils.stringToInt(CustomApp.shopId)).append("&");
        // is_new_build is added only when non-zero.
        if (is_new_build != 0) {
            stringBuilder.append("is_new_build=").append(is_new_build).append("&");
        }

        return service.getNursingSetting(stringBuilder.toString());
    }

    /**
     * 护理设置保存
     */
    public Observable<BaseEntity> setNursingSetting(NursingSettingBean bean) {
        JsonObject object = new JsonObject();
        object.addProperty("shop_id", NumberUtils.stringToInt(CustomApp.shopId));
        object.addProperty("cycle", bean.getCycle());
        object.addProperty("send_msg", bean.getSend_msg());
        List<String> languages = bean.getCommon_language();
        // common_language is sent only when non-empty.
        if (languages != null && languages.size() > 0) {
            JsonArray lan_array = new JsonArray();
            for (String language : languages) {
                lan_array.add(language);
            }
            object.add("common_language", lan_array);
        }

        List<NursingSettingBean.HealthyInfoBean> healthyInfos = bean.getHealthy_info();
        // healthy is sent whenever the list is non-null, even if empty, and each kind's kind_info
        // likewise.
        if (healthyInfos != null) {
            JsonArray healthy_array = new JsonArray();
            for (NursingSettingBean.HealthyInfoBean healthyInfoBean : healthyInfos) {
                JsonObject healthy_object = new JsonObject();
                healthy_object.addProperty("kind", healthyInfoBean.getKind());

                List<NursingSettingBean.HealthyInfoBean.KindInfoBean> kindInfos = healthyInfoBean.getKind_info();
                if (kindInfos != null) {
                    JsonArray kind_array = new JsonArray();
                    for (NursingSettingBean.HealthyInfoBean.KindInfoBean kindInfoBean : kindInfos) {
                        JsonObject kinfo_object = new JsonObject();
                        kinfo_object.addProperty("state", kindInfoBean.getState());
                        kinfo_object.addProperty("is_choice", kindInfoBean.getIs_choice());
                        kind_array.add(kinfo_object);
                    }

                    healthy_object.add("kind_info", kind_array);
                }

                healthy_array.add(healthy_object);
            }

            object.add("healthy", healthy_array);
        }



        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.setNursingSetting(body);
    }
    /**
     *   海报详情
     * */
    public Observable<BaseEntity<BeautyTemplateBean.ListBean>> getBeautyPosterDetail(int poster_id){
        // Poster by id for the current shop.
        return service.getBeautyPosterDetail(
                        FinalConstant.url.url
                        + "v2/poster/by_id?"
                        + "shop_id="
                        + NumberUtils.stringToInt(CustomApp.shopId)
                        + "&poster_id=" + poster_id);
    }

    /**
     * 海报详情
     *
     * @param is_poster 是否为美容宣传
     */
    public Observable<BaseEntity<PosterBean.ListBean>> getPosterDetail(int poster_id, int is_poster) {
        // RequestUtil.url is given the full URL here; shop_id comes from UserHelper, and is_poster
        // is added only when non-zero.
        RequestUtil request = RequestUtil.url(FinalConstant.url.url + "v2/poster/by_id");
        request.add("shop_id", UserHelper.INSTANCE.getShopId());
        request.add("poster_id", poster_id);
        if (is_poster != 0) {
            request.add("is_poster", is_poster);
        }

        return service.getPosterDetail(request.buildUrl());
    }

    /**
     * 商学院端获取轮播
     */
    public Observable<BaseEntity<List<BannerBean>>> getSchoolHomeBanner() {
        JsonObject object = new JsonObject();
        // Integer.valueOf parses the shop id directly, so a null or non-numeric value throws
        // NumberFormatException; channel is fixed as "snail_school".
        object.addProperty("shop_id", Integer.valueOf(CustomApp.shopId));
        object.addProperty("channel", "snail_school");

        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.getSchoolHomeBanner(body);
    }

    /**
     * 蜗牛商学院首页列表
     */
    public Observable<BaseEntity<SnailSchoolLessonListBean>> getSchoolHomeList(String shopId) {
        // The shop id string is appended as given.
        return service.getSchoolHomeList(FinalConstant.url.url + "v2/snail_school/lesson/all/list?shop_id=" + shopId);

    }

    ////课程分类列表内容
    public Observable<BaseEntity<SnailSchoolLessonListBean>> getSchoolLessonListByCategory(String shop_id, int category_id, String type, int page, int limit) {
        // page, limit, shop and category are all appended.
        return service.getSchoolLessonListByCategory(FinalConstant.url.url + "v2/snail_school/lesson/category/list?page=" + page + "&limit=" + limit + "&shop_id=" + shop_id + "&category_id=" + category_id);
    }

    //获取蜗牛商学院分类
    public Observable<BaseEntity<List<LessonCategoryBean>>> getSchoolCategoryList() {
        // Fixed category endpoint.
        return service.getSchoolCategoryList(FinalConstant.url.url + "v2/snail_school/lesson/category");
    }

    //课程视频信息
    public Observable<BaseEntity<LessonBean>> getSchoolLessonInfo(String shop_id,int lesson_id){
        // Lesson id and shop id are both appended.
        return service.getSchoolLessonInfo(FinalConstant.url.url+"v2/snail_school/lesson/info?lesson_id="+lesson_id+"&shop_id="+shop_id);
    }

    //课程搜索接口
    public Observable<BaseEntity<SnailSchoolLessonListBean>> searchLessons(String keyword,String shopId,int page,int limit){
        StringBuilder builder = new StringBuilder();
        builder.append(FinalConstant.url.url);
        builder.append("v2/snail_school/lesson/search?");

        // page and limit are always sent; shop_id and keyword only when non-empty.
        builder.append("page=").append(page).append("&");
        builder.append("limit=").append(limit);

        if(!TextUtils.isEmpty(shopId)){
            builder.append("&shop_id=").append(shopId);
        }

        if(!TextUtils.isEmpty(keyword)){
            builder.append("&keyword=").append(keyword);
        }

        return service.searchLessons(builder.toString());
    }
    //已购课程列表
    public Observable<BaseEntity<SnailSchoolLessonListBean>> getBoughtLessons(String shopId,int page,int limit){
        // Paged list of bought lessons for the shop.
        return service.getShoolBoughtLessonList(FinalConstant.url.url+"v2/snail_school/lesson/already/buy?page="+page+"&limit="+limit+"&shop_id="+shopId);
    }
    //免费课程
    public Observable<BaseEntity<SnailSchoolLessonListBean>> getFreeLessons(String shopId,int page,int limit){
        // Paged list of free lessons for the shop.
        return service.getFreeLessons(FinalConstant.url.url+"v2/snail_school/lesson/free?page="+page+"&limit="+limit+"&shop_id="+shopId);
    }

    /**
     * 创建课程购买订单
     */
    public Observable<BaseEntity<PayResponseBean>> createBuyLessonOrder(int lesson_id, int  lesson_c_id, int lecturer_id, int pay_way, String mark){

        JsonObject object = new JsonObject();
        object.addProperty("shop_id",NumberUtil.convertToInt(CustomApp.shopId));
        // The shop and user ids both come from CustomApp; mark is always sent.
        object.addProperty("user_id",NumberUtil.convertToInt(CustomApp.userId));
        object.addProperty("lesson_id",lesson_id);
        object.addProperty("lesson_c_id",lesson_c_id);
        object.addProperty("lecturer_id",lecturer_id);
        object.addProperty("pay_way",pay_way);
        object.addProperty("mark",mark);

        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.createBuyLessonOrder(body);
    }

    /**
     * 进货点
     */
    public Observable<BaseEntity<List<PurchaseBean>>> getPurchaseData(String shop_id,String province,String city){
        // Shop, province and city are appended as given.
        String url = FinalConstant.url.url + "/v2/purchase/get_merchant?shop_id="+shop_id+"&province="+province+"&city="+city;
        return service.getPurchaseData(url);
    }

    public Observable<BaseEntity> timeoutTest() {
        // Calls a fixed test path built from the base URL.
        String url = FinalConstant.url.url + "v2/test/timeout";
        return service.timeoutTest(url);
    }


}
