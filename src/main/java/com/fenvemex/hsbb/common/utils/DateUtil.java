/*
 * Turns epoch-millisecond timestamps and yyyy-MM-dd strings into display text. Most methods are
 * static formatters that build a new SimpleDateFormat per call, using the device's default locale
 * and time zone. An instance instead carries a Context and one message timestamp. Its getTime and
 * getDetailTime compare that timestamp with JCoreInterface.getReportTime() and pick a relative
 * label, reading date fields back out of the formatted string. Different labels are checked
 * against different clocks: device time, server time from SDKTools, or that report time.
 */
package com.fenvemex.hsbb.common.utils;

import android.content.Context;

import cn.jiguang.api.JCoreInterface;

import com.blankj.utilcode.util.TimeUtils;
import com.fenvemex.connectsdk.SDKTools;
import com.fenvemex.hsbb.common.R;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 将 UNIX 时间戳转换成 Date 类
 * 将 UNIX 时间戳转换成 Date 类型时间
 * 将 UNIX 时间戳转换成时间字符串
 */
public class DateUtil {

    /**
     * Supplies the date format and the weekday names through string resources in getTime and
     * getDetailTime.
     */
    private Context mContext;
    /**
     * Message time in epoch milliseconds; both relative labels describe this value.
     */
    private long mTimeStamp;

    public static String getStrTime_ymd(long time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd");
        long lcc_time = Long.valueOf(time);
        return simpleDateFormat.format(new Date(lcc_time));
    }

    /**
     * Month-day plus 24-hour time with no year, in the device's default time zone.
     */
    public static String getGoldTime_md(long time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd HH:mm");
        return simpleDateFormat.format(new Date(time));
    }

    public static String getGoldTime_ymd(long time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return simpleDateFormat.format(new Date(time));
    }

    public static String getTime_ymd(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(date);
    }

    public static String getTime_ymdhms(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return simpleDateFormat.format(date);
    }

    /**
     * Returns an empty string for exactly zero. Otherwise the result has at least one integer
     * digit, exactly two decimals and no grouping, so 1234.5f gives 1234.50 and 0.5f gives 0.50.
     */
    public static String getWalletFormatDecimal(float walletValue) {
        if(walletValue == 0){
            return "";
        }

        return new DecimalFormat("##0.00").format(walletValue);
    }

    /**
     * The division runs in long arithmetic and truncates toward zero before rint sees it. So 2.9
     * days ahead gives 2 (true), 3.1 days gives 3 (false), and up to one day in the past also
     * gives 0 (true). A full day or more in the past goes to the isToday check. A time of 0 gives
     * false.
     */
    public static boolean getCardOvdueTime(long time){
        if(time == 0){
            return false;
        }
        try {
            double difDate = (Math.rint((time - System.currentTimeMillis()) / 1000 / 60 / 60 / 24));
            if(difDate >= 0){
                return difDate <=2;
            }else {
                return TimeUtils.isToday(time);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Uses the same truncated day count, floored at 1. So 10.7 days ahead gives 10天后过期, and half a
     * day ahead or any past time gives 1天后过期. A time of 0 returns an empty string.
     */
    public static String getOvdueTime(long time) {
        if(time == 0){
            return "";
        }
        double difDate = (Math.rint((time - System.currentTimeMillis()) / 1000 / 60 / 60 / 24));
        int days =  (int)difDate < 1 ? 1 :  (int)difDate;
        return days+"天后过期";
    }
    public static String getOverdueTime_ymd(long time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        return "到期时间："+simpleDateFormat.format(new Date(time));
    }
    /**
     * The explicit locale keeps this stamp independent of the device's default locale.
     */
    public static String getyyyyMMddHHmmss() {
        SimpleDateFormat dfs = new SimpleDateFormat("yyyyMMddHHmmss", Locale.SIMPLIFIED_CHINESE);
        return dfs.format(new Date());
    }

    public static String getStrYYYYMM(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM");
        return simpleDateFormat.format(date);
    }

    /**
     * Today is judged against server time from SDKTools, not the device clock. An unparsable
     * string gives a single space, and any other day gives zero-padded MM/dd.
     */
    public static String strToDay(String datetime) {
        String weekStr = "";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date datet;
        try {
            datet = simpleDateFormat.parse(datetime);

            if(sameDay(datet.getTime(), SDKTools.getInstance().getServerTime())) {
                weekStr = "今日";
            }else{
                SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("MM/dd");
                weekStr = simpleDateFormat1.format(datet);
            }
        } catch (ParseException e) {
            e.printStackTrace();
            weekStr = " ";
        }
        return weekStr;
    }
    /**
     * Falls back to the current server time on any failure, including a null argument, so a Date
     * is always returned.
     */
    public static Date parseStrToDate(String datetime) {
        Date datet;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            datet = simpleDateFormat.parse(datetime);
        } catch (Exception e) {
            e.printStackTrace();
            datet = new Date(SDKTools.getInstance().getServerTime());
        }
        return datet;
    }

    /**
     * With isBeforeMonth false this is plain yyyy-MM. With true it first steps back one calendar
     * month, so a January stamp yields the previous year's December.
     */
    public static String getBeforeMonth(long timeStamp,boolean isBeforeMonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(timeStamp));
        if(isBeforeMonth) {
            calendar.add(Calendar.MONTH, -1);
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM");
        return simpleDateFormat.format(calendar.getTime());
    }
    /**
     * Calendar.add keeps the time of day and clamps the day to the shorter month, so the 31st
     * stepped back into a 30-day month lands on the 30th.
     */
    public static long getBeforeMonthMills(long timeStamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(timeStamp));
        calendar.add(Calendar.MONTH, -1);
        return calendar.getTime().getTime();
    }

    public static String getYYYYMMTime(long timeStamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(timeStamp));
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月");
        return simpleDateFormat.format(calendar.getTime());
    }

