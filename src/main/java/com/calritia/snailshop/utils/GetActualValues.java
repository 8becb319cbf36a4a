/*
 * Turns the numeric or string codes found in shop records into display values: text labels, an
 * ARGB colour or a drawable resource id. It also decodes a bit mask into a list of indexes and
 * runs two permission checks against comma-separated code lists. Every method is static and reads
 * no state except CustomApp.shopPowers, CustomApp.type and CustomApp.print, so calls need no
 * set-up or order. Most lookups are a single switch with a fallback for unmatched codes, either an
 * empty string or a dash placeholder, so check which one a method uses before testing for no
 * match. String-keyed switches match exact text only, so "01" is not treated as "1".
 */
package com.calritia.snailshop.utils;

import android.graphics.Color;
import android.text.TextUtils;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;

/**
 * 获取实际值
 */
public class GetActualValues {

    //支付状态：0-未完成,1-支付等待,2-支付成功,3-支付取消,4-支付失败
    private static final int PAY_UN = 0;
    /**
     * Each status constant is one above the one before it, giving 0 to 4, and getPayStatus relies
     * on these exact values, so reordering them changes which label a status code gets.
     */
    private static final int PAY_WAITING = PAY_UN + 1;
    private static final int PAY_SUCCESS = PAY_WAITING + 1;
    private static final int PAY_CANCEL = PAY_SUCCESS + 1;
    private static final int PAY_FAIL = PAY_CANCEL + 1;

    /**
     * Returns the zero-based positions of the set bits among the lowest arraySize bits of bit,
     * joined by commas. For bit 13 (binary 1101) and arraySize 4: i=0 tests 1 and matches, i=1
     * tests 2 and fails, i=2 tests 4 and i=3 tests 8 and both match, so the builder holds "0,2,3,"
     * and "0,2,3" is returned. Bits at or above arraySize are ignored, and arraySize 0 or a bit of
     * 0 gives the empty string.
     */
    public static String bitwise(int bit, int arraySize) {

        //运算参考
        //权限字符串按位运算
        //1111->15
        //1101->13
        //001011->11
        StringBuilder builder = new StringBuilder();

        // Walks positions 0 to arraySize-1, and temp is 2 to the power i, which is exact and fits
        // an int for i up to 30.
        for (int i = 0; i < arraySize; i++) {

            //按位运算中，1的顺序为0->1,1->2,2->4,3->8
            int temp = (int) (Math.pow(2, i));

            //相与之后，如果等于该位的值，说明已选中该项
            if ((bit & temp) == temp) {
                // Each match leaves a trailing comma, which the final substring removes.
                builder.append(i).append(",");
            }

        }

        // No bit matched, and returning here keeps the substring below from being called with an
        // end index of -1, which would throw.
        if (builder.toString().equals(""))
            return "";

        // Drops the single trailing comma left by the last match.
        return builder.substring(0, builder.length() - 1);
    }

    /**
     * Maps the payment status constants to their labels, and any value outside 0 to 4 gives an
     * empty string.
     */
    public static String getPayStatus(int status) {

        switch (status) {
            case PAY_UN:
                return "未完成";
            case PAY_WAITING:
                return "支付等待";
            case PAY_SUCCESS:
                return "支付成功";
            case PAY_CANCEL:
                return "支付取消";
            case PAY_FAIL:
                return "支付失败";
            default:
                return "";
        }
    }

    /**
     * Uses the payment-way code table unchanged, so a refund code gets exactly the label
     * getPayWayName gives for the same code.
     */
    public static String getRefundWayName(String payway) {
        return getPayWayName(payway);
    }

