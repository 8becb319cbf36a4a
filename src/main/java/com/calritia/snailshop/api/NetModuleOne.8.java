package com.calritia.snailshop.api;

import android.net.Uri;
import android.text.TextUtils;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.bean.CategoryInfo;
import com.calritia.snailshop.bean.CustomFreightPriceInfo;
import com.calritia.snailshop.bean.MarketFreightInfo;
import com.calritia.snailshop.bean.MarketOrderDetailBean;
import com.calritia.snailshop.bean.MarketOrderListBean;
import com.calritia.snailshop.bean.MarketProductListBean;
import com.calritia.snailshop.bean.MarketShopInfo;
import com.calritia.snailshop.bean.MarketSquareCartBean;
import com.calritia.snailshop.bean.MarketSquareOrderBuildBean;
import com.calritia.snailshop.bean.PayInfo;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.bean.ProductLadderBean;
import com.calritia.snailshop.bean.ReportProductTagListBean;
import com.calritia.snailshop.bean.ReportProductTotalBean;
import com.calritia.snailshop.dataBean.BannerBean;
import com.calritia.snailshop.dataBean.BaseEntity;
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
 * Wraps ApiService calls and adds the current shop id from CustomApp.shopId to every request.
 * Reads build their query string or full URL here, and writes send a JSON body typed with
 * FinalConstant.JSON.
 */
public class NetModuleOne {
    private ApiService service;

    // 获取标签报表
    public Observable<BaseEntity<ReportProductTagListBean>> getReportProductTagCount(long begin_time, long end_time,
                                                                                     int sort_by) {
        // The shop id is read from CustomApp.shopId on every call, so a change of shop applies to
        // the next request.
        return this.service.getReportProductTagCount(NumberUtil.convertToInt(CustomApp.shopId), begin_time,
                end_time, sort_by);
    }

    // 获取品牌报表
    public Observable<BaseEntity<ReportProductTagListBean>> getProductReportBrand(long begin_time, long end_time,
                                                                                  int sort_by) {
        return this.service.getProductReportBrand(NumberUtil.convertToInt(CustomApp.shopId),
                begin_time, end_time, sort_by);
    }

    // 获取产品统计报表
    public Observable<BaseEntity<ReportProductTotalBean>> getReportProductTotal(boolean isServer, int category_id, int tag_id, int brand_id,
                                                                                long begin_time, long end_time, int sort_by,
                                                                                boolean is_group_by_member, int page, int limit) {
        Map<String, Object> map = new HashMap<>();
        map.put("shop_id", NumberUtil.convertToInt(CustomApp.shopId));
        // Only one filter is sent, in the order category, tag, brand, and only the first one above
        // zero. For example, category_id 3 with tag_id 5 sends only category_id=3. is_server is
        // sent only when all three are zero or less.
        if (category_id > 0)
            map.put("category_id", category_id);
        else if (tag_id > 0)
            map.put("tag_id", tag_id);
        else if (brand_id > 0)
            map.put("brand_id", brand_id);
        else
            map.put("is_server", isServer ? 1 : 0);

        map.put("begin_time", begin_time);
        map.put("end_time", end_time);
        // Page and limit fall back to 1 and 15 when zero or negative. For example, page 0 with
        // limit -1 is sent as page=1 and limit=15.
        map.put("page", page <= 0 ? 1 : page);
        map.put("limit", limit <= 0 ? 15 : limit);
        map.put("sort_by", sort_by);
        map.put("is_group_by_member", is_group_by_member ? 1 : 0);

        return this.service.getReportProductTotal(map);
    }
    // 添加寄养记录
    public Observable<BaseEntity> addFosterCareRecord(int task_id, String foodIntake, String eating, String bowel, String mood, String
            mark, String images, int is_push) {
        JsonObject json = new JsonObject();
        // Keys are sent exactly as written. This body mixes camelCase names such as taskId with
        // snake_case names such as is_push.
        json.addProperty("taskId", task_id);
        json.addProperty("foodIntake", foodIntake);
        json.addProperty("eating", eating);
        json.addProperty("bowel", bowel);
        json.addProperty("mood", mood);
        json.addProperty("mark", mark);
        json.addProperty("images", images);
        json.addProperty("is_push", is_push);
        RequestBody body = RequestBody.create(FinalConstant.JSON, json.toString());
        return this.service.addFosterCareRecord(body);
    }

