/*
 * Settings for LocationClient; only isOnceLocation is read there, stopping updates after the first
 * fix.
 */
package com.syvovan.metro.location;

public class LocationClientOption {
    public enum LocationMode {
        Hight_Accuracy, // 高精度
        Battery_Saving,// 低功耗
        Device_Sensors, // 仅使用设备
    }

    public LocationMode locationMode;

    public boolean isOnceLocation;
}
