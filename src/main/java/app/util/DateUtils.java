/*
 * Formats and parses times for display and computes calendar boundaries such as day, week and
 * month starts and ends. All formatting goes through the public static SimpleDateFormat fields,
 * which every method shares and which use the default time zone unless a caller changes it.
 * convertFormat sets the formatter it prints with to the default zone. Calendar arithmetic uses
 * Calendar.getInstance, so results follow the default zone, and lenient normalization carries
 * out-of-range fields into the neighbouring month or year. Parse failures are logged through
 * LogUtils, and the method then returns null, 0 or 1 depending on which one it is.
 */
package app.util;

import app.file.LogUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * Date Utility Class
 *
 */
public class DateUtils {
    public static SimpleDateFormat monthFormat = new SimpleDateFormat("MM");

    public static SimpleDateFormat dayFormat = new SimpleDateFormat("dd");

    public static SimpleDateFormat monthDayFormat = new SimpleDateFormat(
            "MM-dd");

    /**
     * Date Format 1 (pattern: "yyyy-MM-dd")
     */
    public static SimpleDateFormat dateFormat = new SimpleDateFormat(
            "yyyy-MM-dd");

    public static SimpleDateFormat dotDateFormat = new SimpleDateFormat(
            "yyyy.MM.dd");

    /**
     * Date Format 2 (pattern: "yyyy-MM-dd HH:mm:ss")
     */
    public static SimpleDateFormat dateTimeFormat = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");

    /**
     * Date Format 2 (pattern: "yyyy-MM-dd HH:mm:ss.SSS")
     */
    public static SimpleDateFormat dateTimeMillisFormat = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss.SSS");

    /**
     * Date Format 2 (pattern: "yyyy-MM-dd HH:mm")
     */
    public static SimpleDateFormat minuteFormat = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm");

    /**
     * Date Format 2 (pattern: "HH:mm")
     */
    public static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

    /**
     * Get date format value by month, day pattern(pattern: "MM月dd日 HH:mm")
     */
    public static SimpleDateFormat chineseMonthDayTimeFormat = new SimpleDateFormat(
            "MM月dd日 HH:mm");

    /**
     * Get date format value by month, day pattern (pattern: "MM-dd HH:mm")
     */
    public static SimpleDateFormat monthDayTimeFormat = new SimpleDateFormat(
            "MM-dd HH:mm");

    public static String formatDay(long value) {
        return dayFormat.format(new Date(value));
    }

    /**
     * Parses the text as UTC and prints the same instant in the default zone, so "12:00" through
     * timeFormat on a UTC+8 device becomes "20:00". The UTC zone is set on a copy of formatFrom,
     * so a shared field passed in keeps its own zone.
     */
    public static String convertFormat(String date, SimpleDateFormat formatFrom, SimpleDateFormat formatTo) {
        formatFrom = (SimpleDateFormat) formatFrom.clone();
        formatFrom.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date value = null;
        try {
            value = formatFrom.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            LogUtils.logException(e);
        }
        if (value == null) {
            return null;
        }
        formatTo.setTimeZone(TimeZone.getDefault());
        return formatTo.format(value.getTime());
    }


    /**
     * Only the day of month moves to 1; hour, minute, second and millisecond are kept, so the 15th
     * at 10:30 becomes the 1st at 10:30.
     */
    public static long getMonthStart(long time){
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(time);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        return cal.getTimeInMillis();


    }

    public static String formatTime(long value) {
        return timeFormat.format(new Date(value));
    }

    public static String formatMonth(long value) {
        return monthFormat.format(new Date(value));
    }


    public static String formatMonthDay(long value) {
        return monthDayFormat.format(new Date(value));
    }

    public static String formatChineseMonthDayTime(long value) {
        return chineseMonthDayTimeFormat.format(new Date(value));
    }

    public static String formatMonthDayTime(long value) {
        return monthDayTimeFormat.format(new Date(value));
    }

