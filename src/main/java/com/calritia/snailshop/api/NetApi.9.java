package com.calritia.snailshop.api;

import android.net.Uri;
import android.text.TextUtils;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.bean.BeautyListBean;
import com.calritia.snailshop.bean.CashCartInfo;
import com.calritia.snailshop.bean.CategoryInfo;
import com.calritia.snailshop.bean.FreeCombinationBean;
import com.calritia.snailshop.bean.MarketingBean;
import com.calritia.snailshop.bean.MemberBalanceLogBean;
import com.calritia.snailshop.bean.MemberCheckListBean;
import com.calritia.snailshop.bean.MemberRepaymentLogBean;
import com.calritia.snailshop.bean.PetChooseBean;
import com.calritia.snailshop.bean.PetDetailsBean;
import com.calritia.snailshop.bean.ProductCardOnceBean;
import com.calritia.snailshop.bean.ProductListInfo;
import com.calritia.snailshop.bean.StockLogBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.Constant;
import com.calritia.snailshop.utils.FinalConstant;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.SunMiUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.snail.common.utils.NumberUtil;

import io.reactivex.Observable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

/**
 * Builds the request URLs and JSON bodies for ApiService. Most calls read the shop id from
 * CustomApp.shopId at call time, so a shop change applies to the next request.
 */
public class NetApi {

    /**
     * Every endpoint below goes through this one service instance.
     */
    private final ApiService service;

    /**
     * 修改产品常用商品
     *
     * @param productId  产品
     * @param isCommon   是否常用商品
     */
    public Observable<BaseEntity> updateProductCommon(int productId, int isCommon) {
        JsonObject params = new JsonObject();
        // updateProductCommon and updateProductOutPrice hit the same updateProduct endpoint. Each
        // sends only its own field besides shopId and productId.
        params.addProperty("shopId", NumberUtils.stringToInt(CustomApp.shopId));
        params.addProperty("productId", productId);
        params.addProperty("is_common_goods", isCommon);
        RequestBody body = RequestBody.create(FinalConstant.JSON, params.toString());
        return service.updateProduct(body);
    }
    /**
     * 修改产品出单价格
     *
     * @param productId  产品
     * @param outPrice
     */
    public Observable<BaseEntity> updateProductOutPrice(int productId, double outPrice) {
        JsonObject params = new JsonObject();
        params.addProperty("shopId", NumberUtils.stringToInt(CustomApp.shopId));
        params.addProperty("productId", productId);
        params.addProperty("outPrice", outPrice);
        RequestBody body = RequestBody.create(FinalConstant.JSON, params.toString());
        return service.updateProduct(body);
    }
    /**
     * 删除商品
     */
    public Observable<BaseEntity> delProduct(int productId) {
        JsonObject params = new JsonObject();
        params.addProperty("shop_id", NumberUtils.stringToInt(CustomApp.shopId));
        // This endpoint takes snake_case keys and product_ids as a string, even for a single id,
        // unlike the camelCase keys of the other product calls.
        params.addProperty("product_ids", String.valueOf(productId));
        RequestBody body = RequestBody.create(FinalConstant.JSON, params.toString());
        return service.delProduct(body);
    }
    /**
     *  产品添加单次卡片
     * @param cardName
     * @param productId
     * @return
     */
    public Observable<BaseEntity> addOnceCard(String cardName, int productId) {
        // All extras are 0 here, so exp_time_type is 0 and neither exp_time_days nor exp_time is
        // sent.
        return addOnceCard(cardName, productId, 0, 0, 0, 0, 0);
    }
    public Observable<BaseEntity> addOnceCard(String cardName, int productId, int expTimeType,
                                              long expTimeDays, long expTime, int hideInStore, int hideInMiniProgram) {
        JsonObject params = new JsonObject();
        params.addProperty("shopId", NumberUtils.stringToInt(CustomApp.shopId));
        params.addProperty("cardName", cardName);
        params.addProperty("productId", productId);
        params.addProperty("exp_time_type", expTimeType);
        // Type 1 sends a day count and type 2 sends an absolute exp_time. Any other type sends
        // neither, and the unused argument is ignored.
        if (expTimeType == 1) {
            params.addProperty("exp_time_days", expTimeDays);
        } else if (expTimeType == 2) {
            params.addProperty("exp_time", expTime);
        }
        params.addProperty("hide_in_store", hideInStore);
        params.addProperty("hide_in_mini_program", hideInMiniProgram);
        RequestBody body = RequestBody.create(FinalConstant.JSON, params.toString());
        return service.addOnceCard(body);
    }

