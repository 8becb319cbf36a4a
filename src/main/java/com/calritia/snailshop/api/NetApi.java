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

public class NetApi {

    private final int CASH_VERSION;
    private final ApiService service;


    /**
     * Holder class. INSTANCE is created on first access to Single, so getInstance() needs no lock
     * for that first creation. The field is not final because resetUrl overwrites it.
     */
    private static class Single {
        private static NetApi INSTANCE = new NetApi();
    }

    /**
     * The service is read from OldNet once, here, and kept for the life of this instance. A later
     * change of base URL reaches requests only through resetUrl, which builds a new instance.
     */
    private NetApi() {
        CASH_VERSION = 1;
        service = OldNet.getInstance().getApi();
    }

    public static NetApi getInstance() {
        return Single.INSTANCE;
    }

    /**
     * 修改APP接口URL
     */
    public static void resetUrl() {
        if (Single.INSTANCE != null) {
            Single.INSTANCE = null;
        }
        // Replaces the shared instance, so the next getInstance() call picks up the ApiService
        // that OldNet returns at that moment. Callers that kept an earlier NetApi reference still
        // hold the old service.
        Single.INSTANCE = new NetApi();
    }

    public ApiService getService() {
        return service;
    }

    /**
     * Hands this instance's service to the module singleton on every call. After resetUrl, the
     * next call to a module gives it the new service.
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
        // Null and empty input both return "", never a digest. The same "" is returned if MD5 is
        // unavailable, so a caller cannot tell these cases apart.
        if (TextUtils.isEmpty(plainText)) return "";
        try {
            //获取摘要器 MessageDigest
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            //通过摘要器对字符串的二进制字节数组进行hash计算
            byte[] digest = messageDigest.digest(plainText.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                //循环每个字符 将计算结果转化为正整数,
                int i = b & 0xff;
                //将整数转化为16进制
                String str = Integer.toHexString(i);
                // Values below 16 give a single hex digit, so a "0" is added in front. For
                // example, 10 gives "a", which becomes "0a". This keeps the result at 32
                // characters for the 16-byte digest.
                if (str.length() == 1) {
                    sb.append("0");
                }
                sb.append(str);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static long mTimeDifference = 0;


    public Observable<ConsumptionRankingBean> getMemberBySales(Map<String, String> map) {
        return service.getMemberBySales(map);
    }

    public Observable<ProductRankingBean> getBySales(Map<String, String> map) {
        return service.getBySales(map);
    }

    public Observable<BaseEntity<ReportProductsBean>> reportProduct(Map<String, Object> params) {
        return service.reportProduct(params);
    }


    public Observable<BaseEntity<List<PaymentReportBean>>> reportPayWay(Map<String, String> params) {
        return service.reportPayWay(params);
    }


    public Observable<SmsTemplateBean> getSmsTemplate() {
        return service.getSmsTemplate();
    }

    public Observable<BaseBean> GetTemplateByTypes(Map<String, Integer> param) {
        return service.GetTemplateByTypes(param);
    }

    public Observable<DeleteCartBean> deleteCart(Map<String, Integer> param) {
        return service.deleteCart(param);
    }

    public Observable<PendingOrderBean> GetCartInfo(Map<String, Integer> param) {
        return service.GetCartInfo(param);
    }

    /**
     * 获取店员已发行的心金卡
     *
     * @param shop_id
     * @param title
     */
    public Observable<OneceCardListBean> getOwnOneceCardVipList(int shop_id, String title) {
        return service.getOwnOneceCardVipList(shop_id, title);
    }

    public Observable<GetTotalSaleInfoBean> getTotalSaleInformation(Map<String, String> params) {
        return service.getTotalSaleInformation(params);
    }

    public Observable<BaseBean> delMedicines(int m_id, int shopId) {
        return service.delMedicines(m_id, shopId);
    }

    public Observable<BaseBean> getMedicalByKind(int kind, int beforeDays) {
        // The shop id comes from CustomApp.shopId, passed through NumberUtils.saveInt, not from
        // the caller.
        return service.getMedicalByKind(NumberUtils.saveInt(CustomApp.shopId), kind, beforeDays);
    }

    public Observable<BaseEntity<List<MedicalBean>>> getMedicalListByKind(int kind, int beforeDays) {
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
        RequestUtil requestUtil = RequestUtil.map();
        // The shop id is taken from UserHelper, not from a parameter. startTime and endTime are
        // sent as given; this method does not check them.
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
        return service.findSmsSendLogCount(NumberUtil.convertToInt(CustomApp.shopId), shopId);
    }

    /**
     * 检查入住资质
     */
    public Observable<BaseBean> getStateKinds(int shopId) {
        return service.getStateKinds(shopId);
    }

    public Observable<BaseBean> getCategories(String shopId) {
        // is_cash is always sent as 1.
        return service.getCategories(shopId, 1);
    }