    // 保存自营商家信息
    public Observable<BaseEntity> saveMarketShopInfo(MarketShopInfo info) {
        JsonObject json = new JsonObject();
        // info must not be null, because every getter is called on it.
        json.addProperty("shop_id", NumberUtils.saveInt(CustomApp.shopId));
        json.addProperty("name", info.getName());
        json.addProperty("phone", info.getPhone());
        json.addProperty("province_id", info.getProvince_id());
        json.addProperty("address", info.getAddress());
        json.addProperty("we_chat", info.getWe_chat());
        json.addProperty("logo", info.getLogo());
        json.addProperty("we_chat_image", info.getWe_chat_image());
        RequestBody body = RequestBody.create(FinalConstant.JSON, json.toString());
        return this.service.saveMarketShopInfo(body);
    }
    //获取自营商家信息
    public Observable<BaseEntity<MarketShopInfo>> getMarketShopInfo(int status) {
        return this.service.getMarketShopInfo(NumberUtil.convertToInt(CustomApp.shopId), status);
    }

    // 保存自营运费信息
    public Observable<BaseEntity> saveMarketFreight(MarketFreightInfo info) {
        JsonObject json = new JsonObject();
        json.addProperty("shop_id", NumberUtils.saveInt(CustomApp.shopId));
        // The id is left out when it is 0, so the body carries no id key at all. The same rule
        // applies to each custom entry and each ladder row.
        if (info.getId() != 0)
            json.addProperty("id", info.getId());
        json.addProperty("lowest_price", info.getLowest_price());
        json.addProperty("freight_price_type", info.getFreight_price_type());
        // Only the fields for the chosen freight_price_type are sent. Any type other than 0 or 1
        // sends neither set, only shop_id, the optional id, lowest_price and the type.
        if (info.getFreight_price_type() == 0) {
            json.addProperty("freight_price", info.getFreight_price());
            json.addProperty("free_freight_price", info.getFree_freight_price());
        } else if (info.getFreight_price_type() == 1) {
            json.addProperty("basic_weight", info.getBasic_weight());
            json.addProperty("basic_freight_price", info.getBasic_freight_price());
            json.addProperty("unit_weight", info.getUnit_weight());
            json.addProperty("unit_freight_price", info.getUnit_freight_price());
            // custom_list is sent only when the list is non-null. An empty list still sends an
            // empty array.
            if (info.getCustom_freight_price() != null) {
                JsonArray customArr = new JsonArray();
                for (CustomFreightPriceInfo customFreightPriceInfo : info.getCustom_freight_price()) {
                    JsonObject customFreightPrice = new JsonObject();
                    if (customFreightPriceInfo.getId() != 0)
                        customFreightPrice.addProperty("id", customFreightPriceInfo.getId());
                    customFreightPrice.addProperty("province", customFreightPriceInfo.getProvince());
                    customFreightPrice.addProperty("basic_weight", customFreightPriceInfo.getBasic_weight());
                    customFreightPrice.addProperty("basic_freight_price", customFreightPriceInfo.getBasic_freight_price());
                    customFreightPrice.addProperty("unit_weight", customFreightPriceInfo.getUnit_weight());
                    customFreightPrice.addProperty("unit_freight_price", customFreightPriceInfo.getUnit_freight_price());
                    customArr.add(customFreightPrice);
                }
                // The key is custom_list, not the getter's name custom_freight_price.
                json.add("custom_list", customArr);
            }
        }
        RequestBody body = RequestBody.create(FinalConstant.JSON, json.toString());
        return this.service.saveMarketFreight(body);
    }
    // 获取自营运费信息
    public Observable<BaseEntity<MarketFreightInfo>> getMarketFreight() {
        return this.service.getMarketFreight(NumberUtil.convertToInt(CustomApp.shopId));
    }

