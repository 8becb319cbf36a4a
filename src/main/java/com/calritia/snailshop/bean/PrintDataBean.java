/*
 * Keeps everything a receipt or label print needs in mutable static fields, grouped into header,
 * body, footer and barcode classes, so the code that fills a ticket and the code that prints it
 * share one global copy rather than passing an object between them. Nothing in this class clears
 * the fields, so a value set for one print stays in place until it is overwritten. Some defaults
 * are copied from CustomApp when a class is first initialized. ThreeData and BatchLabelData are
 * the per-instance types, holding one three-column row and one label of a batch.
 */
package com.calritia.snailshop.bean;

import android.graphics.Bitmap;

import com.calritia.snailshop.CustomApp;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;

public class PrintDataBean {

    /**
     * Copied once, when PrintDataBean is initialized; a later change to CustomApp.print is not
     * seen here unless this field is assigned again.
     */
    public static String printConditions = CustomApp.print;//0 只打印消费  1 购买 退卡 充值 清单都打印

    public static int orderAction = 0;//0消费 1购买

    public static String orderActionConditions;

    public static int memberBalanceAction = 0;//0 开卡 1退卡

    /**
     * These static Bitmap references keep each bitmap, and its pixel memory, reachable until the
     * field is replaced or set to null.
     */
    public static Bitmap bitmapTops;//店铺标题logo
    public static int storeLogoWidth = 360;//logo的宽度
    public static Bitmap bitmapStoreLogo;//店铺logo


    public static Bitmap bitmap;//条形码生成二维码
    /**
     * A nested static class is initialized on its own first use, so title takes CustomApp.shopName
     * at the moment HeadData is first touched, not when PrintDataBean loads.
     */
    public static class HeadData {
        public static ArrayList<TicketPrintDataBean.TicketPrintCustomerPetDataBean> memberPets;//会员宠物
        public static String title = CustomApp.shopName;//店铺名称
        public static String memberCurrentBalance;//会员当前余额
        public static String memberName;//会员名称
        public static String memberPhone;//会员电话
        public static String orderNum;//账单号
        public static String optUser;//店员
        public static String memberScore;//会员积分
    }

    /**
     * 最后预留信息
     */
    public static class FooterData {
        public static String onceCard;//单次卡到店次数
        public static String tips ;//小费
        public static String time;//项目预约时间
        /**
         * These three are copied from CustomApp when FooterData is first used; later changes there
         * do not reach them.
         */
        public static String shopAddress = CustomApp.shopAddress;//店铺地址
        public static String shopWx = CustomApp.weChat;//店铺微信
        public static String shopTel = CustomApp.shopPhone;//店铺电话

    }

    /**
     * 打印身体部分
     */
    public static class BodyData {


        /**
         * Each row carries left, center and right column text; the list stays null until assigned.
         */
        public static List<ThreeData> balanceList;

        public static List<ThreeData> onceCardList;
        public static List<String> useCardList;
        public static List<String> activityRealPrice;
        public static boolean isPrintActivity = false;//营销是否使用过

        public static List<String> activityName;
        public static List<LinkedHashMap<String, String>> activityProducts;

        /**
         * LinkedHashMap keeps insertion order, so entries in this and the other maps below come
         * out in the order they were put.
         */
        public static LinkedHashMap<String, String> payWayMap;
        public static ArrayList<String> realPrices;

        public static LinkedHashMap<String, String> productMap;
        /**
         * Values here are Double, unlike the String values of the other maps.
         */
        public static LinkedHashMap<String, Double> shoppingCards;
        public static LinkedHashMap<String, String> discountMap;
        public static String totalPrice1;//总原价
        public static String totalPrice2;//总实付
        public static String discountedPrice;//优惠

        public static String repaymentNumber;//补余额编号
        public static String repaymentCurrentBalance;//补余额当前余额
        public static String repaymentTime;//补余额时间
        public static String repaymentOptUser;//补余额操作人
        public static String repaymentWay;//补余额的支付方式

        public static String batchRefundTime;//批量退卡时间
        public static String batchRefundOptUser;//批量退卡操作人
        public static String batchRefundNumber;//批量退卡总金额
        public static String batchRefundWay; // 批量退款方式

