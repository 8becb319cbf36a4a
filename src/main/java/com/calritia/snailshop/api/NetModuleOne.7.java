package com.calritia.snailshop.api;

import android.text.TextUtils;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.bean.CategoryInfo;
import com.calritia.snailshop.bean.LiveDeviceBean;
import com.calritia.snailshop.bean.MemberCouponBean;
import com.calritia.snailshop.bean.MemberShoppingCardBean;
import com.calritia.snailshop.bean.MemberShoppingCardListBean;
import com.calritia.snailshop.bean.PetChooseBean;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.bean.ProductTagBean;
import com.calritia.snailshop.bean.PurchaseOrderBean;
import com.calritia.snailshop.bean.ReportMemberExpiredBean;
import com.calritia.snailshop.bean.ShopVasInfo;
import com.calritia.snailshop.bean.ShoppingCardBean;
import com.calritia.snailshop.bean.ShoppingCardListBean;
import com.calritia.snailshop.bean.ShoppingCardRecordDetailBean;
import com.calritia.snailshop.bean.ShoppingCardRecordListBean;
import com.calritia.snailshop.bean.VipBean;
import com.calritia.snailshop.bean.VipCardBean;
import com.calritia.snailshop.bean.VipCardChangeLogBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.dataBean.GiveCouponLogListBean;
import com.calritia.snailshop.dataBean.MemberBean;
import com.calritia.snailshop.utils.FinalConstant;
import com.calritia.snailshop.utils.NumberUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.snail.common.utils.NumberUtil;
import com.snail.common.utils.RequestUtil;

import io.reactivex.Observable;
import java.util.List;

import okhttp3.RequestBody;

/**
 * Wraps the shop back-end endpoints: each method builds a query URL or JSON body scoped to
 * CustomApp.shopId, read at call time, and hands it to service.
 */
public class NetModuleOne {

  private ApiService service;

  public Observable<BaseEntity<GiveCouponLogListBean>> getGiveCouponLog(int store_id, int activity_id, int page,
      int limit) {
    // store_id and activity_id are always sent, even when they are 0.
    return service.getGiveCouponLog(
        FinalConstant.url.url + "v2/shop_coupon/get_send_logs?shop_id=" + NumberUtil.convertToInt(CustomApp.shopId) + "&store_id=" + store_id + "&page=" + page + "&limit=" + limit + "&activity_id=" + activity_id);
  }

  public Observable<BaseEntity<List<MemberCouponBean>>> getMemberCoupons(int memberId, int status, int activityId,
      int platform) {
    // status, activity_id and platform are always sent as given, even when they are 0.
    return service.getMemberCoupons(FinalConstant.url.url + "v2/marketing_coupon/list_new?shop_id=" + NumberUtil.convertToInt(CustomApp.shopId) + "&member_id=" + memberId + "&status=" + status + "&activity_id=" + activityId + "&platform=" + platform);
  }

  public Observable<BaseEntity<MemberBean>> getMemberDetailsById(int memberId) {
    // This endpoint uses camelCase query keys (shopId, memberId).
    return service.getMemberDetailsById(
        FinalConstant.url.url + "v2/Members/getById?shopId=" + NumberUtil.convertToInt(CustomApp.shopId) + "&memberId=" + memberId);
  }

  public Observable<BaseEntity<PurchaseOrderBean>> getPurchaseInitOrder(int brandId, int type) {
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append(FinalConstant.url.url);
    stringBuilder.append("v2/purchase_mall/order/get/init");
    stringBuilder.append("?shop_id=" + NumberUtils.saveInt(CustomApp.shopId));
    // A brand id or type of 0 is left out of the query rather than sent as 0.
    if (brandId != 0) {
      stringBuilder.append("&brand_id=" + brandId);
    }
    if (type != 0) {
      stringBuilder.append("&type=" + type);
    }
    return service.getPurchaseInitOrder(stringBuilder.toString());
  }

  //根据品种名称查询品种
  public Observable<BaseEntity<PetChooseBean.ListBean>> getPetSpeciesByName(String name) {
    // The name is put into the URL as given.
    String url = FinalConstant.url.url + "v2/species/name?name=" + name;
    return service.getPetSpeciesByid(url);
  }

