/*
 * Holds one ad slot setting: an ad number string, an integer index, a source type and a show type,
 * read and written through plain getters and setters with no checks.
 */
package com.fenvemex.hsbb.common.entity;

public class AdConfig {

    private String adNumber;

    private int index;

    /**
     * Starts at 0 under both constructors and changes only through setSrcType; showType likewise
     * stays at the int default 0 until set.
     */
    private int srcType = 0;

    private int showType;

    public AdConfig() {}

    /**
     * Fills only the number and index, leaving srcType at its initializer 0.
     */
    public AdConfig(String adNumber, int index) {
        this.adNumber = adNumber;
        this.index = index;
    }

    public String getAdNumber() {
        return adNumber;
    }

    public void setAdNumber(String adNumber) {
        this.adNumber = adNumber;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getSrcType() {
        return srcType;
    }

    public void setSrcType(int srcType) {
        this.srcType = srcType;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }
}
