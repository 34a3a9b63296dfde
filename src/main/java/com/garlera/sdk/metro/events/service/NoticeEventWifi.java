/*
 * Carries two strings and an enum across a Parcel. writeToParcel writes ssid, then bssid, then the
 * enum's ordinal, and the Parcel constructor reads them in that same order, turning the ordinal
 * back through values().
 */
package com.garlera.sdk.metro.events.service;

import android.os.Parcel;

import com.garlera.sdk.metro.events.PwAppServiceEvent;

public class NoticeEventWifi extends PwAppServiceEvent {

    public String ssid;
    public String bssid;

    public WifiNoticeType type;


    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(ssid);
        parcel.writeString(bssid);
        // The enum travels as its ordinal, so type must be set before parcelling, and reordering
        // the constants would change what already-written ints mean.
        parcel.writeInt(type.ordinal());

    }

    public NoticeEventWifi() {

    }

    public static final Creator<NoticeEventWifi> CREATOR = new Creator<NoticeEventWifi>() {
        @Override
        public NoticeEventWifi createFromParcel(Parcel source) {
            return new NoticeEventWifi(source);
        }

        @Override
        public NoticeEventWifi[] newArray(int size) {
            return new NoticeEventWifi[size];
        }
    };

    NoticeEventWifi(Parcel parcel) {
        this.ssid = parcel.readString();
        this.bssid = parcel.readString();
        // Ordinal 0 maps to WIFI_FOUND and 1 to WIFI_GONE; any other int throws
        // ArrayIndexOutOfBoundsException.
        this.type = WifiNoticeType.values()[parcel.readInt()];
    }

    public String getSsid() {
        return ssid;
    }

    public String getBssid() {
        return bssid;
    }

    public String getTypeName() {
        return type.name();
    }

    public enum WifiNoticeType {
        WIFI_FOUND,
        WIFI_GONE
    }

}
