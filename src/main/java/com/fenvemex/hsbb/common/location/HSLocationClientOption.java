/*
 * Options read by HSLocationClient. When isOnceLocation is true, the client stops its updates
 * after the first fix it receives.
 */
package com.fenvemex.hsbb.common.location;

public class HSLocationClientOption {

    public boolean isOnceLocation;
    public LocationMode locationMode;

    public void setOnceLocation(boolean isOnceLocation) {
        this.isOnceLocation = isOnceLocation;
    }

    public void setLocationMode(LocationMode locationMode) {
        this.locationMode = locationMode;
    }


    public enum LocationMode {
        Battery_Saving,//耗电入门
        Device_Sensors,//仅限设备
        Hight_Accuracy;//精度最高
    }


    public void setOnceLocationLatest(boolean onceLocationLatest) {
    }
}
