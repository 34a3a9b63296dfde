/*
 * Pairs a line with its per-direction first and last trains and parcels both, nesting MetroLine as
 * a Parcelable and the times as a typed list of MetroTimesBean.
 */
package com.syvovan.metro.service.metro.response;

import android.os.Parcel;
import android.os.Parcelable;
import com.syvovan.commonmodel.model.MetroLine;
import java.util.ArrayList;
import java.util.List;

/**
 * A line through a station with its first and last trains in each direction.
 */
public class MetroTraintimeBean implements Parcelable {
    private MetroLine line;
    private List<MetroTimesBean> times;

    public MetroTraintimeBean() {
    }

    public MetroLine getLine() {
        return line;
    }

    public void setLine(MetroLine line) {
        this.line = line;
    }

    public List<MetroTimesBean> getTimes() {
        return times;
    }

    public void setTimes(List<MetroTimesBean> times) {
        this.times = times;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList stores no class name, so the reader must supply MetroTimesBean.CREATOR.
        // writeParcelable stores the class name, which readParcelable resolves with MetroLine's
        // class loader.
        dest.writeParcelable(line, flags);
        dest.writeTypedList(times);
    }

    protected MetroTraintimeBean(Parcel in) {
        // Same order as writeToParcel: line first, then times.
        line = in.readParcelable(MetroLine.class.getClassLoader());
        times = in.createTypedArrayList(MetroTimesBean.CREATOR);
    }

    public static final Creator<MetroTraintimeBean> CREATOR = new Creator<MetroTraintimeBean>() {
        @Override
        public MetroTraintimeBean createFromParcel(Parcel source) {
            return new MetroTraintimeBean(source);
        }

        @Override
        public MetroTraintimeBean[] newArray(int size) {
            return new MetroTraintimeBean[size];
        }
    };
}
