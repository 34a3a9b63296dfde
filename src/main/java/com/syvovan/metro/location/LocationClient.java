/*
 * Wraps Android's LocationManager to give callers ALocation updates. The constructor picks a
 * provider once, using coarse, low-power criteria. startLocation registers this object for updates
 * from that provider. Each fix is wrapped in an ALocation for the listener. If the option's
 * isOnceLocation is set, updates stop after the first fix. The isStart flag stops updates from
 * being registered or removed twice.
 */
package com.syvovan.metro.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

public class LocationClient implements android.location.LocationListener {

    private Context mContext;
    private LocationManager locationManager;
    private String bestProvider;

    private LocationListener locationListener;
    private LocationClientOption locationOption;

    private boolean isStart;

    public LocationClient(Context context) {
        this.mContext = context;
        initLocationManager();
    }


    //get provider
    private void initLocationManager() {
        //获取定位服务
        locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        getProviders();
    }

    private void getProviders() {
        // 设置位置的精度.
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_COARSE);
        criteria.setCostAllowed(true);
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        // enabledOnly is false, so a provider can be chosen even while it is switched off.
        bestProvider = locationManager.getBestProvider(criteria, false);
    }

    @Override
    public void onLocationChanged(Location location) {
        if (locationListener != null) {
            locationListener.onLocationChanged(new ALocation(location));
        }
        // One-shot mode stops only after the listener has already received the fix.
        if (locationOption != null && locationOption.isOnceLocation) {
            stopLocation();
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    public void startLocation() {
        // Updates are refused only when both fine and coarse permission are denied; either one is
        // enough.
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // 定位权限未设置
            if (locationListener != null) {
                // With no permission, the listener gets an ALocation wrapping null with error code
                // 12. No updates are registered. Without a listener the call just returns.
                ALocation aLocation = new ALocation(null);
                aLocation.setErrorCode(12);
                locationListener.onLocationChanged(aLocation);
            }
            return;
        }
        if (!isStart) {
            // Minimum time 0 and distance 0 ask the provider for updates as often as it can give
            // them.
            locationManager.requestLocationUpdates(bestProvider, 0, 0, this);
            isStart = true;
        }
    }

    public void stopLocation() {
        // Calling this when not started does nothing.
        if (isStart) {
            locationManager.removeUpdates(this);
            isStart = false;
        }
    }

    public void setLocationListener(LocationListener locationListener) {
        this.locationListener = locationListener;
    }

    public void setLocationOption(LocationClientOption locationOption) {
        this.locationOption = locationOption;
    }
}
