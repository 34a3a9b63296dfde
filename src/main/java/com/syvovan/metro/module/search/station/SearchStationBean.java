/*
 * Holds one entry of a station search list, which may be a station, a named group header or
 * another row kind picked by the int type. It is Parcelable, so it can be passed between Android
 * components. writeToParcel puts in the station, the type, the last-row flag, the two distances
 * and the group name, and the protected Parcel constructor reads them back in the same order.
 */
package com.syvovan.metro.module.search.station;

import android.os.Parcel;
import android.os.Parcelable;

import com.syvovan.commonmodel.model.MetroStat;

public class SearchStationBean implements Parcelable {
    public static int TYPE_TIP_STATION=1;
    public static int TYPE_GROUP=2;
    public static int TYPE_GROUP_DISTANCE=3;
    public static int TYPE_CLEAR=4;
    public static int TYPE_EMPTY=5;
    public static int TYPE_LOCAL_STATION=0;
    private MetroStat stat;
    private int type;
    private boolean  islast;
    private  float currentDistance;
    private float statDistance;
    private String  groupName;

    /**
     * Sets only the type, so stat and groupName stay null and both distances stay 0.
     */
    public SearchStationBean(int type) {
        this.type = type;
    }

    public boolean isIslast() {
        return islast;
    }

    public void setIslast(boolean islast) {
        this.islast = islast;
    }

    public void setCurrentDistance(float currentDistance) {
        this.currentDistance = currentDistance;
    }

    public void setStatDistance(float statDistance) {
        this.statDistance = statDistance;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public SearchStationBean(int type,String groupName ) {
        this.type=type;
        this.groupName=groupName;
    }
    public SearchStationBean(MetroStat stat, int type) {
        this.stat = stat;
        this.type=type;
    }

    public MetroStat getStat() {
        return stat;
    }

    public void setStat(MetroStat stat) {
        this.stat = stat;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public float getCurrentDistance() {
        return currentDistance;
    }

    public float getStatDistance() {
        return statDistance;
    }

    /**
     * Leaves type at 0, which equals TYPE_LOCAL_STATION.
     */
    public SearchStationBean() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores the station's class with its data, or a null marker when stat is
        // null, so the reading side gets null back.
        dest.writeParcelable(this.stat, flags);
        dest.writeInt(this.type);
        // The boolean goes out as one byte, 1 for true and 0 for false, and the reader treats any
        // non-zero byte as true.
        dest.writeByte(this.islast ? (byte) 1 : (byte) 0);
        dest.writeFloat(this.currentDistance);
        dest.writeFloat(this.statDistance);
        dest.writeString(this.groupName);
    }

    /**
     * Must read each field with the same type and in the same order that writeToParcel writes it,
     * because reading one field out of step shifts every value after it.
     */
    protected SearchStationBean(Parcel in) {
        this.stat = in.readParcelable(MetroStat.class.getClassLoader());
        this.type = in.readInt();
        this.islast = in.readByte() != 0;
        this.currentDistance = in.readFloat();
        this.statDistance = in.readFloat();
        this.groupName = in.readString();
    }

    public static final Creator<SearchStationBean> CREATOR = new Creator<SearchStationBean>() {
        @Override
        public SearchStationBean createFromParcel(Parcel source) {
            return new SearchStationBean(source);
        }

        @Override
        public SearchStationBean[] newArray(int size) {
            return new SearchStationBean[size];
        }
    };
}