  //增加编辑直播推流设备
  public Observable<BaseEntity> editLiveDevice(LiveDeviceBean bean) {
    JsonObject jsonObject = new JsonObject();
    // A null bean still sends a request, with the body "{}".
    if (bean != null) {
      jsonObject.addProperty("id", bean.getId());
      jsonObject.addProperty("name", bean.getName());
      jsonObject.addProperty("shop_id", bean.getShop_id());
      jsonObject.addProperty("zb_hls_url", bean.getZb_hls_url());
      jsonObject.addProperty("zb_rtmp_url", bean.getZb_rtmp_url());
    }
    RequestBody body = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
    return service.editLiveDevice(body);
  }

  //查询推流设备列表
  public Observable<BaseEntity<List<LiveDeviceBean>>> getLiveDeviceList() {
    return service.getLiveDeviceList(NumberUtil.convertToInt(CustomApp.shopId));
  }

  //删除推流设备
  public Observable<BaseEntity> delLiveDevice(int id) {
    JsonObject jsonObject = new JsonObject();
    // Both shop_id and the device id go in the body, not the query.
    jsonObject.addProperty("shop_id", NumberUtil.convertToInt(CustomApp.shopId));
    jsonObject.addProperty("id", id);
    RequestBody body = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
    return service.delLiveDevice(body);
  }

  public Observable<BaseEntity<List<VipCardBean>>> getVipCardLvList() {
    // shopId goes into the map unconverted, unlike the other calls, and is_upgrade is always 1.
    RequestUtil map = RequestUtil.map();
    map.add("shopId", CustomApp.shopId);
    map.add("is_upgrade", 1);
    return service.getMemberLevelList(map.buildMap());
  }

  public Observable<BaseEntity> saveVipCardLvSetting(VipCardBean bean) {
    JsonObject jsonObject = new JsonObject();
    jsonObject.addProperty("shop_id", NumberUtils.saveInt(CustomApp.shopId));
    jsonObject.addProperty("upgrade_is_open", bean.getUpgrade_is_open());
    jsonObject.addProperty("level_id", bean.getLevel_id());
    jsonObject.addProperty("is_open_no_card", bean.getIs_open_no_card());
    jsonObject.addProperty("upgrade_condition", Double.valueOf(bean.getUpgrade_condition()));
    jsonObject.addProperty("upgrade_exp_time_type", bean.getUpgrade_exp_time_type());
    // Type 1 sends upgrade_exp_time_days, type 2 sends upgrade_exp_time, and any other type sends
    // neither.
    if (bean.getUpgrade_exp_time_type() == 1) {
      jsonObject.addProperty("upgrade_exp_time_days", Long.valueOf(bean.getUpgrade_exp_time_days()));
    } else if (bean.getUpgrade_exp_time_type() == 2) {
      jsonObject.addProperty("upgrade_exp_time", Long.valueOf(bean.getUpgrade_exp_time()));
    }
    RequestBody body = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
    return service.saveVipCardLvSetting(body);
  }

  /**
   * 得到会员升级 升级类型
   */
  public Observable<BaseEntity> getVipCardLvType() {
    return service.getVipCardLvType(
        FinalConstant.url.url + "v2/shop/getting/upgrade_type?shop_id=" + NumberUtils.saveInt(CustomApp.shopId));
  }

  public Observable<BaseEntity> setVipCardLvRule(List<VipCardBean> list, int upgradeType) {
    JsonObject jsonObject = new JsonObject();
    jsonObject.addProperty("shop_id", NumberUtils.saveInt(CustomApp.shopId));
    jsonObject.addProperty("upgrade_type", upgradeType);
    // A null or empty list leaves out level_list entirely, so only shop_id and upgrade_type are
    // sent.
    if (list != null && list.size() > 0) {
      JsonArray array = new JsonArray();
      for (int i = 0; i < list.size(); i++) {
        JsonObject object = new JsonObject();
        object.addProperty("level_id", list.get(i).getLevel_id());
        // The sort value comes from list position, starting at 1, so reordering the list reorders
        // the levels; for levels A, B, C this sends sort 1, 2, 3.
        object.addProperty("sort", i + 1);
        array.add(object);
      }
      jsonObject.add("level_list", array);
    }
    RequestBody body = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
    return service.setVipCardLvRule(body);
  }

