/*
 * Holds information about the current city: its id, name, code, two int flags, card name, currency
 * and the ispeanut flag. It can be passed between Android components as a Parcelable.
 * writeToParcel writes the eight fields in declaration order, and the protected Parcel constructor
 * reads them back in that same order.
 */
package com.syvovan.metro.service.metro.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 当前城市信息
 */
public class CityinfoBycodeBean implements Parcelable {
    private int cityid;
    private String cityname;

    private String citycode;
    //是否热门城市
    private int ishot;
    //国外1是
    private int ischina;
    //地区卡名称
    private String cardname;

    /**
     * 货币列表
     */
    private String currency;

    /**
     * 是否支持扫码乘车
     */
    private int ispeanut;

    //ispeanut  1是,0不是
    public boolean judgeIsPeanutCity() {
        // Only the value 1 gives true; 0, and any other value such as 2, gives false.
        return ispeanut == 1;
    }

    public int getCityid() {
        return cityid;
    }

    public void setCityid(int cityid) {
        this.cityid = cityid;
    }

    public String getCityname() {
        return cityname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public String getCitycode() {
        return citycode;
    }

    public void setCitycode(String citycode) {
        this.citycode = citycode;
    }

    public int getIshot() {
        return ishot;
    }

    public void setIshot(int ishot) {
        this.ishot = ishot;
    }

    public int getIschina() {
        return ischina;
    }

    public void setIschina(int ischina) {
        this.ischina = ischina;
    }

    public String getCardname() {
        return cardname;
    }

    public void setCardname(String cardname) {
        this.cardname = cardname;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public int getIspeanut() {
        return ispeanut;
    }

    public void setIspeanut(int ispeanut) {
        this.ispeanut = ispeanut;
    }

    /**
     * Leaves all ints at 0 and all strings null, so judgeIsPeanutCity returns false until ispeanut
     * is set to 1.
     */
    public CityinfoBycodeBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Ints and strings alternate here, so the reader must match both order and type; reading a
        // string where an int was written misreads every field after it.
        dest.writeInt(this.cityid);
        dest.writeString(this.cityname);
        dest.writeString(this.citycode);
        dest.writeInt(this.ishot);
        dest.writeInt(this.ischina);
        dest.writeString(this.cardname);
        dest.writeString(this.currency);
        dest.writeInt(this.ispeanut);
    }

    /**
     * A null string written by writeString comes back null from readString, so fields that were
     * unset stay null after the round trip.
     */
    protected CityinfoBycodeBean(Parcel in) {
        this.cityid = in.readInt();
        this.cityname = in.readString();
        this.citycode = in.readString();
        this.ishot = in.readInt();
        this.ischina = in.readInt();
        this.cardname = in.readString();
        this.currency = in.readString();
        this.ispeanut = in.readInt();
    }

    public static final Creator<CityinfoBycodeBean> CREATOR = new Creator<CityinfoBycodeBean>() {
        @Override
        public CityinfoBycodeBean createFromParcel(Parcel source) {
            return new CityinfoBycodeBean(source);
        }

        @Override
        public CityinfoBycodeBean[] newArray(int size) {
            return new CityinfoBycodeBean[size];
        }
    };
}
