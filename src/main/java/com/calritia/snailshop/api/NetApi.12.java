package com.calritia.snailshop.api;

import android.text.TextUtils;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.bean.BasicDomainBean;
import com.calritia.snailshop.bean.BeautyTemplateBean;
import com.calritia.snailshop.bean.ClerkCommisssionBean;
import com.calritia.snailshop.bean.HomeShopInfo;
import com.calritia.snailshop.bean.HomeTabBean;
import com.calritia.snailshop.bean.LessonBean;
import com.calritia.snailshop.bean.LessonCategoryBean;
import com.calritia.snailshop.bean.NursingHomeBean;
import com.calritia.snailshop.bean.NursingSettingBean;
import com.calritia.snailshop.bean.PayResponseBean;
import com.calritia.snailshop.bean.PosterBean;
import com.calritia.snailshop.bean.PurchaseBean;
import com.calritia.snailshop.bean.SnailSchoolLessonListBean;
import com.calritia.snailshop.bean.SpcListBean;
import com.calritia.snailshop.dataBean.AdBannerBean;
import com.calritia.snailshop.dataBean.BannerBean;
import com.calritia.snailshop.dataBean.BaseBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.dataBean.CashierProductsBean;
import com.calritia.snailshop.utils.FinalConstant;
import com.calritia.snailshop.utils.NumberUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.snail.common.utils.NumberUtil;
import com.snail.common.utils.RequestUtil;
import com.snail.shop.common.util.UserHelper;

import io.reactivex.Observable;
import java.util.List;

import okhttp3.RequestBody;

/**
 * Wraps ApiService. Each method builds either a full request URL or a JSON body from its arguments
 * and the shop, user and location state held in CustomApp, then returns the service's Observable.
 */
public class NetApi {

    private final ApiService service;