  //删除宠物
  public Observable<BaseEntity> delPet(int petId) {
    JsonObject jsonObject = new JsonObject();
    // This endpoint takes camelCase keys (shopId, petId), unlike the snake_case bodies around it.
    jsonObject.addProperty("shopId", NumberUtils.saveInt(CustomApp.shopId));
    jsonObject.addProperty("petId", petId);
    RequestBody body = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
    return service.delPet(body);
  }

  //得到会员卡变更记录
  public Observable<BaseEntity<VipCardChangeLogBean>> getVipCardChangeLog(int member_id, int level_id,
      long begin_time, long end_time, String keywords, int page) {
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append(FinalConstant.url.url);
    stringBuilder.append("v2/members/level/change_log/list");
    stringBuilder.append("?shop_id=" + NumberUtils.saveInt(CustomApp.shopId));
    // Filters equal to 0 or empty are left out of the query, while page is always sent and the
    // page size is fixed at 15. For example, member_id 0, level_id 5, no times, no keywords and
    // page 2 give "?shop_id=N&level_id=5&page=2&limit=15".
    if (member_id != 0) {
      stringBuilder.append("&member_id=" + member_id);
    }
    if (level_id != 0) {
      stringBuilder.append("&level_id=" + level_id);
    }
    if (begin_time != 0) {
      stringBuilder.append("&begin_time=" + begin_time);
    }
    if (end_time != 0) {
      stringBuilder.append("&end_time=" + end_time);
    }
    // Keywords are appended to the URL as given.
    if (!TextUtils.isEmpty(keywords)) {
      stringBuilder.append("&keywords=" + keywords);
    }
    stringBuilder.append("&page=" + page);
    stringBuilder.append("&limit=15");
    return service.getVipCardChangeLog(stringBuilder.toString());
  }

  public Observable<BaseEntity<VipBean>> getNearVipList(int level_id, int kind, int page) {
    // The query keys here are camelCase (shopId, levelId), unlike most calls in this class.
    return service.getVipList(
        FinalConstant.url.url + "v2/Members/get_list/new_simple?shopId=" + NumberUtils.saveInt(CustomApp.shopId) + "&levelId=" + level_id + "&kind=" + kind + "&page=" + page);
  }

  //查询是否有定制版增值服务
  public Observable<BaseEntity<ShopVasInfo>> getShopVasInfoByType(int type) {
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append(FinalConstant.url.url);
    stringBuilder.append("v2/shop_plus/vas_info");
    stringBuilder.append("?shop_id=" + NumberUtil.convertToInt(CustomApp.shopId));
    // Only a positive type is sent; 0 or a negative value queries without a type filter.
    if (type > 0) {
      stringBuilder.append("&type=" + type);
    }
    return service.getShopVasInfoByType(stringBuilder.toString());
  }

  public Observable<BaseEntity<ProductBean>> getOrderProduct(int order_product_id) {
    return service.getOrderProduct(
        FinalConstant.url.url + "v2/order/order_product/id?shop_id=" + NumberUtils.saveInt(CustomApp.shopId) + "&order_product_id=" + order_product_id);
  }

  public Observable<BaseEntity> refundOrder(int orderId, double refundPrice, int orderProductId, int to,
      long number, int refundType, int isRefundOnceCard) {
    JsonObject jsonObject = new JsonObject();
    // shopId and orderId are camelCase here, while the other keys are snake_case; each key must
    // match what the endpoint expects.
    jsonObject.addProperty("shopId", NumberUtils.saveInt(CustomApp.shopId));
    jsonObject.addProperty("orderId", orderId);
    jsonObject.addProperty("refundPrice", refundPrice);
    jsonObject.addProperty("order_product_id", orderProductId);
    jsonObject.addProperty("to", to);
    jsonObject.addProperty("refund_number", number);
    jsonObject.addProperty("refund_type", refundType);
    jsonObject.addProperty("is_refund_once_card", isRefundOnceCard);
    // version is always sent as 1, whatever the arguments are.
    jsonObject.addProperty("version", 1);
    RequestBody body = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
    return service.refundOrder(body);
  }

