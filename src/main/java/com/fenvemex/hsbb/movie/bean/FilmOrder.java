/*
 * Carries one movie ticket order between screens and through Java serialization: what was booked
 * (film and version, poster, cinema, hall, seats, show time), the ticket count and int amounts,
 * how it is paid (payType, payParam) and its state. It only holds values: each setter stores its
 * argument with no checks and no change to other fields, so pairs such as status and statusName,
 * or ticketContents and ticketBp, must be kept consistent by whoever sets them.
 */
package com.fenvemex.hsbb.movie.bean;

import java.io.Serializable;

/**
 * A movie ticket order. Status 1 waits for payment (overTime seconds are left), 2 waits for the ticket, 3 is done and 4 refunded. ticketBp is the QR code drawn from ticketContents on the device, so it is not serialized.
 */
public class FilmOrder implements Serializable {
    private String orderNo;
    /**
     * Nothing here rejects numbers outside the documented states, and setStatus leaves statusName
     * and overTime as they are.
     */
    private int status;
    private String statusName;
    private String type;
    private int payType;
    private String payParam;
    /**
     * The class never counts this down, so it keeps the value last set, e.g. 900 stays 900 until
     * setOverTime is called again.
     */
    private int overTime;
    private String showName;
    private String showVersion;
    private String poster;
    private String cinemaName;
    private String address;
    private String hallName;
    private String seatNames;
    private String showTime;
    private String orderTime;
    private int num;
    /**
     * amount and marketAmount are separate ints; neither is derived from the other or from num
     * here.
     */
    private int amount;
    private int marketAmount;
    private String phone;
    private String mobile;
    /**
     * Unlike the bitmap this text is serialized, so an order that is read back still carries what
     * is needed to redraw ticketBp.
     */
    private String ticketContents;
    /**
     * Java serialization skips transient fields, so an order that is written and read back has
     * this set to null.
     */
    private transient android.graphics.Bitmap ticketBp;
    private int orderEntry;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getPayParam() {
        return payParam;
    }

    public void setPayParam(String payParam) {
        this.payParam = payParam;
    }

    public int getOverTime() {
        return overTime;
    }

    public void setOverTime(int overTime) {
        this.overTime = overTime;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getShowVersion() {
        return showVersion;
    }

    public void setShowVersion(String showVersion) {
        this.showVersion = showVersion;
    }

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public String getCinemaName() {
        return cinemaName;
    }

    public void setCinemaName(String cinemaName) {
        this.cinemaName = cinemaName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getHallName() {
        return hallName;
    }

    public void setHallName(String hallName) {
        this.hallName = hallName;
    }

    public String getSeatNames() {
        return seatNames;
    }

    public void setSeatNames(String seatNames) {
        this.seatNames = seatNames;
    }

    public String getShowTime() {
        return showTime;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getMarketAmount() {
        return marketAmount;
    }

    public void setMarketAmount(int marketAmount) {
        this.marketAmount = marketAmount;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getTicketContents() {
        return ticketContents;
    }

    public void setTicketContents(String ticketContents) {
        this.ticketContents = ticketContents;
    }

    /**
     * Returns null on an order that was deserialized or never given a bitmap, so callers must
     * check before drawing.
     */
    public android.graphics.Bitmap getTicketBp() {
        return ticketBp;
    }

    /**
     * Does not touch ticketContents; the bitmap and its text are set separately.
     */
    public void setTicketBp(android.graphics.Bitmap ticketBp) {
        this.ticketBp = ticketBp;
    }

    public int getOrderEntry() {
        return orderEntry;
    }

    public void setOrderEntry(int orderEntry) {
        this.orderEntry = orderEntry;
    }
}
