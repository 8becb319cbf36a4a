/*
 * Turns screen, UI and settings actions into HTTP calls on one shared ApiService and hands back
 * the Observable that the service returns, without subscribing to it. Each method either fills a
 * query map (a HashMap or RequestUtil.map()) or a JSON body (a Gson JsonObject, an org.json object
 * or RequestUtil.json()) from its arguments. Most methods also add shop and store ids read from
 * the static CustomApp or UserHelper state, so those must be set up before calling. insertService
 * must run on the single instance before any request method. Only the six category and sort
 * methods pick threads with subscribeOn/observeOn; the home-feature call adds a map step.
 */
package com.calritia.snailshop.api;

import android.text.TextUtils;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.bean.AwardListBean;
import com.calritia.snailshop.bean.BrandBean;
import com.calritia.snailshop.bean.BrandMaterialBean;
import com.calritia.snailshop.bean.CategoryInfo;
import com.calritia.snailshop.bean.CertificationBean;
import com.calritia.snailshop.bean.CustomFreightPriceInfo;
import com.calritia.snailshop.bean.CustomerOrderMsg;
import com.calritia.snailshop.bean.ElmAnnouncementInfo;
import com.calritia.snailshop.bean.ElmBusinessCategoryBean;
import com.calritia.snailshop.bean.ElmCityBean;
import com.calritia.snailshop.bean.ElmOnProductBean;
import com.calritia.snailshop.bean.ElmShopAptitudeInfo;
import com.calritia.snailshop.bean.ElmShopInfo;
import com.calritia.snailshop.bean.ElmShopStatusInfo;
import com.calritia.snailshop.bean.GoodsServiceEntity;
import com.calritia.snailshop.bean.GuideBean;
import com.calritia.snailshop.bean.HomeFeatureBean;
import com.calritia.snailshop.bean.HomePosterBean;
import com.calritia.snailshop.bean.MarketFreightInfo;
import com.calritia.snailshop.bean.MarketProductListBean;
import com.calritia.snailshop.bean.MarketingBean;
import com.calritia.snailshop.bean.MemberOrderPriceBean;
import com.calritia.snailshop.bean.PosterBean;
import com.calritia.snailshop.bean.PosterCategoryBean;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.bean.ProductCodeRecordBean;
import com.calritia.snailshop.bean.PurchaseProductBean;
import com.calritia.snailshop.bean.RefundRecordBean;
import com.calritia.snailshop.bean.ScratchCardBean;
import com.calritia.snailshop.bean.ScratchCardPublishBean;
import com.calritia.snailshop.bean.ShopPosterLogBean;
import com.calritia.snailshop.bean.SpcBannerBean;
import com.calritia.snailshop.bean.TakeawayBean;
import com.calritia.snailshop.bean.TicketPrintDataBean;
import com.calritia.snailshop.bean.TvBoxBean;
import com.calritia.snailshop.bean.TvBoxBroadcastBean;
import com.calritia.snailshop.bean.TvBoxChainBean;
import com.calritia.snailshop.bean.TvBoxMaterialBean;
import com.calritia.snailshop.bean.TvBoxMaterialDetailBean;
import com.calritia.snailshop.bean.TvBoxServiceBean;
import com.calritia.snailshop.bean.UserShopEntity;
import com.calritia.snailshop.bean.VipCardBean;
import com.calritia.snailshop.bean.WindowOrderListBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.dataBean.CommissionsMsg;
import com.calritia.snailshop.dataBean.InventoryProductListBean;
import com.calritia.snailshop.dataBean.MedicalCareBean;
import com.calritia.snailshop.dataBean.MessageMsg;
import com.calritia.snailshop.dataBean.PrizeCategoryMsg;
import com.calritia.snailshop.dataBean.ProductsListBean;
import com.calritia.snailshop.utils.ArrayUtils;
import com.calritia.snailshop.utils.Constant;
import com.calritia.snailshop.utils.FinalConstant;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.printer.PrintKind;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.snail.common.utils.ArrayUtil;
import com.snail.common.utils.NumberUtil;
import com.snail.common.utils.RequestUtil;
import com.snail.shop.api.BaseResponse;
import com.snail.shop.bean.AddressEntity;
import com.snail.shop.bean.CashProductListEntity;
import com.snail.shop.bean.ChatFromInfoBean;
import com.snail.shop.bean.CustomMessageDataBean;
import com.snail.shop.bean.H5UrlEntity;
import com.snail.shop.bean.IMAgreementBean;
import com.snail.shop.bean.ImSupportBean;
import com.snail.shop.bean.ImageUploadResultBean;
import com.snail.shop.bean.OptLogFilterListBean;
import com.snail.shop.bean.OptLogRespBean;
import com.snail.shop.bean.RFMLevelEntity;
import com.snail.shop.bean.RecommendInfoBean;
import com.snail.shop.bean.RefundBalanceEntity;
import com.snail.shop.bean.ShopPayWayListEntity;
import com.snail.shop.bean.SkinBean;
import com.snail.shop.bean.SkinColorDataBean;
import com.snail.shop.bean.SpuEntity;
import com.snail.shop.bean.TipStringEntity;
import com.snail.shop.bean.TransferTimesEntity;
import com.snail.shop.bean.UUPTOrderBean;
import com.snail.shop.bean.UniJumpEntity;
import com.snail.shop.bean.WeChatMallIconBean;
import com.snail.shop.bean.WeChatMallSettingModuleBean;
import com.snail.shop.bean.WxAnalysisBusinessBean;
import com.snail.shop.bean.WxAnalysisProductBean;
import com.snail.shop.bean.WxAnalysisVisitorBean;
import com.snail.shop.bean.YqbStatusEntity;
import com.snail.shop.common.util.AnalysisConstant;
import com.snail.shop.common.util.UserHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class NetModuleTwo {

    /**
     * The only link to the HTTP layer, set by insertService. Every request method dereferences it,
     * so a call made before insertService throws a NullPointerException. A later insertService
     * swaps the target for every caller, because all callers share the one instance.
     */
    private ApiService service;

    /**
     * Private, so Singleton.INSTANCE is the only instance and every caller shares the same service
     * field.
     */
    private NetModuleTwo() {
    }

    public static NetModuleTwo getInstance() {
        // The holder class is only initialized on the first call here, and the JVM runs class
        // initialization once and under its own lock. So the instance is created lazily and
        // exactly once without explicit synchronization.
        return Singleton.INSTANCE;
    }

    public NetModuleTwo insertService(ApiService service) {
        // The reference is stored as given and not checked; passing null makes later requests
        // throw.
        this.service = service;
        // Returns this so setup can chain, as in getInstance().insertService(api).
        return this;
    }

    /**
     * 获取电视盒子数量
     *
     */
    public Observable<BaseEntity<Integer>> getTvBoxCount() {
        // An empty map is still passed, so the service method's map parameter is never null. The
        // same pattern recurs in the other no-argument list calls below.
        HashMap<String, Object> params = new HashMap<>();
        return service.getTvBoxCount(params);
    }

    /**
     * 获取电视盒子海报类目列表
     */
    public Observable<BaseEntity<List<PosterCategoryBean>>> getTvBoxPosterCategory() {
        HashMap<String, Object> params = new HashMap<>();
        return service.getTvBoxPosterCategory(params);
    }

    /**
     * 获取电视盒子海报列表
     *
     */
    public Observable<BaseEntity<PosterBean>> getTvBoxPosterList(String keyword, int typeId, int page) {
        // Delegates with isHot fixed at 0, so this overload always asks for the non-hot listing.
        return getTvBoxPosterList(keyword, typeId, 0, page);
    }

    /**
     * 获取电视盒子海报列表
     *
     */
    public Observable<BaseEntity<PosterBean>> getTvBoxPosterList(String keyword, int typeId, int isHot, int page) {
        HashMap<String, Object> params = new HashMap<>();
        // The shop id comes from the static CustomApp.shopId string and is converted to an int
        // here, so every poster query is scoped to the currently selected shop.
        params.put("shop_id", NumberUtil.convertToInt(CustomApp.shopId));
        params.put("category_id", typeId);
        // A blank keyword leaves out the keywords key entirely rather than sending an empty
        // string, so the listing is filtered only by category and the hot flag.
        if (!TextUtils.isEmpty(keyword))
            params.put("keywords", keyword);
        params.put("is_hot", isHot);
        params.put("page", page);
        // The page size is fixed at 15, so callers paging through results should expect at most 15
        // items per page and stop when fewer come back.
        params.put("limit", 15);
        return service.getTvBoxPosterList(params);
    }

    /**
     * 获取电视盒子收藏海报列表
     *
     */
    public Observable<BaseEntity<List<PosterBean.ListBean>>> getTvBoxPosterColList() {
        HashMap<String, Object> params = new HashMap<>();
        return service.getTvBoxPosterColList(params);
    }

    /**
     * 获取机身码列表
     *
     */
    public Observable<BaseEntity<List<TvBoxBean>>> getTvBoxList() {
        HashMap<String, Object> params = new HashMap<>();
        return service.getTvBoxList(params);
    }

    /**
     * 获取机身码列表
     *
     */
    public Observable<BaseEntity<List<TvBoxBean>>> getTvBoxList(int broadcastType) {
        HashMap<String, Object> params = new HashMap<>();
        // Same endpoint as the no-argument overload; the only difference is that broadcast_type is
        // added to filter the box list.
        params.put("broadcast_type", broadcastType);
        return service.getTvBoxList(params);
    }

    /**
     * 获取机身码详情
     *
     */
    public Observable<BaseEntity<TvBoxBean>> getTvBoxDetail(int id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("box_id", id);
        return service.getTvBoxDetail(params);
    }

    /**
     * 电视盒子 绑定至店铺
     *
     */
    public Observable<BaseEntity> bindTvBox(String uuid) {
        JsonObject object = new JsonObject();
        object.addProperty("uuid", uuid);
        // The Gson object is serialized to text and wrapped with the FinalConstant.JSON media
        // type. Every JSON-body method in this class follows this same pattern.
        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.bindTvBox(body);
    }

    /**
     * 电视盒子 解除绑定
     *
     */
    public Observable<BaseEntity> unbindTvBox(int id) {
        JsonObject object = new JsonObject();
        object.addProperty("box_id", id);
        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.unbindTvBox(body);
    }

    /**
     * 电视盒子 修改名称
     *
     */
    public Observable<BaseEntity> edidTvBoxName(int id, String name) {
        JsonObject object = new JsonObject();
        // The box is addressed under the key id here, while bind, unbind and detail use box_id or
        // uuid. The request goes to saveTvBoxInfo with only these two fields.
        object.addProperty("id", id);
        object.addProperty("name", name);
        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.saveTvBoxInfo(body);
    }

    /**
     * 电视盒子 收藏取消收藏
     *
     */
    public Observable<BaseEntity> colTvBoxPoster(int id, int action) {
        JsonObject object = new JsonObject();
        object.addProperty("poster_id", id);
        // The same endpoint handles both favouriting and unfavouriting; action carries which one,
        // and this method passes it through unchanged.
        object.addProperty("action", action);
        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.colTvBoxPoster(body);
    }

    /**
     * 电视盒子 查看海报详情
     *
     */
    public Observable<BaseEntity<PosterBean.ListBean>> getTvBoxPosterDetail(int posterId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("poster_id", posterId);
        return service.getTvBoxPosterDetail(params);
    }

    /**
     * 电视盒子 保存店铺海报上下架任务
     *
     */
    public Observable<BaseEntity> saveShopTvBoxPoster(int logId, int posterId, String position, long beginTime, long endTime, List<Integer> boxIds, long duration) {
        JsonObject object = new JsonObject();
        // A zero logId means no log_id key is written, so the server receives a task without an
        // id. A non-zero logId sends the id of the existing task.
        if (logId != 0)
            object.addProperty("log_id", logId);
        object.addProperty("poster_id", posterId);
        object.addProperty("position", position);
        object.addProperty("begin_time", beginTime);
        object.addProperty("end_time", endTime);
        // A null or empty box list omits box_ids altogether instead of sending an empty array, so
        // the request then carries no box targets at all.
        if (null != boxIds && boxIds.size() > 0) {
            JsonArray array = new JsonArray();
            for (Integer i : boxIds)
                array.add(i);
            object.add("box_ids", array);
        }
        // The duration is always sent, even when zero; only log_id and box_ids are conditional in
        // this body.
        object.addProperty("duration", duration);
        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.saveShopTvBoxPoster(body);
    }

    /**
     * 电视盒子 删除店铺海报上下架任务
     *
     */
    public Observable<BaseEntity> delShopTvBoxPoster(int logId) {
        JsonObject object = new JsonObject();
        object.addProperty("log_id", logId);
        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.delShopTvBoxPoster(body);
    }

    /**
     * 电视盒子 查看店铺海报上下架任务列表
     *
     */
    public Observable<BaseEntity<List<ShopPosterLogBean>>> getShopTvBoxPosterList(int boxId, int status) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("box_id", boxId);
        params.put("status", status);
        return service.getShopTvBoxPosterList(params);
    }

    /**
     * 电视盒子 查看店铺海报上下架任务详情
     *
     */
    public Observable<BaseEntity<PosterBean.ListBean>> getShopTvBoxPosterDetal(int logId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("log_id", logId);
        return service.getShopTvBoxPosterDetal(params);
    }

    /**
     * 电视盒子 重新下架店铺海报
     *
     */
    public Observable<BaseEntity> downShopTvBoxPoster(int logId, int posterId, String position, long beginTime, List<Integer> boxIds) {
        JsonObject object = new JsonObject();
        // Mirrors saveShopTvBoxPoster and posts to the same saveShopTvBoxPoster endpoint, but with
        // end_time fixed at 0 and no duration key. What the down action does is therefore carried
        // only by these field values.
        if (logId != 0)
            object.addProperty("log_id", logId);
        object.addProperty("poster_id", posterId);
        object.addProperty("position", position);
        object.addProperty("begin_time", beginTime);
        // Hard-coded zero end time; this is the only difference in the time fields between this
        // method and a normal save.
        object.addProperty("end_time", 0);
        if (null != boxIds && boxIds.size() > 0) {
            JsonArray array = new JsonArray();
            for (Integer i : boxIds)
                array.add(i);
            object.add("box_ids", array);
        }
        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.saveShopTvBoxPoster(body);
    }

    /**
     * 获取电视盒子服务列表
     *
     */
    public Observable<BaseEntity<List<TvBoxServiceBean>>> getTvBoxServiceList() {
        HashMap<String, Object> params = new HashMap<>();
        // The service list is always requested with type 5; callers cannot choose another type
        // through this method.
        params.put("type", 5);
        return service.getTvBoxServiceList(params);
    }

    /**
     * 电视盒子 上传服务码
     *
     */
    public Observable<BaseEntity> activationService(String code) {
        JsonObject object = new JsonObject();
        // This body uses camel-case shopId, converted with NumberUtils.saveInt. Other requests
        // here use shop_id and NumberUtil.convertToInt, so keep each key and helper as it is when
        // editing.
        object.addProperty("shopId", NumberUtils.saveInt(CustomApp.shopId));
        object.addProperty("code", code);
        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.activationService(body);
    }

    /**
     * 电视盒子 获取连锁下的店铺
     *
     */
    public Observable<BaseEntity<List<TvBoxChainBean>>> getTvBoxChainList() {
        HashMap<String, Object> params = new HashMap<>();
        return service.getTvBoxChainList(params);
    }

    /**
     * 获取外卖商品分类列表
     * 0:在架商品  1:出售中的商品
     */
    public Observable<BaseEntity<List<CategoryInfo>>> getElmCategoryList(int onSell) {
        JsonObject object = new JsonObject();
        object.addProperty("status", onSell);
        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.getElmCategoryList(body);
    }

    /**
     * 获取外卖商品列表
     * 0:在架商品  1:出售中的商品
     */
    public Observable<BaseEntity<MarketProductListBean>> getElmProductList(int onSell, int categoryId, String keyword, int page) {
        JsonObject object = new JsonObject();
        object.addProperty("status", onSell);
        // keywords and category_id are mutually exclusive. A non-empty keyword replaces the
        // category filter, so a search runs across all categories, and an empty keyword browses
        // the given category. Example: keyword "tea", category 7 sends only keywords "tea".
        if (TextUtils.isEmpty(keyword))
            object.addProperty("category_id", categoryId);
        else
            object.addProperty("keywords", keyword);
        object.addProperty("page", page);
        // The page size is fixed at 15, matching the TV box poster listing.
        object.addProperty("limit", 15);
        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.getElmProductList(body);
    }

    /**
     * 外卖上架商品
     *
     */
    public Observable<BaseEntity<ElmOnProductBean>> onlineElmProduct(List<Integer> productList) {
        JsonObject object = new JsonObject();
        // A null or empty list produces the body {} with no product_id key, so callers should
        // check the selection before calling.
        if (null != productList && productList.size() > 0) {
            JsonArray array = new JsonArray();
            for (Integer i : productList)
                array.add(i);
            object.add("product_id", array);
        }
        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.onlineElmProduct(body);
    }

    /**
     * 外卖上架商品
     *
     */
    public Observable<BaseEntity<ElmOnProductBean>> onlineElmProductByCategory(int categoryId) {
        JsonObject object = new JsonObject();
        // Posts to the same onlineElmProduct endpoint as the list variant, but sends one
        // category_id in place of product ids, so a whole category is put online in one request.
        object.addProperty("category_id", categoryId);
        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.onlineElmProduct(body);
    }

    /**
     * 外卖下架商品
     *
     */
    public Observable<BaseEntity> offlineElmProduct(List<Integer> productList) {
        JsonObject object = new JsonObject();
        if (null != productList && productList.size() > 0) {
            JsonArray array = new JsonArray();
            for (Integer i : productList)
                array.add(i);
            object.add("product_id", array);
        }
        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.offlineElmProduct(body);
    }

    /**
     * 外卖下架商品
     *
     */
    public Observable<BaseEntity> offlineElmProductByCategory(int categoryId) {
        JsonObject object = new JsonObject();
        // Category counterpart of offlineElmProduct; both post to the same endpoint and differ
        // only by which key the body carries.
        object.addProperty("category_id", categoryId);
        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.offlineElmProduct(body);
    }

    /**
     * 外卖更新商品信息
     *
     */
    public Observable<BaseEntity> updateElmProduct(ProductBean product) {
        JsonObject object = new JsonObject();
        // The body mixes camel-case keys (shopId, productId, isServer, barCode, categoryId) with
        // snake-case ones (brand_id, logo_images, ele_price); each key must stay as it is for the
        // endpoint.
        object.addProperty("shopId", NumberUtils.saveInt(CustomApp.shopId));
        object.addProperty("productId", product.getProduct_id());
        object.addProperty("isServer", product.getIs_server());
        if (!TextUtils.isEmpty(product.getBar_code()))
            object.addProperty("barCode", product.getBar_code());
        object.addProperty("name", product.getName());
        object.addProperty("categoryId", product.getCategory_id());
        if (!TextUtils.isEmpty(product.getSpecifications()))
            object.addProperty("specifications", product.getSpecifications());
        // A brand id of 0 is treated as no brand and left out, while a non-empty brand_name is
        // still sent on its own. A product can therefore carry a name without an id.
        if (0 != product.getBrand_id())
            object.addProperty("brand_id", product.getBrand_id());
        if (!TextUtils.isEmpty(product.getBrand_name()))
            object.addProperty("brand_name", product.getBrand_name());
        // Weight is sent only when it is zero or positive, so a negative weight works as not set.
        // Example: -1 omits the key, while 0 sends weight 0.
        if (product.getWeight() >= 0)
            object.addProperty("weight", product.getWeight());
        // Only the image_url of each image is copied, so the server receives plain URL arrays in
        // list order. Empty or null image lists leave the key out rather than clearing the images.
        if (null != product.getLogo_images() && product.getLogo_images().size() > 0) {
            JsonArray array = new JsonArray();
            for (int i = 0; i < product.getLogo_images().size(); i++)
                array.add(product.getLogo_images().get(i).getImage_url());
            object.add("logo_images", array);
        }
        if (null != product.getDetail_images() && product.getDetail_images().size() > 0) {
            JsonArray array = new JsonArray();
            for (int i = 0; i < product.getDetail_images().size(); i++)
                array.add(product.getDetail_images().get(i).getImage_url());
            object.add("detail_images", array);
        }
        // The takeaway price is always sent, whatever the other optional fields contain.
        object.addProperty("ele_price", product.getEle_price());
        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.updateElmProduct(body);
    }

    /**
     * 外卖获取商品信息
     *
     */
    public Observable<BaseEntity<ProductBean>> getElmProductDetail(int productId) {
        HashMap<String, Object> object = new HashMap<>();
        // Unlike the list and update calls, the detail lookup uses a query map rather than a JSON
        // body.
        object.put("product_id", productId);
        return service.getElmProductDetail(object);
    }

    /**
     * 外卖通过ID获取商品信息
     *
     */
    public Observable<BaseEntity<List<ProductBean>>> getElmProducts(List<Integer> productIds) {
        JsonObject object = new JsonObject();
        if (null != productIds && productIds.size() > 0) {
            JsonArray array = new JsonArray();
            for (Integer i : productIds)
                array.add(i);
            // The id list goes under product_list, while other takeaway calls use product_id or
            // product_ids for the same kind of list.
            object.add("product_list", array);
        }
        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.getElmProducts(body);
    }

    /**
     * 获取外卖店铺信息
     *
     */
    public Observable<BaseEntity<ElmShopInfo>> getElmShopInfo() {
        HashMap<String, Object> object = new HashMap<>();
        return service.getElmShopInfo(object);
    }

    /**
     * 获取外卖店铺公告
     *
     */
    public Observable<BaseEntity<ElmAnnouncementInfo>> getElmShopAnnouncement() {
        HashMap<String, Object> object = new HashMap<>();
        return service.getElmShopAnnouncement(object);
    }

    /**
     * 更新外卖店铺公告
     */
    public Observable<BaseEntity> setElmShopAnnouncement(String description, String content) {
        JsonObject object = new JsonObject();
        object.addProperty("description", description);
        object.addProperty("content", content);
        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.setElmShopAnnouncement(body);
    }

    /**
     * 获取外卖店铺营业状态
     *
     */
    public Observable<BaseEntity<ElmShopStatusInfo>> getElmShopBusinessStatus() {
        HashMap<String, Object> object = new HashMap<>();
        return service.getElmShopBusinessStatus(object);
    }

    /**
     * 更新外卖营业状态
     */
    public Observable<BaseEntity> setElmShopBusinessStatus(int modeStatus) {
        JsonObject object = new JsonObject();
        object.addProperty("status", modeStatus);
        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.setElmShopBusinessStatus(body);
    }

    /**
     * 获取外卖店铺审核状态
     *
     */
    public Observable<BaseEntity<ElmShopStatusInfo>> getElmShopAuditStatus() {
        HashMap<String, Object> object = new HashMap<>();
        return service.getElmShopAuditStatus(object);
    }

    /**
     * 获取外卖店铺城市列表
     *
     */
    public Observable<BaseEntity<List<ElmCityBean>>> getElmCities(String pId) {
        HashMap<String, Object> object = new HashMap<>();
        // pid is passed as given, with no blank check, so each call asks for the children of that
        // parent id.
        object.put("pid", pId);
        return service.getElmCities(object);
    }

    /**
     * 获取外卖店铺类目列表
     * level  类目层级 	int 	0:一级分类、1:二级分类、2:三级分类
     * category_id   上级类目ID（level>=1时必填）
     */
    public Observable<BaseEntity<List<ElmBusinessCategoryBean>>> getElmBusinessCategory(int level, int category_id) {
        HashMap<String, Object> object = new HashMap<>();
        // Zero is never sent for either argument: level 0 is the default when the key is missing,
        // and category_id 0 is dropped. Example: (0, 0) sends an empty map, and (1, 12) sends both
        // keys.
        if (level > 0)
            object.put("level", level);
        if (category_id > 0)
            object.put("category_id", category_id);
        return service.getElmBusinessCategory(object);
    }

    /**
     * 获取外卖店铺资质信息
     *
     */
    public Observable<BaseEntity<List<ElmShopAptitudeInfo>>> getElmShopAptitude() {
        HashMap<String, Object> object = new HashMap<>();
        return service.getElmShopAptitude(object);
    }

    /**
     * 更新外卖店铺联系方式信息
     *
     */
    public Observable<BaseEntity> setElmShopContactInfo(String phone, String ivrPhone, List<String> servicePhones) {
        JsonObject object = new JsonObject();
        // Contact, business and basic info all post to updateElmShopInfo, each with only its own
        // fields. This lets one endpoint update only the part that is being edited.
        object.addProperty("phone", phone);
        object.addProperty("ivr_phone", ivrPhone);
        // Service phones become a JSON string array only when there is at least one; otherwise the
        // key is left out.
        if (null != servicePhones && servicePhones.size() > 0) {
            JsonArray array = new JsonArray();
            for (String iPhone : servicePhones)
                array.add(iPhone);
            object.add("service_phones", array);
        }
        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.updateElmShopInfo(body);
    }

    /**
     * 更新外卖店铺营业信息
     *
     */
    public Observable<BaseEntity> setElmShopBusinessInfo(String invoiceSupport, int packageBoxPrice, List<ElmShopInfo.BusinessTimeBean> businessTimes) {
        JsonObject object = new JsonObject();
        // invoice_support is passed through as a string and package_box_price as an int, both
        // without any conversion.
        object.addProperty("invoice_support", invoiceSupport);
        object.addProperty("package_box_price", packageBoxPrice);
        if (null != businessTimes && businessTimes.size() > 0) {
            JsonArray array = new JsonArray();
            // Each business time becomes an object with start and end copied from the bean, in
            // list order.
            for (ElmShopInfo.BusinessTimeBean time : businessTimes) {
                JsonObject timeObject = new JsonObject();
                timeObject.addProperty("start", time.getStart());
                timeObject.addProperty("end", time.getEnd());
                array.add(timeObject);
            }
            object.add("business_time", array);
        }
        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.updateElmShopInfo(body);
    }

    /**
     * 更新外卖店铺信息
     *
     */
    public Observable<BaseEntity> setElmShopBasic(ElmShopInfo info) {
        JsonObject object = new JsonObject();
        // Only name and shop_logo are taken from the ElmShopInfo; none of its other fields are
        // sent by this call.
        object.addProperty("name", info.getName());
        object.addProperty("shop_logo", info.getShop_logo());
        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.updateElmShopInfo(body);
    }

    /**
     * 更新外卖店铺配送范围
     */
    public Observable<BaseEntity> setElmDeliveryRegion(List<ElmShopInfo.DeliveryRegionBean> deliveryRegions) {
        JsonObject object = new JsonObject();
        // Builds delivery_region as an array of region objects, each with name, min_order_price,
        // delivery_fee and an optional region shape.
        if (null != deliveryRegions && deliveryRegions.size() > 0) {
            JsonArray array = new JsonArray();
            for (ElmShopInfo.DeliveryRegionBean deliveryRegion : deliveryRegions) {

                JsonObject regionObject = new JsonObject();
                regionObject.addProperty("name", deliveryRegion.getName());
                regionObject.addProperty("min_order_price", deliveryRegion.getMin_order_price());
                regionObject.addProperty("delivery_fee", deliveryRegion.getDelivery_fee());
                if (null != deliveryRegion.getRegion() && deliveryRegion.getRegion().size() > 0) {

                    // region is written as an array of rings, but only the first inner list is
                    // read. A DeliveryRegionBean whose region holds two lists sends one ring of
                    // longitude/latitude points.
                    JsonArray regionArray = new JsonArray();
                    // When the first inner list is null or empty, region is sent as an empty array
                    // rather than left out.
                    if (null != deliveryRegion.getRegion().get(0)
                            && deliveryRegion.getRegion().get(0).size() > 0) {
                        JsonArray subRegionArray = new JsonArray();
                        for (ElmShopInfo.DeliveryRegionBean.RegionBean region : deliveryRegion.getRegion().get(0)) {
                            JsonObject subRegionObject = new JsonObject();
                            subRegionObject.addProperty("longitude", region.getLongitude());
                            subRegionObject.addProperty("latitude", region.getLatitude());
                            subRegionArray.add(subRegionObject);
                        }
                        regionArray.add(subRegionArray);
                    }
                    regionObject.add("region", regionArray);
                }
                array.add(regionObject);
            }
            object.add("delivery_region", array);
        }
        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.updateElmShopInfo(body);
    }

    /**
     * 自动生成条码
     *
     */
    public Observable<BaseEntity> autoSaveElmBarCode(List<Integer> productIds) {
        JsonObject object = new JsonObject();
        // A null or empty id list sends {}, so no product ids reach the barcode generator.
        if (null != productIds && productIds.size() > 0) {
            JsonArray array = new JsonArray();
            for (Integer productId : productIds)
                array.add(productId);
            object.add("product_ids", array);
        }
        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.autoSaveElmBarCode(body);
    }

    /**
     * 商品保存条码
     *
     */
    public Observable<BaseEntity> saveElmBarCode(List<ProductBean> products) {
        JsonObject object = new JsonObject();
        if (null != products && products.size() > 0) {
            // Two parallel arrays are filled in the same loop, so product_ids[i] and bar_code[i]
            // always belong to the same product. Example: products A(3, "690") and B(5, "691")
            // send [3, 5] and ["690", "691"]. Gson stores a null barcode as a JSON null, which
            // keeps the two arrays aligned.
            JsonArray productArray = new JsonArray();
            JsonArray codeArray = new JsonArray();
            for (ProductBean product : products) {
                productArray.add(product.getProduct_id());
                codeArray.add(product.getBar_code());
            }
            object.add("product_ids", productArray);
            object.add("bar_code", codeArray);
        }
        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.saveElmBarCode(body);
    }

    /**
     * 店铺绑定登录
     *
     */
    public Observable<BaseEntity> bindElmShop(String phone, String name) {
        JsonObject object = new JsonObject();
        object.addProperty("phone", phone);
        object.addProperty("name", name);
        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.bindElmShop(body);
    }

    /**
     * 保存运费信息
     *
     */
    public Observable<BaseEntity> saveSWFreight(MarketFreightInfo info) {
        JsonObject object = new JsonObject();
        // The shop id is always included, while id is added only when non-zero. A
        // MarketFreightInfo with id 0 therefore sends no id.
        object.addProperty("shop_id", NumberUtils.saveInt(CustomApp.shopId));
        if (info.getId() != 0)
            object.addProperty("id", info.getId());
        object.addProperty("freight_price_type", info.getFreight_price_type());
        // freight_price_type picks the fields. With 0, a flat freight_price and a
        // free_freight_price threshold are sent. With 1, basic and per-unit weight pricing is sent
        // plus the optional per-province custom_list. Any other value sends only the type itself.
        if (info.getFreight_price_type() == 0) {
            object.addProperty("freight_price", info.getFreight_price());
            object.addProperty("free_freight_price", info.getFree_freight_price());
        } else if (info.getFreight_price_type() == 1) {
            object.addProperty("basic_weight", info.getBasic_weight());
            object.addProperty("basic_freight_price", info.getBasic_freight_price());
            object.addProperty("unit_weight", info.getUnit_weight());
            object.addProperty("unit_freight_price", info.getUnit_freight_price());
            // A null custom list leaves custom_list out, but an empty list still sends an empty
            // array. Each entry keeps its own id only when non-zero.
            if (null != info.getCustom_freight_price()) {
                JsonArray array = new JsonArray();
                for (CustomFreightPriceInfo freightPriceInfo : info.getCustom_freight_price()) {
                    JsonObject freightObject = new JsonObject();
                    if (freightPriceInfo.getId() != 0)
                        freightObject.addProperty("id", freightPriceInfo.getId());
                    freightObject.addProperty("province", freightPriceInfo.getProvince());
                    freightObject.addProperty("basic_weight", freightPriceInfo.getBasic_weight());
                    freightObject.addProperty("basic_freight_price", freightPriceInfo.getBasic_freight_price());
                    freightObject.addProperty("unit_weight", freightPriceInfo.getUnit_weight());
                    freightObject.addProperty("unit_freight_price", freightPriceInfo.getUnit_freight_price());
                    array.add(freightObject);
                }
                object.add("custom_list", array);
            }
        }
        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.saveSWFreight(body);
    }

    /**
     * 获取运费信息
     *
     */
    public Observable<BaseEntity<MarketFreightInfo>> getSWFreight() {
        // Passes the converted shop id directly as an argument instead of in a map.
        return service.getSWFreight(NumberUtils.saveInt(CustomApp.shopId));
    }

    /**
     * 获取外卖店铺绑定列表
     *
     */
    public Observable<BaseEntity<List<TakeawayBean>>> getTakeawayList() {
        HashMap<String, Object> object = new HashMap<>();
        return service.getTakeawayList(object);
    }

    /**
     * 获取打印ticket信息
     *
     */
    public Observable<BaseEntity<TicketPrintDataBean>> getPrintData(int kind, int id) {
        HashMap<String, Object> object = new HashMap<>();
        object.put("kind", kind);
        // The id goes under order_id only when kind matches PrintKind.KindOrder; every other print
        // kind gets it under out_id. Example: an order kind with id 42 sends order_id 42, and any
        // other kind sends out_id 42.
        if (kind == PrintKind.KindOrder.getKind())
            object.put("order_id", id);
        else
            object.put("out_id", id);
        return service.getPrintData(object);
    }

    /**
     * 获取推送别名
     *
     */
    public Observable<BaseEntity> getPushAlias() {
        HashMap<String, Object> object = new HashMap<>();
        return service.getPushAlias(object);
    }

    /**
     * 选择群聊
     *
     */
    public Observable<BaseEntity> applyInGroup(String groupId) {
        JsonObject object = new JsonObject();
        object.addProperty("group_id", groupId);
        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.applyInGroup(body);
    }

    /**
     * 更新用户资料
     *
     */
    public Observable<BaseEntity> updateUserBasicInfo(JsonObject object) {
        // The caller builds the whole JSON object; this method only wraps it as a body, so the
        // field names are the caller's responsibility.
        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.updateUserBasicInfo(body);
    }

    /**
     * imId转是否是会员
     *
     */
    public Observable<BaseEntity<Integer>> imId2MemberId(String imId) {
        return service.imId2MemberId(imId);
    }

    /**
     * 获取消息通知设置
     *
     */
    public Observable<BaseEntity<ImSupportBean>> getChatSupportConfig(int type) {
        // Fills the shop id from CustomApp.shopId and the store id from CustomApp.storeId, so
        // callers only choose the type.
        return getChatSupportConfig(NumberUtil.convertToInt(CustomApp.shopId), CustomApp.storeId, type);
    }

    /**
     * 获取消息通知设置
     *
     */
    public Observable<BaseEntity<ImSupportBean>> getChatSupportConfig(int shopId, int storeId, int type) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("shop_id", shopId);
        params.put("store_id", storeId);
        params.put("type", type);
        return service.getImSupportConfig(params);
    }

    /**
     * 设置消息通知消息
     *
     */
    public Observable<BaseEntity> setImConfig(JsonObject object) {
        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.setImConfig(body);
    }

    /**
     * 举报聊天对象
     *
     */
    public Observable<BaseEntity<String>> juBao(JsonObject object) {
        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.juBao(body);
    }

    /**
     * queryKind 0:点此发送出售设备消息
     * 1:点此发送出售办公桌，收银台
     * 2:点此发送出售POP产品消息
     * 3:点此发送出售红酒消息
     * 4:点此发送出售化妆品
     * 5:点此发送出售快消品
     *
     */
    public Observable<BaseEntity<PurchaseProductBean>> getImPurchaseMallList(int queryKind, String keyword, int page, int pageSize) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("kind", queryKind);
        // keywords is put in the map even when null or empty. This differs from most other listing
        // methods here, which skip a blank keyword.
        params.put("keywords", keyword);
        params.put("page", page);
        params.put("limit", pageSize);
        return service.getImPurchaseMallList(params);
    }

    /**
     * queryKind 0:点此发送整店消息
     * 1:点此发送品牌材料
     * 2:点此发送新品推荐
     * 3:点此发送产品组合推荐
     * 4:点此发送品牌推荐
     * 5:带货商品
     *
     */
    public Observable<BaseEntity<MarketProductListBean>> getImMarketProductList(int kind, String keyword, int page, int limit) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("kind", kind);
        params.put("keywords", keyword);
        params.put("page", page);
        params.put("limit", limit);
        return service.getImMarketProductList(params);
    }

    /**
     * 店铺名片设置
     *
     */
    public Observable<BaseEntity> postFriendshipSet(int is_private) {
        JsonObject object = new JsonObject();
        // The argument is sent under the key kind, not under its own name.
        object.addProperty("kind", is_private);
        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.postFriendshipSet(body);
    }

    /**
     * 获取品牌素材详情
     *
     */
    public Observable<BaseEntity<BrandMaterialBean.ListBean>> getBrandMaterialDetails(int fodderId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("fodder_id", fodderId);
        return service.getBrandMaterialDetails(params);
    }

    /**
     * 获取采购群认证信息
     *
     */
    public Observable<BaseEntity<CertificationBean>> getCertificationInfo() {
        HashMap<String, Object> params = new HashMap<>();
        // The shop id key is camel-case shopId here.
        params.put("shopId", NumberUtil.convertToInt(CustomApp.shopId));
        return service.getCertificationInfo(params);
    }

    /**
     * 获取阅读协议状态
     *
     */
    public Observable<BaseEntity<IMAgreementBean>> getImAgreementLog() {
        return service.getImAgreementLog();
    }

    /**
     * 阅读协议
     *
     */
    public Observable<BaseEntity> agreeIMProtocol() {
        return service.agreeIMProtocol();
    }

    /**
     * 删除群成员
     *
     */
    public Observable<BaseEntity> delIMGroupMembers(String imGroupId, List<String> ImIds) {
        JsonObject object = new JsonObject();
        object.addProperty("group_id", imGroupId);
        // Member ids are added only when the list has entries according to ArrayUtils.nullOrEmpty;
        // otherwise only group_id is sent.
        if (!ArrayUtils.nullOrEmpty(ImIds)) {
            JsonArray array = new JsonArray();
            for (String item : ImIds)
                array.add(item);
            object.add("member_ids", array);
        }
        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.delIMGroupMembers(body);
    }

    /**
     * 获取单聊顶部标签
     *
     */
    public Observable<BaseEntity<ChatFromInfoBean>> getC2CTopTips(String imId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("im_id", imId);
        return service.getC2CTopTips(params);
    }

    /**
     * 上传用户进入聊天来源
     * type 类型  0:产品详情
     * 1:品牌详情
     * 2:洗衣机组合详情
     * 3:清洗机组合详情
     * 4:云盒子系列详情
     * 5:天龙卷衣机详情
     * 6:天龙门店清洗机详情
     */
    public Observable<BaseEntity> postIMChatSource(String toImId, String extra, int type, String productName, CustomMessageDataBean dataBean) {
        // Serializes the message bean with toJsonString and reuses the string overload. dataBean
        // must not be null, because toJsonString is called on it directly.
        return postIMChatSource(toImId, extra, type, productName, dataBean.toJsonString());
    }

    /**
     * 上传用户进入聊天来源
     * type 类型  0:产品详情
     * 1:品牌详情
     * 2:洗衣机组合详情
     * 3:清洗机组合详情
     * 4:云盒子系列详情
     * 5:天龙卷衣机详情
     * 6:天龙门店清洗机详情
     */
    public Observable<BaseEntity> postIMChatSource(String toImId, String extra, int type, String productName, String dataInfo) {
        JsonObject object = new JsonObject();
        // The body holds to_im_id, type, product_name and data_info; the extra argument is not
        // written into it.
        object.addProperty("to_im_id", toImId);
        object.addProperty("type", type);
        object.addProperty("product_name", productName);
        object.addProperty("data_info", dataInfo);
        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.postIMChatSource(body);
    }

    /**
     * 发布采购群商品验证
     * 判断账号
     */
    public Observable<BaseEntity> marketProductVerify() {
        return service.marketProductVerify();
    }

    /**
     * 计算手续费
     */
    public Observable<BaseEntity<String>> getSqbFee(double amount, int month) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("total", amount);
        // month is sent only when positive, so 0 or a negative value asks for the fee on the
        // amount with no month field.
        if (month > 0)
            params.put("month", month);
        return service.getSqbFee(params);
    }

    /**
     * 禁言
     */
    public Observable<BaseEntity> managerForbiddenWords(String imId, String groupId, int limitTime) {
        JsonObject object = new JsonObject();
        object.addProperty("im_id", imId);
        object.addProperty("im_group_id", groupId);
        // The length argument is sent under the key day.
        object.addProperty("day", limitTime);
        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.managerForbiddenWords(body);
    }

    /**
     * 撤回消息
     */
    public Observable<BaseEntity> managerWithdraw(String groupId, List<Long> msgIds) {
        JsonObject object = new JsonObject();
        // This body uses Pascal-case keys, GroupId and MsgSeqList, instead of the snake case used
        // elsewhere.
        object.addProperty("GroupId", groupId);
        if (!ArrayUtils.nullOrEmpty(msgIds)) {
            JsonArray array = new JsonArray();
            // Each sequence number is wrapped in its own object. Example: [101, 102] becomes
            // MsgSeqList [{"MsgSeq":101},{"MsgSeq":102}]. The loop unboxes each Long, so a null
            // element throws a NullPointerException.
            for (long item : msgIds) {
                JsonObject item_object = new JsonObject();
                item_object.addProperty("MsgSeq", item);
                array.add(item_object);
            }
            object.add("MsgSeqList", array);
        }
        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.managerWithdraw(body);
    }

    /**
     * 电视盒子品牌模块
     */
    public Observable<BaseEntity<BrandBean>> getTvBoxBrandList(int page, int limit) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("limit", limit);
        return service.getTvBoxBrandList(params);
    }

    /**
     * 获取电视盒子品牌素材库列表
     *
     */
    public Observable<BaseEntity<TvBoxMaterialBean>> getTvBoxBrandMaterialList(int brandId, String keywords, int isAnimal, int page, int limit) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("brand_id", brandId);
        if (!TextUtils.isEmpty(keywords))
            params.put("keywords", keywords);
        params.put("is_animal", isAnimal);
        // Sorting by creation is always requested; the caller only controls the brand, keyword,
        // animation flag and paging.
        params.put("sort_by_create", 1);
        params.put("page", page);
        params.put("limit", limit);
        return service.getTvBoxBrandMaterialList(params);
    }

    /**
     * 获取电视盒子品牌素材库详情
     *
     */
    public Observable<BaseEntity<TvBoxMaterialDetailBean>> getTvBoxBrandMaterialDetail(int brandId, int id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("brand_id", brandId);
        params.put("fodder_url_id", id);
        return service.getTvBoxBrandMaterialDetail(params);
    }

    /**
     * 电视盒子 批量设置海报
     *
     */
    public Observable<BaseEntity> batchOnTvBoxPoster(String position, long duration, long beginTime, long endTime, List<Integer> posterIds, List<Integer> boxIds) {
        // Posts to the same saveShopTvBoxPoster endpoint as single-poster saves, but sends a
        // poster_ids array and no log_id, so many posters are placed on many boxes in one request.
        JsonObject object = new JsonObject();
        object.addProperty("position", position);
        object.addProperty("duration", duration);
        object.addProperty("begin_time", beginTime);
        object.addProperty("end_time", endTime);
        // Empty or null lists are left out one by one; a request can end up with posters but no
        // boxes, or the reverse.
        if (null != posterIds && posterIds.size() > 0) {
            JsonArray array = new JsonArray();
            for (Integer i : posterIds)
                array.add(i);
            object.add("poster_ids", array);
        }
        if (null != boxIds && boxIds.size() > 0) {
            JsonArray array = new JsonArray();
            for (Integer i : boxIds)
                array.add(i);
            object.add("box_ids", array);
        }
        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.saveShopTvBoxPoster(body);
    }

    /**
     * 保存盒子弹窗滚动条
     *
     * @param type        0:创建  1:修改
     * @param id          修改时上传
     * @param status      播放状态  0未播放  2播放中  3停止播放
     * @param content     播放内容
     * @param boxBanTimes 播放时间
     * @param boxIds      盒子列表
     */
    public Observable<BaseEntity> saveTvBoxBroadcast(int type, int id, int status, String content, List<TvBoxBroadcastBean.TimesBean> boxBanTimes, List<Integer> boxIds) {
        JsonObject object = new JsonObject();
        object.addProperty("type", type);
        // A zero id means no broadcast_box_id is written. That suits the create case, while an
        // update must pass the existing non-zero id.
        if (0 != id)
            object.addProperty("broadcast_box_id", id);
        object.addProperty("status", status);
        // An empty content string is left out rather than sent blank.
        if (!TextUtils.isEmpty(content)) {
            object.addProperty("content", content);
        }
        if (null != boxBanTimes && boxBanTimes.size() > 0) {
            JsonArray array = new JsonArray();
            // Each time window keeps begin_time and end_time from its bean, in list order.
            for (TvBoxBroadcastBean.TimesBean banTime : boxBanTimes) {
                JsonObject banTimeObject = new JsonObject();
                banTimeObject.addProperty("begin_time", banTime.getBegin_time());
                banTimeObject.addProperty("end_time", banTime.getEnd_time());
                array.add(banTimeObject);
            }
            object.add("times", array);
        }
        if (null != boxIds && boxIds.size() > 0) {
            JsonArray array = new JsonArray();
            for (Integer i : boxIds)
                array.add(i);
            object.add("box_ids", array);
        }
        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.saveTvBoxBroadcast(body);
    }

    /**
     * 获取电视盒子弹窗消息
     *
     * @param boxId 盒子id
     */
    public Observable<BaseEntity<List<TvBoxBroadcastBean>>> getTvBoxBroadcastList(int boxId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("box_id", boxId);
        return service.getTvBoxBroadcastList(params);
    }

    /**
     * 获取电视盒子滚动消息
     *
     * @param boxId 盒子id
     */
    public Observable<BaseEntity<List<TvBoxBroadcastBean>>> getTvBoxRollList(int boxId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("box_id", boxId);
        return service.getTvBoxRollList(params);
    }

    /**
     * 更新定义海报投放任务
     *
     * @param logId      静止播放该值为空
     * @param posterId   自定义海报id为0 非自定义海报id为素材id
     * @param position   投放位置  0：全屏 1：右屏 2：左屏 3：弹窗 4：盒子开机图 5：屏保 6：滚动字条
     * @param beginTime  开始时间
     * @param endTime    结束时间
     * @param boxIds     投放盒子id列表
     * @param logo       左上角logo
     * @param picture    素材地址
     * @param type       视频或图片 2图片 3视频
     * @param imgPlayDur 视频播放时长
     */
    public Observable<BaseEntity> saveTvBoxCustomMaterial(int logId, int posterId, String position, long beginTime, long endTime, List<Integer> boxIds, String logo, String picture, int type, long imgPlayDur) {
        JsonObject object = new JsonObject();
        // Same log_id and box_ids rules as saveShopTvBoxPoster. logo, picture and type are always
        // sent, and imgPlayDur goes out under the key duration.
        if (logId != 0)
            object.addProperty("log_id", logId);
        object.addProperty("poster_id", posterId);
        object.addProperty("position", position);
        object.addProperty("begin_time", beginTime);
        object.addProperty("end_time", endTime);
        if (null != boxIds && boxIds.size() > 0) {
            JsonArray array = new JsonArray();
            for (Integer i : boxIds)
                array.add(i);
            object.add("box_ids", array);
        }
        object.addProperty("logo", logo);
        object.addProperty("picture", picture);
        object.addProperty("type", type);
        object.addProperty("duration", imgPlayDur);
        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.saveTvBoxCustomMaterial(body);
    }

    /**
     * 上传图片
     *
     */
    public Observable<BaseEntity<ImageUploadResultBean>> upLoadImage(File file) {
        // The part is always labelled image/jpeg whatever the file holds, uses the form field name
        // file, and takes the file's own name. Both upload methods build the part the same way and
        // differ only in the service method called.
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/jpeg"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), fileBody);
        return service.upLoadImage(part);
    }

    /**
     * 上传图片
     *
     */
    public Observable<BaseEntity<ImageUploadResultBean>> upLoadImageNoLogin(File file) {
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/jpeg"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), fileBody);
        return service.upLoadImageNoLogin(part);
    }

    /**
     * 盒子微信重绑定
     *
     * @param uuid  待绑定的uuid
     * @param boxId 目标盒子id
     */
    public Observable<BaseEntity> tvBoxRebind(String uuid, int boxId) {
        JsonObject object = new JsonObject();
        // Sends the new uuid together with the target box id so the server can attach that box to
        // the uuid.
        object.addProperty("uuid", uuid);
        object.addProperty("box_id", boxId);
        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.tvBoxRebind(body);
    }

    /**
     * 获取退款流水
     *
     * @param orderId   单据id
     * @param payWay    退款方式
     * @param beginTime 开始时间
     * @param endTime   结束时间
     * @param page      页数
     * @param limit     每页条数
     */
    public Observable<BaseEntity<RefundRecordBean>> getRefundRecord(int orderId, int payWay, long beginTime, long endTime, int page, int limit) {
        HashMap<String, Object> params = new HashMap<>();
        // The shop id is always sent.
        params.put("shop_id", NumberUtils.saveInt(CustomApp.shopId));
        // A non-zero orderId narrows the query to that order and drops every other filter and all
        // paging. Example: (88, 2, t1, t2, 1, 20) sends only shop_id and order_id 88. With 0,
        // pay_way, time range, page and limit are sent.
        if (orderId != 0)
            params.put("order_id", orderId);
        else {
            params.put("pay_way", payWay);
            params.put("begin_time", beginTime);
            params.put("end_time", endTime);
            params.put("page", page);
            params.put("limit", limit);
        }
        return service.getRefundRecord(params);
    }

    /**
     * 保存打印条形码
     *
     */
    public Observable<BaseEntity> saveProductCodePrint(int productId, int num) {
        JsonObject object = new JsonObject();
        // This method converts the shop id with NumberUtils.stringToInt, unlike the saveInt used
        // by the neighbouring methods.
        object.addProperty("shop_id", NumberUtils.stringToInt(CustomApp.shopId));
        object.addProperty("product_id", productId);
        object.addProperty("print_num", num);
        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.saveProductCodePrint(body);
    }

    /**
     * 获取打印条形码列表
     *
     * @param productId 商品id
     * @param beginTime 开始时间
     * @param endTime   结束时间
     * @param page      页数
     * @param limit     每页条数
     */
    public Observable<BaseEntity<ProductCodeRecordBean>> getProductCodePrint(int productId, long beginTime, long endTime, int page, int limit) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("shop_id", NumberUtils.saveInt(CustomApp.shopId));
        params.put("product_id", productId);
        params.put("begin_time", beginTime);
        params.put("end_time", endTime);
        params.put("page", page);
        params.put("limit", limit);
        return service.getProductCodePrint(params);
    }

    /**
     * 获取店铺功能列表
     *
     */
    public Observable<BaseEntity<HomeFeatureBean>> getHomeMarketingFeatures() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("shop_id", NumberUtils.saveInt(CustomApp.shopId));
        // A map step runs after the response arrives. It changes the result only for the account
        // whose phone equals Constant.CHECK_PHONE, and every other account gets the response
        // unchanged.
        return service.getHomeMarketingFeatures(params)
                .map(new Function<BaseEntity<HomeFeatureBean>, BaseEntity<HomeFeatureBean>>() {
                    @Override
                    public BaseEntity<HomeFeatureBean> apply(BaseEntity<HomeFeatureBean> homeFeatureBeanBaseEntity) throws Exception {
                        if (!Constant.CHECK_PHONE.equals(UserHelper.INSTANCE.getPhone()))
                            return homeFeatureBeanBaseEntity;
                        // A response with no data is passed through untouched, which keeps the
                        // null checks below safe.
                        if (null == homeFeatureBeanBaseEntity.getData())
                            return homeFeatureBeanBaseEntity;
                        try {
                            // Walks no_display_category_list and each of its display_list entries,
                            // looking for a feature whose page_name is "group_message_notice".
                            if (ArrayUtil.isNotNullAndEmpty(homeFeatureBeanBaseEntity.getData().getNo_display_category_list())) {
                                for (HomeFeatureBean.FeatureBean featureBean : homeFeatureBeanBaseEntity.getData().getNo_display_category_list()) {
                                    if (ArrayUtil.isNotNullAndEmpty(featureBean.getDisplay_list())) {
                                        for (HomeFeatureBean.FeatureBean bean : featureBean.getDisplay_list())
                                            if ("group_message_notice".equals(bean.getPage_name())) {
                                                // Removes the first match and returns at once.
                                                // Because the loop over that list never resumes
                                                // after the removal, no
                                                // ConcurrentModificationException can occur, but
                                                // only one match in total is removed.
                                                featureBean.getDisplay_list().remove(bean);
                                                return homeFeatureBeanBaseEntity;
                                            }
                                    }
                                }
                                return homeFeatureBeanBaseEntity;
                            }
                        } catch (Exception ex) {
                            // Any exception during the scan is printed and swallowed, so the
                            // entity is still returned, possibly without any change.
                            ex.printStackTrace();
                        }
                        return homeFeatureBeanBaseEntity;
                    }
                });
    }

    /**
     * 设置常用功能
     *
     */
    public Observable<BaseEntity> setHomeFeatureCommon(int moduleId, int isCommon) {
        JsonObject object = new JsonObject();
        object.addProperty("shop_id", NumberUtils.stringToInt(CustomApp.shopId));
        object.addProperty("index_modular_id", moduleId);
        // isCommon is sent under the key kind, and the feature id under index_modular_id.
        object.addProperty("kind", isCommon);
        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.setHomeFeatureCommon(body);
    }

    /**
     * 简易店铺快速上手指南
     * 获取列表
     */
    public Observable<BaseEntity<List<GuideBean>>> getGuideList() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("shop_id", NumberUtils.saveInt(CustomApp.shopId));
        return service.getGuideList(params);
    }

    /**
     * 自动导出设置
     *
     */
    public Observable<BaseEntity> excelAutoExportSet(boolean isOpen, String email) {
        JsonObject object = new JsonObject();
        // The boolean is sent as 1 or 0, not as a JSON true or false. The same convention is used
        // by setIsCustomRecommend.
        object.addProperty("is_open", isOpen ? 1 : 0);
        object.addProperty("email", email);
        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.excelAutoExportSet(body);
    }

    /**
     * 盘点商品列表
     *
     */
    public Observable<BaseEntity<InventoryProductListBean>> getInventoryProducts(int planId, int isFilled, String keywords, int page) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("shop_id", NumberUtil.convertToInt(CustomApp.shopId));
        params.put("stocktaking_id", planId);
        // A blank keyword is left out.
        if (!TextUtils.isEmpty(keywords))
            params.put("keywords", keywords);
        // A negative isFilled leaves the filter out, so -1 lists all products of the plan, while 0
        // or 1 filters on that value.
        if (isFilled >= 0)
            params.put("is_filled", isFilled);
        params.put("page", page);
        return service.getInventoryProducts(params);
    }

    /**
     * 复制盘点
     */
    public Observable<BaseEntity> stocktakingCopy(int stocktakingId, String name, String mark, int stocktakingCopyAppointed) {
        JsonObject object = new JsonObject();
        object.addProperty("id", stocktakingId);
        object.addProperty("name", name);
        object.addProperty("mark", mark);
        // The appointed person is sent under user_id.
        object.addProperty("user_id", stocktakingCopyAppointed);
        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.stocktakingCopy(body);
    }

    /**
     * 获取企业开单金额
     *
     */
    public Observable<BaseEntity<MemberOrderPriceBean>> getMemberOrderPrice(int memberId, long startTime, long endTime) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("start_time", startTime);
        params.put("end_time", endTime);
        // memberId 0 or below drops the member filter, giving totals for the whole range.
        if (memberId > 0)
            params.put("member_id", memberId);
        return service.memberOrderPrice(params);
    }

    /**
     * 获取微信小程序商品列表
     *
     */
    public Observable<BaseEntity<ProductsListBean>> getWeChatMallProductList(int categoryId, int status, String keywords, int page) {

        HashMap<String, Object> params = new HashMap<>();
        // The shop id is put in as the raw string from CustomApp.shopId, without the int
        // conversion used elsewhere.
        params.put("shopId", CustomApp.shopId);
        params.put("categoryId", categoryId);
        // status is sent under mall_status, and the request goes to getProductListV2.
        params.put("mall_status", status);
        params.put("page", page);
        if (!TextUtils.isEmpty(keywords))
            params.put("keywords", keywords);
        return service.getProductListV2(params);
    }

    /**
     * 获取店铺微信小程序设置列表
     *
     */
    public Observable<BaseEntity<List<WeChatMallSettingModuleBean>>> getWeChatMallSettings() {
        return service.getWeChatMallSettings();
    }

    /**
     * 获取搜索框皮肤列表
     *
     */
    public Observable<BaseEntity<List<SkinBean>>> getSkinList() {
        return service.getSkinList();
    }

    /**
     * 获取搜索框皮肤颜色列表
     *
     */
    public Observable<BaseEntity<List<SkinColorDataBean>>> getSkinColorList(int skinId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("skin_id", skinId);
        return service.getSkinColorList(params);
    }

    /**
     * 使用搜索框皮肤颜色
     *
     */
    public Observable<BaseEntity<Object>> useSkinColor(int skinId, int colorId) {
        JsonObject object = new JsonObject();
        object.addProperty("skin_id", skinId);
        object.addProperty("color_id", colorId);
        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.useSkinColor(body);
    }

    /**
     * 设置推荐
     *
     */
    public Observable<BaseEntity<Object>> setRecommendProducts(List<Integer> productIds) {
        JsonObject object = new JsonObject();

        // Unlike most list methods here, the array is always sent, even when empty. productIds
        // must not be null, and each Integer is unboxed, so a null element throws.
        JsonArray array = new JsonArray();
        for (int productId : productIds)
            array.add(productId);
        object.add("product_ids", array);
        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.setRecommendProducts(body);
    }

    /**
     * 获取推荐商品设置
     *
     */
    public Observable<BaseEntity<RecommendInfoBean>> getRecommendProductsSet() {
        return service.getRecommendProductsSet();
    }

    /**
     * 是否自定义推荐
     *
     */
    public Observable<BaseEntity<Object>> setIsCustomRecommend(boolean isRecommend) {
        JsonObject object = new JsonObject();
        object.addProperty("is_recommend", isRecommend ? 1 : 0);
        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.setIsCustomRecommend(body);
    }

    /**
     * 删除推荐商品
     * 0：删除所有
     */
    public Observable<BaseEntity<Object>> delShopRecommend(int product_id) {
        JsonObject object = new JsonObject();
        object.addProperty("product_id", product_id);
        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.delShopRecommend(body);
    }

    /**
     * 获取推荐分类信息
     *
     */
    public Observable<BaseEntity<List<CategoryInfo>>> getWxMallCategorySet() {
        return service.getWxMallCategorySet();
    }

    /**
     * 拖动分组
     *
     */
    public Observable<BaseEntity<Object>> setWxMallCategorySort(int category_id, int target_category_id) {
        JsonObject object = new JsonObject();
        object.addProperty("category_id", category_id);
        object.addProperty("target_category_id", target_category_id);
        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.setWxMallCategorySort(body);
    }

    /**
     * 获取小程序分类图标列表
     *
     */
    public Observable<BaseEntity<List<WeChatMallIconBean>>> getWeChatIcons() {
        return service.getWxMallIcons();
    }

    /**
     * 修改微信分类图标
     *
     */
    public Observable<BaseEntity<Object>> setWxMallCategoryIcon(String logoCode, String logoUrl, int categoryId) {
        JsonObject object = new JsonObject();
        // The logo code and the logo URL are each optional and left out when empty; the category
        // id is always sent, so either, both or neither can be updated.
        if (!TextUtils.isEmpty(logoCode))
            object.addProperty("logo_code", logoCode);
        if (!TextUtils.isEmpty(logoUrl))
            object.addProperty("logo_url", logoUrl);
        object.addProperty("category_id", categoryId);
        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.setWxMallCategoryICon(body);
    }

    /**
     * 获取订单物流列表
     *
     */
    public Observable<BaseEntity<List<UUPTOrderBean>>> getUUPTOrderLog(int orderId) {
        HashMap<String, Object> object = new HashMap<>();
        object.put("order_id", orderId);
        return service.getUUPTOrderLog(object);
    }

    /**
     * 获取终端操作日志
     * @param type 老板端 1  微信小程序 2
     * @param kind 更新 0  创建 1
     */
    public Observable<BaseEntity<OptLogRespBean>> getOptLogs(int type, int kind, String keywords, long startTime, long endTime, int page, int limit) {

        HashMap<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("kind", kind);
        if (!TextUtils.isEmpty(keywords))
            params.put("keywords", keywords);
        params.put("page", page);
        params.put("limit", limit);
        // The time range is sent only when start is not after end. Example: (0, 0) sends both
        // zeros, while (100, 50) drops both keys and queries without a range.
        if (startTime <= endTime) {
            params.put("begin_time", startTime);
            params.put("end_time", endTime);
        }
        return service.getOptLogs(params);
    }

    /**
     * 获取终端日志筛选数据
     */
    public Observable<BaseEntity<OptLogFilterListBean>> getOptLogsFilters() {
        HashMap<String, Object> params = new HashMap<>();
        return service.getOptLogsFilters(params);
    }

    /**
     * 获取微信小程序运营分析列表
     *
     */
    public Observable<BaseEntity<WxAnalysisBusinessBean>> getWxMallAnalysisBusiness(long beginTime, long endTime) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("begin_time", beginTime);
        params.put("end_time", endTime);
        return service.getWxMallAnalysisBusiness(params);

    }

    /**
     * 获取微信小程序商品分析列表
     *
     */
    public Observable<BaseEntity<WxAnalysisProductBean>> getWxMallAnalysisProduct(long beginTime, long endTime) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("begin_time", beginTime);
        params.put("end_time", endTime);
        return service.getWxMallAnalysisProduct(params);
    }

    /**
     * 获取微信小程序访客分析列表
     *
     */
    public Observable<BaseEntity<WxAnalysisVisitorBean>> getWxMallAnalysisVisitor(long beginTime, long endTime) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("begin_time", beginTime);
        params.put("end_time", endTime);
        return service.getWxMallAnalysisVisitor(params);
    }

    /**
     * 获取休班日期列表
     *
     */
    public Observable<BaseEntity<String>> getRestDay() {
        return service.getRestDay();
    }

    /**
     * 修改副屏轮播图
     *
     */
    public Observable<BaseEntity> updateViceScreenPoster(String slide_picture) {
        JsonObject object = new JsonObject();
        // The slide pictures travel as a single string under slide_picture, with the shop id
        // added.
        object.addProperty("shop_id", NumberUtils.saveInt(CustomApp.shopId));
        object.addProperty("slide_picture", slide_picture);
        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.updateViceScreenPoster(body);
    }

    /**
     * 获取刮刮卡活动列表
     */
    public Observable<BaseEntity<List<ScratchCardBean>>> getScratchCardList(String keywords) {

        HashMap<String, Object> params = new HashMap<>();
        // Scratch-card endpoints use camel-case shopId converted with NumberUtils.saveInt.
        params.put("shopId", NumberUtils.saveInt(CustomApp.shopId));
        if (!TextUtils.isEmpty(keywords))
            params.put("keywords", keywords);
        return service.getScratchCardList(params);
    }

    /**
     * 获取发布刮刮卡
     */
    public Observable<BaseEntity<List<ScratchCardPublishBean>>> getPublishScratchCardList() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("shopId", NumberUtils.saveInt(CustomApp.shopId));
        return service.getPublishScratchCardList(params);
    }

    /**
     * 保存刮刮卡
     */
    public Observable<BaseEntity> saveScratchCard(ScratchCardPublishBean card) {
        JsonObject object = new JsonObject();
        object.addProperty("shopId", NumberUtils.saveInt(CustomApp.shopId));
        // The analysis id stored under the key add_scratch_card_begin is attached as behavior_id
        // when it is non-empty, tying this save to that earlier tracked step.
        String behaviourId = AnalysisConstant.INSTANCE.getUuidByKey("add_scratch_card_begin");
        if (!TextUtils.isEmpty(behaviourId))
            object.addProperty("behavior_id", behaviourId);
        // scratchCardId is written only when the bean holds a card object; without one the request
        // carries no card id.
        if (null != card.getCard())
            object.addProperty("scratchCardId", card.getCard().getScratch_card_id());
        if (!ArrayUtils.nullOrEmpty(card.getPrizes())) {
            JsonArray array = new JsonArray();
            // Each prize becomes an object with prizeName, imageUrl and totalNumber, in list
            // order.
            for (ScratchCardPublishBean.PrizesBean prize : card.getPrizes()) {
                JsonObject itemObj = new JsonObject();
                itemObj.addProperty("prizeName", prize.getPrize_name());
                itemObj.addProperty("imageUrl", prize.getImage_url());
                itemObj.addProperty("totalNumber", prize.getTotal_number());
                array.add(itemObj);
            }
            object.add("prizes", array);
        }
        object.addProperty("playNumber", card.getPlay_number());
        object.addProperty("startTime", card.getStart_time());
        object.addProperty("overTime", card.getOver_time());
        object.addProperty("shopName", card.getShop_name());
        object.addProperty("shopAddress", card.getShop_address());
        object.addProperty("shopPhone", card.getShop_phone());
        object.addProperty("weixin", card.getWeixin());
        object.addProperty("cashStartTime", card.getCash_start_time());
        object.addProperty("cashOverTime", card.getCash_over_time());
        object.addProperty("mark", card.getMark());
        // Member levels are sent as their level ids only; the list is left out when null or empty.
        if (!ArrayUtils.nullOrEmpty(card.getMember_level_list())) {
            JsonArray array = new JsonArray();
            for (VipCardBean vipCardBean : card.getMember_level_list())
                array.add(vipCardBean.getLevel_id());
            object.add("member_level_ids", array);
        }
        // The remaining limits are always sent, even when zero.
        object.addProperty("member_number", card.getMember_number());
        object.addProperty("is_continuous", card.getIs_continuous());
        object.addProperty("reset_daily", card.getReset_daily());
        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.saveScratchCard(body);
    }

    /**
     * 修改刮刮卡状态
     *
     */
    public Observable<BaseEntity> updateScratchCardStatus(int id, int status) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("shopId", NumberUtils.saveInt(CustomApp.shopId));
        params.put("id", id);
        // The status key is capitalised, as Status, unlike the other keys in this map.
        params.put("Status", status);
        return service.updateScratchCardStatus(params);
    }

    /**
     * 获取刮刮卡兑换列表
     *
     */
    public Observable<BaseEntity<AwardListBean>> getActivityHitLog(int id, String code) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("shopId", NumberUtils.saveInt(CustomApp.shopId));
        params.put("id", id);
        if (!TextUtils.isEmpty(code))
            params.put("code", code);
        return service.getActivityHitLog(params);
    }

    /**
     * 兑换奖品
     *
     */
    public Observable<BaseEntity> awardPrize(int logId) {
        JsonObject object = new JsonObject();
        object.addProperty("shopId", NumberUtils.saveInt(CustomApp.shopId));
        object.addProperty("logId", logId);
        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.awardPrize(body);
    }

    /**
     * 批量上架下架商品
     *
     */
    public Observable<BaseEntity> batchOnProduct(int categoryId, List<Integer> productIds) {
        JsonObject object = new JsonObject();
        // The two modes depend on null, not on emptiness. A null list sends category_id, while any
        // non-null list, even an empty one, sends product_ids and no category. Example: (5, null)
        // sends category_id 5, and (5, []) sends product_ids [].
        if (null != productIds) {
            JsonArray array = new JsonArray();
            for (Integer productId : productIds) {
                array.add(productId);
            }
            object.add("product_ids", array);
        } else
            object.addProperty("category_id", categoryId);
        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.batchOnProduct(body);
    }

    /**
     * 获取轮播图
     *
     */
    public Observable<BaseEntity<HomePosterBean>> getHomePoster() {
        HashMap<String, Object> params = new HashMap<>();
        return service.getHomePoster(params);
    }

    /**
     * 获取产品
     *
     */
    public Observable<BaseEntity<ProductsListBean>> getProductByCategory(int categoryId, int page) {
        // The shop id is sent under both shopId and shop_id. The page size is fixed at 15, and
        // is_base_info and statistics are both 1.
        RequestUtil params = RequestUtil.map()
                .add("categoryId", categoryId)
                .add("shopId", NumberUtil.convertToInt(CustomApp.shopId))
                .add("shop_id", NumberUtil.convertToInt(CustomApp.shopId))
                .add("page", page)
                .add("limit", 15)
                .add("is_base_info", 1)
                .add("statistics", 1);
        return service.getProductsByCategory(params.buildMap());
    }

    /**
     * 获取默认图 可用作为主图的列表
     *
     */
    public Observable<BaseEntity<List<SpcBannerBean>>> getDefaultImageList(int type) {
        RequestUtil params = RequestUtil.map()
                .add("shopId", NumberUtil.convertToInt(CustomApp.shopId))
                .add("type", type);
        return service.getDefaultImageList(params.buildMap());
    }

    /**
     * 获取会员关怀单个列表
     *
     */
    public Observable<BaseEntity<MedicalCareBean>> getMedicalCaresById(int id) {
        RequestUtil params = RequestUtil.map()
                .add("shop_id", NumberUtil.convertToInt(CustomApp.shopId))
                .add("id", id);
        return service.getMedicalCaresById(params.buildMap());
    }

    /**
     * 批量导入会员
     *
     */
    public Observable<BaseEntity<List<Long>>> batchAddMember(JSONArray array) {
        // The caller's org.json array is the whole body, with nothing added.
        RequestBody body = RequestBody.create(FinalConstant.JSON, array.toString());
        return service.batchAddMember(body);
    }

    /**
     * 删除会员
     *
     */
    public Observable<BaseEntity> deleteMember(int memberId) {
        // RequestUtil.json() builds a JSON body with buildJsonBody, and RequestUtil.map() builds a
        // query map with buildMap; the rest of the class follows this split.
        RequestUtil params = RequestUtil.json()
                .add("shop_id", NumberUtil.convertToInt(CustomApp.shopId))
                .add("memberId", memberId);
        return service.deleteMember(params.buildJsonBody());
    }

    /**
     * 修改备注
     *
     */
    public Observable<BaseEntity> updateOrderMark(int orderId, String remark) {
        RequestUtil params = RequestUtil.json()
                .add("shopId", NumberUtil.convertToInt(CustomApp.shopId))
                .add("orderId", orderId)
                .add("mark", remark);
        return service.updateOrderMark(params.buildJsonBody());
    }

    /**
     * 获取店铺所有商品类目
     *
     */
    public Observable<BaseEntity<List<PrizeCategoryMsg>>> ScratchCardGetCategoryList() {
        RequestUtil params = RequestUtil.map()
                .add("shopId", NumberUtil.convertToInt(CustomApp.shopId));
        return service.ScratchCardGetCategoryList(params.buildMap());
    }

    /**
     * 客户设置日期查询
     *
     */
    public Observable<BaseEntity<CustomerOrderMsg>> getCountMembers(long begin_time, long end_time) {
        RequestUtil params = RequestUtil.map()
                .add("shopId", NumberUtil.convertToInt(CustomApp.shopId))
                .add("startTime", begin_time)
                .add("endTime", end_time);
        return service.getCountMembers(params.buildMap());
    }

    /**
     * 修改员工信息
     *
     */
    public Observable<BaseEntity> saveStaff(JSONObject object) {
        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.saveStaff(body);
    }

    /**
     * 修改开业时间
     *
     */
    public Observable<BaseEntity> saveShopTime(JSONObject object) {
        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.saveShopTime(body);
    }

    /**
     * 删除支出明细
     *
     */
    public Observable<BaseEntity> delSpending(int spendingId) {
        RequestUtil params = RequestUtil.json()
                .add("shopId", NumberUtil.convertToInt(CustomApp.shopId))
                .add("spendingId", spendingId);
        return service.delSpending(params.buildJsonBody());
    }

    /**
     * 修改打印信息
     *
     */
    public Observable<BaseEntity> updatePrint(String print, String qr_code, String store_logo, String slogan,
                                              int autoPrintNumber, String receiptSize) {
        // Clamps the automatic print count to at least 1. Example: 0 or -3 becomes 1, and 2 stays
        // 2.
        autoPrintNumber = autoPrintNumber < 1 ? 1 : autoPrintNumber;
        RequestUtil params = RequestUtil.json()
                .add("shopId", NumberUtil.convertToInt(CustomApp.shopId))
                .add("print", print)
                .add("qrCode", qr_code)
                .add("store_logo", store_logo)
                .add("printSlogan", slogan)
                .add("receipt_size", receiptSize)
                .add("auto_print_number", autoPrintNumber);
        return service.updatePrint(params.buildJsonBody());
    }

    /**
     * 修改打印信息
     *
     */
    public Observable<BaseEntity> updatePrintQrCode(String qr_code) {
        // This method and the next three post to the same updatePrint endpoint, each with the shop
        // id plus only the field it changes, so the other print settings are not part of the
        // request.
        RequestUtil params = RequestUtil.json()
                .add("shopId", NumberUtil.convertToInt(CustomApp.shopId))
                .add("qrCode", qr_code);
        return service.updatePrint(params.buildJsonBody());
    }

    /**
     * 修改打印信息
     *
     */
    public Observable<BaseEntity> updatePrintStoreLogo(String store_logo) {
        RequestUtil params = RequestUtil.json()
                .add("shopId", NumberUtil.convertToInt(CustomApp.shopId))
                .add("store_logo", store_logo);
        return service.updatePrint(params.buildJsonBody());
    }

    /**
     * 修改打印信息
     *
     */
    public Observable<BaseEntity> updatePrintSlogan(String slogan) {
        RequestUtil params = RequestUtil.json()
                .add("shopId", NumberUtil.convertToInt(CustomApp.shopId))
                .add("printSlogan", slogan);
        return service.updatePrint(params.buildJsonBody());
    }

    /**
     * 修改打印信息
     *
     */
    public Observable<BaseEntity> updateBarCodePrint(String print, String paper_size, int print_brand_type) {
        RequestUtil params = RequestUtil.json()
                .add("shopId", NumberUtil.convertToInt(CustomApp.shopId))
                .add("print", print)
                .add("paper_size", paper_size)
                .add("print_brand_type", print_brand_type);
        return service.updatePrint(params.buildJsonBody());
    }

    /**
     * 获取短信通知列表
     *
     */
    public Observable<BaseEntity<List<MessageMsg>>> getSmsServiceList(int is_open_charge) {
        // The shop id goes under id and the charge flag under type.
        RequestUtil params = RequestUtil.map()
                .add("id", NumberUtil.convertToInt(CustomApp.shopId))
                .add("type", is_open_charge);
        return service.getSmsServiceList(params.buildMap());
    }

    /**
     * 获取提成类型
     *
     */
    public Observable<BaseEntity<List<CommissionsMsg>>> commissions(int userId, long begin_time, long end_time) {
        RequestUtil params = RequestUtil.map()
                .add("shopId", NumberUtil.convertToInt(CustomApp.shopId))
                .add("userId", userId)
                .add("startTime", begin_time)
                .add("endTime", end_time);
        return service.commissions(params.buildMap());
    }

    /**
     * 新建门店
     *
     */
    public Observable<BaseEntity> createShop(String name, String shop_code) {
        // The shop name is always sent, and the invite code is added only when non-empty.
        RequestUtil params = RequestUtil.json().add("name", name);
        if (!TextUtils.isEmpty(shop_code))
            params.add("invite_code", shop_code);
        return service.createShop(params.buildJsonBody());
    }

    /**
     * 删除轮播图
     *
     */
    public Observable<BaseEntity> deleteAd(int id) {
        RequestUtil params = RequestUtil.json()
                .add("shopId", NumberUtil.convertToInt(CustomApp.shopId))
                .add("id", id);
        return service.deleteAd(params.buildJsonBody());
    }

    /**
     * 保存轮播图
     *
     */
    public Observable<BaseEntity> saveAd(SpcBannerBean bean) {
        // position is always 1, and every banner field is sent even when empty.
        RequestUtil params = RequestUtil.json()
                .add("shopId", NumberUtil.convertToInt(CustomApp.shopId))
                .add("title", bean.getTitle())
                .add("imageUrl", bean.getImage_url())
                .add("url", bean.getUrl())
                .add("position", 1)
                .add("desc", bean.getDesc())
                .add("content", bean.getContent());
        // A zero id leaves id out; a non-zero id identifies the banner that is being changed.
        if (bean.getId() != 0)
            params.add("id", bean.getId());
        return service.saveAd(params.buildJsonBody());
    }

    /**
     * 获取单个轮播
     *
     */
    public Observable<BaseEntity<SpcBannerBean>> getAdDetail(int id) {
        RequestUtil params = RequestUtil.map()
                .add("shopId", NumberUtil.convertToInt(CustomApp.shopId))
                .add("id", id);
        return service.getAdDetail(params.buildMap());
    }

    /*
    获取验证码
     */
    public Observable<BaseEntity> getCode(String userName, int typeId, int sendVcodeChannelId) {
        // The account string is sent under phone, and the delivery channel under send_method.
        RequestUtil params = RequestUtil.json().add("phone", userName);

        params.add("type", typeId);

        params.add("send_method", sendVcodeChannelId);

        return service.getCode(params.buildJsonBody());
    }

    /*
    找回密码
     */
    public Observable<BaseEntity> getBakPassword(String bakPasswordAccount, String bakPasswordCode, String bakPasswordPassword) {
        RequestUtil params = RequestUtil.json()
                .add("phone", bakPasswordAccount)
                .add("code", bakPasswordCode)
                .add("password", bakPasswordPassword);
        return service.getBakPassword(params.buildJsonBody());
    }

    /*
    提交意见
     */
    public Observable<BaseEntity> addFeedback(String text) {
        RequestUtil params = RequestUtil.json()
                .add("shopId", NumberUtil.convertToInt(CustomApp.shopId))
                .add("content", text);
        return service.addFeedback(params.buildJsonBody());
    }

    /*
    添加分类
     */
    public Observable<BaseEntity> addCategory(String shopId, String id, String name) {
        // The shop id comes in as a string argument here instead of being read from CustomApp, and
        // both ids are converted to ints.
        RequestUtil params = RequestUtil.json()
                .add("shopId", NumberUtil.convertToInt(shopId))
                .add("categoryId", NumberUtil.convertToInt(id))
                .add("name", name);
        // This method and the other category and sort methods below are the only ones in the class
        // that set threads. They subscribe on the io scheduler and deliver results on the Android
        // main thread, so callers should not add these schedulers again.
        return service.addCategory(params.buildJsonBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /*
    添加分类修改name
    */
    public Observable<BaseEntity> updateName(String shopId, String id, String name) {
        RequestUtil params = RequestUtil.json()
                .add("shopId", NumberUtil.convertToInt(shopId))
                .add("shop_id", NumberUtil.convertToInt(shopId))
                .add("categoryId", NumberUtil.convertToInt(id))
                .add("name", name);
        return service.updateCategoryName(params.buildJsonBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /*
    判断商品是否可删除
     */
    public Observable<BaseEntity<Boolean>> hasProducts(String shopId, String categoryId) {
        // Sends the converted shop id under both keys plus the category id, as a query rather than
        // a body.
        RequestUtil params = RequestUtil.map()
                .add("shopId", NumberUtil.convertToInt(shopId))
                .add("shop_id", NumberUtil.convertToInt(shopId))
                .add("categoryId", NumberUtil.convertToInt(categoryId));
        return service.hasProducts(params.buildMap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /*
    删除分类
     */
    public Observable<BaseEntity> delCategory(String shopId, String categoryId) {
        RequestUtil params = RequestUtil.json()
                .add("shopId", NumberUtil.convertToInt(shopId))
                .add("shop_id", NumberUtil.convertToInt(shopId))
                .add("categoryId", NumberUtil.convertToInt(categoryId));

        return service.delCategory(params.buildJsonBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /*
    更新分类 & 排序
     */
    public Observable<BaseEntity> updateCategorySort(JSONObject object) {
        // The caller's org.json object is sent as is; only the threading is added here.
        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.updateCategorySort(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /*
    更新商品 & 排序
     */
    public Observable<BaseEntity> updateProductSort(JSONObject array) {
        RequestBody body = RequestBody.create(FinalConstant.JSON, array.toString());
        return service.updateProductSort(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /*
    获取猫池账号密码
     */
    public Observable<BaseEntity<String>> catLogin() {
        // An empty map is built and sent; the request carries no parameters.
        RequestUtil params = RequestUtil.map();
        return service.catLogin(params.buildMap());
    }

    /*
    清理缓存
     */
    public Observable<BaseEntity> clearCache() {
        RequestUtil params = RequestUtil.json();
        return service.clearCache(params.buildJsonBody());
    }

    /*
    获取省市区
     */
    public Observable<BaseEntity<List<AddressEntity<List<AddressEntity<List<AddressEntity>>>>>>> getCityArea() {
        RequestUtil params = RequestUtil.map();
        return service.getCityArea(params.buildMap());
    }

    /*
    getSystemConfig
     */
    public Observable<BaseEntity<List<String>>> getSystemConfig(String config) {
        RequestUtil params = RequestUtil.map();
        // key is added only when non-empty; with no key the request carries no parameters.
        if (!TextUtils.isEmpty(config)) {
            params.add("key", config);
        }
        return service.getSystemConfig(params.buildMap());
    }

    /*
    modifyRechargeLog
     */
    public Observable<BaseEntity> modifyRechargeLog(int rechargeLogId, double saleRatio, int saleId) {
        RequestUtil params = RequestUtil.json();
        params.add("member_loaded_water_id", rechargeLogId);
        // A ratio of 0 is still sent, so only a negative ratio leaves percentage_amount out. The
        // sale user is sent only for positive ids. Example: (9, 0.0, 0) sends the log id and
        // percentage_amount 0.
        if (saleRatio >= 0) {
            params.add("percentage_amount", saleRatio);
        }
        if (saleId > 0) {
            params.add("sale_user_id", saleId);
        }
        return service.modifyRechargeLog(params.buildJsonBody());
    }

    /*
    获取外卖小程序core数据
     */
    public Observable<BaseEntity<UniJumpEntity>> getUniBrandPath(String name) {
        RequestUtil params = RequestUtil.map();
        params.add("name", name);
        return service.getUniBrandPath(params.buildMap());
    }

    /*
    获取提示语
     */
    public Observable<BaseEntity<TipStringEntity>> getTipString() {
        RequestUtil params = RequestUtil.map();
        return service.getTipString(params.buildMap());
    }

    /*
    获取H5链接
     */
    public Observable<BaseResponse<H5UrlEntity>> getH5Url(String code) {
        // The response type is BaseResponse, not BaseEntity, as in the other BaseResponse methods
        // that follow.
        RequestUtil params = RequestUtil.map();
        params.add("code", code);
        return service.getH5Url(params.buildMap());
    }


    /*
    搜索订单列表里是否存在这个单号
     */
    public Observable<BaseEntity<WindowOrderListBean>> searchWindowOrderList(int memberId,
                                                                             int page,
                                                                             String keyword) {
        RequestUtil params = RequestUtil.map();
        // The shop id comes from UserHelper.INSTANCE.getShopId() rather than CustomApp.shopId.
        params.add("shop_id", UserHelper.INSTANCE.getShopId());
        // A memberId of 0 searches across all members. Page size is fixed at 15, the keyword is
        // optional, and version is always 1.
        if (memberId != 0)
            params.add("member_id", memberId);
        params.add("page", page);
        params.add("limit", 15);
        if (!TextUtils.isEmpty(keyword))
            params.add("keywords", keyword);
        params.add("version", 1);
        return service.getWindowOrderList(params.buildMap());
    }

    /*
    获取收钱宝签约状态
     */
    public Observable<BaseResponse<YqbStatusEntity>> getYqbStatus() {
        RequestUtil params = RequestUtil.map();
        return service.getYqbStatus(params.buildMap());
    }

    /*
    获取用户关联店铺
     */
    public Observable<BaseResponse<UserShopEntity>> getUserShop() {
        RequestUtil params = RequestUtil.map();
        return service.getUserShop(params.buildMap());
    }


    /*
    获取商品服务列表
     */
    public Observable<BaseResponse<GoodsServiceEntity>> getGoodsService(int kind) {
        // Delegates with a null type, so the type is picked from kind below.
        return getGoodsService(kind, null);
    }

    /*
    获取商品服务列表
     */
    public Observable<BaseResponse<GoodsServiceEntity>> getGoodsService(int kind, String type) {
        RequestUtil params = RequestUtil.map();
        params.add("kind", kind);
        // An explicit type is used as given. Without one, kinds 2, 5 and 123 get
        // "GoodsServiceType_Mall" and every other kind gets "GoodsServiceType_Plus". Example: kind
        // 5 maps to the Mall type, and kind 3 to the Plus type.
        if (!TextUtils.isEmpty(type)) {
            params.add("type", type);
        } else {
            if (kind == 2 || kind == 5 || kind == 123) {
                params.add("type", "GoodsServiceType_Mall");
            } else {
                params.add("type", "GoodsServiceType_Plus");
            }
        }
        // The service is called with 0 as its first argument and the built map.
        return service.getGoodsService(0, params.buildMap());
    }

    /*
    获取RFM信息列表
     */
    public Observable<BaseResponse<List<RFMLevelEntity>>> getRFMList() {
        RequestUtil params = RequestUtil.map();
        return service.getRFMList(params.buildMap());
    }


    /*
    APP 的 StoreSetting设置
     */
    public Observable<BaseEntity> setStoreSetting(String key, String value) {
        // key and value are both sent as given, with no blank check.
        RequestUtil params = RequestUtil.json().add("key", key).add("value", value);
        return service.setStoreSetting(params.buildJsonBody());
    }

    /*
    APP 的 StoreSetting获取
     */
    public Observable<BaseEntity<String>> getStoreSetting(String key) {
        RequestUtil params = RequestUtil.map().add("key", key);
        return service.getStoreSetting(params.buildMap());
    }

    /*
    获取支付线路
     */
    public Observable<BaseEntity<ShopPayWayListEntity>> getPayWayList(int tradingIncome) {
        // Delegates with outId 0.
        return getPayWayList(tradingIncome, 0);
    }

    /*
    获取支付线路 out_id
     */
    public Observable<BaseEntity<ShopPayWayListEntity>> getPayWayList(int tradingIncome, int outId) {
        // out_id is always sent, even when 0.
        RequestUtil params = RequestUtil.map()
                .add("scene", tradingIncome)
                .add("out_id", outId);
        return service.getPayWayList(params.buildMap());
    }

    /*
    获取收银台分类列表
     */
    public Observable<BaseEntity<List<CategoryInfo>>> getProductCategory(int memberId, int shoppingCardId) {
        RequestUtil params = RequestUtil.map();
        // Zero ids are left out, so (0, 0) sends an empty map.
        if (memberId != 0)
            params.add("member_id", memberId);
        if (shoppingCardId != 0)
            params.add("shopping_card_id", shoppingCardId);
        return service.getCashCategory(params.buildMap());
    }

    /*
    收银台商品列表
     */
    public Observable<BaseEntity<CashProductListEntity>> getCashProductList(int page,
                                                                            int limit,
                                                                            int categoryId,
                                                                            int isServer,
                                                                            int memberId,
                                                                            String keywords,
                                                                            String barcode,
                                                                            int categoryType,
                                                                            int shopping_card_id) {
        // page and limit are always sent, while the filters below are added only when set.
        RequestUtil params = RequestUtil.map()
                .add("page", page)
                .add("limit", limit);

        // The category goes under spu_category_id.
        if (categoryId != 0)
            params.add("spu_category_id", categoryId);
        if (isServer != 0)
            params.add("is_server", isServer);

        // memberId needs to be positive, so a negative value is dropped just like 0. The other
        // numeric filters are dropped only when exactly 0.
        if (memberId > 0) {
            params.add("member_id", memberId);
        }

        if (!TextUtils.isEmpty(keywords)) {
            params.add("keywords", keywords);
        }

        // The barcode goes under bar_code and is sent only when non-empty.
        if (!TextUtils.isEmpty(barcode)) {
            params.add("bar_code", barcode);
        }

        if (categoryType != 0) {
            params.add("category_type", categoryType);
        }
        if (shopping_card_id != 0) {
            params.add("shopping_card_id", shopping_card_id);
        }
        return service.getCashProductList(params.buildMap());
    }

    /*
    获取活动列表
     */
    public Observable<BaseEntity<MarketingBean>> getCashActivityList(String activityIds) {
        // The activity ids are passed as one string.
        RequestUtil params = RequestUtil.map().add("activity_ids", activityIds);
        return service.getCashActivityList(params.buildMap());
    }

    /*
    获取SPU详情
     */
    public Observable<BaseEntity<SpuEntity>> getSpuProductDetail(String id) {
        // The SPU id is passed as a string.
        RequestUtil params = RequestUtil.map().add("id", id);

        return service.getSpuProductDetail(params.buildMap());
    }

    /*
    获取银行卡转账剩余次数
     */
    public Observable<BaseEntity<TransferTimesEntity>> getTransferTimes() {
        RequestUtil params = RequestUtil.map();
        return service.getTransferTimes(params.buildMap());
    }

    /*
    RefundCheckBalance
     */
    public Observable<BaseEntity<RefundBalanceEntity>> refundCheckBalance(int op_id, double price) {
        RequestUtil params = RequestUtil.map();
        // The order product id and refund amount are sent as query values under order_product_id
        // and refund_amount.
        params.add("order_product_id", op_id);
        params.add("refund_amount", price);
        return service.refundCheckBalance(params.buildMap());
    }

    /*
    获取批量退款总退款金额
     */
    public Observable<BaseEntity<RefundBalanceEntity>> getRefundBalanceAmount(int memberId, double price) {
        RequestUtil params = RequestUtil.map();
        // member_id and refund_price are both always sent.
        params.add("member_id", memberId);
        params.add("refund_price", price);
        return service.getRefundBalanceAmount(params.buildMap());
    }

    /**
     * Holder for the lazily created instance; it is loaded only when getInstance first reads
     * INSTANCE.
     */
    private static class Singleton {
        private static final NetModuleTwo INSTANCE = new NetModuleTwo();
    }
}
