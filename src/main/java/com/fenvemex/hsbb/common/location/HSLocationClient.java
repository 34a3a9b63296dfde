/*
 * Wraps the platform LocationManager so that callers get an HSLocation with a city name through an
 * HSLocationListener. startLocation checks permissions, picks a provider and registers this object
 * for updates. Each fix is reverse-geocoded by DescAddress on the disk IO executor, and the result
 * is posted to the main thread, where onLocationChangedSuccess adds a location type. The isStart
 * flag keeps registration and removal paired. Set the listener before startLocation, because
 * results are dropped while it is null.
 */
package com.fenvemex.hsbb.common.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import com.syvovan.metro.util.MetroArchTaskExecutor;

import java.util.ArrayList;
import java.util.List;

public class HSLocationClient implements LocationListener {

    private LocationManager locationManager;
    private Context mContext;
    //用于获取Locationprovider的提供者，获取经纬度和海拔
    private String bestProvider;
    private HSLocationListener locationListener;
    private HSLocationClientOption locationOption;
    /**
     * True only between a successful requestLocationUpdates and the matching removeUpdates, so
     * repeated start or stop calls do nothing.
     */
    private boolean isStart;


    public HSLocationClient(Context context) {
        this.mContext = context;
        initLocationManager();
    }


    private void initLocationManager() {
        locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
    }

    //获取providers
    private void getProviders() {
        // Asks for a coarse, low-power provider and allows cost. Passing false to getBestProvider
        // lets it return a provider that is currently disabled.
        Criteria criteria = new Criteria();
        //设置粗略精度
        criteria.setAccuracy(Criteria.ACCURACY_COARSE);
        //设置是否需要收费
        criteria.setCostAllowed(true);
        //设置低功耗
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        bestProvider = locationManager.getBestProvider(criteria, false);
    }

    public void startLocation() {
        // Both fine and coarse permissions must be granted. If either is missing, the listener
        // gets a synchronous result with error code 12 and no updates are requested.
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (locationListener!=null){
                HSLocation hsLocation = new HSLocation();
                hsLocation.setErrorCode(12);
                locationListener.onLocationChanged(hsLocation);
            }
            return;
        }
        getProviders();
        if (!isStart) {
            // A zero minimum time and a zero minimum distance ask for every fix the provider
            // produces.
            locationManager.requestLocationUpdates(bestProvider, 0, 0, this);
            isStart = true;
        }
    }

    public void stopLocation() {
        if (isStart) {
            locationManager.removeUpdates(this);
            isStart = false;
        }
    }

    public void setLocationListener(HSLocationListener locationListener) {
        this.locationListener = locationListener;
    }


    public void setLocationOption(HSLocationClientOption locationOption) {
        this.locationOption = locationOption;
    }

    @Override
    public void onLocationChanged(Location location) {
        // Geocoder lookups block, so they run off the main thread. Fixes that arrive with no
        // listener, or after a stop, are ignored.
        if (isStart && locationListener != null) {
            DescAddress descAddress = new DescAddress(location);
            MetroArchTaskExecutor.getInstance().executeOnDiskIO(descAddress);
        }
        // For a one-shot option, updates stop right after the first fix is queued. The queued task
        // still delivers its result, because onLocationChangedSuccess checks only the listener.
        if (locationOption!=null&&locationOption.isOnceLocation){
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

    public void onDestroy() {
        // Only the listener is cleared; updates stay registered until stopLocation. Results that
        // are already queued are dropped in onLocationChangedSuccess.
        locationListener = null;
    }

    /**
     * Turns one fix into an HSLocation. It gets error code 8 when geocoding throws, when no
     * locality is found in up to 10 addresses, or when the listener is already null.
     */
    private class DescAddress implements Runnable {
        private Location location;

        public DescAddress(Location location) {
            this.location = location;
        }

        @Override
        public void run() {
            HSLocation aLocation = new HSLocation(location);
            List<Address> addressList = new ArrayList<>();
            Geocoder geocoder = new Geocoder(mContext);
            String city = "";
            try {
                addressList = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 10);

                // Takes the first non-empty locality. If no address has one, city ends as the last
                // address's empty or null locality, and TextUtils.isEmpty treats that as missing.
                for (Address address : addressList) {
                    city = address.getLocality();
                    if (!TextUtils.isEmpty(city)) {
                        break;
                    }
                    continue;
                }

                if (TextUtils.isEmpty(city)||locationListener==null) {
                    aLocation.setErrorCode(8);

                } else {
                    aLocation.city = city;
                }
            } catch (Exception e) {
                aLocation.setErrorCode(8);
            }

           MetroArchTaskExecutor.getInstance().postToMainThread(
                   new Runnable() {
                       @Override
                       public void run() {
                           onLocationChangedSuccess(aLocation);
                       }
                   }
           );
        }
    }


    private int getLocationType() {
        // Returns 1 only when the chosen provider is GPS; any other provider, or a null one, gives
        // 6.
        if (!TextUtils.isEmpty(bestProvider) && bestProvider.equals(LocationManager.GPS_PROVIDER)) {
            return 1;//GPS定位结果
        } else {
            return 6;//网络定位结果
        }
    }

    private void onLocationChangedSuccess(HSLocation hsLocation) {
        if (locationListener != null) {
            hsLocation.setLocationType(getLocationType());
            locationListener.onLocationChanged(hsLocation);
        }
    }
}
