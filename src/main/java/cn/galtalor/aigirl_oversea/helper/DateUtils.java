/*
 * Static helpers that turn date strings, mostly server timestamps with six fractional digits, into
 * Date values and then into display text, relative ages, countdowns and birthday ranges. Most
 * string-taking methods first go through getDate with format_to_nanosecond, which cuts the
 * fraction down to milliseconds before parsing; getDate returns null when parsing fails. The
 * relative labels in getDisplayTime and getDisplayTimeForChatTop read resource strings through the
 * application instance, so that instance must exist before they are called. Calendar-based
 * comparisons use the device's default time zone and locale.
 */
package cn.galtalor.aigirl_oversea.helper;

import android.text.TextUtils;

import cn.galtalor.aigirl_oversea.R;
import cn.galtalor.aigirl_oversea.common.LuckyApplication;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Every method is static, and each call creates its own SimpleDateFormat, so no formatter instance
 * is shared between calls.
 */
public class DateUtils {
    /**
     * Server timestamp pattern; getDate parses only the first three of its six fraction digits.
     */
    public static final String format_to_nanosecond = "yyyy-MM-dd'T'HH:mm:ss.SSSSSS";
    public static final String format_to_minute = "yyyy.M.d HH:mm";
    public static final String format_only_hh_mm = "HH:mm";

    public static String getChineseDate(String dateStr) {
        Date date = getDate(dateStr);
        if (isSameDate(date, new Date())) {
            return "今天";
        } else if (isSameYear(date, new Date())) {
            return new SimpleDateFormat("M月d日").format(date);
        } else {
            return new SimpleDateFormat("yyyy年M月d日").format(date);
        }
    }

    /**
     * The end shows only HH:mm, so the result reads as a range within the start's day.
     */
    public static String getDateRange(String startStr, String endStr) {
        Date startDate = getDate(startStr, format_to_nanosecond);
        Date endDate = getDate(endStr, format_to_nanosecond);
        String start =  new SimpleDateFormat(format_to_minute)
                .format(startDate);
        String end =  new SimpleDateFormat(format_only_hh_mm)
                .format(endDate);
        return start + " - " + end;
    }
    public static String getDateRangeFullFormat(String startStr, String endStr) {
        Date startDate = getDate(startStr, format_to_nanosecond);
        Date endDate = getDate(endStr, format_to_nanosecond);
        String start =  new SimpleDateFormat(format_to_minute)
                .format(startDate);
        String end =  new SimpleDateFormat(format_to_minute)
                .format(endDate);
        return start + " - " + end;
    }

    /**
     * The absolute difference is taken, so the parsed time may lie up to 59,999 ms before or after
     * time.
     */
    public static boolean withinOneMinute(long time, String dateStr) {
        Date date = getDate(dateStr, format_to_nanosecond);
        return Math.abs(time - date.getTime()) < 60000;
    }

    public static String getDisplayTime(String time) {
        Date date = getDate(time, format_to_nanosecond);
        return getDisplayTime(date);
    }

    /**
     * Returns 0 to 23 in the default time zone.
     */
    public static int getDateHourTime(String time) {
        Date date = getDate(time, format_to_nanosecond);
        Calendar cdr = Calendar.getInstance();
        cdr.setTime(date);
        return cdr.get(Calendar.HOUR_OF_DAY);
    }
    public static String getGroupChatDisplayTime(String time) {
        Date date = getDate(time, format_to_nanosecond);
        return new SimpleDateFormat(format_to_minute).format(date);
    }

    public static boolean isSameYear(Date d1, Date d2) {
        Calendar cd1 = Calendar.getInstance();
        cd1.setTime(d1);
        Calendar cd2 = Calendar.getInstance();
        cd2.setTime(d2);
        return cd1.get(Calendar.YEAR) == cd2.get(Calendar.YEAR);
    }

