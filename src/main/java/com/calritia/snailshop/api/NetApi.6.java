package com.calritia.snailshop.api;

import android.text.TextUtils;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.bean.CashPendingInfo;
import com.calritia.snailshop.bean.FCOverdueBean;
import com.calritia.snailshop.bean.FosterCareDayBean;
import com.calritia.snailshop.bean.FosterCareListBean;
import com.calritia.snailshop.bean.FosterSettingBean;
import com.calritia.snailshop.bean.GridTaskBean;
import com.calritia.snailshop.bean.InviteRecordBean;
import com.calritia.snailshop.bean.ShopDetailBean;
import com.calritia.snailshop.bean.TaskAvailableTimeBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.dataBean.LoginInfoBean;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.FinalConstant;
import com.calritia.snailshop.utils.JsUtils;
import com.calritia.snailshop.utils.NumberUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.snail.common.utils.ArrayUtil;
import com.snail.common.utils.NumberUtil;
import com.snail.common.utils.RequestUtil;
import com.snail.shop.bean.PrebookStatusEntity;
import com.snail.shop.common.util.AnalysisConstant;

import io.reactivex.Observable;
import java.util.List;

import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Builds request URLs and JSON bodies for ApiService. The shop id is read from CustomApp.shopId on
 * every call, so requests follow whichever shop is current at call time.
 */
public class NetApi {
    private final ApiService service;

    public Observable<BaseEntity<LoginInfoBean>> registerOnlyUser(String phone, String password, String code, String headImgUrl, String nickname,
                                                                  int sex, String inviteCode, String openId, String unionid, String province, String country, String city) {
        JSONObject params = new JSONObject();
        String behavior_id = AnalysisConstant.INSTANCE.getUuidByKey("register_begin");
        // behavior_id is sent only when a "register_begin" id has been recorded, which ties this
        // request to that analytics event.
        if (!TextUtils.isEmpty(behavior_id)) {
            JsUtils.putObject(params, "behavior_id", behavior_id);
        }
        // sex is the only field always sent. Every string field is left out when it is null or
        // empty.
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
        // app_id goes out only together with open_id.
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
        // Query string is built by hand. A parameter with a zero or non-positive value is left
        // out, apart from status, kind and order_by_updated.
        sub.append("v2/task/foster_list?");
        sub.append("shop_id=");
        sub.append(NumberUtil.convertToInt(CustomApp.shopId));
        sub.append("&status=");
        sub.append(status);
        sub.append("&kind=");
        // kind is fixed at 3, the same value addFosterCare sends, so this list only returns the
        // records created there.
        sub.append(3);

        // endTime is skipped for status 4 even when a time is given. It is a separate parameter
        // from end_time.
        if (time != 0 && status != 4) {
            sub.append("&endTime=");
            sub.append(time);
        }
        // is_close is sent only when positive. Passing 0 leaves the server's default in place.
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
        // pet_id is sent only when positive.
        if (petId > 0) {
            sub.append("&pet_id=");
            sub.append(petId);
        }

        // Always sent, as 1 or 0, so the server never falls back to its own default ordering.
        sub.append("&order_by_updated=");
        sub.append(order_by_updated ? 1 : 0);
        return service.getFosterCareList(sub.toString());
    }

    public Observable<BaseEntity<FosterCareListBean.TasksBean>> getFosterCareDetail(int task_id) {
        return service.getFosterCareDetail(task_id);
    }

    public Observable<BaseEntity<List<FosterSettingBean>>> getFosterSetting() {
        String url = FinalConstant.url.url + "v2/foster/pricing_mode/id?shop_id=" + NumberUtil.convertToInt(CustomApp.shopId);
        return service.getFosterSetting(url);
    }

