package com.calritia.snailshop.api;

import android.text.TextUtils;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.bean.ActivityMessageBean;
import com.calritia.snailshop.bean.ClerkCentimeterBean;
import com.calritia.snailshop.bean.ClerkSalaryBean;
import com.calritia.snailshop.bean.OcBatchDetailBean;
import com.calritia.snailshop.bean.OnceCardBatchBean;
import com.calritia.snailshop.bean.OnceCardRecordInfo;
import com.calritia.snailshop.bean.PayInfo;
import com.calritia.snailshop.bean.PurchaseBuildOrderBean;
import com.calritia.snailshop.bean.PurchaseHomeProductBean;
import com.calritia.snailshop.bean.PurchaseOrderBean;
import com.calritia.snailshop.bean.PurchaseOrderDetailBean;
import com.calritia.snailshop.bean.PurchaseOrderListBean;
import com.calritia.snailshop.bean.ReservationList;
import com.calritia.snailshop.bean.SalaryMarkBean;
import com.calritia.snailshop.bean.SpecificationsBean;
import com.calritia.snailshop.dataBean.BannerBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.FinalConstant;
import com.calritia.snailshop.utils.NumberUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.snail.common.utils.ArrayUtil;
import com.snail.common.utils.RequestUtil;
import com.snail.shop.common.util.UserHelper;

import io.reactivex.Observable;
import java.util.List;

import okhttp3.RequestBody;

/**
 * Builds the query URLs and JSON bodies for shop-side endpoints and passes them to ApiService.
 * Every request carries the current shop id, under either "shop_id" or "shopId" depending on the
 * endpoint.
 */
public class NetModuleOne {
    private ApiService service;



