package com.calritia.snailshop.api;

import android.text.TextUtils;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.bean.CategoryInfo;
import com.calritia.snailshop.bean.CommentBean;
import com.calritia.snailshop.bean.FITPointBean;
import com.calritia.snailshop.bean.GoodsCategoryBean;
import com.calritia.snailshop.bean.MarketingBean;
import com.calritia.snailshop.bean.MarketingProductBean;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.bean.SalesBean;
import com.calritia.snailshop.bean.SalesInfo;
import com.calritia.snailshop.bean.VipBean;
import com.calritia.snailshop.bean.VipCardBean;
import com.calritia.snailshop.bean.VipCardDetailBean;
import com.calritia.snailshop.bean.VipLevelBean;
import com.calritia.snailshop.bean.VoucherUseBean;
import com.calritia.snailshop.dataBean.BaseBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.dataBean.ExpendBean;
import com.calritia.snailshop.dataBean.LoginInfoBean;
import com.calritia.snailshop.utils.ArrayUtils;
import com.calritia.snailshop.utils.FinalConstant;
import com.calritia.snailshop.utils.JsUtils;
import com.calritia.snailshop.utils.NumberUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.snail.common.utils.ArrayUtil;
import com.snail.common.utils.NumberUtil;
import com.snail.common.utils.RequestUtil;
import com.snail.shop.common.util.AnalysisConstant;
import com.snail.shop.common.util.UserHelper;

import io.reactivex.Observable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Thin layer over ApiService that turns arguments into JSON bodies, full query URLs or parameter
 * maps. Shop and user ids are read from CustomApp unless passed in.
 */
public class NetApi {

  private final ApiService service;

