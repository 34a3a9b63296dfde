/*
 * Describes one city map skin, with its id, name, logo and whether it is the default, plus a view
 * type that lets a list mix skin rows with tip rows. It is Parcelable, and all five fields, the
 * view type included, survive being passed between Android components.
 */
package com.syvovan.metro.service.metro.response;

import android.os.Parcel;
import android.os.Parcelable;

public class CitySkin implements Parcelable {

    /**
     * 非默认皮肤
     */
    public static final int TYPE_SKIN_NOT_DEFAULT = 0;
    /**
     * 默认皮肤
     */
    public static final int TYPE_SKIN_DEFAULT = 1;
    /**
     * These view types are separate from the skin-default codes above, even though VIEW_TYPE_SKIN
     * and TYPE_SKIN_DEFAULT share the value 1.
     */
    public static final int VIEW_TYPE_SKIN = 1;
    public static final int VIEW_TYPE_TIP = 2;

    private int mapid;

    private String mapname;

    private String metrologo;

    private int isdefault;

    /**
     * Starts as VIEW_TYPE_SKIN for the no-arg constructor, and the Parcel constructor overwrites
     * it with the value that was written.
     */
    private int viewType = VIEW_TYPE_SKIN;

    public CitySkin() {
    }

    /**
     * Reads the fields in the same order that writeToParcel writes them, so the two must always
     * change together.
     */
    protected CitySkin(Parcel in) {
        mapid = in.readInt();
        mapname = in.readString();
        metrologo = in.readString();
        isdefault = in.readInt();
        viewType = in.readInt();
    }

    public int getMapid() {
        return mapid;
    }

    public void setMapid(int mapid) {
        this.mapid = mapid;
    }

    public String getMapname() {
        return mapname;
    }

    public void setMapname(String mapname) {
        this.mapname = mapname;
    }

    public int getIsdefault() {
        return isdefault;
    }

    public void setIsdefault(int isdefault) {
        this.isdefault = isdefault;
    }

    public String getMetrologo() {
        return metrologo;
    }

    public void setMetrologo(String metrologo) {
        this.metrologo = metrologo;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /**
     * True only when isdefault equals 1; 0, or any other value such as 2, gives false.
     */
    public boolean isDefaultSkin() {
        return TYPE_SKIN_DEFAULT == isdefault;
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mapid);
        dest.writeString(mapname);
        dest.writeString(metrologo);
        dest.writeInt(isdefault);
        dest.writeInt(viewType);
    }

    public static final Creator<CitySkin> CREATOR = new Creator<CitySkin>() {
        @Override
        public CitySkin createFromParcel(Parcel in) {
            return new CitySkin(in);
        }

        @Override
        public CitySkin[] newArray(int size) {
            return new CitySkin[size];
        }
    };
}
