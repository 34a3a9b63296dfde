/*
 * Works out how far the user's saved location is from a cinema, returning the distance divided by
 * 1000 and rounded to two decimals, or 0 when no location has been saved.
 */
package com.fenvemex.hsbb.movie.ui.cinema;

import android.app.Application;

import com.amap.api.maps.model.LatLng;
import com.blankj.utilcode.util.StringUtils;
import com.syvovan.metro.util.MapUtils;
import com.fenvemex.hsbb.common.base.BaseViewModel;
import com.fenvemex.hsbb.common.utils.AppSettingUtil;
import com.fenvemex.hsbb.common.utils.JsonBuilder;
import com.fenvemex.hsbb.movie.bean.Cinema;
import com.fenvemex.hsbb.movie.data.DataRepository;

import java.math.BigDecimal;

public class CinemaViewModel extends BaseViewModel<DataRepository> {
    public CinemaViewModel(Application application, DataRepository model) {
        super(application, model);
    }

    public double getDistance(Cinema cinema){
        String CURRENT_LOCATION=AppSettingUtil.getInstant().readString("CURRENT_LOCATION_LAT");
        if (StringUtils.isEmpty(CURRENT_LOCATION)){
            return 0.00d;
        }
        // The location is stored as a JSON LatLng under the key CURRENT_LOCATION_LAT.
        LatLng  latLng= (LatLng) JsonBuilder.getObjectFromJsonString(CURRENT_LOCATION,LatLng.class);
        // The cinema's coordinates are strings; Double.valueOf throws NumberFormatException if one
        // of them is not numeric.
        LatLng cinemaPoint=new LatLng(Double.valueOf(cinema.getLatitude()),Double.valueOf(cinema.getLongitude()));
        double distance=MapUtils.Companion.calculateLineDistance(latLng.longitude,latLng.latitude,cinemaPoint.longitude,cinemaPoint.latitude)/1000;
        // Half-up rounding to two places, e.g. 1234.567 / 1000 = 1.234567 becomes 1.23.
        BigDecimal bigDecimal=new BigDecimal(distance).setScale(2,BigDecimal.ROUND_HALF_UP);
       return bigDecimal.doubleValue();
    }
}