    /**
     * 修改单次卡片名称
     */
    public Observable<BaseEntity> updateCardName(int cardId, String cardName, int expTimeType, long expTimeDays,
                                                 long expTime, int hideInStore, int hideInMiniProgram) {
        JsonObject params = new JsonObject();
        params.addProperty("shopId", NumberUtils.stringToInt(CustomApp.shopId));
        params.addProperty("cardId", cardId);
        params.addProperty("cardName", cardName);
        params.addProperty("exp_time_type", expTimeType);
        // Same expiry rule as addOnceCard: only the field that matches expTimeType is sent.
        if (expTimeType == 1) {
            params.addProperty("exp_time_days", expTimeDays);
        } else if (expTimeType == 2) {
            params.addProperty("exp_time", expTime);
        }
        params.addProperty("hide_in_store", hideInStore);
        params.addProperty("hide_in_mini_program", hideInMiniProgram);
        RequestBody body = RequestBody.create(FinalConstant.JSON, params.toString());
        return service.updateCardName(body);
    }

    /**
     * 删除单次卡片
     */
    public Observable<BaseEntity> delOnceCard(int cardId) {
        JsonObject params = new JsonObject();
        params.addProperty("shopId", NumberUtils.stringToInt(CustomApp.shopId));
        params.addProperty("cardId", cardId);
        RequestBody body = RequestBody.create(FinalConstant.JSON, params.toString());
        return service.delOnceCard(body);
    }
    /**
     * 获取产品卡片列表
     *
     * @param productId
     * @return
     */
    public Observable<BaseEntity<List<ProductCardOnceBean>>> getProductCards(int productId) {
        return service.getProductCards(NumberUtils.stringToInt(CustomApp.shopId), productId);
    }

    /**
     * 获取会员余额记录
     * @param page 页码
     * @param limit 每页条数
     * @param endTime
     * @param startTime
     * @param actions
     * @param memberId
     * @param payWay
     * @param searchContent
     * @return
     */
    public Observable<BaseEntity<MemberBalanceLogBean>> getMemberBalanceLog(
            int page, int limit, int store_id, long startTime, long endTime,
            ArrayList<Integer> actions, int memberId, int payWay, String searchContent) {
        StringBuilder buffer = new StringBuilder();
        buffer.append(FinalConstant.url.url);
        // shop_id goes first so every optional parameter after it can start with "&".
        buffer.append("v2/member/balance/log?shop_id=");
        buffer.append(NumberUtils.saveInt(CustomApp.shopId));
        // Zero means "not set" for each of these filters, so the parameter is left out and the
        // server default applies.
        if (page != 0) {
            buffer.append("&page=").append(page);
        }
        if (limit != 0) {
            buffer.append("&limit=").append(limit);
        }
        if (startTime != 0) {
            buffer.append("&start_time=").append(startTime);
        }
        if (endTime != 0) {
            buffer.append("&end_time=").append(endTime);
        }
        if (actions != null && actions.size() > 0) {
            // Each action is sent as a repeated actions[] entry, in list order. A null or empty
            // list sends none.
            for (int i : actions) {
                buffer.append("&actions[]=").append(i);
            }
        }
        if (memberId != 0) {
            buffer.append("&member_id=").append(memberId);
            // cross_store is added only when a member filter is present and the shop is a chain.
            if (CustomApp.isChain) {
                buffer.append("&cross_store=1");
            }
        }

        if (store_id > 0) {
            buffer.append("&store_id=").append(store_id);
        }
        if (payWay != 0) {
            buffer.append("&payway=").append(payWay);
        }

        if (!TextUtils.isEmpty(searchContent)) {
            // The keyword is URL-encoded so spaces or "&" in it cannot split the query string.
            buffer.append("&kw=").append(Uri.encode(searchContent));
        }
        return service.getMemberBalanceLog(buffer.toString());

    }

    /**
     * Loads one balance log entry by id for the current shop.
     */
    public Observable<BaseEntity<MemberBalanceLogBean.HeadBean.ListBean>> getMemberBalanceLogDetails(int id) {
        String shopId = String.valueOf(NumberUtils.saveInt(CustomApp.shopId));
        return service.getMemberBalanceLogDetails(FinalConstant.url.url + "v2/member/load/water/log?id=" + id + "&shop_id=" + shopId);
    }