  /**
   * Builds the JSON body for a marketing activity. Which product fields appear depends on kind:
   * kind 3 sends gift products plus qualifying ids, kind 6 adds buy-gift products, and every other
   * kind sends participating products.
   */
  public Observable<BaseEntity<Integer>> saveMarketing(MarketingBean.ListBean bean) {
    JsonObject json = new JsonObject();
    // behavior_id is attached only when a uuid is stored under "marketing_begin".
    String id = AnalysisConstant.INSTANCE.getUuidByKey("marketing_begin");
    if (!TextUtils.isEmpty(id)) {
      json.addProperty("behavior_id", id);
    }
    json.addProperty("shop_id", NumberUtil.convertToInt(CustomApp.shopId));
    // An id of 0 or less leaves activity_id out of the body.
    if (bean.getActivity_id() > 0) {
      json.addProperty("activity_id", bean.getActivity_id());
    }
    json.addProperty("kind", bean.getKind());
    json.addProperty("create_user_id", NumberUtil.convertToInt(CustomApp.userId));
    json.addProperty("name", bean.getName());//活动名称
    json.addProperty("begin_time", bean.getBegin_time());
    json.addProperty("end_time", bean.getEnd_time());
    json.addProperty("mark", bean.getMark());
    json.addProperty("condition_value", bean.getCondition_value());
    json.addProperty("discount_value", bean.getDiscount_value());
    json.addProperty("amount", bean.getAmount());
    json.addProperty("per_amount", bean.getPer_amount());
    json.addProperty("platform", bean.getPlatform());
    json.addProperty("is_point", bean.getIs_point());
    json.addProperty("point", bean.getPoint());
    json.addProperty("image", bean.getImage());
    json.addProperty("choice_type", bean.getChoice_type());
    json.addProperty("version", 1);
    json.addProperty("is_share_discount", bean.getIs_share_discount());

    // These two fields are sent only for kind 1.
    if (bean.getKind() == 1) {
      json.addProperty("is_support_mini", bean.getIs_support_mini());
      json.addProperty("discount_type", bean.getDiscount_type());
    }

    // member_level_ids is omitted when the level list is null or empty.
    if (!ArrayUtils.nullOrEmpty(bean.getActivity_levels())) {
      JsonArray goodsIds = new JsonArray();
      for (MarketingBean.ListBean.ActivityLevelBean levelBean : bean.getActivity_levels()) {
        goodsIds.add(levelBean.getLevel_id());
      }
      json.add("member_level_ids", goodsIds);
    }
    // Gift entries without a product are skipped, and "products" is written inside the loop, so if
    // no entry has a product the key never appears. num is sent as chosen, without the minimum of
    // 1 used for other kinds.
    if (bean.getKind() == 3 && !ArrayUtils
        .nullOrEmpty(bean.getArrive_gift_activity_gift_products())) {
      JsonArray goodsIds = new JsonArray();
      for (MarketingBean.ListBean.ActivityProductsBean productsBean : bean
          .getArrive_gift_activity_gift_products()) {
        if (productsBean.getProduct() == null) {
          continue;
        }
        if (productsBean.getProduct() != null) {
          JsonObject object = new JsonObject();
          object.addProperty("product_id", productsBean.getProduct().getProduct_id());
          object.addProperty("num", productsBean.getProduct().getChosenNumber());
          goodsIds.add(object);
        }
        json.add("products", goodsIds);
      }
    }

    json.addProperty("is_all_product", bean.getIs_all_product());
    // Products or categories are sent only when the activity does not cover all products.
    if (bean.getIs_all_product() == 0) {
      if (bean.getKind() == 3) {
        //赠品
        if (!ArrayUtils.nullOrEmpty(bean.getArrive_gift_activity_products())) {//商品
          JsonArray goodsIds = new JsonArray();
          for (MarketingBean.ListBean.ActivityProductsBean productsBean : bean
              .getArrive_gift_activity_products()) {
            // choice_type 0 collects product ids and 1 collects category ids into the same array.
            // A category with a child list sends every child id instead of its own, so category 5
            // with children 7 and 8 sends [7, 8]. A category with an empty child list sends its
            // own id.
            if (bean.getChoice_type() == 0 && productsBean.getProduct() != null) {
              //选择的商品
              goodsIds.add(productsBean.getProduct().getProduct_id());
            }
            if (bean.getChoice_type() == 1 && productsBean.getCategory() != null) {
              //选择的分类
              if (!ArrayUtils.nullOrEmpty(productsBean.getCategory().getList())) {
                for (CategoryInfo.ListBean listBean : productsBean.getCategory().getList()) {
                  goodsIds.add(listBean.getCategory_id());
                }
              } else {
                goodsIds.add(productsBean.getCategory().getCategory_id());
              }
            }
          }
          // Any choice_type other than 0 writes under "category_ids". A value outside 0 and 1
          // leaves that array empty.
          json.add(bean.getChoice_type() == 0 ? "arrive_gift_product_ids" : "category_ids",
              goodsIds);
        }
      } else {

        if (!ArrayUtils.nullOrEmpty(bean.getActivity_products())) {
          //参与活动的商品
          JsonArray goodsIds = new JsonArray();
          JsonArray cateGoryIds = new JsonArray();
          for (MarketingBean.ListBean.ActivityProductsBean productsBean : bean
              .getActivity_products()) {
            if (bean.getChoice_type() == 0 && productsBean.getProduct() != null) {
              //选择的商品
              JsonObject object = new JsonObject();
              object.addProperty("product_id", productsBean.getProduct().getProduct_id());
              // Quantity is never below 1: a chosen number of 0 or -2 goes out as 1.
              object.addProperty("num",
                  productsBean.getProduct().getChosenNumber() <= 0 ? 1
                      : productsBean.getProduct().getChosenNumber());
              goodsIds.add(object);
            }
            if (bean.getChoice_type() == 1 && productsBean.getCategory() != null) {
              //选择的分类
              if (!ArrayUtils.nullOrEmpty(productsBean.getCategory().getList())) {
                for (CategoryInfo.ListBean listBean : productsBean.getCategory().getList()) {
                  cateGoryIds.add(listBean.getCategory_id());
                }
              } else {
                cateGoryIds.add(productsBean.getCategory().getCategory_id());
              }
            }
          }
          // A choice_type outside 0 and 1 writes neither "products" nor "category_ids".
          if (bean.getChoice_type() == 0) {
            json.add("products", goodsIds);
          }
          if (bean.getChoice_type() == 1) {
            json.add("category_ids", cateGoryIds);
          }
        }
      }
    }

    if (bean.getKind() == 6) {
      json.addProperty("buy_gift_type", bean.getBuy_gift_type());//买赠类型
      // Only buy_gift_type 1 sends gift products. product_id comes from the entry itself rather
      // than its nested product, and num comes from per_amount.
      if (bean.getBuy_gift_type() == 1 && bean.getBuy_gift_products() != null) {
        JsonArray goodsIds = new JsonArray();
        for (MarketingBean.ListBean.ActivityProductsBean productsBean : bean
            .getBuy_gift_products()) {
          JsonObject jsonObject = new JsonObject();
          jsonObject.addProperty("product_id", productsBean.getProduct_id());
          jsonObject.addProperty("num", productsBean.getPer_amount());
          goodsIds.add(jsonObject);
        }
        json.add("buy_gift_products", goodsIds);
      }
    }

    json.addProperty("effective_type", bean.getEffective_type());
    // effective_type 0 sends the fixed action and expire times. Any other value sends
    // effective_days instead.
    if (bean.getEffective_type() == 0) {
      json.addProperty("action_time", bean.getAction_time());
      json.addProperty("expire_time", bean.getExpire_time());
    } else {
      json.addProperty("effective_days", bean.getEffective_days());
    }

    RequestBody body = RequestBody
        .create(FinalConstant.JSON, json.toString());
    return service.saveMarketingNew(body);
  }