  /**
   * 执行盘点
   */
  public Observable<BaseEntity> exportStocktaking(int kind, int stocktakingId, String email, String phone, String code,
      long startTime, long endTime) {
    JsonObject jsonObject = new JsonObject();
    jsonObject.addProperty("shop_id", NumberUtils.saveInt(CustomApp.shopId));
    jsonObject.addProperty("kind", kind);
    jsonObject.addProperty("phone", phone);
    jsonObject.addProperty("code", code);
    jsonObject.addProperty("email", email);
    // A stocktaking id of 0 sends the start/end time range instead; a non-zero id sends only the
    // id and ignores both times.
    if (stocktakingId == 0) {
      jsonObject.addProperty("start_time", startTime);
      jsonObject.addProperty("end_time", endTime);
    } else {
      jsonObject.addProperty("stocktaking_id", stocktakingId);
    }
    RequestBody body = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
    return service.exportStocktaking(body);
  }

  /**
   * kind and page are always sent, even when they are 0.
   */
  public Observable<BaseEntity<ReportMemberExpiredBean>> getExpiredCardList(int kind, int page) {
    return service.getExpiredCardList(
        FinalConstant.url.url + "v2/statistics/member_expire/list?shop_id=" + NumberUtils.saveInt(CustomApp.shopId) + "&kind=" + kind + "&page=" + page);
  }

  //回收优惠券
  public Observable<BaseEntity> delMemberCoupon(int couponLogId, int memberId) {
    JsonObject jsonObject = new JsonObject();
    jsonObject.addProperty("shop_id", NumberUtils.saveInt(CustomApp.shopId));
    // The coupon log id and the member id both go into the body of a single request.
    jsonObject.addProperty("coupon_log_id", couponLogId);
    jsonObject.addProperty("member_id", memberId);
    RequestBody body = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
    return service.delMemberCoupon(body);
  }

  //删除购物卡
  public Observable<BaseEntity> delShoppingCard(int id) {
    JsonObject jsonObject = new JsonObject();
    jsonObject.addProperty("shop_id", NumberUtils.saveInt(CustomApp.shopId));
    jsonObject.addProperty("shopping_card_id", id);
    RequestBody body = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
    return service.delShoppingCard(body);
  }

  //赠送购物卡
  public Observable<BaseEntity> giveShoppingCard(int member_id, int shopping_card_id, double price) {
    JsonObject jsonObject = new JsonObject();
    jsonObject.addProperty("shop_id", NumberUtils.saveInt(CustomApp.shopId));
    jsonObject.addProperty("member_id", member_id);
    jsonObject.addProperty("shopping_card_id", shopping_card_id);
    // price is sent as a double.
    jsonObject.addProperty("price", price);
    RequestBody body = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
    return service.giveShoppingCard(body);
  }

  //添加(编辑)购物卡
  public Observable<BaseEntity> saveShoppingCard(ShoppingCardBean bean) {
    JsonObject jsonObject = new JsonObject();
    jsonObject.addProperty("shop_id", NumberUtils.saveInt(CustomApp.shopId));
    // An id of 0 leaves out shopping_card_id, which separates adding a card from editing one.
    if (bean.getId() != 0) {
      jsonObject.addProperty("shopping_card_id", bean.getId());
    }
    jsonObject.addProperty("name", bean.getName());
    jsonObject.addProperty("exp_time_type", bean.getExp_time_type());
    // Type 1 sends a day count, type 2 sends exp_time, and any other type sends neither field.
    if (bean.getExp_time_type() == 1) {
      jsonObject.addProperty("exp_time_days", Long.valueOf(bean.getExp_time_days()));
    } else if (bean.getExp_time_type() == 2) {
      jsonObject.addProperty("exp_time", Long.valueOf(bean.getExp_time()));
    }
    jsonObject.addProperty("integral_percentage", Double.valueOf(bean.getIntegral_percentage()));
    // A null category leaves out category_list; a category whose list is null adds nothing. If
    // every category is like that, an empty array is still sent.
    if (bean.getCategory() != null) {
      JsonArray array = new JsonArray();
      for (CategoryInfo info : bean.getCategory()) {
        if (info.getList() == null)
          continue;
        for (CategoryInfo.ListBean bean1 : info.getList()) {
          JsonObject object = new JsonObject();
          object.addProperty("category_id", bean1.getCategory_id());
          object.addProperty("discount", Double.valueOf(bean1.getDiscount()));
          array.add(object);
        }
      }
      jsonObject.add("category_list", array);
    }
    RequestBody body = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
    return service.saveShoppingCard(body);
  }

