package com.calritia.snailshop.api;

import android.text.TextUtils;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.bean.CategoryBean;
import com.calritia.snailshop.bean.MarketingBean;
import com.calritia.snailshop.bean.MarketingDetailBean;
import com.calritia.snailshop.bean.ShopLoadedLogBean;
import com.calritia.snailshop.bean.ShopWindowProductBean;
import com.calritia.snailshop.bean.SpendingBean;
import com.calritia.snailshop.bean.WindowOrderBean;
import com.calritia.snailshop.dataBean.BaseBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.FinalConstant;
import com.calritia.snailshop.utils.JsUtils;
import com.calritia.snailshop.utils.NumberUtils;
import com.google.gson.JsonObject;
import com.snail.common.utils.NumberUtil;

import io.reactivex.Observable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Wraps ApiService. Each method turns its arguments into a JSON request body or a full query URL,
 * then returns the service call's Observable.
 */
public class NetApi {

    private final ApiService service;

    public Observable<BaseBean> editMallProduct(ShopWindowProductBean.ListBean bean) {
        JSONObject jsonObject = new JSONObject();
        // shop_id comes from CustomApp, not from the bean, so it always reflects the current shop.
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
        // A null or empty image list leaves out the "images" key entirely, rather than sending an
        // empty array.
        if (images != null && images.size() > 0) {
            JSONArray jsonArray = new JSONArray();
            for (ShopWindowProductBean.ListBean.ImagesBean imagesBean : images) {
                JSONObject jsonObject1 = new JSONObject();
                // An image with a negative id goes out with only image_url and no "id" key. Ids of
                // zero or more are sent as they are.
                if (imagesBean.getId()>=0) {
                    JsUtils.putObject(jsonObject1, "id", imagesBean.getId());
                }
                JsUtils.putObject(jsonObject1, "image_url", imagesBean.getImage_url());
                jsonArray.put(jsonObject1);
            }
            JsUtils.putArray(jsonObject, "images", jsonArray);
        }
        // The poster fields are sent only as a pair, and only when poster_id is non-zero. A zero
        // id drops product_poster too.
        if (bean.getPoster_id() != 0) {
            JsUtils.putObject(jsonObject, "poster_id", bean.getPoster_id());
            JsUtils.putObject(jsonObject, "product_poster", bean.getProduct_poster());
        }
        RequestBody requestBody = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
        return service.editMallProduct(requestBody);
    }

    public Observable<BaseBean> delMallPic(int delId) {
        JSONObject jsonObject = new JSONObject();
        JsUtils.putObject(jsonObject, "id", delId);
        RequestBody requestBody = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
        return service.delMallPic(requestBody);
    }

    public Observable<BaseBean> getMallShop(int shopId) {
        return service.getMallShop(shopId);
    }

