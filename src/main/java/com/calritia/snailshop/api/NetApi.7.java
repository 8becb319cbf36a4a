package com.calritia.snailshop.api;

import android.text.TextUtils;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.bean.ActivityBean;
import com.calritia.snailshop.bean.BrandMaterailCommentBean;
import com.calritia.snailshop.bean.CofMaterialBean;
import com.calritia.snailshop.bean.CoinRuleBean;
import com.calritia.snailshop.bean.MemberLostListBean;
import com.calritia.snailshop.bean.MessageCategoryBean;
import com.calritia.snailshop.bean.MessageListBean;
import com.calritia.snailshop.bean.MessageSettingBean;
import com.calritia.snailshop.bean.PlusRecordBean;
import com.calritia.snailshop.bean.PosterBean;
import com.calritia.snailshop.bean.PosterCategoryBean;
import com.calritia.snailshop.bean.PosterColBean;
import com.calritia.snailshop.bean.TaskAvailableTimeBean;
import com.calritia.snailshop.bean.WithdrawalsBean;
import com.calritia.snailshop.dataBean.BaseBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.dataBean.GlobalTaskBean;
import com.calritia.snailshop.utils.FinalConstant;
import com.calritia.snailshop.utils.JsUtils;
import com.calritia.snailshop.utils.NumberUtils;
import com.google.gson.JsonObject;
import com.snail.common.utils.ArrayUtil;
import com.snail.common.utils.NumberUtil;
import com.snail.common.utils.RequestUtil;
import com.snail.shop.bean.CombinationListEntity;
import com.snail.shop.bean.MessageSettingList;
import com.snail.shop.bean.TaskProductEntity;
import com.snail.shop.bean.TaskProjectEntity;
import com.snail.shop.common.util.AnalysisConstant;
import com.snail.shop.common.util.UserHelper;

import io.reactivex.Observable;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Thin layer over ApiService. Each method builds a query URL, a parameter map or a JSON body, adds
 * the current shop id, and returns the service's Observable as it comes back. JSON bodies use
 * FinalConstant.JSON as their media type.
 */
public class NetApi {

    private final ApiService service;