    public Observable<BaseEntity<List<AdBannerBean>>> getAdBannersList(String city, String province) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(FinalConstant.url.url);
        stringBuilder.append("v2/ad_banners/list?");
        stringBuilder.append("province=").append(province).append("&city=").append(city);
        // shop_id is left out when the id is empty, "0" or the literal text "null". All three mean
        // no shop is selected.
        if (!TextUtils.isEmpty(CustomApp.shopId) && !"0".equals(CustomApp.shopId) && !"null".equals(CustomApp.shopId)) {
            stringBuilder.append("&shop_id=").append(NumberUtils.stringToInt(CustomApp.shopId));
        }
        return  service.getAdBannersList(stringBuilder.toString());
    }

    /**
     * 记录多商家轮播图广告的点击数量
     * @param bannerId 要记录的轮播图id
     */
    public Observable<BaseEntity> updateBannerClickCount(int bannerId) {
        JsonObject object = new JsonObject();
        // shop_id is always sent here, even when CustomApp.shopId holds no usable id.
        object.addProperty("shop_id", NumberUtils.stringToInt(CustomApp.shopId));
        object.addProperty("banner_id", bannerId);
        // The location fields are optional. TextUtils.isEmpty is true for both null and "", so
        // either leaves the field out instead of sending an empty value.
        if (!TextUtils.isEmpty(CustomApp.locationProvince)) {
            object.addProperty("province", CustomApp.locationProvince);
        }
        if (!TextUtils.isEmpty(CustomApp.locationCity)) {
            object.addProperty("city", CustomApp.locationCity);
        }
        if (!TextUtils.isEmpty(CustomApp.locationAddress)) {
            object.addProperty("address", CustomApp.locationAddress);
        }

        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.updateBannerClickCount(body);
    }

    /**
     * 记录多商家轮播图广告的点击数量
     */
    public Observable<BaseEntity> updateAdBannerClickCount(int id, int isClicked) {
        JsonObject object = new JsonObject();
        // Unlike updateBannerClickCount, shop_id and user_id are sent only when they hold a real
        // id. An empty string, "0" or the text "null" leaves the field out of the body.
        if (!"null".equals(CustomApp.shopId) && !"0".equals(CustomApp.shopId) && !TextUtils.isEmpty(CustomApp.shopId)) {
            object.addProperty("shop_id", NumberUtils.stringToInt(CustomApp.shopId));
        }
        if (!"null".equals(CustomApp.userId) && !"0".equals(CustomApp.userId) && !TextUtils.isEmpty(CustomApp.userId)) {
            object.addProperty("user_id", NumberUtils.stringToInt(CustomApp.userId));
        }
        object.addProperty("id", id);
        object.addProperty("is_clicked", isClicked);
        if (!TextUtils.isEmpty(CustomApp.locationProvince)) {
            object.addProperty("province", CustomApp.locationProvince);
        }
        if (!TextUtils.isEmpty(CustomApp.locationCity)) {
            object.addProperty("city", CustomApp.locationCity);
        }
        if (!TextUtils.isEmpty(CustomApp.locationAddress)) {
            object.addProperty("address", CustomApp.locationAddress);
        }

        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.updateAdBannerClickCount(body);
    }

    /**
     * 记录拼团点击次数
     * @param pinId 要记录的拼团id
     */
    public Observable<BaseEntity> updateFightGroup(int pinId) {
        JsonObject object = new JsonObject();
        object.addProperty("shop_id", NumberUtils.stringToInt(CustomApp.shopId));
        object.addProperty("pin_id", pinId);

        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.updateFightGroup(body);
    }

    public Observable<BaseEntity<List<BannerBean>>> getBanner(){
        JsonObject object = new JsonObject();
        object.addProperty("shop_id", NumberUtils.stringToInt(CustomApp.shopId));
        if (!TextUtils.isEmpty(CustomApp.locationProvince)) {
            object.addProperty("province", CustomApp.locationProvince);
        }
        if (!TextUtils.isEmpty(CustomApp.locationCity)) {
            object.addProperty("city", CustomApp.locationCity);
        }
        if (!TextUtils.isEmpty(CustomApp.locationAddress)) {
            object.addProperty("address", CustomApp.locationAddress);
        }
        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.getBanner(body);
    }
    /**
     *  获取特惠活动与拼团活动数据
     */
    public Observable<BaseEntity<SpcListBean>> getSpcType(int type){
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(FinalConstant.url.url);
        // The code parameter is fixed to "mini_program". type selects which activity data comes
        // back.
        stringBuilder.append("v2/qr_image/activity/type?").append("shop_id=").
                append(NumberUtils.stringToInt(CustomApp.shopId)).
                append("&code=").append("mini_program").
                append("&type=").append(type);
        return service.getSpcType(stringBuilder.toString());
    }
    /**
     *  获取商品列表
     * @param statistics : 商品状态 1出售中，2仓库中，3预售中，4已售完
     * @param productStatus : 商品状态 1出售中，2仓库中
     */
    public Observable<BaseBean> getProductManagerList(int shop_id,int category_id, int page, String keyword,
                                                      int productStatus, int statistics, List<Integer> tags, boolean tag_is_in, int order_by, boolean is_order_asc) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(FinalConstant.url.url);
        stringBuilder.append("v2/Product/getList?");
        // Each optional parameter appends its own trailing "&", and page closes the mandatory part
        // without one. That is why the tags, order_by and is_order_asc parameters begin with "&".
        stringBuilder.append("shopId=").append(shop_id).append("&");
        if (category_id != 0) {
            stringBuilder.append("categoryId=").append(category_id).append("&");
        }

        if (statistics != 0) {
            stringBuilder.append("statistics=").append(statistics).append("&");
        }

        if (!TextUtils.isEmpty(keyword)) {
            stringBuilder.append("keywords=").append(keyword).append("&");
        }

        stringBuilder.append("product_status=").append(productStatus).append("&");
        stringBuilder.append("page=").append(page);

        if (tags != null && !tags.isEmpty()) {
            // Tag ids are joined with a comma after every entry, so [3, 7] becomes "3,7,".
            // tag_is_in is sent only together with a non-empty tag list.
            StringBuilder sb = new StringBuilder();
            for (Integer tag : tags) {
                sb.append(tag.intValue()).append(",");
            }
            stringBuilder.append("&tags=").append(sb.toString());
            stringBuilder.append("&tag_is_in=").append(tag_is_in ? 1 : 0);
        }

        String type = "";
        // Maps order_by codes 1 to 13 to the server's sort field names. Codes 11 to 13 map to
        // freight_price, last_stocktaking_time and notice_stocks. Any other code leaves type
        // empty, so the request carries "order_by=" with no value.
        switch (order_by) {                     //排序依据：1-创建时间，2-修改时间，3-库存，4-销量，5-保质期，6-进货价，7-售价，8-商品提佣，9-商品提成百分比，10-可获得积分
            case 1:
                type = "created";
                break;
            case 2:
                type = "updated";
                break;
            case 3:
                type = "stocks";
                break;
            case 4:
                type = "sell_hot";
                break;
            case 5:
                type = "shelf_life";
                break;
            case 6:
                type = "in_price";
                break;
            case 7:
                type = "out_price";
                break;
            case 8:
                type = "commissions";
                break;
            case 9:
                type = "percentage";
                break;
            case 10:
                type = "point";
                break;
            case 11:
                type = "freight_price";
                break;
            case 12:
                type = "last_stocktaking_time";
                break;
            case 13:
                type = "notice_stocks";
                break;
        }

        stringBuilder.append("&order_by=").append(type);
        stringBuilder.append("&is_order_asc=").append(is_order_asc ? 1 : 0);

        return service.getProductList(stringBuilder.toString());
    }

    /**
     * 新商品列表
     */
    public Observable<BaseEntity<CashierProductsBean>> getNewProductList() {
        // The shop id is passed as the raw CustomApp string rather than parsed to an int. Stock
        // limit and service items are both pinned to 0 for the new-product list.
        RequestUtil util = RequestUtil.map();
        util.add("shopId", CustomApp.shopId);
        util.add("is_new", 1);
        util.add("stock_limit", 0);
        util.add("is_server", 0);

        return service.getNewProductList(util.buildMap());
    }

    /**
     *  获取员工提成信息列表
     */
    public Observable<BaseEntity<List<ClerkCommisssionBean>>> getClerkCommissions(int user_id, long start_time, long end_time){
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(FinalConstant.url.url);
        stringBuilder.append("v2/Shop/Staff/sale_performance?");
        stringBuilder.append("shop_id=").append(NumberUtils.stringToInt(CustomApp.shopId)).append("&");

        // A user_id of 0 means all staff, and a start_time or end_time of 0 means that bound is
        // not sent. If end_time is 0, the URL ends with the "&" left after the previous parameter.
        if (user_id != 0) {
            stringBuilder.append("user_id=").append(user_id).append("&");
        }

        if (start_time != 0) {
            stringBuilder.append("start_time=").append(start_time).append("&");
        }

        if (end_time != 0) {
            stringBuilder.append("end_time=").append(end_time);
        }

        return service.getClerkCommissions(stringBuilder.toString());
    }
    /**
     *  获取后台首页信息
     */
    public Observable<BaseEntity<HomeShopInfo>> getIndexData(){
        return service.getIndexData(FinalConstant.url.url + "v2/Shop/getIndexData?shopId="+NumberUtils.stringToInt(CustomApp.shopId));
    }

    /**
     *  服务App首页底部tab图标
     */
    public Observable<BaseEntity<HomeTabBean>> getHomeTab(){
        return service.getHomeTab(FinalConstant.url.url + "v2/basic/get_tab?shop_id=" + NumberUtils.stringToInt(CustomApp.shopId));
    }

    public Observable<BaseEntity<BasicDomainBean>> getBasicDomain(){
        return service.getBasicDomain();
    }

    public Observable<BaseEntity<List<BannerBean>>> getMarketingBanner(){
        // Uses the same endpoint as getBanner. The "marketing" channel selects the marketing
        // banners instead of the default set.
        JsonObject object = new JsonObject();
        object.addProperty("shop_id", NumberUtils.stringToInt(CustomApp.shopId));
        object.addProperty("channel", "marketing");
        if (!TextUtils.isEmpty(CustomApp.locationProvince)) {
            object.addProperty("province", CustomApp.locationProvince);
        }
        if (!TextUtils.isEmpty(CustomApp.locationCity)) {
            object.addProperty("city", CustomApp.locationCity);
        }
        if (!TextUtils.isEmpty(CustomApp.locationAddress)) {
            object.addProperty("address", CustomApp.locationAddress);
        }
        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.getBanner(body);
    }

    /**
     * 护理列表
     */
    public Observable<BaseEntity<NursingHomeBean>> getNursingList(long time, long endTime, int has_cosmetology, int page) {
        // The shop id comes from UserHelper here rather than CustomApp.shopId. A value of 0 for
        // time, endTime or page means the parameter is not sent.
        RequestUtil util = RequestUtil.map();
        util.add("shop_id", UserHelper.INSTANCE.getShopId());
        util.add("has_cosmetology", has_cosmetology);
        if (time != 0) {
            util.add("start_time", time);
        }

        if (endTime != 0) {
            util.add("end_time", endTime);
        }

        if (page != 0) {
            util.add("page", page);
        }
        return service.getNursingList(util.buildMap());
    }

    /**
     * 护理设置获取
     */
    public Observable<BaseEntity<NursingSettingBean>> getNursingSetting(int is_new_build) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(FinalConstant.url.url);
        stringBuilder.append("v2/cosmetology_setting/get?");

        stringBuilder.append("shop_id=").append(NumberUtils.stringToInt(CustomApp.shopId)).append("&");
        // is_new_build is sent only when non-zero. The URL keeps a trailing "&" either way.
        if (is_new_build != 0) {
            stringBuilder.append("is_new_build=").append(is_new_build).append("&");
        }

        return service.getNursingSetting(stringBuilder.toString());
    }

    /**
     * 护理设置保存
     */
    public Observable<BaseEntity> setNursingSetting(NursingSettingBean bean) {
        JsonObject object = new JsonObject();
        object.addProperty("shop_id", NumberUtils.stringToInt(CustomApp.shopId));
        object.addProperty("cycle", bean.getCycle());
        object.addProperty("send_msg", bean.getSend_msg());
        List<String> languages = bean.getCommon_language();
        // common_language is sent only when the list has entries. A null or empty list leaves the
        // field out.
        if (languages != null && languages.size() > 0) {
            JsonArray lan_array = new JsonArray();
            for (String language : languages) {
                lan_array.add(language);
            }
            object.add("common_language", lan_array);
        }

        List<NursingSettingBean.HealthyInfoBean> healthyInfos = bean.getHealthy_info();
        // healthy is sent whenever the list is non-null, so an empty list is sent as an empty
        // array. Each entry carries kind plus, when present, kind_info made of state and is_choice
        // pairs.
        if (healthyInfos != null) {
            JsonArray healthy_array = new JsonArray();
            for (NursingSettingBean.HealthyInfoBean healthyInfoBean : healthyInfos) {
                JsonObject healthy_object = new JsonObject();
                healthy_object.addProperty("kind", healthyInfoBean.getKind());

                List<NursingSettingBean.HealthyInfoBean.KindInfoBean> kindInfos = healthyInfoBean.getKind_info();
                if (kindInfos != null) {
                    JsonArray kind_array = new JsonArray();
                    for (NursingSettingBean.HealthyInfoBean.KindInfoBean kindInfoBean : kindInfos) {
                        JsonObject kinfo_object = new JsonObject();
                        kinfo_object.addProperty("state", kindInfoBean.getState());
                        kinfo_object.addProperty("is_choice", kindInfoBean.getIs_choice());
                        kind_array.add(kinfo_object);
                    }

                    healthy_object.add("kind_info", kind_array);
                }

                healthy_array.add(healthy_object);
            }

            object.add("healthy", healthy_array);
        }



        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.setNursingSetting(body);
    }
    /**
     *   海报详情
     * */
    public Observable<BaseEntity<BeautyTemplateBean.ListBean>> getBeautyPosterDetail(int poster_id){
        return service.getBeautyPosterDetail(
                        FinalConstant.url.url
                        + "v2/poster/by_id?"
                        + "shop_id="
                        + NumberUtils.stringToInt(CustomApp.shopId)
                        + "&poster_id=" + poster_id);
    }

    /**
     * 海报详情
     *
     * @param is_poster 是否为美容宣传
     */
    public Observable<BaseEntity<PosterBean.ListBean>> getPosterDetail(int poster_id, int is_poster) {
        // RequestUtil assembles the query string from the added pairs, so there is no manual "&"
        // handling here.
        RequestUtil request = RequestUtil.url(FinalConstant.url.url + "v2/poster/by_id");
        request.add("shop_id", UserHelper.INSTANCE.getShopId());
        request.add("poster_id", poster_id);
        // is_poster is sent only when non-zero.
        if (is_poster != 0) {
            request.add("is_poster", is_poster);
        }

        return service.getPosterDetail(request.buildUrl());
    }

    /**
     * 商学院端获取轮播
     */
    public Observable<BaseEntity<List<BannerBean>>> getSchoolHomeBanner() {
        JsonObject object = new JsonObject();
        // Integer.valueOf throws NumberFormatException if shopId is null or not a decimal integer
        // string, so a valid shop id is required before this call.
        object.addProperty("shop_id", Integer.valueOf(CustomApp.shopId));
        // The "snail_school" channel selects the business-school banners.
        object.addProperty("channel", "snail_school");

        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.getSchoolHomeBanner(body);
    }

    /**
     * 蜗牛商学院首页列表
     */
    public Observable<BaseEntity<SnailSchoolLessonListBean>> getSchoolHomeList(String shopId) {
        return service.getSchoolHomeList(FinalConstant.url.url + "v2/snail_school/lesson/all/list?shop_id=" + shopId);

    }

    ////课程分类列表内容
    public Observable<BaseEntity<SnailSchoolLessonListBean>> getSchoolLessonListByCategory(String shop_id, int category_id, String type, int page, int limit) {
        return service.getSchoolLessonListByCategory(FinalConstant.url.url + "v2/snail_school/lesson/category/list?page=" + page + "&limit=" + limit + "&shop_id=" + shop_id + "&category_id=" + category_id);
    }

    //获取蜗牛商学院分类
    public Observable<BaseEntity<List<LessonCategoryBean>>> getSchoolCategoryList() {
        return service.getSchoolCategoryList(FinalConstant.url.url + "v2/snail_school/lesson/category");
    }

    //课程视频信息
    public Observable<BaseEntity<LessonBean>> getSchoolLessonInfo(String shop_id,int lesson_id){
        return service.getSchoolLessonInfo(FinalConstant.url.url+"v2/snail_school/lesson/info?lesson_id="+lesson_id+"&shop_id="+shop_id);
    }

    //课程搜索接口
    public Observable<BaseEntity<SnailSchoolLessonListBean>> searchLessons(String keyword,String shopId,int page,int limit){
        StringBuilder builder = new StringBuilder();
        builder.append(FinalConstant.url.url);
        builder.append("v2/snail_school/lesson/search?");

        builder.append("page=").append(page).append("&");
        builder.append("limit=").append(limit);

        // shop_id and keyword are added only when non-empty. page and limit are always sent.
        if(!TextUtils.isEmpty(shopId)){
            builder.append("&shop_id=").append(shopId);
        }

        if(!TextUtils.isEmpty(keyword)){
            builder.append("&keyword=").append(keyword);
        }

        return service.searchLessons(builder.toString());
    }
    //已购课程列表
    public Observable<BaseEntity<SnailSchoolLessonListBean>> getBoughtLessons(String shopId,int page,int limit){
        return service.getShoolBoughtLessonList(FinalConstant.url.url+"v2/snail_school/lesson/already/buy?page="+page+"&limit="+limit+"&shop_id="+shopId);
    }
    //免费课程
    public Observable<BaseEntity<SnailSchoolLessonListBean>> getFreeLessons(String shopId,int page,int limit){
        return service.getFreeLessons(FinalConstant.url.url+"v2/snail_school/lesson/free?page="+page+"&limit="+limit+"&shop_id="+shopId);
    }

    /**
     * 创建课程购买订单
     */
    public Observable<BaseEntity<PayResponseBean>> createBuyLessonOrder(int lesson_id, int  lesson_c_id, int lecturer_id, int pay_way, String mark){

        JsonObject object = new JsonObject();
        // Shop and user ids are converted with NumberUtil.convertToInt, not the
        // NumberUtils.stringToInt used elsewhere in this class.
        object.addProperty("shop_id",NumberUtil.convertToInt(CustomApp.shopId));
        object.addProperty("user_id",NumberUtil.convertToInt(CustomApp.userId));
        object.addProperty("lesson_id",lesson_id);
        object.addProperty("lesson_c_id",lesson_c_id);
        object.addProperty("lecturer_id",lecturer_id);
        object.addProperty("pay_way",pay_way);
        object.addProperty("mark",mark);

        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.createBuyLessonOrder(body);
    }

    /**
     * 进货点
     */
    public Observable<BaseEntity<List<PurchaseBean>>> getPurchaseData(String shop_id,String province,String city){
        String url = FinalConstant.url.url + "/v2/purchase/get_merchant?shop_id="+shop_id+"&province="+province+"&city="+city;
        return service.getPurchaseData(url);
    }

    public Observable<BaseEntity> timeoutTest() {
        String url = FinalConstant.url.url + "v2/test/timeout";
        return service.timeoutTest(url);
    }


    /**
     * Holder class. The JVM creates INSTANCE the first time Single is accessed, and class
     * initialization runs only once.
     */
    private static class Single {
        private static NetApi INSTANCE = new NetApi();
    }
}
