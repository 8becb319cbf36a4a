package com.calritia.snailshop.api;

import android.net.Uri;
import android.text.TextUtils;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.bean.CloudCategoryInfo;
import com.calritia.snailshop.bean.CloudProductInfo;
import com.calritia.snailshop.bean.MedicalCaresListBean;
import com.calritia.snailshop.bean.MemberCouponListBean;
import com.calritia.snailshop.bean.PayInfo;
import com.calritia.snailshop.bean.PricingBean;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.bean.RoyaltyInfoBean;
import com.calritia.snailshop.bean.WindowOrderExpBean;
import com.calritia.snailshop.bean.WindowOrderListBean;
import com.calritia.snailshop.dataBean.BannerBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.dataBean.PlusBean;
import com.calritia.snailshop.utils.FinalConstant;
import com.calritia.snailshop.utils.NumberUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.snail.common.utils.NumberUtil;

import io.reactivex.Observable;
import java.util.List;

import okhttp3.RequestBody;

public class NetModuleOne {
    private ApiService service; //业务
    /**
     * Builds the product save request. When isOff is 1 or the product already exists, only is_off,
     * shopId and productId are sent, so the edit fields are left out. Otherwise the full edit goes
     * out: services (is_server 1) stop after the shared fields, and goods also get brand, shelf
     * life, stock, supplier and freight.
     */
    public Observable<BaseEntity> onChainProduct(ProductBean productBean, int isOff) {
        JsonObject jsonTemplate = new JsonObject();
        jsonTemplate.addProperty("is_off", isOff);
        jsonTemplate.addProperty("shopId", NumberUtils.stringToInt(CustomApp.shopId));
        // A product_id of 0 leaves productId out, so the request carries no product id at all.
        if (productBean.getProduct_id() != 0) {
            jsonTemplate.addProperty("productId", productBean.getProduct_id());
        }
        // Either flag alone picks the short status-only request, even if the bean holds edited
        // fields.
        if (isOff == 1 || productBean.getIs_exist() == 1) {
            //只更新上下架的处理
            RequestBody body = RequestBody.create(FinalConstant.JSON, jsonTemplate.toString());
            return service.onChainProduct(body);
        } else {
            jsonTemplate.addProperty("isServer", productBean.getIs_server());
            if (!TextUtils.isEmpty(productBean.getBar_code())) {
                jsonTemplate.addProperty("barCode", productBean.getBar_code());
            }
            jsonTemplate.addProperty("name", productBean.getName());
            jsonTemplate.addProperty("categoryId", productBean.getCategory_id());
            if (!TextUtils.isEmpty(productBean.getSpecifications())) {
                jsonTemplate.addProperty("specifications", productBean.getSpecifications());
            }
            // A negative amount leaves the key out, so -1 means "not set". Zero is still sent as a
            // real value.
            if (productBean.getIn_price() >= 0) {
                jsonTemplate.addProperty("inPrice", productBean.getIn_price());
            }
            if (productBean.getOut_price() >= 0) {
                jsonTemplate.addProperty("outPrice", productBean.getOut_price());
            }
            if (!TextUtils.isEmpty(productBean.getMark())) {
                jsonTemplate.addProperty("mark", productBean.getMark());
            }
            if (productBean.getPercentage() >= 0) {
                jsonTemplate.addProperty("percentage", productBean.getPercentage());
            }
            // The flag is always sent, but product_integral only goes with it when the flag is 1.
            // is_share_vip/plusPrice and is_use_point/point below follow the same rule.
            jsonTemplate.addProperty("is_open_integral", productBean.getIs_open_integral());
            if (productBean.getIs_open_integral() == 1) {
                jsonTemplate.addProperty("product_integral", productBean.getProduct_integral());
            }
            jsonTemplate.addProperty("is_share_vip", productBean.getIs_share_vip());
            if(productBean.getIs_share_vip() == 1){
                jsonTemplate.addProperty("plusPrice",productBean.getPlus_price() );
            }
            jsonTemplate.addProperty("is_use_point", productBean.getIs_use_point());
            if (productBean.getIs_use_point() == 1) {
                jsonTemplate.addProperty("point", productBean.getPoint());
            }
            jsonTemplate.addProperty("is_common_goods", productBean.getIs_common_goods());

            if (!TextUtils.isEmpty(productBean.getDetail())) {
                jsonTemplate.addProperty("detail", productBean.getDetail());
            }
            // A null or empty list leaves logo_images out rather than sending []. Only each
            // image's URL is sent, in list order.
            if (productBean.getLogo_images() != null && productBean.getLogo_images().size() > 0) {
                JsonArray jarray1 = new JsonArray();
                for (int i = 0; i < productBean.getLogo_images().size(); i++) {
                    jarray1.add(productBean.getLogo_images().get(i).getImage_url());
                }
                jsonTemplate.add("logo_images", jarray1);
            }
            if (productBean.getDetail_images() != null && productBean.getDetail_images().size() > 0) {
                JsonArray jarray2 = new JsonArray();
                for (int i = 0; i < productBean.getDetail_images().size(); i++) {
                    jarray2.add(productBean.getDetail_images().get(i).getImage_url());
                }
                jsonTemplate.add("detail_images", jarray2);
            }
            // Services return here, so none of the brand, shelf-life, stock, supplier or freight
            // keys below are ever sent for them.
            if (productBean.getIs_server() == 1) {
                RequestBody body = RequestBody.create(FinalConstant.JSON, jsonTemplate.toString());
                return service.onChainProduct(body);
            } else {
                if (productBean.getBrand_id() != 0) {
                    jsonTemplate.addProperty("brand_id", productBean.getBrand_id());
                }
                if (!TextUtils.isEmpty(productBean.getBrand_name())) {
                    jsonTemplate.addProperty("brand_name", productBean.getBrand_name());

                }
                if (productBean.getShelf_life() >= 0) {
                    jsonTemplate.addProperty("shelf_life", productBean.getShelf_life());
                }
                if (productBean.getShelf_life_notice() >= 0) {
                    jsonTemplate.addProperty("shelf_life_notice", productBean.getShelf_life_notice());

                }
                if (productBean.getStocks() >= 0) {
                    jsonTemplate.addProperty("stocks", productBean.getStocks());
                }
                if (productBean.getNotice_stocks() >= 0) {
                    jsonTemplate.addProperty("notice_stocks", productBean.getNotice_stocks());
                }
                if (!TextUtils.isEmpty(productBean.getSupplier())) {
                    jsonTemplate.addProperty("supplier", productBean.getSupplier());
                }
                if (productBean.getFreight_price() >= 0) {
                    jsonTemplate.addProperty("freight_price", productBean.getFreight_price());

                }
                RequestBody body = RequestBody.create(FinalConstant.JSON, jsonTemplate.toString());
                return service.onChainProduct(body);
            }
        }
    }
    public Observable<BaseEntity> addBrand(String brandName, int cateId) {
        JsonObject json = new JsonObject();
        json.addProperty("add_brand_name", brandName);
        json.addProperty("add_brand_category_id", cateId);
        RequestBody body = RequestBody.create(FinalConstant.JSON, json.toString());
        return service.addBrand(body);
    }
     /**
      * Filters that are 0 or below are left out. shop_id and page are always sent. shop_id comes
      * first so every later parameter can start with '&'.
      */
     public Observable<BaseEntity<MedicalCaresListBean>> getMedicalCaresList(int pet_id, int store_id, int kind, long begin_time, long end_time, String keywords, int page) {
        StringBuilder specialUrl = new StringBuilder();
        specialUrl.append(FinalConstant.url.url).append("v2/hospital/medical_cares/list");
        specialUrl.append("?shop_id=").append(NumberUtils.stringToInt(CustomApp.shopId));
        if (pet_id > 0) {
            // cross_store=1 is only added together with a pet_id, and only for chain shops.
            if(CustomApp.isChain){
                specialUrl.append("&cross_store=1");
            }
            specialUrl.append("&pet_id=").append(pet_id);
        }
        if (store_id > 0) {
            specialUrl.append("&store_id=").append(store_id);
        }
        if (kind > 0) {
            specialUrl.append("&kind=").append(kind);
        }
        if (begin_time > 0) {
            specialUrl.append("&begin_time=").append(begin_time);
        }
        if (end_time > 0) {
            specialUrl.append("&end_time=").append(end_time);

        }
        if (!TextUtils.isEmpty(keywords)) {
            // Only keywords is free text, so it is percent-encoded. The other values are numbers
            // and go in as they are.
            specialUrl.append("&keywords=").append(Uri.encode(keywords));
        }
        specialUrl.append("&page=").append(page);
        return service.getMedicalCaresList(specialUrl.toString());
    }
    public Observable<BaseEntity<PlusBean>> getHighVersion() {
        String url = FinalConstant.url.url+"v2/activation/plus/info?shop_id="+NumberUtils.stringToInt(CustomApp.shopId);
        return service.getHighVersion(url);
    }

