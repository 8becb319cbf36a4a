package com.calritia.snailshop.api;

import android.text.TextUtils;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.bean.BrandBean;
import com.calritia.snailshop.bean.BrandHotBean;
import com.calritia.snailshop.bean.HelpBean;
import com.calritia.snailshop.bean.HomeFeatureBean;
import com.calritia.snailshop.bean.HomeMarketingContentBean;
import com.calritia.snailshop.bean.MemberTagBean;
import com.calritia.snailshop.bean.MemberTagManageBean;
import com.calritia.snailshop.bean.QrCodeBean;
import com.calritia.snailshop.bean.ReportSaleBean;
import com.calritia.snailshop.bean.SmileInitBean;
import com.calritia.snailshop.bean.SmileResultBean;
import com.calritia.snailshop.bean.SpcRequsetBean;
import com.calritia.snailshop.bean.SqbCardAndFeeBean;
import com.calritia.snailshop.bean.SqbOrderBean;
import com.calritia.snailshop.bean.SqbOrderListBean;
import com.calritia.snailshop.bean.SqbPayRsult;
import com.calritia.snailshop.bean.SqbPrePayRespBean;
import com.calritia.snailshop.bean.WXSubscriptionRemindStateBean;
import com.calritia.snailshop.bean.WxSendLogListBean;
import com.calritia.snailshop.bean.WxSubscriptionQrCodeBean;
import com.calritia.snailshop.bean.WxSubscriptionSettingBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.Constant;
import com.calritia.snailshop.utils.FinalConstant;
import com.calritia.snailshop.utils.NumberUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.snail.common.utils.ArrayUtil;
import com.snail.common.utils.NumberUtil;
import com.snail.common.utils.RequestUtil;
import com.snail.shop.common.util.UserHelper;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

/**
 * Builds the request URLs, query strings and JSON bodies for ApiService calls. Most calls add the
 * current shop id taken from CustomApp.shopId or UserHelper.
 */
public class NetModuleOne {
    private ApiService service;

    /**
     * 获取粉丝触达查看状态
     */
    public Observable<BaseEntity<WXSubscriptionRemindStateBean>> getWxSubscriptionRemindState(int storeId) {
        return service.getWxSubscriptionRemindState(storeId);
    }

    //检查收钱吧开通状态
    public Observable<BaseEntity<Integer>> checkoutSqbState() {
        return service.checkoutSqbState(NumberUtil.convertToInt(CustomApp.shopId));
    }

    //收钱吧收银机下单
    public Observable<BaseEntity<SqbPayRsult>> sqbPay(int shop_id, String totalAmount, String dynamicId,
                                                      int outKind, String mark, String hbFqNum) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("shop_id", shop_id);
        jsonObject.addProperty("total_amount", totalAmount);

        //付款码
        jsonObject.addProperty("dynamic_id", dynamicId);
        //订单类型
        jsonObject.addProperty("out_kind", outKind);
        jsonObject.addProperty("mark", mark);

        // The installment count is nested as {"extended":{"extend_params":{"hb_fq_num":"6"}}}.
        // With an empty or null hbFqNum the whole "extended" object is left out, not sent empty.
        if (!TextUtils.isEmpty(hbFqNum)) {
            JsonObject extended = new JsonObject();
            jsonObject.add("extended", extended);

            JsonObject extend_params = new JsonObject();
            extended.add("extend_params", extend_params);
            //另外分期不能超过这个期数
            extend_params.addProperty("hb_fq_num", hbFqNum);
        }

