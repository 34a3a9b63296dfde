/*
 * Parcelable cinema record holding identity, location, contact, schedule, price and distance
 * fields. Strings default to empty rather than null, but the full constructor and the setters
 * store whatever they receive, including null. writeToParcel and the Parcel constructor handle all
 * sixteen fields in one fixed order, and CREATOR rebuilds an instance from that stream.
 */
package com.fenvemex.hsbb.movie.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 影院
 */

public class Cinema implements Parcelable {
    /**
     * With empty-string defaults, a Cinema built by the no-argument constructor returns no null
     * from its string getters until a setter stores null.
     */
    private String cinemaId = "";
    private String cinemaName = "";
    private int scheduleCloseTime;//结束时间
    /**
     * Coordinates are kept as text, so any arithmetic on them needs parsing first.
     */
    private String longitude = "";//x
    private String latitude = "";//y
    private String address = "";//地址
    private String phone = "";//电话
    private String standardId = "";//商户id
    private String latelySchedule = "";//最近一场排班
    private String countryName = "";//区域
    private float floorSalePrice;//最低价格
    /**
     * There are two distance fields, farAway as text and distance as a double. Neither is derived
     * from the other in this class, so each must be set on its own.
     */
    private String farAway = "";//距离
    private double distance;//距离
    private String schedule = "";//标签
    /**
     * Nothing limits this to 0 or 1; setIsCollection stores any int.
     */
    private int isCollection;//是否收藏 0：否，1：是
    private int type;

    public Cinema() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A Parcel carries no field
     * names, so changing the order or adding a field in only one of the two methods shifts every
     * later value, for example reading a string where a float was written.
     */
    protected Cinema(Parcel in) {
        this.cinemaId = in.readString();
        this.cinemaName = in.readString();
        this.scheduleCloseTime = in.readInt();
        this.longitude = in.readString();
        this.latitude = in.readString();
        this.address = in.readString();
        this.phone = in.readString();
        this.standardId = in.readString();
        this.latelySchedule = in.readString();
        this.countryName = in.readString();
        this.floorSalePrice = in.readFloat();
        this.farAway = in.readString();
        this.distance = in.readDouble();
        this.schedule = in.readString();
        this.isCollection = in.readInt();
        this.type = in.readInt();
    }

    /**
     * Assigns all sixteen fields directly with no null checks, so passing null replaces the
     * empty-string defaults.
     */
    public Cinema(String cinemaId, String cinemaName, int scheduleCloseTime, String longitude, String latitude
            , String address, String phone, String standardId, String latelySchedule
            , String countryName, float floorSalePrice, String farAway, double distance
            , String schedule, int isCollection, int type) {
        this.cinemaId = cinemaId;
        this.cinemaName = cinemaName;
        this.scheduleCloseTime = scheduleCloseTime;
        this.longitude = longitude;
        this.latitude = latitude;
        this.address = address;
        this.phone = phone;
        this.standardId = standardId;
        this.latelySchedule = latelySchedule;
        this.countryName = countryName;
        this.floorSalePrice = floorSalePrice;
        this.farAway = farAway;
        this.distance = distance;
        this.schedule = schedule;
        this.isCollection = isCollection;
        this.type = type;
    }

    public String getCinemaId() {
        return cinemaId;
    }

    public void setCinemaId(String cinemaId) {
        this.cinemaId = cinemaId;
    }

    public String getCinemaName() {
        return cinemaName;
    }

    public void setCinemaName(String cinemaName) {
        this.cinemaName = cinemaName;
    }

    public int getScheduleCloseTime() {
        return scheduleCloseTime;
    }

    public void setScheduleCloseTime(int scheduleCloseTime) {
        this.scheduleCloseTime = scheduleCloseTime;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getStandardId() {
        return standardId;
    }

    public void setStandardId(String standardId) {
        this.standardId = standardId;
    }

    public String getLatelySchedule() {
        return latelySchedule;
    }

    public void setLatelySchedule(String latelySchedule) {
        this.latelySchedule = latelySchedule;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public float getFloorSalePrice() {
        return floorSalePrice;
    }

    public void setFloorSalePrice(float floorSalePrice) {
        this.floorSalePrice = floorSalePrice;
    }

    public String getFarAway() {
        return farAway;
    }

    public void setFarAway(String farAway) {
        this.farAway = farAway;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public String getSchedule() {
        return schedule;
    }

    public void setSchedule(String schedule) {
        this.schedule = schedule;
    }

    public int getIsCollection() {
        return isCollection;
    }

    public void setIsCollection(int isCollection) {
        this.isCollection = isCollection;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // readString returns null for a null string written here, so null strings survive the
        // round trip.
        dest.writeString(this.cinemaId);
        dest.writeString(this.cinemaName);
        dest.writeInt(this.scheduleCloseTime);
        dest.writeString(this.longitude);
        dest.writeString(this.latitude);
        dest.writeString(this.address);
        dest.writeString(this.phone);
        dest.writeString(this.standardId);
        dest.writeString(this.latelySchedule);
        dest.writeString(this.countryName);
        // floorSalePrice is a float and distance a double; each is written with its matching type
        // so the reads in the Parcel constructor stay aligned.
        dest.writeFloat(this.floorSalePrice);
        dest.writeString(this.farAway);
        dest.writeDouble(this.distance);
        dest.writeString(this.schedule);
        dest.writeInt(this.isCollection);
        dest.writeInt(this.type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this field by the name CREATOR to unparcel a Cinema, so it must keep that
     * name and stay public and static.
     */
    public static final Creator<Cinema> CREATOR = new Creator<Cinema>() {
        @Override
        public Cinema createFromParcel(Parcel in) {
            return new Cinema(in);
        }

        @Override
        public Cinema[] newArray(int size) {
            return new Cinema[size];
        }
    };
}