    public Observable<BaseEntity<PricingBean>> getServicePrice(int type) {
        String url = FinalConstant.url.url+"v2/shop_plus/level?&type=" +type ;
        return service.getServicePrice(url);
    }

    /**
     * type picks the extra fields. Type 3 sends number, type 2 sends server_id, and type 5 sends
     * both. Any other type sends only shop_id, type and for.
     */
    public Observable<BaseEntity<PayInfo>> buildOrder(int type, String forString, int number, int shop_server_id) {
        JsonObject json = new JsonObject();
        json.addProperty("shop_id", NumberUtils.stringToInt(CustomApp.shopId));
        json.addProperty("type", type);
        json.addProperty("for", forString);
        if (type == 3) {
            json.addProperty("number", number);
        }
        if (type == 2) {
            json.addProperty("server_id", shop_server_id);
        }
        if (type == 5) {
            json.addProperty("number", number);
            json.addProperty("server_id", shop_server_id);
        }
        RequestBody body = RequestBody.create(FinalConstant.JSON, json.toString());
        return service.buildOrder(body);
    }
    public Observable<BaseEntity<List<BannerBean>>> getChainBanner() {
        JsonObject json = new JsonObject();
        json.addProperty("shop_id", NumberUtils.stringToInt(CustomApp.shopId));
        json.addProperty("channel", "shop_chain");
        RequestBody body = RequestBody.create(FinalConstant.JSON, json.toString());
        return service.getChainBanner(body);
    }