    /**
     * Maps payment-way codes "1" to "25" to labels. Null or empty input and any unmatched code
     * both give the dash placeholder, so the result alone cannot tell them apart.
     */
    public static String getPayWayName(String payway) {
        if (TextUtils.isEmpty(payway))
            return "——";
        String ret;
        switch (payway) {
            case "1":
                ret = "支付宝";
                break;
            case "2":
                ret = "微信钱包";
                break;
            case "3":
                ret = "现金支付";
                break;
            case "4":
                ret = "刷卡支付";
                break;
            case "5":
                ret = "余额支付";
                break;
            case "6":
                ret = "欠款";
                break;
            case "7":
                ret = "其它支付";
                break;
            case "8":
                ret = "微信收款";
                break;
            case "9":
                ret = "支付宝收款";
                break;
            case "10":
                ret = "积分支付";
                break;
            case "11":
                ret = "次卡支付";
                break;
            case "12":
                ret = "导入充值";
                break;
            case "13":
                ret = "拼团微信";
                break;
            case "14":
                ret = "微信支付";
                break;
            case "15":
                ret = "会员余额";
                break;
            case "16":
                ret = "货到付款";
                break;
            case "17":
                ret = "收钱吧";
                break;
            case "18":
                ret = "微信在线支付";
                break;
            case "19":
                ret = "美团";
                break;
            case "20":
                ret = "扫码收款";
                break;
            case "21":
                ret = "大众点评";
                break;
            case "22":
                ret = "饿了么";
                break;
            case "23":
                ret = "购物卡";
                break;
            case "24":
                ret = "平安付";
                break;
            case "25":
                ret = "抖音";
                break;
            default:
                ret = "——";
        }
        return ret;
    }

    /**
     * Reverse lookup from a label to its payment-way code as an int. Null, empty, the "all" label
     * on the last case and any unmatched text all give 0, which no label maps to, so 0 is the only
     * result for text outside the listed labels.
     */
    public static int getPayWayFromName(String name) {
        if (TextUtils.isEmpty(name))
            return 0;

        switch (name) {
            case "支付宝":
                return 1;

            case "微信钱包":
                return 2;

            case "现金支付":
                return 3;

            case "刷卡支付":
                return 4;

            case "余额支付":
                return 5;

            case "欠款":
                return 6;

            case "其它支付":
                return 7;

            case "微信收款":
                return 8;

            case "支付宝收款":
                return 9;

            case "积分支付":
                return 10;

            case "次卡支付":
                return 11;

            case "导入充值":
                return 12;

            case "拼团微信":
                return 13;

            case "橱窗微信":
                return 14;

            case "橱窗余额":
                return 15;

            case "橱窗到付":
                return 16;

            case "收钱吧":
                return 17;

            case "微信在线支付":
                return 18;

            case "美团":
                return 19;

            case "扫码收款":
                return 20;

            case "大众点评":
                return 21;

            case "饿了么":
                return 22;

            case "购物卡":
                return 23;

            case "平安付":
                return 24;

            case "抖音":
                return 25;

            // The "all" label shares the default branch, so it yields 0 as well.
            case "全部":
            default:
                return 0;
        }
    }

    /**
     * Maps a payment-way code to an ARGB colour int through Color.parseColor. Codes with no case,
     * such as "10", "11", "12", "20" and "25", fall to the default colour, and several codes share
     * one colour. payway must not be null, because switching on a null String throws
     * NullPointerException.
     */
    public static int getPayWayColor(String payway) {
        int color;
        switch (payway) {
            case "1":
                color = Color.parseColor("#4AA9E8"); //支付宝
                break;
            case "2":
                color = Color.parseColor("#57BD6A"); //微信
                break;
            case "3":
                color = Color.parseColor("#FFB400"); //现金
                break;
            case "4":
                color = Color.parseColor("#7355E1"); //刷卡支付
                break;
            case "5":
                color = Color.parseColor("#FF8400"); //余额支付
                break;
            case "6":
                color = Color.parseColor("#FF6283"); //欠款
                break;
            case "7":
                color = Color.parseColor("#551A8B"); //其他支付
                break;
            case "8":
                color = Color.parseColor("#57BD6A"); //微信收款
                break;
            case "9":
                color = Color.parseColor("#4AA9E8"); //支付宝收款
                break;
            case "13":
                color = Color.parseColor("#57BD6A"); //拼团微信
                break;
            case "14":
                color = Color.parseColor("#57BD6A"); //微信支付
                break;
            case "15":
                color = Color.parseColor("#FF8400");
                break;
            case "16":
                color = Color.parseColor("#FFB400");
                break;
            case "17":
                color = Color.parseColor("#000000");
                break;
            case "18":
                color = Color.parseColor("#57BD6A"); //微信在线支付
                break;
            case "19":
                color = Color.parseColor("#00BCB7"); //美团
                break;
            case "21":
                color = Color.parseColor("#F06000"); //大众点评
                break;
            case "22":
                color = Color.parseColor("#1989FA");
                break;
            case "23":
                color = Color.parseColor("#FF6283");
                break;
            case "24":
                color = Color.parseColor("#1989FA");
                break;
            default:
                color = Color.parseColor("#1377FF");
        }
        return color;
    }

