/*
 * City record stored through LitePal, because it extends LitePalSupport, and passed between
 * Android components as a Parcelable. The fields are plain bean properties. writeToParcel and the
 * Parcel constructor must handle the same fields in the same order, with metroDatatime last even
 * though it is declared among the getters. CREATOR is what the framework uses to rebuild instances
 * from a parcel.
 */
package com.syvovan.commonmodel.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

public class CityInfo extends LitePalSupport implements Parcelable {
    /**
     * 可以使用wifi
     */
    public static final int WIFI_CAN_USE = 1;
    /**
     * 是中国
     */
    public static final int IS_CHIAN = 1;
    /**
     * The int fields default to 0 and the String fields to null until they are set or read back.
     */
    private int cityid;
    private String cityname;
    private String citycode;
    private String cityword;
    private String cardname;
    private String currency;
    private int ishot;
    private int ischina;
    private int datatime;
    private String amapcode;
    /**
     * nullable = false marks the LitePal column as NOT NULL; the Java int itself can never be null
     * and defaults to 0.
     */
    @Column(nullable = false)
    private int mapid;
    private String logopic;
    @Column(nullable = false)
    private int iswifi;

    public int getIswifi() {
        return iswifi;
    }

    public void setIswifi(int iswifi) {
        this.iswifi = iswifi;
    }

    public String getLogopic() {
        return logopic;
    }

    public void setLogopic(String logopic) {
        this.logopic = logopic;
    }

    public int getMapid() {
        return mapid;
    }

    public void setMapid(int mapid) {
        this.mapid = mapid;
    }

    public int getMetroDatatime() {
        return metroDatatime;
    }

    public void setMetroDatatime(int metroDatatime) {
        this.metroDatatime = metroDatatime;
    }

    /**
     * This field is declared below the getters but is still parcelled, as the last value written
     * and read.
     */
    private int metroDatatime;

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

    public String getCityword() {
        return cityword;
    }

    public void setCityword(String cityword) {
        this.cityword = cityword;
    }

    public int getDatatime() {
        return datatime;
    }

    public void setDatatime(int datatime) {
        this.datatime = datatime;
    }

    /**
     * Public no-argument constructor. It yields a record with every int 0 and every String null.
     */
    public CityInfo() {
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

    public String getAmapcode() {
        return amapcode;
    }

    public void setAmapcode(String amapcode) {
        this.amapcode = amapcode;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes 14 values, ints and Strings interleaved. The Parcel constructor must read them
        // back in this exact order.
        dest.writeInt(this.cityid);
        dest.writeString(this.cityname);
        dest.writeString(this.citycode);
        dest.writeString(this.cityword);
        dest.writeString(this.cardname);
        dest.writeString(this.currency);
        dest.writeInt(this.ishot);
        dest.writeInt(this.ischina);
        dest.writeInt(this.datatime);
        dest.writeString(this.amapcode);
        dest.writeInt(this.mapid);
        dest.writeString(this.logopic);
        dest.writeInt(this.iswifi);
        dest.writeInt(this.metroDatatime);
    }

    /**
     * Reads in the same order writeToParcel writes. A new field must be added at the same position
     * in both, or every later value would be read into the wrong field.
     */
    protected CityInfo(Parcel in) {
        this.cityid = in.readInt();
        this.cityname = in.readString();
        this.citycode = in.readString();
        this.cityword = in.readString();
        this.cardname = in.readString();
        this.currency = in.readString();
        this.ishot = in.readInt();
        this.ischina = in.readInt();
        this.datatime = in.readInt();
        this.amapcode = in.readString();
        this.mapid = in.readInt();
        this.logopic = in.readString();
        this.iswifi = in.readInt();
        this.metroDatatime = in.readInt();
    }

    /**
     * The Parcelable contract needs this static CREATOR. newArray only allocates an array of null
     * slots.
     */
    public static final Creator<CityInfo> CREATOR = new Creator<CityInfo>() {
        @Override
        public CityInfo createFromParcel(Parcel source) {
            return new CityInfo(source);
        }

        @Override
        public CityInfo[] newArray(int size) {
            return new CityInfo[size];
        }
    };
}
