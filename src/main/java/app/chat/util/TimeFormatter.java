/*
 * Formats timestamps and durations into short Chinese chat labels, using the default time zone and
 * locale. formatChatTime picks a day label: today, yesterday, the day before, a weekday within the
 * same week (via isSameWeek and getWeekdayName), or a month-day date. It then either appends the
 * HH:mm time or, in compact mode, shows formatTimeOfDay for today. formatTimestamp gives relative
 * labels for recent times and falls back to day labels measured from getTodayStartMillis. Both
 * duration formatters use padTwoDigits for zero padding, and each call builds its own Calendar and
 * SimpleDateFormat objects.
 */
package app.chat.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeFormatter {

    public static final ThreadLocal<SimpleDateFormat> dateFormatHolder = new ThreadLocal<>();

    public static String getWeekdayName(Date date) {
        String[] names = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so day - 1 indexes this
        // Sunday-first array.
        return names[day - 1];
    }

    /**
     * Pads only 0 to 9 with a leading zero: 5 gives "05", 12 stays "12" and -3 stays "-3".
     */
    public static String padTwoDigits(int i) {
        return i >= 0 && i < 10 ? "0" + Integer.toString(i) : "" + i;
    }

    /**
     * WEEK_OF_YEAR follows the default locale's first day of the week. Across a year boundary the
     * weeks are compared only when the earlier date is in December, where late December can carry
     * week 1 of the next year. Dates 7 days or more apart are never the same week.
     */
    public static boolean isSameWeek(Date dateA, Date dateB) {
        // Dates a week or more apart never share a week, whatever their week numbers say.
        if (Math.abs(dateA.getTime() - dateB.getTime()) >= 7L * 24 * 60 * 60 * 1000) {
            return false;
        }
        Calendar calendarA = Calendar.getInstance();
        Calendar calendarB = Calendar.getInstance();
        calendarA.setTime(dateA);
        calendarB.setTime(dateB);
        // A positive diffYear means dateA lies in the later year.
        int diffYear = calendarA.get(Calendar.YEAR) - calendarB.get(Calendar.YEAR);
        if (diffYear == 0) {
            if (calendarA.get(Calendar.WEEK_OF_YEAR) == calendarB.get(Calendar.WEEK_OF_YEAR)) {
                return true;
            }
        } else if (1 == diffYear) {
            // Calendar.MONTH is zero-based, so 11 is December. A dateB in late December and a
            // dateA a few days into January can both carry week 1 and so match.
            if (11 == calendarB.get(Calendar.MONTH)) {
                if (calendarA.get(Calendar.WEEK_OF_YEAR) == calendarB.get(Calendar.WEEK_OF_YEAR)) {
                    return true;
                }
            }
        } else if (-1 == diffYear) {
            // Mirror case where dateA is in the earlier year, so dateA must be the December date.
            if (11 == calendarA.get(Calendar.MONTH)) {
                if (calendarA.get(Calendar.WEEK_OF_YEAR) == calendarB.get(Calendar.WEEK_OF_YEAR)) {
                    return true;
                }
            }
        }
        // Reached by differing week numbers, and by cross-year pairs whose earlier date is not in
        // December.
        return false;
    }

    public static String formatChatTime(long time, boolean compact) {
        Date thatDate = new Date(time);
        Date thisDate = new Date();
        Date todayZero;
        {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            todayZero = calendar.getTime();
        }
        // Steps back by a fixed 86,400,000 ms rather than a calendar day, so each boundary is
        // exactly 24 hours before the previous one.
        Date yesterdayZero = new Date(todayZero.getTime() - 86400000);
        Date beforeYesterdayZero = new Date(yesterdayZero.getTime() - 86400000);
        String dateType;
        // Any time at or after today's midnight, including a future time, takes the today label.
        if (!thatDate.before(todayZero)) {
            dateType = "今天";
        } else {
            if (!thatDate.before(yesterdayZero)) {
                dateType = "昨天";
            } else {
                if (!thatDate.before(beforeYesterdayZero)) {
                    dateType = "前天";
                } else {
                    // Times older than the day before yesterday but in the same week get a weekday
                    // name. Older times get a month-day date.
                    if (isSameWeek(thatDate, thisDate)) {
                        dateType = getWeekdayName(thatDate);
                    } else {
                        SimpleDateFormat format = new SimpleDateFormat("MM月dd日", Locale.getDefault());
                        dateType = format.format(thatDate);
                    }
                }
            }
        }
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
        String dateTime = format.format(thatDate);
        // Compact mode drops the clock time for earlier days and shows only the day label, while
        // today shows formatTimeOfDay instead. Non-compact mode joins the label and HH:mm, for
        // example the yesterday label, a space, then 09:00.
        if (compact) {
            if (!thatDate.before(todayZero)) {
                return formatTimeOfDay(thatDate);
            }
            return dateType;
        } else {
            return dateType + " " + dateTime;
        }
    }

    public static String formatTimestamp(long time) {
        long diff = System.currentTimeMillis() - time;
        // A time in the future yields the full %tc date-time form in the default locale.
        if (diff < 0) {
            return String.format("%tc", time);
        } else if (diff < 60 * 1000) {
            return "刚刚";
        } else if (diff < 60 * 60 * 1000) {
            // Whole minutes by integer division: a diff of 150,000 ms gives 2.
            return String.format(Locale.getDefault(), "%d分钟前", diff / 60000);
        } else if (diff < 2 * 60 * 60 * 1000) {
            return "1小时前";
        } else if (diff < 3 * 60 * 60 * 1000) {
            return "2小时前";
        } else {
            // Beyond three hours, day labels are measured from today's local midnight, stepped
            // back in fixed 24-hour spans. Anything before the day before yesterday prints as %tF,
            // that is year-month-day.
            long todayZerotime = getTodayStartMillis();
            if (time >= todayZerotime) {
                return String.format("今天%tR", time);
            } else if (time >= todayZerotime - 24 * 60 * 60 * 1000 && time < todayZerotime) {
                return String.format("昨天%tR", time);
            } else if (time >= todayZerotime - 2 * 24 * 60 * 60 * 1000 && time < todayZerotime - 24 * 60 * 60 * 1000) {
                return String.format("前天%tR", time);
            } else {
                return String.format("%tF", time);
            }
        }
    }

    public static String formatTimeOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        // KK prints hours 00 to 11 and hh prints 01 to 12. So 00:30 shows as 00:30, and 13:05
        // shows as 01:05 after the afternoon prefix.
        SimpleDateFormat formatAM = new SimpleDateFormat("KK:mm", Locale.getDefault());
        SimpleDateFormat formatPM = new SimpleDateFormat("hh:mm", Locale.getDefault());
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        // Hours fall into four bands, 0–4, 5–11, 12–17 and 18–23, each with its own prefix.
        if (hour >= 0 && hour < 5) {
            return "凌晨 " + formatAM.format(date);
        } else if (hour >= 5 && hour < 12) {
            return "上午 " + formatAM.format(date);
        } else if (hour >= 12 && hour < 18) {
            return "下午 " + formatPM.format(date);
        } else if (hour >= 18 && hour < 24) {
            return "晚上 " + formatPM.format(date);
        } else {
            return "";
        }
    }

    /**
     * Same local-midnight computation as the block in formatChatTime.
     */
    public static long getTodayStartMillis() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * format Audio duration
     *
     * @param durationSecond duration
     */
    public static String formatAudioDuration(int durationSecond) {
        // Zero or negative input returns the zero form directly.
        if (durationSecond <= 0) {
            return "00\"00\"";
        } else {
            int minInSecond = 60;
            int hourInSecond = minInSecond * 60;
            // Under an hour, prints minutes and seconds, each followed by a double quote: 75 gives
            // 01"15".
            if (durationSecond / minInSecond < 60) {
                int minute = durationSecond / minInSecond;
                int second = durationSecond % minInSecond;
                return padTwoDigits(minute) + "\"" + padTwoDigits(second) + "\"";
            } else {
                // 100 hours or more (360,000 seconds and up) is capped at a fixed string that uses
                // colons.
                if (durationSecond / hourInSecond > 99) {
                    return "99:59:59";
                } else {
                    // 3725 seconds gives hour 1, minute 2 and second 5, printed as 01"02"05".
                    int hour = durationSecond / hourInSecond;
                    int minute = (durationSecond - (hour * hourInSecond)) / minInSecond;
                    int second = durationSecond - (hour * hourInSecond) - (minute * minInSecond);
                    return padTwoDigits(hour) + "\"" + padTwoDigits(minute) + "\"" + padTwoDigits(second) + "\"";
                }
            }
        }
    }

    /**
     * format Audio video duration
     *
     * @param durationSecond duration
     */
    public static String formatClockDuration(int durationSecond) {
        if (durationSecond <= 0) {
            return "00:00";
        } else {
            int minInSecond = 60;
            int hourInSecond = minInSecond * 60;
            // Same split as formatAudioDuration but with colons: 75 gives 01:15 and 3725 gives
            // 01:02:05. Input of 360,000 seconds or more is capped.
            if (durationSecond / minInSecond < 60) {
                int minute = durationSecond / minInSecond;
                int second = durationSecond % minInSecond;
                return padTwoDigits(minute) + ":" + padTwoDigits(second);
            } else {
                if (durationSecond / hourInSecond > 99) {
                    return "99:59:59";
                } else {
                    int hour = durationSecond / hourInSecond;
                    int minute = (durationSecond - (hour * hourInSecond)) / minInSecond;
                    int second = durationSecond - (hour * hourInSecond) - (minute * minInSecond);
                    return padTwoDigits(hour) + ":" + padTwoDigits(minute) + ":" + padTwoDigits(second);
                }
            }
        }
    }

    /**
     * get current time 10 length
     */
    public static int currentTimeSeconds() {
        // Integer division drops the milliseconds before the cast to int.
        return (int) (System.currentTimeMillis() / 1000);
    }
}
