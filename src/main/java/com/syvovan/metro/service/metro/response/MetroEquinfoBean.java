/*
 * Holds a station's three facility location lists as strings and parcels them, so StationActivity
 * can hand one to StationEquFragment.newInstance. writeToParcel and the Parcel constructor must
 * keep the same field order, or the lists land in the wrong fields.
 */
package com.syvovan.metro.service.metro.response;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;
import java.util.List;

/**
 * A station's facilities: where its barrier-free facilities, ATMs and card top-up machines are.
 */
public class MetroEquinfoBean implements Parcelable {
    private List<String> barrierfreelist;
    private List<String> atmlist;
    private List<String> rechargelist;

    /**
     * StationActivity passes a bean from this constructor when equinfo is null, so its lists are
     * null, not empty.
     */
    public MetroEquinfoBean() {
    }

    public List<String> getBarrierfreelist() {
        return barrierfreelist;
    }

    public void setBarrierfreelist(List<String> barrierfreelist) {
        this.barrierfreelist = barrierfreelist;
    }

    public List<String> getAtmlist() {
        return atmlist;
    }

    public void setAtmlist(List<String> atmlist) {
        this.atmlist = atmlist;
    }

    public List<String> getRechargelist() {
        return rechargelist;
    }

    public void setRechargelist(List<String> rechargelist) {
        this.rechargelist = rechargelist;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel writes a null list as a marker that createStringArrayList reads back as null, so
        // an unset list is still null after the round trip.
        dest.writeStringList(barrierfreelist);
        dest.writeStringList(atmlist);
        dest.writeStringList(rechargelist);
    }

    protected MetroEquinfoBean(Parcel in) {
        barrierfreelist = in.createStringArrayList();
        atmlist = in.createStringArrayList();
        rechargelist = in.createStringArrayList();
    }

    public static final Creator<MetroEquinfoBean> CREATOR = new Creator<MetroEquinfoBean>() {
        @Override
        public MetroEquinfoBean createFromParcel(Parcel source) {
            return new MetroEquinfoBean(source);
        }

        @Override
        public MetroEquinfoBean[] newArray(int size) {
            return new MetroEquinfoBean[size];
        }
    };
}
