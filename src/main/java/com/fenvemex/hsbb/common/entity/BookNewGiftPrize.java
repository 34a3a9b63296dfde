/*
 * Describes one gift with a name, two picture addresses, an int type, an int status and a receive
 * date kept as text, in a serializable holder with no logic.
 */
package com.fenvemex.hsbb.common.entity;

import java.io.Serializable;

/**
 * A gift of the novel shelf: its name, pictures, type, status and receive date.
 */
public class BookNewGiftPrize implements Serializable {
    private String name;
    private String img;
    /**
     * A second picture next to img; choosing which one to show is left to callers.
     */
    private String grayImg;
    private int type;
    private int status;
    /**
     * Text, not a parsed date, so any format the source sends is stored unchanged and is not
     * checked.
     */
    private String receiveDate;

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

    public String getGrayImg() {
        return grayImg;
    }

    public void setGrayImg(String grayImg) {
        this.grayImg = grayImg;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getReceiveDate() {
        return receiveDate;
    }

    public void setReceiveDate(String receiveDate) {
        this.receiveDate = receiveDate;
    }
}
