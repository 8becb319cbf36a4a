/*
 * Formats and parses numbers for display, mostly money amounts. The format overloads fill in
 * defaults and all reach one double version, and float inputs are first widened through their
 * decimal text. format and trim0 both reconfigure the same per-thread DecimalFormat before using
 * it. Settings one call leaves on it stay there for the next call on that thread. The parsing
 * helpers return a default instead of throwing, and the trim, money and isNullOrZero methods build
 * on them.
 */
package com.snail.common.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * Desc:常用数字工具
 */
public class NumberUtil {

    /**
     * 每个线程都有独立缓存的DecimalFormat
     */
    private static final ThreadLocal<DecimalFormat> DF_THREAD_LOCAL = new ThreadLocal<DecimalFormat>() {
        // Runs once per thread, on that thread's first get. DecimalFormat is not synchronized, so
        // each thread gets its own instance, and it uses the default locale's symbols.
        @Override
        protected DecimalFormat initialValue() {
            return (DecimalFormat) NumberFormat.getInstance();
        }
    };

    /**
     * Returns the calling thread's single instance with whatever settings an earlier caller on
     * that thread applied, so set every property the output depends on.
     */
    public static DecimalFormat getSafeDecimalFormat() {
        return DF_THREAD_LOCAL.get();
    }

    /**
     * Throws so that even a reflective constructor call can't create an instance; all members are
     * static.
     */
    private NumberUtil() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * The float overloads default to no grouping, at least one integer digit and half-up rounding,
     * then go through the widening overload.
     */
    public static String format(float value, int fractionDigits) {
        return format(value, false, 1, fractionDigits, true);
    }

    public static String format(float value, int fractionDigits, boolean roundingUp) {
        return format(value, false, 1, fractionDigits, roundingUp);
    }

    public static String format(float value, int minIntegerDigits, int fractionDigits, boolean roundingUp) {
        return format(value, false, minIntegerDigits, fractionDigits, roundingUp);
    }

    public static String format(float value, boolean groupingUsed, int fractionDigits) {
        return format(value, groupingUsed, 1, fractionDigits, true);
    }

    public static String format(float value, boolean groupingUsed, int fractionDigits, boolean roundingUp) {
        return format(value, groupingUsed, 1, fractionDigits, roundingUp);
    }

    public static String format(float value, boolean groupingUsed, int minIntegerDigits, int fractionDigits, boolean roundingUp) {
        // Widening through the float's shortest decimal string keeps the digits it prints: 0.1f
        // becomes 0.1 rather than 0.10000000149011612, so rounding sees the intended value.
        return format(float2Double(value), groupingUsed, minIntegerDigits, fractionDigits, roundingUp);

    }

    public static String format(double value, int fractionDigits) {
        return format(value, false, 1, fractionDigits, true);
    }

    public static String format(double value, int fractionDigits, boolean roundingUp) {
        return format(value, false, 1, fractionDigits, roundingUp);
    }

    public static String format(double value, int minIntegerDigits, int fractionDigits, boolean roundingUp) {
        return format(value, false, minIntegerDigits, fractionDigits, roundingUp);
    }

    public static String format(double value, boolean groupingUsed, int fractionDigits) {
        return format(value, groupingUsed, 1, fractionDigits, true);
    }

    public static String format(double value, boolean groupingUsed, int fractionDigits, boolean roundingUp) {
        return format(value, groupingUsed, 1, fractionDigits, roundingUp);
    }

    public static String format(double value, boolean groupingUsed, int minIntegerDigits, int fractionDigits, boolean roundingUp) {
        DecimalFormat decimalFormat = getSafeDecimalFormat();
        decimalFormat.setGroupingUsed(groupingUsed);
        // With one fraction digit, 1.25 gives 1.3 under HALF_UP and 1.2 under DOWN; DOWN cuts
        // toward zero, so -1.29 gives -1.2.
        decimalFormat.setRoundingMode(roundingUp ? RoundingMode.HALF_UP : RoundingMode.DOWN);
        // Pads the integer part with leading zeros: 5 with a minimum of 2 and 0 fraction digits
        // gives 05.
        decimalFormat.setMinimumIntegerDigits(minIntegerDigits);
        // Equal minimum and maximum fix the fraction length and pad with zeros: 1.5 with 2 digits
        // gives 1.50, and 0 digits prints no decimal point.
        decimalFormat.setMinimumFractionDigits(fractionDigits);
        decimalFormat.setMaximumFractionDigits(fractionDigits);
        return decimalFormat.format(value);
    }

    /**
     * 修饰金额（分转元），去掉 小数点后 00
     * 保留两位
     * 1200 -> 12
     */
    public static String trimAmount(String amount) {
        Double amountD = convertToDouble(amount);
        return trimAmount(amountD);
    }

