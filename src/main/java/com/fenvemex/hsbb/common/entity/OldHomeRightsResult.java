/*
 * Holds one rights item for the home page: commodity key, coupon name, logo image, rule value, tag
 * key, original and discounted price, and two int flags for use type and logo style.
 */
package com.fenvemex.hsbb.common.entity;

public class OldHomeRightsResult {
    /**
     * 商品id
     */
    private String commodityKey;
    /**
     * 优惠券名称
     */
    private String couponName;
    /**
     * 商品图片
     */
    private String bisLogo;
    /**
     * 规则值
     */
    private String ruleValue;
    /**
     * 标签key
     */
    private String tagKey;
    /**
     * 原价
     */
    private float price;
    /**
     * 优惠价
     */
    private float disPrice;
    /**
     * 0-自用 1-赠送
     */
    private int type;
    /**
     * 0-logo正常显示1-logo黑白
     */
    private int logoType;

    public String getCommodityKey() {
        return commodityKey;
    }

    public void setCommodityKey(String commodityKey) {
        this.commodityKey = commodityKey;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getBisLogo() {
        return bisLogo;
    }

    public void setBisLogo(String bisLogo) {
        this.bisLogo = bisLogo;
    }

    public String getRuleValue() {
        return ruleValue;
    }

    public void setRuleValue(String ruleValue) {
        this.ruleValue = ruleValue;
    }

    public String getTagKey() {
        return tagKey;
    }

    public void setTagKey(String tagKey) {
        this.tagKey = tagKey;
    }

    /**
     * price and disPrice are floats, so amounts like 0.1 are held as close binary values; round
     * them when formatting or comparing.
     */
    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public float getDisPrice() {
        return disPrice;
    }

    public void setDisPrice(float disPrice) {
        this.disPrice = disPrice;
    }

    /**
     * Per the field comment, 0 means for own use and 1 means a gift; the setter accepts any int.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Per the field comment, 0 shows the logo normally and 1 shows it in black and white; other
     * values are stored unchanged.
     */
    public int getLogoType() {
        return logoType;
    }

    public void setLogoType(int logoType) {
        this.logoType = logoType;
    }
}