    /**
     * 余额
     * 欠款还款记录
     *
     * @param startTime
     * @param endTime
     * @param memberId  会员ID
     * @param payWay    支付方式
     * @return 记录列表
     */
    public Observable<BaseEntity<MemberRepaymentLogBean>> getMemberRepaymentLog(long startTime, long endTime, int memberId, int payWay, int page) {
        int shopId = NumberUtil.convertToInt(CustomApp.shopId);
        StringBuilder buffer = new StringBuilder();
        buffer.append(FinalConstant.url.url);
        buffer.append("v2/member/own/log?shop_id=");
        buffer.append(shopId);
        if (startTime != 0) {
            buffer.append("&start_time=").append(startTime);
        }
        if (endTime != 0) {
            buffer.append("&end_time=").append(endTime);
        }
        if (memberId != 0) {
            buffer.append("&member_id=").append(memberId);
        }
        if (payWay != 0) {
            buffer.append("&payway=").append(payWay);
        }
        // Unlike the other filters, page is always sent, even when it is 0. The page size is fixed
        // at 15.
        buffer.append("&page=").append(page).append("&limit=15");
        return service.getMemberRepaymentLog(buffer.toString());
    }

    /**
     * 获取宠物大类
     */
    public Observable<BaseEntity<List<PetChooseBean>>> getPetTypeList() {
        return service.getPetTypeList(FinalConstant.url.url + "v2/Species/getLevel");
    }

    public Observable<BaseEntity<PetDetailsBean>> getPetDetailsInfo(int shopId, int memberPetId) {
        // withRecord is 0 here, so no record pagination parameters are sent.
        return getPetDetailsInfo(shopId, memberPetId, 0, 0, 0);
    }

    public Observable<BaseEntity<PetDetailsBean>> getPetDetailsInfo(int shopId, int memberPetId, int withRecord, int recordPage, int recordPageLimit) {
        StringBuilder builder = new StringBuilder();
        builder.append(FinalConstant.url.url);
        builder.append("v2/member/pet/detail?shop_id=").append(shopId).append("&member_pet_id=").append(memberPetId);
        // with_record is always sent. record_page and record_page_limit are added only when it is
        // 1.
        builder.append("&with_record=").append(withRecord);
        if (withRecord == 1) {
            builder.append("&record_page=").append(recordPage);
            builder.append("&record_page_limit=").append(recordPageLimit);
        }
        return service.getPetDetailsInfo(builder.toString());
    }

    public Observable<BaseEntity<StockLogBean.ListBean>> getStockLog(int id) {
        return service.getStockLog(FinalConstant.url.url + "v2/product/stock/log?shop_id=" + NumberUtils.stringToInt(CustomApp.shopId) + "&id=" + id);
    }

    public Observable<BaseEntity> updateStockLog(int id, long productionTime, long expTime, int shelfLife, int supplierId) {
        JsonObject params = new JsonObject();
        params.addProperty("shop_id", NumberUtils.stringToInt(CustomApp.shopId));
        params.addProperty("id", id);
        // Only positive values are sent, so passing 0 leaves that field unchanged and cannot clear
        // it.
        if (productionTime > 0) {
            params.addProperty("production_time", productionTime);
        }
        if (expTime > 0) {
            params.addProperty("exp_time", expTime);
        }
        if (shelfLife > 0) {
            params.addProperty("shelf_life", shelfLife);
        }
        if (supplierId > 0) {
            params.addProperty("supplier_id", supplierId);
        }
        RequestBody body = RequestBody.create(FinalConstant.JSON, params.toString());
        return service.updateStockLog(body);
    }

    public Observable<BaseEntity<BeautyListBean.ListBean>> getHealth(int id) {
        // This endpoint uses camelCase query keys (shopId, cosmetologyId).
        return service.getHealth(FinalConstant.url.url + "v2/cosmetology/getById?shopId=" + NumberUtils.stringToInt(CustomApp.shopId) + "&cosmetologyId=" + id);
    }

    public Observable<BaseEntity> resendSMS(int id) {
        JsonObject params = new JsonObject();
        params.addProperty("shop_id", NumberUtils.stringToInt(CustomApp.shopId));
        params.addProperty("order_id", id);
        RequestBody body = RequestBody.create(FinalConstant.JSON, params.toString());
        return service.resendSMS(body);
    }