        public static List<String> orderRefundTime;//批量退单时间
        public static List<String> orderRefundOptUser;//批量退单操作人
        public static List<String> orderRefundPayInfo;//批量退单退单金额
        public static List<String> orderRefundName;//批量退单名称

        public static String refundWay;//退卡支付方式
        public static String returnCardPrice;//退卡金额
        public static String returnCardBalance;//退卡后还剩余额
        public static String returnCardPayway;//退卡支付方式
        public static String refundNumber;//退卡编号
        public static String refundTime;//退卡时间
        public static String refundOptUser;//退卡操作人
        public static String subRechargeNumber;//储值/购买单号
        public static String subGiveNumber;//储值/购买赠送金额
        public static String subWay;//储值/购买支付方式
        /**
         * An int code, unlike the String payment-way fields above it.
         */
        public static int payWay;//原单号退单支付方式
        public static String orderIntegral ; //是否赠送积分
        public static String specialMark;//特殊符号 自己判断是否添加头部
        public static int fosterCareMidCustomeNum = 0;//自己判断是否添加 0表示没有创建 != 0 表示打印次数
        public static String fosterCareMidPrice;//自己判断是否添加 寄养附加费金额
    }

    /**
     * 打印二维码参数
     */
    public static class BarCodeData {
        /**
         * A HashSet keeps no order and holds each setting string once, so adding the same string
         * twice has no effect.
         */
        public static HashSet<String> onSetting = new HashSet<>();
        public  static Bitmap bitmap;//条形码生成二维码
        public static String shopName;
        public static String goodsName;
        public static String goodsType;
        public static String goodsPrice;
        public static String vipPrice;
        public static String goodsBarCode;
        /**
         * Defaults to 1; BatchLabelData starts its own count at the same value.
         */
        public static int count = 1;
        /**
         * These list fields start as single shared instances; clearing one empties it for every
         * reader, while assigning a new list replaces the shared reference.
         */
        public static List<String> qrCodes = new ArrayList<>();
        public static int qrCodeCount = 0;
        public static List<BatchLabelData> batchLabel = new ArrayList<>();
        /**
         * Both sizes stay 0 until assigned.
         */
        public static int width;
        public static int height;
    }

    /**
     * One label of a batch, with the same text fields, count and qrCodes as BarCodeData but as
     * instance fields and without the bitmap, size or settings; instances are kept in
     * BarCodeData.batchLabel.
     */
    public static class BatchLabelData {
        private String shopName;
        private String goodsName;
        private String goodsType;
        private String goodsPrice;
        private String vipPrice;
        private String goodsBarCode;
        private int count = 1;
        /**
         * Each instance starts with its own empty list, so labels share codes only if setQrCodes
         * hands the same list to two of them.
         */
        private List<String> qrCodes = new ArrayList<>();

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getGoodsType() {
            return goodsType;
        }

        public void setGoodsType(String goodsType) {
            this.goodsType = goodsType;
        }

        public String getGoodsPrice() {
            return goodsPrice;
        }

        public void setGoodsPrice(String goodsPrice) {
            this.goodsPrice = goodsPrice;
        }

        public String getVipPrice() {
            return vipPrice;
        }

        public void setVipPrice(String vipPrice) {
            this.vipPrice = vipPrice;
        }

        public String getGoodsBarCode() {
            return goodsBarCode;
        }

        public void setGoodsBarCode(String goodsBarCode) {
            this.goodsBarCode = goodsBarCode;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        /**
         * Returns the live list, so a caller that adds to it changes this label.
         */
        public List<String> getQrCodes() {
            return qrCodes;
        }

        /**
         * Stores the passed reference as it is, null included.
         */
        public void setQrCodes(List<String> qrCodes) {
            this.qrCodes = qrCodes;
        }
    }

    /**
     * 三列左中右
     */
    public static class ThreeData {
        /**
         * Text for the left, center and right column of one row; any of them may be null.
         */
        public String left;
        public String center;
        public String right;

        /**
         * Leaves all three columns null.
         */
        public ThreeData() {
        }

        /**
         * Arguments map in order to left, center and right.
         */
        public ThreeData(String Left, String Center, String Right) {
            left = Left;
            center = Center;
            right = Right;
        }

    }

}
