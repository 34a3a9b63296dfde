/*
 * Holds one activity item: names and picture strings, a detail URL, several int prices and points,
 * and stock, timing and flag fields, all with plain getters and setters. No method computes or
 * checks anything, so values come back exactly as set.
 */
package com.fenvemex.hsbb.common.entity;

public class HomeRightsResult {

    /**
     * The strings here start as null, and every int starts at 0 until set.
     */
    private String activityName;
    /**
     * assign, type and activityType are int codes, with no constants defined here to name their
     * values.
     */
    private int assign;
    private int type;
    private int activityType;
    private String thumbPic;
    private String topPic;
    /**
     * All five price fields are ints, not floats, unlike disPrice in CommodityBean, so fractional
     * amounts cannot be stored as they are.
     */
    private int disPrice;
    private int salePrice;
    private int excPrice;
    private int price;
    private int panicPrice;
    private String detailUrl;
    private int returnPoint;
    private int excPoint;
    private int stockNum;
    private String unionKey;
    /**
     * An int that is 0 until set; nothing in this class counts it down or updates it.
     */
    private int overSeconds;
    private int activeId;
    private int freight;
    /**
     * Like activeId, an int that reads 0 when never set, so zero and absent look alike.
     */
    private int checkSkuId;
    /**
     * An int flag rather than a boolean. This class attaches no meaning to its values, and the
     * accessors follow the getIsTop naming.
     */
    private int isTop;

    /**
     * The accessors are grouped differently from the field order, which changes nothing.
     */
    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public int getActivityType() {
        return activityType;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public int getAssign() {
        return assign;
    }

    public void setAssign(int assign) {
        this.assign = assign;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public int getDisPrice() {
        return disPrice;
    }

    public void setDisPrice(int disPrice) {
        this.disPrice = disPrice;
    }

    public int getExcPoint() {
        return excPoint;
    }

    public void setExcPoint(int excPoint) {
        this.excPoint = excPoint;
    }

    public int getExcPrice() {
        return excPrice;
    }

    public void setExcPrice(int excPrice) {
        this.excPrice = excPrice;
    }

    public int getFreight() {
        return freight;
    }

    public void setFreight(int freight) {
        this.freight = freight;
    }

    public int getPanicPrice() {
        return panicPrice;
    }

    public void setPanicPrice(int panicPrice) {
        this.panicPrice = panicPrice;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getReturnPoint() {
        return returnPoint;
    }

    public void setReturnPoint(int returnPoint) {
        this.returnPoint = returnPoint;
    }

    public int getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(int salePrice) {
        this.salePrice = salePrice;
    }

    public int getStockNum() {
        return stockNum;
    }

    public void setStockNum(int stockNum) {
        this.stockNum = stockNum;
    }

    public String getThumbPic() {
        return thumbPic;
    }

    public void setThumbPic(String thumbPic) {
        this.thumbPic = thumbPic;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUnionKey() {
        return unionKey;
    }

    public void setUnionKey(String unionKey) {
        this.unionKey = unionKey;
    }

    public int getOverSeconds() {
        return overSeconds;
    }

    public void setOverSeconds(int overSeconds) {
        this.overSeconds = overSeconds;
    }

    public int getActiveId() {
        return activeId;
    }

    public void setActiveId(int activeId) {
        this.activeId = activeId;
    }

    public int getCheckSkuId() {
        return checkSkuId;
    }

    public void setCheckSkuId(int checkSkuId) {
        this.checkSkuId = checkSkuId;
    }

    public int getIsTop() {
        return isTop;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    /**
     * The topPic accessors come last, although the field is declared near thumbPic.
     */
    public String getTopPic() {
        return topPic;
    }

    public void setTopPic(String topPic) {
        this.topPic = topPic;
    }
}
