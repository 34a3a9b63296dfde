/*
 * Holds one seat of a hall map: its ids and names, its grid row and column, its drawn offsets, its
 * state and its lover-pair flag, and passes them between Android components as a Parcelable. State
 * changes only through setStatus, selectSeat and unSelectSeat. Each half of a lover pair is a
 * separate Seat and nothing here links one to the other.
 */
package com.fenvemex.hsbb.movie.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One seat of a hall's seat map. Status 1 is free, 2 is chosen by this user, any other value is
 * sold. A lover seat is a pair: loveFlag 1 marks its left half, 2 its right half.
 */
public class Seat implements Parcelable {
    private String extId;//座位编号
    private String name;//座位名称, 如 "3排5座"
    private String rowName;//行名
    private String area;//分区
    private int row;
    private int column;
    /**
     * leftPx and topPx are stored as received; this class does no layout arithmetic with them.
     */
    private int leftPx;
    private int topPx;
    private int status;
    /**
     * 0, or any value other than 1 and 2, makes isLoverSeat() false.
     */
    private int loveFlag;

    public Seat() {
    }

    public String getExtId() {
        return extId;
    }

    public void setExtId(String extId) {
        this.extId = extId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRowName() {
        return rowName;
    }

    public void setRowName(String rowName) {
        this.rowName = rowName;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public int getRow() {
        return row;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public int getColumn() {
        return column;
    }

    public void setColumn(int column) {
        this.column = column;
    }

    public int getLeftPx() {
        return leftPx;
    }

    public void setLeftPx(int leftPx) {
        this.leftPx = leftPx;
    }

    public int getTopPx() {
        return topPx;
    }

    public void setTopPx(int topPx) {
        this.topPx = topPx;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getLoveFlag() {
        return loveFlag;
    }

    public void setLoveFlag(int loveFlag) {
        this.loveFlag = loveFlag;
    }

    public boolean isLoverLeftSeat() {
        return loveFlag == 1;
    }

    public boolean isLoverRightSeat() {
        return loveFlag == 2;
    }

    public boolean isLoverSeat() {
        return isLoverLeftSeat() || isLoverRightSeat();
    }

    /**
     * Writes 2 whatever the current status is, so any check that the seat is free (1) is up to the
     * caller.
     */
    public void selectSeat() {
        status = 2;
    }

    /**
     * Writes 1 whatever the current status is, so calling it on a sold seat marks that seat free.
     */
    public void unSelectSeat() {
        status = 1;
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.extId);
        dest.writeString(this.name);
        dest.writeString(this.rowName);
        dest.writeString(this.area);
        dest.writeInt(this.row);
        dest.writeInt(this.column);
        dest.writeInt(this.leftPx);
        dest.writeInt(this.topPx);
        dest.writeInt(this.status);
        dest.writeInt(this.loveFlag);
    }

    protected Seat(Parcel in) {
        this.extId = in.readString();
        this.name = in.readString();
        this.rowName = in.readString();
        this.area = in.readString();
        this.row = in.readInt();
        this.column = in.readInt();
        this.leftPx = in.readInt();
        this.topPx = in.readInt();
        this.status = in.readInt();
        this.loveFlag = in.readInt();
    }

    /**
     * Android finds this static field by its name, CREATOR, to rebuild seats from a parcel;
     * newArray only allocates, leaving every slot null.
     */
    public static final Creator<Seat> CREATOR = new Creator<Seat>() {
        @Override
        public Seat createFromParcel(Parcel source) {
            return new Seat(source);
        }

        @Override
        public Seat[] newArray(int size) {
            return new Seat[size];
        }
    };
}
