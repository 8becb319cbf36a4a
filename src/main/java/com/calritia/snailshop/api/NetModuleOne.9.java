package com.calritia.snailshop.api;

import android.text.TextUtils;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.bean.MarketBuyDetailBean;
import com.calritia.snailshop.bean.MarketBuyListBean;
import com.calritia.snailshop.bean.MarketProductListBean;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.bean.RecommendProduct;
import com.calritia.snailshop.bean.RepurchaseBean;
import com.calritia.snailshop.bean.RepurchaseListBean;
import com.calritia.snailshop.bean.RepurchaseProductBean;
import com.calritia.snailshop.bean.RepurchaseRecentOrderListBean;
import com.calritia.snailshop.bean.RoundedFilterBean;
import com.calritia.snailshop.bean.ShopsBean;
import com.calritia.snailshop.bean.SupplierBean;
import com.calritia.snailshop.bean.SupplierListBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.dataBean.ProductsListBean;
import com.calritia.snailshop.dataBean.WeChatFunction;
import com.calritia.snailshop.utils.ArrayUtils;
import com.calritia.snailshop.utils.FinalConstant;
import com.calritia.snailshop.utils.NumberUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.snail.common.utils.NumberUtil;

import io.reactivex.Observable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Each method builds the parameters for one ApiService call and returns that call's Observable.
 * The shop id is read from CustomApp.shopId on every call, so a request always carries the shop
 * that is current when the method runs.
 */
public class NetModuleOne {
    private ApiService service;

    /**
     * Holder class: INSTANCE is built the first time this nested class is touched, and the JVM's
     * class initialisation makes that one-time construction thread-safe.
     */
    private static class Singleton {
        private static final NetModuleOne INSTANCE = new NetModuleOne();
    }

    /**
     * 查看商城进货车商品数目
     */
    public Observable<BaseEntity<Long>> getMarketCartNumber() {
        return service.getMarketCartNumber(NumberUtils.saveInt(CustomApp.shopId));
    }

    /**
     * 查看微信功能的开启与关闭状态
     */
    public Observable<BaseEntity<List<WeChatFunction>>> getWxFunctionSetting() {
        HashMap<String, Object> param = new HashMap<>();
        param.put("shopId", NumberUtil.convertToInt(CustomApp.shopId));
        param.put("storeId", CustomApp.storeId);
        return service.getWxFunctionSetting(param);
    }

    /**
     * 修改微信小程序功能的开启/关闭
     */
    public Observable<BaseEntity> setWxFunctionSetting(String type, WeChatFunction wxf) {
        JsonObject object = new JsonObject();
        object.addProperty("shopId", NumberUtil.convertToInt(CustomApp.shopId));
        // The same shop id goes out under both "shopId" and "shop_id"; removing either key changes
        // the body the endpoint receives.
        object.addProperty("shop_id", NumberUtil.convertToInt(CustomApp.shopId));
        object.addProperty("function", wxf.getFunction());

        // Only the one field named by type is written, so a call changes a single setting. An
        // unmatched type sends just the shop ids and function. A null type throws
        // NullPointerException from the String switch.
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
        HashMap<String, Object> param = new HashMap<>();
        param.put("shop_id", NumberUtil.convertToInt(CustomApp.shopId));
        param.put("kind", kind);
        // scale is sent under the key "type", not "scale".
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
        JsonObject object = new JsonObject();
        object.addProperty("shop_id", NumberUtil.convertToInt(CustomApp.shopId));
        object.addProperty("kind", kind);
        object.addProperty("type", scale);
        object.addProperty("pet_kind", petKind);
        // A null list leaves out the "list" key entirely, while an empty list sends "list": [].
        // Each element keeps only id, product_id and the weight range.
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
        JsonObject object = new JsonObject();
        object.addProperty("shop_id", NumberUtil.convertToInt(CustomApp.shopId));
        // An id of 0 marks a new order, so "id" is left out and the request creates one. Any other
        // id is sent and updates that order.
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
        // detail and image are left out when null or empty, rather than sent as blank strings.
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
        // This call builds the full URL itself instead of passing a parameter map. Example: shop
        // 5, keywords "cat", sortBy 1, categoryId 0, recommendId 0, no filters, page 2 gives
        // "...square/list?shop_id=5&keywords=cat&sort_by=1&category_id=0&page=2&limit=15".
        String url = FinalConstant.url.url + "v2/market/request_buy_product/square/list?shop_id=" + NumberUtils.saveInt(CustomApp.shopId);
        if (!TextUtils.isEmpty(keywords)) {
            url += "&keywords=" + keywords;
        }

        // sort_by and category_id are always sent, even when 0. recommend_id is sent only when
        // non-zero.
        url += "&sort_by=" + sortBy + "&category_id=" + categoryId;
        if (recommendId != 0)
            url += "&recommend_id=" + recommendId;

        if (filterIds != null && filterIds.size() > 0) {
            for (Map<String, RoundedFilterBean.RoundedFilterSub> map : filterIds) {
                for (Map.Entry<String, RoundedFilterBean.RoundedFilterSub> entry : map.entrySet()) {
                    // Each map entry becomes one "&key=value" pair, in list order and then in each
                    // map's iteration order. A null RoundedFilterSub value throws
                    // NullPointerException here.
                    url += "&" + entry.getKey() + "=" + entry.getValue().getValue();
                }
            }
        }

        // The page size is fixed at 15 and is not taken from the caller.
        url += "&page=" + page + "&limit=" + 15;

        return service.getMarketRequestBuyList(url);
    }