    /**
     * True only when year, month and day of month all match in the default time zone; times of day
     * are ignored.
     */
    public static boolean isSameDate(Date d1, Date d2) {
        Calendar cd1 = Calendar.getInstance();
        cd1.setTime(d1);
        Calendar cd2 = Calendar.getInstance();
        cd2.setTime(d2);
        return (cd1.get(Calendar.YEAR) == cd2.get(Calendar.YEAR))
                && (cd1.get(Calendar.MONTH) == cd2.get(Calendar.MONTH))
                && (cd1.get(Calendar.DAY_OF_MONTH) == cd2.get(Calendar.DAY_OF_MONTH))
                ;
    }


    /**
     * Sub-second remainders are dropped and hours are not capped at 24; 3,725,000 ms gives 3725 s,
     * hours 1, minutes 2, seconds 5, so "01:02:05".
     */
    public static String getTimeRemain(long ms) {
        long seconds = ms / 1000;
        long hours = seconds / 3600;
        long minutes = (seconds - hours * 3600) / 60;
        long second = seconds - hours * 3600 - minutes * 60;
        return String.format("%02d:%02d:%02d", hours, minutes, second);
    }

    /**
     * Milliseconds from start to end; negative when the end string is earlier.
     */
    public static long getMatchTime(String time_end, String time_start) {
        Date endDate = getDate(time_end, format_to_nanosecond);
        Date startDate = getDate(time_start, format_to_nanosecond);
        return endDate.getTime() - startDate.getTime();
    }

    /**
     * Same split as getTimeRemain(long), but the hours are dropped instead of being folded into
     * minutes, so 3,725,000 ms gives "02:05".
     */
    public static String getTimeRemain2(long ms) {
        long seconds = ms / 1000;
        long hours = seconds / 3600;
        long minutes = (seconds - hours * 3600) / 60;
        long second = seconds - hours * 3600 - minutes * 60;
        return String.format("%02d:%02d", minutes, second);
    }

    // Remaining time of the 24 hours that start at the given time, formatted as HH:mm:ss
    public static String getTimeRemainNow(String time_start) {
        Date date = getDate(time_start, format_to_nanosecond);
        // Start plus 86,400,000 ms, minus now; clamping below keeps an expired window at
        // "00:00:00".
        long remain_time = date.getTime() + 60 * 60 * 24 * 1000 - System.currentTimeMillis();
        if (remain_time < 0) {
            remain_time = 0;
        }
        return getTimeRemain(remain_time);
    }

    /**
     * Independent of the current time: returns the milliseconds from the parsed time to the end of
     * its own day. A time at 18:00:00 is 64,800,000 ms after midnight, leaving 21,600,000 ms.
     */
    public static long getTimeRemain(String time_end) {
        Date date = getDate(time_end, format_to_nanosecond);
        // initDateByDay keeps the millisecond field, so it cancels out in the subtraction and only
        // hours, minutes and seconds count.
        Date today_start = initDateByDay(date);
        long duration = date.getTime() - today_start.getTime();
        long go_time = 60 * 60 * 24 * 1000;
        long remain_time = go_time - duration;
        if (remain_time < 0 ) {
            remain_time = 0;
        }
        return remain_time;
    }
    /**
     * Counts whole days elapsed from the parsed time to now, not days left; 2.5 days ago gives 2,
     * and a future time gives 0.
     */
    public static int getRemainingDays(String time_end) {
        Date date = getDate(time_end, format_to_nanosecond);
        long duration = System.currentTimeMillis() -  date.getTime();
        if (duration < 0 ) {
            return 0;
        }
        return (int) (duration / (1000 * 60 * 60 * 24));
    }
    /**
     * True when the parsed time is at most 172,800,000 ms in the past, and also for any future
     * time, since the duration is then negative.
     */
    public static boolean getTimeInTwoDays(String time_end) {
        Date date = getDate(time_end, format_to_nanosecond);
        long duration = System.currentTimeMillis() -  date.getTime();
        long twoDayTime = 2 * 1000 * 60 * 60 * 24;
        return duration <= twoDayTime;
    }

