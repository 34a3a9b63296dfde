package com.fenvemex.hsbb.common.entity;

import java.io.Serializable;
import java.util.List;

/**
 * An order of the user's order list.
 */
public class Order implements Serializable {
    private String orderNum;
    private String name;
    private String img;
    private int status;
    private int businessType;
    private int buyCount;
    private float price;
    private float payMoney;
    private float walletMoney;
    private int payType;
    private String createTime;
    private List<FeedItem> feedItemList;
    private List<OrderSubVo> orderSubVos;

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public int getBuyCount() {
        return buyCount;
    }

    public void setBuyCount(int buyCount) {
        this.buyCount = buyCount;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public float getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(float payMoney) {
        this.payMoney = payMoney;
    }

    public float getWalletMoney() {
        return walletMoney;
    }

    public void setWalletMoney(float walletMoney) {
        this.walletMoney = walletMoney;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public List<FeedItem> getFeedItemList() {
        return feedItemList;
    }

    public void setFeedItemList(List<FeedItem> feedItemList) {
        this.feedItemList = feedItemList;
    }

    public List<OrderSubVo> getOrderSubVos() {
        return orderSubVos;
    }

    public void setOrderSubVos(List<OrderSubVo> orderSubVos) {
        this.orderSubVos = orderSubVos;
    }
}
