/*
 * Holds four string lists for the facility selection page, one per facility kind named by each
 * field, filled either by the four-argument constructor or by setters.
 */
package com.fenvemex.hsbb.common.entity;

import java.util.List;

/**
 * Description：选择设备页面model
 */

public class MetroFacilityDataBean {
    /**
     * Declared without an access modifier, so code in the same package can read and replace these
     * lists directly, bypassing the setters.
     */
    List<String> wclist;
    List<String> accessiblelist;
    List<String> atmlist;
    List<String> rechargelist;

    public MetroFacilityDataBean() {
    }

    /**
     * Stores the given lists as they are; null arguments stay null.
     */
    public MetroFacilityDataBean(List<String> wclist, List<String> accessiblelist, List<String> atmlist, List<String> rechargelist) {
        this.wclist = wclist;
        this.accessiblelist = accessiblelist;
        this.atmlist = atmlist;
        this.rechargelist = rechargelist;
    }

    public List<String> getWclist() {
        return wclist;
    }

    public void setWclist(List<String> wclist) {
        this.wclist = wclist;
    }

    public List<String> getAccessiblelist() {
        return accessiblelist;
    }

    public void setAccessiblelist(List<String> accessiblelist) {
        this.accessiblelist = accessiblelist;
    }

    public List<String> getAtmlist() {
        return atmlist;
    }

    public void setAtmlist(List<String> atmlist) {
        this.atmlist = atmlist;
    }

    public List<String> getRechargelist() {
        return rechargelist;
    }

    public void setRechargelist(List<String> rechargelist) {
        this.rechargelist = rechargelist;
    }
}
