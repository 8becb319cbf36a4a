package com.calritia.snailshop.api;

import android.text.TextUtils;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.bean.BeautyListBean;
import com.calritia.snailshop.bean.BeautyTemplateBean;
import com.calritia.snailshop.bean.BrandBean;
import com.calritia.snailshop.bean.BrandCommentBean;
import com.calritia.snailshop.bean.CosmetologyV2Entity;
import com.calritia.snailshop.bean.HealthKindBean;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.bean.ProductTagBean;
import com.calritia.snailshop.bean.SellingPointGoodsCategoryBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.FinalConstant;
import com.calritia.snailshop.utils.NumberUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.snail.common.utils.ArrayUtil;
import com.snail.common.utils.RequestUtil;
import com.snail.shop.common.util.AnalysisConstant;

import io.reactivex.Observable;
import java.util.List;

import okhttp3.RequestBody;

/**
 * Wraps ApiService. It builds GET URLs from FinalConstant.url.url and JSON bodies, and returns the
 * service Observable without subscribing. Nothing is sent until the caller subscribes.
 */
public class NetApi {
    private final ApiService service;

    public Observable<BaseEntity> delBrandMaterailCommentById(int commentId) {
        JsonObject object = new JsonObject();
        object.addProperty("comment_id", commentId);
        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.delBrandMaterailCommentById(body);
    }

    public Observable<BaseEntity<BrandCommentBean>> getBrandMaterailCommentList(Integer page, Integer limit, int fodderId) {
        // fodder_id opens the query string, so page and limit are joined with "&". A null page or
        // limit leaves that parameter out.
        StringBuilder url = new StringBuilder(FinalConstant.url.url + "v2/merchant/brand/fodder/comment/list?fodder_id=" + fodderId);
        if (page != null) {
            url.append("&page=").append(page);
        }
        if (limit != null) {
            url.append("&limit=").append(limit);
        }

        return service.getBrandMaterailCommentList(url.toString());
    }

    public Observable<BaseEntity<List<SellingPointGoodsCategoryBean>>> getSellingPoingGoodsCategroies(Integer pid) {
        StringBuilder url = new StringBuilder(FinalConstant.url.url + "v2/merchant/category/list");
        // A null pid requests the list with no query string at all.
        if (pid != null) {
            url.append("?pid=").append(pid);
        }
        return service.getSellingPointGoodsCategroies(url.toString());
    }

    public Observable<BaseEntity<List<SellingPointGoodsCategoryBean>>> getBrandGoodsCategroies(Integer brandId) {
        StringBuilder url = new StringBuilder(FinalConstant.url.url + "v2/merchant/brand/category/relation");
        // A null brandId requests the relation list with no query string.
        if (brandId != null) {
            url.append("?brand_id=").append(brandId);
        }
        return service.getBrandGoodsCategroies(url.toString());
    }

    public Observable<BaseEntity<List<SellingPointGoodsCategoryBean>>> getSellingPointDetailsGoodsCategroies(int pid, String keyword) {
        String url = FinalConstant.url.url + "v2/merchant/category/kind/list?pid=" + pid;
        // kw is appended only for a non-null keyword. An empty keyword still adds "&kw=".
        if (keyword != null) {
            url += "&kw=" + keyword;
        }

        return service.getSellingPointDetailsGoodsCategroies(url);
    }

    public Observable<BaseEntity<BrandBean.ListBean>> getBrandInfoById(int id) {
        return service.getBrandInfoById(FinalConstant.url.url + "v2/merchant/brand/info?shop_id=" + NumberUtils.stringToInt(CustomApp.shopId) + "&id=" + id);
    }
    public Observable<BaseEntity> colBrand(int brandId, int flag) {
        JsonObject object = new JsonObject();
        object.addProperty("shop_id", NumberUtils.stringToInt(CustomApp.shopId));
        object.addProperty("brand_id", brandId);
        object.addProperty("flag", flag);
        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.colBrand(body);
    }

