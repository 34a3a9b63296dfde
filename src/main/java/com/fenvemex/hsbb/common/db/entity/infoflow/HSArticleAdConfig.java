/*
 * Serializable holder for one article-feed ad slot: a numeric id, an ad slot number, a position
 * index, a template number and a display type. These are set all at once through the five-argument
 * constructor or one by one through setters, and no field is checked or derived.
 */
package com.fenvemex.hsbb.common.db.entity.infoflow;

import java.io.Serializable;

public class HSArticleAdConfig implements Serializable {

    /**
     * Fixed version stamp for Java serialization; changing it makes previously serialized
     * instances fail to deserialize.
     */
    private static final long serialVersionUID = -7464097081417841918L;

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
     * 资讯展示类型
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

    public HSArticleAdConfig(long id, String adNumber, int index, String templeNum,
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
    public HSArticleAdConfig() {
    }

}
