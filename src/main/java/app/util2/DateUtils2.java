/*
 * Formats, parses and does arithmetic on dates and times with java.util.Calendar and
 * SimpleDateFormat, returning strings such as "yyyy-MM-dd" or short Chinese labels for display.
 * Fixed patterns are served by per-thread SimpleDateFormat instances, while one-off patterns
 * create a new formatter on each call. Most string helpers lead into formatDate(Date,
 * SimpleDateFormat) and parseDate(String, SimpleDateFormat). Both fall back to the "yyyy-MM-dd
 * HH:mm:ss" formatter when given a null format. formatDate maps a null date to "", and parseDate
 * prints the stack trace and returns null when parsing fails. "Current" values come from
 * Calendar.getInstance() or the system clock, read in the device's default time zone.
 */
package app.util2;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.weltatra.www.baselibrary.bean.PreviousNextYearMonthInfo;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

/**
 * The suppressed lint check warns about SimpleDateFormat built without an explicit Locale; every
 * formatter here uses the default locale except the Locale.UK one in convertIsoToDateTime.
 */
@SuppressLint("SimpleDateFormat")
public final class DateUtils2 {

    /**
     * The ThreadLocal formatters below are built from these patterns, and getDateNumber reads the
     * compact pattern's output as an integer.
     */
    public final static String dateTimePattern = "yyyy-MM-dd HH:mm:ss";
    public final static String chineseDateTimePattern = "yyyy年MM月dd日 HH:mm";
    public final static String shortDateTimePattern = "yy/MM/dd HH:mm";
    public final static String datePattern = "yyyy-MM-dd";
    public final static String timePattern = "HH:mm:ss";
    public final static String compactDatePattern = "yyyyMMdd";

