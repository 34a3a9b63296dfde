package com.fenvemex.hsbb.common.location;

import android.location.Location;

/**
 * A location fix with the city found for it: errorCode 0 means the fix and the city are good;
 * locationType tells a GPS fix (1) from a network one (6).
 */
public class HSLocation extends Location {
    public String city;
    private int errorCode;
    private int locationType;

    public HSLocation() {
        super("");
    }

    public HSLocation(Location location) {
        super(location);
    }

    public String getCity() {
        return city;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getLocationType() {
        return locationType;
    }

    public void setLocationType(int locationType) {
        this.locationType = locationType;
    }
}
