package com.calritia.snailshop.api;

import android.text.TextUtils;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.bean.CashActivityInfo;
import com.calritia.snailshop.bean.CashCartInfo;
import com.calritia.snailshop.bean.CashOrderBean;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.FinalConstant;
import com.calritia.snailshop.utils.NumberUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.snail.common.utils.ArrayUtil;
import com.snail.shop.common.util.AnalysisConstant;

import io.reactivex.Observable;
import java.util.List;

import okhttp3.RequestBody;

/**
 * Builds the JSON request bodies and URLs for the cashier cart and order endpoints and hands them
 * to service. Each body includes shop_id, parsed to an int from CustomApp.shopId with
 * NumberUtils.stringToInt. cart_type and out_id are also sent, except in getByBarCode and
 * getCashActicitys.
 */
public class NetApi {

    /**
     * Every request built in this class goes through this service. Which endpoint is used depends
     * on the kind of change: cart line edits go to editCashCart, and order-level fields go to
     * updateOrderInfo.
     */
    private final ApiService service;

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
        // activity_auto_id and split_out_id are optional keys. They are added only for positive
        // values, so 0 or a negative id leaves them out of the body entirely rather than sending
        // 0.
        if (activityAutoId > 0)
            jsonObject.addProperty("activity_auto_id", activityAutoId);
        if (splitOutId > 0)
            jsonObject.addProperty("split_out_id", splitOutId);
        // Both the previous and the new operator ids are always sent, whatever their values.
        jsonObject.addProperty("old_opt_user_id", oldOptUserId);
        jsonObject.addProperty("opt_user_id", optUserId);
        // Every body posted to editCashCart carries version = 1. The bodies posted to
        // updateOrderInfo, delCashCart, editCashCartMember and savePendingOrder do not carry it.
        jsonObject.addProperty("version", 1);
        // The body is sent with the FinalConstant.JSON media type, and its content is the
        // serialized jsonObject.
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
        // This goes to the same endpoint as editCashCartCommissionAmount. The only difference is
        // that a percentage is sent under percentage instead of an amount under commission_amount.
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
        // The amount is sent as a double under commission_amount.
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
        // The price argument is sent under the key actual_price_sum.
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
        // newCardNum is sent under the key card_num.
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
        jsonObject.addProperty("set_gift", setGift ? 1 : 0);
        jsonObject.addProperty("activity_id", activityId);
        // Unlike the other cart edits, activity_auto_id is always sent here, even when it is 0.
        // Only split_out_id stays conditional. The boolean setGift is sent as 1 or 0.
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
        // A null or empty petIds list does not send an empty member_pets array. It sends
        // member_pets_clear = 1 instead, so an empty selection is expressed only by that flag. A
        // non-empty list becomes objects of the form {"member_pet_id": id}; for example, [3, 7]
        // becomes [{"member_pet_id":3},{"member_pet_id":7}].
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

    /**
     * Share discount is an order-level field, so it goes to updateOrderInfo without a version key.
     */
    public Observable<BaseEntity<CashCartInfo>> editCashCartShareDiscount(int shareDiscount, int cartType, int outId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("shop_id", NumberUtils.stringToInt(CustomApp.shopId));
        jsonObject.addProperty("cart_type", cartType);
        jsonObject.addProperty("out_id", outId);
        jsonObject.addProperty("share_discount", shareDiscount);
        RequestBody body = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
        return service.updateOrderInfo(body);
    }

    public Observable<BaseEntity<CashCartInfo>> delCashCart(int cartType, int cartOutId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("shop_id", NumberUtils.stringToInt(CustomApp.shopId));
        jsonObject.addProperty("cart_type", cartType);
        jsonObject.addProperty("out_id", cartOutId);
        RequestBody body = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
        // Deleting the whole cart needs only the shop, cart_type and out_id.
        return service.delCashCart(body);
    }