    /**
     * 保存分组
     */
    public Observable<BaseBean> saveCategorySort(int shopId, List<CategoryBean> list) {
        JSONObject paramObject = new JSONObject();
        JsUtils.putObject(paramObject, "shop_id", shopId);
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < list.size(); i++) {
            JSONObject jsonObject = new JSONObject();
            JsUtils.putObject(jsonObject, "category_id", list.get(i).getCategory_id());
            // The first list entry gets the highest sort value, so the server order follows the
            // list order. For 3 categories the values are 3, 2, 1. An empty list sends an empty
            // category_list array.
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
        for (int i = 0; i < list.size(); i++) {
            JSONObject jsonObject = new JSONObject();
            JsUtils.putObject(jsonObject, "product_id", list.get(i).getProduct_id());
            // Same descending scheme as the category sort. For 4 products the values are 4, 3, 2,
            // 1, with the first list entry ranked highest.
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
        if (!TextUtils.isEmpty(notice)) {
            JsUtils.putObject(jsonObject, "notice", notice);
        }
        // Status is forced to 0 or 1: any positive value becomes 1, and zero or a negative value
        // becomes 0.
        JsUtils.putObject(jsonObject, "status", status <= 0 ? 0 : 1);
        // Unlike the other text fields, shop_introduce is passed to the body even when it is
        // empty.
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
        // This writes into the caller's JsonObject and replaces any shop_id it already holds with
        // the current shop.
        jsonObject.addProperty("shop_id", NumberUtils.saveInt(CustomApp.shopId));
        RequestBody requestBody = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
        return service.editMallShop(requestBody);
    }

    public Observable<BaseBean> editMallShopPayWays(int shopId, String ways, int discount) {
        JSONObject jsonObject = new JSONObject();
        JsUtils.putObject(jsonObject, "shop_id", shopId);
        // Only one trailing comma is removed, so "1,2," becomes "1,2" but "1,2,," becomes "1,2,".
        // A null ways throws here.
        JsUtils.putObject(jsonObject, "pay_ways", ways.endsWith(",") ? ways.substring(0, ways.lastIndexOf(",")) : ways);
        // The discount is sent as given, including 0.
        JsUtils.putObject(jsonObject, "share_discount", discount);
        RequestBody requestBody = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
        return service.editMallShop(requestBody);
    }

    /**
     * 获取店铺订单列表，值为0的筛选条件不拼接到url
     */
    public Observable<BaseBean> getShopWindowOrders(int shopId, int memberId, int activityId, int status, int payType, long startTime, long endTime, int page) {
        StringBuilder url = new StringBuilder();
        url.append(FinalConstant.url.url)
                .append("v2/mall/orders?shop_id=").append(shopId).append("&");
        if (memberId != 0) url.append("member_id=").append(memberId).append("&");
        if (activityId != 0) url.append("activity_id=").append(activityId).append("&");
        if (status != 0) url.append("status=").append(status).append("&");
        if (payType != 0) url.append("pay_way=").append(payType).append("&");
        if (startTime != 0) url.append("start_time=").append(startTime).append("&");
        if (endTime != 0) url.append("end_time=").append(endTime).append("&");
        // page is appended last with no trailing '&'. When page is 0 it is left out, and the URL
        // ends with '&', for example "...shop_id=5&".
        if (page != 0) url.append("page=").append(page);
        return service.getShopWindowOrders(url.toString());
    }

    /**
     * 获取店铺订单详情
     */
    public Observable<BaseEntity<WindowOrderBean>> getShopWindowOrderDetail(int shopId, int orderId) {
        return service.getShopWindowOrderDetail(shopId, orderId);
    }

    /**
     * 订单配送、配送信息填写
     */
    public Observable<BaseBean> swOrderDistribution(int shopId, int orderId, String no, int distributionId) {
        JSONObject jsonObject = new JSONObject();
        JsUtils.putObject(jsonObject, "shop_id", shopId);
        JsUtils.putObject(jsonObject, "order_id", orderId);
        JsUtils.putObject(jsonObject, "no", no);
        // The distribution id is sent under the key express_company_id.
        JsUtils.putObject(jsonObject, "express_company_id", distributionId);
        RequestBody requestBody = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
        return service.swOrderDistribution(requestBody);
    }

    /**
     * 关闭订单
     */
    public Observable<BaseBean> swOrderClose(int shopId, int orderId) {
        JSONObject jsonObject = new JSONObject();
        JsUtils.putObject(jsonObject, "shop_id", shopId);
        JsUtils.putObject(jsonObject, "order_id", orderId);
        RequestBody requestBody = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
        return service.swOrderClose(requestBody);
    }

    /**
     * 获取快递公司
     */
    public Observable<BaseBean> getExpressCompanies(String letter, int location, int sensor) {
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
        // Integer.MAX_VALUE is outside 0..1, so this overload never sends mall_status.
        return getProductList(id, categoryId, page, statistics, stocktakingType, Integer.MAX_VALUE, key, isServer);
    }

    public Observable<BaseBean> getProductList(int id, int categoryId, int page, int statistics, int stocktakingType, int mallStatus, String key, String isServer) {
        StringBuilder url = new StringBuilder();
        url.append(FinalConstant.url.url)
                .append("v2/Product/getList?shopId=")
                .append(id).append("&");
        if (categoryId != 0) url.append("categoryId=").append(categoryId).append("&");
        if (statistics != 0) url.append("statistics=").append(statistics).append("&");
        if (stocktakingType != 0) url.append("stocktaking_id=").append(stocktakingType).append("&");
        // Only 0 and 1 are sent. Any other value, such as Integer.MAX_VALUE, leaves the filter
        // off.
        if (mallStatus == 0 || mallStatus == 1) url.append("mall_status=").append(mallStatus).append("&");
        if (!TextUtils.isEmpty(key)) url.append("keywords=").append(key).append("&");
        if (!TextUtils.isEmpty(isServer)) url.append("isServer=").append(isServer).append("&");
        if (page != 0) url.append("page=").append(page);
        return service.getProductList(url.toString());
    }

    public Observable<BaseBean> getProductList(int id, int categoryId, int page, int statistics, int stocktakingType, int mallStatus, String key, String isServer, int activityId) {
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
        // activity_id is added before page so that page stays the last parameter.
        if (activityId != 0) url.append("activity_id=").append(activityId).append("&");
        if (page != 0) url.append("page=").append(page);
        return service.getProductList(url.toString());
    }

    /**
     * In this overload isServer is an int, and platform uses a negative value, not zero, to mean
     * "omit".
     */
    public Observable<BaseBean> getProductList(int id, int categoryId, int page, int statistics, int stocktakingType,
                                               int mallStatus, String key, int isServer, int kind,
                                               boolean filterRepurchase, int platform, int activityId) {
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
        // Only 0 and 1 are sent. Any other value leaves isServer out.
        if (isServer == 0 || isServer == 1) url.append("isServer=").append(isServer).append("&");
        // The flag is sent only when true. false adds nothing, and does not add =0.
        if (filterRepurchase) url.append("filter_repurchase_product=1&");
        // platform 0 is a real value and is sent. Only negative values are left out.
        if (platform >= 0) url.append("platform=").append(platform).append("&");
        if (activityId != 0) url.append("activity_id=").append(activityId).append("&");
        if (page != 0) url.append("page=").append(page);
        return service.getProductList(url.toString());
    }

    public Observable<BaseBean> addLocation(int shopId, String name, String phone, String address, double lng, double lat) {
        return service.addLocation(shopId, name, phone, address, lng, lat);
    }

    public Observable<BaseBean> isRenewalShopPlus(int shopId, int flow) {
        return service.isRenewalShopPlus(shopId, flow);
    }

    public Observable<BaseBean> updateStatus(int id, int state) {
        return service.updateStatus(id, state);
    }

    public Observable<BaseEntity<SpendingBean>> monthAmountAndSpending(String shopId, long startTime, long endTime,
                                                                       String payType, int method) {
        return service.monthAmountAndSpending(shopId, startTime, endTime, payType, method);
    }

    public Observable<BaseEntity<ShopLoadedLogBean>> getShopLoadedLogs(long start_time, long end_time, String kind,
                                                                       List<Integer> paymentId, int payWay, int page) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(FinalConstant.url.url)
                .append("v2/Statistics/getShopLoadedLogs?shopId=").append(NumberUtils.saveInt(CustomApp.shopId));
        if (start_time != 0) stringBuilder.append("&startTime=").append(start_time);
        if (end_time != 0) stringBuilder.append("&endTime=").append(end_time);
        // A non-null paymentId list takes precedence. Each id becomes its own repeated kind_new
        // parameter, and kind is ignored. An empty list therefore sends neither kind_new nor kind.
        if (paymentId != null) for (Integer integer : paymentId) {
            stringBuilder.append("&kind_new=").append(integer);
        }
        else stringBuilder.append("&kind=").append(kind);
        // payWay and page are always sent, even when 0. Unlike the other builders here, a zero
        // page is not dropped.
        stringBuilder.append("&payWay=").append(payWay).append("&page=").append(page).append("&limit=");
        // The page size is fixed at 15 rows.
        stringBuilder.append(15);
        return service.getShopLoadedLogs(stringBuilder.toString());
    }

