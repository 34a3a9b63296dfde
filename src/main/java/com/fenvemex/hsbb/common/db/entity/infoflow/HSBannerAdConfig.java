/*
 * Holds one banner ad slot with the same five fields as HSArticleAdConfig (id, slot number,
 * position index, template number, display type), but it does not implement Serializable, so Java
 * serialization cannot write it.
 */
package com.fenvemex.hsbb.common.db.entity.infoflow;

public class HSBannerAdConfig {

    /**
     * 广告编号（id）
     */
    private long id;
    /**
     * 广告位编号
     */
    private String adNumber;
    /**
     * 位置
     */
    private int index;
    /**
     * 模板编号
     */
    private String templeNum;
    /**
     * banner展示类型
     */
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
     * Arguments are assigned by position; index and showType are both ints, so passing them in
     * swapped order still compiles without error.
     */
    public HSBannerAdConfig(long id, String adNumber, int index, String templeNum,
            int showType) {
        this.id = id;
        this.adNumber = adNumber;
        this.index = index;
        this.templeNum = templeNum;
        this.showType = showType;
    }

    /**
     * Leaves the two strings null and the three numbers 0.
     */
    public HSBannerAdConfig() {
    }

}
