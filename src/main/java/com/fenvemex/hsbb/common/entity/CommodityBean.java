/*
 * Carries one commodity entry as plain fields exposed through getters and setters, with a toString
 * that lists every field by name. No method derives or validates values, so whatever a caller sets
 * is returned unchanged.
 */
package com.fenvemex.hsbb.common.entity;

import java.util.ArrayList;

public class CommodityBean {

    /**
     * couponName : 心心念西
     * disPrice : 20.99
     * stockNum : 1
     * feedback : 1
     * dcCnt : 1
     * cnt : 1
     * commodityKey : rrr
     * tagKey : kkk
     * feedItemList :
     * ruleTips : hhh
     */

    private String logo;
    private String couponName;
    /**
     * Stored as a float, so a decimal such as 20.99 is kept as the nearest float value rather than
     * exactly.
     */
    private float disPrice;
    private int stockNum;
    private int feedback;
    private int dcCnt;
    private int cnt;
    private String commodityKey;
    private String tagKey;
    /**
     * A list of strings, not FeedItem objects, and null until set.
     */
    private ArrayList<String> feedItemList;
    private String ruleTips;

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public float getDisPrice() {
        return disPrice;
    }

    public void setDisPrice(float disPrice) {
        this.disPrice = disPrice;
    }

    public int getStockNum() {
        return stockNum;
    }

    public void setStockNum(int stockNum) {
        this.stockNum = stockNum;
    }

    public int getFeedback() {
        return feedback;
    }

    public void setFeedback(int feedback) {
        this.feedback = feedback;
    }

    public int getDcCnt() {
        return dcCnt;
    }

    public void setDcCnt(int dcCnt) {
        this.dcCnt = dcCnt;
    }

    public int getCnt() {
        return cnt;
    }

    public void setCnt(int cnt) {
        this.cnt = cnt;
    }

    public String getCommodityKey() {
        return commodityKey;
    }

    public void setCommodityKey(String commodityKey) {
        this.commodityKey = commodityKey;
    }

    public String getTagKey() {
        return tagKey;
    }

    public void setTagKey(String tagKey) {
        this.tagKey = tagKey;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this bean.
     */
    public ArrayList<String> getFeedItemList() {
        return feedItemList;
    }

    /**
     * Keeps the caller's list reference as it is, so later changes to that list are seen here too.
     */
    public void setFeedItemList(ArrayList<String> feedItemList) {
        this.feedItemList = feedItemList;
    }

    public String getRuleTips() {
        return ruleTips;
    }

    public void setRuleTips(String ruleTips) {
        this.ruleTips = ruleTips;
    }

    /**
     * String fields are wrapped in single quotes, while the numbers and the list are printed bare.
     * A null string shows as 'null' inside the quotes, and the list prints through ArrayList's own
     * toString.
     */
    @Override
    public String toString() {
        return "CommodityBean{" +
                "logo='" + logo + '\'' +
                ", couponName='" + couponName + '\'' +
                ", disPrice=" + disPrice +
                ", stockNum=" + stockNum +
                ", feedback=" + feedback +
                ", dcCnt=" + dcCnt +
                ", cnt=" + cnt +
                ", commodityKey='" + commodityKey + '\'' +
                ", tagKey='" + tagKey + '\'' +
                ", feedItemList=" + feedItemList +
                ", ruleTips='" + ruleTips + '\'' +
                '}';
    }
}
