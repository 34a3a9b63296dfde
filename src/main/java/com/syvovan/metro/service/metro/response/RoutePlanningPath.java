/*
 * Describes one segment of a planned route: the line used, whether the segment is walked or
 * ridden, its destination name, the stations passed, optional walking navigation, crowd data and a
 * time value. It is a Parcelable, so writeToParcel and the Parcel constructor must stay in step,
 * field for field. The share dialog walks a list of these and keeps the line only from segments
 * whose iswalk is 0.
 */
package com.syvovan.metro.service.metro.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.syvovan.commonmodel.model.MetroLine;
import com.syvovan.commonmodel.model.MetroStat;

import java.util.List;

public class RoutePlanningPath implements Parcelable {
    /**
     * These five codes are display types for a path row; no field of this class holds them, so the
     * code that uses them sets the type elsewhere.
     */
    public static final int TYPE_NAVIGATION_START = -1;//步行导航起点

    public static final int TYPE_NAVIGATION_END = -2;//步行导航终点

    public static final int TYPE_OPERATION = -3;//暂停运营

    public static final int TYPE_LINE = 0;//以地铁的方式显示

    public static final int TYPE_TRANSFER = 1;//以换乘的方式显示

    private MetroLine line;
    /**
     * 值为1时表示是步行，值为0时表示坐地铁
     */
    private int iswalk;
    /**
     * 终点名称
     */
    private String destname;
    private List<MetroStat> stats;

    private RoutePlanningPathNavigation navigation;

    private MetroCrowd crowd;

    private int time;

    public RoutePlanningPathNavigation getNavigation() {
        return navigation;
    }

    public void setNavigation(RoutePlanningPathNavigation navigation) {
        this.navigation = navigation;
    }

    public int getIswalk() {
        return iswalk;
    }

    public void setIswalk(int iswalk) {
        this.iswalk = iswalk;
    }

    public String getDestname() {
        return destname;
    }

    public void setDestname(String destname) {
        this.destname = destname;
    }

    public MetroLine getLine() {
        return line;
    }

    public void setLine(MetroLine line) {
        this.line = line;
    }

    public List<MetroStat> getStats() {
        return stats;
    }

    public void setStats(List<MetroStat> stats) {
        this.stats = stats;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public MetroCrowd getCrowd() {
        return crowd;
    }

    public void setCrowd(MetroCrowd crowd) {
        this.crowd = crowd;
    }

    public RoutePlanningPath() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.line, flags);
        dest.writeInt(this.iswalk);
        dest.writeString(this.destname);
        // The list is written as a typed list, so the reader must use createTypedArrayList with
        // MetroStat.CREATOR rather than a generic list read. A null list is written as a length of
        // -1 and comes back as null, not as an empty list.
        dest.writeTypedList(this.stats);
        dest.writeParcelable(this.navigation, flags);
        dest.writeParcelable(this.crowd, flags);
        dest.writeInt(this.time);
    }

    /**
     * Reads the seven values in exactly the order writeToParcel wrote them; a mismatch shifts
     * every later read and corrupts the object without any error.
     */
    protected RoutePlanningPath(Parcel in) {
        this.line = in.readParcelable(MetroLine.class.getClassLoader());
        this.iswalk = in.readInt();
        this.destname = in.readString();
        this.stats = in.createTypedArrayList(MetroStat.CREATOR);
        this.navigation = in.readParcelable(RoutePlanningPathNavigation.class.getClassLoader());
        this.crowd = in.readParcelable(MetroCrowd.class.getClassLoader());
        this.time = in.readInt();
    }

    public static final Parcelable.Creator<RoutePlanningPath> CREATOR = new Parcelable.Creator<RoutePlanningPath>() {
        @Override
        public RoutePlanningPath createFromParcel(Parcel source) {
            return new RoutePlanningPath(source);
        }

        @Override
        public RoutePlanningPath[] newArray(int size) {
            return new RoutePlanningPath[size];
        }
    };
}
