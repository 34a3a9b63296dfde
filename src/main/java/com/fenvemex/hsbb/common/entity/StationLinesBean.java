/*
 * Describes one line as a plain mutable Serializable bean, with text for its name, logo and color
 * and three double fields. Every value is stored and returned unchanged.
 */
package com.fenvemex.hsbb.common.entity;

import java.io.Serializable;

/**
 * A line through a station.
 */
public class StationLinesBean implements Serializable {
    /**
     * lineid, numstats and isloop are doubles with no rounding or range check. An unset one reads
     * 0.0, so comparing them with ints needs care.
     */
    private double lineid;
    private String linename;
    private String logopic;
    private double numstats;
    /**
     * Kept as text, and no format is checked.
     */
    private String color;
    private double isloop;

    public double getLineid() {
        return lineid;
    }

    public void setLineid(double lineid) {
        this.lineid = lineid;
    }

    public String getLinename() {
        return linename;
    }

    public void setLinename(String linename) {
        this.linename = linename;
    }

    public String getLogopic() {
        return logopic;
    }

    public void setLogopic(String logopic) {
        this.logopic = logopic;
    }

    public double getNumstats() {
        return numstats;
    }

    public void setNumstats(double numstats) {
        this.numstats = numstats;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public double getIsloop() {
        return isloop;
    }

    public void setIsloop(double isloop) {
        this.isloop = isloop;
    }
}