    /**
     * 获取微会员列表
     *
     * @param page
     * @param limit
     */
    public Observable<BaseEntity<MemberCheckListBean>> getWxMemberList(int shopId, int page, int limit, int searchKey) {
        StringBuilder buffer = new StringBuilder();
        // The shop id comes from the caller here, not from CustomApp.shopId.
        buffer.append(FinalConstant.url.url).append("v2/memberwx/list?page=").append(page);
        buffer.append("&limit=").append(limit);
        buffer.append("&shop_id=").append(shopId);
        // status is sent only for a positive searchKey. Zero or a negative value lists every
        // status.
        if (searchKey > 0) {
            buffer.append("&status=").append(searchKey);
        }
        return service.getWxMemberList(buffer.toString());
    }

    /**
     * 设置微会员审核状态
     *
     * @param memberWxId 微信ID
     * @param reason     原因
     * @param shopId     门店ID
     * @param status     状态
     */
    public Observable<BaseEntity> updateWxMemberStatus(int memberWxId, String reason, int shopId, int status) {
        JsonObject params = new JsonObject();
        params.addProperty("member_wx_id", memberWxId);
        params.addProperty("reason", reason);
        // shop_id is the caller's value, not CustomApp.shopId.
        params.addProperty("shop_id", shopId);
        params.addProperty("status", status);
        RequestBody body = RequestBody.create(FinalConstant.JSON, params.toString());
        return service.updateWxMemberStatus(body);
    }

    /**
     * 获得自动审核状态
     */
    public Observable<BaseEntity<Integer>> getAutoMemberStatus() {
        return service.getAutoMemberStatus(NumberUtil.convertToInt(CustomApp.shopId));
    }

    /**
     * 设置自动审核状态
     */
    public Observable<BaseEntity> setAutoMemberStatus(boolean autoStatus) {
        JsonObject params = new JsonObject();
        // The boolean is sent as 1 or 0.
        params.addProperty("is_verify_member", autoStatus ? 1 : 0);
        params.addProperty("shop_id", NumberUtil.convertToInt(CustomApp.shopId));
        RequestBody body = RequestBody.create(FinalConstant.JSON, params.toString());
        return service.setAutoMemberStauts(body);
    }

    /**
     * 获取微信会员详情
     *
     * @param memberWxId 微信会员ID
     * @param memberId   会员ID
     */
    public Observable<BaseEntity<MemberCheckListBean.ListBean>> getMemberWxDetails(int memberWxId, int memberId) {
        StringBuilder buffer = new StringBuilder();
        buffer.append(FinalConstant.url.url).append("v2/memberwx/id?shop_id=").append(NumberUtil.convertToInt(CustomApp.shopId));
        // Either id may be 0. Only the non-zero ones are sent, so the lookup can go by WeChat
        // member, by member, or by both.
        if (memberWxId != 0) {
            buffer.append("&member_wx_id=").append(memberWxId);
        }

        if (memberId != 0) {
            buffer.append("&member_id=").append(memberId);
        }
        return service.getMemberWxDetails(buffer.toString());
    }

    public Observable<BaseEntity<List<CategoryInfo>>> getProductCategory(int isCash) {
        // A card id of 0 means shopping_card_id is not sent.
        return getProductCategory(isCash, 0);
    }

    /**
     * 获取商品分类
     *
     * @param isCash
     * @param shoppingCardId 购卡ID
     * @return
     */
    public Observable<BaseEntity<List<CategoryInfo>>> getProductCategory(int isCash, int shoppingCardId) {
        StringBuilder builder = new StringBuilder();
        builder.append(FinalConstant.url.url).append("v2/Shop/getCategories?shopId=");
        builder.append(NumberUtils.saveInt(CustomApp.shopId));
        if (isCash != 0) {
            builder.append("&is_cash=").append(isCash);
        }
        if (shoppingCardId != 0) {
            builder.append("&shopping_card_id=").append(shoppingCardId);
        }
        return service.getProductCategory(builder.toString());
    }

    /**
     * 获取产品类别
     * @param shoppingCardId
     * @param isCash
     * @param platform
     * @param activityCardId
     * @return
     */
    public Observable<BaseEntity<List<CategoryInfo>>> getShoppingCardCategory(int shoppingCardId, int isCash, int platform, int activityCardId) {
        StringBuilder builder = new StringBuilder();
        builder.append(FinalConstant.url.url).append("v2/Shop/getCategories?shopId=");
        builder.append(NumberUtil.convertToInt(CustomApp.shopId));
        if (shoppingCardId != 0) {
            builder.append("&shopping_card_id=").append(shoppingCardId);
            // A shopping card id overrides the caller's isCash with 3.
            isCash = 3;
        }
        // Unlike the other filters, 0 is a real platform value and is sent. Pass a negative value
        // to leave platform out.
        if (platform >= 0) {
            builder.append("&platform=").append(platform);
        }

        if (activityCardId != 0) {
            builder.append("&activity_id=").append(activityCardId);
        }

        // is_cash is always sent last, so it carries the value set above when a card id is given.
        builder.append("&is_cash=").append(isCash);
        return service.getProductCategory(builder.toString());
    }

