/*
 * Holds one shared AnalysisModule, reached through getInstance, along with the Key constants,
 * which are a set of fixed text labels. The instance lives in the nested Singleton holder, so it
 * is built the first time getInstance is called, not when AnalysisModule loads.
 */
package com.calritia.snailshop.utils;

public class AnalysisModule {
    /**
     * Private so that the only instance is the one Singleton creates.
     */
    private AnalysisModule() {
    }

    public static AnalysisModule getInstance() {
        // The JVM initialises the holder class once, on this first access, so every caller on any
        // thread gets the same object without locking.
        return Singleton.INSTANCE;
    }

    /**
     * Fields in an interface are implicitly public static final, so callers read them as
     * AnalysisModule.Key.HOME and so on.
     */
    public interface Key {
        String LIVING_MALL = "活体商城";
        String PURCHASE_MALL = "采购商城";
        String HOME = "首页";
        String HOME_SAAS = "SaaS工具";
        String HOME_MATERIAL = "素材库";
        String HOME_SELL_POINT = "卖点";
        String HOME_MARKETING = "营销互动";
        String THIS_MOUTH_ORDER = "本月订单";
        String THIS_MOUTH_RECHARGE = "本月充值";
        String BRAND_DETAIL = "品牌商详情";
        String PRODUCT_DETAIL = "商品详情";
        String MESSAGR = "消息";
        String SETTING = "设置";
        String KIND_CLICK = "点击";
        String KIND_STAY = "停留";
        String RESERVATION = "预约服务";
        String MARKETING_VOUCHER = "优惠券";
        String MARKETING_DISCOUNT_ROLL = "限时折扣";
        String MARKETING_DELIVERY = "满减送";
        String MARKETING_BUY_AND_GET = "买几送几";
        String MARKETING_GROUP = "套餐活动";
        String MEMBER_DETAIL = "会员详情";
        String ONCE_CARD_LIST = "次卡列表";
        String PET_DETAIL = "宠物详情";
        String SMS_GROUP = "群发短信";
        String SMS_SETTING = "短信设置";
        String PRINT_BAR_CODE = "打印条码";
    }

    @Deprecated
    public void statisticsOfNumber(String entrance, String modleName, String pageName, String clickOrStay) {
    }

    private static class Singleton {
        private static final AnalysisModule INSTANCE = new AnalysisModule();
    }
}