    /**
     * Shorthand for storeId 0, is_all 0 and no store-power filter.
     */
    public Observable<BaseEntity<List<ShopsBean>>> getStaff(String shopId) {
        return getStaff(shopId, 0, false);
    }

    /**
     * Shorthand for storeId 0 and no store-power filter.
     */
    public Observable<BaseEntity<List<ShopsBean>>> getStaff(String shopId, boolean isAll) {
        return getStaff(shopId, 0, isAll);
    }

    public Observable<BaseEntity<List<ShopsBean>>> getStaff(String shopId, int storeId, boolean isAll) {
        return getStaff(shopId, storeId, isAll, 0);
    }

    /**
     * storeId defaults to 0 and is_all is sent as 1 or 0. user_store_power is added only when
     * positive, so 0 or a negative value sends no such key.
     */
    public Observable<BaseEntity<List<ShopsBean>>> getStaff(String shopId, int storeId, boolean isAll, int user_store_power) {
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
        return service.getEnableAppointmentStaff(shopId);
    }


    public Observable<BaseBean> updateStaffTitle(int userId, int sort, String age) {
        return service.updateStaffTitle(userId, sort, age);
    }


    public Observable<BaseEntity<VersionBean>> getAndroidNewestVersion() {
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
        return service.getShopCapitalLogs(shopId, type, startTime, endTime, status);
    }

    public Observable<BaseBean> payOrder(RequestBody body) {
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
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("id", orderId);
        params.put("payWay", paySource);
        // trade_no is sent only for payment-code payments. When auth_code is null or empty, the
        // key is left out of the request, not sent empty.
        if (!TextUtils.isEmpty(auth_code))
            params.put("trade_no", auth_code);
        return service.payArrears(params);
    }

    public Observable<BaseBean> createOrder(RequestBody body) {
        return service.createOrder(body);
    }

    public Observable<BaseBean> getPaymentDetail(int shop_id, String order_goods_id, int type) {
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
        return service.withdrawalsApply(shop_id, apply_id, money, code);
    }

    public Observable<BaseBean> getOrderFundsList(int shop_id, int accept_status, String key, long start_time, long end_time, int page, int count) {
        return service.getOrderFundsList(shop_id, accept_status, key, start_time, end_time, page, count);
    }

    public Observable<BankCardBean> findBankCard(int shop_id) {
        return service.findBankCard(shop_id);
    }

    public Observable<BaseBean> getBankCardCode(int shop_id, String tel) {
        return service.getBankCardCode(shop_id, tel);
    }

    public Observable<BaseBean> bankCardApply(BankCardApplyReq req) {
        return service.bankCardApply(req);
    }

    public Observable<BaseBean> getTakingStockList(int shop_id, int page, int size, long start_time, long end_time) {
        return service.getTakingStockList(shop_id, page, size, start_time, end_time);
    }

    public Observable<BaseBean> saveStockTaking(RequestBody params) {
        return service.saveStockTaking(params);
    }

    public Observable<BaseBean> addInventoryProducts(RequestBody params) {
        return service.addInventoryProducts(params);
    }

    public Observable<BaseBean> getCashierProductList(int shop_id, int page, int size, String key, int gid) {
        return service.getCashierProductList(shop_id, page, size, key, gid);
    }

    public Observable<BaseBean> searchProducts(int shop_id, int type, String key) {
        return service.searchProducts(shop_id, type, key);
    }

    public Observable<BaseBean> getStockTakingDetail(int shop_id, int takingId) {
        return service.getStockTakingDetail(shop_id, takingId);
    }

    @Deprecated
    public Observable<BaseBean> getInventoryProducts(int shop_id, int taking_id, String key, int page) {
        return service.getInventoryProducts(shop_id, taking_id, key, page);
    }

    public Observable<BaseBean> filledProducts(RequestBody params) {
        return service.filledProducts(params);
    }

    public Observable<BaseBean> updateInventoryStatus(RequestBody params) {
        return service.updateInventoryStatus(params);
    }

    public Observable<BaseBean> deleteInventoryProduct(int shop_id, int id, int inventory_id) {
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
        return service.getUserInfo();
    }

    public Observable<BaseEntity<UserInfoBean>> getUserInfoV1() {
        return service.getUserInfoV1();
    }

    public Observable<BaseBean> fundNoBindPayments(int shopId, int type) {
        return service.fundNoBindPayments(shopId, type);
    }


    public Observable<BaseBean> getWithdrawalsFee() {
        return service.getWithdrawalsFee();
    }


    public Observable<BaseBean> bannerClickCount(int banner_id) {
        return service.bannerClickCount(banner_id);
    }


    public Observable<BaseBean> homeBottomSet(int shopId, String set) {
        JSONObject jsonObject = new JSONObject();
        JsUtils.putObject(jsonObject, "shop_id", shopId);
        JsUtils.putObject(jsonObject, "home_set", set);
        // The body is sent as JSON with the FinalConstant.JSON media type, not as form fields.
        RequestBody body = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
        return service.homeBottomSet(body);
    }