    /**
     * Hour, minute and second are zeroed but milliseconds keep the value from dt.
     */
    public static Date initDateByDay(Date dt) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dt);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        return calendar.getTime();
    }

    /**
     * Depends on LuckyApplication.getInstance() already holding the running application.
     */
    private static String getString(int resId) {
        return LuckyApplication.getInstance().getString(resId);
    }

    /**
     * Used by getDate(String) and getDateStr(Date); format_to_second is used by getDateStr(long).
     */
    public static final String default_format = "yyyy-MM-dd";
    public static final String format_to_second = "yyyy-MM-dd HH:mm:ss";

    public static String getDisplayTimeForChatTop(String time) {
        Date date = getDate(time, format_to_nanosecond);
        return getDisplayTimeForChatTop(date);
    }

    public static String getDisplayTimeForChatTop(Date date) {
        if (date != null) {
            return getDisplayTimeForChatTop(date.getTime());
        } else {
            return "";
        }
    }

    /**
     * Buckets the age of time: under a minute is the just-now label, under an hour whole minutes,
     * under a day whole hours, with singular labels for exactly 1. Negative durations from future
     * times also land in the first bucket.
     */
    public static String getDisplayTimeForChatTop(long time) {
        String result = "";
        long duration = System.currentTimeMillis() - time;
        if (duration < 60000) {
            result = getString(R.string.just_now);
        }
        else if (duration < 60000 * 60) {
            long minute = duration / 60000;
            if (minute == 1) {
                result = minute + " " + getString(R.string.min_ago);
            } else {
                result = minute + " " + getString(R.string.mins_ago);
            }
        }
        else if (duration < 60000 * 60 * 24) {
            long hour = duration / (60000 * 60);
            if (hour == 1) {
                result = hour + " " + getString(R.string.hour_ago);
            } else {
                result = hour + " " + getString(R.string.hours_ago);
            }
        }
        else {
            // Beyond a day, calendar day-of-month differences are used only within the same year
            // and month; 3 days back gives "3 " plus the days label, while any other case,
            // including a crossed month boundary, shows a fixed 7.
            Date check_date = new Date(time);
            Date now = new Date();
            // Date.getYear is years since 1900, but both sides share that offset, so the equality
            // check is unaffected.
            if(check_date.getYear() == now.getYear()){
                if(now.getMonth() == check_date.getMonth()){
                    if(now.getDate() - check_date.getDate() == 1){
                        result = now.getDate() - check_date.getDate() + " " + getString(R.string.day_ago);
                    }else if(now.getDate() - check_date.getDate() < 7){
                        result = now.getDate() - check_date.getDate() + " " + getString(R.string.days_ago);
                    }else
                        result = 7 + " " + getString(R.string.days_ago);
                }else
                    result =  7 + " " + getString(R.string.days_ago);
            }else
                result =  7 + " " + getString(R.string.days_ago);
        }

        return result;
    }

    /**
     * Same buckets as getDisplayTimeForChatTop, but minutes and hours always use the plural
     * labels.
     */
    public static String getDisplayTime(long time) {
        String result = "";
        long duration = System.currentTimeMillis() - time;
        if (duration < 60000) {
            result = getString(R.string.just_now);
        }
        else if (duration < 60000 * 60) {
            long minute = duration / 60000;
            result = minute + " " + getString(R.string.mins_ago);
        }
        else if (duration < 60000 * 60 * 24) {
            long hour = duration / (60000 * 60);
            result = hour + " " + getString(R.string.hours_ago);
        }
        else {
            // Beyond a day: in the same year and month, a day-of-month difference of 1 gives the
            // yesterday label joined to HH:mm with no space between; other dates this year show
            // MM-dd, and older years fall to yyyy-MM-dd.
            Date check_date = new Date(time);
            Date now = new Date();
            if(check_date.getYear() == new Date(System.currentTimeMillis()).getYear()){
                if(check_date.getMonth() == now.getMonth()){
                    if(now.getDate() - check_date.getDate() == 1){
                        result = getString(R.string.yesterday) + new SimpleDateFormat(format_only_hh_mm).format(check_date);
                    }else
                        result = new SimpleDateFormat("MM-dd").format(check_date);
                }else
                    result = new SimpleDateFormat("MM-dd").format(check_date);
            }else
                result = getDateStr(check_date);
        }

        return result;
    }

    public static String getDisplayTime(Date date) {
        if (date != null) {
            return getDisplayTime(date.getTime());
        } else {
            return "";
        }
    }

    /**
     * A string that cannot be parsed yields "" instead of an exception.
     */
    public static String getMMddTime(String time) {
        Date date = getDate(time, format_to_nanosecond);
        if (date != null)
            return new SimpleDateFormat("MM-dd").format(date.getTime());
        else
            return "";
    }

    public static String getHHmmTime(String time) {
        Date date = getDate(time, format_to_nanosecond);
        if (date != null)
            return new SimpleDateFormat("HH:mm").format(date.getTime());
        else
            return "";
    }

    public static Date getDate(String dateStr) {
        return getDate(dateStr, default_format);
    }

    /**
     * Any failure, including a null dateStr when the length check runs, is caught, its stack trace
     * printed, and null returned.
     */
    public static Date getDate(String dateStr, String format) {
        Date date = null;
        try {
            // The server's six-digit fraction is microseconds; SimpleDateFormat would read it as
            // milliseconds, so only its first three digits are parsed.
            if (format_to_nanosecond.equals(format) && dateStr.length() > 23) {
                dateStr = dateStr.substring(0, 23);
                format = "yyyy-MM-dd'T'HH:mm:ss.SSS";
            }
            date = new SimpleDateFormat(format).parse(dateStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    public static String getDateStr(long time) {
        Date date = new Date(time);
        return new SimpleDateFormat(format_to_second).format(date);
    }
    /**
     * The literal '000' pads the three millisecond digits to the six-digit fraction that
     * format_to_nanosecond expects.
     */
    public static String getDateStrForServer(Date date) {
        // Milliseconds are written as the first three of the six microsecond digits.
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'000'").format(date);
    }
    public static String getDateStr(Date date) {
        return new SimpleDateFormat(default_format).format(date);
    }

    /**
     * Age filter bounds; getBirthdayRangeByAge reads FILTER_MAX_AGE as having no upper limit.
     */
    public static final int FILTER_MIN_AGE = 12;
    public static final int FILTER_MAX_AGE = 40;
    public static final String format_chinese_date = "yyyy年M月d日";
    public static final String format_chinese_date_no_year = "M月d日";

    /**
     * Null or empty input gives 0; otherwise the yyyy-MM-dd birthday is compared by month and day
     * as well as year.
     */
    public static int getAgeByBirthday(String birthday) {
        if (TextUtils.isEmpty(birthday))
            return 0;
        else {
            Date date = DateUtils.getDate(birthday);
            return getAgeByBirthday(date, false);
        }
    }
    /**
     * Returns {earliest, latest} birthdays as yyyy-MM-dd strings covering whole calendar years, so
     * it matches by birth year, not exact age; in year Y with ages 18 to 20 it spans Y-20-01-01 to
     * Y-18-12-31. Non-positive ages give null.
     */
    public static String[] getBirthdayRangeByAge(int minAge, int maxAge) {
        if (minAge <= 0 || maxAge <= 0)
            return null;
        // FILTER_MAX_AGE is treated as an open upper limit and widened to 100 years.
        if (maxAge == FILTER_MAX_AGE) {
            maxAge = 100;
        }

        Calendar calendar = Calendar.getInstance();
        int minYear = calendar.get(Calendar.YEAR) - minAge;//eg: 18 -> 2019 - 18 = 2001
        int maxYear = calendar.get(Calendar.YEAR) - maxAge;//eg:20 -> 2019 - 20 = 1999
        if (minYear < 0 || maxYear < 0) {
            return null;//当年龄大于当前年时，返回null
        } else {
            return new String[]{maxYear + "-01-01", minYear + "-12-31"};//eg: 1999年的第一天到2001年的最后一天
        }
    }
    /**
     * 根据生日计算年龄
     *
     * @param birthDay 生日
     * @param ignoreMD 年龄计算是否忽略月份和日数(true:月份与日数与当前月份和日数相同也做周岁加1)
     * @return 年龄
     */
    private static int getAgeByBirthday(Date birthDay, boolean ignoreMD) {
        Calendar cal = Calendar.getInstance();
        if (cal.getTime().before(birthDay)) { //出生日期晚于当前时间，无法计算
            return 0;
        }
        int yearNow = cal.get(Calendar.YEAR);     //当前年份
        int monthNow = cal.get(Calendar.MONTH) + 1;   //当前月份
        int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH); //当前日期
        cal.setTime(birthDay);
        int yearBirth = cal.get(Calendar.YEAR);
        int monthBirth = cal.get(Calendar.MONTH) + 1;
        int dayOfMonthBirth = cal.get(Calendar.DAY_OF_MONTH);
        int age = yearNow - yearBirth;   //计算整岁数
        // The only caller passes ignoreMD false, so the month and day check always runs; a
        // birthday whose month and day equal today's is counted as reached and keeps the full year
        // count.
        if (!ignoreMD && monthNow <= monthBirth) {   //当前日期在生日之前，年龄减一
            if (monthNow == monthBirth) {
                if (dayOfMonthNow < dayOfMonthBirth) age--;
            } else {
                age--;
            }
        }
        return age;
    }
    /**
     * month is zero-based as Calendar expects, so 0 is January; the time-of-day fields are left
     * from now but the result holds only the date.
     */
    public static String getDateStr(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day);
        return getDateStr(calendar.getTime());
    }
    /**
     * Years from the current year down to 2000 inclusive, newest first; in year 2000 + n the array
     * holds n + 1 entries.
     */
    public static String[] getEnrolls() {
        Calendar calendar = Calendar.getInstance();
        int current_year = calendar.get(Calendar.YEAR);
        int size = current_year - 2000 + 1;
        String[] enrolls = new String[size];
        for (int i = 0; i < enrolls.length; i++) {
            enrolls[i] = "" + (current_year - i);
        }
        return enrolls;
    }

    public static int[] getDateArr(String dateStr) {
        Date date = getDate(dateStr);
        return getDateArr(date);
    }

    /**
     * Returns {year, month 1 to 12, day of month}, shifting Calendar's zero-based month by one.
     */
    public static int[] getDateArr(Date date) {
        int[] arr = new int[3];
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        arr[0] = calendar.get(Calendar.YEAR);
        arr[1] = calendar.get(Calendar.MONTH) + 1;
        arr[2] = calendar.get(Calendar.DAY_OF_MONTH);
        return arr;
    }

    /**
     * Picks one unit and truncates, so 5400 seconds gives 5400 / 3600 = 1 with the hour suffix.
     */
    public static String getTimeForHumanRead(long timeGapSec) {
        if (timeGapSec < 60) {
            return timeGapSec + "秒" ;
        }else if (timeGapSec < 60 * 60) {
            return (timeGapSec / 60) + "分钟" ;
        }else if (timeGapSec < 60 * 60 * 24) {
            return (timeGapSec / 3600 ) + "小时" ;
        }else {
            return (timeGapSec / 86400 ) + "天" ;
        }
    }

    /**
     * Epoch milliseconds of the sign time, falling back to the current time when getDate returns
     * null.
     */
    public static long getSignTime(String dailySignTime) {
        try {
            Date date = getDate(dailySignTime, format_to_nanosecond);
            if (date != null) {
                return date.getTime();
            }
        } catch (Exception e) {
        }
        return System.currentTimeMillis();
    }
}