    /**
     * SimpleDateFormat keeps mutable state while formatting and parsing, so each formatter lives
     * in a ThreadLocal. initialValue builds a fresh instance the first time a thread calls get(),
     * and that thread reuses it afterwards.
     */
    public final static ThreadLocal<SimpleDateFormat> dateTimeFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        public SimpleDateFormat initialValue() {
            return new SimpleDateFormat(dateTimePattern);
        }
    };

    public final static ThreadLocal<SimpleDateFormat> chineseDateMinuteFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        public SimpleDateFormat initialValue() {
            return new SimpleDateFormat(chineseDateTimePattern);
        }
    };

    public final static ThreadLocal<SimpleDateFormat> shortDateTimeFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        public SimpleDateFormat initialValue() {
            return new SimpleDateFormat(shortDateTimePattern);
        }
    };

    public final static ThreadLocal<SimpleDateFormat> dateFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        public SimpleDateFormat initialValue() {
            return new SimpleDateFormat(datePattern);
        }
    };

    public final static ThreadLocal<SimpleDateFormat> timeFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        public SimpleDateFormat initialValue() {
            return new SimpleDateFormat(timePattern);
        }
    };

    public final static ThreadLocal<SimpleDateFormat> compactDateFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        public SimpleDateFormat initialValue() {
            return new SimpleDateFormat(compactDatePattern);
        }
    };

    /**
     * Always throws, so the class can only be used through its static members.
     */
    public DateUtils2() {
        throw new RuntimeException("￣ 3￣");
    }

    /***获取当前小时数**/
    public static int getCurrentHour() {
        // 获取当前本地时间
        Calendar calendar = Calendar.getInstance();
        // 返回当前时
        return calendar.get(Calendar.HOUR_OF_DAY);
    }


    /**
     * Both strings must be in java.sql.Date.valueOf's "yyyy-MM-dd" form, otherwise it throws
     * IllegalArgumentException. The millisecond gap between the two local midnights is divided by
     * 86,400,000 with truncation. A second date later than the first gives a positive count, and
     * an earlier one gives a negative count.
     */
    public static long daysBetween(String dateStr1, String dateStr2) {
        return (java.sql.Date.valueOf(dateStr2).getTime() - java.sql.Date.valueOf(dateStr1).getTime()) / (1000 * 60 * 60 * 24);
    }

    /***获取当前分**/
    public static int getCurrentMinute() {
        // 获取当前本地时间
        Calendar calendar = Calendar.getInstance();
        // 返回当前分
        return calendar.get(Calendar.MINUTE);
    }


    /***
     *获取两个日期之间相差的月份
     *
     **/
    public static int monthsBetween(String date1_s, String date2_s) {
        // Only the year and month prefix is read: parse(String) stops after "yyyy-MM" and ignores
        // the rest, so full "yyyy-MM-dd HH:mm:ss" strings such as those from formatDateTimeMillis
        // are accepted.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        Calendar c1 = Calendar.getInstance();
        Calendar c2 = Calendar.getInstance();
        try {
            c1.setTime(Objects.requireNonNull(sdf.parse(date2_s)));
            c2.setTime(Objects.requireNonNull(sdf.parse(date1_s)));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // c2 holds date1 and c1 holds date2, and the total is made absolute, so argument order
        // does not matter. Example: date1 in month index 1 of the next year and date2 in month
        // index 11 give 1*12 + (1 - 11) = 2.
        int month1 = c2.get(Calendar.MONTH) - c1.get(Calendar.MONTH);
        int year = c2.get(Calendar.YEAR) - c1.get(Calendar.YEAR);
        return Math.abs(year * 12 + month1);
    }

    /**
     * Counts days from now, with negative values going back, and returns "yyyy-MM-dd" via
     * formatDate(Date).
     */
    public static String getDateAfterDays(int days) {
        //时间类型格式化,时间类（Calendar） Calendar方法：add(field,amount)
        Calendar cal = Calendar.getInstance();
        // field：时间字段，如YEAR,MONTH; amount：此字段的增量
        cal.add(Calendar.DATE, days);
        // getTime():取出时间
        java.util.Date date = cal.getTime();
        // 将Date类型转为String类型
        return formatDate(date);
    }


    /**
     * month is 1-based both on input and in the result. Day of month 1 keeps a current day such as
     * 31 from rolling the target into the following month when the fields are resolved. Example:
     * month 1 sets MONTH 0; adding -1 gives index 11 of the year before, stored as 12.
     */
    public static PreviousNextYearMonthInfo getPreviousNextYearMonth(int year, int month) {
        PreviousNextYearMonthInfo previousNextYearMonthInfo = new PreviousNextYearMonthInfo();
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);

        calendar.add(Calendar.MONTH, -1);
        int tempYearPrevious = calendar.get(Calendar.YEAR);
        int tempMonthPrevious = calendar.get(Calendar.MONTH);
        previousNextYearMonthInfo.setPreviousYear(tempYearPrevious);
        previousNextYearMonthInfo.setPreviousMonth(tempMonthPrevious + 1);

        // Adding 2 to the previous month lands one month after the input, e.g. from December of
        // the year before to February of the input year, stored as 2.
        calendar.add(Calendar.MONTH, 2);
        int tempYearNext = calendar.get(Calendar.YEAR);
        int tempMonthNext = calendar.get(Calendar.MONTH);

        previousNextYearMonthInfo.setNextYear(tempYearNext);
        previousNextYearMonthInfo.setNextMonth(tempMonthNext + 1);
        return previousNextYearMonthInfo;
    }


    public static int getCurrentSecond() {
        // 获取当前本地时间
        Calendar calendar = Calendar.getInstance();
        //返回当前秒
        return calendar.get(Calendar.SECOND);
    }

    /**
     * hour is an hour of day; 5-10 give the first label, 11-15 the second and 16-22 the third. 23,
     * 0-4 and any value outside 0-23 fall to the last label.
     */
    public static String getDayPeriod(int hour) {
        if (hour >= 5 && hour < 11) {
            return "早上";
        } else if (hour >= 11 && hour < 16) {
            return "中午";
        } else if (hour >= 16 && hour < 23) {
            return "晚上";
        } else {
            return "夜间";
        }
    }

    public static String getCurrentDate() {
        return formatDate(Calendar.getInstance().getTime());
    }

    /**
     * Expects "yyyy-MM-dd"; the result is [year, zero-based month, day of month].
     */
    public static int[] getYearMonthDayParts(String date) {
        return getYearMonthDay(parseDate(date));
    }

    public static int[] getYearMonthDay(java.util.Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        int[] values = new int[3];
        values[0] = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so January is stored as 0 here, unlike getCurrentMonth.
        values[1] = calendar.get(Calendar.MONTH);
        values[2] = calendar.get(Calendar.DAY_OF_MONTH);
        return values;
    }


    public static String getYesterdayDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -1);
        return formatDate(calendar.getTime());
    }


    /***
     * 把date 转换成 Date类型
     */
    public static java.util.Date parseDateMinute(String date) {
        // Parsing with a ParsePosition returns null on failure instead of throwing; text after
        // "yyyy-MM-dd HH:mm" is ignored.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        ParsePosition parsePosition = new ParsePosition(0);
        return simpleDateFormat.parse(date, parsePosition);
    }

    ////用于时间处理
    //用于补充02:02格式
    public static String padTwoDigits(long l) {
        // 0-9 get a leading zero, so 7 becomes "07", while 12 stays "12".
        if (l > 9) {
            return l + "";
        } else {
            return "0" + l;
        }
    }

    /**
     * Whole hours come first, and leftover minutes after an hour are padded, while a value under
     * an hour is not. So 125 gives "2小时05分钟", 120 gives "2小时" and 45 gives "45分钟".
     */
    public static String formatMinutesDuration(int minutes) {
        StringBuilder time = new StringBuilder();

        // 计算小时数
        if (minutes / 60 >= 1) {
            time.append(minutes / 60);
            time.append("小时");
            // 计算分钟数
            if (minutes % 60 > 0) {
                time.append(padTwoDigits(minutes % 60));
                time.append("分钟");
            }
        } else {
            // 如果不足一个小时，只显示分钟
            time.append(minutes).append("分钟");
        }

        return time.toString();
    }

    public static String formatRelativeTime(long lastSeemTime, long currentTime) {
        return formatRelativeTimeDetailed(lastSeemTime, currentTime, false);
    }

    /**
     * Both times are in seconds and are scaled to milliseconds. monthsBetween compares only year
     * and month, so 0 means both fall in the same calendar month; then the label is "MM-dd HH:mm"
     * when the day gap is positive and "HH:mm" otherwise. Any other month gap returns the full
     * "yyyy-MM-dd HH:mm:ss". With showOnlyTime false, the day gap is measured to the real clock
     * instead of currentTime.
     */
    public static String formatRelativeTimeDetailed(long lastSeemTime, long currentTime, boolean showOnlyTime) {
        String resultTime;
        long momentFormerMill = lastSeemTime * 1000L;
        long currentMill = currentTime * 1000L;
        int result = (int) monthsBetween(DateUtils2.formatDateTimeMillis(momentFormerMill), DateUtils2.formatDateTimeMillis(currentMill));
        if (result == 0) {
            if (showOnlyTime) {
                int dayBetween = (int) daysBetween(DateUtils2.formatDateMillis(momentFormerMill), DateUtils2.formatDateMillis(currentMill));
                if (dayBetween > 0) {
                    java.util.Date momentFormerDate = new java.util.Date(momentFormerMill);
                    resultTime = new SimpleDateFormat("MM-dd HH:mm").format(momentFormerDate);
                } else {
                    java.util.Date momentFormerDate = new java.util.Date(momentFormerMill);
                    resultTime = new SimpleDateFormat("HH:mm").format(momentFormerDate);
                }
            } else {
                int dayBetween = (int) daysBetween(DateUtils2.formatDateMillis(momentFormerMill), DateUtils2.formatDateMillis(System.currentTimeMillis()));
                if (dayBetween > 0) {
                    java.util.Date momentFormerDate = new java.util.Date(momentFormerMill);
                    resultTime = new SimpleDateFormat("MM-dd HH:mm").format(momentFormerDate);
                } else {
                    java.util.Date momentFormerDate = new java.util.Date(momentFormerMill);
                    resultTime = new SimpleDateFormat("HH:mm").format(momentFormerDate);
                }
            }
        } else {
            resultTime = DateUtils2.formatDateTimeMillis(momentFormerMill);
        }
        return resultTime;
    }


    // 判断一个年月是否在起止年月之间
    public static boolean isDateInRange(int startYear, int startMonth, int endYear, int endMonth, int year, int month) {
        // 创建三个日期对象，分别表示起始月份、结束月份、判断月份
        Calendar startCal = Calendar.getInstance();
        // Month values go straight into Calendar.MONTH, so all three months here are zero-based;
        // day and time of day keep the current values.
        startCal.set(Calendar.YEAR, startYear);
        startCal.set(Calendar.MONTH, startMonth);

        Calendar endCal = Calendar.getInstance();
        endCal.set(Calendar.YEAR, endYear);
        endCal.set(Calendar.MONTH, endMonth);

        Calendar judgeCal = Calendar.getInstance();
        judgeCal.set(Calendar.YEAR, year);
        judgeCal.set(Calendar.MONTH, month);

        // 既不早于起始月份，也不晚于结束月份
        return !judgeCal.before(startCal) && !judgeCal.after(endCal);
    }

    /**
     * Input must be in "yyyy-MM-dd HH:mm:ss" and is re-rendered with patten; a string that fails
     * to parse gives "".
     */
    public static String convertDateString(String date, String patten) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(patten);
        return formatDate(DateUtils2.parseDateTime(date), simpleDateFormat);
    }

    public static String formatDate(java.util.Date date, String format) {
        return formatDate(date, new SimpleDateFormat(format));
    }

    /**
     * A null format falls back to this thread's "yyyy-MM-dd HH:mm:ss" formatter, and a null date
     * gives "".
     */
    public static String formatDate(java.util.Date date, SimpleDateFormat format) {
        if (null == format) {
            format = dateTimeFormat.get();
        }
        if (date == null) {
            return "";
        }
        return format.format(date);
    }


    /***把ISO格式的时间字符串转为 yyyy-MM-dd HH:mm:ss**/
    public static String convertIsoToDateTime(String iso) {
        // The text is first read as a local "yyyy-MM-dd'T'HH:mm:ss" time without a zone, and then
        // its Date.toString() text is parsed again with a UK-locale pattern. If the first parse
        // fails, date stays null and "" is returned. If only the second fails, date keeps the
        // first result and the null format falls back to the same "yyyy-MM-dd HH:mm:ss" formatter.
        SimpleDateFormat iso8601Format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        SimpleDateFormat targetFormat = new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.UK);
        SimpleDateFormat simpleDateFormat = null;
        java.util.Date date = null;
        try {
            date = iso8601Format.parse(iso);
            date = targetFormat.parse(date.toString());
            simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return formatDate(date, simpleDateFormat);
    }

    /**
     * mm is a duration in milliseconds, split into days, hours, minutes and seconds, with leftover
     * milliseconds dropped. Leading zero units are left out. Example: 90,061,000 ms is 1 day, 1
     * hour, 1 minute and 1 second, giving "1天01时01分01秒", while 59,999 gives "59秒".
     */
    public static String formatDuration(long mm) {
        String str = "";
        long day = mm / (24 * 60 * 60 * 1000);
        long hour = (mm - day * (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
        long minute = (mm - day * (24 * 60 * 60 * 1000) - hour * (60 * 60 * 1000)) / (60 * 1000);
        long second = (mm - day * (24 * 60 * 60 * 1000) - hour * (60 * 60 * 1000) - minute * (60 * 1000)) / 1000;

        if (day > 0) {
            str = day + "天" + padTwoDigits(hour) + "时" + padTwoDigits(minute) + "分" + padTwoDigits(second) + "秒";
        } else if (hour > 0) {
            str = padTwoDigits(hour) + "时" + padTwoDigits(minute) + "分" + padTwoDigits(second) + "秒";
        } else if (minute > 0) {
            str = padTwoDigits(minute) + "分" + padTwoDigits(second) + "秒";
        } else {
            str = padTwoDigits(second) + "秒";
        }

        return str;
    }

    /***
     * 获取前天的日期
     */
    public static String getDayBeforeYesterday() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -2);
        return formatDate(calendar.getTime());
    }

    /**
     * Calendar carries month and year boundaries, and a negative amount goes back.
     */
    public static java.util.Date addDays(java.util.Date date, int amount) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, amount);
        return calendar.getTime();
    }

    /**
     * Takes and returns "yyyy-MM-dd".
     */
    public static String addDaysToDateString(String dateStr, int amount) {
        java.util.Date date = parseDate(dateStr);
        date = addDays(date, amount);
        return formatDate(date);
    }

    /**
     * A null date starts from the current time; each amount may be negative, and Calendar carries
     * overflow into larger units.
     */
    public static java.util.Date addTime(java.util.Date date, int hour, int minute, int second) {
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
        }
        calendar.add(Calendar.HOUR_OF_DAY, hour);
        calendar.add(Calendar.MINUTE, minute);
        calendar.add(Calendar.SECOND, second);
        return calendar.getTime();
    }

    public static int getCurrentMonth() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so +1 returns 1-12.
        return calendar.get(Calendar.MONTH) + 1;
    }

    public static int getCurrentYear() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.YEAR);
    }

    /**
     * month is 1-based here (month - 1 is passed), and hour, minute, second and millisecond keep
     * the current time's values.
     */
    public static java.util.Date createDate(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month - 1, day);
        return calendar.getTime();
    }

    /**
     * Unlike createDate, month is passed unchanged, so it must be zero-based; milliseconds keep
     * the current value.
     */
    public static java.util.Date createDateTime(int year, int month, int day, int hour, int minute, int second) {
        final Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day, hour, minute, second);
        return calendar.getTime();
    }

    /**
     * 获得当前日期的天数
     */
    public static int getCurrentDayOfMonth() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.DAY_OF_MONTH);
    }


    /**
     * Reads "yyyy-MM-dd" with this thread's formatter and returns null on failure.
     */
    public static java.util.Date parseDate(String dateStr) {
        return parseDate(dateStr, dateFormat.get());
    }

    public static java.util.Date parseDateTime(String dateTimeStr) {
        return parseDate(dateTimeStr, dateTimeFormat.get());
    }

    /***
     * 把日期字符串从旧格式转成新格式，showDay为true时在末尾加上星期
     */
    public static String convertDateFormat(final String datestr, final String oldformat, final String newFormat, boolean showDay) {
        // The date is parsed with oldformat and rendered with newFormat. When showDay is set, a
        // weekday label picked from Calendar.DAY_OF_WEEK is added after a space. A parse failure
        // returns null in either mode.
        String showWeekDay = null;
        SimpleDateFormat df = new SimpleDateFormat(oldformat);
        SimpleDateFormat newdf = new SimpleDateFormat(newFormat);
        String end = null;
        try {
            java.util.Date startdate = df.parse(datestr);
            end = newdf.format(startdate);
            if (showDay == true) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(startdate);
                switch (calendar.get(Calendar.DAY_OF_WEEK)) {
                    case Calendar.MONDAY:
                        // 星期一
                        showWeekDay = end + " 周一";
                        break;
                    case Calendar.TUESDAY:
                        // 星期二
                        showWeekDay = end + " 周二";
                        break;
                    case Calendar.WEDNESDAY:
                        // 星期三
                        showWeekDay = end + " 周三";
                        break;
                    case Calendar.THURSDAY:
                        // 星期四
                        showWeekDay = end + " 周四";
                        break;
                    case Calendar.FRIDAY:
                        // 星期五
                        showWeekDay = end + " 周五";
                        break;
                    case Calendar.SATURDAY:
                        // 星期六
                        showWeekDay = end + " 周六";
                        break;
                    case Calendar.SUNDAY:
                        // 星期日
                        showWeekDay = end + " 周日";
                        break;
                }
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return showDay == true ? showWeekDay : end;
    }

    public static java.util.Date parseDate(String dateTimeStr, String pattern) {
        return parseDate(dateTimeStr, new SimpleDateFormat(pattern));
    }

    /**
     * A null format falls back to "yyyy-MM-dd HH:mm:ss"; a parse failure prints the trace and
     * returns null.
     */
    public static java.util.Date parseDate(String dateTimeStr, SimpleDateFormat format) {
        java.util.Date date = null;
        if (null == format) {
            format = dateTimeFormat.get();
        }
        try {
            date = format.parse(dateTimeStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * month is 1-based, via createDate.
     */
    public static String formatDate(int year, int month, int day) {
        return formatDate(createDate(year, month, day));
    }

    public static String formatDate(java.util.Date date) {
        return formatDate(date, dateFormat.get());
    }

    /**
     * The date renders as eight "yyyyMMdd" digits and is returned as that int; a null date formats
     * to "" and gives 0.
     */
    public static int getDateNumber(java.util.Date date) {
        String dateNo = formatDate(date, compactDateFormat.get());
        if (TextUtils.isEmpty(dateNo)) {
            return 0;
        } else {
            return Integer.parseInt(dateNo);
        }
    }

    /**
     * Epoch milliseconds are rendered as a local "yyyy-MM-dd".
     */
    public static String formatDateMillis(long dateMillis) {
        return formatDate(new java.util.Date(dateMillis));
    }

    public static String formatDateTime(java.util.Date dateTime) {
        return formatDate(dateTime, dateTimeFormat.get());
    }

    public static String formatDateTimeMillis(long dateTimeMillis) {
        return formatDateTime(new java.util.Date(dateTimeMillis));
    }

    public static String formatMillis(long dateTimeMillis, SimpleDateFormat format) {
        if (null == format) {
            format = dateTimeFormat.get();
        }
        return formatDate(new java.util.Date(dateTimeMillis), format);
    }

}
