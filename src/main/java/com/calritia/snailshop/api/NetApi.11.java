package com.calritia.snailshop.api;

import android.text.TextUtils;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.bean.BeautyTemplateBean;
import com.calritia.snailshop.bean.CashPendingInfo;
import com.calritia.snailshop.bean.FgManagerOrderListBean;
import com.calritia.snailshop.bean.FgNameBean;
import com.calritia.snailshop.bean.FgOrderListBean;
import com.calritia.snailshop.bean.FightGroupBean;
import com.calritia.snailshop.bean.FightGroupHomeBean;
import com.calritia.snailshop.bean.FreightBean;
import com.calritia.snailshop.bean.MarketingBean;
import com.calritia.snailshop.bean.SMSSettingBean;
import com.calritia.snailshop.bean.ShopAddressBean;
import com.calritia.snailshop.bean.SpcBannerBean;
import com.calritia.snailshop.bean.SpcListBean;
import com.calritia.snailshop.bean.SpcRequsetBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.FinalConstant;
import com.calritia.snailshop.utils.NumberUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.snail.shop.common.util.AnalysisConstant;

import io.reactivex.Observable;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

/**
 * Builds the request URLs and JSON bodies for ApiService. Every call is scoped to the shop whose
 * id is parsed from CustomApp.shopId at call time.
 */
public class NetApi {

    /**
     * All requests go through this service; this class only prepares their arguments.
     */
    private final ApiService service;


    /**
     * Creates a cashier cart for the current shop. price and price_discount are sent as given, and
     * nothing here derives one from the other.
     */
    public Observable<BaseEntity> initCashCart(int cartType, int storageType, int day, double discount, double price, double price_discount, int productId) {
        int shopId = NumberUtils.stringToInt(CustomApp.shopId);
        JsonObject data = new JsonObject();
        data.addProperty("shop_id", shopId);
        data.addProperty("cart_type", cartType);
        data.addProperty("out_id", storageType);
        // The body always carries version 1, whatever the cart type.
        data.addProperty("version", 1);
        // The foster block is built only for cart type 1. For other types, day, discount, price,
        // price_discount and productId are ignored.
        if (cartType == 1) {
            JsonObject foster = new JsonObject();
            foster.addProperty("day", day);
            foster.addProperty("discount", discount);
            foster.addProperty("product_id", productId);
            foster.addProperty("price", price);
            foster.addProperty("price_discount", price_discount);
            data.add("foster", foster);
        }
        RequestBody body = RequestBody.create(FinalConstant.JSON, data.toString());
        return service.initCashCart(body);
    }


    public Observable<BaseEntity<SMSSettingBean>> getSMSSetting() {
        int shopId = NumberUtils.stringToInt(CustomApp.shopId);
        return service.getSMSSetting(shopId);
    }


    public Observable<BaseEntity<List<CashPendingInfo>>> getCashPendingList(int memberId) {
        int shopId = NumberUtils.stringToInt(CustomApp.shopId);
        StringBuilder url = new StringBuilder();
        // This endpoint takes shopId in camelCase, while most others here use shop_id. Keep each
        // key as the server expects it.
        url.append(FinalConstant.url.url).append("v2/cart/list?shopId=").append(shopId);
        // A memberId of 0 or less lists pending carts for the whole shop.
        if (memberId > 0) {
            url.append("&member_id=").append(memberId);
        }
        return service.getCashPendingList(url.toString());
    }


    public Observable<BaseEntity> delCashPending(int cartId) {
        JsonObject data = new JsonObject();
        int shopId = NumberUtils.stringToInt(CustomApp.shopId);
        // Keys are camelCase here, unlike the snake_case bodies elsewhere in this class.
        data.addProperty("shopId", shopId);
        data.addProperty("cartId", cartId);
        RequestBody body = RequestBody.create(FinalConstant.JSON, data.toString());
        return service.delCashPending(body);
    }