  //营销列表-优惠券列表
  public Observable<BaseEntity<VoucherUseBean>> getMarketingCouponList(int shop_id,
      int activity_id, int is_set_member, int member_id, int status, int limit, int page) {
    // Filters equal to 0 are left out, so 0 can never be sent as a filter value. Each pair ends
    // with "&" except page, so with page 0 the URL ends in "&".
    StringBuilder builder = new StringBuilder();
    builder.append(FinalConstant.url.url);
    builder.append("v2/marketing_coupon/list?");
    builder.append("shop_id=");
    builder.append(shop_id);
    builder.append("&");
    if (activity_id != 0) {
      builder.append("activity_id=");
      builder.append(activity_id);
      builder.append("&");
    }
    if (member_id != 0) {
      builder.append("member_id=");
      builder.append(member_id);
      builder.append("&");
    }
    if (is_set_member != 0) {
      builder.append("is_set_member=");
      builder.append(is_set_member);
      builder.append("&");
    }
    if (status != 0) {
      builder.append("status=");
      builder.append(status);
      builder.append("&");
    }
    if (limit != 0) {
      builder.append("limit=");
      builder.append(limit);
      builder.append("&");
    }
    if (page != 0) {
      builder.append("page=");
      builder.append(page);
    }
    return service.getMarketingCouponList(builder.toString());
  }

  //营销活动-商品列表
  public Observable<BaseEntity<MarketingProductBean>> getMarketingProductList(int shop_id,
      int activity_id, String keyword, String kind, String product_ids,
      int platform, int stock_warning_set, int product_kind, int page) {
    // Optional pairs are prefixed with "&" after the mandatory shop_id, and each one is skipped
    // when 0 or empty.
    StringBuilder builder = new StringBuilder();
    builder.append(FinalConstant.url.url);
    builder.append("v2/marketing_activity/product/list?");
    builder.append("shop_id=");
    builder.append(shop_id);
    if (activity_id != 0) {
      builder.append("&");
      builder.append("activity_id=");
      builder.append(activity_id);
    }
    if (!TextUtils.isEmpty(keyword)) {
      builder.append("&");
      builder.append("keywords=");
      builder.append(keyword);
    }
    if (!TextUtils.isEmpty(kind)) {
      builder.append("&");
      builder.append("kinds=");
      builder.append(kind);
    }
    if (!TextUtils.isEmpty(product_ids)) {
      builder.append("&");
      builder.append("product_ids=");
      builder.append(product_ids);
    }
    if (platform != 0) {
      builder.append("&");
      builder.append("platform=");
      builder.append(platform);
    }
    // The stock warning value travels under the "status" key.
    if (stock_warning_set != 0) {
      builder.append("&");
      builder.append("status=");
      builder.append(stock_warning_set);
    }
    if (page != 0) {
      builder.append("&");
      builder.append("page=");
      builder.append(page);
    }
    // Only 0 and 1 reach the server, so any other product_kind, such as -1, drops the filter.
    if (product_kind == 0 || product_kind == 1) {
      builder.append("&");
      builder.append("product_kind=");
      builder.append(product_kind);
    }
    // Page size is fixed at 15.
    builder
        .append("&");
    builder.append("limit=");
    builder
        .append(15);
    return service.getMarketingProductList(builder.toString());
  }

  public Observable<BaseEntity<LoginInfoBean>> signIn(String phone, String psw, String verify_code,
      int type) {
    JSONObject jsonObject = new JSONObject();
    JsUtils.putObject(jsonObject, "phone", phone);
    // With type 1 the second argument goes out as "code". Otherwise the third argument goes out as
    // "password".
    if (type == 1) {
      JsUtils.putObject(jsonObject, "code", psw);
    } else {
      JsUtils.putObject(jsonObject, "password", verify_code);
    }
    RequestBody body = RequestBody
        .create(FinalConstant.JSON, jsonObject.toString());
    return service.signIn(body);
  }

