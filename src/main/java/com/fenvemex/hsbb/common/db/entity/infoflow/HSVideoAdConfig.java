/*
 * Mutable holder pairing an ad number and a template number string with an int index and an int
 * showType, keyed by a primitive long id.
 */
package com.fenvemex.hsbb.common.db.entity.infoflow;

public class HSVideoAdConfig {
    /**
     * Primitive long, so unlike the boxed Long ids in HSNewsImg, HSPgc and HSPgcNews it cannot be
     * null and reads 0 when built with the no-argument constructor.
     */
    private long id;
    private String adNumber;
    private int index;
    private String templeNum;
    private int showType;

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public String getTempleNum() {
        return templeNum;
    }
    public void setTempleNum(String templeNum) {
        this.templeNum = templeNum;
    }

    public int getIndex() {
        return index;
    }
    public void setIndex(int index) {
        this.index = index;
    }

    public String getAdNumber() {
        return adNumber;
    }
    public void setAdNumber(String adNumber) {
        this.adNumber = adNumber;
    }
    public long getId() {
        return id;
    }
    public void setId(long id) {
        this.id = id;
    }

    /**
     * adNumber and templeNum are both Strings separated only by index, so passing them in swapped
     * order compiles.
     */
    public HSVideoAdConfig(long id, String adNumber, int index, String templeNum, int showType) {
        this.id = id;
        this.adNumber = adNumber;
        this.index = index;
        this.templeNum = templeNum;
        this.showType = showType;
    }

    public HSVideoAdConfig() {
    }
}
