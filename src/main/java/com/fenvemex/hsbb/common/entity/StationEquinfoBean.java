/*
 * Groups a station's device information as three string lists named atmlist, barrierfreelist and
 * rechargelist; each list is stored and returned by reference and is null until set.
 */
package com.fenvemex.hsbb.common.entity;

import java.util.List;

public class StationEquinfoBean {

    private List<String> atmlist;

    private List<String> barrierfreelist;

    private List<String> rechargelist;

    public List<String> getRechargelist() {
        return rechargelist;
    }

    public void setRechargelist(List<String> rechargelist) {
        this.rechargelist = rechargelist;
    }

    public List<String> getAtmlist() {
        return atmlist;
    }

    public void setAtmlist(List<String> atmlist) {
        this.atmlist = atmlist;
    }

    public List<String> getBarrierfreelist() {
        return barrierfreelist;
    }

    public void setBarrierfreelist(List<String> barrierfreelist) {
        this.barrierfreelist = barrierfreelist;
    }
}