        // The body is sent as JSON using the media type held in FinalConstant.JSON.
        RequestBody body = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
        return service.sqbPay(body);
    }

    //获取收钱吧交易记录
    public Observable<BaseEntity<SqbOrderListBean>> getSqbOrderList(
            int sqbStatus
            , int outKind
            , int limit
            , int page
            , int outId
            , int payway
            , int storeId
            , int reserved
            , long beginTime
            , long endTime) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(FinalConstant.url.url);
        stringBuilder.append("v2/sqb/order_list").append("?").append("sqb_status=").append(sqbStatus);
        stringBuilder.append("&out_kind=").append(outKind);
        stringBuilder.append("&out_id=").append(outId);
        stringBuilder.append("&limit=").append(limit);
        stringBuilder.append("&page=").append(page);

        // A payway of 0 or less adds no payway filter.
        if (payway > 0) {
            stringBuilder.append("&payway=").append(payway);
        }

        // The range is sent only as a pair, and only when beginTime is positive and before
        // endTime. For example, begin 1000 and end 500 sends neither bound, so the list is not
        // filtered by time.
        if (endTime > beginTime && beginTime > 0) {
            stringBuilder.append("&begin_time=").append(beginTime);
            stringBuilder.append("&end_time=").append(endTime);
        }

        // A storeId of 0 or less adds no store filter.
        if (storeId > 0) {
            stringBuilder.append("&store_id=").append(storeId);
        }

        return service.getSqbOrderList(stringBuilder.toString());
    }

    //获取公众号推送模板
    public Observable<BaseEntity<List<WxSubscriptionSettingBean>>> getWeChatSubscriptionSettings() {
        return service.getWeChatSubscriptionSettings(NumberUtil.convertToInt(CustomApp.shopId));
    }

    //banner 间隙菜单
    public Observable<BaseEntity<HomeFeatureBean>> getHomeFeatures(int type) {
        // The version query parameter is always 1.
        String urlStr = "v2/get/index_list?shop_id=" + String.valueOf(NumberUtils.saveInt(CustomApp.shopId))
                + "&type=" + type + "&version=" + 1;
        String url = FinalConstant.url.url + urlStr;

        // The response is changed in place and the same object is passed on. Other users always
        // get the server data untouched. Only the account whose phone equals Constant.CHECK_PHONE
        // has "sms_notice" entries stripped.
        return service.getHomeFeatures(url).map(new Function<BaseEntity<HomeFeatureBean>, BaseEntity<HomeFeatureBean>>() {
            @Override
            public BaseEntity<HomeFeatureBean> apply(BaseEntity<HomeFeatureBean> httpResult) throws Exception {
                //如果是体验号 去掉信息
                if (!Constant.CHECK_PHONE.equals(UserHelper.INSTANCE.getPhone()) ||
                        httpResult.getData() == null)
                    return httpResult;

                try {
                    if (httpResult.getData() != null
                            && ArrayUtil.isNotNullAndEmpty(httpResult.getData().getDisplay_list())) {

                        // The loop breaks right after the removal, so the for-each iterator never
                        // advances over the changed list. Only the first "sms_notice" entry in the
                        // top-level display list is removed.
                        for (HomeFeatureBean.FeatureBean item : httpResult.getData().getDisplay_list()) {
                            if ("sms_notice".equals(item.getPage_name())) {
                                httpResult.getData().getDisplay_list().remove(item);
                                break;
                            }
                        }
                    }

                    if (httpResult.getData() != null
                            && ArrayUtil.isNotNullAndEmpty(httpResult.getData().getNo_display_category_list())) {
                        List<HomeFeatureBean.FeatureBean> list = httpResult.getData().getNo_display_category_list();
                        // This returns on the first nested removal. At most one "sms_notice" is
                        // taken out across all categories, after at most one from the top-level
                        // list.
                        for (HomeFeatureBean.FeatureBean item : list) {
                            if (ArrayUtil.isNotNullAndEmpty(item.getDisplay_list())) {
                                for (HomeFeatureBean.FeatureBean feature : item.getDisplay_list()) {
                                    if ("sms_notice".equals(feature.getPage_name())) {
                                        item.getDisplay_list().remove(feature);
                                        return httpResult;
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return httpResult;
            }
        });
    }

    //获取营销主页内容
    public Observable<BaseEntity<HomeMarketingContentBean>> getHomeMarketingContent() {
        // This builds a full URL from the base url and passes it to the service, as the other GET
        // helpers here do.
        String urlStr = "v2/basic/get/speciallySelected/lesson?shop_id=" + String.valueOf(NumberUtils.saveInt(CustomApp.shopId));
        String url = FinalConstant.url.url + urlStr;

        return service.getHomeMarketingContent(url);
    }

    //菜单栏设置
    public Observable<BaseEntity> setHomeFeatures(List<HomeFeatureBean.FeatureBean> list, int type) {
        //类型 1是营销助力
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("shop_id", NumberUtils.saveInt(CustomApp.shopId));

        // A null or empty list sends only shop_id, with no id array key.
        if (list != null && list.size() > 0) {
            JsonArray jsonArray = new JsonArray();
            for (HomeFeatureBean.FeatureBean item : list) {
                jsonArray.add(item.getId());
            }

            // Type 1 writes the ids under marketing_display_ids. Every other type writes them
            // under display_ids.
            if (type == 1) {
                //营销
                jsonObject.add("marketing_display_ids", jsonArray);
            } else {
                jsonObject.add("display_ids", jsonArray);
            }
        }

        RequestBody body = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
        return service.setHomeFeatures(body);
    }

    //收钱吧预下单
    public Observable<BaseEntity<SqbPrePayRespBean>> sqbPrePay(String totalAmount, String payway, String subPayway, String hbFqNum, int out_kind, String mark) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("shop_id", NumberUtil.convertToInt(CustomApp.shopId));
        jsonObject.addProperty("total_amount", totalAmount);
        //微信/支付宝/微信刷脸( 微信刷脸传2)
        jsonObject.addProperty("payway", payway);
        //支付宝口碑( 微信刷脸/微信 不传）
        jsonObject.addProperty("sub_payway", subPayway);
        jsonObject.addProperty("out_kind", out_kind);

        // Unlike sqbPay, mark is sent only when it is non-empty. payway and sub_payway are always
        // added even when empty.
        if (!TextUtils.isEmpty(mark)) {
            //备注信息
            jsonObject.addProperty("mark", mark);
        }

        // This uses the same nested installment layout as sqbPay, and it is left out when hbFqNum
        // is empty.
        if (!TextUtils.isEmpty(hbFqNum)) {
            JsonObject extended = new JsonObject();
            jsonObject.add("extended", extended);

            JsonObject extend_params = new JsonObject();
            extended.add("extend_params", extend_params);
            //另外分期不能超过这个期数
            extend_params.addProperty("hb_fq_num", hbFqNum);
        }

        RequestBody body = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
        return service.sqbPrePay(body);
    }

    /**
     * 获取收钱吧交易记录详情
     *
     * @param client_sn 商户订单号
     * @param isDelay   为1时带上is_delay
     * @param isRefund  为1时带上is_refund
     */
    public Observable<BaseEntity<SqbOrderBean>> getSqbOrderDetails(String client_sn, int isDelay, int isRefund) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(FinalConstant.url.url);
        stringBuilder.append("v2/sqb/order").append("?").append("client_sn=").append(client_sn);

        // is_delay is sent only for exactly 1. Any other value, including 2, leaves it out.
        if (isDelay == 1) {
            stringBuilder.append("&").append("is_delay=").append(isDelay);
        }

        // is_refund is sent only for exactly 1.
        if (isRefund == 1) {
            stringBuilder.append("&").append("is_refund=").append(isRefund);
        }
        return service.getSqbOrderDetails(stringBuilder.toString());
    }

    /**
     * 收钱吧撤单
     *
     * @param client_sn 商户订单号
     */
    public Observable<BaseEntity> sqbRevoke(String client_sn) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("client_sn", client_sn);

        RequestBody body = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
        return service.sqbRevoke(body);
    }

    /**
     * 获取收钱吧开通费率和卡
     */
    public Observable<BaseEntity<SqbCardAndFeeBean>> getSqbCardAndFee() {
        return service.getSqbCardAndFee(NumberUtil.convertToInt(CustomApp.shopId));
    }

    /**
     * 获取公众号关注二维码
     * @param content 二维码描述
     */
    public Observable<BaseEntity<WxSubscriptionQrCodeBean>> getWxQrCode(int wxMpTemplateId,int out_kind, String scene, int is_forever, String content) {
        //对不规则数据请求时用这个类
        RequestUtil requestUtil = RequestUtil.map();

        requestUtil.add("store_id", UserHelper.INSTANCE.getStoreId());
        // is_forever is always sent, unlike the optional keys below.
        requestUtil.add("is_forever", is_forever);

        // An out_kind of 0 or less is not sent.
        if (out_kind > 0) {
            requestUtil.add("out_kind", out_kind);
        }

        // The scene value goes out under the key "secene", and only when it is non-empty.
        if (!TextUtils.isEmpty(scene)) {
            //微信要求自定义的场景值
            requestUtil.add("secene", scene);
        }

        if (!TextUtils.isEmpty(content)) {
            //二维码描述
            requestUtil.add("content", content);
        }

        return service.getWxQrCode(requestUtil.buildMap());
    }

    /**
     * 获取帮助中心首页类目列表
     */
    public Observable<BaseEntity<List<HelpBean>>> getHelpIndexList() {
        return service.getHelpIndexList();
    }

    /**
     * 获取帮助列表
     * @param categoryId 分类id，大于0时带上
     * @param page  页数
     * @param limit 每页条数
     */
    public Observable<BaseEntity<HelpBean>> getHelpList(int categoryId, String keyWord, int page, int limit) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(FinalConstant.url.url).append("v2/questions/get_list?page=").append(page).append("&limit=").append(limit);

        // A categoryId of 0 or less lists every category.
        if (categoryId > 0) {
            stringBuilder.append("&category_id=").append(categoryId);
        }

        // The keyword is appended only when non-empty.
        if (!TextUtils.isEmpty(keyWord)) {
            stringBuilder.append("&keywords=").append(keyWord);
        }
        return service.getHelpList(stringBuilder.toString());
    }

    /**
     * 通过微信unionId 获取会员id
     */
    public Observable<BaseEntity<Integer>> getMemberIdByUnoinid(String unionId){
        return service.getMemberIdByUnoinid(NumberUtil.convertToInt(CustomApp.shopId),unionId);
    }

    /**
     * 获取公众号推送日志列表
     * @param key 会员名/手机号
     * @param page  页数，小于等于0时取1
     * @param limit 每页条数
     */
    public Observable<BaseEntity<WxSendLogListBean>> getWxSendLogs(int storeId, String key, long startTime , long endTime, int page, int limit){
        StringBuilder stringBuilder = new StringBuilder();
        // A page of 0 or less is sent as page 1. The limit is passed through as given.
        stringBuilder.append(FinalConstant.url.url).append("v2/wx/send_logs?page=").append(page <= 0 ? 1 : page).append("&limit=").append(limit);

        if (!TextUtils.isEmpty(key)) {
            stringBuilder.append("&key=").append(key);
        }

        if (storeId > 0) {
            stringBuilder.append("&store_id=").append(storeId);
        }

        // As in getSqbOrderList, the time range is sent only as a valid pair with a positive
        // start.
        if (endTime > startTime && startTime > 0) {
            stringBuilder.append("&begin_time=").append(startTime);
            stringBuilder.append("&end_time=").append(endTime );
        }

        return service.getWxSendLogs(stringBuilder.toString());
    }

    /**
     * 小程序url Scheme请求接口。
     * @param spcRequsetBean 必须参数 1.type进行查看的内容类型：
     *                           1	产品（优惠卷）
     *                           2	banner
     *                           3	限时折扣
     *                           4   超值换购
     *                           5   买赠
     *                           6   拼团
     *                           20 产品（非优惠卷）
     *                           21   满减活动
     *                           22   美发专享
     *                           23  新人专享
     *                           24  阶梯价
     *                           25  积分兑换
     *
     *                        2. need_id 内容Id，为0时不传
     */
    public Observable<BaseEntity<String>> getWxMiniPageUrl(SpcRequsetBean spcRequsetBean){
        HashMap<String,Object> map = new HashMap<>();
        map.put("shop_id",NumberUtils.stringToInt(CustomApp.shopId));
        map.put("type", spcRequsetBean.getType());

        // A need_id of 0 sends only shop_id and type. A type not listed below also sends no id key
        // at all.
        if (spcRequsetBean.getNeed_id() != 0) {
            // The id key depends on the content type. Types 1 and 20 use product_id, 2 uses
            // banner_id and 6 uses pin_id. Types 3, 4, 5 and 21 to 25 all share
            // marketing_activity_id.
            switch (spcRequsetBean.getType()) {
                case 1 :{
                    map.put("product_id", spcRequsetBean.getNeed_id());
                    break;
                }

                case 2:{
                    map.put("banner_id", spcRequsetBean.getNeed_id());
                    break;
                }
                case 3: {
                    map.put("marketing_activity_id", spcRequsetBean.getNeed_id());
                    break;
                }
                case 4: {
                    map.put("marketing_activity_id", spcRequsetBean.getNeed_id());
                    break;
                }
                case 5: {
                    map.put("marketing_activity_id", spcRequsetBean.getNeed_id());
                    break;
                }
                case 6: {
                    map.put("pin_id", spcRequsetBean.getNeed_id());
                    break;
                }
                case 20: {
                    map.put("product_id", spcRequsetBean.getNeed_id());
                    break;
                }

                case 21: {
                    map.put("marketing_activity_id", spcRequsetBean.getNeed_id());
                    break;
                }

                case 22: {
                    map.put("marketing_activity_id", spcRequsetBean.getNeed_id());
                    break;
                }
                case 23: {
                    map.put("marketing_activity_id", spcRequsetBean.getNeed_id());
                    break;
                }
                case 24: {
                    map.put("marketing_activity_id", spcRequsetBean.getNeed_id());
                    break;
                }
                case 25: {
                    map.put("marketing_activity_id", spcRequsetBean.getNeed_id());
                    break;
                }
            }
        }
        return service.getWxMiniPageUrl(map);
    }
    

    //获取最新热搜
    public Observable<BaseEntity<List<BrandHotBean>>> getHomeBranHots(int kind) {
        // Only the kind is sent here. This call adds no shop id.
        String url = FinalConstant.url.url + "v2/merchant/brand/fodder/get/today/hot_search?kind=" + kind;
        return service.getHomeBranHots(url);
    }

    //获取follow的brand 注意分类传-1
    public Observable<BaseEntity<BrandBean>> getHomeOwnBrand(int categoryId, String kw, int page) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(FinalConstant.url.url)
                .append("v2/merchant/brand/fodder/get/my/brand_list")
                .append("?")
                .append("shop_id=")
                .append(NumberUtils.saveInt(CustomApp.shopId));

        // Only a negative category leaves out category_id. Category 0 is still sent, which is why
        // callers pass -1 for "all".
        if (categoryId >= 0) {
            stringBuilder.append("&category_id=").append(categoryId);
        }

        if (!TextUtils.isEmpty(kw)) {
            stringBuilder.append("&kw=").append(kw);
        }
        // The page size is fixed at 15 here, whatever the caller wants.
        stringBuilder.append("&page=").append(page).append("&limit=").append(15);
        return service.getHomeOwnBrand(stringBuilder.toString());
    }

    /**
     * 获取品牌条码二维码
     */
    public Observable<BaseEntity<List<String>>> getProductLabelCode(int productId, int printNum) {
        String urlStr = "v2/product/scan_code/print?shop_id=" + String.valueOf(NumberUtils.saveInt(CustomApp.shopId))
                + "&product_id=" + productId + "&print_num=" + printNum;
        String url = FinalConstant.url.url + urlStr;
        return service.getProductLabelCode(url);
    }

    /**
     * 通二维码获取对应的数据类型
     *
     * @param url 传入的url
     * @return 商品，优惠券，开卡，
     */
    public Observable<BaseEntity<QrCodeBean>> getDataByQrCode(String url) {
        //对不规则数据请求时用这个类
        RequestUtil requestUtil = RequestUtil.json();

        // The shop id here comes from UserHelper, not from CustomApp.shopId.
        requestUtil.add("shop_id", UserHelper.INSTANCE.getShopId());
        requestUtil.add("url", url);

        // The scanned url goes out in a JSON body built by RequestUtil.json(). getWxQrCode instead
        // sends a map.
        return service.getDataByQrCode(requestUtil.buildJsonBody());
    }

    //通过ecloud托管刷脸机支付
    public Observable<BaseEntity<SmileInitBean>> initFacePay(String info) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("info", info);

        RequestBody body = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
        return service.initFacePay(body);
    }

    /**
     * 获取刷脸支付结果
     *
     * @param amount     元
     * @param auth_code  支付凭证
     */
    public Observable<BaseEntity<SmileResultBean>> payFromFace(double amount, String auth_code) {
        // The amount is in yuan and is sent as a JSON number. "for" and "scene" are fixed values
        // for this cashier face-pay call.
        JsonObject jsonObject = new JsonObject();
        //商家ID
        jsonObject.addProperty("shop_id", NumberUtils.saveInt(CustomApp.shopId));
        //总金额
        jsonObject.addProperty("amount", amount);
        //用户标识码
        jsonObject.addProperty("auth_code", auth_code);
        //支付码平台相关
        jsonObject.addProperty("for", "cashier");
        //支付场景相关
        jsonObject.addProperty("scene", "security_code");

        RequestBody body = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
        return service.payFromFace(body);
    }

    /**
     * 合单相关 退款时，剥离订单产品
     *
     * @param split_number 剥离数量
     * @param unique       商品的唯一标识
     */
    public Observable<BaseEntity> splitOrderProduct(int order_id, int product_id, int activity_id, int activity_auto_id, int unique, int split_out_id, int split_number) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("shop_id", NumberUtils.saveInt(CustomApp.shopId));
        jsonObject.addProperty("order_id", order_id);
        jsonObject.addProperty("product_id", product_id);
        // The item's unique value is sent under the key order_product_id.
        jsonObject.addProperty("order_product_id", unique);
        jsonObject.addProperty("split_number", split_number);
        jsonObject.addProperty("split_out_id", split_out_id);

        // A zero activity_id or activity_auto_id is left out rather than sent as 0.
        if (activity_id != 0) {
            jsonObject.addProperty("activity_id", activity_id);
        }

        if (activity_auto_id != 0) {
            jsonObject.addProperty("activity_auto_id", activity_auto_id);
        }

        RequestBody body = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
        return service.splitOrderProduct(body);
    }

    /**
     * 品牌月结单
     *
     * @param startTime 毫秒
     * @param endTime   毫秒
     */
    public Observable<BaseEntity<ReportSaleBean>> getReportSale(long startTime, long endTime) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(FinalConstant.url.url).append("v2/Statistics/reportSaleV2");
        stringBuilder.append("?shopId=").append(NumberUtils.saveInt(CustomApp.shopId));

        // Each bound is checked on its own, so one side can be sent without the other. A value of
        // 0 means no bound on that side.
        if (startTime != 0) {
            stringBuilder.append("&startTime=").append(startTime);
        }

        if (endTime != 0) {
            stringBuilder.append("&endTime=").append(endTime);
        }

        return service.getReportSale(stringBuilder.toString());
    }

    /**
     * 消息提醒中的开关设置
     */
    public Observable<BaseEntity> messageRemindSetting(JsonObject jsonObject) {
        // This adds to the caller's own JsonObject, so the caller sees "shopId" afterwards. Any
        // "shopId" it already held is replaced.
        jsonObject.addProperty("shopId", NumberUtils.saveInt(CustomApp.shopId));
        RequestBody body = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
        return service.messageRemindSetting(body);
    }

    /**
     * 获取默认会员标签
     */
    public Observable<BaseEntity<List<MemberTagBean>>> getDefaultMemberTags(int storeId){
        return service.getDefaultMemberTags(NumberUtil.convertToInt(CustomApp.shopId), storeId);
    }

    /**
     * 添加会员标签（或者自己设置的标签）
     * @return  返回新增标签id
     */
    public Observable<BaseEntity<Integer>> addMemberTag(String tagName, int storeId){
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("shop_id", NumberUtil.convertToInt(CustomApp.shopId));
        jsonObject.addProperty("store_id", storeId);
        jsonObject.addProperty("name", tagName);

        RequestBody body = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
        return service.addMemebrTag(body);
    }

    /**
     * 获取会员标签管理列表
     */
    public Observable<BaseEntity<List<MemberTagManageBean>>> getMemberTagManageList(int storeId){
        return service.getMemberTagManageList(NumberUtil.convertToInt(CustomApp.shopId), storeId);
    }

    /**
     * 会员标签名编辑
     * @param tagId 标签id
     * @param tagName 新标签名
     */
    public Observable<BaseEntity> updateTagName(int tagId, String tagName){
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("tag_id", tagId);
        jsonObject.addProperty("name", tagName);

        RequestBody body = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
        return service.updateTagName(body);
    }

    /**
     * 会员标签删除
     */
    public Observable<BaseEntity> delTag(int tagId, String tagName){
        // Deletion sends the tag name along with tag_id.
        JsonObject jsonObject = new JsonObject();

        jsonObject.addProperty("tag_id", tagId);
        jsonObject.addProperty("name", tagName);

        RequestBody body = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
        return service.delTag(body);
    }

    /**
     * 从某个标签内删去成员
     * @param storeId 店铺id
     * @param memberId 会员id
     * @param tagId 标签id
     */
    public Observable<BaseEntity> removeMemberFromTag(int storeId, int memberId, int tagId) {
        JsonObject jsonObject = new JsonObject();

        jsonObject.addProperty("member_id", memberId);
        jsonObject.addProperty("shop_id", NumberUtil.convertToInt(CustomApp.shopId));
        jsonObject.addProperty("store_id", storeId);
        jsonObject.addProperty("tag_id", tagId);

        RequestBody body = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
        return service.removeMemberFromTag(body);
    }

    /**
     * 添加会员到标签
     * @param storeId 店铺id
     * @param memberIds 会员id列表，以逗号拼接
     * @param tagId 标签id
     */
    public Observable<BaseEntity> addMembersToTag(int storeId, List<Integer> memberIds, int tagId){
        JsonObject jsonObject = new JsonObject();

        if (memberIds != null) {
            StringBuilder stringBuilder = new StringBuilder();
            // Each id is followed by a comma, so [3, 7] is sent as "3,7," with a trailing comma.
            // An empty list sends "", and a null list leaves member_ids out.
            for (int id : memberIds) {
                stringBuilder.append(id).append(",");
            }
            jsonObject.addProperty("member_ids", stringBuilder.toString());
        }

        jsonObject.addProperty("shop_id", NumberUtil.convertToInt(CustomApp.shopId));
        jsonObject.addProperty("store_id", storeId);
        jsonObject.addProperty("tag_id", tagId);


        RequestBody body = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
        return service.addMembersToTag(body);

    }

    /**
     * 发送优惠券
     *
     * @param memberId  发券的会员列表
     * @param storeId   店铺ID
     * @param couponId  优惠券ID
     * @param sendCount 发券数量
     */
    public Observable<BaseEntity> giveCouponToMembers(List<Integer> memberId,int storeId, int couponId, long sendCount){
        JsonObject jsonObject = new JsonObject();

        // A null list leaves member_ids out, while an empty list sends [].
        if (memberId != null) {
            JsonArray jsonArray = new JsonArray();
            for (int memberId1 : memberId) {
                jsonArray.add(memberId1);
            }

            jsonObject.add("member_ids", jsonArray);
        }
        jsonObject.addProperty("shop_id", NumberUtil.convertToInt(CustomApp.shopId));
        jsonObject.addProperty("store_id", storeId);
        // The coupon id goes out as activity_id and the send count as amount.
        jsonObject.addProperty("activity_id", couponId);
        jsonObject.addProperty("amount", sendCount);

        RequestBody body = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
        return service.giveCouponToMembers(body);
    }

}