    /**
     * 广场的求购猜你想要的
     * categoryId  分类id
     * keywords   关键字
     */
    public Observable<BaseEntity<MarketProductListBean>> getMarketRequestBuyGuessWant(String keywords, int categoryId, int page, int limit) {
        // keywords is always appended here, even when empty, unlike the list calls.
        String url = FinalConstant.url.url + "v2/market/request_buy_product/guess_want?shop_id=" + NumberUtils.saveInt(CustomApp.shopId) + "&keywords=" + keywords;
        // category_id is sent only when non-zero.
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
        String url = FinalConstant.url.url + "v2/market/request_buy_product/list/myself?shop_id=" + NumberUtils.saveInt(CustomApp.shopId);
        if (!TextUtils.isEmpty(keywords)) {
            url += "&keywords=" + keywords;
        }

        // status is always sent; per the doc above, -1 selects every status. The page size is
        // fixed at 15.
        url += "&status=" + status + "&page=" + page + "&limit=" + 15;

        return service.getMarketRequestBuyMyself(url);
    }

    /**
     * 商城的求购详情
     *
     * @param id 求购id
     */
    public Observable<BaseEntity<MarketBuyDetailBean>> getMarketRequestBuyDetail(int id) {
        String url = FinalConstant.url.url + "v2/market/request_buy_product/detail?shop_id=" + NumberUtils.saveInt(CustomApp.shopId) + "&id=" + id;
        return service.getMarketRequestBuyDetail(url);
    }

    /**
     * 商城的购买求购生成订单
     *
     * @param id 求购单id
     */
    public Observable<BaseEntity<Integer>> buildMarketRequestBuyOrder(int id) {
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
        JsonObject object = new JsonObject();
        object.addProperty("shop_id", NumberUtils.stringToInt(CustomApp.shopId));
        object.addProperty("status", status);
        // kind is always 0 for this export.
        object.addProperty("kind", 0);
        object.addProperty("action", action);
        object.addProperty("start_time", startTime);
        object.addProperty("end_time", endTime);
        // email is always sent; mark is sent only when non-empty.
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
        HashMap<String, Object> param = new HashMap<>();
        param.put("shop_id", NumberUtil.convertToInt(CustomApp.shopId));
        if (!TextUtils.isEmpty(keywords)) {
            param.put("keywords", keywords);
        }
        // Out-of-range paging is clamped: page <= 0 becomes 1 and limit <= 0 becomes 15. For
        // example, page 0 and limit -3 are sent as page 1, limit 15.
        param.put("page", page <= 0 ? 1 : page);
        param.put("limit", limit <= 0 ? 15 : limit);

        return service.getSuppliers(param);
    }