    /***
     * 获取产品列表
     *categoryId 产品分类ID
     */
    public Observable<BaseEntity<ProductListInfo>> getCashProducts(int categoryId, int memberId, String keywords, int page) {
        // Activity kind and card id are 0, so neither is sent.
        return getCashProducts(0, 0, categoryId, memberId, keywords, page);
    }

    /**
     * 分页按指定关键字获取商品列表
     *
     * @param marketingActivityKind 活动类型
     * @param shoppingCardId        指定购卡ID
     * @param categoryId            产品分类ID
     * @param memberId              会员
     * @param keywords              搜索关键字
     * @param page                  页码
     */
    public Observable<BaseEntity<ProductListInfo>> getCashProducts(int marketingActivityKind, int shoppingCardId,
                                                                   int categoryId, int memberId, String keywords, int page) {
        StringBuilder builder = new StringBuilder();
        builder.append(FinalConstant.url.url).append("v2/Product/getList?shopId=");
        builder.append(NumberUtil.convertToInt(CustomApp.shopId));
        // categoryId is always sent, even when it is 0.
        builder.append("&categoryId=").append(categoryId);
        if (marketingActivityKind > 0) {
            builder.append("&marketing_activity_kind=").append(marketingActivityKind);
        }
        if (shoppingCardId > 0) {
            builder.append("&shopping_card_id=").append(shoppingCardId);
        }
        if (memberId > 0) {
            builder.append("&member_id=").append(memberId);
        }
        if (!TextUtils.isEmpty(keywords)) {
            builder.append("&keywords=").append(Uri.encode(keywords));
        }
        // Page size is 20 on a SunMi T1 and 15 elsewhere. statistics=0 and is_cash=1 are fixed for
        // this screen.
        builder.append("&page=").append(page).append("&limit=")
                .append(SunMiUtils.isSunMiT1() ? 20 : 15)
                .append("&statistics=0&is_cash=1");
        return service.getProducts(builder.toString());

    }

    /***
     * 获取接待购物车
     */
    public Observable<BaseEntity<CashCartInfo>> getCashCart(int cartType, int receiveId, int isResetPrice) {
        StringBuilder builder = new StringBuilder();
        builder.append(FinalConstant.url.url).append("v2/carts/list?shop_id=");
        builder.append(NumberUtils.stringToInt(CustomApp.shopId));
        builder.append("&cart_type=").append(cartType); //接待类型
        builder.append("&out_id=").append(receiveId);//单据
        // is_reset_price is sent only when it is exactly 1. Any other value leaves it out.
        if (isResetPrice == 1) {
            builder.append("&is_reset_price=").append(isResetPrice);
        }
        return service.getCashCart(builder.toString());
    }

    /**
     * 编辑购物产品
     *
     * @param product_id
     * @param activityId
     * @param activityAutoId
     * @param splitOutId
     * @param numbers
     */
    public Observable<BaseEntity<CashCartInfo>> editCashCartNum(int product_id, int activityId, int activityAutoId, int splitOutId,
                                                                int cartType, int receiveId, int numbers) {
        // batchId is 0 here, so qr_batch is not sent.
        return editCashCartNum(product_id, activityId, activityAutoId, splitOutId, cartType, receiveId, numbers, 0);
    }

