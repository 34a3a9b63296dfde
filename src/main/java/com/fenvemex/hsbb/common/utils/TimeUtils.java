/*
 * Converts second counts into display strings and numbers, and converts between epoch
 * milliseconds, Date objects and pattern-formatted strings. Each duration formatter splits seconds
 * with integer division into days, hours, minutes and seconds, and pads each part through
 * unitFormat. The date helpers build a new SimpleDateFormat on every call and use the default time
 * zone. stringToLong, longToDate and longToString all chain through stringToDate and dateToString,
 * and isContinueDay relies on stringToLong. No state is kept between calls, so the methods can be
 * called in any order.
 */
package com.fenvemex.hsbb.common.utils;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {
    /**
     * 秒转换为时分秒形式
     */
    public static String secToTime(int second) {
        String timeStr = null;
        int hour = 0;
        int minute = 0;
        int second1 = 0;
        // Zero or negative input returns a fixed minute:second zero. Under an hour the result is
        // MM:SS; for example, 125 gives minute 2 and second 5, which prints "02:05".
        if (second <= 0) {
            return "00:00";
        } else {
            minute = second / 60;
            if (minute < 60) {
                second1 = second % 60;
                timeStr = unitFormat(minute) + ":" + unitFormat(second1);
            } else {
                // From one hour up the result is HH:MM:SS. For example, 3725 gives minute 62, then
                // hour 1 and minute 2, and 3725 - 3600 - 120 = 5 seconds, so it prints "01:02:05".
                // Hours are not capped, so 100 hours or more print three digits.
                hour = minute / 60;
                minute = minute % 60;
                second1 = second - hour * 3600 - minute * 60;
                timeStr = unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second1);
            }
        }
        return timeStr;
    }

    //秒转换为小时 分
    public static String secToHourTime(int second) {
        String timeStr = null;
        int hour = 0;
        int minute = 0;

        if (second <= 0) {
            return "0分";
        } else {
            // Leftover seconds are dropped. An input of 59 gives "00分", and 5400 gives minute 90,
            // then hour 1 and minute 30, so "01小时30分". Zero or negative input instead returns the
            // unpadded "0分".
            minute = second / 60;
            if (minute < 60) {
                timeStr = unitFormat(minute) + "分";
            } else {
                hour = minute / 60;
                minute = minute % 60;
                timeStr = unitFormat(hour) + "小时" + unitFormat(minute) + "分";
            }
        }
        return timeStr;
    }

    /**
     * 秒转天 小时 分
     */
    public static String secToDayHourMinute(int second) {
        String timeStr = null;
        int hour = 0;
        int minute = 0;
        if (second <= 0) {
            return "0分钟";
        } else {
            minute = second / 60;
            if (minute < 60) {
                timeStr = unitFormat(minute) + "分钟";
            } else {
                hour = minute / 60;
                // Days appear only above 24 hours. For example, 90061 gives minute 1501, hour 25,
                // day 1 and hour1 1, and 1501 - 1440 - 60 = 1 minute, so it prints "1天01小时01分钟"
                // with the day count unpadded. Exactly 86400 gives hour 24, which falls to the
                // else branch and prints "24小时".
                if (hour > 24) {
                    int day = hour / 24;
                    int hour1 = hour % 24;
                    int minute1 = minute-(day*24*60)-(hour1*60);
                    timeStr = day + "天" + unitFormat(hour1) + "小时"+ unitFormat(minute1)+"分钟";
                } else {
                    minute = minute % 60;
                    // In the hour-only branch a zero minute part is left out, so 7200 gives
                    // "02小时". The day branch always prints minutes.
                    if (minute > 0) {
                        timeStr = unitFormat(hour) + "小时" + unitFormat(minute) + "分钟";
                    } else {
                        timeStr = unitFormat(hour) + "小时";
                    }
                }
            }
        }
        return timeStr;
    }

    //秒转分 秒
    public static String secMinuteSce(int second) {
        String timeStr = null;
        int minute = 0;
        // There is no zero check and no hour split, so 3725 gives "62分05秒".
        minute = second / 60;
        timeStr = unitFormat(minute) + "分" + unitFormat(second % 60) + "秒";
        return timeStr;
    }

    //秒转天时分 秒
    public static String[] dayHourMinute(int second) {
        // The slots are day, hour, minute and second, in that order. Any slot the branches don't
        // reach stays null, and zero or negative input returns all four as null. For example, 125
        // gives [null, null, "02", "05"] and 90061 gives ["1", "01", "01", "01"].
        String[] timeStr = new String[4];
        int hour = 0;
        int minute = 0;
        if (second <= 0) {
            return timeStr;
        } else {
            minute = second / 60;
            if (minute < 60) {
                timeStr[2] = unitFormat(minute);
            } else {
                hour = minute / 60;
                // This uses the same day threshold as secToDayHourMinute: the day slot is filled
                // only when hours exceed 24.
                if (hour > 24) {
                    int day = hour / 24;
                    int hour1 = hour % 24;
                    int minute1 = minute-(day*24*60)-(hour1*60);
                    timeStr[0]= day+"";
                    timeStr[1] = unitFormat(hour1);
                    timeStr[2] = unitFormat(minute1);
                } else {
                    minute = minute % 60;
                    timeStr[1] = unitFormat(hour);
                    timeStr[2] = unitFormat(minute);
                }
            }
            timeStr[3] = unitFormat(second % 60);
        }
        return timeStr;
    }

    //秒转天时分 秒
    public static String toDhmsStyle(int second) {
        // This splits with plain division and remainder by 86400, 3600 and 60. Every branch yields
        // the same DDdHH:MM:SS shape, and only the day branch leaves days unpadded. For example,
        // 90061 gives "1d01:01:01" and 3725 gives "00d01:02:05".
        int days = second / 86400;            //转换天数
        second = second % 86400;            //剩余秒数
        int hours = second / 3600;            //转换小时
        second = second % 3600;                //剩余秒数
        int minutes = second / 60;            //转换分钟
        second = second % 60;                //剩余秒数
        if (days > 0) {
            return days + "d" + unitFormat(hours) + ":" + unitFormat(minutes) + ":" + unitFormat(second);
        } else if (hours > 0) {
            return unitFormat(0) + "d" + unitFormat(hours) + ":" + unitFormat(minutes) + ":" + unitFormat(second);
        } else if (minutes > 0) {
            return unitFormat(0) + "d" + unitFormat(0) + ":" + unitFormat(minutes) + ":" + unitFormat(second);
        } else {
            return unitFormat(0) + "d" + unitFormat(0) + ":" + unitFormat(0) + ":" + unitFormat(second);
        }
    }

    /**
     * 秒转换成小时（保留三位小数，向下截断）
     */
    public static float secToDayHour(int second) {
        float timeStr = 0;
        float hour = 0;
        float minute = 0;

        if (second <= 0) {
            return 0;
        } else {
            // Dividing by 60f keeps the fraction. new BigDecimal(float) takes the float's exact
            // binary value, and ROUND_DOWN truncates it to three places. So 100 seconds, about
            // 0.02777 hours, returns 0.027, while 5400 returns 1.5.
            minute = second/60f;
            hour = minute / 60;
            timeStr = new BigDecimal(hour).setScale(3, BigDecimal.ROUND_DOWN).floatValue();
        }
        return timeStr;
    }

    /**
     * Only 0 to 9 get a leading zero, so 7 becomes "07", while 42 and -3 are returned unchanged.
     */
    public static String unitFormat(int i) {
        String retStr = null;
        if (i >= 0 && i < 10) {
            retStr = "0" + Integer.toString(i);
        } else {
            retStr = "" + i;
        }
        return retStr;
    }

    /**
     * @return 判断两个时间是否是同一天
     */
    public static boolean isSameDate(Date day1, Date day2) {
        boolean flag = false;
        // Both Calendars use the default time zone, so the comparison is by local calendar date.
        // Only year, month and day of month are compared, and the time of day is ignored.
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(day1);

        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(day2);
        boolean sameYear = cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR);
        boolean sameMonth = cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH);
        boolean sameDay = cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH);

        flag = sameYear && sameMonth && sameDay;

        return flag;
    }

    /**
     * 拿到今天的日期
     */
    public static String getToday() {
        // This formats the current moment in the default time zone. Because each call creates its
        // own formatter, no SimpleDateFormat instance is shared between threads.
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
        String showTime = df.format(new Date());
        return showTime;
    }

    /**
     * 拿到今天的日期
     */
    public static String getToday1() {
        // This is the same as getToday but with dashes between year, month and day.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String showTime = df.format(new Date());
        return showTime;
    }

    /**
     * 将记录转成想要的时间格式
     */
    public static String getRecordDay(long time) {
        // The argument must be epoch milliseconds, not seconds, and the output uses the default
        // time zone.
        Date date = new Date(time);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);

    }

    //大于三分钟
    public static boolean isGreaterThanThreeMinute(long time) {
        long nowTime = System.currentTimeMillis();
        long someTime = time;
        long oneTime = 1000 * 60;
        //计算相差分钟数
        long diff = (nowTime - someTime);
        // temp counts whole elapsed minutes, so the check passes only from four full minutes. For
        // example, 3 min 59 s gives 3 and returns false, while 4 min gives 4 and returns true. A
        // time later than now also returns true.
        long temp = diff / oneTime;
        if (temp > 3||nowTime<someTime) {
            return true;
        }
        return false;
    }

    /**
     * 判断给定日期距今是否不足两天
     */
    public static boolean isContinueDay(String someTime) {
        boolean result = false;
        try {
            long nowTime = System.currentTimeMillis();
            // The date parses to local midnight of that day, and the gap is measured from now.
            // Yesterday's date is between 24 and 48 hours back, so it returns true; the day before
            // yesterday is at least 48 hours back, so it returns false. A future date gives a
            // negative gap and returns true.
            long someTimeLong = TimeUtils.stringToLong(someTime, "yyyy-MM-dd");
            long oneDay = 1000 * 60 * 60 * 24;
            //计算相差天数
            if ((nowTime - someTimeLong) < (oneDay * 2)) {
                return true;
            }
        } catch (java.text.ParseException e) {
            // A string that fails to parse prints the stack trace and falls through to return
            // false.
            e.printStackTrace();
        }
        return result;

    }

    /**
     * long类型转换为String类型
     *
     * @param currentTime 要转换的long类型的时间
     * @param formatType  (例如："yyyyMMdd HH:mm:ss")要转换的string类型的时间格式
     * @throws ParseException to string
     */
    public static String longToString(long currentTime, String formatType)
            throws java.text.ParseException {
        // longToDate already drops fields outside the pattern, so formatting again gives the same
        // text as formatting the original instant directly.
        Date date = longToDate(currentTime, formatType); // long类型转成Date类型
        String strTime = dateToString(date, formatType); // date类型转成String
        return strTime;
    }

    /**
     * long转换为Date类型
     *
     * @param currentTime 要转换的long类型的时间
     * @param formatType  (例如："yyyyMMdd HH:mm:ss")要转换的时间格式
     * @throws ParseException
     */
    public static Date longToDate(long currentTime, String formatType) throws java.text.ParseException {
        // Formatting and then parsing keeps only the fields in the pattern. With "yyyy-MM-dd", for
        // example, any instant becomes local midnight of its day.
        Date dateOld = new Date(currentTime); // 根据long类型的毫秒数生命一个date类型的时间
        String sDateTime = dateToString(dateOld, formatType); // 把date类型的时间转换为string
        Date date = stringToDate(sDateTime, formatType); // 把String类型转换为Date类型
        return date;
    }

    /**
     * string类型转换为long类型
     *
     * @param strTime    要转换的String类型的时间
     * @param formatType 时间格式 例如："yyyyMMdd HH:mm:ss"
     * @throws ParseException convert to long
     */
    public static long stringToLong(String strTime, String formatType)
            throws java.text.ParseException {
        // A parse failure propagates as ParseException, and the null branch returns 0.
        Date date = stringToDate(strTime, formatType); // String类型转成date类型
        if (date == null) {
            return 0;
        } else {
            long currentTime = dateToLong(date); // date类型转成long类型
            return currentTime;
        }
    }

    /**
     * date类型转换为long类型
     *
     * @param date date类型的时间
     */
    public static long dateToLong(Date date) {
        return date.getTime();
    }

    /**
     * date类型转换为String类型
     *
     * @return date to string
     */
    public static String dateToString(Date data, String formatType) {
        return new SimpleDateFormat(formatType).format(data);
    }

    /**
     * string类型转换为date类型
     *
     * @param strTime    要转换的string类型的时间
     * @param formatType 要转换成的时间格式 例如："yyyyMMdd HH:mm:ss"
     * @throws ParseException
     */
    public static Date stringToDate(String strTime, String formatType)
            throws java.text.ParseException {
        // DateFormat.parse(String) reads from the start of the text and may stop before its end,
        // so trailing characters after a matching prefix don't raise an error. The formatter is
        // lenient by default, so out-of-range fields such as month 13 roll over instead of
        // failing.
        SimpleDateFormat formatter = new SimpleDateFormat(formatType); // 设置日期格式
        return formatter.parse(strTime);
    }
}
