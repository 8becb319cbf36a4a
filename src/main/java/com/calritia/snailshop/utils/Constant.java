/*
 * Holds app-wide constants and mutable static state shared across the cash desk. This covers the
 * current cart type and its related id, customer-display and payment-service flags, tip texts, and
 * H5 page addresses. Nothing here is synchronized or persisted, so the values last only as long as
 * the process, and every screen reads the same fields. The cart type is set through resetCashCart
 * and read back through the is… predicates.
 */
package com.calritia.snailshop.utils;

import com.calritia.snailshop.CustomApp;
import com.snail.shop.bean.TipStringEntity;
import com.snail.shop.common.util.UserHelper;

import java.util.List;

/**
 * App-wide constants and the shared state of the cash desk, the customer display and the third
 * party payments.
 */
public class Constant {

    /* 第三方服务的key（按部署填写） */
    public static final String ALI_PUSH_APP_KEY = "YOUR_ALI_PUSH_APP_KEY";
    public static final String ALI_PUSH_APP_SECRET = "YOUR_ALI_PUSH_APP_SECRET";
    public static final String BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";
    public static String mSmileAppId = "YOUR_SMILE_APP_ID";
    public static String mSmilePartnerId = "YOUR_SMILE_PARTNER_ID";

    /** 会员卡小程序原始id */
    public static final String CARD_WX_USER_NAME = "YOUR_CARD_WX_GH_ID";
    /** 会员卡小程序页面 */
    public static final String CARD_WX_PATH = "YOUR_CARD_WX_PATH";

    /** 体验账号手机号：首页功能里去掉短信通知 */
    public static final String CHECK_PHONE = "00000000000";

    /* H5页面，跟随请求地址 */
    public static String URL_USER_SERVICE = FinalConstant.url.url + "h5/user_service";
    /**
     * These addresses are built once, when the class is first loaded, from FinalConstant.url.url;
     * a later change of that base address does not reach them unless they are reassigned.
     */
    public static String URL_PRIVACY = FinalConstant.url.url + "h5/privacy";
    public static String URL_THIRED = FinalConstant.url.url + "h5/third_sdk";
    public static String URL_CONTACT_US = FinalConstant.url.url + "h5/contact_us";
    public static String URL_JOIN_STORE = FinalConstant.url.url + "h5/join_store";
    public static String URL_MASS_SMS = FinalConstant.url.url + "h5/mass_sms";
    public static String URL_CAT_BOX_TIP = FinalConstant.url.url + "h5/cat_box_tip";
    public static String INVITE_URL = FinalConstant.url.url + "h5/invite";

    /** 报表饼图颜色，按序循环 */
    public static final String[] REPORT_COLOR = {"#ffae40", "#6de938", "#2797fe", "#794cfa", "#fed656"};

    /** 个人（未创建店铺）用户的店铺类型 */
    public static final int SHOP_TYPE_PERSON = 21;

    /** 连续扫码的间隔（毫秒），由系统设置更新，至少1秒 */
    public static long SCAN_BAR_INTERVAL = 1000L;

    /** 余额提醒：1 提醒，0 本次不再提醒 */
    public static int NOTICE_VIP = 1;

    /* 收钱吧、易钱包状态 */
    public static int SQB_STATE;
    public static boolean YQB_STATE_OPEN;
    public static String YQB_FEE = "";
    public static String YQB_OPEN_PAGE_URL = "";

    /* 副屏 */
    public static String mViceJson;
    public static boolean mIsShowVice;
    public static boolean mIsShowViceCash;
    public static boolean mIsShowVicePic;
    /**
     * Starts as null until assigned, so readers must check it before use.
     */
    public static List<String> mVicePics;

    public static boolean mIsInitFlutterBoost;

    /**
     * 收银购物车类型：0 普通收银，1 寄养，2 挂单，6 寄养中结算，7 购物卡，8 预约；
     * CASH_OUT_ID 是对应的寄养任务、挂单、购物卡或预约的id
     */
    public static int CASH_CART_TYPE = 0;
    /**
     * Meaningful only together with CASH_CART_TYPE; set both through resetCashCart so they stay
     * paired.
     */
    public static int CASH_OUT_ID = 0;

    /** 提示文案 */
    public static TipStringEntity tipEntity = new TipStringEntity();

    public static TipStringEntity getTipEntity() {
        return tipEntity;
    }

    /**
     * Also gives the link module its customer service WeChat and QR code.
     */
    public static void setTipEntity(TipStringEntity entity) {
        // A null entity is replaced by a fresh one, so getTipEntity does not return null after
        // this call. The link module receives the two strings as they are at this moment, so it
        // does not see later changes to the entity's fields.
        tipEntity = entity == null ? new TipStringEntity() : entity;
        com.snail.link.constant.Constant.tipWx = tipEntity.getWxStr();
        com.snail.link.constant.Constant.tipWxQrCodeUrl = tipEntity.getWxQrCode();
    }

    public static void resetCashCart(int type, int outId) {
        // Example: resetCashCart(2, 15) marks a pending-order cart for id 15, and resetCashCart(0,
        // 0) returns to normal cash.
        CASH_CART_TYPE = type;
        CASH_OUT_ID = outId;
    }

    public static boolean isNormalCash() {
        return CASH_CART_TYPE == 0;
    }

    public static boolean isCashFosterCare() {
        return CASH_CART_TYPE == 1;
    }

    public static boolean isCashPending() {
        return CASH_CART_TYPE == 2;
    }

    /**
     * Same test as isCashPending: both are true only for type 2.
     */
    public static boolean isPendingOrder() {
        return CASH_CART_TYPE == 2;
    }

    public static boolean isCashMidFosterCare() {
        return CASH_CART_TYPE == 6;
    }

    public static boolean isCashShoppingCard() {
        return CASH_CART_TYPE == 7;
    }

    public static boolean isCashAppointment() {
        return CASH_CART_TYPE == 8;
    }

    /**
     * 挂单只在普通收银
     */
    public static boolean isSupportPending() {
        return isNormalCash();
    }

    /**
     * 确认订单页可以回去继续添加商品的收银类型
     */
    public static boolean isSupportAddProductInCashOrder() {
        // True for types 1, 2, 6, 7 and 8; false for normal cash (0) and any other value.
        return isCashFosterCare() || isCashPending() || isCashMidFosterCare() || isCashShoppingCard() || isCashAppointment();
    }

    public static boolean isStoreManager() {
        return UserHelper.INSTANCE.isStoreManager();
    }

    public static boolean isPlusVersion() {
        return CustomApp.isPlusVersion;
    }

    /**
     * 推送标签：店长和店员分开推送
     */
    public static String getPushTags(boolean isStoreManager) {
        // Store managers and clerks get different push tags, so a push can target one group.
        return isStoreManager ? "shop_manager" : "shop_clerk";
    }

    /**
     * 出入库类型（与库存记录筛选的类型码一致）
     */
    public static String formatStockingType(int type) {
        // Codes outside 0 to 11 give an empty string, so an unknown code shows nothing instead of
        // failing.
        switch (type) {
            case 0:
                return "操作入库";
            case 1:
                return "操作出库";
            case 2:
                return "订单扣减";
            case 3:
                return "库存盘点";
            case 4:
                return "采购入库";
            case 5:
                return "调拨出库";
            case 6:
                return "调拨入库";
            case 7:
                return "删除出库";
            case 8:
                return "自用支出";
            case 9:
                return "报损支出";
            case 10:
                return "自用退回";
            case 11:
                return "报损退回";
            default:
                return "";
        }
    }
}
