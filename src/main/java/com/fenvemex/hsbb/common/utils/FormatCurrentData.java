/*
 * Turns an epoch-millisecond timestamp string into a Chinese relative-time label, measured against
 * the current clock.
 */
package com.fenvemex.hsbb.common.utils;

import com.blankj.utilcode.util.StringUtils;

public class FormatCurrentData {

    private static final int seconds_of_1hour = 60 * 60;
    private static final int seconds_of_24hour = 60 * 60 * 24;
    private static final int seconds_of_1minute = 60;
    private static final int seconds_of_30minutes = 30 * 60;

    public static String getTimeRange(String time) {
        try {
            if (StringUtils.isEmpty(time)) return "";
            long t = System.currentTimeMillis();
            long s = Long.valueOf(time);
            // Elapsed whole seconds. A timestamp in the future gives a negative value and so
            // yields "刚刚".
            int duration = (int) ((t - s) / 1000);
            if (duration < seconds_of_1minute) {
                return "刚刚";
            } else if (duration <= seconds_of_1hour) {
                return duration / seconds_of_1minute + "分钟前";
            } else if (duration <= seconds_of_24hour) {
                return duration / seconds_of_1hour + "小时前";
            } else {
                long days = duration / seconds_of_24hour;
                return days + "天前";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
