/*
 * Holds one order's fields and two nested lists, and moves them across Android components as a
 * Parcel. writeToParcel writes the fields in a fixed order and the protected constructor reads
 * them back in exactly that order, while CREATOR is what Android uses to rebuild an Order, or an
 * array of them, from a Parcel. The nested lists go through FeedItem.CREATOR and
 * OrderSubVo.CREATOR, so both element types must stay Parcelable.
 */
package com.fenvemex.hsbb.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * An order of the user's order list; Parcelable, as the details screen reads it from its Intent.
 */
public class Order implements Parcelable {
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

    /**
     * Needed because declaring the Parcel constructor removes the implicit no-arg one; an object
     * built here starts empty and is filled through the setters.
     */
    public Order() {
    }

    /**
     * Reads in the same order writeToParcel writes; adding or moving a field in one method without
     * the other shifts every later read, so later fields pick up each other's values.
     */
    protected Order(Parcel in) {
        orderNum = in.readString();
        name = in.readString();
        img = in.readString();
        status = in.readInt();
        businessType = in.readInt();
        buyCount = in.readInt();
        price = in.readFloat();
        payMoney = in.readFloat();
        walletMoney = in.readFloat();
        payType = in.readInt();
        createTime = in.readString();
        // A list written as null by writeTypedList comes back as null here, not as an empty list.
        feedItemList = in.createTypedArrayList(FeedItem.CREATOR);
        orderSubVos = in.createTypedArrayList(OrderSubVo.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString returns null for it, so unset strings round-trip
        // as null.
        dest.writeString(orderNum);
        dest.writeString(name);
        dest.writeString(img);
        dest.writeInt(status);
        dest.writeInt(businessType);
        dest.writeInt(buyCount);
        dest.writeFloat(price);
        dest.writeFloat(payMoney);
        dest.writeFloat(walletMoney);
        dest.writeInt(payType);
        dest.writeString(createTime);
        dest.writeTypedList(feedItemList);
        dest.writeTypedList(orderSubVos);
    }

    @Override
    public int describeContents() {
        // 0 declares no file descriptors among the written contents; nothing here writes one.
        return 0;
    }

    /**
     * Android looks this field up by its exact name when unmarshalling, so it must stay public,
     * static and named CREATOR.
     */
    public static final Creator<Order> CREATOR = new Creator<Order>() {
        @Override
        public Order createFromParcel(Parcel in) {
            return new Order(in);
        }

        @Override
        public Order[] newArray(int size) {
            // Returns an array of nulls of the requested size for the framework to fill.
            return new Order[size];
        }
    };
}