    public Observable<BaseEntity<List<CloudCategoryInfo>>> getCloudCategory(int brandId){
        String url = FinalConstant.url.url+"v2/cloud_product/category/list?shop_id="+CustomApp.shopId + "&brand_id=" +brandId ;
        return service.getCloudCategory(url);
    }

    /**
     * Passes 0 for is_off_cloud, so that filter is never added by this overload.
     */
    public  Observable<BaseEntity<CloudProductInfo>> getCloudProductList(int category_id, int brandId,String keywrod,int page){
        return  getCloudProductList(category_id, brandId,keywrod,0,page);
    }
    public  Observable<BaseEntity<CloudProductInfo>> getCloudProductList(int category_id,int brandId, String keywrod,int is_off_cloud, int page){
        JsonObject json = new JsonObject();
        json.addProperty("shop_id", NumberUtils.stringToInt(CustomApp.shopId));
        // category_id and brandId of 0 or below are left out, which means no filter on them.
        if(category_id>0){
            json.addProperty("category_id", category_id);
        }

        if(brandId>0){
            json.addProperty("brand_id", brandId);
        }
        if(is_off_cloud > 0){
            json.addProperty("is_official ", is_off_cloud);
        }
        if (!TextUtils.isEmpty(keywrod)) {
            json.addProperty("keywords", keywrod);
        }

        json.addProperty("page", page);
        // The page size is fixed at 100. page is passed through unchanged.
        json.addProperty("limit", 100);
        RequestBody body = RequestBody.create(FinalConstant.JSON, json.toString());
        return service.getCloudProductList(body);
    }

    public Observable<BaseEntity<ProductBean>> getCloudProductDetail(int cloudProductId) {
        JsonObject json = new JsonObject();
        json.addProperty("shop_id", NumberUtils.stringToInt(CustomApp.shopId));
        json.addProperty("cloud_product_id",cloudProductId);
        RequestBody body = RequestBody.create(FinalConstant.JSON, json.toString());
        return service.getCloudProductDetail(body);
    }

