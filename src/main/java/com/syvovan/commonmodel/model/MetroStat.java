/*
 * Holds one metro station as the server describes it. The same object serves three uses: LitePal
 * stores it as a row, Android passes it between components as a Parcelable, and getLinelogosList
 * turns the stored logo text into a list of logos. The Parcel constructor reads the fields back in
 * the exact order that writeToParcel writes them, so the two methods must change together. The
 * copy constructor copies fields but not the LitePal row identity, and it shares the lineids list
 * with the source object.
 */
package com.syvovan.commonmodel.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.litepal.crud.LitePalSupport;

/**
 * A station on one line of a city's metro map, as the metro server sends it and the app keeps it
 * (LitePal): its name, pinyin and first letter, its place on the map picture and on the earth, its
 * lines and their logos, and its facilities (1 = has it).
 */
public class MetroStat extends LitePalSupport implements Parcelable {
    private int statid;
    private String statname;
    private String statpname;
    private String statsname;
    /**
     * lineid is the single line this record was given on, while lineids below holds all the lines
     * through the station.
     */
    private int lineid;
    private List<Integer> lineids;
    /**
     * This is the raw JSON array text. getLinelogosList parses it on every call rather than
     * caching the result.
     */
    private String linelogos;
    private String looptag;
    private int isatm;
    private int iswc;
    private int istransfer;
    private int isrecharge;
    private int isbarrierfree;
    private int wrank;
    private int datatime;
    private int cityid;
    private int mapid;
    private int mapx;
    private int mapy;
    private double latitude;
    private double longitude;

    public MetroStat() {
    }

    /** A copy of other's fields (not of its row). */
    public MetroStat(MetroStat other) {
        statid = other.statid;
        statname = other.statname;
        statpname = other.statpname;
        statsname = other.statsname;
        lineid = other.lineid;
        // The list is shared rather than copied, so adding to or removing from lineids through
        // either object changes both.
        lineids = other.lineids;
        linelogos = other.linelogos;
        looptag = other.looptag;
        isatm = other.isatm;
        iswc = other.iswc;
        istransfer = other.istransfer;
        isrecharge = other.isrecharge;
        isbarrierfree = other.isbarrierfree;
        wrank = other.wrank;
        datatime = other.datatime;
        cityid = other.cityid;
        mapid = other.mapid;
        mapx = other.mapx;
        mapy = other.mapy;
        latitude = other.latitude;
        longitude = other.longitude;
    }

    public int getStatid() {
        return statid;
    }

    public void setStatid(int statid) {
        this.statid = statid;
    }

    public String getStatname() {
        return statname;
    }

    public void setStatname(String statname) {
        this.statname = statname;
    }

    public String getStatpname() {
        return statpname;
    }

    public void setStatpname(String statpname) {
        this.statpname = statpname;
    }

    public String getStatsname() {
        return statsname;
    }

    public void setStatsname(String statsname) {
        this.statsname = statsname;
    }

    public int getLineid() {
        return lineid;
    }

    public void setLineid(int lineid) {
        this.lineid = lineid;
    }

    public List<Integer> getLineids() {
        return lineids;
    }

    public void setLineids(List<Integer> lineids) {
        this.lineids = lineids;
    }

    /** The loop mark of a station on a loop line; empty elsewhere. */
    public String getLooptag() {
        return looptag;
    }

    public void setLooptag(String looptag) {
        this.looptag = looptag;
    }

    public String getLinelogos() {
        return linelogos;
    }

    public void setLinelogos(String linelogos) {
        this.linelogos = linelogos;
    }

    public int getIsatm() {
        return isatm;
    }

    public void setIsatm(int isatm) {
        this.isatm = isatm;
    }

    public int getIswc() {
        return iswc;
    }

    public void setIswc(int iswc) {
        this.iswc = iswc;
    }

    public int getIstransfer() {
        return istransfer;
    }

    public void setIstransfer(int istransfer) {
        this.istransfer = istransfer;
    }

    public int getIsrecharge() {
        return isrecharge;
    }

    public void setIsrecharge(int isrecharge) {
        this.isrecharge = isrecharge;
    }

    public int getIsbarrierfree() {
        return isbarrierfree;
    }

    public void setIsbarrierfree(int isbarrierfree) {
        this.isbarrierfree = isbarrierfree;
    }

    public int getWrank() {
        return wrank;
    }

    public void setWrank(int wrank) {
        this.wrank = wrank;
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

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /** The logos of the station's lines, from the JSON array in linelogos. */
    public List<String> getLinelogosList() {
        // A null or empty linelogos gives an empty list without any parsing. For example,
        // "[\"a.png\",\"b.png\"]" gives ["a.png", "b.png"].
        List<String> list = new ArrayList<>();
        if (linelogos == null || linelogos.isEmpty()) {
            return list;
        }
        // A parse failure is only printed and not thrown. Malformed text therefore gives an empty
        // list, or the items read before the failure, and never reaches the caller as an error.
        try {
            JSONArray array = new JSONArray(linelogos);
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the written values is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the wire format: each write here must line up, by position and type,
        // with a read in the Parcel constructor. Adding or reordering a field on only one side
        // shifts every later value.
        dest.writeInt(statid);
        dest.writeString(statname);
        dest.writeString(statpname);
        dest.writeString(statsname);
        dest.writeInt(lineid);
        // writeList accepts a null list, and the reading side then ends with an empty list. A null
        // lineids therefore does not survive a round trip as null.
        dest.writeList(lineids);
        dest.writeString(linelogos);
        dest.writeString(looptag);
        dest.writeInt(isatm);
        dest.writeInt(iswc);
        dest.writeInt(istransfer);
        dest.writeInt(isrecharge);
        dest.writeInt(isbarrierfree);
        dest.writeInt(wrank);
        dest.writeInt(datatime);
        dest.writeInt(cityid);
        dest.writeInt(mapid);
        dest.writeInt(mapx);
        dest.writeInt(mapy);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }

    protected MetroStat(Parcel in) {
        statid = in.readInt();
        statname = in.readString();
        statpname = in.readString();
        statsname = in.readString();
        lineid = in.readInt();
        // A fresh list is created before reading because readList fills an existing list rather
        // than returning one.
        lineids = new ArrayList<>();
        // The Integer class loader is enough here because the list holds only boxed integers.
        in.readList(lineids, Integer.class.getClassLoader());
        linelogos = in.readString();
        looptag = in.readString();
        isatm = in.readInt();
        iswc = in.readInt();
        istransfer = in.readInt();
        isrecharge = in.readInt();
        isbarrierfree = in.readInt();
        wrank = in.readInt();
        datatime = in.readInt();
        cityid = in.readInt();
        mapid = in.readInt();
        mapx = in.readInt();
        mapy = in.readInt();
        latitude = in.readDouble();
        longitude = in.readDouble();
    }

    /**
     * Android finds this factory by the field name CREATOR when it rebuilds a MetroStat from a
     * Parcel. It must stay public static and keep that name.
     */
    public static final Creator<MetroStat> CREATOR = new Creator<MetroStat>() {
        @Override
        public MetroStat createFromParcel(Parcel source) {
            return new MetroStat(source);
        }

        @Override
        public MetroStat[] newArray(int size) {
            return new MetroStat[size];
        }
    };
}