    // 获取自营商家产品分类
    public Observable<BaseEntity<List<CategoryInfo>>> getMarketCategoryList() {
        return this.service.getMarketCategoryList(NumberUtil.convertToInt(CustomApp.shopId));
    }
    /**
     * Same request with an added store_id.
     */
    public Observable<BaseEntity<List<CategoryInfo>>> getMarketCategoryList(int store_id) {
        return this.service.getMarketCategoryList(NumberUtil.convertToInt(CustomApp.shopId), store_id);
    }
    // 获取自营商家产品列表
    public Observable<BaseEntity<MarketProductListBean>> getMarketProductList(int category_id, int status, String
            keywords, int page) {
        StringBuilder url = new StringBuilder();
        url.append(FinalConstant.url.url);
        url.append("v2/market/product/list");
        // The query string is built by hand. The first parameter starts with '?' and the rest with
        // '&'. The base URL must end with '/', because the path is appended straight after it.
        url.append("?shop_id=");
        url.append(NumberUtils.saveInt(CustomApp.shopId));
        // category_id is left out when zero or negative. The square list below always sends it.
        if (category_id > 0) {
            url.append("&category_id=");
            url.append(category_id);
        }
        url.append("&status=");
        url.append(status);
        // Keywords are percent-encoded with Uri.encode, so spaces, '&' and '=' cannot split the
        // query. A null or empty value leaves the parameter out.
        if (!TextUtils.isEmpty(keywords)) {
            url.append("&keywords=");
            url.append(Uri.encode(keywords));
        }
        // The limit is fixed at 15 here. Page is passed unchanged, with no fallback for zero or
        // negative values.
        url.append("&page=").append(page).append("&limit=15");
        return this.service.getMarketProductList(url.toString());
    }
    // 获取自营商家产品详情
    public Observable<BaseEntity<ProductBean>> getMarketProductDetail(int product_id) {
        // Delegates with is_square 0, which leaves is_square out of the URL.
        return getMarketProductDetail(product_id, 0);
    }
    public Observable<BaseEntity<ProductBean>> getMarketProductDetail(int product_id, int is_square) {
        StringBuilder url = new StringBuilder();
        url.append(FinalConstant.url.url);
        url.append("v2/market/product/detail");
        url.append("?shop_id=");
        url.append(NumberUtils.saveInt(CustomApp.shopId));
        url.append("&product_id=");
        url.append(product_id);
        // is_square is added only when non-zero.
        if (is_square != 0) {
            url.append("&is_square=");
            url.append(is_square);
        }
        return this.service.getMarketProductDetail(url.toString());
    }
    // 更新自营商家产品
    public Observable<BaseEntity> updateMarketProduct(int act, ProductBean productBean) {
        JsonObject json = new JsonObject();
        json.addProperty("shop_id", NumberUtils.saveInt(CustomApp.shopId));
        // productBean must not be null, even when act is 2, because product_id is read before the
        // act check.
        json.addProperty("product_id", productBean.getProduct_id());
        json.addProperty("status", act);
        // When act is 2, only shop_id, product_id and status are sent and the method returns here.
        // The name, prices, images and ladder are left out of that request.
        if (act == 2) {
            RequestBody body = RequestBody.create(FinalConstant.JSON, json.toString());
            return this.service.updateMarketProduct(body);
        }
        json.addProperty("name", productBean.getName());
        json.addProperty("bar_code", productBean.getBar_code());
        json.addProperty("brand_id", productBean.getBrand_id());
        json.addProperty("brand_name", productBean.getBrand_name());
        json.addProperty("weight", productBean.getWeight());
        json.addProperty("specifications", productBean.getSpecifications());
        json.addProperty("category_id", productBean.getCategory_id());
        json.addProperty("out_price", productBean.getOut_price());
        json.addProperty("stocks", productBean.getStocks());
        json.addProperty("detail", productBean.getDetail());
        // video is sent only when non-empty.
        if (!TextUtils.isEmpty(productBean.getVideo()))
            json.addProperty("video", productBean.getVideo());
        // Only each image's URL is sent. The key is left out, rather than sent as an empty array,
        // when the list is null or empty.
        if (productBean.getLogo_images() != null && productBean.getLogo_images().size() > 0) {
            JsonArray logoImages = new JsonArray();
            for (int i = 0; i < productBean.getLogo_images().size(); i++) {
                logoImages.add(productBean.getLogo_images().get(i).getImage_url());
            }
            json.add("logo_images", logoImages);
        }
        if (productBean.getDetail_images() != null && productBean.getDetail_images().size() > 0) {
            JsonArray detailImages = new JsonArray();
            for (int i = 0; i < productBean.getDetail_images().size(); i++) {
                detailImages.add(productBean.getDetail_images().get(i).getImage_url());
            }
            json.add("detail_images", detailImages);
        }
        if (productBean.getProduct_ladder() != null && productBean.getProduct_ladder().size() > 0) {
            JsonArray ladderProducts = new JsonArray();
            for (ProductLadderBean productLadderBean : productBean.getProduct_ladder()) {
                JsonObject j = new JsonObject();
                if (productLadderBean.getId() != 0)
                    j.addProperty("id", productLadderBean.getId());
                j.addProperty("number", productLadderBean.getNumber());
                j.addProperty("out_price", productLadderBean.getOut_price());
                ladderProducts.add(j);
            }
            // The key is ladder_price, not the getter's name product_ladder.
            json.add("ladder_price", ladderProducts);
        }
        RequestBody body = RequestBody.create(FinalConstant.JSON, json.toString());
        return this.service.updateMarketProduct(body);
    }