    public Observable<BaseEntity<Integer>> getCartCount(Map<String, Integer> paramMap) {
        return service.getCartCount(paramMap);
    }

    public Observable<BaseEntity<MarketingBean>> getMarketingList(
            String shopId, String kinds, String levelIds, int platform, int isStop, int page) {
        StringBuilder urlBuilder = new StringBuilder();
        // page, kinds and status are always present, whatever their values. Only level_ids and
        // platform are optional.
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
        // platform 0 is sent. A negative platform leaves the filter off.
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
        // combination_type is sent only when kinds is exactly the string "5". A list of kinds that
        // contains 5, such as "3,5", does not send it.
        if ("5".equals(kinds)) urlBuilder.append("&combination_type=").append(combinationType);
        if (platform >= 0) urlBuilder.append("&platform=").append(platform);
        return service.getMarketingList(urlBuilder.toString());
    }

    public Observable<BaseEntity> offMarketing(String shopId, int activityId) {
        JSONObject jsonObject = new JSONObject();
        // The String shop id is converted to an int, so the body carries a number rather than
        // text.
        JsUtils.putObject(jsonObject, "shop_id", NumberUtil.convertToInt(shopId));
        JsUtils.putObject(jsonObject, "activity_id", activityId);
        RequestBody requestBody = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
        return service.offMarketing(requestBody);
    }

    public Observable<BaseEntity<MarketingDetailBean>> getMarketingDetail(String shopId, int activityId) {
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("shop_id", NumberUtil.convertToInt(shopId));
        paramMap.put("activity_id", activityId);
        // version is always sent as 1 with every detail request.
        paramMap.put("version", 1);
        return service.getMarketingDetail(paramMap);
    }

}
