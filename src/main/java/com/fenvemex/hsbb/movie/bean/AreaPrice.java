/*
 * Parcelable price entry for a named area, with sale and market prices held as nullable Integers.
 * writeToParcel and the Parcel constructor must handle the fields in the same order: area, then
 * sale price, then market price.
 */
package com.fenvemex.hsbb.movie.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AreaPrice implements Parcelable {
    public AreaPrice() {
    }

    private String area;//分区名
    private Integer salePrice;//销售价格
    private Integer marketPrice;//市场销售价格

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public Integer getSalePrice() {
        return salePrice;
    }

    /**
     * The int argument is autoboxed, so this setter cannot store null, but an unset price or one
     * read back from a Parcel can still be null.
     */
    public void setSalePrice(int salePrice) {
        this.salePrice = salePrice;
    }

    public Integer getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(int marketPrice) {
        this.marketPrice = marketPrice;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are among the parcelled fields.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.area);
        // writeValue records a type tag along with the value, so a null price survives the round
        // trip instead of turning into 0.
        dest.writeValue(this.salePrice);
        dest.writeValue(this.marketPrice);
    }

    protected AreaPrice(Parcel in) {
        this.area = in.readString();
        // The cast relies on the value having been written by writeValue with an Integer or null;
        // any other order or type here breaks unparcelling.
        this.salePrice = (Integer) in.readValue(Integer.class.getClassLoader());
        this.marketPrice = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Creator<AreaPrice> CREATOR = new Creator<AreaPrice>() {
        @Override
        public AreaPrice createFromParcel(Parcel source) {
            return new AreaPrice(source);
        }

        @Override
        public AreaPrice[] newArray(int size) {
            return new AreaPrice[size];
        }
    };
}