    public Observable<BaseEntity> setFosterSetting(List<FosterSettingBean> settingBeans) {
        JSONObject json = new JSONObject();
        JsUtils.putObject(json, "shop_id", NumberUtil.convertToInt(CustomApp.shopId));
        if (settingBeans != null && settingBeans.size() > 0) {
            JSONArray jsarr = new JSONArray();
            for (FosterSettingBean inObj : settingBeans) {
                // Only entries flagged as updated are sent. If none are flagged, the list goes out
                // empty. If settingBeans is null or empty, the list key is left out.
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
        JsUtils.putObject(json, "shop_id", NumberUtil.convertToInt(CustomApp.shopId));
        JsUtils.putObject(json, "id", id);
        RequestBody body = RequestBody.create(FinalConstant.JSON, json.toString());
        return service.delFosterSetting(body);
    }

    public Observable<BaseEntity<Integer>> addFosterCare(FosterCareListBean.TasksBean bean) {
        JSONObject params = new JSONObject();
        String behavior_id = AnalysisConstant.INSTANCE.getUuidByKey("add_foster_begin");
        if (!TextUtils.isEmpty(behavior_id)) {
            JsUtils.putObject(params, "behavior_id", behavior_id);
        }
        JsUtils.putObject(params, "shopId", NumberUtil.convertToInt(CustomApp.shopId));
        JsUtils.putObject(params, "memberId", bean.getMember_id());
        JsUtils.putObject(params, "kind", 3);
        // type 2 and kind 3 are fixed for every foster record created here.
        JsUtils.putObject(params, "type", 2);
        JsUtils.putObject(params, "actionTime", bean.getAction_time());
        JsUtils.putObject(params, "endTime", bean.getEnd_time());
        JsUtils.putObject(params, "customerName", bean.getCustomer_name());
        JsUtils.putObject(params, "customerPhone", bean.getCustomer_phone());
        JsUtils.putObject(params, "customerPetName", bean.getCustomer_pet_name());
        JsUtils.putObject(params, "customerPetSpecies", bean.getCustomer_pet_species());
        JsUtils.putObject(params, "customerPetSex", bean.getCustomer_pet_sex());
        JsUtils.putObject(params, "customerPetKind", bean.getCustomer_pet_kind());
        // getFoster_care() is dereferenced here without the null check used further down, so
        // callers must always set foster care.
        JsUtils.putObject(params, "eatingHabits", bean.getFoster_care().getEating_habits());
        JsUtils.putObject(params, "bowelHabits", bean.getFoster_care().getBowel_habits());
        FosterCareListBean.TasksBean.FosterCareBean foster_care = bean.getFoster_care();
        // Deposit, pay_way and client_sn go together and only when the deposit is above zero. A
        // zero deposit sends none of them.
        if (foster_care != null && foster_care.getDeposit() > 0) {
            JsUtils.putObject(params, "deposit", foster_care.getDeposit());
            JsUtils.putObject(params, "pay_way", foster_care.getPay_way());
            JsUtils.putObject(params, "client_sn", foster_care.getClient_sn());
        }

        // member_pet_id is left out when 0.
        if (bean.getMember_pet_id() != 0) {
            JsUtils.putObject(params, "member_pet_id", bean.getMember_pet_id());
        }
        // Only ids of 0 or more are sent, and 0 is sent as -1. For example, 5 is sent as 5, 0 is
        // sent as -1, and -1 leaves fosterPricingId out of the request.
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

        // device_id and charge_user_id are each sent only when the matching object is set.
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
        // Same pricing id rule as addFosterCare: 5 is sent as 5, 0 is sent as -1, and any negative
        // id leaves the key out.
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
            // This request uses the key coopNumber, while addFosterCare sends coop_number.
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
        // Bespoke handler fields are sent only on edit. The date is left out unless it is above
        // zero.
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
        JsUtils.putObject(params, "mark", DefaultUtil.getString(mark, ""));
        RequestBody body = RequestBody.create(FinalConstant.JSON, params.toString());
        return service.updateFosterCareMark(body);
    }

    public Observable<BaseEntity> updateFosterCareTime(int task_id, long action_time, long end_time) {
        JSONObject param = new JSONObject();
        JsUtils.putObject(param, "shopId", NumberUtil.convertToInt(CustomApp.shopId));
        JsUtils.putObject(param, "taskId", task_id);
        // status is always sent as 1 with a time change.
        JsUtils.putObject(param, "status", 1);
        // Times of 0 or less are left out, so either bound can be changed alone.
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
        // Reads and writes of the overdue setting must use the same type, "foster_time", as
        // getFosterCareOverdue does.
        JsUtils.putObject(params, "type", "foster_time");
        JsUtils.putObject(params, "value", time);
        RequestBody body = RequestBody.create(FinalConstant.JSON, params.toString());
        return service.setFosterCareOverdue(body);
    }

    public Observable<BaseEntity<FCOverdueBean>> getFosterCareOverdue() {
        String url = FinalConstant.url.url + "v2/shop/setting?"
                + "shopId=" + NumberUtil.convertToInt(CustomApp.shopId)
                + "&type=foster_time";
        return service.getFosterCareOverdue(url);
    }

    /**
     * Removes one line by sending the whole remaining cart back through saveOrUpdatePendingOrder.
     * The details array must list every line that should stay. beanDetail.getProduct() must not be
     * null.
     */
    public Observable<BaseEntity> delPendingOrderProduct(CashPendingInfo item, CashPendingInfo.ProductsBean beanDetail) {
        RequestUtil util = RequestUtil.json();
        util.add("shopId", NumberUtils.saveInt(CustomApp.shopId));
        util.add("cartId", item.getCart_id());
        if (item.getMember_id() > 0) {
            util.add("memberId", item.getMember_id());
        }
        if (!TextUtils.isEmpty(item.getMark())) {
            util.add("mark", item.getMark());
        }
        // If the cart has no products, the details key is left out entirely.
        if (ArrayUtil.isNotNullAndEmpty(item.getProducts())) {
            JsonArray array = new JsonArray();
            for (CashPendingInfo.ProductsBean newDetail : item.getProducts()) {
                // Lines without a product are left out of the rebuilt cart as well, not only the
                // deleted one.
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
                JsonObject obj = new JsonObject();
                obj.addProperty("productId", newDetail.getProduct().getProduct_id());
                obj.addProperty("card_id", newDetail.getCard_id());
                obj.addProperty("price", newDetail.getPrice());
                obj.addProperty("number", newDetail.getCarts_num());
                obj.addProperty("card_number", newDetail.getCard_number());
                obj.addProperty("activity_id", newDetail.getActivity_id());
                obj.addProperty("activity_auto_id", newDetail.getActivity_auto_id());
                obj.addProperty("split_out_id", newDetail.getSplit_out_id());
                if (ArrayUtil.isNotNullAndEmpty(newDetail.getCombination_list())) {
                    JsonArray combination_list = new JsonArray();
                    for (CashPendingInfo.ProductsBean.CombinationListBean newCListBean : newDetail.getCombination_list()) {
                        JsonObject jb = new JsonObject();
                        jb.addProperty("category_id", newCListBean.getCategory_id());
                        List<CashPendingInfo.ProductsBean.CombinationListBean.ProductListBean> newbeanlist = newCListBean.getProduct_list();
                        // A category with no products is still sent, carrying only its
                        // category_id.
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
            util.add("details", array);
        }
        return service.saveOrUpdatePendingOrder(util.buildJsonBody());
    }

    public Observable<BaseEntity<ShopDetailBean>> getShopDetail() {
        JSONObject json = new JSONObject();
        JsUtils.putObject(json, "shopId", NumberUtil.convertToInt(CustomApp.shopId));
        RequestBody body = RequestBody.create(FinalConstant.JSON, json.toString());
        return service.getShopDetail(body);
    }

    public Observable<BaseEntity<List<InviteRecordBean>>> getInviteRecord() {
        int shopId = NumberUtil.convertToInt(CustomApp.shopId);
        return service.getInviteRecord(shopId);
    }

    public Observable<BaseEntity<GridTaskBean>> getGridTask(int gridId) {
        int shopId = NumberUtil.convertToInt(CustomApp.shopId);
        return service.getGridTask(shopId, gridId);
    }

    public Observable<BaseEntity<PrebookStatusEntity>> getPrebookStatus() {
        // No parameters are added here.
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
        // Each filter is sent only when non-zero. With all three at 0, only shop_id is sent.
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
}
