/*
 * Gathers the data for the metro red packet page: the request start and end times, the city name
 * and code, the start and end stations with their codes, and the platform count, ticket price and
 * mileage of the trip. All fields are plain values set and read through accessors.
 */
package com.fenvemex.hsbb.common.entity;

/**
 * Description：地铁红包页面model
 *
 */

public class MetroRedPacketBean {

    /**
     * The two times are boxed Long, so they are null until set, and assigning a null getter result
     * to a long throws NullPointerException.
     */
    private Long startTimeReq;
    private Long endTimeReq;
    private String cityName;
    /**
     * The int fields default to 0, so a zero code or price cannot be told apart from one that was
     * never set.
     */
    private int cityCode;
    private String startPosition;
    private int startStationCode;
    private String endPosition;
    private int endStationCode;
    private int platformCount;
    /**
     * ticketPrice and mileage are whole numbers; any fractional value must be converted before it
     * is stored.
     */
    private int ticketPrice;
    private int mileage;

    public Long getStartTimeReq() {
        return startTimeReq;
    }

    public void setStartTimeReq(Long startTimeReq) {
        this.startTimeReq = startTimeReq;
    }

    public Long getEndTimeReq() {
        return endTimeReq;
    }

    public void setEndTimeReq(Long endTimeReq) {
        this.endTimeReq = endTimeReq;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public int getCityCode() {
        return cityCode;
    }

    public void setCityCode(int cityCode) {
        this.cityCode = cityCode;
    }

    public String getStartPosition() {
        return startPosition;
    }

    public void setStartPosition(String startPosition) {
        this.startPosition = startPosition;
    }

    public int getStartStationCode() {
        return startStationCode;
    }

    public void setStartStationCode(int startStationCode) {
        this.startStationCode = startStationCode;
    }

    public String getEndPosition() {
        return endPosition;
    }

    public void setEndPosition(String endPosition) {
        this.endPosition = endPosition;
    }

    public int getEndStationCode() {
        return endStationCode;
    }

    public void setEndStationCode(int endStationCode) {
        this.endStationCode = endStationCode;
    }

    public int getPlatformCount() {
        return platformCount;
    }

    public void setPlatformCount(int platformCount) {
        this.platformCount = platformCount;
    }

    public int getTicketPrice() {
        return ticketPrice;
    }

    public void setTicketPrice(int ticketPrice) {
        this.ticketPrice = ticketPrice;
    }

    public int getMileage() {
        return mileage;
    }

    public void setMileage(int mileage) {
        this.mileage = mileage;
    }
}