    public Observable<BaseBean> getShopSignDay(int shopId) {
        return service.getShopSignDay(shopId);
    }

    public Observable<BaseBean> shopSign(int shopId) {
        JSONObject jsonObject = new JSONObject();
        JsUtils.putObject(jsonObject, "shop_id", shopId);
        RequestBody body = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
        return service.shopSign(body);
    }


    public Observable<BaseBean> saveBatchMedicalDrug(int shopId, List<MedicalBean> medicalList) {
        JSONObject jsonObject = new JSONObject();
        JsUtils.putObject(jsonObject, "shop_id", shopId);
        JSONArray jsonArray = new JSONArray();
        // Entries from another store than CustomApp.storeId, and entries whose isEmpty() is true,
        // are left out. An empty or fully filtered list still sends a request, with an empty
        // "data" array.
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
        String uuid = AnalysisConstant.INSTANCE.getUuidByKey("medical_begin");
        // behavior_id is attached only when an analysis uuid was recorded under "medical_begin".
        // Otherwise the key is left out.
        if (!TextUtils.isEmpty(uuid))
            JsUtils.putObject(jsonObject, "behavior_id", uuid);
        JsUtils.putObject(jsonObject, "shop_id", shopId);
        JsUtils.putObject(jsonObject, "id", id);
        JsUtils.putObject(jsonObject, "member_id", memberId);
        JsUtils.putObject(jsonObject, "mark", mark);
        JsUtils.putObject(jsonObject, "opt_user_id", optUserId);
        JsUtils.putObject(jsonObject, "pet_id", petId);
        JsUtils.putObject(jsonObject, "m_id", m_id);
        // op_time is sent in seconds, not milliseconds: the instant from getCustomizeDayMorning(0,
        // opTime) is divided by 1000 and 12 hours (43200 s) are added. For example,
        // 1,700,000,000,000 ms becomes 1,700,000,000 s, and the value sent is 1,700,043,200.
        // Whatever time of day opTime carries, only its day decides the result.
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
        // action_time uses the same rule as op_time in saveMedicalCares: the day instant in
        // seconds plus 43200 s. Both methods should keep the same offset.
        long todayStartTime = DataUtils.getCustomizeDayMorning(0, opTime).getTime() / 1000 + 3600 * 12;
        JsUtils.putObject(jsonObject, "action_time", todayStartTime);
        RequestBody body = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
        return service.executeMedicalCares(body);
    }

    public Observable<BaseBean> reSendMsgs(int shopId, int id) {
        JSONObject jsonObject = new JSONObject();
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
        // The category request always sends 1 as its second argument.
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
        // The third argument to the service is always 1.
        return service.getOrderById(shop_id, member_id, 1);
    }


    /**
     * Only products with a non-zero refund_number are sent. If every product has zero, "refunds"
     * is an empty array.
     */
    public Observable<BaseEntity> orderBatchRefund(String shopId, String orderId, ArrayList<OrderMsgNew.ProductsBean> productList) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("order_id", NumberUtil.convertToInt(orderId));
            jsonObject.put("shop_id", NumberUtil.convertToInt(shopId));
            JSONArray array = new JSONArray();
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
            // "version" is always 1 for this refund request.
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
        return service.getShopSetting(NumberUtil.convertToInt(shop_id), key);
    }


    public Observable<BaseBean> reportProductNew(int shopId, int page, int size) {
        return service.reportProductNew(shopId, page, size);
    }

    public Observable<BaseBean> getPetMedicalCares(int pet_id, int shopId) {
        return service.getPetMedicalCares(pet_id, shopId);
    }


    public Observable<BaseEntity> sendExcelEmail(String title, String code, String email, int log_type, long startTime, long endTime) {
        RequestUtil requestUtil = RequestUtil.json();
        requestUtil.add("shop_id", UserHelper.INSTANCE.getUserid());
        requestUtil.add("code", code);
        requestUtil.add("email", email);
        requestUtil.add("type", log_type);
        // The date range is sent only when startTime is positive and endTime is later than
        // startTime. Otherwise both fields are left out together, never just one.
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
        // Builds an absolute URL from FinalConstant.url.url, so this request follows that base URL
        // rather than the one the service was built with. shopId is appended as given.
        StringBuilder url = new StringBuilder()
                .append(FinalConstant.url.url)
                .append("v2/Shop/getCategories?shopId=")
                .append(shopId);
        // A negative isCash leaves out is_cash entirely. 0 and positive values are sent as given.
        if (isCash >= 0)
            url.append("&is_cash=").append(isCash);
        return service.getProductCategories(url.toString());
    }


    public Observable<BaseBean> getMallProduct(int shopId, int productId) {
        return service.getMallProduct(shopId, productId);
    }


}