    /**
     * Checks whether the current account holds the shop permission code strPower. A missing
     * permission string or an empty request gives false. Code "2" and accounts whose
     * CustomApp.type is "1" always pass. Any other request must equal CustomApp.shopPowers or one
     * item of it split on commas.
     */
    public static boolean checkShopPower(String strPower) {

        if (CustomApp.shopPowers == null) {
            return false;
        }
        if (strPower == null || strPower.equals("")) {
            return false;
        }

        // Code "2" passes before the account-type and list checks, so it is granted even when it
        // is not in shopPowers.
        if ("2".equals(strPower)) {

            return true;
        }

        //判断是否是管理员
        if (CustomApp.type.equals("1")) {
            return true;
        }

        // A whole-string match covers a permission string holding one code, and the split below
        // handles lists. For shopPowers "3,12,5" and strPower "12", the loop finds the second item
        // and returns true. For "1" no item is equal, so it returns false, because the test never
        // matches part of an item.
        if (CustomApp.shopPowers.equals(strPower)) {
            return true;
        } else if (CustomApp.shopPowers.contains(",")) {

            String[] items = CustomApp.shopPowers.split(",");

            for (String item : items) {
                if (item.equals(strPower))
                    return true;

            }
            return false;
        }

        return false;
    }

    /**
     * Uses the same membership test as checkShopPower but against CustomApp.print, with no
     * always-granted code and no account-type shortcut. An empty print list or an empty power
     * gives false.
     */
    public static boolean checkPrintPowers(String power) {

        if (TextUtils.isEmpty(CustomApp.print) || TextUtils.isEmpty(power))
            return false;
        
        if (CustomApp.print.equals(power)) {
            return true;
        } else if (CustomApp.print.contains(",")) {

            String[] items = CustomApp.print.split(",");

            for (String item : items) {
                if (power.equals(item))
                    return true;
            }

            return false;
        }
        return false;
    }

    /**
     * 根据类型码获取预约名称
     */
    public static String getBespeakTypeName(String type) {

        // Covers codes "1" to "8" only and returns an empty string for anything else, whereas
        // reservation below also covers 9 and 10 and falls back to a dash. type must not be null,
        // because the String switch would throw.
        String result = "";

        switch (type) {
            case "1":
                result = "美容";
                break;
            case "2":
                result = "寄养";
                break;
            case "3":
                result = "接送";
                break;
            case "4":
                result = "提醒";
                break;
            case "5":
                result = "洗澡";
                break;
            case "6":
                result = "疫苗";
                break;
            case "7":
                result = "外驱";
                break;
            case "8":
                result = "内驱";
                break;
        }
        return result;
    }

    /**
     * Switches on the integer that NumberUtils.stringToInt makes from type, so codes 1 to 10 map
     * to labels and any other result keeps the dash default.
     */
    public static String reservation(String type) {
        String res = "——";
        switch (NumberUtils.stringToInt(type)) {
            case 1:
                res = "美容";
                break;
            case 2:
                res = "寄养";
                break;
            case 3:
                res = "接送";
                break;
            case 4:
                res = "提醒";
                break;
            case 5:
                res = "洗澡";
                break;
            case 6:
                res = "疫苗";
                break;
            case 7:
                res = "外驱";
                break;
            case 8:
                res = "内驱";
                break;
            case 9:
                res = "SPA";
                break;
            case 10:
                res = "内外同驱";
                break;
        }

        return res;
    }

