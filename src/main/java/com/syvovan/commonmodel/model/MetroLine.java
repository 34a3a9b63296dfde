/*
 * Holds one line's row and also implements Parcelable, so a line can be passed in an Intent or
 * Bundle. writeToParcel writes the seven fields, and the protected Parcel constructor, reached
 * through CREATOR, reads them back in the same order.
 */
package com.syvovan.commonmodel.model;

import android.os.Parcel;
import android.os.Parcelable;
import org.litepal.crud.LitePalSupport;

/**
 * A line of a city's metro map, as the metro server sends it and the app keeps it (LitePal): its
 * name, colour (#rrggbb) and logo.
 */
public class MetroLine extends LitePalSupport implements Parcelable {
    private int lineid;
    private String linename;
    private String color;
    private String logopic;
    private int datatime;
    private int cityid;
    private int mapid;

    /**
     * The empty constructor serves LitePal when it builds lines from rows.
     */
    public MetroLine() {
    }

    public int getLineid() {
        return lineid;
    }

    public void setLineid(int lineid) {
        this.lineid = lineid;
    }

    public String getLinename() {
        return linename;
    }

    public void setLinename(String linename) {
        this.linename = linename;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getLogopic() {
        return logopic;
    }

    public void setLogopic(String logopic) {
        this.logopic = logopic;
    }

    public int getDatatime() {
        return datatime;
    }

    public void setDatatime(int datatime) {
        this.datatime = datatime;
    }

    public int getCityid() {
        return cityid;
    }

    public void setCityid(int cityid) {
        this.cityid = cityid;
    }

    public int getMapid() {
        return mapid;
    }

    public void setMapid(int mapid) {
        this.mapid = mapid;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the read order in the Parcel constructor field for field; a
        // new field has to go at the same place in both.
        dest.writeInt(lineid);
        dest.writeString(linename);
        dest.writeString(color);
        dest.writeString(logopic);
        dest.writeInt(datatime);
        dest.writeInt(cityid);
        dest.writeInt(mapid);
    }

    /**
     * Reached through CREATOR; a null string that writeString wrote reads back as null.
     */
    protected MetroLine(Parcel in) {
        lineid = in.readInt();
        linename = in.readString();
        color = in.readString();
        logopic = in.readString();
        datatime = in.readInt();
        cityid = in.readInt();
        mapid = in.readInt();
    }

    public static final Creator<MetroLine> CREATOR = new Creator<MetroLine>() {
        @Override
        public MetroLine createFromParcel(Parcel source) {
            return new MetroLine(source);
        }

        @Override
        public MetroLine[] newArray(int size) {
            // Lets the platform build typed arrays when it unparcels several lines.
            return new MetroLine[size];
        }
    };
}
