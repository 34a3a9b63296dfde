/*
 * Carries crowding statistics for a station: a StatInfo with the station's name, id and two time
 * strings, two lists of integers, and a Crowd record of counts. All three classes are Parcelable.
 * CrowdInfo.writeToParcel passes its StatInfo and Crowd through writeParcelable to their own
 * writeToParcel, so the whole tree travels in one parcel. A Crowd can hold a further Crowd, and
 * that chain is written and read one level at a time until a null crowd ends it.
 */
package com.syvovan.metro.service.metro.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 拥挤统计信息
 */
public class CrowdInfo implements Parcelable {
    private StatInfo statinfo;
    private List<Integer> linetable;
    private List<Integer> timetable;
    private  Crowd crowd;

    public StatInfo getStatinfo() {
        return statinfo;
    }

    public void setStatinfo(StatInfo statinfo) {
        this.statinfo = statinfo;
    }

    public List<Integer> getLinetable() {
        return linetable;
    }

    public void setLinetable(List<Integer> linetable) {
        this.linetable = linetable;
    }

    public List<Integer> getTimetable() {
        return timetable;
    }

    public void setTimetable(List<Integer> timetable) {
        this.timetable = timetable;
    }

    public Crowd getCrowd() {
        return crowd;
    }

    public void setCrowd(Crowd crowd) {
        this.crowd = crowd;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nested objects go through writeParcelable, which stores the class name before the data,
        // or a null marker when the field is null.
        dest.writeParcelable(this.statinfo, flags);
        dest.writeList(this.linetable);
        dest.writeList(this.timetable);
        dest.writeParcelable(this.crowd, flags);
    }

    public CrowdInfo() {
    }

    protected CrowdInfo(Parcel in) {
        // Reads in the same order that writeToParcel writes: StatInfo, the two lists, then Crowd.
        this.statinfo = in.readParcelable(StatInfo.class.getClassLoader());
        // Each list is created here before readList fills it, so after reading it is never null,
        // and a list that was null when written comes back empty.
        this.linetable = new ArrayList<Integer>();
        in.readList(this.linetable, Integer.class.getClassLoader());
        this.timetable = new ArrayList<Integer>();
        in.readList(this.timetable, Integer.class.getClassLoader());
        // Crowd's class loader lets readParcelable find the class by the name written with its
        // data.
        this.crowd = in.readParcelable(Crowd.class.getClassLoader());
    }

    public static final Creator<CrowdInfo> CREATOR = new Creator<CrowdInfo>() {
        @Override
        public CrowdInfo createFromParcel(Parcel source) {
            return new CrowdInfo(source);
        }

        @Override
        public CrowdInfo[] newArray(int size) {
            return new CrowdInfo[size];
        }
    };

    /**
     * Station name, id and two time strings, parceled in the order name, id, etime, btime.
     */
    public static class StatInfo implements Parcelable {
        private String statname;
        private int statid;
        private String etime;
        private String btime;

        public String getStatname() {
            return statname;
        }

        public void setStatname(String statname) {
            this.statname = statname;
        }

        public String getEtime() {
            return etime;
        }

        public void setEtime(String etime) {
            this.etime = etime;
        }

        public String getBtime() {
            return btime;
        }

        public void setBtime(String btime) {
            this.btime = btime;
        }

        public int getStatid() {
            return statid;
        }

        public void setStatid(int statid) {
            this.statid = statid;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.statname);
            dest.writeInt(this.statid);
            // etime is written before btime and the Parcel constructor reads them in that order
            // too; both are strings, so a mismatch would swap them without any error.
            dest.writeString(this.etime);
            dest.writeString(this.btime);
        }

        public StatInfo() {
        }

        protected StatInfo(Parcel in) {
            this.statname = in.readString();
            this.statid = in.readInt();
            this.etime = in.readString();
            this.btime = in.readString();
        }

        public static final Creator<StatInfo> CREATOR = new Creator<StatInfo>() {
            @Override
            public StatInfo createFromParcel(Parcel source) {
                return new StatInfo(source);
            }

            @Override
            public StatInfo[] newArray(int size) {
                return new StatInfo[size];
            }
        };
    }

    /**
     * Four int counts plus an optional nested Crowd of the same shape, so records can chain.
     */
    public static class Crowd implements Parcelable{
        //主站点
        private  int  onstat;
        //左站点
        private  int  left;
        //中间站点
        private  int  middle ;
        //右站点
        private  int  right;
        /**
         * Null ends the chain, and a non-null value is parceled in full, including its own nested
         * crowd.
         */
        private  Crowd  crowd;

        public int getLeft() {
            return left;
        }

        public void setLeft(int left) {
            this.left = left;
        }

        public int getMiddle() {
            return middle;
        }

        public void setMiddle(int middle) {
            this.middle = middle;
        }

        public int getRight() {
            return right;
        }

        public void setRight(int right) {
            this.right = right;
        }

        public int getOnstat() {
            return onstat;
        }

        public void setOnstat(int onstat) {
            this.onstat = onstat;
        }

        public Crowd getCrowd() {
            return crowd;
        }

        public void setCrowd(Crowd crowd) {
            this.crowd = crowd;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.onstat);
            dest.writeInt(this.left);
            dest.writeInt(this.middle);
            dest.writeInt(this.right);
            // The nested crowd is written last, after the four ints, so its data follows them
            // directly and the reader recurses through createFromParcel at the same point.
            dest.writeParcelable(this.crowd, flags);
        }

        public Crowd() {
        }

        protected Crowd(Parcel in) {
            this.onstat = in.readInt();
            this.left = in.readInt();
            this.middle = in.readInt();
            this.right = in.readInt();
            // Returns null when a null marker was written, which is how reading the chain stops.
            this.crowd = in.readParcelable(Crowd.class.getClassLoader());
        }

        public static final Creator<Crowd> CREATOR = new Creator<Crowd>() {
            @Override
            public Crowd createFromParcel(Parcel source) {
                return new Crowd(source);
            }

            @Override
            public Crowd[] newArray(int size) {
                return new Crowd[size];
            }
        };
    }
}
