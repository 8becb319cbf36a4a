package com.calritia.snailshop.api;

import android.text.TextUtils;
import android.util.SparseArray;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.bean.ActivationCodeBean;
import com.calritia.snailshop.bean.ActivityBean;
import com.calritia.snailshop.bean.CategoryInfo;
import com.calritia.snailshop.bean.CustomerOrderMstNewListBean;
import com.calritia.snailshop.bean.FosterCareCostBean;
import com.calritia.snailshop.bean.FosterCareCostBeanNew;
import com.calritia.snailshop.bean.FosterCareDepositListBean;
import com.calritia.snailshop.bean.MarketingBean;
import com.calritia.snailshop.bean.PayWayReportListBean;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.bean.PurchaseBrandBean;
import com.calritia.snailshop.bean.PurchaseCartBean;
import com.calritia.snailshop.bean.PurchaseProductBean;
import com.calritia.snailshop.bean.SaleListBean;
import com.calritia.snailshop.bean.SpecificationsBean;
import com.calritia.snailshop.bean.TaskDepositBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.dataBean.PaymentReportListBean;
import com.calritia.snailshop.utils.ArrayUtils;
import com.calritia.snailshop.utils.FinalConstant;
import com.calritia.snailshop.utils.NumberUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.snail.common.utils.NumberUtil;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

/**
 * Builds request bodies and query URLs for the ApiService calls. Most methods take the shop from
 * CustomApp.shopId rather than from a parameter, so the current shop must be set before any call.
 */
public class NetModuleOne {
    private ApiService service;