    public static String getStryyyy_MM(long timeStamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(timeStamp));
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM");
        return simpleDateFormat.format(calendar.getTime());
    }



    /**
     * Returns seconds since local midnight, counting hours and minutes only and leaving out the
     * seconds field. For example, 13:45:50 gives 13*3600 + 45*60 = 49500.
     */
    public static long getCurrentHourMinSecond() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(System.currentTimeMillis()));
        return calendar.get(Calendar.HOUR_OF_DAY) * 60 * 60 + calendar.get(
            Calendar.MINUTE) * 60 ;
    }

    /**
     * Clock time only, 24-hour and zero-padded, in the default time zone.
     */
    public static String getCurrentTimeHHmmss(long timeStamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(timeStamp));
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
        return simpleDateFormat.format(calendar.getTime());
    }

    public DateUtil(Context context, long timeStamp) {
        this.mContext = context;
        this.mTimeStamp = timeStamp;
    }

    /**
     * The resource format must put year, month, day, hour and minute at fixed offsets 0, 5, 8, 11
     * and 14, because the fields are cut back out of the formatted text. Month and day are parsed
     * to int and lose their leading zeros, while hour and minute stay as zero-padded strings.
     */
    public String getTime() {
        String displayTime = "";
        java.sql.Date date = new java.sql.Date(mTimeStamp);
        String time = format(date, mContext.getString(R.string.jmui_time_format_accuracy));
        String msgYear = time.substring(0, 4);
        int msgMonth = Integer.parseInt(time.substring(5, 7));
        int msgDay = Integer.parseInt(time.substring(8, 10));
        String msgHour = time.substring(11, 13);
        String msgMinute = time.substring(14, 16);

        // The report time is treated as seconds and scaled to milliseconds, so the labels follow
        // that clock rather than System.currentTimeMillis().
        long currentTime = JCoreInterface.getReportTime() * 1000;
        String currentTimeStr = format(new java.sql.Date(currentTime),
                mContext.getString(R.string.jmui_time_format_accuracy));
        String currentYear = currentTimeStr.substring(0, 4);
        int currentMonth = Integer.parseInt(currentTimeStr.substring(5, 7));
        int currentDay = Integer.parseInt(currentTimeStr.substring(8, 10));
        String currentHour = currentTimeStr.substring(11, 13);

        String currentMinute = currentTimeStr.substring(14, 16);


        long timeDiff = currentTime - mTimeStamp;
        long day = timeDiff / (24 * 60 * 60 * 1000);
        long hour = timeDiff / (60 * 60 * 1000);
        long minute = timeDiff / (60 * 1000);
        long second = timeDiff / 1000;

        // Order matters. A different year shows the full date, the same month labels by day
        // difference, a month two or more back shows month and day, and the previous month is
        // checked for a crossing at the end of the message's month.
        if (!currentYear
                .equals(msgYear)) {
            //不在同一年
            displayTime = msgYear + "-" + msgMonth + "-" + msgDay;
        } else if (msgMonth == currentMonth) {
            //今年今月
            if (msgDay == currentDay) {
                //今天 显示 小时分钟
                displayTime = msgHour + ":" + msgMinute;
            } else if (currentDay - msgDay == 1) {
                // In the same month, a difference of 1 or 2 days gives a fixed word. A later
                // message (negative difference), or one 8 or more days back, falls through to
                // month-day.
                displayTime = "昨天";
            } else if (currentDay - msgDay == 2) {
                displayTime = "前天";
            } else if (currentDay - msgDay > 2 && currentDay - msgDay < 8) {
                // 显示 周几
                switch (date.getDay()) {
                    // java.sql.Date.getDay counts 0 for Sunday up to 6 for Saturday, so default
                    // covers Sunday. For example, a message on the 4th with today the 10th is a
                    // difference of 6 and gets a weekday name.
                    case 1:
                        displayTime = mContext.getString(R.string.jmui_monday);
                        break;
                    case 2:
                        displayTime = mContext.getString(R.string.jmui_tuesday);
                        break;
                    case 3:
                        displayTime = mContext.getString(R.string.jmui_wednesday);
                        break;
                    case 4:
                        displayTime = mContext.getString(R.string.jmui_thursday);
                        break;
                    case 5:
                        displayTime = mContext.getString(R.string.jmui_friday);
                        break;
                    case 6:
                        displayTime = mContext.getString(R.string.jmui_saturday);
                        break;
                    default:
                        displayTime = mContext.getString(R.string.jmui_sunday);
                        break;
                }
            } else {
                displayTime = msgMonth + "-" + msgDay;
            }
        } else if (currentMonth - msgMonth != 1) {
            // A message two or more months back in the same year, or in a later month, shows
            // month-day. Only exactly the previous month goes on to the crossing checks below.
            displayTime = msgMonth + "-" + msgDay;
        }
        //计算月份是大月还是小月
        else if (msgMonth == 1 || msgMonth == 3 || msgMonth == 5 || msgMonth == 7 ||
                msgMonth == 8 || msgMonth == 10 || msgMonth == 12) {
            //大月
            if (currentDay == 1 && msgDay == 30 || currentDay == 2 && msgDay == 31) {
                // When the previous month has 31 days, today the 1st with a message on the 30th,
                // or today the 2nd with one on the 31st, counts as two days back. Today the 1st
                // with a message on the 31st counts as one day back.
                displayTime = "前天";
            } else if (currentDay == 1 && msgDay == 31) {
                displayTime = "昨天";
            } else {
                displayTime = msgMonth + "-" + msgDay;
            }
        } else if (msgMonth == 2) {
            //二月份
            if (currentDay == 1 && msgDay == 27 || currentDay == 2 && msgDay == 28) {
                //说明前天跨月

                displayTime = "前天";
            } else if (currentDay == 1 && msgDay == 28) {
                //说明昨天跨月

                displayTime = "昨天";
            } else {
                // February is taken as 28 days here, so its 27th and 28th are the days that count
                // as crossings.
                displayTime = msgMonth + "-" + msgDay;
            }
        } else if (msgMonth == 4 || msgMonth == 6 || msgMonth == 9 || msgMonth == 11) {
            //小月
            if (currentDay == 1 && msgDay == 29 || currentDay == 2 && msgDay == 30) {
                //说明前天跨月

                displayTime = "前天";
            } else if (currentDay == 1 && msgDay == 30) {
                //说明昨天跨月

                displayTime = "昨天";
            } else {
                // In every crossing branch, any other day gives month-day.
                displayTime = msgMonth + "-" + msgDay;
            }
        }
        return displayTime;
    }

    /**
     * Follows the same decision tree as getTime, with the same offsets and clock. Every label also
     * carries the hour and minute, and a different year shows the full date plus the time.
     */
    public String getDetailTime() {
        String displayTime = "";
        java.sql.Date date = new java.sql.Date(mTimeStamp);
        String time = format(date, mContext.getString(R.string.jmui_time_format_accuracy));
        String msgYear = time.substring(0, 4);
        int msgMonth = Integer.parseInt(time.substring(5, 7));
        int msgDay = Integer.parseInt(time.substring(8, 10));
        String msgHour = time.substring(11, 13);
        String msgMinute = time.substring(14, 16);

        long currentTime = JCoreInterface.getReportTime() * 1000;
        String currentTimeStr = format(new java.sql.Date(currentTime),
                mContext.getString(R.string.jmui_time_format_accuracy));
        String currentYear = currentTimeStr.substring(0, 4);
        int currentMonth = Integer.parseInt(currentTimeStr.substring(5, 7));
        int currentDay = Integer.parseInt(currentTimeStr.substring(8, 10));
        String currentHour = currentTimeStr.substring(11, 13);

        String currentMinute = currentTimeStr.substring(14, 16);


        long timeDiff = currentTime - mTimeStamp;
        long day = timeDiff / (24 * 60 * 60 * 1000);
        long hour = timeDiff / (60 * 60 * 1000);
        long minute = timeDiff / (60 * 1000);
        long second = timeDiff / 1000;

        if (!currentYear
                .equals(msgYear)) {
            //不在同一年
            displayTime = msgYear + "-" + msgMonth + "-" + msgDay + " " + msgHour + ":" +
                    msgMinute;
        } else if (msgMonth == currentMonth) {
            //今年今月
            if (msgDay == currentDay) {
                //今天 显示 小时分钟
                displayTime = msgHour + ":" + msgMinute;
            } else if (currentDay - msgDay == 1) {
                displayTime = "昨天" + " " + msgHour + ":" + msgMinute;
            } else if (currentDay - msgDay == 2) {
                displayTime = "前天" + " " + msgHour + ":" + msgMinute;
            } else if (currentDay - msgDay > 2 && currentDay - msgDay < 8) {
                // 显示 周几
                switch (date.getDay()) {
                    // Weekday name plus zero-padded HH:mm, with the switch again mapping 0 through
                    // 6 from java.sql.Date.getDay.
                    case 1:
                        displayTime = mContext.getString(R.string.jmui_monday) + " " + msgHour + ":" +
                                msgMinute;
                        break;
                    case 2:
                        displayTime = mContext.getString(R.string.jmui_tuesday) + " " + msgHour + ":" +
                                msgMinute;
                        break;
                    case 3:
                        displayTime = mContext.getString(R.string.jmui_wednesday) + " " + msgHour +
                                ":" + msgMinute;
                        break;
                    case 4:
                        displayTime = mContext.getString(R.string.jmui_thursday) + " " + msgHour +
                                ":" + msgMinute;
                        break;
                    case 5:
                        displayTime = mContext.getString(R.string.jmui_friday) + " " + msgHour + ":"
                                + msgMinute;
                        break;
                    case 6:
                        displayTime = mContext.getString(R.string.jmui_saturday) + " " + msgHour +
                                ":" + msgMinute;
                        break;
                    default:
                        displayTime = mContext.getString(R.string.jmui_sunday) + " " + msgHour + ":"
                                + msgMinute;
                        break;
                }
            } else {
                displayTime = msgMonth + "-" + msgDay + " " + msgHour + ":" + msgMinute;
            }
        } else if (currentMonth - msgMonth != 1) {
            displayTime = msgMonth + "-" + msgDay + " " + msgHour + ":" + msgMinute;
        }
        //计算月份是大月还是小月
        else if (msgMonth == 1 || msgMonth == 3 || msgMonth == 5 || msgMonth == 7 ||
                msgMonth == 8 || msgMonth == 10 || msgMonth == 12) {
            //大月
            if (currentDay == 1 && msgDay == 30 || currentDay == 2 && msgDay == 31) {
                // The crossing rules match getTime: the 30th or 31st of a 31-day month, the 27th
                // or 28th of February, and the 29th or 30th of a 30-day month.
                displayTime = "前天" + " " + msgHour + ":" + msgMinute;
            } else if (currentDay == 1 && msgDay == 31) {
                displayTime = "昨天" + " " + msgHour + ":" + msgMinute;
            } else {
                displayTime = msgMonth + "-" + msgDay + " " + msgHour + ":" + msgMinute;
            }
        } else if (msgMonth == 2) {
            //二月份
            if (currentDay == 1 && msgDay == 27 || currentDay == 2 && msgDay == 28) {
                //说明前天跨月

                displayTime = "前天" + " " + msgHour + ":" + msgMinute;
            } else if (currentDay == 1 && msgDay == 28) {
                //说明昨天跨月

                displayTime = "昨天" + " " + msgHour + ":" + msgMinute;
            } else {
                displayTime = msgMonth + "-" + msgDay + " " + msgHour + ":" + msgMinute;
            }
        } else if (msgMonth == 4 || msgMonth == 6 || msgMonth == 9 || msgMonth == 11) {
            //小月
            if (currentDay == 1 && msgDay == 29 || currentDay == 2 && msgDay == 30) {
                //说明前天跨月

                displayTime = "前天" + " " + msgHour + ":" + msgMinute;
            } else if (currentDay == 1 && msgDay == 30) {
                //说明昨天跨月

                displayTime = "昨天" + " " + msgHour + ":" + msgMinute;
            } else {
                displayTime = msgMonth + "-" + msgDay + " " + msgHour + ":" + msgMinute;
            }
        }
        return displayTime;
    }

    /**
     * Builds a new formatter per call in the default locale and time zone. The fixed substring
     * offsets used by the callers only hold for a pattern with fixed-width fields.
     */
    public String format(java.sql.Date date, String format) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        return simpleDateFormat.format(date);
    }

    /**
     * Starts from the localised full weekday name (default locale) and replaces it with 今天 or 明天
     * against the device clock. Month and day are then appended with no separator and no padding.
     * Returns an empty string when the input does not parse.
     */
    public static String dateToWeek(String datetime){
        SimpleDateFormat f=new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal=Calendar.getInstance();
        String weekDay="";
        try{
            cal.setTime(f.parse(datetime));
            SimpleDateFormat sdf = new SimpleDateFormat("EEEE");
            weekDay=sdf.format(cal.getTime());

            SimpleDateFormat md = new SimpleDateFormat("M月d日");
            String monthDay = md.format(f.parse(datetime));

            long now = System.currentTimeMillis();
            long time = f.parse(datetime).getTime();
            // Parsing yields local midnight, so this compares calendar days rather than 24-hour
            // spans.
            if (sameDay(time, now)) {
                weekDay = "今天";
            } else if (isTomorrow(time, now)) {
                weekDay = "明天";
            };

            weekDay += monthDay;


        }catch (Exception e){
            e.printStackTrace();
        }
        return weekDay;

    }
    /**
     * 判断是否为同一天
     *
     * @param time1 时间1
     * @param time2 时间2
     * @return true or false
     */
    public static boolean sameDay(long time1, long time2) {
        // Both YEAR and DAY_OF_YEAR are compared. One Calendar is reused for both readings.
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time1);
        int d1 = c.get(Calendar.DAY_OF_YEAR);
        int y1 = c.get(Calendar.YEAR);

        c.setTimeInMillis(time2);
        int d2 = c.get(Calendar.DAY_OF_YEAR);
        int y2 = c.get(Calendar.YEAR);

        // Comparing DAY_OF_YEAR alone would match the same day number in two different years.
        return d1 == d2 && y1 == y2;

    }

    /**
     * 是否明天
     *
     * @param time1 明天
     * @param time2 今天
     * @return bool数据
     */
    public static boolean isTomorrow(long time1, long time2) {
        // Both readings use the default time zone, as in sameDay.
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time1);
        int d1 = c.get(Calendar.DAY_OF_YEAR);

        c.setTimeInMillis(time2);
        // add carries over into the next year, so day 365 of a 365-day year plus one becomes day
        // 1. That is why sameDay, not the day numbers, decides the result.
        c.add(Calendar.DAY_OF_YEAR, 1);
        int d2 = c.get(Calendar.DAY_OF_YEAR);

        // The day after time2 is compared with time1, so a year boundary is handled.
        return sameDay(time1, c.getTimeInMillis());

    }

    /**
     * Throws ParseException for input that is not yyyy-MM-dd. Any date not after today, past dates
     * included, gives 今天, and exactly one day ahead gives 明天. A date three days ahead gives diff 3
     * and an M月d日 label.
     */
    private static String handleDate(String date) throws ParseException {
        String displayDate = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date1 = sdf.parse(date);
        // Formatting now and parsing it back drops the time of day. Both dates therefore sit at
        // local midnight, and the division counts whole days.
        Date date2 = sdf.parse(sdf.format(new Date()));
        long diff = (date1.getTime() - date2.getTime()) / (24 * 60 * 60 * 1000);
        if (diff < 1) {
            displayDate="今天";
        }else if (diff == 1){
            displayDate= "明天";
        }else{
            displayDate = new SimpleDateFormat("M月d日").format(sdf.parse(date));
        }
        return displayDate;
    }
}
