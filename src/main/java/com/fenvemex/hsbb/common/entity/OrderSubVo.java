/*
 * Carries a package name and icon, and implements Android's Parcelable so it can be passed between
 * components. writeToParcel writes name then img, and the Parcel constructor, reached through
 * CREATOR, reads them back in the same order.
 */
package com.fenvemex.hsbb.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderSubVo implements Parcelable {
    private String name; //套餐名称
    private String img; //套餐图标

    public OrderSubVo() {
    }

    public OrderSubVo(String name, String img) {
        this.name = name;
        this.img = img;
    }

    /**
     * Must read fields in exactly the order writeToParcel writes them; swapping either side would
     * put the icon into name.
     */
    protected OrderSubVo(Parcel in) {
        name = in.readString();
        img = in.readString();
    }

    public static final Creator<OrderSubVo> CREATOR = new Creator<OrderSubVo>() {
        @Override
        public OrderSubVo createFromParcel(Parcel in) {
            return new OrderSubVo(in);
        }

        @Override
        public OrderSubVo[] newArray(int size) {
            return new OrderSubVo[size];
        }
    };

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

    /**
     * 0 because the object holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(img);
    }
}