    /**
     * A null or empty list sends only shop_id, with no cloud_products key. In each entry,
     * brand_product_id comes from getId and stock from getChooseCount.
     */
    public Observable<BaseEntity> batchAddCloudProduct(List<ProductBean> list) {
        JsonObject obj = new JsonObject();
        obj.addProperty("shop_id", NumberUtils.stringToInt(CustomApp.shopId));
        if (list != null && list.size() > 0) {
            JsonArray array = new JsonArray();
            for (ProductBean bean : list) {
                JsonObject ob = new JsonObject();
                ob.addProperty("brand_product_id",bean.getId() );
                ob.addProperty("in_price",bean.getIn_price() );
                ob.addProperty("out_price",bean.getOut_price() );
                ob.addProperty("stock",bean.getChooseCount() );
                ob.addProperty("category_id",bean.getCloud_category_id() );
                array.add(ob);
            }
            obj.add("cloud_products", array);
        }
        RequestBody body = RequestBody.create(FinalConstant.JSON, obj.toString());
        return service.batchAddCloudProduct(body);
    }

    /**
     * Saves the basic product fields. Like onChainProduct, it sends fewer fields for services
     * (is_server 1). No price, stock or integral fields are sent here, but video is.
     */
    public Observable<BaseEntity> updateProductBasic(ProductBean productBean){
        JsonObject jsonTemplate = new JsonObject();
        jsonTemplate.addProperty("shopId", NumberUtils.stringToInt(CustomApp.shopId));
        if (productBean.getProduct_id() != 0) {
            jsonTemplate.addProperty("productId", productBean.getProduct_id());
        }
        jsonTemplate.addProperty("isServer", productBean.getIs_server());
        if (!TextUtils.isEmpty(productBean.getBar_code())) {
            jsonTemplate.addProperty("barCode", productBean.getBar_code());
        }
        jsonTemplate.addProperty("name", productBean.getName());
        jsonTemplate.addProperty("categoryId", productBean.getCategory_id());
        if (!TextUtils.isEmpty(productBean.getSpecifications())) {
            jsonTemplate.addProperty("specifications", productBean.getSpecifications());
        }

        if (!TextUtils.isEmpty(productBean.getVideo())) {
            jsonTemplate.addProperty("video", productBean.getVideo());
        }
        if (productBean.getLogo_images() != null && productBean.getLogo_images().size() > 0) {
            JsonArray jarray1 = new JsonArray();
            for (int i = 0; i < productBean.getLogo_images().size(); i++) {
                jarray1.add(productBean.getLogo_images().get(i).getImage_url());
            }
            jsonTemplate.add("logo_images", jarray1);
        }
        if (productBean.getDetail_images() != null && productBean.getDetail_images().size() > 0) {
            JsonArray jarray2 = new JsonArray();
            for (int i = 0; i < productBean.getDetail_images().size(); i++) {
                jarray2.add(productBean.getDetail_images().get(i).getImage_url());
            }
            jsonTemplate.add("detail_images", jarray2);
        }
        if (productBean.getIs_server() == 1) {
            RequestBody body = RequestBody.create(FinalConstant.JSON, jsonTemplate.toString());
            return service.updateProduct(body);
        } else {
            if (productBean.getBrand_id() != 0) {
                jsonTemplate.addProperty("brand_id", productBean.getBrand_id());
            }
            if (!TextUtils.isEmpty(productBean.getBrand_name())) {
                jsonTemplate.addProperty("brand_name", productBean.getBrand_name());

            }
            // Weight is sent when it is 0 or more. The two brand_product ids below are only sent
            // when they are greater than 0.
            if (productBean.getWeight() >= 0) {
                jsonTemplate.addProperty("weight", productBean.getWeight());
            }
            if(productBean.getBrand_product_id()>0){
                jsonTemplate.addProperty("brand_product_id",productBean.getBrand_product_id());
            }
            if(productBean.getBrand_product_cid()>0){
                jsonTemplate.addProperty("brand_product_cid",productBean.getBrand_product_cid());
            }
            RequestBody body = RequestBody.create(FinalConstant.JSON, jsonTemplate.toString());
            return service.updateProduct(body);
        }
    }