    public Observable<BaseEntity<Integer>> addMember(JsonObject data) {
        // behavior_id is added only when a uuid is stored under "add_member_begin". This writes
        // into the caller's JsonObject, so the caller sees the extra key afterwards.
        String uuid = AnalysisConstant.INSTANCE.getUuidByKey("add_member_begin");
        if (!TextUtils.isEmpty(uuid)) {
            data.addProperty("behavior_id", uuid);
        }
        RequestBody body = RequestBody.create(FinalConstant.JSON, data.toString());
        return service.addMember(body);
    }

    public Observable<BaseEntity<MarketingBean>> getCashActList(int page) {
        String url = FinalConstant.url.url;
        int shopId = NumberUtils.stringToInt(CustomApp.shopId);
        // Only activities with platform 1 and status 1 are requested, and page is passed through
        // unchecked.
        url += "v2/marketing_activity/list?shop_id=" + shopId + "&platform=1&status=1&page=" + page;
        return service.getCashActList(url);
    }


    public Observable<BaseEntity<List<SpcListBean>>> getSmallProgramCodeList(int mark, int use_type) {
        StringBuilder sb = new StringBuilder();
        sb.append(FinalConstant.url.url).append("v2/qr_image/activity/list?shop_id=").append(NumberUtils.stringToInt(CustomApp.shopId));
        // pid is always sent, even when mark is 0; kind is added only when use_type is positive.
        sb.append("&pid=").append(mark);
        if (use_type > 0)
            sb.append("&kind=").append(use_type);
        return service.getSmallProgramCodeList(sb.toString());
    }