  //获取商店的购物卡列表
  public Observable<BaseEntity<ShoppingCardListBean>> getShoppingCardList(int page) {
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append(FinalConstant.url.url);
    stringBuilder.append("v2/shopping_card/get/list");
    stringBuilder.append("?shop_id=" + NumberUtils.saveInt(CustomApp.shopId));
    // A page of 0 leaves the page parameter out of the query.
    if (page != 0) {
      stringBuilder.append("&page=" + page);
    }
    return service.getShoppingCardList(stringBuilder.toString());
  }

  /**
   * 获取会员的购物卡列表
   *
   * @param member_id 会员ID
   */
  public Observable<BaseEntity<MemberShoppingCardListBean>> getMemberShoppingCardList(int member_id, int page) {
    return service.getMemberShoppingCardList(
        FinalConstant.url.url + "v2/shopping_card/get/list/for/member?shop_id=" + NumberUtils.saveInt(CustomApp.shopId) + "&member_id=" + member_id + "&page=" + page);
  }

  //编辑会员购物卡
  public Observable<BaseEntity> editMemberShoppingCard(int member_id, int shopping_card_id, int exp_time_type,
      long exp_time_days, long exp_time) {
    JsonObject jsonObject = new JsonObject();
    jsonObject.addProperty("shop_id", NumberUtils.saveInt(CustomApp.shopId));
    jsonObject.addProperty("member_id", member_id);
    jsonObject.addProperty("shopping_card_id", shopping_card_id);
    jsonObject.addProperty("exp_time_type", exp_time_type);
    // The same expiry rule as saveShoppingCard: days for type 1, exp_time for type 2, neither
    // otherwise; the unused argument is dropped.
    if (exp_time_type == 1) {
      jsonObject.addProperty("exp_time_days", exp_time_days);
    } else if (exp_time_type == 2) {
      jsonObject.addProperty("exp_time", exp_time);
    }
    RequestBody body = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
    return service.editMemberShoppingCard(body);
  }

  //删除会员购物卡
  public Observable<BaseEntity> delMemberShoppingCard(int member_id, int shopping_card_id) {
    JsonObject jsonObject = new JsonObject();
    jsonObject.addProperty("shop_id", NumberUtils.saveInt(CustomApp.shopId));
    jsonObject.addProperty("member_id", member_id);
    jsonObject.addProperty("shopping_card_id", shopping_card_id);
    RequestBody body = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
    return service.delMemberShoppingCard(body);
  }

  /**
   * 获取会员购物卡详情
   *
   * @param member_id        会员ID
   * @param shopping_card_id 购物卡ID
   */
  public Observable<BaseEntity<MemberShoppingCardBean>> getMemberShoppingCardDetail(int member_id,
      int shopping_card_id) {
    return service.getMemberShoppingCardDetail(
        FinalConstant.url.url + "v2/shopping_card/get/detail/for/member?shop_id=" + NumberUtils.saveInt(CustomApp.shopId) + "&member_id=" + member_id + "&shopping_card_id=" + shopping_card_id);
  }

  //获取购物卡消费记录列表

