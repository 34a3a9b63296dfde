/*
 * Holds four text fields as a plain mutable Serializable bean, with no checks.
 */
package com.fenvemex.hsbb.common.entity;

import java.io.Serializable;

/**
 * First and last train of a line towards one terminus.
 */
public class StationTimeBean implements Serializable {
    private String statname;
    private String destname;
    /**
     * btime and etime are Strings, not time types, so parsing and comparing them is left to the
     * reader, and no format is checked here.
     */
    private String btime;
    private String etime;

    public String getStatname() {
        return statname;
    }

    public void setStatname(String statname) {
        this.statname = statname;
    }

    public String getDestname() {
        return destname;
    }

    public void setDestname(String destname) {
        this.destname = destname;
    }

    public String getBtime() {
        return btime;
    }

    public void setBtime(String btime) {
        this.btime = btime;
    }

    public String getEtime() {
        return etime;
    }

    public void setEtime(String etime) {
        this.etime = etime;
    }
}
