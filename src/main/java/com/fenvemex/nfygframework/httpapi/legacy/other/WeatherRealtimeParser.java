/*
 * Reads the realtime object into Realtime: city_code and city_name as strings, and the nested
 * weather object through WeatherWeatherParser.
 */
package com.fenvemex.nfygframework.httpapi.legacy.other;

import com.fenvemex.nfygframework.httpapi.legacy.base.JsonResponseParser2;

import org.json.JSONException;
import org.json.JSONObject;

public class WeatherRealtimeParser extends JsonResponseParser2<WeatherModel.Realtime> {

    @Override
    public WeatherModel.Realtime parse(JSONObject jSon) throws JSONException {
        WeatherModel.Realtime ret = new WeatherModel.Realtime();

        ret.setCityCode(jSon.getString("city_code"));
        ret.setCityName(jSon.getString("city_name"));
        // WeatherWeatherParser receives only the inner weather object, not the whole realtime
        // block.
        ret.setWeather(new WeatherWeatherParser().parse(jSon.getJSONObject("weather")));
        return ret;
    }
}