    /**
     * shop_id goes into the URL as the given string, without conversion. member_id, status and
     * page are always sent, even when 0.
     */
    public Observable<BaseEntity<MemberCouponListBean>> getMemberCouponList(String shop_id, int member_id, int status,int platform,int page) {
        StringBuilder specialUrl = new StringBuilder();
        specialUrl.append(FinalConstant.url.url).append("v2/marketing_coupon/list")
                .append("?shop_id=").append(shop_id)
                .append("&is_set_member=1").append("&member_id=").append(member_id)
                .append("&status=").append(status)
                .append("&page=").append(page);
        // -1 or below leaves platform out, while 0 is sent as a value. For example, platform 0
        // adds "&platform=0".
        if(platform>-1){
            specialUrl.append("&platform=").append(platform);
        }
        return service.getMemberCouponList(specialUrl.toString());
    }

    public Observable<BaseEntity<Object>> updateWindowProductsStatus(String shop_id, List<Integer> product_ids,int status) {
        JsonObject json = new JsonObject();
        // shop_id must be a numeric string. Integer.valueOf throws NumberFormatException for
        // anything else, including null.
        json.addProperty("shop_id", Integer.valueOf(shop_id));
        json.addProperty("status", status );
        JsonArray array = new JsonArray();
        // The array is attached before it is filled. JsonObject keeps the same array instance, so
        // ids added afterwards still end up in the request.
        json.add("product_ids", array);
        // product_ids must not be null, or this loop throws. An empty list sends "product_ids":
        // [].
        for (int num : product_ids) {
            array.add(num);
        }
        RequestBody body = RequestBody.create(FinalConstant.JSON, json.toString());
        return service.updateWindowProductsStatus(body);
    }
    public Observable<BaseEntity<Object>> updateWindowCategoryStatus(int shop_id, int category_id,int status) {
        JsonObject json = new JsonObject();
        json.addProperty("shop_id", shop_id);
        json.addProperty("category_id", category_id );
        json.addProperty("status", status );

        RequestBody body = RequestBody.create(FinalConstant.JSON, json.toString());
        return service.updateWindowProductsStatus(body);
    }
    public Observable<BaseEntity<RoyaltyInfoBean>> getClerkRoyalty() {

        return service.getClerkCommission(NumberUtil.convertToInt(CustomApp.shopId));
    }
    public Observable<BaseEntity<Object>> updateClerkRoyalty(RoyaltyInfoBean royaltyInfoBean) {
        // The whole bean is serialized by Gson, so its field names become the request keys as they
        // stand.
        String json = new Gson().toJson(royaltyInfoBean,RoyaltyInfoBean.class);
        RequestBody body = RequestBody.create(FinalConstant.JSON, json);
        return service.updateClerkCommission(body);
    }

    /**
     * shop_id, page and limit are always sent. The id, time, status and pay_way filters are left
     * out when 0 or below.
     */
    public Observable<BaseEntity<WindowOrderListBean>> getWindowOrderList(int shop_id, long start_time, long end_time,int status,int pay_way,int kind,
                                                                          int member_id,int activity_id,int page,int limit) {
        StringBuilder specialUrl = new StringBuilder();
        specialUrl.append(FinalConstant.url.url).append("v2/member/order/list")
                .append("?shop_id=").append(shop_id)
                .append("&page=").append(page)
                .append("&limit=").append(limit);
        if (member_id>0){
            specialUrl.append("&member_id=").append(member_id);
        }
        if (activity_id>0){
            specialUrl.append("&activity_id=").append(activity_id);
        }
        if (start_time>0){
            specialUrl.append("&start_time=").append(start_time);
        }
        if (end_time>0){
            specialUrl.append("&end_time=").append(end_time);
        }
        if (status>0){
            specialUrl.append("&status=").append(status );
        }
        if (pay_way>0){
            specialUrl.append("&pay_way=").append(pay_way );
        }
        // Unlike the other filters here, 0 is sent as delivery_kind. Pass a negative kind to leave
        // the filter out.
        if (kind>=0){
            specialUrl.append("&delivery_kind=").append(kind );
        }
        // version=1 is appended to every request and does not depend on any argument.
        specialUrl.append("&version=1");
        return service.getWindowOrderList(specialUrl.toString());
    }

    public Observable<BaseEntity<WindowOrderExpBean>> searchExpInfo(int order_id, int shipper_code) {
        return service.searchExpInfo(order_id,shipper_code);
    }
    
}