    /**
     * 编辑购物产品
     *
     * @param product_id
     * @param activityId
     * @param activityAutoId
     * @param splitOutId
     * @param numbers
     * @param batchId
     */
    public Observable<BaseEntity<CashCartInfo>> editCashCartNum(int product_id, int activityId, int activityAutoId, int splitOutId,
                                                                int cartType, int receiveId, int numbers, int batchId) {
        JsonObject params = new JsonObject();
        params.addProperty("shop_id", NumberUtils.stringToInt(CustomApp.shopId));
        params.addProperty("product_id", product_id); //产品ID
        params.addProperty("activity_id", activityId); //活动ID
        params.addProperty("cart_type", cartType); //接待单类型
        params.addProperty("out_id", receiveId);//单据id
        // These ids are optional and sent only when positive. activity_id is always sent, even
        // when it is 0.
        if (activityAutoId > 0) {
            params.addProperty("activity_auto_id", activityAutoId);
        }

        if (splitOutId > 0) {
            params.addProperty("split_out_id", splitOutId);
        }

        if (batchId > 0) {
            params.addProperty("qr_batch", batchId);//批次id
        }
        params.addProperty("num", numbers);//产品数量
        // Every cart edit sends version 1 and the current Constant.NOTICE_VIP value.
        params.addProperty("version", 1);
        params.addProperty("notice_vip", Constant.NOTICE_VIP);
        RequestBody body = RequestBody.create(FinalConstant.JSON, params.toString());
        return service.editCashCart(body);
    }


    /**
     * 添加自由组合到购物车
     *
     * @param product_id
     * @param activity_id
     * @param cartType
     * @param outId
     * @param groupList
     * @return
     */
    public Observable<BaseEntity<CashCartInfo>> addCashCartFreeGroup(int product_id, int activity_id, int cartType, int outId, List<FreeCombinationBean> groupList, int productNum) {
        JsonObject params = new JsonObject();
        params.addProperty("shop_id", NumberUtils.stringToInt(CustomApp.shopId));
        params.addProperty("product_id", product_id); //产品ID
        params.addProperty("activity_id", activity_id); //活动ID
        params.addProperty("cart_type", cartType); //接待单类型
        params.addProperty("out_id", outId);//单据id
        params.addProperty("num", productNum);

        // When groupList is null or empty, the combination_list key is left out entirely.
        if (groupList != null && groupList.size() > 0) {
            JsonArray combinationList = new JsonArray();
            // A fresh array is made for each category below, so categories never share a
            // product_list.
            JsonArray chooseCards;

            for (FreeCombinationBean bean : groupList) {
                JsonObject object = new JsonObject();
                object.addProperty("category_id", bean.getId());
                // A category with no activity products is sent with category_id only and no
                // product_list key.
                if (bean.getMarketing_activity_product() == null || bean.getMarketing_activity_product().isEmpty()) {
                    combinationList.add(object);
                    continue;
                }
                chooseCards = new JsonArray();
                for (MarketingBean.ListBean.ActivityProductsBean cardBean : bean.getMarketing_activity_product()) {
                    // Entries without a product are skipped. If every entry is skipped, the
                    // category gets an empty product_list.
                    if (cardBean.getProduct() == null) {
                        continue;
                    }
                    JsonObject cardJson = new JsonObject();
                    cardJson.addProperty("product_id", cardBean.getProduct().getProduct_id());
                    // num is the quantity chosen for that product inside the group. It is separate
                    // from the top-level num.
                    cardJson.addProperty("num", cardBean.getProduct().getChooseCount());
                    chooseCards.add(cardJson);
                }
                object.add("product_list", chooseCards);
                combinationList.add(object);
            }
            params.add("combination_list", combinationList);
        }
        params.addProperty("version", 1);
        params.addProperty("notice_vip", Constant.NOTICE_VIP);
        RequestBody body = RequestBody.create(FinalConstant.JSON, params.toString());
        return service.editCashCart(body);
    }

    /***
     * 拆分购物车产品
     * @param numbers 拆分数量
     */
    public Observable<BaseEntity<CashCartInfo>> splitCashCartProduct(int product_id, int activityId, int activityAutoId, int splitOutId,
                                                                     int cartType, int receiveId, int numbers) {
        JsonObject params = new JsonObject();
        params.addProperty("shop_id", NumberUtils.stringToInt(CustomApp.shopId));
        params.addProperty("product_id", product_id); //产品ID
        params.addProperty("activity_id", activityId); //活动ID
        params.addProperty("cart_type", cartType); //接待单类型
        params.addProperty("out_id", receiveId);//单据id
        if (activityAutoId > 0) {
            params.addProperty("activity_auto_id", activityAutoId);
        }
        if (splitOutId > 0) {
            params.addProperty("split_out_id", splitOutId);
        }
        // split_number is the quantity to split off. No num field is sent on this request.
        params.addProperty("split_number", numbers);
        params.addProperty("version", 1);
        RequestBody body = RequestBody.create(FinalConstant.JSON, params.toString());
        return service.editCashCart(body);
    }
}