    public Observable<BaseEntity<CashCartInfo>> editCashCartMember(int mId,
                                                                   int cartType,
                                                                   int outId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("shop_id", NumberUtils.stringToInt(CustomApp.shopId));
        jsonObject.addProperty("member_id", mId);
        jsonObject.addProperty("cart_type", cartType);
        jsonObject.addProperty("out_id", outId);
        RequestBody body = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
        // Member changes use their own endpoint, editCashCartMember, not editCashCart.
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
        // buyProductId is sent as del_buy_gift_product_id, and giftProductId is sent as
        // del_buy_gift_origin_product_id. Callers must pass the arguments in this order.
        jsonObject.addProperty("del_buy_gift_product_id", buyProductId);
        jsonObject.addProperty("del_buy_gift_origin_product_id", giftProductId);
        RequestBody body = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
        return service.updateOrderInfo(body);
    }

    public Observable<BaseEntity<ProductBean>> getByBarCode(String barcode) {
        String url = FinalConstant.url.url;
        int shopId = NumberUtils.stringToInt(CustomApp.shopId);
        // The lookup uses a full URL built from FinalConstant.url.url instead of a relative path.
        // For example, shopId 12 and barcode "abc" give url +
        // "v2/Product/getByBarCode?shopId=12&barCode=abc".
        String fullUrl = url + "v2/Product/getByBarCode?shopId=" + shopId + "&barCode=" + barcode;
        return service.getByBarCode(fullUrl);
    }

    public Observable<BaseEntity<List<CashActivityInfo>>> getCashActicitys() {
        int shopId = NumberUtils.stringToInt(CustomApp.shopId);
        // The shop id is passed as an argument to service here, not inside a JSON body.
        return service.getCashActicitys(shopId);
    }

    public Observable<BaseEntity> savePendingOrder(String mark,
                                           int cartType,
                                           int saveOutId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("shop_id", NumberUtils.stringToInt(CustomApp.shopId));
        // A null or empty mark is left out of the pending-order body.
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
        // isWipeZero is sent as given under wipe_zero.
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
        // Unlike savePendingOrder and createCashOrder, mark is added here without an emptiness
        // check.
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
        // totalPrice is a double and is sent under total_price.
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
        // totalDiscount is a long, unlike the double totalPrice above, so only whole values can be
        // sent under total_discount.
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
        // This method takes shop_id from its shopId argument. Every other method derives it from
        // CustomApp.shopId.
        jsonObject.addProperty("shop_id", shopId);
        jsonObject.addProperty("cart_type", cartType);
        jsonObject.addProperty("out_id", outId);
        // These ids are left out only when negative, and zero is still sent. This differs from the
        // cart-edit methods, which drop ids that are zero or below. Pass a negative value to omit
        // a key from the request.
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
        // behavior_id comes from the uuid stored under the key "cash_begin". It is left out when
        // that uuid is null or empty.
        String uuid = AnalysisConstant.INSTANCE.getUuidByKey("cash_begin");
        if (!TextUtils.isEmpty(uuid))
            jsonObject.addProperty("behavior_id", uuid);
        jsonObject.addProperty("shop_id", NumberUtils.stringToInt(CustomApp.shopId));
        jsonObject.addProperty("cart_type", cartType);
        jsonObject.addProperty("out_id", outId);
        // The pay_ways array is added as passed in by the caller.
        jsonObject.add("pay_ways", jsonArray);
        // An orderTime of 0 means "now" and is sent as epoch seconds. For example, 5_250 ms
        // divided by 1000 gives 5, because the long division truncates. Any nonzero orderTime is
        // passed through unchanged, so callers must already supply it in seconds.
        if (orderTime == 0L) {
            jsonObject.addProperty("order_time", System.currentTimeMillis() / 1000);
        } else {
            jsonObject.addProperty("order_time", orderTime);
        }
        if (!TextUtils.isEmpty(mark))
            jsonObject.addProperty("mark", mark);
        // spendingMsgFlag only decides whether is_spending_msg is present. The value actually sent
        // is isSpendingMsg, and a flag of zero or below omits the key whatever isSpendingMsg
        // holds.
        if (spendingMsgFlag > 0)
            jsonObject.addProperty("is_spending_msg", isSpendingMsg);
        RequestBody body = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
        return service.createCashOrder(body);
    }

    public Observable<BaseEntity> initCashCart(int type, int openVideo) {
        // This overload forwards type and openVideo and passes zero for all the remaining
        // arguments.
        return initCashCart(type, openVideo, 0, 0.0, 0.0, 0.0, 0);
    }

}
