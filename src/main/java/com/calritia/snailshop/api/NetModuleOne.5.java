package com.calritia.snailshop.api;

import android.text.TextUtils;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.bean.ClerkCentimeterDetailBean;
import com.calritia.snailshop.bean.FreeCombinationBean;
import com.calritia.snailshop.bean.MarketingBean;
import com.calritia.snailshop.bean.MedicalVipBean;
import com.calritia.snailshop.bean.ShopsBean;
import com.calritia.snailshop.bean.ViceScreenSettingBean;
import com.calritia.snailshop.bean.WxSubscriptionBindStateBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.ArrayUtils;
import com.calritia.snailshop.utils.FinalConstant;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.view.activity.WeChatSubscriptionBindActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.snail.common.utils.NumberUtil;
import com.snail.shop.common.util.AnalysisConstant;

import io.reactivex.Observable;
import java.util.List;

import okhttp3.RequestBody;

// Builds JSON request bodies and URLs for the API calls.
public class NetModuleOne {
    private ApiService service;


    public Observable<BaseEntity> addSpending(int spending_id, long actionTime, String type,
                                              double amount, String mark, String images, int opNurseId, long beginTime, long endTime) {
        JsonObject json = new JsonObject();
        // behavior_id is added only when a uuid is stored under "spending_begin".
        String behaviorId = AnalysisConstant.INSTANCE.getUuidByKey("spending_begin");
        if (!TextUtils.isEmpty(behaviorId)) {
            json.addProperty("behavior_id", behaviorId);
        }
        json.addProperty("shopId", NumberUtils.saveInt(CustomApp.shopId));
        // A spending_id of 0 or less leaves spendingId out of the body.
        if (spending_id > 0) {
            json.addProperty("spendingId", spending_id);
        }
        json.addProperty("actionTime", actionTime);
        json.addProperty("type", type);
        json.addProperty("amount", amount);
        // Null or empty mark and images are left out of the body rather than sent as empty
        // strings.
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
     * Builds a GET URL by concatenation. The query values are all numbers, so none of them is
     * escaped.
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
        // kind selects which single extra filter is added: 1 adds category_id, 2 adds
        // once_card_id, 3 adds member_id. Any other kind adds none, and the unused ids are
        // ignored.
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
        // The page size is fixed at 15. Example: user 7, kind 2, once card 3, page 1 gives
        // "...list?shop_id=S&user_id=7&kind=2&once_card_id=3&page=1&limit=15&begin_time=B&end_time=E".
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

    public Observable<BaseEntity> addStaff(String name, String phone, String title, int status, int ableOrder,
                                           String powers, double basicSalary, long entryTime, ShopsBean shop_property, int send_sms) {
        JsonObject param = new JsonObject();
        param.addProperty("shopId", NumberUtils.saveInt(CustomApp.shopId));
        param.addProperty("name", name);
        param.addProperty("phone", phone);
        param.addProperty("title", title);
        // The status argument is sent under the key "sex".
        param.addProperty("sex", status);
        param.addProperty("ableOrder", ableOrder);
        param.addProperty("powers", powers);
        // Commission fields are sent only when a ShopsBean is given. Type 1 sends product and
        // server percentages. Type 2 sends the category list, but only when it is non-empty.
        // once_card and balance percentages are sent for every type.
        if (shop_property != null) {
            param.addProperty("commission_type", shop_property.getCommission_type());
            if (shop_property.getCommission_type() == 1) {
                param.addProperty("product_percentage", shop_property.getProduct_percentage());
                param.addProperty("server_percentage", shop_property.getServer_percentage());
            } else if (shop_property.getCommission_type() == 2) {
                // An empty or null category list under type 2 sends commission_type 2 with no
                // category_commission key.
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
     * Unlike addStaff, this body carries no phone and no send_sms. The name comes from userName.
     */
    public Observable<BaseEntity> updateStaff(int userId, String title, int status, int ableOrder,
                                              String powers, double basicSalary, long entryTime, ShopsBean shopsBean, int isDelete, String userName) {
        JsonObject param = new JsonObject();
        param.addProperty("shopId", NumberUtils.saveInt(CustomApp.shopId));
        param.addProperty("userId", userId);
        param.addProperty("name", userName);
        param.addProperty("title", title);
        // As in addStaff, the status argument is sent under "sex". The deletion flag goes under
        // "status" below.
        param.addProperty("sex", status);
        param.addProperty("ableOrder", ableOrder);
        param.addProperty("powers", powers);
        param.addProperty("status", isDelete);
        // The version is always 1 here.
        param.addProperty("version", 1);
        // Same commission rules as addStaff. A null ShopsBean sends no commission fields at all.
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

    public Observable<BaseEntity> deleteStaff(int userId) {
        JsonObject param = new JsonObject();
        param.addProperty("shopId", NumberUtils.saveInt(CustomApp.shopId));
        param.addProperty("userId", userId);
        RequestBody requestBody = RequestBody.create(FinalConstant.JSON, param.toString());
        return service.deleteStaff(requestBody);
    }

    public Observable<BaseEntity> downFightGroup(int marketId, long newDate) {
        JsonObject param = new JsonObject();
        param.addProperty("shop_id", NumberUtils.saveInt(CustomApp.shopId));
        param.addProperty("store_id", CustomApp.storeId);
        // marketId is sent as pin_id and newDate as end_time.
        param.addProperty("pin_id", marketId);
        param.addProperty("end_time", newDate);
        RequestBody requestBody = RequestBody.create(FinalConstant.JSON, param.toString());
        return service.downFightGroup(requestBody);
    }

    public Observable<BaseEntity<MedicalVipBean>> getMedicalDrupVipList(int type) {
        StringBuilder sb = new StringBuilder();
        sb.append(FinalConstant.url.url)
                .append("v2/hospital/medical_cases/order?shop_id");
        sb.append("=");
        sb.append(NumberUtils.saveInt(CustomApp.shopId));
        // The argument named type is sent as member_id. It is added only when it is above 0, so 0
        // queries without a member filter.
        if (type > 0) {
            sb.append("&member_id=").append(type);
        }
        return service.getMedicalDrupVipList(sb.toString());
    }

    //添加营销活动-新增、修改
    public Observable<BaseEntity> saveGroupMarketing(MarketingBean.ListBean marketingBean) {
        JsonObject json = new JsonObject();
        // behavior_id is added only when a uuid is stored under "marketing_begin".
        String behaviorId = AnalysisConstant.INSTANCE.getUuidByKey("marketing_begin");
        if (!TextUtils.isEmpty(behaviorId)) {
            json.addProperty("behavior_id", behaviorId);
        }
        json.addProperty("shop_id", NumberUtil.convertToInt(CustomApp.shopId));
        // An activity_id of 0 is left out of the body rather than sent as 0.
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
        // member_level_ids is omitted when there are no levels. Only each level's id is sent, not
        // the level object.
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
        // The product or category selection is only built when the activity is not for all
        // products. A combination_type other than 0 or 1 sends no selection at all.
        if (marketingBean.getIs_all_product() == 0) {
            if (marketingBean.getCombination_type() == 0) {
                if (!ArrayUtils.nullOrEmpty(marketingBean.getActivity_products())) {
                    JsonArray array = new JsonArray();
                    for (MarketingBean.ListBean.ActivityProductsBean product : marketingBean.getActivity_products()) {
                        // Entries without a product object are skipped. If every entry lacks one,
                        // "products" is still sent, as an empty array.
                        if (product.getProduct() == null) {
                            continue;
                        }
                        JsonObject activityProduct = new JsonObject();
                        // A chosen number of 0 or less is sent as 1, so every listed product
                        // carries a positive num. For example, chosenNumber -2 is sent as "num":1
                        // and chosenNumber 3 as "num":3.
                        activityProduct.addProperty("num", (product.getProduct().getChosenNumber() > 0 ? product.getProduct().getChosenNumber() : 1));
                        activityProduct.addProperty("product_id", product.getProduct().getProduct_id());
                        array.add(activityProduct);
                    }
                    json.add("products", array);
                } else {
                    // When no products are chosen, is_all_product is overwritten with 1. Gson's
                    // addProperty replaces the existing member, so the body sends 1 even though
                    // the bean says 0. The bean itself is not changed.
                    json.addProperty("is_all_product", 1);
                }
            } else if (marketingBean.getCombination_type() == 1) {//分类
                // combination_list is omitted when there are no groups. A group with no products
                // is sent without a product_list key.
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
        // The version is always 1 here.
        json.addProperty("version", 1);
        RequestBody requestBody = RequestBody.create(FinalConstant.JSON, json.toString());
        return service.saveMarketing(requestBody);
    }


    /**
     * Builds the same body as saveGroupMarketing, except behavior_id. It is posted to the details
     * endpoint instead of the save endpoint.
     */
    public Observable<BaseEntity<String>> getGroupMarketingDetails(MarketingBean.ListBean marketingBean) {
        JsonObject json = new JsonObject();
        json.addProperty("shop_id", NumberUtil.convertToInt(CustomApp.shopId));
        // An activity_id of 0 is left out of the body rather than sent as 0.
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
                    // Same override as in saveGroupMarketing: an empty product list turns
                    // is_all_product into 1 in the body only.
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
        JsonObject json = new JsonObject();
        json.addProperty("shop_id", NumberUtils.saveInt(CustomApp.shopId));
        json.addProperty("display", isOpen);
        json.addProperty("display_product_list", contentType);
        json.addProperty("display_slide", style);
        // slide_picture_list is always present. A null or empty list sends an empty array rather
        // than omitting the key.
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
        StringBuilder sb = new StringBuilder();
        sb.append(FinalConstant.url.url)
                .append("v2/shop/setting/get/second_screen?shop_id=")
                .append(NumberUtils.saveInt(CustomApp.shopId));
        return service.getViceScreenSetting(sb.toString());
    }

    public Observable<BaseEntity> sendSaleLogsExcelEmail(String phone, String shopId, int storeId, long startTime, long endTime, String email, String code) {
        JsonObject json = new JsonObject();
        json.addProperty("phone", phone);
        // The shop id comes from the argument string, not from CustomApp.shopId.
        json.addProperty("shopId", NumberUtil.convertToInt(shopId));
        // A store id of 0 or less leaves store_id out of the body.
        if (storeId > 0) {
            json.addProperty("store_id", storeId);
        }
        // Both times are sent only when the start is positive and the end is strictly later.
        // Otherwise neither is sent. For example, start 0 or start equal to end leaves both out,
        // while start 1000 and end 2000 sends both.
        if (endTime > startTime && startTime > 0) {
            json.addProperty("startTime", startTime);
            json.addProperty("endTime", endTime);
        }
        json.addProperty("email", email);
        json.addProperty("code", code);
        RequestBody requestBody = RequestBody.create(FinalConstant.JSON, json.toString());
        return service.exportSaleLogs(requestBody);
    }

    public Observable<BaseEntity> exportBalanceWater(String phone, String shopId, int storeId, long startTime, long endTime, String email, String code) {
        JsonObject json = new JsonObject();
        json.addProperty("phone", phone);
        json.addProperty("shopId", NumberUtil.convertToInt(shopId));
        if (storeId > 0) {
            json.addProperty("store_id", storeId);
        }
        // Same range rule as sendSaleLogsExcelEmail: both times or neither, and start must be
        // above 0 and below end.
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
        return service.checkWxSubscriptionIsSet(shopId);
    }

    //添加公众号配置
    public Observable<BaseEntity> addWeChatSubscription(WeChatSubscriptionBindActivity.BindArgs arg) {
        JsonObject json = new JsonObject();
        json.addProperty("appid", arg.getAppid());
        json.addProperty("appsecret", arg.getAppsecret());
        // The shop id is parsed from the argument's string, not taken from CustomApp.
        json.addProperty("shop_id", NumberUtil.convertToInt(arg.getShopId()));
        json.addProperty("con_template", arg.getConTemplate());
        json.addProperty("cha_template", arg.getChaTemplate());
        json.addProperty("nursing_template", arg.getNursingTemplate());
        RequestBody requestBody = RequestBody.create(FinalConstant.JSON, json.toString());
        return service.addWeChatSubscription(requestBody);
    }

    //开启、关闭功能按钮,修改模板id
    public Observable<BaseEntity> saveWxSubscriptionState(int settingId, int optionType, String templateId, String url) {
        JsonObject json = new JsonObject();
        json.addProperty("id", settingId);
        // A negative optionType leaves is_open out, so only the template id or the page url
        // changes.
        if (optionType >= 0) {
            json.addProperty("is_open", optionType);
        }
        // An empty templateId or url is left out of the body rather than clearing the stored
        // value.
        if (!TextUtils.isEmpty(templateId)) {
            json.addProperty("content", templateId);
        }
        if (!TextUtils.isEmpty(url)) {
            json.addProperty("page_url", url);
        }
        RequestBody requestBody = RequestBody.create(FinalConstant.JSON, json.toString());
        return service.weChatSubscriptionSaveSettings(requestBody);
    }

}