    public Observable<BaseEntity<BeautyListBean>> getCosmetologyList(int petId, int storeId, String keywords, int page) {
        StringBuilder url = new StringBuilder(FinalConstant.url.url + "v2/cosmetology/list?shopId="
                + NumberUtils.stringToInt(CustomApp.shopId));
        // cross_store=1 is added only when a pet is given (petId above 0) and the shop is a chain.
        if (petId > 0){
            if (CustomApp.isChain){
                url.append("&cross_store=1");
            }
            url.append("&petId=").append(petId);
        }
        // A storeId of 0 or less leaves store_id out, as does an empty keywords value.
        if (storeId > 0){
            url.append("&store_id=").append(storeId);
        }
        if (!TextUtils.isEmpty(keywords)){
            url.append("&keywords=").append(keywords);
        }
        // page is always sent, whatever its value.
        url.append("&page=").append(page);

        return service.getCosmetologyList(url.toString());
    }

    public Observable<BaseEntity> deleteCosmetology(int id) {
        JsonObject object = new JsonObject();
        object.addProperty("shopId", NumberUtils.stringToInt(CustomApp.shopId));
        object.addProperty("id", id);
        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.deleteCosmetology(body);
    }

    public Observable<BaseEntity<HealthKindBean>> getHealthKinds() {

        return service.getHealthKinds(NumberUtils.stringToInt(CustomApp.shopId));
    }

    public Observable<BaseEntity<CosmetologyV2Entity>> getCosmetology(String id) {
        return service.getCosmetology(id);
    }

    public Observable<BaseEntity> saveCosmetology(String id, int oldPosterId, String shareImage) {
        // RequestUtil collects the fields, and buildJsonBody produces the JSON request body.
        RequestUtil requestUtil = RequestUtil.json();
        requestUtil.add("id", id);
        requestUtil.add("old_poster_id", oldPosterId);
        requestUtil.add("share_image", shareImage);

        return service.saveCosmetology(requestUtil.buildJsonBody());
    }

    public Observable<BaseEntity> saveBeauty(BeautyListBean.ListBean bean) {
        // Passes orderId 0, so order_id comes only from the bean, and only when that value is
        // positive.
        return saveBeauty(0, bean);
    }

    public Observable<BaseEntity> saveBeauty(int orderId, BeautyListBean.ListBean bean) {
        JsonObject object = new JsonObject();
        // behavior_id is sent only when an analytics uuid is stored under "cosmetology_begin".
        // Otherwise the key is left out.
        String uuId = AnalysisConstant.INSTANCE.getUuidByKey("cosmetology_begin");
        if (!TextUtils.isEmpty(uuId)){
            object.addProperty("behavior_id", uuId);
        }
        // An orderId of 0 adds no order_id here. The bean's own order id further down can still
        // add one.
        if (orderId != 0) {
            object.addProperty("order_id", orderId);
        }
        object.addProperty("shopId", NumberUtils.stringToInt(CustomApp.shopId));
        // A cosmetology id or poster id of 0 leaves its key out of the body.
        if (bean.getCosmetology_id() != 0) {
            object.addProperty("cosmetologyId", bean.getCosmetology_id());
        }
        if (bean.getPoster_id() != 0) {
            object.addProperty("poster_id", bean.getPoster_id());
        }
        object.addProperty("memberId", bean.getMember_id());
        object.addProperty("customerName", bean.getCustomer_name());
        object.addProperty("customerPhone", bean.getCustomer_phone());
        object.addProperty("customerPetName", bean.getCustomer_pet_name());
        object.addProperty("customerPetSpecies", bean.getCustomer_pet_species());
        object.addProperty("customerPetSex", bean.getCustomer_pet_sex());
        object.addProperty("customerPetKind", bean.getCustomer_pet_kind());
        // Only positive pet ids are sent. Zero or negative leaves customerPetId out.
        if (bean.getCustomer_pet_id() > 0) {
            object.addProperty("customerPetId", bean.getCustomer_pet_id());
        }
        if (!TextUtils.isEmpty(bean.getWeight())) {
            object.addProperty("weight", bean.getWeight());
        }
        object.addProperty("eyes", bean.getEyes());
        object.addProperty("ears", bean.getEars());
        object.addProperty("tooth", bean.getTooth());
        object.addProperty("skin", bean.getSkin());
        object.addProperty("coat", bean.getCoat());
        object.addProperty("toenail", bean.getToenail());
        object.addProperty("anus", bean.getAnus());

        if (!TextUtils.isEmpty(bean.getMark())) {
            object.addProperty("mark", bean.getMark());
        }

        if (bean.getNext_care_time() > 0) {
            object.addProperty("next_care_time", bean.getNext_care_time());
        }
        // Requires getOpt_user() to be non-null. A bean without an operator throws a
        // NullPointerException here, before any request is made.
        object.addProperty("opt_user_id", bean.getOpt_user().getUser_id());
        object.addProperty("is_push", bean.getIs_push());

        if (!TextUtils.isEmpty(bean.getImage_url())) {
            object.addProperty("image_url", bean.getImage_url());
        }

        if (!TextUtils.isEmpty(bean.getPoster_image())) {
            object.addProperty("poster_image", bean.getPoster_image());
        }

        if (bean.getTask_id() > 0) {
            object.addProperty("task_id", bean.getTask_id());
        }

        // Gson's JsonObject.addProperty replaces an existing member, so a positive order id on the
        // bean overwrites the orderId argument added above. An argument of 5 with a bean order id
        // of 9 sends order_id 9.
        if (bean.getOrder_id() > 0) {
            object.addProperty("order_id", bean.getOrder_id());
        }

        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.saveBeauty(body);
    }


