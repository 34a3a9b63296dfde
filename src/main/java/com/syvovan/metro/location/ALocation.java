package com.syvovan.metro.location;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import com.syvovan.commonmodel.model.CityInfo;
import com.syvovan.metro.app.MetroApplication;

import org.litepal.LitePal;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * A location fix as the metro module uses it: the coordinates, and the city they lie in with its
 * code (a metro city's code, looked up by the city's name among the cities the app has loaded).
 * errorCode 0 is a fix; 12 means no location permission.
 */
public class ALocation {
    private double latitude;
    private double longitude;
    private String city = "";
    private String cityCode = "";
    private int errorCode;

    public ALocation(Location location) {
        if (location == null) {
            return;
        }
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        try {
            List<Address> addresses = new Geocoder(MetroApplication.getApplication(), Locale.getDefault())
                    .getFromLocation(latitude, longitude, 1);
            if (addresses != null && !addresses.isEmpty() && addresses.get(0).getLocality() != null) {
                city = addresses.get(0).getLocality();
                CityInfo info = LitePal.where("cityname=?", city).findFirst(CityInfo.class);
                if (info != null && info.getCitycode() != null) {
                    cityCode = info.getCitycode();
                }
            }
        } catch (IOException | IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}