    // 获取发售广场产品列表
    public Observable<BaseEntity<MarketProductListBean>> getMarketSquareProductList(int category_id, int province_id,
                                                                                    int sort_by, String keywords, int
            page) {
        // Delegates with sell_store_id 0, which leaves sell_store_id out of the URL.
        return getMarketSquareProductList(category_id, province_id, sort_by, keywords, 0, page);
    }
    public Observable<BaseEntity<MarketProductListBean>> getMarketSquareProductList(int category_id, int province_id,
                                                                                    int sort_by, String keywords, int
            sell_store_id, int page) {
        StringBuilder url = new StringBuilder();
        url.append(FinalConstant.url.url);
        url.append("v2/market/square/product/list");
        url.append("?shop_id=");
        url.append(NumberUtils.saveInt(CustomApp.shopId));
        // category_id and province_id are always sent, even when 0.
        url.append("&category_id=");
        url.append(category_id);
        url.append("&province_id=");
        url.append(province_id);
        url.append("&sort_by=");
        url.append(sort_by);
        if (!TextUtils.isEmpty(keywords)) {
            url.append("&keywords=");
            url.append(Uri.encode(keywords));
        }
        if (sell_store_id != 0) {
            url.append("&sell_store_id=");
            url.append(sell_store_id);
        }
        url.append("&page=").append(page).append("&limit=15");
        return this.service.getMarketSquareProductList(url.toString());
    }
    // 编辑发售广场产品购物数量
    public Observable<BaseEntity<MarketSquareCartBean>> editMarketSquareCartNumber(int product_id, int act, int
            is_add_carts) {
        JsonObject json = new JsonObject();
        json.addProperty("shop_id", NumberUtil.convertToInt(CustomApp.shopId));
        json.addProperty("product_id", product_id);
        // The act argument goes out under the key "num".
        json.addProperty("num", act);
        json.addProperty("is_add_carts", is_add_carts);
        RequestBody body = RequestBody.create(FinalConstant.JSON, json.toString());
        // The four cart edits below share one endpoint. Each sends only its own keys beside
        // shop_id.
        return this.service.editMarketSquareCart(body);
    }
    // 编辑发售广场产品选择状态
    public Observable<BaseEntity<MarketSquareCartBean>> editMarketSquareCartChoose(int product_id, int is_choice) {
        JsonObject json = new JsonObject();
        json.addProperty("shop_id", NumberUtil.convertToInt(CustomApp.shopId));
        json.addProperty("product_id", product_id);
        json.addProperty("is_choice", is_choice);
        RequestBody body = RequestBody.create(FinalConstant.JSON, json.toString());
        return this.service.editMarketSquareCart(body);
    }
    // 编辑发售广场所有产品选择状态
    public Observable<BaseEntity<MarketSquareCartBean>> editMarketSquareCartAllChoose(int all_choice) {
        // Sends all_choice without a product or store id.
        JsonObject json = new JsonObject();
        json.addProperty("shop_id", NumberUtil.convertToInt(CustomApp.shopId));
        json.addProperty("all_choice", all_choice);
        RequestBody body = RequestBody.create(FinalConstant.JSON, json.toString());
        return this.service.editMarketSquareCart(body);
    }
    // 编辑发售广场商家选择状态
    public Observable<BaseEntity<MarketSquareCartBean>> editMarketSquareCartStoreChoose(int store_id, int is_choice) {
        JsonObject json = new JsonObject();
        json.addProperty("shop_id", NumberUtil.convertToInt(CustomApp.shopId));
        json.addProperty("store_id", store_id);
        json.addProperty("is_choice", is_choice);
        RequestBody body = RequestBody.create(FinalConstant.JSON, json.toString());
        return this.service.editMarketSquareCart(body);
    }
    // 获取发售广场购物车
    public Observable<BaseEntity<MarketSquareCartBean>> getMarketSquareCart() {
        StringBuilder url = new StringBuilder();
        url.append(FinalConstant.url.url);
        // The cart read carries only shop_id.
        url.append("v2/market/carts/get");
        url.append("?shop_id=");
        url.append(NumberUtils.saveInt(CustomApp.shopId));
        return this.service.getMarketSquareCart(url.toString());
    }
    // 清空发售广场购物车
    public Observable<BaseEntity> clearMarketSquareCart() {
        JsonObject json = new JsonObject();
        json.addProperty("shop_id", NumberUtil.convertToInt(CustomApp.shopId));
        RequestBody body = RequestBody.create(FinalConstant.JSON, json.toString());
        return this.service.clearMarketSquareCart(body);
    }
    // 初始化发售广场订单
    public Observable<BaseEntity<MarketSquareCartBean>> initMarketSquareOrder(int kind, int product_id, int num) {
        JsonObject json = new JsonObject();
        json.addProperty("shop_id", NumberUtil.convertToInt(CustomApp.shopId));
        json.addProperty("kind", kind);
        // product_id and num are sent only when kind is 1. Other kinds send just shop_id and kind.
        if (kind == 1) {
            json.addProperty("product_id", product_id);
            json.addProperty("num", num);
        }
        RequestBody body = RequestBody.create(FinalConstant.JSON, json.toString());
        return this.service.initMarketSquareOrder(body);
    }
    // 修改发售广场订单备注
    public Observable<BaseEntity<MarketSquareCartBean>> editMarketSquareOrderMark(int kind, int mark_store_id,
                                                                                  String mark) {
        JsonObject json = new JsonObject();
        json.addProperty("shop_id", NumberUtil.convertToInt(CustomApp.shopId));
        json.addProperty("kind", kind);
        json.addProperty("mark_store_id", mark_store_id);
        json.addProperty("mark", mark);
        RequestBody body = RequestBody.create(FinalConstant.JSON, json.toString());
        // Calls the same service method as initMarketSquareOrder. Only the body, with
        // mark_store_id and mark, tells the two requests apart.
        return this.service.initMarketSquareOrder(body);
    }
    // 获取初始化发售订单
    public Observable<BaseEntity<MarketSquareCartBean>> getInitMarketSquareOrder(int kind) {
        StringBuilder url = new StringBuilder();
        url.append(FinalConstant.url.url);
        url.append("v2/market/carts/init/order/get");
        url.append("?shop_id=");
        url.append(NumberUtils.saveInt(CustomApp.shopId));
        url.append("&kind=");
        url.append(kind);
        return this.service.getInitMarketSquareOrder(url.toString());
    }
    // 构建发售广场订单
    public Observable<BaseEntity<MarketSquareOrderBuildBean>> buildMarketSquareOrder(int kind) {
        JsonObject json = new JsonObject();
        json.addProperty("shop_id", NumberUtil.convertToInt(CustomApp.shopId));
        json.addProperty("kind", kind);
        RequestBody body = RequestBody.create(FinalConstant.JSON, json.toString());
        return this.service.buildMarketSquareOrder(body);
    }
    // 支付发售广场订单
    public Observable<BaseEntity<PayInfo>> payMarketSquareOrder(List<Integer> order_ids, String pay_way) {
        // Delegates with is_build 0 and a null secret_key, so neither key is sent.
        return payMarketSquareOrder(order_ids, pay_way, 0, null);
    }
    public Observable<BaseEntity<PayInfo>> payMarketSquareOrder(List<Integer> order_ids, String pay_way, int is_build,
                                                                String secret_key) {
        JsonObject json = new JsonObject();
        json.addProperty("shop_id", NumberUtil.convertToInt(CustomApp.shopId));
        json.addProperty("pay_way", pay_way);
        JsonArray orderIds = new JsonArray();
        // order_ids must not be null, because the for-each loop throws NullPointerException on a
        // null list. An empty list sends an empty array.
        for (Integer order_id : order_ids) {
            orderIds.add(order_id);
        }
        json.add("order_ids", orderIds);
        // is_build and secret_key are sent only when is_build is exactly 1.
        if (is_build == 1) {
            json.addProperty("is_build", is_build);
            json.addProperty("secret_key", secret_key);
        }
        RequestBody body = RequestBody.create(FinalConstant.JSON, json.toString());
        return this.service.payMarketSquareOrder(body);
    }