    /**
     * Each label carries its own full-width parentheses, while codes outside 1 to 6 give a bare
     * dash with none.
     */
    public static String fosterCareStatus(int status) {
        String ret;
        switch (status) {
            case 1:
                ret = "(寄养中)";
                break;
            case 2:
                ret = "(已完成)";
                break;
            case 3:
                ret = "(已取消)";
                break;
            case 4:
                ret = "(未确认)";
                break;
            case 5:
                ret = "(已拒绝)";
                break;
            case 6:
                ret = "(已结束)";
                break;
            default:
                ret = "——";
        }
        return ret;
    }

    /**
     * Expense categories "1" to "18". Null, empty and unmatched codes all give an empty string
     * rather than the dash used by several other lookups here.
     */
    public static String getExpendTypeName(String type) {

        if (TextUtils.isEmpty(type))
            return "";

        String ret;
        switch (type) {
            case "1":
                ret = "门店租金";
                break;
            case "2":
                ret = "采购";
                break;
            case "3":
                ret = "物流";
                break;
            case "4":
                ret = "工资";
                break;
            case "5":
                ret = "支借";
                break;
            case "6":
                ret = "小费";
                break;
            case "7":
                ret = "水电";
                break;
            case "8":
                ret = "医疗";
                break;
            case "9":
                ret = "杂项";
                break;
            case "10":
                ret = "水费";
                break;
            case "11":
                ret = "交通";
                break;
            case "12":
                ret = "网络";
                break;
            case "13":
                ret = "维修";
                break;
            case "14":
                ret = "餐饮";
                break;
            case "15":
                ret = "培训";
                break;
            case "16":
                ret = "通讯";
                break;
            case "17":
                ret = "物业";
                break;
            case "18":
                ret = "气费";
                break;
            default:
                ret = "";

        }
        return ret;
    }

    /**
     * Levels 1 to 5 are the same numbers getVipCardBackground maps to card drawables, and any
     * other level gives a dash.
     */
    public static String getVipCardColorName(int level) {
        String s;
        switch (level) {
            case 1:
                s = "至尊色";
                break;
            case 2:
                s = "钻石色";
                break;
            case 3:
                s = "铂金色";
                break;
            case 4:
                s = "金色";
                break;
            case 5:
                s = "银色";
                break;
            default:
                s = "——";
        }
        return s;
    }

    /**
     * Shipment tracking states 0 to 10. Unlike most lookups here, 0 is a real state with its own
     * query-error label and is not the fallback.
     */
    public static String getFreightStatus(int freightStatus) {
        String ret;
        switch (freightStatus) {
            case 0:
                ret = "查询异常";
                break;
            case 1:
                ret = "暂无记录";
                break;
            case 2:
                ret = "在途中";
                break;
            case 3:
                ret = "派送中";
                break;
            case 4:
                ret = "已签收";
                break;
            case 5:
                ret = "用户拒签";
                break;
            case 6:
                ret = "疑难件";
                break;
            case 7:
                ret = "无效单";
                break;
            case 8:
                ret = "超时单";
                break;
            case 9:
                ret = "签收失败";
                break;
            case 10:
                ret = "退回";
                break;
            default:
                ret = "——";
        }
        return ret;
    }

    /**
     * Labels a member order by type 0 to 11. deliveryStatus is read only for type 3, where the
     * value 2 adds a not-yet-shipped suffix; every other type ignores it.
     */
    public static String getMemberOrderType(int type, int deliveryStatus) {
        String res;
        switch (type) {
            case 0:
                res = "普通订单";
                break;
            case 1:
                res = "寄养订单";
                break;
            case 2:
                res = "挂单结算";
                break;
            case 3:
                if (deliveryStatus == 2) {
                    res = "手机橱窗(未发货)";
                } else {
                    res = "手机橱窗";
                }
                break;
            case 4:
                res = "拼团活动";
                break;
            case 5:
                res = "积分兑换";
                break;
            case 6:
                res = "寄养中途消费";
                break;
            case 7:
                res = "购物卡订单";
                break;
            case 8:
                res = "预约订单";
                break;
            case 9:
                res = "饿了么订单";
                break;
            case 10:
                res = "快捷记账";
                break;
            case 11:
                res = "美团外卖订单";
                break;
            default:
                res = "——";
        }
        return res;
    }

