/*
 * Turns weather condition codes, given as decimal strings, into drawable resource ids through a
 * static table filled once when the class loads. Several codes share one icon. Heavy rain and fog
 * each cover seven codes, and heavy snow covers five. Callers pass the raw code to parse and get
 * back an id, or null when the code has no entry.
 */
package com.fenvemex.hsbb.utils;

import com.fenvemex.hsbb.R;

import java.util.HashMap;

public class WeatherIconUtil {

    /**
     * Keys are exact strings, so "08" or " 8" will not match "8". Values are R.drawable ids.
     */
    private static final HashMap<String, Integer> widRes = new HashMap<>();

    static {
        // Codes 0 through 31, plus 33 and 53, have entries. Code 32 and the codes from 34 to 52 do
        // not.
        widRes.put("0", R.drawable.weather_sun);
        widRes.put("1", R.drawable.weather_sun_cloudy);
        widRes.put("2", R.drawable.weather_cloudy);
        widRes.put("3", R.drawable.weather_shower);
        widRes.put("4", R.drawable.weather_thunder_shower);
        widRes.put("5", R.drawable.weather_thunder_shower);
        widRes.put("6", R.drawable.weather_ice_rain);
        widRes.put("7", R.drawable.weather_light_rain);
        widRes.put("21", R.drawable.weather_light_rain);
        widRes.put("8", R.drawable.weather_moderate_rain);
        widRes.put("19", R.drawable.weather_moderate_rain);
        widRes.put("22", R.drawable.weather_moderate_rain);
        widRes.put("9", R.drawable.weather_heavy_rain);
        widRes.put("10", R.drawable.weather_heavy_rain);
        widRes.put("11", R.drawable.weather_heavy_rain);
        widRes.put("12", R.drawable.weather_heavy_rain);
        widRes.put("23", R.drawable.weather_heavy_rain);
        widRes.put("24", R.drawable.weather_heavy_rain);
        widRes.put("25", R.drawable.weather_heavy_rain);
        widRes.put("13", R.drawable.weather_light_snow);
        widRes.put("14", R.drawable.weather_light_snow);
        widRes.put("26", R.drawable.weather_light_snow);
        widRes.put("15", R.drawable.weather_heavy_snow);
        widRes.put("16", R.drawable.weather_heavy_snow);
        widRes.put("17", R.drawable.weather_heavy_snow);
        widRes.put("27", R.drawable.weather_heavy_snow);
        widRes.put("28", R.drawable.weather_heavy_snow);
        widRes.put("18", R.drawable.weather_fog);
        widRes.put("20", R.drawable.weather_fog);
        widRes.put("29", R.drawable.weather_fog);
        widRes.put("30", R.drawable.weather_fog);
        widRes.put("31", R.drawable.weather_fog);
        widRes.put("33", R.drawable.weather_fog);
        widRes.put("53", R.drawable.weather_fog);
    }

    /**
     * Returns the boxed id, or null for any code without an entry. HashMap accepts a null key, so
     * a null rawId also gives null. Unboxing the result for a code such as "32" without a null
     * check throws NullPointerException.
     */
    public static Integer parse(String rawId) {
        return widRes.get(rawId);
    }

}