  public Observable<BaseBean> getDefaultShop() {
    return service.getDefaultShop();
  }

  /**
   * 销售统计==系统销售订单查询
   *
   * @param storeId 商家门店ID
   */
  public Observable<BaseEntity<List<SalesBean>>> findSale(int storeId, String memberId,
      String startTime, String endTime,
      String keywords, int is_member, ArrayList<Integer> payWays) {
    StringBuilder builder = new StringBuilder();
    builder.append(FinalConstant.url.url);
    builder.append("v2/Statistics/findSale?");
    builder.append("shopId=");
    // The shopId query value comes from CustomApp, not from storeId. store_id is added only when
    // storeId is above 0.
    builder.append(NumberUtils.saveInt(CustomApp.shopId));
    if (storeId > 0) {
      builder.append("&store_id=");
      builder.append(storeId);
    }
    if (!TextUtils.isEmpty(memberId)) {
      builder.append("&memberId=");
      builder.append(memberId);
    }
    if (!TextUtils.isEmpty(startTime)) {
      builder.append("&startTime=");
      builder.append(startTime);
    }
    if (!TextUtils.isEmpty(endTime)) {
      builder.append("&endTime=");
      builder.append(endTime);
    }
    if (!TextUtils.isEmpty(keywords)) {
      builder.append("&keywords=");
      builder.append(keywords);
    }
    // Each pay way is repeated as its own pair, so [1, 3] gives "&payWays[]=1&payWays[]=3".
    if (payWays != null && !payWays.isEmpty()) {
      for (int pay : payWays) {
        builder.append("&payWays[]=");
        builder.append(pay);
      }
    }
    // is_member is always sent, even when it is 0.
    builder.append("&is_member=").append(is_member);
    return service.findSale(builder.toString());
  }

  /**
   * 销售统计
   */
  public Observable<BaseEntity<SalesInfo>> findSaleCount(String startTime, String endTime,
      String storeId) {
    return service.findSaleCount(startTime, endTime, storeId);
  }

  public Observable<BaseEntity<List<VipCardBean>>> getMemberLevelList() {
    // Sends 0 for hide_in_store.
    return getMemberLevelList(0);
  }

  public Observable<BaseEntity<List<VipCardBean>>> getMemberLevelList(int hide) {
    RequestUtil map = RequestUtil.map();
    map.add("shopId", CustomApp.shopId);
    map.add("hide_in_store", hide);
    return service.getMemberLevelList(map.buildMap());
  }

  public Observable<BaseBean> saveVipCard(JSONObject jsonObject) {
    RequestBody body = RequestBody
        .create(FinalConstant.JSON, jsonObject.toString());
    return service.saveVipCard(body);
  }

  public Observable<BaseBean> delMemberLevel(int shopId, int id) {
    return service.delMemberLevel(shopId, id);
  }

  public Observable<BaseEntity<VipCardDetailBean>> getDetailByLevelId(int id) {
    return service.getDetailByLevelId(id);
  }

  public Observable<BaseEntity<List<CommentBean>>> getComments(int orderId) {
    return service.getComments(orderId);
  }

  public Observable<BaseEntity> delFosterCareComment(int id) {
    JsonObject json = new JsonObject();
    json.addProperty("id", id);

    RequestBody body = RequestBody
        .create(FinalConstant.JSON, json.toString());
    return service.delFosterCareComment(body);
  }

  /**
   * （批量）删除分类折扣
   *
   * @param id 等级id
   * @param listBeans 勾选的分类信息
   */
  public Observable<BaseBean> delDiscount(int id, List<GoodsCategoryBean.ListBean> listBeans) {
    // One object is sent per category, each carrying the same shop and level id. An empty list
    // sends "[]".
    JSONArray jsonArray = new JSONArray();
    for (GoodsCategoryBean.ListBean listBean : listBeans) {
      JSONObject jsonObject = new JSONObject();
      JsUtils.putObject(jsonObject, "shop_id", NumberUtil.convertToInt(CustomApp.shopId));
      JsUtils.putObject(jsonObject, "id", listBean.getDiscountId());
      JsUtils.putObject(jsonObject, "member_level_id", id);
      JsUtils.putObject(jsonObject, "category_id", listBean.getCategory_id());
      jsonArray.put(jsonObject);
    }
    RequestBody body = RequestBody
        .create(FinalConstant.JSON, jsonArray.toString());
    return service.delDiscount(body);
  }