    /**
     * 获取品牌列表
     *
     * @return
     */
    public Observable<BaseEntity<PurchaseHomeProductBean>> getPurchaseBrandList(String province, int page, int limit) {
        StringBuilder sb = new StringBuilder();
        // The URL starts from FinalConstant.url.url, and the path is appended to it without a
        // leading slash.
        sb.append(FinalConstant.url.url);
        sb.append("v2/purchase_mall/get/brand_list");
        sb.append("?shop_id=" + NumberUtils.saveInt(CustomApp.shopId));
        // TextUtils.isEmpty is true for both null and "", so either one leaves the province filter
        // off.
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
        JsonObject object = new JsonObject();
        object.addProperty("shop_id", NumberUtils.saveInt(CustomApp.shopId));
        object.addProperty("brand_id", brandId);

        // Type 1 marks an order started from the cart. Only shop and brand are sent, with no
        // product or specification list.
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
        // Type 2 marks an order started from a product page and carries product_id plus
        // per-specification quantities. Type 1 (from the cart) goes to the same
        // service.initPurchaseOrder call.
        object.addProperty("type", 2);
        object.addProperty("product_id", productId);
        if (mSpecificationsList != null && mSpecificationsList.size() > 0) {
            JsonArray arrayList = new JsonArray();
            for (SpecificationsBean info : mSpecificationsList) {
                // Specifications with a quantity of 0 are left out of the list. If every entry is
                // 0, "specifications_list" is still sent, as an empty array. A null or empty input
                // list leaves the key out entirely.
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
        JsonObject object = new JsonObject();
        object.addProperty("shop_id", NumberUtils.saveInt(CustomApp.shopId));
        object.addProperty("brand_id", brand_id);
        // The order_id argument is sent under the key "type", and no "order_id" field is sent. The
        // server reads this value as the order type, not as an order number.
        object.addProperty("type", order_id);
        // An empty or null note leaves "mark" out of the body instead of sending an empty string.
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
        StringBuilder sb = new StringBuilder();
        sb.append(FinalConstant.url.url);
        sb.append("v2/purchase_mall/order/get_list");
        sb.append("?shop_id=" + NumberUtils.saveInt(CustomApp.shopId));
        // status and pay_way are always sent, even when 0. Brand, start time and end time are left
        // out when 0, so 0 means no filter for those.
        sb.append("&status=" + status);
        sb.append("&pay_way=" + pay_way);
        if (brand_id != 0) {
            sb.append("&brand_id=" + brand_id);
        }
        if (begin_time != 0) {
            // begin_time goes on the wire as "start_time".
            sb.append("&start_time=" + begin_time);
        }
        if (end_time != 0) {
            sb.append("&end_time=" + end_time);
        }
        // A null or empty keyword string leaves the keywords filter off.
        if (!TextUtils.isEmpty(keywords)) {
            sb.append("&keywords=" + keywords);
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
        return service.getPurchaseOrderDetail(FinalConstant.url.url + "v2/purchase_mall/order/get_detail" + "?shop_id=" + NumberUtils.saveInt(CustomApp.shopId) + "&order_id=" + orderId);
    }

    /**
     * 取消进货订单
     *
     * @param orderId
     * @return
     */
    public Observable<BaseEntity> cancelPurchaseOrder(int orderId) {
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
        JsonObject object = new JsonObject();
        // The shop id here goes through NumberUtils.stringToInt, while every other method uses
        // NumberUtils.saveInt.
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
        // This writes "shopId" (camelCase) into the caller's own JsonObject, so the caller's
        // object keeps the key afterwards. Gson's addProperty replaces an existing "shopId" rather
        // than adding a second one.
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
        // Argument names differ from the wire keys: cardId is sent as member_id, superiorId as
        // shop_level_id, payWay as exp_time_type and payChannel as pay_way. masterDiscount is sent
        // as "mark", and only when non-empty.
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
        // trade_no is only sent for a non-empty transaction id, so cash-style payments carry no
        // trade number.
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
        JsonObject object = new JsonObject();
        object.addProperty("shopId", NumberUtils.saveInt(CustomApp.shopId));
        object.addProperty("memberId", memberId);
        object.addProperty("payWay", payChannel);
        object.addProperty("optUserId", userId);
        if (!TextUtils.isEmpty(transactionId)) {
            object.addProperty("trade_no", transactionId);
        }
        object.addProperty("cardId", 0);
        // The same money value goes out as both "number" and "amount". cardId is fixed at 0
        // because this corrects the balance, not a punch card.
        object.addProperty("number", money);
        object.addProperty("amount", money);
        object.addProperty("give_number", giveNumber);
        object.addProperty("sale_user_id", saleUserId);
        object.addProperty("percentage", pecentage);
        if (!TextUtils.isEmpty(mark)) {
            object.addProperty("mark", mark);
        }
        // version 1 is sent with every memberRecharge call from this class: balance correction,
        // punch-card recharge and punch-card correction.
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
        // isFreeze and expTime are sent with every recharge, so the card's freeze state and expiry
        // are set together with the top-up.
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
        // recordId is sent as "id" and selects which existing punch-card record this correction
        // applies to.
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
        JsonObject object = new JsonObject();
        object.addProperty("shop_id", NumberUtils.saveInt(CustomApp.shopId));
        object.addProperty("member_id", id);
        object.addProperty("pay_way", let_back_way);
        object.addProperty("refund_price", money);
        object.addProperty("opt_user_id", optUserId);
        object.addProperty("percentage", pecentage);
        if (!TextUtils.isEmpty(mark)) {
            // The note is sent under "remark" here, while the other member endpoints use "mark".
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
        // This mutates the caller's JsonObject in place, adding the snake_case "shop_id" key. This
        // endpoint expects snake_case, unlike updateMember.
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
        RequestUtil util = RequestUtil.json();
        util.add("order_id", order_id);
        util.add("order_product_id", order_product_id);
        util.add("activity_id", activity_id);
        util.add("split_out_id", split_out_id);
        util.add("activity_auto_id", activity_auto_id);
        // member_pet_ids is only added when ArrayUtil.isNotNullAndEmpty accepts the list.
        // Otherwise the key is left out of the body.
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
        RequestUtil util = RequestUtil.map();
        // Unlike the other methods, which read CustomApp.shopId, the shop id here comes from
        // UserHelper.INSTANCE.
        util.add("shopId", UserHelper.INSTANCE.getShopId());
        util.add("kind", 2);//1 预约单；2 任务
        util.add("startTime", start_time);
        util.add("endTime", end_time);
        util.add("type", type);
        util.add("sort_by", sort_by);
        // A status of 0 or more sends that single "status". A negative status sends the "statuses"
        // string instead, so the two are never sent together.
        if (status >= 0) {
            util.add("status", status);
        } else {
            util.add("statuses", statuses);
        }
        if (!TextUtils.isEmpty(keywords)) {
            util.add("keywords", keywords);
        }
        // Pet and staff filters are only sent for ids above 0. An id of 0 or less means no filter.
        if (petId>0){
            util.add("pet_id", petId);

        }
        if (orderedUserId>0){
            util.add("ordered_user_id", orderedUserId);
        }
        util.add("not_day", notDay);
        util.add("page", page);
        // The page size is fixed at 30 here. Callers can only choose the page number.
        util.add("limit", 30);
        return service.getTaskList(util.buildMap());
    }

    /**
     * 活动消息弹窗
     *
     * @return
     */
    public Observable<BaseEntity<ActivityMessageBean>> getActivityMessage() {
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
        JsonObject object = new JsonObject();
        object.addProperty("shopId", NumberUtils.saveInt(CustomApp.shopId));
        object.addProperty("memberId", cardId);
        object.addProperty("cardId", onceCardId);
        object.addProperty("member_balance_id", memberBalanceId);
        // A negative dropTime or status leaves that field out, so the call can change only the
        // expiry or only the freeze state. The cardId argument is sent as "memberId" and
        // onceCardId as "cardId".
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
        StringBuilder sb = new StringBuilder();
        sb.append(FinalConstant.url.url);
        sb.append("v2/Members/getMemberOnceCards/list");
        sb.append("?shop_id=" + NumberUtils.saveInt(CustomApp.shopId));
        sb.append("&member_id=" + memberId);
        // A card_id of 0 leaves the filter off, so batches for all of the member's cards are
        // requested.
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
        StringBuilder sb = new StringBuilder();
        sb.append(FinalConstant.url.url);
        sb.append("v2/shop/get/salary/statistics/uid");
        sb.append("?shop_id=" + NumberUtils.saveInt(CustomApp.shopId));

        // A time of 0 leaves that bound out, so 0 for both requests the report without a date
        // range.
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
        StringBuilder sb = new StringBuilder();
        sb.append(FinalConstant.url.url);
        sb.append("v2/Shop/Staff/sale_performance_new");
        sb.append("?shop_id=" + NumberUtils.saveInt(CustomApp.shopId));
        sb.append("&user_id=" + userId);
        sb.append("&kind=" + kind);
        // A time of 0 leaves that bound out. user_id and kind are always sent.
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
        return service.getOnceCardBatchDetail(FinalConstant.url.url + "v2/Members/get/onceCard/detail" + "?shop_id=" + NumberUtils.saveInt(CustomApp.shopId) + "&id=" + id);
    }

    /**
     * 计次卡使用记录详情
     *
     * @param loaded_water_id 计次卡批次加载记录id
     * @return
     */
    public Observable<BaseEntity<OnceCardRecordInfo.ListBean>> getOcRecordDetail(int loaded_water_id) {
        return service.getOcRecordDetail(FinalConstant.url.url + "v2/shop/once_card/logs_details" + "?shop_id=" + NumberUtils.saveInt(CustomApp.shopId) + "&loaded_water_id=" + loaded_water_id);
    }

    /**
     * @param userId    员工 id
     * @param startDate 开始时间
     * @param endDate   结束时间
     * @return
     */
    public Observable<BaseEntity<SalaryMarkBean>> getSalaryMark(int userId, long startDate, long endDate) {
        // All four parameters are always appended, including zero times, unlike the other report
        // queries.
        return service.getSalaryMark(FinalConstant.url.url + "v2/shop/auto/salary/mark" + "?shop_id=" + NumberUtils.saveInt(CustomApp.shopId) + "&user_id=" + userId + "&begin_time=" + startDate + "&end_time=" + endDate);
    }
}
