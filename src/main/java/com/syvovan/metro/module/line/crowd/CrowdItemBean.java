/*
 * Holds one row of a crowd listing: a row type set at construction, a color theme, an optional
 * station record and two boolean flags, all read and changed through plain accessors.
 */
package com.syvovan.metro.module.line.crowd;

import com.syvovan.commonmodel.model.MetroStat;

public class CrowdItemBean {
    public static final int TYPE_STATION=1;
    public static final int TYPE_MIDDLE_STATION=2;
    //红色
    public static final int THEME_RED =1;
    //灰色
    public static final int THEME_GRAY=2;
    private int type;
    /**
     * Starts as THEME_GRAY, so a row keeps the gray theme until setTheme is called with THEME_RED.
     */
    private int theme=THEME_GRAY;
    private MetroStat metroStat;
    private boolean location;
    private boolean metro;

    /**
     * Leaves metroStat null, for a row that carries no station, and both flags start false.
     */
    public CrowdItemBean(int type) {
        this.type = type;
    }

    public CrowdItemBean(int type, MetroStat metroStat) {
        this.type = type;
        this.metroStat = metroStat;
    }

    public int getType() {
        return type;
    }

    public int getTheme() {
        return theme;
    }

    public void setTheme(int theme) {
        this.theme = theme;
    }

    public void setType(int type) {
        this.type = type;
    }

    public MetroStat getMetroStat() {
        return metroStat;
    }

    public void setMetroStat(MetroStat metroStat) {
        this.metroStat = metroStat;
    }

    public boolean isLocation() {
        return location;
    }

    public void setLocation(boolean location) {
        this.location = location;
    }

    public boolean isMetro() {
        return metro;
    }

    public void setMetro(boolean metro) {
        this.metro = metro;
    }
}
