/*
 * Turns the distance between a saved current location and a cinema into display text. The current
 * location is read from app settings as a JSON LatLng, the cinema's latitude and longitude strings
 * are parsed to doubles, and the straight-line distance in meters is formatted as meters or
 * kilometers.
 */
package com.fenvemex.hsbb.movie.utils;

import com.amap.api.maps.model.LatLng;
import com.blankj.utilcode.util.StringUtils;
import com.syvovan.metro.util.MapUtils;
import com.fenvemex.hsbb.common.utils.AppSettingUtil;
import com.fenvemex.hsbb.common.utils.JsonBuilder;
import com.fenvemex.hsbb.movie.bean.Cinema;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class LatLonToDistance {
    public static String getDistance(Cinema cinema) {
        String string = AppSettingUtil.getInstant().readString("CURRENT_LOCATION_LAT");
        // With no saved location the result is "0m" and no distance is computed.
        if (StringUtils.isEmpty(string)) return "0m";

        LatLng currentLatLng = (LatLng) JsonBuilder.getObjectFromJsonString(string, LatLng.class);

        LatLng toStationLatLng = new LatLng(Double.valueOf(cinema.getLatitude()), Double.valueOf(cinema.getLongitude()));

        MapUtils.Companion utils = MapUtils.Companion;
        float dist = utils.calculateLineDistance(currentLatLng.longitude, currentLatLng.latitude,
                toStationLatLng.longitude, toStationLatLng.latitude);
        DecimalFormat df = new DecimalFormat("#.00");

        // Above 1000 m the value is shown in km to two places, e.g. 2345.6 m becomes 2.3456,
        // rounds half up to 2.35 and prints "2.35km"; otherwise "#.00" keeps two decimals, so
        // exactly 1000 m prints "1000.00m".
        if (dist > 1000) {
            return df.format(new BigDecimal(dist / 1000.0).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue()) + "km";
        } else {
            return df.format(dist) + "m";
        }
    }
}
