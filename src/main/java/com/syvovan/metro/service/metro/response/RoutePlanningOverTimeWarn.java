/*
 * Carries one station and a time string as an Android Parcelable, so the pair can be put into an
 * Intent or Bundle and rebuilt on the other side. writeToParcel and the protected Parcel
 * constructor are the two halves of one format, and CREATOR is the hook Android calls to rebuild
 * an instance.
 */
package com.syvovan.metro.service.metro.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.syvovan.commonmodel.model.MetroStat;

public class RoutePlanningOverTimeWarn implements Parcelable {
    private MetroStat stat;
    private String lasttime;

    public MetroStat getStat() {
        return stat;
    }

    public void setStat(MetroStat stat) {
        this.stat = stat;
    }

    public String getLasttime() {
        return lasttime;
    }

    public void setLasttime(String lasttime) {
        this.lasttime = lasttime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the format: the Parcel constructor reads stat then lasttime, so any new
        // field must be added at the same position in both methods.
        dest.writeParcelable(this.stat, flags);
        dest.writeString(this.lasttime);
    }

    public RoutePlanningOverTimeWarn() {
    }

    protected RoutePlanningOverTimeWarn(Parcel in) {
        this.stat = in.readParcelable(MetroStat.class.getClassLoader());
        this.lasttime = in.readString();
    }

    public static final Parcelable.Creator<RoutePlanningOverTimeWarn> CREATOR = new Parcelable.Creator<RoutePlanningOverTimeWarn>() {
        @Override
        public RoutePlanningOverTimeWarn createFromParcel(Parcel source) {
            return new RoutePlanningOverTimeWarn(source);
        }

        @Override
        public RoutePlanningOverTimeWarn[] newArray(int size) {
            return new RoutePlanningOverTimeWarn[size];
        }
    };
}