    /**
     * 新建或更新供应商信息
     */
    public Observable<BaseEntity> saveSupplier(SupplierBean supplier) {
        // The supplier calls send no shop id; supplier_id alone identifies the record.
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
        JsonObject object = new JsonObject();
        object.addProperty("supplier_id", id);

        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.delSupplier(body);
    }

    /**
     * 根据supplier_id查询供应商
     */
    public Observable<BaseEntity<SupplierBean>> getSupplierById(int id) {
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
        HashMap<String, Object> param = new HashMap<>();
        if (!TextUtils.isEmpty(keywords)) {
            param.put("keywords", keywords);
        }
        // is_expired is passed through as given: 1 for overdue, 0 for not overdue.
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
        JsonObject object = new JsonObject();
        object.addProperty("shop_id", NumberUtil.convertToInt(CustomApp.shopId));
        // A null list leaves out "product_id_list", while an empty list sends []. A null element
        // throws NullPointerException when it is unboxed to int.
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
        JsonObject object = new JsonObject();
        object.addProperty("shop_id", NumberUtil.convertToInt(CustomApp.shopId));
        // Same null and empty handling as addRepurchaseProducts, under the key "id_list".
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
        HashMap<String, Object> param = new HashMap<>();
        param.put("shop_id", NumberUtil.convertToInt(CustomApp.shopId));
        param.put("id", id);

        return service.getRepurchaseDetails(param);
    }


    /**
     * 编辑修改回购任务
     */
    public Observable<BaseEntity> modifyRepurchase(RepurchaseBean repurchaseBean) {
        JsonObject object = new JsonObject();
        // Several keys differ from the bean's names: the id goes out as repurchase_reminder_id,
        // getPet_name as pet_nick_name, getSpecies_id as pet_type_id, and getDate_str as
        // reminder_date. addRepurchase sends the same fields without this id, so keep the two
        // methods in step.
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
        // Only product ids are sent. A null product list leaves the key out, while an empty one
        // sends [].
        if (repurchaseBean.getProduct_list() != null) {
            JsonArray arr = new JsonArray();
            for (ProductBean product : repurchaseBean.getProduct_list()) {
                arr.add(product.getProduct_id());
            }
            object.add("product_list", arr);
        }
        // user_list differs from product_list: it is left out when empty as well as when null, so
        // an empty staff list is never sent.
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
        // Same body as modifyRepurchase minus repurchase_reminder_id; the response carries an
        // Integer.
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
        object.addProperty("shop_id", NumberUtil.convertToInt(CustomApp.shopId));
        object.addProperty("repurchase_reminder_id", repurchase_reminder_id);

        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.delRepurchase(body);
    }


    /**
     * 最近订单列表
     */
    public Observable<BaseEntity<RepurchaseRecentOrderListBean>> getRecentPurchaseOrders(int page, int limit) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("shop_id", NumberUtil.convertToInt(CustomApp.shopId));
        // page and limit are passed through unclamped, unlike the other paged calls in this class.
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
        HashMap<String, Object> param = new HashMap<>();
        param.put("shop_id", NumberUtil.convertToInt(CustomApp.shopId));
        // The shop id is sent under both "shop_id" and "shopId".
        param.put("shopId", NumberUtil.convertToInt(CustomApp.shopId));

        if (!TextUtils.isEmpty(keywords)) {
            param.put("keywords", keywords);
        }
        param.put("page", page);
        // Category ids are joined with commas and no trailing separator. For example, [3, 7, 12]
        // becomes "3,7,12". A null or empty list still sends category_ids_string as "".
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

        // Only 0 and 1 are sent. Any other mall_status leaves the key out, which the doc above
        // describes as all products.
        if (mall_status == 0 || mall_status == 1) {
            param.put("mall_status", mall_status);
        }

        return service.getProductsByCategory(param);
    }

    /**
     * 根据user_id查询user
     */
    public Observable<BaseEntity<ShopsBean>> getStaffDetails(int user_id) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("shop_id", NumberUtil.convertToInt(CustomApp.shopId));
        param.put("user_id", user_id);

        return service.getStaffById(param);
    }
}
