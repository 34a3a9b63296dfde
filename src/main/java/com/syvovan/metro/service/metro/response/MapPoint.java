/*
 * Describes one point drawn on a metro map: integer map coordinates, a kind taken from the three
 * TYPE_ constants, and a color string. It is parceled so it can be passed between Android
 * components.
 */
package com.syvovan.metro.service.metro.response;

import android.os.Parcel;
import android.os.Parcelable;

public class MapPoint implements Parcelable {
    /**
     * 普通站点
     */
    public static final int TYPE_NORMAL=1;
    /**
     * 中转站点
     */
    public static  final int TYPE_SWITCH=2;

    /**
     * 辅助点
     */
    public static final int TYPE_ASSIST=3;
    private int mapx;
    private int mapy;
    /**
     * 1 普通站点
     * 2 中转站点
     * 3 辅助点
     */
    private int type;
    private String color;

    public int getMapx() {
        return mapx;
    }

    public void setMapx(int mapx) {
        this.mapx = mapx;
    }

    public int getMapy() {
        return mapy;
    }

    public void setMapy(int mapy) {
        this.mapy = mapy;
    }

    public int getType() {
        return type;
    }

    /**
     * Any int is stored; it is not checked against the TYPE_ constants, so 4 would be kept as 4.
     */
    public void setType(int type) {
        this.type = type;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public MapPoint() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is x, y, type, color, and the Parcel constructor reads them the same way; swapping
        // x and y on one side only would swap the coordinates without any error.
        dest.writeInt(this.mapx);
        dest.writeInt(this.mapy);
        dest.writeInt(this.type);
        dest.writeString(this.color);
    }

    protected MapPoint(Parcel in) {
        this.mapx = in.readInt();
        this.mapy = in.readInt();
        this.type = in.readInt();
        this.color = in.readString();
    }

    public static final Creator<MapPoint> CREATOR = new Creator<MapPoint>() {
        @Override
        public MapPoint createFromParcel(Parcel source) {
            return new MapPoint(source);
        }

        @Override
        public MapPoint[] newArray(int size) {
            return new MapPoint[size];
        }
    };
}