    /**
     * Purchase order states. Codes 9 and 10 have no case and fall to the dash along with any other
     * unmatched value.
     */
    public static String getPurchaseOrderStatus(int status) {
        String ret;
        switch (status) {
            case 1:
                ret = "待付款";
                break;
            case 2:
                ret = "待发货";
                break;
            case 3:
                ret = "配送中";
                break;
            case 4:
                ret = "已完成";
                break;
            case 5:
                ret = "已取消";
                break;
            case 6:
                ret = "已关闭";
                break;
            case 7:
                ret = "已退货";
                break;
            case 8:
                ret = "已退款";
                break;
            case 11:
                ret = "平台关闭";
                break;
            case 12:
                ret = "未支付关闭";
                break;
            default:
                ret = "——";
        }
        return ret;
    }

    /**
     * Poster sync and playback states 1 to 5, and any other value gives a no-status label rather
     * than a dash.
     */
    public static String getTvBoxPosterStatus(int status) {
        String ret;
        switch (status) {
            case 1:
                ret = "未同步";
                break;
            case 2:
                ret = "已同步";
                break;
            case 3:
                ret = "播放中";
                break;
            case 4:
                ret = "已结束";
                break;
            case 5:
                ret = "待播放";
                break;
            default:
                ret = "无状态";

        }
        return ret;
    }

    /**
     * Matches two lowercase channel keys exactly. Other text, including the same keys in another
     * case, gives an empty string, and null throws from the String switch.
     */
    public static String getYqbPayWay(String payWay) {
        String res = "";
        switch (payWay) {
            case "alipay":
                res = "支付宝";
                break;
            case "wechat":
                res = "微信支付";
                break;
        }
        return res;        
    }

    /**
     * Converts the int to its decimal string and reuses the String overload, so both forms share
     * one table.
     */
    public static String getYqbOutKind(int outKind) {
        return getYqbOutKind(String.valueOf(outKind));
    }

    /**
     * Only codes "1", "2" and "5" have labels, and "3", "4" or any other code gives an empty
     * string.
     */
    public static String getYqbOutKind(String code) {
        String desc = "";
        switch (code) {
            case "1":
                desc = "充值";
                break;
            case "2":
                desc = "扫码收银";
                break;
            case "5":
                desc = "寄养押金";
                break;
        }
        return desc;
    }

    /**
     * Picks a status-dot drawable: 1 is green, 2 is yellow, and 3 and 4 are red. The result starts
     * as green, so any other status also shows green.
     */
    public static int getAttendanceStatusRes(int status) {
        int result = R.drawable.shape_attendance_status_green;
        switch (status) {
            case 1:
                result = R.drawable.shape_attendance_status_green;
                break;
            case 2:
                result = R.drawable.shape_attendance_status_yellow;
                break;
            case 3:
            case 4:
                result = R.drawable.shape_attendance_status_red;
                break;
        }
        return result;
    }

    /**
     * Grade 0 has its own no-card background, separate from the default used for grades below 0 or
     * above 5.
     */
    public static int getVipCardBackground(int grade) {
        int res;
        switch (grade) {
            case 0:
                res = R.drawable.vip_bg_no_card;
                break;
            case 1:
                res = R.drawable.vip_bg_extreme;
                break;
            case 2:
                res = R.drawable.vip_bg_diamond;
                break;
            case 3:
                res = R.drawable.vip_bg_platinum;
                break;
            case 4:
                res = R.drawable.vip_bg_gold;
                break;
            case 5:
                res = R.drawable.vip_bg_silver;
                break;
            default:
                res = R.drawable.vip_default;
                break;
        }
        return res;
    }
}
