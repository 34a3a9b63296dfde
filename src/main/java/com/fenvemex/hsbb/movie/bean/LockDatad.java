/*
 * Carries two int amounts and a returned string value, and makes them Parcelable so they can be
 * passed between Android components. writeToParcel and the Parcel constructor handle the three
 * fields in the same order, and CREATOR lets the framework rebuild an instance from a Parcel.
 */
package com.fenvemex.hsbb.movie.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LockDatad implements Parcelable {
    private int marketAmount;
    private int amount;
    private String returnValue;

    public int getMarketAmount() {
        return marketAmount;
    }

    public void setMarketAmount(int marketAmount) {
        this.marketAmount = marketAmount;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getReturnValue() {
        return returnValue;
    }

    public void setReturnValue(String returnValue) {
        this.returnValue = returnValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.marketAmount);
        dest.writeInt(this.amount);
        dest.writeString(this.returnValue);
    }

    public LockDatad() {
    }

    protected LockDatad(Parcel in) {
        this.marketAmount = in.readInt();
        this.amount = in.readInt();
        this.returnValue = in.readString();
    }

    public static final Parcelable.Creator<LockDatad> CREATOR = new Parcelable.Creator<LockDatad>() {
        @Override
        public LockDatad createFromParcel(Parcel source) {
            return new LockDatad(source);
        }

        @Override
        public LockDatad[] newArray(int size) {
            return new LockDatad[size];
        }
    };
}
