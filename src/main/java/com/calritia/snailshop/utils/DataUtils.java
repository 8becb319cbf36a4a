package com.calritia.snailshop.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * Date helpers. Stamps are in seconds unless a name says otherwise; the Date methods give the
 * start (00:00:00) or end (23:59:59) of a day or month.
 */
public class DataUtils {

    private static SimpleDateFormat format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA);
    }

    private static long parseLong(String value) {
        try {
            return Long.parseLong(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 当前时间戳（秒）
     */
    public static long NowSecondStamp() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * 时间戳（秒）转时间
     */
    public static String stampToDate(String pattern, long stamp) {
        return format(pattern).format(new Date(stamp * 1000));
    }

    public static String stampToDate(String pattern, int stamp) {
        return stampToDate(pattern, (long) stamp);
    }

    /**
     * A boxed stamp (e.g. a nullable field); null gives "".
     */
    public static String stampToDate(String pattern, Long stamp) {
        return stamp == null ? "" : stampToDate(pattern, stamp.longValue());
    }

    public static String stampToDate(String pattern, Integer stamp) {
        return stamp == null ? "" : stampToDate(pattern, stamp.longValue());
    }

    /**
     * A stamp given as text; empty text gives "".
     */
    public static String stampToDate(String pattern, String stamp) {
        if (TextUtils.isEmpty(stamp)) {
            return "";
        }
        return stampToDate(pattern, parseLong(stamp));
    }

    /**
     * 时间转时间戳（秒）
     */
    public static String dateToStamp(String pattern, String date) throws ParseException {
        Date d = format(pattern).parse(date);
        return String.valueOf(d.getTime() / 1000);
    }

    /**
     * A date text to its stamp (seconds); 0 when it does not parse.
     */
    public static long getStringToDate(String date, String pattern) {
        try {
            return format(pattern).parse(date).getTime() / 1000;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 当前时间
     */
    public static String getTime(String pattern) {
        return format(pattern).format(new Date());
    }

    /**
     * The month of date, as "yyyy-MM".
     */
    public static String getTime(Date date) {
        return format("yyyy-MM").format(date);
    }

    public static String getTime(String pattern, Date date) {
        return format(pattern).format(date);
    }

    /**
     * 时间戳（秒）转时间
     */
    public static String getStrTime(String pattern, String stamp) {
        return stampToDate(pattern, stamp);
    }

    /**
     * A date text from one pattern to another; the text itself when it does not parse.
     */
    public static String changeFormat(String fromPattern, String toPattern, String date) {
        try {
            return format(toPattern).format(format(fromPattern).parse(date));
        } catch (Exception e) {
            return date;
        }
    }

    public static String changeTimeFormat(String fromPattern, String toPattern, String date) {
        return changeFormat(fromPattern, toPattern, date);
    }

    /**
     * 星期几
     */
    public static String dateToWeek(String pattern, String date) {
        String[] weekDays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(format(pattern).parse(date));
            return weekDays[calendar.get(Calendar.DAY_OF_WEEK) - 1];
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Whole days from start to end (stamps in seconds), e.g. "3天".
     */
    public static String daysBetween(int start, int end) {
        return Math.abs(end - start) / (24 * 3600) + "天";
    }

    /**
     * A duration in seconds as hours and minutes, e.g. 3720 gives "1小时2分钟".
     */
    public static String getAttendanceTime(long seconds) {
        long minutes = Math.abs(seconds) / 60;
        long hours = minutes / 60;
        minutes = minutes % 60;
        if (hours > 0) {
            return minutes > 0 ? String.format(Locale.CHINA, "%d小时%d分钟", hours, minutes)
                    : String.format(Locale.CHINA, "%d小时", hours);
        }
        return String.format(Locale.CHINA, "%d分钟", minutes);
    }

    /**
     * "Jan" … "Dec" of the time (milliseconds).
     */
    public static String formatMonthUS(long millis) {
        return new SimpleDateFormat("MMM", Locale.US).format(new Date(millis));
    }

    /**
     * "Mon" … "Sun" of the time (milliseconds).
     */
    public static String formatWeekUS(long millis) {
        return new SimpleDateFormat("EEE", Locale.US).format(new Date(millis));
    }

    /**
     * How long ago the stamp (seconds) was: 刚刚, x分钟前, x小时前, x天前, or the date.
     */
    public static String getShortTime(long stamp) {
        long diff = System.currentTimeMillis() / 1000 - stamp;
        if (diff < 60) {
            return "刚刚";
        } else if (diff < 3600) {
            return diff / 60 + "分钟前";
        } else if (diff < 24 * 3600) {
            return diff / 3600 + "小时前";
        } else if (diff < 30L * 24 * 3600) {
            return diff / (24 * 3600) + "天前";
        }
        return stampToDate("yyyy/MM/dd", stamp);
    }

    /**
     * The age from a birthday stamp (seconds), e.g. "2岁3个月" or "5个月".
     */
    public static String getYeas(String birthday) {
        Calendar birth = Calendar.getInstance();
        birth.setTimeInMillis(parseLong(birthday) * 1000);
        Calendar now = Calendar.getInstance();
        int months = (now.get(Calendar.YEAR) - birth.get(Calendar.YEAR)) * 12
                + now.get(Calendar.MONTH) - birth.get(Calendar.MONTH);
        if (now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH)) {
            months--;
        }
        months = Math.max(months, 0);
        int years = months / 12;
        months = months % 12;
        if (years > 0) {
            return months > 0 ? years + "岁" + months + "个月" : years + "岁";
        }
        return months + "个月";
    }

    public static boolean isSameYear(Date one, Date two) {
        Calendar c1 = Calendar.getInstance();
        c1.setTime(one);
        Calendar c2 = Calendar.getInstance();
        c2.setTime(two);
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR);
    }

    /**
     * Days from the first date to the second (0 for the same day, 1 when the second is the next
     * day, negative when it lies before).
     */
    public static int calculateDayStatus(Date one, Date two) {
        Calendar c1 = Calendar.getInstance();
        c1.setTime(one);
        Calendar c2 = Calendar.getInstance();
        c2.setTime(two);
        return (int) Math.round((dayStart(c2).getTimeInMillis() - dayStart(c1).getTimeInMillis())
                / (24 * 3600 * 1000.0));
    }

    /**
     * A random moment (seconds) between a year ago and now.
     */
    public static long randomDate() {
        long now = System.currentTimeMillis() / 1000;
        long yearAgo = now - 365L * 24 * 3600;
        return yearAgo + (long) (new Random().nextDouble() * (now - yearAgo));
    }

    private static Calendar dayStart(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    private static Calendar dayEnd(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /**
     * Start of the day that lies dayOffset days after the stamp (seconds).
     */
    public static Date getCustomizeDayMorning(int dayOffset, long stamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(stamp * 1000);
        calendar.add(Calendar.DAY_OF_MONTH, dayOffset);
        return dayStart(calendar).getTime();
    }

    /**
     * End of the day that lies dayOffset days after the stamp (seconds).
     */
    public static Date getCustomizeDayNight(int dayOffset, long stamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(stamp * 1000);
        calendar.add(Calendar.DAY_OF_MONTH, dayOffset);
        return dayEnd(calendar).getTime();
    }

    /**
     * Start of today plus dayOffset days.
     */
    public static Date getDesignationDayDate(int dayOffset) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, dayOffset);
        return dayStart(calendar).getTime();
    }

    /**
     * 今天开始
     */
    public static Date getStartTime() {
        return dayStart(Calendar.getInstance()).getTime();
    }

    /**
     * 今天结束
     */
    public static Date getEndTime() {
        return dayEnd(Calendar.getInstance()).getTime();
    }

    public static long getNowDayBeginStamp() {
        return getStartTime().getTime() / 1000;
    }

    public static long getNowDayEndStamp() {
        return getEndTime().getTime() / 1000;
    }

    public static String getStartOfNowDayStamp() {
        return String.valueOf(getNowDayBeginStamp());
    }

    public static String getEndOfNowDayStamp() {
        return String.valueOf(getNowDayEndStamp());
    }

    /**
     * 昨天开始（秒）
     */
    public static String getBeforDayStartStamp() {
        return String.valueOf(getDesignationDayDate(-1).getTime() / 1000);
    }

    /**
     * 昨天结束（秒）
     */
    public static String getBeforDayEndStamp() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        return String.valueOf(dayEnd(calendar).getTime().getTime() / 1000);
    }

    /**
     * End (seconds) of the day of the stamp (seconds).
     */
    public static long getLastTimeOfDay(String stamp) {
        return getCustomizeDayNight(0, parseLong(stamp)).getTime() / 1000;
    }

    /**
     * Start (seconds) of the date text, e.g. "2020年01月01日".
     */
    public static String getStartDayStamp(String date) {
        return String.valueOf(getStringToDate(date, "yyyy年MM月dd日"));
    }

    /**
     * 本月开始
     */
    public static Date getTimesMonthmorning() {
        Calendar calendar = dayStart(Calendar.getInstance());
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTime();
    }

    /**
     * 本月结束
     */
    public static Date getTimesMonthnight() {
        Calendar calendar = dayEnd(Calendar.getInstance());
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return calendar.getTime();
    }

    /**
     * 上月开始
     */
    public static Date getLastMonthmorning() {
        Calendar calendar = dayStart(Calendar.getInstance());
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, -1);
        return calendar.getTime();
    }

    /**
     * 上月结束
     */
    public static Date getLastMonthnight() {
        Calendar calendar = dayEnd(Calendar.getInstance());
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, -1);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return calendar.getTime();
    }

    /**
     * Start of the month before the one of the stamp (seconds).
     */
    public static Date getCustomizeLastMonthmorning(long stamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(stamp * 1000);
        dayStart(calendar);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, -1);
        return calendar.getTime();
    }

    /**
     * End of the month before the one of the stamp (seconds).
     */
    public static Date getCustomizeLastMonthnight(long stamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(stamp * 1000);
        dayEnd(calendar);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, -1);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return calendar.getTime();
    }

    /**
     * 本月第一天
     */
    public static String getFirstdayofThisMonth(String pattern) {
        return format(pattern).format(getTimesMonthmorning());
    }

    /**
     * The last day of the month given as "yyyy-MM", in the pattern.
     */
    public static String getLastDayOfMonth(String pattern, String month) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(format("yyyy-MM").parse(month));
        } catch (Exception e) {
            // the current month
        }
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return format(pattern).format(calendar.getTime());
    }
}