    public Observable<BaseEntity<BeautyTemplateBean>> getHealthTemplateList() {
        // is_health=1 restricts the poster list to health templates for the current shop.
        String url = FinalConstant.url.url + "v2/poster/list?shop_id=" + NumberUtils.stringToInt(CustomApp.shopId) + "&is_health=1";
        return service.getHealthTemplateList(url);
    }


    public Observable<BaseEntity<Integer>> saveProduct(ProductBean bean) {
        JsonObject object = new JsonObject();
        // behavior_id is taken from the analytics uuid stored under "add_product_begin", and only
        // when it is non-empty.
        String uuId = AnalysisConstant.INSTANCE.getUuidByKey("add_product_begin");
        if (!TextUtils.isEmpty(uuId)){
            object.addProperty("behavior_id", uuId);
        }
        object.addProperty("version", 1);
        object.addProperty("shopId", NumberUtils.stringToInt(CustomApp.shopId));
        if (bean.getProduct_id() != 0) {
            object.addProperty("productId", bean.getProduct_id());
        }

        object.addProperty("isServer", bean.getIs_server());
        if (!TextUtils.isEmpty(bean.getBar_code())) {
            object.addProperty("barCode", bean.getBar_code());
        }
        object.addProperty("name", bean.getName());
        // Sent unconditionally, even when the category id is 0.
        object.addProperty("categoryId",bean.getCategory_id());
        if (!TextUtils.isEmpty(bean.getSpecifications())) {
            object.addProperty("specifications", bean.getSpecifications());
        }
        // For numeric fields a negative value means not set and leaves the key out. Zero is a real
        // value and is sent.
        if (bean.getIn_price() >= 0) {
            object.addProperty("inPrice", bean.getIn_price());
        }
        if (bean.getOut_price() >= 0) {
            object.addProperty("outPrice", bean.getOut_price());
        }

        if (!TextUtils.isEmpty(bean.getMark())) {
            object.addProperty("mark", bean.getMark());
        }
        object.addProperty("is_open_commission", bean.getIs_open_commission());

        // The rate, points, plus price and point values are sent only when their matching switch
        // is 1. Each switch itself is always sent.
        if (bean.getIs_open_commission() == 1) {
            object.addProperty("percentage", bean.getPercentage());
        }

        object.addProperty("is_open_integral",bean.getIs_open_integral());

        if (bean.getIs_open_integral() == 1){
            object.addProperty("product_integral",bean.getProduct_integral());
        }

        object.addProperty("is_share_vip", bean.getIs_share_vip());

        if (bean.getIs_share_vip() == 1) {
            object.addProperty("plusPrice", bean.getPlus_price());
        }

        object.addProperty("is_use_point", bean.getIs_use_point());
        if (bean.getIs_use_point() == 1) {
            object.addProperty("point", bean.getPoint());
        }

        object.addProperty("is_common_goods",bean.getIs_common_goods());

        if (!TextUtils.isEmpty(bean.getDetail())){
            object.addProperty("detail",bean.getDetail());
        }

        if (!TextUtils.isEmpty(bean.getVideo())) {
            object.addProperty("video", bean.getVideo());
        }

        // Only each image's URL goes into the array, in list order. A null or empty list leaves
        // logo_images out of the body.
        if (bean.getLogo_images() != null && bean.getLogo_images().size() > 0) {
            JsonArray array = new JsonArray();
            for (int i = 0; i < bean.getLogo_images().size(); i++) {
                array.add(bean.getLogo_images().get(i).getImage_url());
            }
            object.add("logo_images", array);
        }


        if (bean.getDetail_images() != null && bean.getDetail_images().size() > 0) {
            JsonArray array = new JsonArray();
            for (int i = 0; i < bean.getDetail_images().size(); i++) {
                array.add(bean.getDetail_images().get(i).getImage_url());
            }
            object.add("detail_images", array);
        }

        if (bean.getFreight_price() >= 0) {
            object.addProperty("freight_price", bean.getFreight_price());
        }

        // applicable_species is added only when ArrayUtil.isNotNullAndEmpty accepts the list.
        if (ArrayUtil.isNotNullAndEmpty(bean.getApplicable_species())) {
            JsonArray speciesArray = new JsonArray();
            for (int i = 0; i < bean.getApplicable_species().size(); i++) {
                speciesArray.add(bean.getApplicable_species().get(i));
            }
            object.add("applicable_species", speciesArray);
        }

        // service items are sent without the goods-only fields below
        if (bean.getIs_server() == 1) {
            // For service items the body is sent at this point. Brand, weight, dates, stock,
            // supplier and tags below are never included.
            RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
            return service.saveProduct(body);
        }
        if (bean.getBrand_id() != 0) {
            object.addProperty("brand_id", bean.getBrand_id());
        }

        if (!TextUtils.isEmpty(bean.getBrand_name())){
            object.addProperty("brand_name",bean.getBrand_name());
        }

        if (bean.getWeight() >= 0) {
            object.addProperty("weight", bean.getWeight());
        }

        // production_time is sent only on save. updateProduct has no matching field.
        if (bean.getProduction_time() >= 0) {
            object.addProperty("production_time", bean.getProduction_time());
        }
        if (bean.getShelf_life() >= 0) {
            object.addProperty("shelf_life", bean.getShelf_life());
        }

        if (bean.getShelf_life_notice() >= 0) {
            object.addProperty("shelf_life_notice", bean.getShelf_life_notice());
        }

        if (bean.getStocks() >= 0) {
            object.addProperty("stocks", bean.getStocks());
        }

        if (bean.getNotice_stocks() >= 0) {
            object.addProperty("notice_stocks", bean.getNotice_stocks());
        }

        if (!TextUtils.isEmpty(bean.getSupplier())) {
            object.addProperty("supplier", bean.getSupplier());
        }

        if (bean.getTags() != null && !bean.getTags().isEmpty()){
            JsonArray array = new JsonArray();
            // Only tag ids are sent, one per entry in list order. A null or empty tag list leaves
            // product_tags out.
            for (ProductTagBean tagBean : bean.getTags()){
                array.add(tagBean.getTag_id());
            }
            object.add("product_tags",array);
        }

        // supplier_id is sent only when creating a product (product id 0) and the supplier id is
        // positive.
        if (bean.getProduct_id() == 0 && bean.getSupplier_id() > 0){
            object.addProperty("supplier_id",bean.getSupplier_id());
        }

        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.saveProduct(body);
    }