    /**
     * Serializes one marketing activity. Keys are added only when they apply to the activity's
     * kind, so the body's shape changes with kind (1, 3 and 6 have extra fields).
     */
    public Observable<BaseEntity<String>> getMarketingActivityDetailsContent(MarketingBean.ListBean bean) {
        JsonObject json = new JsonObject();
        json.addProperty("shop_id", NumberUtil.convertToInt(CustomApp.shopId));
        // A new activity has no id yet. Leaving activity_id out when it is 0 or less keeps it out
        // of the body entirely.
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
        // is_support_mini and discount_type are only sent for kind 1. Other kinds never carry them
        // even if the bean holds values.
        if (bean.getKind() == 1) {
            json.addProperty("is_support_mini", bean.getIs_support_mini());
            json.addProperty("discount_type", bean.getDiscount_type());
        }


        // When there are no levels the member_level_ids key is left out, not sent as an empty
        // array.
        if (!ArrayUtils.nullOrEmpty(bean.getActivity_levels())) {
            JsonArray levelIdsJa = new JsonArray();
            for (MarketingBean.ListBean.ActivityLevelBean levelBean : bean.getActivity_levels()) {

                levelIdsJa.add(levelBean.getLevel_id());
            }
            json.add("member_level_ids", levelIdsJa);
        }
        // Gift entries without a product are skipped. If every entry lacks one, an empty products
        // array is still sent.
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
        // The product or category scope is only sent when is_all_product is 0. Any other value
        // sends just the flag.
        if (bean.getIs_all_product() == 0) {
            if (bean.getKind() == 3) {
                if (!ArrayUtils.nullOrEmpty(bean.getArrive_gift_activity_products())) {
                    // product ids and category ids share one array; the key follows the last choice type seen
                    JsonArray products = new JsonArray();
                    boolean choiceCategory = false;
                    for (MarketingBean.ListBean.ActivityProductsBean productsBean : bean.getArrive_gift_activity_products()) {
                        if (productsBean.getChoice_type() == 0 && productsBean.getProduct() != null) {
                            products.add(productsBean.getProduct().getProduct_id());
                            choiceCategory = false;
                        }
                        // A category with sub-categories contributes its children's ids instead of
                        // its own id.
                        if (productsBean.getChoice_type() == 1 && productsBean.getCategory() != null) {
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
                    // Example: a product with id 5 followed by a category with children 7 and 8
                    // gives "category_ids": [5,7,8]. With the order reversed it gives
                    // "arrive_gift_product_ids": [7,8,5].
                    json.add(choiceCategory ? "category_ids" : "arrive_gift_product_ids", products);

                }

            } else {
                // Products and categories go into separate arrays here. Only one array is sent,
                // picked by the choice type of the last matching entry, and the other array is
                // dropped.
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
                    // If no entry matched either branch, choiceCategory stays false and an empty
                    // products array is sent.
                    if (!choiceCategory) {
                        json.add("products", products);
                    }

                    if (choiceCategory) {
                        json.add("category_ids", category_ids);
                    }
                }
            }

        }
        // Buy-gift items read product_id from the entry itself rather than from a nested product.
        // The entry's per_amount is sent as num.
        if (bean.getKind() == 6) {
            json.addProperty("buy_gift_type", bean.getBuy_gift_type());
            if (bean.getBuy_gift_type() == 1) {
                // A null list leaves buy_gift_products out. An empty list sends an empty array.
                if (bean.getBuy_gift_products() != null) {
                    JsonArray products = new JsonArray();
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

        json.addProperty("effective_type", bean.getEffective_type());
        // An effective_type of 0 sends a fixed action_time/expire_time window. Any other value
        // sends a relative effective_days instead.
        if (bean.getEffective_type() == 0) {
            json.addProperty("action_time", bean.getAction_time());
            json.addProperty("expire_time", bean.getExpire_time());
        } else {
            json.addProperty("effective_days", bean.getEffective_days());
        }
        RequestBody requestBody = RequestBody.create(FinalConstant.JSON, json.toString());
        return service.getMarketingActivityDetails(requestBody);
    }

    public Observable<BaseEntity<List<ActivationCodeBean>>> getMyShopCode() {
        String url = FinalConstant.url.url;
        String shopId = CustomApp.shopId;
        // The shop id string is appended exactly as stored in CustomApp.shopId, with no int
        // conversion as the other methods do.
        return service.getMyShopCode(url + "v2/activation/shop/cards?shop_id=" + shopId);
    }

    public Observable<BaseEntity<Object>> windowOrderRefund(int shopId, int orderId) {
        JsonObject json = new JsonObject();
        json.addProperty("shop_id", shopId);
        json.addProperty("order_id", orderId);
        // Always sends 1, so callers have no way to choose another is_origin_back value.
        json.addProperty("is_origin_back", 1);
        RequestBody requestBody = RequestBody.create(FinalConstant.JSON, json.toString());
        return service.windowOrderRefund(requestBody);
    }

    public Observable<BaseEntity<List<ActivityBean>>> getActivityListByCode(String code) {
        return service
                .getActivityListByCode(NumberUtils.saveInt(CustomApp.shopId), code);
    }

    public Observable<BaseEntity> setDefaultShop(int shopId) {
        JsonObject json = new JsonObject();
        // This body uses the key "shopId", not "shop_id" as the other bodies do. Keep the spelling
        // this endpoint reads.
        json.addProperty("shopId", shopId);
        RequestBody requestBody = RequestBody.create(FinalConstant.JSON, json.toString());
        return service.setDefaultShop(requestBody);
    }

    /**
     * The SparseArray maps product id to quantity. It is walked by index, so items go out in
     * ascending product id order.
     */
    public Observable<BaseEntity> fosterAddProducts(boolean isEdit, int fosterCareId, SparseArray<Integer> products) {
        JsonObject json = new JsonObject();
        json.addProperty("is_edit", isEdit ? 1 : 0);
        json.addProperty("shop_id", NumberUtil.convertToInt(CustomApp.shopId));
        json.addProperty("foster_care_id", fosterCareId);


        JsonArray keyArr = new JsonArray();

        // A null map still sends an empty products array, not a missing key.
        if (products != null) {
            for (int i = 0; i < products.size(); i++) {
                JsonObject detailBean = new JsonObject();
                int key = products.keyAt(i);
                // The Integer value is unboxed here, so a null quantity in the map throws
                // NullPointerException.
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

    public Observable<BaseEntity<List<FosterCareCostBean>>> getFosterCareProducts(int fosterCareId) {
        return service.getFosterCoustomeProducts(NumberUtil.convertToInt(CustomApp.shopId), fosterCareId);
    }

    public Observable<BaseEntity<FosterCareCostBeanNew>> getFosterCareCostList(int fosterCareId, int costType) {
        return service.getFosterCostList(fosterCareId, costType);
    }

    public Observable<BaseEntity<Double>> getFosterCareMidCostArrears(int fosterCareId) {
        return service.getFosterCareMidCostArrears(fosterCareId);
    }

    public Observable<BaseEntity> deletFosterCostProduct(int fcId) {
        JsonObject json = new JsonObject();
        json.addProperty("shop_id", NumberUtil.convertToInt(CustomApp.shopId));
        json.addProperty("fc_id", fcId);
        RequestBody requestBody = RequestBody.create(FinalConstant.JSON, json.toString());
        return service.fosterDeleProduct(requestBody);

    }

    public Observable<BaseEntity<TaskDepositBean>> getFosterCareDepositInfo(int fosterCareId) {
        return service.getFosterCareDepositInfo(NumberUtil.convertToInt(CustomApp.shopId), fosterCareId);
    }

    public Observable<BaseEntity> refundFosterCareDeposit(int taskId, int payWay) {
        JsonObject json = new JsonObject();
        json.addProperty("shop_id", NumberUtil.convertToInt(CustomApp.shopId));
        json.addProperty("task_id", taskId);
        json.addProperty("refund_pay_way", payWay);
        RequestBody requestBody = RequestBody.create(FinalConstant.JSON, json.toString());
        return service.refundFosterCareDeposit(requestBody);

    }

    public Observable<BaseEntity<List<FosterCareDepositListBean>>> getFosterDepositList(long beginTime, long endTime, int page) {
        return service.getFosterDepositList(NumberUtil.convertToInt(CustomApp.shopId), beginTime, endTime, page);
    }

    public Observable<BaseEntity<PaymentReportListBean>> getPaymentReportPayInfo(long beginTime, long endTime) {
        StringBuilder json = new StringBuilder();
        json.append(FinalConstant.url.url);
        json.append("v2/Statistics/report/pw/new?shopId=");
        json.append(NumberUtil.convertToInt(CustomApp.shopId));
        // The time filter is added only when beginTime is positive and before endTime. Equal times
        // or a zero start drop both bounds. This endpoint names them startTime/endTime, unlike the
        // begin_time/end_time keys elsewhere.
        if (beginTime < endTime && beginTime > 0) {
            json.append("&startTime=");
            json.append(beginTime);
            json.append("&endTime=");
            json.append(endTime);
        }
        return service.getPaymentReportPayInfo(json.toString());
    }

    public Observable<BaseEntity<PayWayReportListBean>> getPayWayReportList(int type, int payWay, long beginTime, long endTime, int page) {
        StringBuilder json = new StringBuilder();
        json.append(FinalConstant.url.url);
        json.append("v2/Statistics/pay_way?shop_id=");
        json.append(NumberUtil.convertToInt(CustomApp.shopId));
        json.append("&limit=15");
        json.append("&page=");
        // Pages are 1-based. Any page of 1 or less, including 0 and negatives, is sent as 1.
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

    public Observable<BaseEntity<SaleListBean>> getSaleList(int storeId, int memberId, long beginTime, long endTime, int memberKind,
                                                            String keywords, ArrayList<Integer> payWays, int page) {
        StringBuilder json = new StringBuilder();
        json.append(FinalConstant.url.url);
        json.append("v2/Statistics/findSale_new?shop_id=");
        json.append(NumberUtil.convertToInt(CustomApp.shopId));
        json.append("&member_kind=");
        json.append(memberKind);
        json.append("&limit=");
        // The page size is fixed per endpoint: 15 for pay-way reports, 50 for sales, 30 for
        // orders.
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
            json.append(keywords);
        }
        // Store and member filters are sent only for positive ids. Zero or negative means no
        // filter.
        if (storeId > 0) {
            json.append("&store_id=");
            json.append(storeId);
        }
        if (memberId > 0) {
            json.append("&member_id=");
            json.append(memberId);
        }
        if (payWays != null && !payWays.isEmpty()) {
            // Each pay way becomes its own bracketed key. Example: [1,3] becomes
            // "&payWays[]=1&payWays[]=3".
            for (int payWay : payWays) {
                json.append("&payWays[]=");
                json.append(payWay);
            }
        }
        return service.getSaleList(json.toString());
    }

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
            json.append(keywords);
        }
        // Any non-zero pet id is sent, negatives included. This differs from the "> 0" checks in
        // getSaleList.
        if (memberPetId != 0) {
            json.append("&member_pet_id=");
            json.append(memberPetId);
        }
        // The order list repeats an unbracketed pay_ways key. Example: [1,3] becomes
        // "&pay_ways=1&pay_ways=3". The "&" goes only between items, and the leading one is added
        // on the append below.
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
     * The shopId parameter is passed as the second argument next to the current shop from
     * CustomApp.shopId.
     */
    public Observable<BaseEntity<PurchaseBrandBean>> getPurchaseBrand(int shopId) {
        return service.getPurchaseBrand(NumberUtils.saveInt(CustomApp.shopId), shopId);
    }

    public Observable<BaseEntity<PurchaseProductBean>> getPurchaseProductList(int shopId, int categoryId, int page,
                                                                              int limit) {
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(FinalConstant.url.url);
        urlBuilder.append("v2/purchase_mall/product/get/list");
        urlBuilder.append("?shop_id=" + NumberUtils.saveInt(CustomApp.shopId));
        // The shopId parameter is sent as brand_id. The shop itself comes from CustomApp.shopId.
        urlBuilder.append("&brand_id=" + shopId);
        // A categoryId of 0 means no category filter, so the key is left out.
        if (categoryId != 0) {
            urlBuilder.append("&category_id=" + categoryId);
        }
        urlBuilder.append("&page=" + page);
        urlBuilder.append("&limit=" + limit);
        urlBuilder.append("&version=1");
        return service
                .getPurchaseProductList(urlBuilder.toString());
    }

    public Observable<BaseEntity<ProductBean>> getPurchaseProductDetail(int shopId, int productId) {
        String url = FinalConstant.url.url;
        String shopIdStr = String.valueOf(NumberUtils.saveInt(CustomApp.shopId));
        return service.getPurchaseProductDetail(
                url + "v2/purchase_mall/product/get/detail" + "?shop_id=" + shopIdStr + "&brand_id=" + shopId + "&product_id=" + productId);
    }

    /**
     * The shopId parameter is sent as brand_id. A null or empty specification list leaves
     * specifications_list out of the body.
     */
    public Observable<BaseEntity<PurchaseCartBean>> editPurchaseCartCount(int shopId, int productId, List<SpecificationsBean> products, int isAddCard) {
        JsonObject json = new JsonObject();
        json.addProperty("shop_id", NumberUtils.saveInt(CustomApp.shopId));
        json.addProperty("brand_id", shopId);
        json.addProperty("product_id", productId);
        if (products != null && products.size() > 0) {
            JsonArray ja = new JsonArray();
            for (SpecificationsBean product : products) {
                // When adding to the cart (isAddCard == 1), zero-count specifications are skipped.
                // Other modes send zeros too. If every entry is skipped, an empty array is still
                // sent.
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
     * This and the other cart edits all post to editPurchaseCart. The keys present in the body
     * (is_add_carts, is_choice, all_choice, cancel_all_choice) are the only thing that tells them
     * apart.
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
     * Like the product-level overload, but it also sends specification counts. No zero-count
     * filtering is done here.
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

    public Observable<BaseEntity<PurchaseCartBean>> editPurchaseCartAllChoose(int shopId, int isSelectMode) {
        JsonObject json = new JsonObject();
        json.addProperty("shop_id", NumberUtils.saveInt(CustomApp.shopId));
        json.addProperty("brand_id", shopId);
        // Only the value 1 selects all. Any other value sends cancel_all_choice, and exactly one
        // of the two keys is ever present.
        if (isSelectMode == 1) {
            json.addProperty("all_choice", 1);
        } else {
            json.addProperty("cancel_all_choice", 1);
        }
        RequestBody requestBody = RequestBody.create(FinalConstant.JSON, json.toString());
        return service.editPurchaseCart(requestBody);
    }

    /**
     * The shopId parameter is passed as the second argument next to the current shop from
     * CustomApp.shopId.
     */
    public Observable<BaseEntity<PurchaseCartBean>> getPurchaseCart(int shopId) {
        return service.getPurchaseCart(NumberUtils.saveInt(CustomApp.shopId), shopId);
    }




}