    public static int getMonth(long value) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(value);
        //return value starts from 0-11
        return c.get(Calendar.MONTH) + 1;
    }

    /**
     * Calendar numbers Sunday 1 through Saturday 7, so subtracting 1 maps Sunday to 0 and Saturday
     * to 6.
     */
    public static int getDayOfWeek(long value) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(value);
        //return value starts from 0-6
        return c.get(Calendar.DAY_OF_WEEK) - 1;
    }

    public static int getYear(long value){
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(value);
        return c.get(Calendar.YEAR);
    }


    /**
     * get date string format by date(pattern: yyyy-MM-dd)
     *
     * @param milliseconds which need to be parsed
     * @return date string with the specified format
     */
    public static String formatDate(long milliseconds) {
        return dateFormat.format(new Date(milliseconds));
    }

    public static String formatDotDate(long milliseconds) {
        return dotDateFormat.format(new Date(milliseconds));
    }

    /**
     * get date time string format by date(pattern: yyyy-MM-dd HH:mm)
     *
     * @param milliseconds which need to be parsed
     * @return date string
     */
    public static String formatMinute(long milliseconds) {
        return minuteFormat.format(new Date(milliseconds));
    }

    /**
     * get date time string format by date(pattern: yyyy-MM-dd HH:mm:ss)
     *
     * @param milliseconds which need to be parsed
     * @return date string
     */
    public static String formatDateTime(long milliseconds) {
        return dateTimeFormat.format(new Date(milliseconds));
    }

    public static String formatDateTimeMillis(long milliseconds) {
        return dateTimeMillisFormat.format(new Date(milliseconds));
    }

    /**
     * Compares the yyyy-MM-dd strings of the value and of the current time, so two instants match
     * when they fall on one calendar date in dateFormat's zone.
     */
    public static boolean isToday(long milliseconds) {
        return formatDate(milliseconds).equals(formatDate(Calendar.getInstance().getTimeInMillis()));
    }

    /**
     * Returns null after logging when the text does not match the pattern.
     */
    public static Date parseDate(String date, SimpleDateFormat format) {
        Date value = null;
        try {
            value = format.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            LogUtils.logException(e);
        }
        return value;
    }

    /**
     * Any exception thrown while formatting, including one caused by a null date, is logged and
     * gives a null result.
     */
    public static String format(Date date, SimpleDateFormat format) {
        String s = null;
        try {
            s = format.format(date);
        }
        catch (Exception e) {
            e.printStackTrace();
            LogUtils.logException(e);
        }
        return s;
    }

    /**
     * Hour, minute, second and millisecond are cleared, so the result is exactly midnight.
     * getStartOfDay clears them as well.
     */
    public static long getStartOfToday() {
        GregorianCalendar gc = new GregorianCalendar();
        gc.set(Calendar.HOUR_OF_DAY, 0);
        gc.set(Calendar.MINUTE, 0);
        gc.set(Calendar.SECOND, 0);
        gc.set(Calendar.MILLISECOND, 0);
        return gc.getTime().getTime();
    }

    /**
     * Gives 23:59:59 today, keeping the current millisecond value.
     */
    public static long getTodayEnd() {
        GregorianCalendar gc = new GregorianCalendar();
        gc.set(Calendar.HOUR_OF_DAY, 23);
        gc.set(Calendar.MINUTE, 59);
        gc.set(Calendar.SECOND, 59);
        return gc.getTime().getTime();
    }

    public static String getWeekEnd() {
        Calendar calendar = Calendar.getInstance();
        // 获得当前日期是一个星期的第几天
        int dayWeek = calendar.get(Calendar.DAY_OF_WEEK);
        // Remaps the weekday so Monday is 1 and Sunday is 7. Adding 7 minus that lands on Sunday:
        // on a Wednesday, 4 becomes 3 and the date moves forward 4 days.
        dayWeek = dayWeek == Calendar.SUNDAY ? 7 : dayWeek - 1;
        // 日期减 如果不够减会将月变动
        calendar.add(Calendar.DAY_OF_MONTH, -dayWeek + 7);
        return dateFormat.format(calendar.getTime());
    }

    public static String getWeekStart() {
        Calendar calendar = Calendar.getInstance();
        // 获得当前日期是一个星期的第几天
        int dayWeek = calendar.get(Calendar.DAY_OF_WEEK);
        // Uses the same Monday-based count, and adding 1 minus it lands on Monday, so a Sunday (7)
        // moves back 6 days.
        dayWeek = dayWeek == Calendar.SUNDAY ? 7 : dayWeek - 1;
        // 日期减 如果不够减会将月变动
        calendar.add(Calendar.DAY_OF_MONTH, -dayWeek + 1);
        return dateFormat.format(calendar.getTime());
    }

    /**
     * Uses the raw offset, which leaves out daylight saving, and integer division truncates, so
     * UTC+5:30 gives 5 and UTC-3:30 gives -3.
     */
    public static int getTimeZoneOffsetHours(){
        TimeZone tz = TimeZone.getTimeZone(TimeZone.getDefault().getID());
        return tz.getRawOffset() / (1000 * 60 * 60);
    }

    /**
     * Setting DATE to day + 1 relies on lenient normalization, so the 31st of a 31-day month
     * becomes the 1st of the next month.
     */
    public static String getNextDay(String value) {
        Calendar c = Calendar.getInstance();
        Date date = null;
        try {
            date = dateFormat.parse(value);
        } catch (ParseException e) {
            e.printStackTrace();
            LogUtils.logException(e);
        }
        if (date == null) {
            return null;
        }
        c.setTime(date);
        int day = c.get(Calendar.DATE);
        c.set(Calendar.DATE, day + 1);
        return dateFormat.format(c.getTime());
    }

    /**
     * Returns 0 when the text cannot be parsed as yyyy-MM-dd.
     */
    public static int getDayOfMonth(String value) {
        try {
            Calendar c = Calendar.getInstance();
            c.setTime(dateFormat.parse(value));
            return c.get(Calendar.DATE);
        } catch (ParseException e) {
            e.printStackTrace();
            LogUtils.logException(e);
        }
        return 0;
    }

    /**
     * Subtracts through lenient normalization, so the 3rd minus 5 days lands in the previous
     * month. A negative count moves the date forward.
     */
    public static String minusDays(String value, int days) {
        Calendar c = Calendar.getInstance();
        Date date = null;
        try {
            date = dateFormat.parse(value);
        } catch (ParseException e) {
            e.printStackTrace();
            LogUtils.logException(e);
        }
        if (date == null) {
            return null;
        }
        c.setTime(date);
        int day = c.get(Calendar.DATE);
        c.set(Calendar.DATE, day - days);
        return dateFormat.format(c.getTime());
    }

    /**
     * Parses in formatFrom's zone, then subtracts the default zone's standard and daylight
     * offsets, so the wall-clock fields show the UTC time of that instant. With default-zone
     * formatters on a UTC+8 device, "20:00" becomes "12:00".
     */
    public static String shiftTimeZone(String time, SimpleDateFormat formatFrom, SimpleDateFormat formatTo) {
        Calendar cal = Calendar.getInstance();
        Date parsed = parseDate(time, formatFrom);
        if (parsed == null) {
            return null;
        }
        cal.setTime(parsed);
        cal.add(Calendar.MILLISECOND, -(cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET)));
        // Sets year through minute to the values they already hold; seconds and milliseconds are
        // left as they are.
        cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
                cal.get(Calendar.DATE), cal.get(Calendar.HOUR_OF_DAY),
                cal.get(Calendar.MINUTE));
        return format(cal.getTime(), formatTo);
    }

    public static long getStartOfDay(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(date.getTime());
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    /**
     * Hour 24 is normalized by the lenient calendar to 00:00 of the following day.
     */
    public static long getNextMidnight(Date date){
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, 24);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();

    }

    /**
     * 获取指定数量（偏移）的月的第一天的时间
     * @param date  date
     * @param monthOffset 0 is this month, 1 is last month, -1 is next month
     */
    public static Date minusMonths(Date date, int monthOffset) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Goes to day 1 of month minus offset; a month below 0 or above 11 rolls into the
        // neighbouring year, so January with offset 1 gives December 1 of the previous year. The
        // time of day is kept.
        cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) - monthOffset, 1);
        return cal.getTime();
    }

    /**
     * 获取指定数量（偏移）的月的最后一天的时间
     * @param date date
     * @param monthOffset 0 is this month, 1 is next month, -1 is last month
     */
    public static Date getMonthEnd(Date date, int monthOffset) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + monthOffset, 1);
        // roll changes only the date field and wraps within the month, so stepping back from the
        // 1st gives the last day of that same month, for example the 30th for April. The month is
        // not moved back.
        cal.roll(Calendar.DATE, -1);
        return cal.getTime();
    }

    /**
     * Gives the number of days to add to today to reach Monday of the current week: 0 on Monday,
     * -2 on Wednesday (2 - 4), and -6 on Sunday, which Calendar numbers 1.
     */
    public static int getMondayOffset(){
        Calendar c = Calendar.getInstance();
        int day = c.get(Calendar.DAY_OF_WEEK);
        if(day == Calendar.SUNDAY) return -6;
        return 2 - day;
    }

    public static boolean isSameDay(long date1, long date2) {
        String d1 = formatDate(date1);
        String d2 = formatDate(date2);
        return d1.equals(d2);
    }

    /**
     * February's length follows the Gregorian leap-year rule, giving 29 or 28; the other months use
     * their fixed lengths.
     */
    public static int getDaysInMonth(long value) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(value);
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);

        switch (month) {
            case Calendar.JANUARY:
            case Calendar.MARCH:
            case Calendar.MAY:
            case Calendar.JULY:
            case Calendar.AUGUST:
            case Calendar.OCTOBER:
            case Calendar.DECEMBER:
                return 31;
            case Calendar.FEBRUARY:
                return (year % 4 == 0 && (year % 100 != 0 || year % 400 == 0)) ? 29 : 28;
            case Calendar.APRIL:
            case Calendar.JUNE:
            case Calendar.SEPTEMBER:
            case Calendar.NOVEMBER:
                return 30;
            default:
                throw new IllegalArgumentException("Invalid Month");
        }
    }

    /**
     * get weekday number of a "yyyy-MM-dd" date
     * 1 - monday
     * 2 - tuesday
     * 3 - wednesday
     * 4 - thursday
     * 5 - friday
     * 6 - saturday
     * 7 - sunday
     */
    public static int getWeekday(String date) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(dateFormat.parse(date));
            // Calendar numbers Sunday 1, so Sunday becomes 7 and Monday through Saturday become 1
            // through 6.
            if (calendar.get(Calendar.DAY_OF_WEEK) == 1) {
                return 7;
            }
            return calendar.get(Calendar.DAY_OF_WEEK) - 1;
        } catch (ParseException e) {
            e.printStackTrace();
            LogUtils.logException(e);
        }
        // A parse failure returns 1, the same value as a Monday.
        return 1;
    }

    /**
     * 当前时间戳(毫秒)
     */
    public static long now() {
        return System.currentTimeMillis();
    }

    /**
     * 毫秒转秒，不足一秒的部分舍去
     */
    public static long millisToSeconds(long millis) {
        return millis / 1000;
    }

    /**
     * 统计用的停留时长：毫秒转成秒数文本，例如 2500 得到 "2"
     */
    public static String formatDuration(long millis) {
        return String.valueOf(millisToSeconds(millis));
    }

    /**
     * 按 yyyy-MM-dd 格式化；date 为 null 时返回 null
     */
    public static String format(Date date) {
        return format(date, dateFormat);
    }

    public static String format(Date date, String pattern) {
        return format(date, new SimpleDateFormat(pattern));
    }

    /**
     * 按 yyyy-MM-dd 解析；解析失败返回 null
     */
    public static Date parse(String date) {
        return parseDate(date, dateFormat);
    }

    /**
     * 按 pattern 解析为时间戳(毫秒)；文本为空或解析失败返回 0
     */
    public static long parseDateTime(String date, String pattern) {
        if (date == null || date.isEmpty()) {
            return 0;
        }
        Date value = parseDate(date, new SimpleDateFormat(pattern));
        return value == null ? 0 : value.getTime();
    }

    /**
     * 与 parseDateTime 相同，返回时间戳(毫秒)
     */
    public static long formatDate(String date, String pattern) {
        return parseDateTime(date, pattern);
    }

    /**
     * 开课日期的显示文本：dateText 不为空时直接使用，
     * 否则把 time 按 pattern 解析后显示为 MM-dd；都没有时返回 ""
     */
    public static String formatDate(String dateText, String time, String pattern) {
        if (dateText != null && !dateText.isEmpty()) {
            return dateText;
        }
        long value = parseDateTime(time, pattern);
        return value == 0 ? "" : monthDayFormat.format(new Date(value));
    }

    /*---------------------------------------------------------------
     | 旧版本(com.norvatec)调用的方法
     *--------------------------------------------------------------*/

    /**
     * 毫秒转 mm:ss
     */
    public static String millis2MMss(long millis) {
        long seconds = millis / 1000;
        return String.format(java.util.Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * 毫秒转 mm:ss.SS(歌词时间格式,百分之一秒)
     */
    public static String millis2MMssmisc(long millis) {
        long seconds = millis / 1000;
        return String.format(java.util.Locale.getDefault(), "%02d:%02d.%02d", seconds / 60, seconds % 60, (millis % 1000) / 10);
    }

    /**
     * mm:ss 或 mm:ss.SS 转毫秒;格式不对返回 0
     */
    public static long MMss2millis(String time) {
        if (time == null) {
            return 0;
        }
        try {
            String[] parts = time.trim().split(":");
            double seconds = Double.parseDouble(parts[parts.length - 1]);
            long minutes = parts.length > 1 ? Long.parseLong(parts[parts.length - 2]) : 0;
            return minutes * 60000 + Math.round(seconds * 1000);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static String date2Str(Date date, String pattern) {
        return date == null ? "" : new SimpleDateFormat(pattern).format(date);
    }

    public static Date getDate() {
        return new Date();
    }

    /**
     * 本周一 0 点
     */
    public static Date getTimeWeekStart() {
        Calendar cal = Calendar.getInstance();
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }

    /**
     * 下周一 0 点
     */
    public static Date getTimeWeekEnd() {
        return new Date(getTimeWeekStart().getTime() + 7L * 24 * 3600 * 1000);
    }

    public static Date getTimesWeekmorning() {
        return getTimeWeekStart();
    }

    public static Date getTimesWeeknight() {
        return getTimeWeekEnd();
    }

    /**
     * 明天 0 点
     */
    public static Date getTimesnight() {
        return new Date(getStartOfToday() + 24L * 3600 * 1000);
    }

    /**
     * 聊天消息的时间:今天显示 HH:mm,否则 MM-dd HH:mm
     */
    public static String getIMTimestampString(Date date) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(isToday(date.getTime()) ? "HH:mm" : "MM-dd HH:mm").format(date);
    }

    /**
     * 两条消息相隔不到 30 秒
     */
    public static boolean isCloseEnough(long time1, long time2) {
        return Math.abs(time1 - time2) < 30000;
    }
}