    /**
     * 修改商品
     */
    public Observable<BaseEntity> updateProduct(ProductBean bean) {
        // Unlike saveProduct, this sends detail, video, logo_images and detail_images even when
        // they are empty. An empty value then reaches the server instead of the key being absent.
        // The analytics behavior_id is not added here.
        JsonObject object = new JsonObject();
        object.addProperty("version", 1);
        object.addProperty("shopId", NumberUtils.stringToInt(CustomApp.shopId));
        if (bean.getProduct_id() != 0) {
            object.addProperty("productId", bean.getProduct_id());
        }

        object.addProperty("isServer", bean.getIs_server());
        if (!TextUtils.isEmpty(bean.getBar_code())) {
            object.addProperty("barCode", bean.getBar_code());
        }
        object.addProperty("name", bean.getName());
        // categoryId is left out when it is 0. saveProduct always sends it, 0 included.
        if (bean.getCategory_id() != 0){
            object.addProperty("categoryId",bean.getCategory_id());
        }
        if (!TextUtils.isEmpty(bean.getSpecifications())) {
            object.addProperty("specifications", bean.getSpecifications());
        }
        if (bean.getIn_price() >= 0) {
            object.addProperty("inPrice", bean.getIn_price());
        }
        if (bean.getOut_price() >= 0) {
            object.addProperty("outPrice", bean.getOut_price());
        }

        if (!TextUtils.isEmpty(bean.getMark())) {
            object.addProperty("mark", bean.getMark());
        }
        object.addProperty("is_open_commission", bean.getIs_open_commission());

        if (bean.getIs_open_commission() == 1) {
            object.addProperty("percentage", bean.getPercentage());
        }

        object.addProperty("is_open_integral",bean.getIs_open_integral());

        if (bean.getIs_open_integral() == 1){
            object.addProperty("product_integral",bean.getProduct_integral());
        }

        object.addProperty("is_share_vip", bean.getIs_share_vip());

        if (bean.getIs_share_vip() == 1) {
            object.addProperty("plusPrice", bean.getPlus_price());
        }

        object.addProperty("is_use_point", bean.getIs_use_point());
        if (bean.getIs_use_point() == 1) {
            object.addProperty("point", bean.getPoint());
        }

        object.addProperty("is_common_goods",bean.getIs_common_goods());

        // Always present. A null detail is sent as "".
        object.addProperty("detail", DefaultUtil.getString(bean.getDetail(), ""));

        if (!TextUtils.isEmpty(bean.getVideo())) {
            object.addProperty("video", bean.getVideo());
        } else {
            // An empty or null video is sent as "" rather than left out.
            object.addProperty("video","");
        }

        if (bean.getLogo_images() != null && bean.getLogo_images().size() > 0) {
            JsonArray array = new JsonArray();
            for (int i = 0; i < bean.getLogo_images().size(); i++) {
                array.add(bean.getLogo_images().get(i).getImage_url());
            }
            object.add("logo_images", array);
        } else {
            // An empty JSON array is sent when there are no logo images.
            object.add("logo_images", new JsonArray());
        }


        if (bean.getDetail_images() != null && bean.getDetail_images().size() > 0) {
            JsonArray array = new JsonArray();
            for (int i = 0; i < bean.getDetail_images().size(); i++) {
                array.add(bean.getDetail_images().get(i).getImage_url());
            }
            object.add("detail_images", array);
        } else {
            // An empty JSON array is sent when there are no detail images.
            object.add("detail_images", new JsonArray());
        }

        if (bean.getFreight_price() >= 0) {
            object.addProperty("freight_price", bean.getFreight_price());
        }

        if (ArrayUtil.isNotNullAndEmpty(bean.getApplicable_species())) {
            JsonArray speciesArray = new JsonArray();
            for (int i = 0; i < bean.getApplicable_species().size(); i++) {
                speciesArray.add(bean.getApplicable_species().get(i));
            }
            object.add("applicable_species", speciesArray);
        }

        // service items are sent without the goods-only fields below
        if (bean.getIs_server() == 1) {
            RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
            return service.updateProduct(body);
        }
        if (bean.getBrand_id() != 0) {
            object.addProperty("brand_id", bean.getBrand_id());
        }

        if (!TextUtils.isEmpty(bean.getBrand_name())){
            object.addProperty("brand_name",bean.getBrand_name());
        }

        if (bean.getWeight() >= 0) {
            object.addProperty("weight", bean.getWeight());
        }

        if (bean.getShelf_life() >= 0) {
            object.addProperty("shelf_life", bean.getShelf_life());
        }

        if (bean.getShelf_life_notice() >= 0) {
            object.addProperty("shelf_life_notice", bean.getShelf_life_notice());
        }

        if (bean.getStocks() >= 0) {
            object.addProperty("stocks", bean.getStocks());
        }

        if (bean.getNotice_stocks() >= 0) {
            object.addProperty("notice_stocks", bean.getNotice_stocks());
        }

        if (!TextUtils.isEmpty(bean.getSupplier())) {
            object.addProperty("supplier", bean.getSupplier());
        }

        // brand_product_id and brand_product_cid are sent only by updateProduct, and only when
        // positive.
        if (bean.getBrand_product_id()>0){
            object.addProperty("brand_product_id",bean.getBrand_product_id());
        }

        if (bean.getBrand_product_cid()>0){
            object.addProperty("brand_product_cid",bean.getBrand_product_cid());
        }

        if (bean.getTags() != null && !bean.getTags().isEmpty()){
            JsonArray array = new JsonArray();
            for (ProductTagBean tagBean : bean.getTags()){
                array.add(tagBean.getTag_id());
            }
            object.add("product_tags",array);
        }
        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.updateProduct(body);
    }

}
