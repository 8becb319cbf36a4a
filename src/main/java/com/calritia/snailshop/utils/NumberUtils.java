/*
 * Parses and formats numbers for display: one- or two-decimal text, integer truncation,
 * cent-to-yuan prices, two-digit padding and digits spelled in Chinese. All methods are static and
 * stateless, and many of the parsers return 0, "0.00" or an empty string on null or unparseable
 * input instead of throwing.
 */
package com.calritia.snailshop.utils;

import android.icu.text.DecimalFormat;
import android.text.TextUtils;
import android.util.Log;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;

public class NumberUtils {

    /**
     * 对double数据进行保留1位小数处理
     */
    public static String saveOne(double d) {
        return String.format("%.1f", d);
    }

    /**
     * 对字符串进行保留1位小数处理
     */
    public static String leaveOne(String s) {
        double v = Double.parseDouble(s);
        return String.format("%.1f", v);
    }

    public static String save(int total) {
        // Math.rint on an int returns the same whole value as a double, so 5 becomes "5.0".
        return String.valueOf(Math.rint(total));
    }

    /**
     * 对double数据进行保留2位小数处理
     */
    public static String saveTwo(double total) {
        return String.format("%.2f", total);
    }

    /**
     * 对String类型的数字进行保留两位小数
     */
    public static String saveTwo(String total) {
        // Null yields "0.00", while text that StringUtils rejects yields an empty string, so
        // callers see two different defaults.
        if (total == null) return "0.00";
        if (StringUtils.isStringIsDouble(total)) {
            return String.format("%.2f", Double.parseDouble(total));
        } else {
            return "";
        }
    }

    /**
     * 对String类型的数字保留两位小数，再转成double型
     */
    public static double string2Double(String money) {
        if (TextUtils.isEmpty(money)) return 0;
        if (StringUtils.isStringIsDouble(money)) {
            // Locale.US keeps a dot as the decimal separator so the parseDouble below can read the
            // text back; for example "3.14159" becomes "3.14" and then 3.14.
            money = String.format(Locale.US, "%.2f", Double.parseDouble(money));
        } else {
            return 0;
        }
        return Double.parseDouble(money);
    }

    /**
     * 对double类型的数字进行取整数
     */
    public static String saveInt(double total) {
        // BigDecimal.valueOf with toPlainString avoids exponent notation, so 1e20 yields
        // "100000000000000000000"; NaN and infinities keep their Double.toString text. Cutting at
        // the dot truncates toward zero, for example -2.7 gives "-2".
        String value = Double.isFinite(total) ? BigDecimal.valueOf(total).toPlainString() : String.valueOf(total);
        if (value.contains(".")) {
            int index = value.indexOf(".");
            return value.substring(0, index);
        } else {
            return value;
        }
    }

    /**
     * 字符串转成integer只保留整数部分
     */
    public static Integer saveInt(String str) {
        return stringToInt(str);
    }

    /**
     * 两个double类型的字符串相减或者相加
     */
    public static String AddOrSubtract(String a, String b, String symbol) {
        // Stays "0.00" when either operand is not numeric or symbol is neither "-" nor "+"; symbol
        // must be non-null because a switch on a String dereferences it.
        String result = "0.00";
        if (StringUtils.isStringIsDouble(a) && StringUtils.isStringIsDouble(b)) {
            double a1 = Double.parseDouble(a);
            double b1 = Double.parseDouble(b);
            switch (symbol) {
                case "-":
                    result = saveTwo(Arith.sub(a1, b1));
                    break;
                case "+":
                    result = saveTwo(Arith.add(a1, b1));
                    break;
            }
        }
        return result;
    }

    public static int stringToInt(String str) {
        if (str == null) {
            return 0;
        }
        int result = 0;
        try {
            // Everything from the first dot on is dropped before trimming, so " 12.7" becomes "
            // 12" and then 12.
            if (str.contains(".")) {
                int index = str.indexOf(".");
                str = str.substring(0, index);
            }
            result = Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            Log.e("tag", e.toString());
        }
        return result;
    }

    public static long stringToLong(String str) {
        if (str == null) {
            return 0;
        }
        long result = 0L;
        try {
            result = Long.parseLong(str);
        } catch (NumberFormatException e) {
            Log.e("tag", e.toString());
        }
        return result;
    }


    public static double stringToDouble(String str) {
        if (str == null) {
            return 0;
        }
        double result = 0d;
        try {
            result = Double.parseDouble(str);
        } catch (NumberFormatException e) {
            Log.e("tag", e.toString());
        }
        return result;
    }

    /**
     * 把数字格式化为至少两位，不足补零
     */
    public static String formatTwoDigits(long time) {
        return new DecimalFormat("00").format(time);
    }

    /**
     * 价格单位由分转化为元
     */
    public static String secondToYuan(double asDouble) {
        return saveTwo(asDouble / 100);
    }

    public static String secondToYuan(String price) {
        try {
            // Catching Exception covers null as well as non-numeric text, and both return "0.00".
            double asDouble = Double.parseDouble(price);
            return secondToYuan(asDouble);
        } catch (Exception e) {
            return "0.00";
        }
    }

    public static double roundTwo(Double b) {
        // Double.toString gives the shortest decimal text, so 2.345 rounds from "2.345" to 2.35
        // rather than from its longer binary expansion; null is treated as zero.
        BigDecimal b1 = b == null ? new BigDecimal("0.0") : new BigDecimal(Double.toString(b));
        return b1.divide(new BigDecimal("1"), 2, RoundingMode.HALF_UP).doubleValue();
    }


    /**
     * 数字字符串转中文
     */
    public static String numberToChinese(String num) {
        String[] digit = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
        String[] unit = {"十", "百", "千", "万", "十", "百", "千", "亿", "十", "百", "千"};
        int len = num.length();     // 获取num的长度
        String res = "";        // 初始化返回的中文字符串
        for (int i = 0; i < len; i++) {  // 遍历数字进行转换
            // Expects only ASCII digits, at most twelve of them, since unit is indexed with len -
            // 2 - i; zero digits take no unit, so "305" builds 三百, then 零, then 五 into 三百零五.
            int n = num.charAt(i) - '0';  // charAt获取对应索引处字符对应的ASCII码，减去 '0' 对应的ASCII码，真实的数字值
            // 如果不是最后一位且不等于0
            if (!(i == len - 1) && !(n == 0)) res += digit[n] + (unit[len - 2 - i]); // digit数组可依次取到对应的中文数字，unit数组也是
            else res += digit[n];
            System.out.println("  " + res);
        }
        return res;
    }
}
