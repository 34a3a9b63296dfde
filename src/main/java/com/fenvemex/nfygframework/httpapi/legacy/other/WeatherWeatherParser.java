/*
 * Turns a weather JSON object into a WeatherModel.Weather built from three string fields.
 */
package com.fenvemex.nfygframework.httpapi.legacy.other;

import com.fenvemex.nfygframework.httpapi.legacy.base.JsonResponseParser2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the weather of now: temperature, text and weather id.
 */
public class WeatherWeatherParser extends JsonResponseParser2<WeatherModel.Weather> {

    @Override
    public WeatherModel.Weather parse(JSONObject jSon) throws JSONException {
        // getString throws JSONException when any of the three keys is absent, so a partial object
        // yields no Weather at all.
        return new WeatherModel.Weather(jSon.getString("temperature"), jSon.getString("info"), jSon.getString("wid"));
    }
}