    // 获取商家商城订单列表
    public Observable<BaseEntity<MarketOrderListBean>> getMarketOrderList(int kind, long begin_time, long end_time,
                                                                          int action, int status, int pay_way, String
                                                                                  keywords, int page, int limit) {
        StringBuilder url = new StringBuilder();
        url.append(FinalConstant.url.url);
        url.append("v2/market/order/list");
        url.append("?shop_id=");
        url.append(NumberUtils.saveInt(CustomApp.shopId));
        url.append("&kind=");
        url.append(kind);
        url.append("&action=");
        url.append(action);
        url.append("&status=");
        url.append(status);
        url.append("&pay_way=");
        url.append(pay_way);
        // begin_time and end_time are each left out when 0.
        if (begin_time != 0) {
            url.append("&begin_time=");
            url.append(begin_time);
        }
        if (end_time != 0) {
            url.append("&end_time=");
            url.append(end_time);
        }
        if (!TextUtils.isEmpty(keywords)) {
            url.append("&keywords=");
            url.append(Uri.encode(keywords));
        }
        // Page and limit are passed as given. There is no fallback here, unlike
        // getReportProductTotal.
        url.append("&page=").append(page).append("&limit=").append(limit);
        return this.service.getMarketOrderList(url.toString());
    }

    // 获取商家商城订单详情
    public Observable<BaseEntity<MarketOrderDetailBean>> getMarketOrderDetail(int order_id, int kind) {
        StringBuilder url = new StringBuilder();
        url.append(FinalConstant.url.url);
        url.append("v2/market/order/detail");
        url.append("?shop_id=");
        url.append(NumberUtils.saveInt(CustomApp.shopId));
        url.append("&order_id=");
        url.append(order_id);
        url.append("&kind=");
        url.append(kind);
        return this.service.getMarketOrderDetail(url.toString());
    }
    // 发送商家商城订单
    public Observable<BaseEntity> sendMarketOrder(int order_id, int express_company_id, String no) {
        JsonObject json = new JsonObject();
        json.addProperty("shop_id", NumberUtil.convertToInt(CustomApp.shopId));
        json.addProperty("order_id", order_id);
        json.addProperty("express_company_id", express_company_id);
        json.addProperty("no", no);
        RequestBody body = RequestBody.create(FinalConstant.JSON, json.toString());
        return this.service.sendMarketOrder(body);
    }