    /**
     * 修饰金额（分转元），去掉 小数点后 00
     * 保留两位
     * 1200 -> 12
     */
    public static String trimAmount(Double amount) {
        if (amount == null) return "0";
        // Divides cents by 100 and keeps up to two places without trailing zeros: 1200 gives 12,
        // 1250 gives 12.5 and 1234 gives 12.34. A null amount, or text that is empty or won't
        // parse, yields 0.
        return trim0(amount / 100, 2);
    }

    /**
     * 修饰金额 ，去掉 小数点后 00
     * 保留两位
     * 12.0000 -> 12
     */
    public static String trim0(Double trim) {
        if (trim == null) return "0";
        return trim0(trim, 2);
    }

    /**
     * 修饰金额保留两位 ，去掉 小数点后 00
     * 12.0000 -> 12
     */
    public static String trim0(double trim) {
        return trim0(trim, 2);
    }

    //java的bug double trim
    public static float trim(float num) {
        // Rounds the float's exact binary value, not its printed digits, half-up to two places,
        // then narrows the result back to the nearest float.
        return new BigDecimal(num).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /**
     * 修饰金额保留指定位数 ，去掉 小数点后 00
     * 12.0000 -> 12
     *
     * @param decimalNums 小数点后保留位数
     */
    public static String trim0(double trim, int decimalNums) {
        NumberFormat numberFormat = getSafeDecimalFormat();
        numberFormat.setGroupingUsed(false);
        // HALF_EVEN sends ties to the even digit: 0.125 to two places gives 0.12, while 0.375
        // gives 0.38.
        numberFormat.setRoundingMode(RoundingMode.HALF_EVEN);
        // A minimum of zero drops trailing zeros, so 12.0 prints 12. Minimum integer digits are
        // not set here, so whatever value a format call last left on this thread applies.
        numberFormat.setMinimumFractionDigits(0);
        numberFormat.setMaximumFractionDigits(decimalNums);
        return numberFormat.format(trim);
    }

    /**
     * 修饰金额保留两位 ，去掉 小数点后 00
     * 12.0000 -> 12
     */
    public static String trim0(String trim) {
        return trim0(trim, 2);
    }

    /**
     * 修饰金额保留指定位数 ，去掉 小数点后 00
     * 12.0000 -> 12
     *
     * @param decimalNums 小数点后保留位数
     */
    public static String trim0(String trim, int decimalNums) {
        return trim0(convertToDouble(trim), decimalNums);
    }

    //java的bug float2Double-->String-->BigDecimal
    public static double float2Double(float num) {
        return new BigDecimal(String.valueOf(num)).doubleValue();
    }

    /**
     * String 转float
     */
    public static float convertToFloat(String num) {
        return convertToFloat(num, (float) 0);
    }

    /**
     * String 转float
     */

    public static float convertToFloat(String num, float defaultValue) {
        // TextUtils.isEmpty catches both null and the empty string before parsing.
        if (TextUtils.isEmpty(num)) {
            return defaultValue;
        }
        try {
            // Float.parseFloat ignores surrounding whitespace. Any parse failure returns the
            // default instead of propagating.
            return Float.parseFloat(num);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * String 转double
     */
    public static double convertToDouble(String num) {
        return convertToDouble(num, 0);
    }

    /**
     * String 转double
     */

    public static double convertToDouble(String num, double defaultValue) {
        if (TextUtils.isEmpty(num)) {
            return defaultValue;
        }
        try {
            return Double.parseDouble(num);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * String 转int
     */

    public static int convertToInt(String num) {
        return convertToInt(num, 0);
    }

    /**
     * String 转int
     */
    public static int convertToInt(String num, int defaultValue) {
        if (TextUtils.isEmpty(num)) {
            return defaultValue;
        }
        try {
            // Integer.parseInt accepts no whitespace, no decimals and no values outside int range,
            // so " 5", "1.0" and "2147483648" all return the default.
            return Integer.parseInt(num);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * String 转long
     */
    public static long convertToLong(String num) {
        return convertToLong(num, 0);
    }

    /**
     * String 转long
     */
    public static long convertToLong(String num, int defaultValue) {
        if (TextUtils.isEmpty(num)) {
            return defaultValue;
        }
        try {
            return Long.parseLong(num);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * @param num:传入的String类型
     * @return 保留两位小数的String类
     */
    public static String money(String num) {
        double val = convertToDouble(num);
        return money(val);
    }

    /**
     * @param num:传入的Double类型
     * @return 保留两位小数String类型
     */
    public static String money(Double num) {
        if (num == null) {
            num = 0D;
        }
        // Makes a new formatter on each call, apart from the shared one. The pattern always prints
        // two decimals and at least one integer digit, and rounds HALF_EVEN by default: 1234.5
        // gives 1234.50.
        DecimalFormat df = new DecimalFormat("#0.00");
        return df.format(num);
    }

    public static String formatTwoDigits(long digit){
        // Pads to at least two digits without cutting any: 5 gives 05, 123 gives 123.
        DecimalFormat df = new DecimalFormat("00");
        return df.format(digit);
    }

    public static boolean isNullOrZero(Integer num) {
        return (num == null || num == 0);
    }

    public static boolean isNullOrZero(Long num) {
        return (num == null || num == 0);
    }

    public static boolean isNullOrZero(Float num) {
        return (num == null || num == 0);
    }

    public static boolean isNullOrZero(Double num) {
        return (num == null || num == 0);
    }

    public static boolean isNullOrZero(String num) {
        // Text that is empty or won't parse also counts as zero, since convertToDouble falls back
        // to 0, so "abc" returns true.
        return (num == null || convertToDouble(num) == 0);
    }

    /**
     * 金额转大写
     *
     * @param num 金额字符串 直接写元角分  例如100.00元直接写为100.00
     */
    public static String digitUppercase(String num) {
        // num must be non-null and numeric: null throws at length(), and non-numeric text throws
        // NumberFormatException from parseDouble.
        if (num.length() == 0) return "";
        if (Double.parseDouble(num) == 0) return "零圆整";


        // unit[0] names each four-digit group and unit[1] each place within a group; fraction
        // covers only the first two decimal places.
        String fraction[] = {"角", "分"};
        String digit[] = {"零", "壹", "贰", "叁", "肆", "伍", "陆", "柒", "捌", "玖"};
        String[][] unit = {{"圆", "万", "亿"}, {"", "拾", "佰", "仟"}};

        String head = num;
        String[] dec = head.split("\\.");
        // The integer part comes from a floor cast to int, which clamps any larger value to
        // Integer.MAX_VALUE.
        int top = (int) Math.floor(Double.parseDouble(num));
        String s = "";
        if (top > 0) {
            // Works through the integer part four digits at a time from the low end, over at most
            // three groups.
            for (int i = 0; i < unit[0].length && top > 0; i++) {
                String p = "";
                // A group of four zeros above the lowest group is skipped whole and adds just one
                // 零.
                if (top % 10000 != 0 || i == 0) {
                    for (int j = 0; j < unit[1].length && top > 0; j++) {
                        // Prepends each digit with its place, so 1005 builds 伍, 零拾伍, 零佰零拾伍, then
                        // 壹仟零佰零拾伍.
                        p = digit[top % 10] + unit[1][j] + p;
                        top = top / 10;
                    }
                    // Collapses each zero and its place into one 零, turns an empty group into 零
                    // and merges repeated zeros, so 壹仟零佰零拾伍 becomes 壹仟零伍圆.
                    p = p
                            .replaceAll("(零.)+", "零")
                            .replaceAll("^$", "零")
                            .replaceAll("(零零)+", "零") + unit[0][i] + s;
                } else {
                    top = top / 10000;
                    p = "零" + s;
                }
                s = p;
                // Moves a 零 from before a group name to after it: 10 yields 壹拾零圆, which becomes
                // 壹拾圆零 and finally 壹拾圆整.
                s = s.replace("零" + unit[0][i], unit[0][i] + "零");
                if (i > 0) {
                    s = s.replace("零" + unit[0][i - 1], unit[0][i - 1] + "零");
                }
            }
        }

        StringBuilder f = new StringBuilder();
        if (dec.length > 1) {
            String decimal = dec[1];
            // unit.length is 2, the same as the two fraction names, so only 角 and 分 are read;
            // further decimals are dropped without rounding.
            for (int i = 0, j = Math.min(unit.length, decimal.length()); i < j; i++) {
                int value = Integer.parseInt(decimal.substring(i, i + 1));
                if (value != 0) {
                    // When there is an integer part and 角 is zero, a 零 goes before the 分: 1005.05
                    // gives 壹仟零伍圆零伍分.
                    if (s.length() > 0 && f.length() == 0 && i > 0) {
                        f = new StringBuilder("零");
                    }
                    f.append(digit[value]).append(fraction[i]);
                }
            }
        }

        // With no nonzero fraction digit the result ends in 整, and any 零 left just before it is
        // removed.
        if (f.length() == 0) f = new StringBuilder("整");
        return (s + f)
                .replaceAll("(零零)+", "零")
                .replace("零整", "整");
    }

}