  /**
   * 保存分类折扣
   *
   * @param id 等级id
   * @param listBeans 勾选的分类信息
   * @param isOnlyOne 作为 pid 提交
   */
  public Observable<BaseBean> saveDiscount(int id, List<GoodsCategoryBean.ListBean> listBeans,
      int isOnlyOne) {
    JSONArray jsonArray = new JSONArray();
    for (GoodsCategoryBean.ListBean listBean : listBeans) {
      JSONObject jsonObject = new JSONObject();
      JsUtils.putObject(jsonObject, "shop_id", NumberUtil.convertToInt(CustomApp.shopId));
      // A discount id of 0 is left out of the entry.
      if (listBean.getDiscountId() != 0) {
        JsUtils.putObject(jsonObject, "id", listBean.getDiscountId());
      }
      JsUtils.putObject(jsonObject, "member_level_id", id);
      // Every entry carries the same pid.
      JsUtils.putObject(jsonObject, "pid", isOnlyOne);
      JsUtils.putObject(jsonObject, "category_id", listBean.getCategory_id());
      JsUtils.putObject(jsonObject, "discount", listBean.getDiscount());
      jsonArray.put(jsonObject);
    }
    RequestBody body = RequestBody
        .create(FinalConstant.JSON, jsonArray.toString());
    return service.saveDiscount(body);
  }

  public Observable<BaseEntity<List<VipLevelBean>>> getVipLevelList(int shopId, int levelId,
      String levelName, String phone, String nickname) {
    JSONObject jsonObject = new JSONObject();
    JsUtils.putObject(jsonObject, "shop_id", shopId);
    if (levelId != 0) {
      JsUtils.putObject(jsonObject, "member_level_id", levelId);
    }
    if (!TextUtils.isEmpty(levelName)) {
      JsUtils.putObject(jsonObject, "member_name", levelName);
    }
    if (!TextUtils.isEmpty(phone)) {
      JsUtils.putObject(jsonObject, "petname", phone);
    }
    if (!TextUtils.isEmpty(nickname)) {
      JsUtils.putObject(jsonObject, "telphone", nickname);
    }
    RequestBody body = RequestBody
        .create(FinalConstant.JSON, jsonObject.toString());
    return service.getVipLevelList(body);
  }

  /**
   * member_ids is omitted when selects is null. An empty list sends an empty array, and elements
   * are put as they are.
   */
  public Observable<BaseBean> editMemberLevel(int shopId, int levelId, List<?> selects) {
    JSONObject jsonObject = new JSONObject();
    JsUtils.putObject(jsonObject, "shop_id", shopId);
    if (levelId != 0) {
      JsUtils.putObject(jsonObject, "level_id", levelId);
    }
    if (selects != null) {
      JSONArray jsonArray = new JSONArray();
      for (int i = 0; i < selects.size(); i++) {
        jsonArray.put(selects.get(i));
      }
      JsUtils.putArray(jsonObject, "member_ids", jsonArray);
    }
    RequestBody body = RequestBody
        .create(FinalConstant.JSON, jsonObject.toString());
    return service.editMemberLevel(body);
  }

