/*
 * Describes one chapter of a book and can be passed both by Java serialization and as an Android
 * Parcelable. writeToParcel writes the six fields in a fixed order, and the Parcel constructor
 * reads them back in that same order. CREATOR calls that constructor when a Parcel is turned back
 * into a Chapter.
 */
package com.fenvemex.hsbb.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A chapter of a book.
 */
public class Chapter implements Serializable, Parcelable {
    private String bookId;
    /**
     * Text, unlike Book.number, which is an int.
     */
    private String number;
    private String title2;
    private String catName;
    private int isEnd;
    private boolean pay;

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getTitle2() {
        return title2;
    }

    public void setTitle2(String title2) {
        this.title2 = title2;
    }

    public String getCatName() {
        return catName;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public int getIsEnd() {
        return isEnd;
    }

    public void setIsEnd(int isEnd) {
        this.isEnd = isEnd;
    }

    public boolean isPay() {
        return pay;
    }

    public void setPay(boolean pay) {
        this.pay = pay;
    }

    public Chapter() {
    }

    /**
     * Reads must match writeToParcel field for field. Adding, removing or reordering a field in
     * one place but not the other shifts every later read and gives wrong values.
     */
    protected Chapter(Parcel in) {
        bookId = in.readString();
        number = in.readString();
        title2 = in.readString();
        catName = in.readString();
        isEnd = in.readInt();
        // pay travels as the single byte written below: true becomes 1 and false 0, and any
        // non-zero byte reads back as true.
        pay = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bookId);
        dest.writeString(number);
        dest.writeString(title2);
        dest.writeString(catName);
        dest.writeInt(isEnd);
        dest.writeByte((byte) (pay ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors or other special objects.
        return 0;
    }

    public static final Creator<Chapter> CREATOR = new Creator<Chapter>() {
        @Override
        public Chapter createFromParcel(Parcel in) {
            return new Chapter(in);
        }

        @Override
        public Chapter[] newArray(int size) {
            return new Chapter[size];
        }
    };
}