    /**
     * Queries the free time slots for a task. A zero task id, user id or day and an empty begin
     * time are left out of the query instead of sent.
     */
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
        if (!TextUtils.isEmpty(beginTime)) {
            url.append("&time=").append(beginTime);
        }
        // Each project id becomes its own project_ids parameter, so ids 3 and 5 give
        // "&project_ids=3&project_ids=5". An empty or null list adds none.
        if (ArrayUtil.isNotNullAndEmpty(task_project_ids)) {
            for (Integer projectId : task_project_ids) {
                url.append("&project_ids=").append(projectId);
            }
        }
        return service.getAvailableTimeDuration(url.toString());

    }

    /**
     * Builds the JSON body for a new reservation. Optional fields such as behavior_id,
     * member_pet_id, mark, products, projects and the handler are left out when empty or zero
     * rather than sent as blanks, and kind is always 2.
     */
    public Observable<BaseEntity<Integer>> addReservation(GlobalTaskBean bean) {
        JSONObject object = new JSONObject();
        String behavior_id = AnalysisConstant.INSTANCE.getUuidByKey("add_task_begin");
        // behavior_id is only sent when a uuid was stored under "add_task_begin".
        if (!TextUtils.isEmpty(behavior_id)) {
            JsUtils.putObject(object, "behavior_id", behavior_id);
        }
        JsUtils.putObject(object, "shopId", NumberUtil.convertToInt(CustomApp.shopId));
        JsUtils.putObject(object, "taskId", bean.getTask_id());
        if (bean.getUsers() != null && bean.getUsers().size() > 0) {
            // Only the first assigned user is sent, turned into a string, even though the key is
            // plural. With no users the key is left out.
            JsUtils.putObject(object, "userIds", bean.getUsers().get(0).getUser_id() + "");
        }
        JsUtils.putObject(object, "memberId", bean.getMember_id());
        JsUtils.putObject(object, "kind", 2);
        JsUtils.putObject(object, "type", bean.getType());

        // The day is sent as a string while hour and length keep the bean's own types.
        JsUtils.putObject(object, "begin_day", bean.getDay() + "");
        JsUtils.putObject(object, "begin_hour", bean.getFrom_clock());
        JsUtils.putObject(object, "begin_long_time", bean.getTime_long());

        JsUtils.putObject(object, "customerName", bean.getCustomer_name());
        JsUtils.putObject(object, "customerPhone", bean.getCustomer_phone());

        JsUtils.putObject(object, "customerPetName", bean.getCustomer_pet_name());
        JsUtils.putObject(object, "customerPetSpecies", bean.getCustomer_pet_species());
        JsUtils.putObject(object, "customerPetSex", bean.getCustomer_pet_sex());
        JsUtils.putObject(object, "customerPetKind", bean.getCustomer_pet_kind());
        // A member pet id of 0 means no linked pet, so only the customer pet fields go out.
        if (bean.getMember_pet_id() != 0) {
            JsUtils.putObject(object, "member_pet_id", bean.getMember_pet_id());
        }
        if (!TextUtils.isEmpty(bean.getMark())) {
            JsUtils.putObject(object, "mark", bean.getMark());
        }

        // task_products is omitted entirely when the list is null or empty.
        if (bean.getTask_products() != null && !bean.getTask_products().isEmpty()) {
            JSONArray array = new JSONArray();

            for (GlobalTaskBean.TaskProduct item : bean.getTask_products()) {
                // Entries without a product are skipped, but an id of 0 or below still passes
                // here.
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


        if (ArrayUtil.isNotNullAndEmpty(bean.getTask_projects())) {
            JSONArray array = new JSONArray();
            for (TaskProjectEntity projectEntity : bean.getTask_projects()) {
                JSONObject projectItem = new JSONObject();
                JsUtils.putObject(projectItem, "task_product_id", projectEntity.getTask_project_id());
                // A missing server product type counts as a plain project; checking null first
                // keeps the comparison with 1 from unboxing null. Type 1 is always sent with num 1
                // and its groups go in combination_list, while other types send their own num. The
                // key reads task_product_id but carries the project id.
                if (projectEntity.getServer_product_type() != null && projectEntity.getServer_product_type() == 1) {
                    JsUtils.putObject(projectItem, "num", 1);
                    if (ArrayUtil.isNotNullAndEmpty(projectEntity.getCombination_list())) {
                        JSONArray combinationArray = new JSONArray();
                        for (CombinationListEntity combinationListEntity : projectEntity.getCombination_list()) {
                            JSONObject combinationItem = new JSONObject();
                            JsUtils.putObject(combinationItem, "group_id", combinationListEntity.getGroup_id());
                            // A group with no products is sent with group_id only and no products
                            // key.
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

        // A handler date of 0 or below means none was chosen, so the key is omitted.
        if (bean.getBespoke_handler_date() > 0) {
            JsUtils.putObject(object, "bespoke_handler_date", bean.getBespoke_handler_date());
        }

        // The handler is sent by user id only.
        if (bean.getBespoke_handler() != null) {
            JsUtils.putObject(object, "bespoke_handler_id", bean.getBespoke_handler().getUser_id());
        }

        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.addReservation(body);
    }


    /**
     * Sends a task for handling with its chosen slot, products and projects. The body keys are
     * snake_case, type is fixed at 1 and version at 2.
     */
    public Observable<BaseBean> acceptTask(GlobalTaskBean bean) {
        JSONObject object = new JSONObject();
        JsUtils.putObject(object, "shop_id", NumberUtil.convertToInt(CustomApp.shopId));
        JsUtils.putObject(object, "task_id", bean.getTask_id());
        if (bean.getUsers() != null && bean.getUsers().size() > 0) {
            JsUtils.putObject(object, "user_id", bean.getUsers().get(0).getUser_id());
        }

        // As in addReservation, the day is sent as a string.
        JsUtils.putObject(object, "begin_day", bean.getDay() + "");
        JsUtils.putObject(object, "begin_hour", bean.getFrom_clock());
        JsUtils.putObject(object, "begin_long_time", bean.getTime_long());
        JsUtils.putObject(object, "type", 1);
        if (!TextUtils.isEmpty(bean.getMark())) {
            JsUtils.putObject(object, "mark", bean.getMark());
        }

        JSONArray array = new JSONArray();

        if (bean.getTask_products() != null) {
            for (GlobalTaskBean.TaskProduct item : bean.getTask_products()) {
                // Products with an id of 0 or below are dropped here, while addReservation keeps
                // them as long as the product is set.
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
                // Same project layout as in addReservation: type 1 is fixed at num 1 with its
                // combination groups, and anything else, including a null type, sends the entity's
                // own num.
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

        // Unlike addReservation, task_products is always sent here, as an empty array when no
        // product qualifies or the list is null.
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
        // A category only narrows the list when the common-goods filter is off. With is_common
        // set, categoryId is dropped and only is_common_goods is sent.
        if (categoryId != 0 && is_common == 0) {
            stringBuilder.append("&categoryId=").append(categoryId);
        }

        if (is_common != 0) {
            stringBuilder.append("&is_common_goods=").append(is_common);
        }


        if (!TextUtils.isEmpty(key)) {
            stringBuilder.append("&keywords=").append(key);
        }
        // statistics=1 and the page are always added, after the optional filters.
        stringBuilder.append("&page=").append(page).append("&statistics=1");
        return service.getCashierProductList(stringBuilder.toString());
    }

    public Observable<BaseEntity<List<PosterCategoryBean>>> getPosterCategory() {
        return service.getPosterCategory();
    }

    public Observable<BaseEntity<PosterBean>> getPosterList(int kindId, int pageIndex, String kw) {
        // Page size is fixed at 15, and this query carries no shop id.
        StringBuilder url = new StringBuilder(FinalConstant.url.url)
                .append("v2/poster/list")
                .append("?page=").append(pageIndex)
                .append("&limit=15");
        // A kindId of 0 means no category filter.
        if (kindId != 0) {
            url.append("&kind_id=").append(kindId);
        }
        // An empty keyword leaves kw out of the query.
        if (!TextUtils.isEmpty(kw)) {
            url.append("&kw=").append(kw);
        }
        return service.getPosterList(url.toString());
    }

    public Observable<BaseEntity<PosterColBean>> getPosterColList(int pageIndex) {
        String url = FinalConstant.url.url
                + "v2/poster/colletion/list"
                + "?shop_id=" + NumberUtil.convertToInt(CustomApp.shopId)
                + "&page=" + pageIndex
                + "&limit=15";
        return service.getPosterColList(url);
    }


    /**
     * flag is passed through to the service as given.
     */
    public Observable<BaseEntity> colPoster(int posterId, int flag) {
        JsonObject object = new JsonObject();
        object.addProperty("shop_id", NumberUtil.convertToInt(CustomApp.shopId));
        object.addProperty("poster_id", posterId);
        object.addProperty("flag", flag);
        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.colPoster(body);
    }

    public Observable<BaseEntity> updatePosterDiyCount(int posterId) {
        JsonObject object = new JsonObject();
        object.addProperty("poster_id", posterId);
        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.updatePosterDiyCount(body);
    }


    public Observable<BaseEntity<List<ActivityBean>>> getActivityList(int pageIndex) {
        return service.getActivityList(pageIndex);
    }

    public Observable<BaseEntity<MessageSettingList>> getMessageSetting() {

        RequestUtil params = RequestUtil.map();
        // The shop id here comes from UserHelper, not from CustomApp as in the other methods.
        params.add("shop_id", UserHelper.INSTANCE.getShopId());
        return service.getMessageSetting(params.buildMap());
    }

    public Observable<BaseEntity<List<MessageSettingBean>>> getMessageSoundSetting(int typeId) {
        return service.getMessageSoundSetting(typeId);
    }

    public Observable<BaseEntity<List<MessageCategoryBean>>> getMessageCategory(int typeId) {
        return service.getMessageCategory(typeId);
    }

    public Observable<BaseEntity<MessageListBean>> getMessageList(int typeId, int page) {
        HashMap<String, Object> map = new HashMap<>();
        // shop_id goes in as the raw string from CustomApp, not converted to int as in the URL
        // builders.
        map.put("shop_id", CustomApp.shopId);
        map.put("page", page);
        map.put("limit", 15);
        // A typeId of 0 is still sent here, and only negative values leave the filter out.
        // getSmallMessageList instead drops 0.
        if (typeId >= 0) {
            map.put("type_id", typeId);
        }
        return service.getMessageList(map);
    }

    public Observable<BaseEntity<MemberLostListBean>> getLostMemberList(int pageIndex) {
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
        // A days value of 0 leaves the key out of the body.
        if (days != 0) {
            object.addProperty("days", days);
        }
        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.setMessageSetting(body);
    }

    /**
     * Turns a setting on with a day count: value is always 1 and days is sent even when it is 0.
     */
    public Observable<BaseEntity> setMessageDaySetting(String type, long day) {
        JsonObject object = new JsonObject();
        object.addProperty("shop_id", NumberUtil.convertToInt(CustomApp.shopId));
        object.addProperty("type", type);
        object.addProperty("value", 1);
        object.addProperty("days", day);
        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.setMessageSetting(body);
    }

    public Observable<BaseEntity> delMessage(int messageId) {
        JsonObject object = new JsonObject();
        object.addProperty("shop_id", NumberUtil.convertToInt(CustomApp.shopId));
        object.addProperty("message_id", messageId);
        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.delMessage(body);
    }

    public Observable<BaseEntity> setMessageRead(int messageId) {
        JsonObject object = new JsonObject();
        object.addProperty("shop_id", NumberUtil.convertToInt(CustomApp.shopId));
        object.addProperty("message_id", messageId);
        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.setMessageRead(body);
    }

    public Observable<BaseEntity> setMessageAllRead(int typeId) {
        JsonObject object = new JsonObject();
        object.addProperty("shop_id", NumberUtil.convertToInt(CustomApp.shopId));
        object.addProperty("type_id", typeId);
        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.setMessageAllRead(body);
    }

    public Observable<BaseEntity<GlobalTaskBean>> getTask(int taskId) {
        return service.getTask(NumberUtils.stringToInt(CustomApp.shopId), taskId);
    }

    public Observable<BaseEntity<MessageListBean>> getSmallMessageList(int typeId, int page) {
        StringBuilder url = new StringBuilder(FinalConstant.url.url)
                .append("v2/message/by_type")
                .append("?shop_id=").append(NumberUtil.convertToInt(CustomApp.shopId));
        // A typeId of 0 asks for every type and is not sent.
        if (typeId != 0) {
            url.append("&type_id=").append(typeId);
        }
        url.append("&page=").append(page).append("&limit=15");
        return service.getSmallMessageList(url.toString());
    }

    public Observable<BaseEntity<MessageListBean>> getCofMessageList(int typeId, int page) {
        StringBuilder url = new StringBuilder(FinalConstant.url.url)
                .append("v2/message/fodder")
                .append("?shop_id=").append(NumberUtil.convertToInt(CustomApp.shopId));
        // A typeId of 0 is not sent, the same as in getSmallMessageList.
        if (typeId != 0) {
            url.append("&type_id=").append(typeId);
        }
        url.append("&page=").append(page).append("&limit=15");
        // The fodder URL is passed whole, so the by_type service method serves this request as
        // well.
        return service.getSmallMessageList(url.toString());
    }

    public Observable<BaseEntity<Integer>> getMessageTotalCount() {
        return service.getMessageTotalCount(NumberUtils.stringToInt(CustomApp.shopId));
    }

    public Observable<BaseEntity<MessageListBean.MessagesBean.MessageBean>> getMessageDetail(int messageId) {
        return service.getMessageDetail(messageId);
    }

    public Observable<BaseEntity<PlusRecordBean>> getPlusRecord() {
        return service.getPlusRecord(NumberUtils.stringToInt(CustomApp.shopId));
    }

    public Observable<BaseEntity<CofMaterialBean.ListBean>> getMaterialDetail(int id) {
        return service.getMaterialDetail(id);
    }

    public Observable<BaseEntity<WithdrawalsBean>> getWithdrawalsDetail(int id) {
        return service.getWithdrawalsDetail(NumberUtils.stringToInt(CustomApp.shopId), id);
    }

    public Observable<BaseEntity<List<CofMaterialBean.ListBean.ZanListBean>>> getMaterialZanList(int id) {
        return service.getMaterialZanList(id);
    }

    /**
     * Uses the shop id passed in rather than the one from CustomApp. fodder_ids is left out when
     * the list is null or empty.
     */
    public Observable<BaseEntity<CofMaterialBean.ListBean.ZanListBean>> updateMaterialZan(int shop_id, int flag, List<Integer> ids) {
        JSONObject object = new JSONObject();
        JsUtils.putObject(object, "shop_id", shop_id);
        JsUtils.putObject(object, "flag", flag);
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
        // An empty keyword leaves keywords out, so the whole supplier list for the shop is
        // requested.
        if (!TextUtils.isEmpty(kw)) {
            url.append("&keywords=").append(kw);
        }
        return service.getSupplierList(url.toString());
    }

    public Observable<BaseEntity<Integer>> getSmallMessageCount(int typeId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("shop_id", CustomApp.shopId);
        // Same rule as getMessageList: 0 is sent, negative values drop the filter.
        if (typeId >= 0) {
            map.put("type_id", typeId);
        }
        return service.getSmallMessageCount(map);
    }

    public Observable<BaseEntity<BrandMaterailCommentBean>> addBrandMaterailComment(String content, int fodder_id, int reply_id, int shop_id) {
        JsonObject object = new JsonObject();
        object.addProperty("content", content);
        object.addProperty("fodder_id", fodder_id);
        object.addProperty("reply_id", reply_id);
        object.addProperty("shop_id", NumberUtil.convertToInt(CustomApp.shopId));
        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.addBrandMaterailComment(body);
    }
}