    // 完成商家商城订单
    public Observable<BaseEntity> completeMarketOrder(int order_id) {
        JsonObject json = new JsonObject();
        json.addProperty("shop_id", NumberUtil.convertToInt(CustomApp.shopId));
        json.addProperty("order_id", order_id);
        RequestBody body = RequestBody.create(FinalConstant.JSON, json.toString());
        return this.service.completeMarketOrder(body);
    }

    // 取消商家商城订单
    public Observable<BaseEntity> cancelMarketOrder(int order_id, int is_refund, int kind) {
        JsonObject json = new JsonObject();
        json.addProperty("shop_id", NumberUtil.convertToInt(CustomApp.shopId));
        json.addProperty("order_id", order_id);
        json.addProperty("is_refund", is_refund);
        json.addProperty("kind", kind);
        RequestBody body = RequestBody.create(FinalConstant.JSON, json.toString());
        return this.service.cancelMarketOrder(body);
    }

    // 阅读商家商城订单
    public Observable<BaseEntity> readMarketOrder(int order_id) {
        JsonObject json = new JsonObject();
        json.addProperty("shop_id", NumberUtil.convertToInt(CustomApp.shopId));
        json.addProperty("order_id", order_id);
        RequestBody body = RequestBody.create(FinalConstant.JSON, json.toString());
        return this.service.readMarketOrder(body);
    }
    //根据频道获取banner
    public Observable<BaseEntity<List<BannerBean>>> getBannerFromChannel(String channel) {
        JsonObject json = new JsonObject();
        // The shop id goes through NumberUtils.stringToInt here, while the other methods use
        // convertToInt or saveInt.
        json.addProperty("shop_id", NumberUtils.stringToInt(CustomApp.shopId));
        json.addProperty("channel", channel);
        RequestBody body = RequestBody.create(FinalConstant.JSON, json.toString());
        return this.service.getBannerFromChannel(body);
    }


}
