/*
 * Gathers what the novel choice page needs in one serializable result: a banner list, a
 * recommendation list, an int countdown and a style flag.
 */
package com.fenvemex.hsbb.common.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The novel choice page: banners, recommendation groups and the countdown of the free period.
 */
public class BookChoiceResult implements Serializable {
    private List<Banner> bannerList;
    private List<Recommend> recList;
    /**
     * Plain int that nothing here counts down, so a value read later is still the value that was
     * set.
     */
    private int countdown;
    /**
     * Its getter uses the is prefix, unlike Book.getIsUpdate.
     */
    private boolean informationStyle;

    public List<Banner> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<Banner> bannerList) {
        this.bannerList = bannerList;
    }

    public List<Recommend> getRecList() {
        return recList;
    }

    public void setRecList(List<Recommend> recList) {
        this.recList = recList;
    }

    public int getCountdown() {
        return countdown;
    }

    public void setCountdown(int countdown) {
        this.countdown = countdown;
    }

    public boolean isInformationStyle() {
        return informationStyle;
    }

    public void setInformationStyle(boolean informationStyle) {
        this.informationStyle = informationStyle;
    }
}