  /**
   * @param shopId shopID
   * @param page 页数
   * @param orderBy :1--balance 2--arrear 3--created 5--integral 6--spending 7--last_order_time
   * ,默认 updated
   * @param isMiniLogin is_mini_login
   * @param cardMember card_member
   * @param isAll isAll
   * @param isOrderASC 是否升序
   */
  public Observable<BaseEntity<VipBean>> getVipList(int shopId, int page,
      int orderBy, int isMiniLogin, int cardMember, int isAll, String key,
      List<Map<String, String>> maps, String memberLevelId, boolean isOrderASC) {
    StringBuilder builder = new StringBuilder();
    builder.append(FinalConstant.url.url);
    builder.append("v2/Members/get_list/new_simple?");
    builder.append("shopId=");
    builder.append(shopId);
    builder.append("&orderBy=");
    // Order codes 1, 2, 3, 5, 6 and 7 map to column names. Anything else, 4 included, keeps
    // "updated".
    String orderByStr = "updated";
    switch (orderBy) {
      case 1:
        orderByStr = "balance";
        break;
      case 2:
        orderByStr = "arrear";
        break;
      case 3:
        orderByStr = "created";
        break;
      case 5:
        orderByStr = "integral";
        break;
      case 6:
        orderByStr = "spending";
        break;
      case 7:
        orderByStr = "last_order_time";
        break;
      default:
    }
    builder.append(orderByStr);
    builder.append("&is_order_asc=");
    // true sends 1 and false sends 0.
    builder.append(isOrderASC ? 1 : 0);
    builder.append("&");
    if (isMiniLogin != 0) {
      builder.append("is_mini_login=");
      builder.append(isMiniLogin);
      builder.append("&");
    }

    if (cardMember != 0) {
      builder.append("card_member=");
      builder.append(cardMember);
      builder.append("&");
    }
    if (isAll != 0) {
      builder.append("isAll=");
      builder.append(isAll);
      builder.append("&");
    }
    if (!TextUtils.isEmpty(key)) {
      builder.append("keywords=");
      builder.append(key);
      builder.append("&");
    }
    if (!TextUtils.isEmpty(memberLevelId)) {
      builder.append("level_ids=");
      builder.append(memberLevelId);
      builder.append("&");
    }
    // Every entry of every map is appended as a raw key=value pair, so a key repeated across maps
    // appears more than once.
    if (maps != null && maps.size() > 0) {
      for (Map<String, String> temp : maps) {
        for (Map.Entry<String, String> entry : temp.entrySet()) {
          builder.append(entry.getKey());
          builder.append("=");
          builder.append(entry.getValue());
          builder.append("&");
        }
      }
    }
    // page is the last pair, so when it is 0 the URL ends in "&".
    if (page != 0) {
      builder.append("page=");
      builder.append(page);
    }
    return service.getVipList(builder.toString());
  }

  public Observable<BaseEntity<ExpendBean>> getSpending(int userId, long startTime,
      long endTime, List<String> types) {
    StringBuilder builder = new StringBuilder();
    builder.append(FinalConstant.url.url);
    builder.append("v2/Shop/getSpending?");
    builder.append("shopId=");
    builder.append(NumberUtil.convertToInt(CustomApp.shopId));
    if (userId != 0) {
      builder.append("&user_id=");
      builder.append(userId);
    }
    // A time of 0 leaves that bound out.
    if (startTime != 0) {
      builder.append("&startTime=");
      builder.append(startTime);
    }
    if (endTime != 0) {
      builder.append("&endTime=");
      builder.append(endTime);
    }
    // Each type is sent as a separate "types" pair, without the "[]" suffix used by findSale.
    if (ArrayUtil.isNotNullAndEmpty(types)) {
      for (String str : types) {
        builder.append("&types=");
        builder.append(str);
      }
    }
    return service.getSpending(builder.toString());
  }

  public Observable<BaseBean> setMemberPsw(int enable, int memberId, String pwd) {
    JSONObject jsonObject = new JSONObject();
    JsUtils.putObject(jsonObject, "enable", enable);
    JsUtils.putObject(jsonObject, "member_id", memberId);
    // enable and member_id are always sent. password is added only when non-empty.
    if (!TextUtils.isEmpty(pwd)) {
      JsUtils.putObject(jsonObject, "password", pwd);
    }
    RequestBody body = RequestBody
        .create(FinalConstant.JSON, jsonObject.toString());
    return service.setMemberPsw(body);
  }

  public Observable<BaseEntity> integralExchange(int shopId, int memberId, double integral,
      String mark) {
    return service.integralExchange(shopId, memberId, integral, mark);
  }

  public Observable<BaseEntity<List<ProductBean>>> getConvertList(String productName) {
    RequestUtil map = RequestUtil.map();
    // Shop id comes from UserHelper here, not from CustomApp.
    map.add("shop_id", UserHelper.INSTANCE.getShopId());
    if (!TextUtils.isEmpty(productName)) {
      map.add("product_name", productName);
    }
    return service.getConvertList(map.buildMap());
  }

  public Observable<BaseEntity> convertProduct(int id, int integral) {
    // Shop id comes from CustomApp via NumberUtils.saveInt.
    return service.convertProduct(NumberUtils.saveInt(CustomApp.shopId), id, integral);
  }

  public Observable<BaseEntity<FITPointBean>> getPointScale(int shopId) {
    return service.getPointScale(shopId);
  }
}