  /**
   * @param store_id 0是全平台 其他是 某个门店的
   */
  public Observable<BaseEntity<ShoppingCardRecordListBean>> getShoppingCardRecordList(int member_id,
      int shopping_card_id, long start_time, long end_time, int action, int store_id, int page) {
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append(FinalConstant.url.url);
    stringBuilder.append("v2/shopping_card/get/list/loaded_water");
    stringBuilder.append("?shop_id=" + NumberUtils.saveInt(CustomApp.shopId));
    stringBuilder.append("&member_id=" + member_id);
    stringBuilder.append("&shopping_card_id=" + shopping_card_id);
    // Times and store_id are added only when above 0, so 0 means no bound. member_id,
    // shopping_card_id, action and page are always sent, and the page size is fixed at 15.
    if (start_time > 0L) {
      stringBuilder.append("&start_time=" + start_time);
    }
    if (end_time > 0L) {
      stringBuilder.append("&end_time=" + end_time);
    }
    if (store_id > 0) {
      stringBuilder.append("&store_id=" + store_id);
    }
    stringBuilder.append("&action=" + action);
    stringBuilder.append("&page=" + page);
    stringBuilder.append("&limit=15");
    return service.getShoppingCardRecordList(stringBuilder.toString());
  }

  //获取购物卡消费记录详情
  public Observable<BaseEntity<ShoppingCardRecordDetailBean>> getShoppingCardRecordDetail(int loaded_water_id) {
    return service.getShoppingCardRecordDetail(
        FinalConstant.url.url + "v2/shopping_card/get/detail/loaded_water?shop_id=" + NumberUtils.saveInt(CustomApp.shopId) + "&loaded_water_id=" + loaded_water_id);
  }

  //查询商品标签
  public Observable<BaseEntity<List<ProductTagBean>>> getProductTags() {
    return service.getProductTags(NumberUtil.convertToInt(CustomApp.shopId));
  }

  //保存商品标签
  public Observable<BaseEntity<Integer>> saveProductTag(int tag_id, String name) {
    JsonObject jsonObject = new JsonObject();
    jsonObject.addProperty("shop_id", NumberUtil.convertToInt(CustomApp.shopId));
    // The tag id is sent even when it is 0, as given.
    jsonObject.addProperty("tag_id", tag_id);
    jsonObject.addProperty("name", name);
    RequestBody body = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
    return service.saveProductTag(body);
  }

  //删除商品标签
  public Observable<BaseEntity> delProductTag(int id) {
    JsonObject jsonObject = new JsonObject();
    jsonObject.addProperty("shop_id", NumberUtil.convertToInt(CustomApp.shopId));
    jsonObject.addProperty("tag_id", id);
    RequestBody body = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
    return service.delProductTag(body);
  }

  //从商品标签中移除商品
  public Observable<BaseEntity> removeProductFromProductTag(int id, int product_id) {
    JsonObject jsonObject = new JsonObject();
    jsonObject.addProperty("shop_id", NumberUtil.convertToInt(CustomApp.shopId));
    // The tag is sent under tag_id, though the argument is named id.
    jsonObject.addProperty("tag_id", id);
    jsonObject.addProperty("product_id", product_id);
    RequestBody body = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
    return service.removeProductFromProductTag(body);
  }

  //商品绑定标签
  public Observable<BaseEntity> productsAddTag(int id, int action, List<Integer> productIds) {
    JsonObject jsonObject = new JsonObject();
    jsonObject.addProperty("shop_id", NumberUtil.convertToInt(CustomApp.shopId));
    // With null or empty productIds only shop_id is sent: no tag_id, action or list keys at all.
    if (productIds != null && !productIds.isEmpty()) {
      JsonObject JsonObject = new JsonObject();
      JsonObject.addProperty("tag_id", id);
      JsonObject.addProperty("action", action);
      JsonArray jsonArray = new JsonArray();
      for (int productId : productIds) {
        jsonArray.add(productId);
      }
      JsonObject.add("product_ids", jsonArray);
      // The request takes a list of tag entries, but this method always sends exactly one.
      JsonArray addTagArray = new JsonArray();
      addTagArray.add(JsonObject);
      jsonObject.add("list", addTagArray);
    }
    RequestBody body = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
    return service.productsAddTag(body);
  }

}