    public Observable<BaseEntity> getSmallProgramCode(SpcRequsetBean bean) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("shop_id", NumberUtils.stringToInt(CustomApp.shopId));
        map.put("type", bean.getType());
        map.put("width", bean.getWidth());
        map.put("auto_color", bean.getAuto_color());
        map.put("is_hyaline", bean.getIs_hyaline());
        map.put("version", bean.getVersion());
        // The colour is flattened into three dotted keys and is sent only when a line colour is
        // set.
        if (bean.getLine_color() != null) {
            map.put("line_color.r", bean.getLine_color().getR());
            map.put("line_color.g", bean.getLine_color().getG());
            map.put("line_color.b", bean.getLine_color().getB());
        }
        // The outer check also passes when need_id is 0 but idStr is set. Only type 1 uses idStr,
        // so for every other type the id key is then sent with the value 0.
        if (bean.getNeed_id() != 0 || !TextUtils.isEmpty(bean.getIdStr())) {
            switch (bean.getType()) {
                case 1:
                    // For type 1 a nonzero need_id wins and is sent as product_id; spu_id is sent
                    // only when need_id is 0.
                    if (bean.getNeed_id() != 0)
                        map.put("product_id", bean.getNeed_id());
                    else {
                        if (!TextUtils.isEmpty(bean.getIdStr()))
                            map.put("spu_id", bean.getIdStr());
                    }
                    break;
                case 2:
                    map.put("banner_id", bean.getNeed_id());
                    break;
                case 3:
                    map.put("marketing_activity_id", bean.getNeed_id());
                    break;
                case 4:
                    map.put("marketing_activity_id", bean.getNeed_id());
                    break;
                case 5:
                    map.put("marketing_activity_id", bean.getNeed_id());
                    break;
                case 6:
                    map.put("pin_id", bean.getNeed_id());
                    break;
                case 20:
                    map.put("product_id", bean.getNeed_id());
                    break;
                case 21:
                    map.put("marketing_activity_id", bean.getNeed_id());
                    break;
                case 22:
                    map.put("marketing_activity_id", bean.getNeed_id());
                    break;
                case 23:
                    map.put("marketing_activity_id", bean.getNeed_id());
                    break;
                case 24:
                    map.put("marketing_activity_id", bean.getNeed_id());
                    break;
                case 25:
                    map.put("marketing_activity_id", bean.getNeed_id());
                    break;

            }
        }
        return service.getSmallProgramCode(map);
    }

    public Observable<BaseEntity> getSpcSceneCode(SpcRequsetBean bean) {
        JsonObject data = new JsonObject();
        data.addProperty("shop_id", NumberUtils.stringToInt(CustomApp.shopId));
        data.addProperty("type", bean.getType());
        // Unlike getSmallProgramCode, only need_id is checked and idStr is never sent. A zero
        // need_id or an unlisted type sends just shop_id and type.
        if (bean.getNeed_id() != 0) {
            switch (bean.getType()) {
                case 1:
                    data.addProperty("product_id", bean.getNeed_id());
                    break;
                case 2:
                    data.addProperty("banner_id", bean.getNeed_id());
                    break;
                case 3:
                    data.addProperty("marketing_activity_id", bean.getNeed_id());
                    break;
                case 4:
                    data.addProperty("marketing_activity_id", bean.getNeed_id());
                    break;
                case 5:
                    data.addProperty("marketing_activity_id", bean.getNeed_id());
                    break;
                case 6:
                    data.addProperty("pin_id", bean.getNeed_id());
                    break;
                case 20:
                    data.addProperty("product_id", bean.getNeed_id());
                    break;
                case 21:
                    data.addProperty("marketing_activity_id", bean.getNeed_id());
                    break;
                case 22:
                    data.addProperty("marketing_activity_id", bean.getNeed_id());
                    break;
                case 23:
                    data.addProperty("marketing_activity_id", bean.getNeed_id());
                    break;
                case 24:
                    data.addProperty("marketing_activity_id", bean.getNeed_id());
                    break;
                case 25:
                    data.addProperty("marketing_activity_id", bean.getNeed_id());
                    break;
            }
        }
        RequestBody body = RequestBody.create(FinalConstant.JSON, data.toString());
        return service.getSpcSceneCode(body);
    }

    public Observable<BaseEntity<List<SpcBannerBean>>> getSpcBanner() {
        String url = FinalConstant.url.url;
        int shopId = NumberUtils.stringToInt(CustomApp.shopId);
        url += "v2/ad/getByPosition?shopId=" + shopId + "&position=1";
        return service.getSpcBanner(url);
    }

    public Observable<BaseEntity<BeautyTemplateBean>> getDiyTemplateList(String type) {
        String url = FinalConstant.url.url;
        int shopId = NumberUtils.stringToInt(CustomApp.shopId);
        // type names the query key, and its value is always 1. For example, type "x" produces
        // "&x=1".
        url += "v2/poster/list?shop_id=" + shopId + "&" + type + "=1";
        return service.getDiyTemplateList(url);
    }

    //正在拼团 brandId:品牌id status:拼团状态 isPublicSee:是否广场拼团 isShopJoin:商家是否参团
    public Observable<BaseEntity<FightGroupHomeBean>> getFightGroupList(int brandId, int status, int isPublicSee, int isShopJoin, int pageNo) {
        StringBuilder sb = new StringBuilder();
        sb.append(FinalConstant.url.url).append("v2/pin/list?shop_id=").append(NumberUtils.stringToInt(CustomApp.shopId));
        // page is always sent here with a fixed limit of 15, so pageNo 0 is passed to the server
        // as is.
        sb.append("&page=").append(pageNo).append("&limit=15");
        if (brandId > 0)
            sb.append("&brand_id=").append(brandId);

        // Any nonzero status is sent, negatives included. Only 0 means no status filter.
        if (status != 0)
            sb.append("&status=").append(status);
        if (isPublicSee > 0)
            sb.append("&is_public_see=").append(isPublicSee);
        if (isShopJoin > 0)
            sb.append("&is_shop_join=").append(isShopJoin);
        return service.getFightGroupList(sb.toString());
    }

    public Observable<BaseEntity<FightGroupBean>> getFightGroupDetail(int pinId) {
        String url = FinalConstant.url.url;
        int shopId = NumberUtils.stringToInt(CustomApp.shopId);
        url += "v2/pin/id?shop_id=" + shopId + "&pin_id=" + pinId;
        return service.getFightGroupDetail(url);
    }

    public Observable<BaseEntity> joinFightGroup(int pinId, int receiveAddressId, int pickAddressId, String mark, String pinDesc) {
        JsonObject data = new JsonObject();
        data.addProperty("shop_id", NumberUtils.stringToInt(CustomApp.shopId));
        data.addProperty("pin_id", pinId);
        // Empty mark and pinDesc are left out, but both address ids are always sent, even when 0.
        if (!TextUtils.isEmpty(mark)) {
            data.addProperty("mark", mark);
        }
        if (!TextUtils.isEmpty(pinDesc)) {
            data.addProperty("pin_desc", pinDesc);
        }
        data.addProperty("receive_address_id", receiveAddressId);
        data.addProperty("pick_address_id", pickAddressId);
        RequestBody body = RequestBody.create(FinalConstant.JSON, data.toString());
        return service.joinFightGroup(body);
    }

    public Observable<BaseEntity> saveShopAddress(ShopAddressBean bean) {
        JsonObject data = new JsonObject();
        data.addProperty("shop_id", NumberUtils.stringToInt(CustomApp.shopId));
        // A zero id leaves address_id out, so the body names no existing address.
        if (bean.getId() != 0) {
            data.addProperty("address_id", bean.getId());
        }
        data.addProperty("name", bean.getName());
        data.addProperty("phone", bean.getPhone());
        data.addProperty("province", bean.getProvince());
        data.addProperty("city", bean.getCity());
        data.addProperty("district", bean.getDistrict());
        data.addProperty("address", bean.getAddress());
        data.addProperty("is_default", bean.getIs_default());
        RequestBody body = RequestBody.create(FinalConstant.JSON, data.toString());
        return service.saveShopAddress(body);
    }

    public Observable<BaseEntity> delShopAddress(int addressId) {
        JsonObject data = new JsonObject();
        data.addProperty("shop_id", NumberUtils.stringToInt(CustomApp.shopId));
        data.addProperty("address_id", addressId);
        RequestBody body = RequestBody.create(FinalConstant.JSON, data.toString());
        return service.delShopAddress(body);
    }


    public Observable<BaseEntity<List<ShopAddressBean>>> getShopAddressList(int isDefault) {
        StringBuilder sb = new StringBuilder();
        sb.append(FinalConstant.url.url).append("v2/shop_address/list?shop_id=").append(NumberUtils.stringToInt(CustomApp.shopId));
        // is_default is filtered only when nonzero.
        if (isDefault != 0)
            sb.append("&is_default=").append(isDefault);
        return service.getShopAddressList(sb.toString());
    }

    //拼团列表 获取商家订单 拼团列表 pinId 拼团的ID 拼团订单 status 拼团订单状态 pageNo页数
    public Observable<BaseEntity<FgOrderListBean>> getFightGroupOrderList(int status, int pinId, long beginTime, long endTime, int pageNo) {
        StringBuilder sb = new StringBuilder();
        sb.append(FinalConstant.url.url).append("v2/pin/shop_order/list?shop_id=").append(NumberUtils.stringToInt(CustomApp.shopId));
        // status is always sent, so 0 is a filter value here, not "all".
        sb.append("&status=").append(status);
        if (pinId != 0) {
            sb.append("&pin_id=").append(pinId);
        }
        if (beginTime != 0) {
            sb.append("&begin_time=").append(beginTime);
        }
        if (endTime != 0) {
            sb.append("&end_time=").append(endTime);
        }
        // page and limit travel together. A pageNo of 0 drops both, so the server applies its own
        // paging instead of 15 per page.
        if (pageNo != 0) {
            sb.append("&page=").append(pageNo).append("&limit=15");
        }
        return service.getFightGroupOrderList(sb.toString());
    }

    //商家订单详情
    public Observable<BaseEntity<FgOrderListBean.ListBean>> getFightGroupOrderDetail(int shopOrderId) {
        StringBuilder sb = new StringBuilder();
        sb.append(FinalConstant.url.url).append("v2/pin/shop_order/id?shop_id=").append(NumberUtils.stringToInt(CustomApp.shopId));
        if (shopOrderId != 0) {
            sb.append("&shop_order_id=").append(shopOrderId);
        }
        return service.getFightGroupOrderDetail(sb.toString());
    }

    //获取拼团管理订单
    public Observable<BaseEntity<FgManagerOrderListBean>> getFgManagerOrderList(int pinId, int status, long beginTime, long endTime, String keywords, int isShopJoin, int pageNo) {
        StringBuilder sb = new StringBuilder();
        sb.append(FinalConstant.url.url).append("v2/pin/customer/order/list?shop_id=").append(NumberUtils.stringToInt(CustomApp.shopId));
        if (pinId != 0) {
            sb.append("&pin_id=").append(pinId);
        }
        if (status != 0) {
            sb.append("&status=").append(status);
        }
        if (beginTime != 0) {
            sb.append("&begin_time=").append(beginTime);
        }
        if (endTime != 0) {
            sb.append("&end_time=").append(endTime);
        }
        if (!TextUtils.isEmpty(keywords)) {
            sb.append("&keywords=").append(keywords);
        }
        // Unlike the other filters here, zero is a real value for is_shop_join and is sent; only a
        // negative isShopJoin leaves the parameter out.
        if (isShopJoin >= 0) {
            sb.append("&is_shop_join=").append(isShopJoin);
        }
        // Unlike getFightGroupOrderList, page is sent even when pageNo is 0.
        sb.append("&page=").append(pageNo).append("&limit=15");
        return service.getFgManagerOrderList(sb.toString());
    }

    //获取拼团管理列表详情
    public Observable<BaseEntity<FgManagerOrderListBean.ListBean>> getFgManagerOrderDetail(int customerOrderId, String pickCode) {
        StringBuilder sb = new StringBuilder();
        sb.append(FinalConstant.url.url).append("v2/pin/customer/order/id?shop_id=").append(NumberUtils.stringToInt(CustomApp.shopId));
        // Either the order id or the pick code may identify the order. When both are empty, only
        // shop_id is sent.
        if (customerOrderId != 0) {
            sb.append("&customer_order_id=").append(customerOrderId);
        }
        if (!TextUtils.isEmpty(pickCode)) {
            sb.append("&pick_qr_code=").append(pickCode);
        }
        return service.getFgManagerOrderDetail(sb.toString());
    }

    //获取拼团名称列表
    public Observable<BaseEntity<List<FgNameBean>>> getFgNameList(int isShopJoin) {
        StringBuilder sb = new StringBuilder();
        sb.append(FinalConstant.url.url).append("v2/pin/name/list?shop_id=").append(NumberUtils.stringToInt(CustomApp.shopId));
        if (isShopJoin != 0) {
            sb.append("&is_shop_join=").append(isShopJoin);
        }
        return service.getFgNameList(sb.toString());
    }

    //拼团自提
    public Observable<BaseEntity> sendFightGroup(int customerOrderId,String pickCode) {
        JsonObject data = new JsonObject();
        data.addProperty("shop_id", NumberUtils.stringToInt(CustomApp.shopId));
        data.addProperty("customer_order_id", customerOrderId);
        data.addProperty("pick_code", pickCode);
        RequestBody body = RequestBody.create(FinalConstant.JSON, data.toString());
        return service.sendFightGroup(body);
    }

    //拼团投递
    public Observable<BaseEntity> sendFightGroup(int customerOrderId, String expOrderNumber, String expCode, String expName) {
        JsonObject data = new JsonObject();
        data.addProperty("shop_id", NumberUtils.stringToInt(CustomApp.shopId));
        data.addProperty("customer_order_id", customerOrderId);
        if (!TextUtils.isEmpty(expOrderNumber)) {
            data.addProperty("exp_order_number", expOrderNumber);
        }
        if (!TextUtils.isEmpty(expCode)) {
            data.addProperty("exp_code", expCode);
        }
        if (!TextUtils.isEmpty(expName)) {
            data.addProperty("exp_name", expName);
        }
        RequestBody body = RequestBody.create(FinalConstant.JSON, data.toString());
        return service.sendFightGroup(body);
    }

    public Observable<BaseEntity> receiveFightGroup(int shopOrderId) {
        JsonObject data = new JsonObject();
        data.addProperty("shop_id", NumberUtils.stringToInt(CustomApp.shopId));
        data.addProperty("shop_order_id", shopOrderId);
        RequestBody body = RequestBody.create(FinalConstant.JSON, data.toString());
        return service.receiveFightGroup(body);
    }

    //保存团
    public Observable<BaseEntity> saveFightGroup(FightGroupBean bean) {
        JsonObject data = new JsonObject();
        data.addProperty("shop_id", NumberUtils.stringToInt(CustomApp.shopId));
        // A zero id leaves id out of the body.
        if (bean.getId() != 0) {
            data.addProperty("id", bean.getId());
        }
        // from is always 1 for groups saved through this method.
        data.addProperty("from", 1);
        if (!TextUtils.isEmpty(bean.getTitle())) {
            data.addProperty("title", bean.getTitle());
        }
        // Falls back to the first product's image when no image is set. With no image and a null
        // or empty product list, the image key is not sent.
        if (!TextUtils.isEmpty(bean.getImage())) {
            data.addProperty("image", bean.getImage());
        } else {
            if (bean.getProducts() != null && bean.getProducts().size() > 0) {
                data.addProperty("image", bean.getProducts().get(0).getImage());
            }
        }
        data.addProperty("pin_price", bean.getPin_price());
        data.addProperty("all_stock", bean.getAll_stock());
        data.addProperty("num_per_one", bean.getNum_per_one());
        // Three outcomes: a nonzero pick address id is sent as is; no id but a pick name sends an
        // explicit 0; neither leaves customer_pick_address_id out entirely.
        if (bean.getPick_address_id() != 0) {
            data.addProperty("customer_pick_address_id", bean.getPick_address_id());
        } else if (!TextUtils.isEmpty(bean.getCustomer_pick_name())) {
            data.addProperty("customer_pick_address_id", 0);
        }
        data.addProperty("start_time", bean.getStart_time());
        data.addProperty("end_time", bean.getEnd_time());
        data.addProperty("desc", bean.getDesc());
        // A null list omits products, while an empty list sends an empty array. Each entry carries
        // only product_id and num.
        if (bean.getProducts() != null) {
            JsonArray procssArr = new JsonArray();
            for (FightGroupBean.ProductsBean pBean : bean.getProducts()) {
                JsonObject proObj = new JsonObject();
                proObj.addProperty("product_id", pBean.getProduct_id());
                proObj.addProperty("num", pBean.getNum());
                procssArr.add(proObj);
            }
            data.add("products", procssArr);
        }
        // Same rule as products: null omits rules, an empty list sends []. Each rule is a num and
        // price pair.
        if (bean.getRules() != null) {
            JsonArray ruleArr = new JsonArray();
            for (FightGroupBean.RulesBean pBean : bean.getRules()) {
                JsonObject proObj = new JsonObject();
                proObj.addProperty("num", pBean.getNum());
                proObj.addProperty("price", pBean.getPrice());
                ruleArr.add(proObj);
            }
            data.add("rules", ruleArr);
        }
        RequestBody body = RequestBody.create(FinalConstant.JSON, data.toString());
        return service.saveFightGroup(body);
    }

    //获取快递信息
    public Observable<BaseEntity<FreightBean>> getExpInfo(String code, String number) {
        String url = FinalConstant.url.url;
        // This path is not scoped by shop; code and number are appended exactly as passed.
        url += "public/exp_info?code=" + code + "&no=" + number;
        return service.getExpInfo(url);
    }
}
