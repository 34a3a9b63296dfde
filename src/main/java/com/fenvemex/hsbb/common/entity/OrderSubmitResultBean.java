/*
 * Holds what the server returns after an order is submitted: the logo, unit price, name and
 * quantity of the item, the order code and time, the total price, the payment type, the server's
 * current time, the user's balance and a payTips value. It implements Serializable so it can be
 * passed whole, and toString prints every field.
 */
package com.fenvemex.hsbb.common.entity;

import java.io.Serializable;

/**
 * 提交订单返回的bean
 */
public class OrderSubmitResultBean implements Serializable {
    private String logo;//logo链接
    private float commodityPrice;//商品售价
    private String couponName;//商品名
    private int buyCount;//购买数量
    private String orderCode;//订单编号
    /**
     * Boxed Long, unlike currentTime, so it can be null; unboxing a null getOrderTime result into
     * a long throws NullPointerException.
     */
    private Long orderTime;//订单日期
    /**
     * The total is stored as given and is not computed here from commodityPrice and buyCount.
     */
    private float price;//商品总价
    private int businessType;//业务类型 0 表示禁用 1 表示 支付宝 2 表示微信  3 余额支付
    private long currentTime;//服务器当前时间
    private float userBalance;//账户余额
    /**
     * An int with no codes defined in this class; 0 until set.
     */
    private int payTips;

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public float getCommodityPrice() {
        return commodityPrice;
    }

    public void setCommodityPrice(float commodityPrice) {
        this.commodityPrice = commodityPrice;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public int getBuyCount() {
        return buyCount;
    }

    public void setBuyCount(int buyCount) {
        this.buyCount = buyCount;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public Long getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(Long orderTime) {
        this.orderTime = orderTime;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public float getUserBalance() {
        return userBalance;
    }

    public void setUserBalance(float userBalance) {
        this.userBalance = userBalance;
    }

    public int getPayTips() {
        return payTips;
    }

    public void setPayTips(int payTips) {
        this.payTips = payTips;
    }

    /**
     * Joins every field into one line; for example an order with buyCount 2 and payTips 1 prints
     * "buyCount=2" and "payTips='1'", the int payTips being quoted like the string fields.
     */
    @Override
    public String toString() {
        return "OrderSubmitResultBean{" +
                "logo='" + logo + '\'' +
                ", commodityPrice=" + commodityPrice +
                ", couponName='" + couponName + '\'' +
                ", buyCount=" + buyCount +
                ", orderCode='" + orderCode + '\'' +
                ", orderTime=" + orderTime +
                ", price=" + price +
                ", businessType=" + businessType +
                ", currentTime=" + currentTime +
                ", userBalance=" + userBalance +
                ", payTips='" + payTips + '\'' +
                '}';
    }
}
