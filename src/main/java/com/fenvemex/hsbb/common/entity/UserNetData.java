/*
 * Holds a user's network figures for the current day: the connected duration as an int and the
 * saved traffic as a long.
 */
package com.fenvemex.hsbb.common.entity;

public class UserNetData {

    /**
     * 当前天连网时长
     */
    private int currentDayLinkLong;
    /**
     * Kept as long, so counts past Integer.MAX_VALUE (2147483647) fit here, which the int duration
     * field cannot hold.
     */
    private long currentDaySaveTraffic;

    public int getCurrentDayLinkLong() {
        return currentDayLinkLong;
    }

    public void setCurrentDayLinkLong(int currentDayLinkLong) {
        this.currentDayLinkLong = currentDayLinkLong;
    }

    public long getCurrentDaySaveTraffic() {
        return currentDaySaveTraffic;
    }

    public void setCurrentDaySaveTraffic(long currentDaySaveTraffic) {
        this.currentDaySaveTraffic = currentDaySaveTraffic;
    }
}
