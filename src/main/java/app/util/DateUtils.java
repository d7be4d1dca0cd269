/*
 * Converts between epoch seconds, milliseconds and calendar fields, formats them as text, and
 * tracks whether a stored day has changed. Formatting methods that take seconds multiply by 1000
 * before building a Date. The field getters take milliseconds directly and read them in the
 * default time zone.
 */
package app.util;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期计算与格式化出来时间戳
 */
public class DateUtils {
    /**
     * 以日期时间方式格式化秒数
     * yyyy-MM-dd HH:mm:ss
     *
     * @param time 秒数
     * @return 以日期时间方式
     */
    public static String formatDateTime(long time) {
        // Zero is treated as no time and gives an empty string rather than the epoch.
        if (time == 0) {
            return "";
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(time * 1000));
    }


    /**
     * 毫秒 转为秒
     *
     * @param paramter 毫秒
     * @return 秒
     */
    public static long millisToSeconds(long paramter) {
        double c = ((double) paramter) / 1000;
        // Rounds half up: 1500 gives 1.5 and then 2, while 1499 gives 1. The result passes through
        // intValue before widening to long.
        return new BigDecimal(c).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
    }

    /**
     * 获取当前年份
     *
     * @return 当前年份
     */
    public static int getCurrentYear() {
        Calendar cal = Calendar.getInstance();
        return cal.get(Calendar.YEAR);
    }

    /**
     * One shared formatter for appendTimestamp, giving 17 digits from year to milliseconds with no
     * separators.
     */
    public static final SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");

    /**
     * 为字符串拼接时间戳，格式：字符串 + yyyyMMddHHmmssSSS
     *
     * @param paramter 前缀字符串
     * @return 拼接时间戳后的字符串
     */
    public static String appendTimestamp(String paramter) {
        Long current = System.currentTimeMillis();
        // For example, a prefix "img" yields "img" followed by those 17 digits.
        String currentString = sdf.format(current);
        return paramter + currentString;
    }

    /**
     * 以日期时间方式格式化秒数
     * MM-dd
     *
     * @param second 秒数（以秒单位）
     * @return 以日期方式
     */
    public static String formatMonthDay(long second) {
        if (second == 0) {
            return "";
        }
        return new SimpleDateFormat("MM-dd", Locale.getDefault()).format(new Date(second * 1000));
    }

    /**
     * @param second 毫秒值
     * @return 日
     */
    public static int getDayOfMonth(long second) {
        Date activityDate = new Date(second);
        Calendar canlendar = Calendar.getInstance();
        canlendar.setTime(activityDate);
        return canlendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * @param second 毫秒值
     * @return 月
     */
    public static int getMonth(long second) {
        Date activityDate = new Date(second);
        Calendar canlendar = Calendar.getInstance();
        canlendar.setTime(activityDate);
        // Calendar.MONTH counts from 0, so adding 1 yields 1 for January through 12 for December.
        return canlendar.get(Calendar.MONTH) + 1;
    }

    /**
     * @param second 毫秒值
     * @return 年
     */
    public static int getYear(long second) {
        Date activityDate = new Date(second);
        Calendar canlendar = Calendar.getInstance();
        canlendar.setTime(activityDate);
        return canlendar.get(Calendar.YEAR);
    }

    /**
     * Same steps as AppUtils.isNewDay: the stored value is replaced with today's yyyy-MM-dd before
     * the comparison, so only the first call on a new day returns true.
     */
    public static boolean hasDateChanged(String usual) {
        String date = KvStore.getString(usual, "");

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);
        String string = sdf.format(new Date());
        KvStore.putString(usual, string);
        return !date.equals(string);
    }
}
