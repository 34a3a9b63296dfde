/*
 * Entry parser for a weather reply. It copies reason, then walks result.data and hands realtime,
 * weather and pm25 to their own parsers to fill one WeatherModel.
 */
package com.fenvemex.nfygframework.httpapi.legacy.other;

import com.fenvemex.nfygframework.httpapi.legacy.base.JsonResponseParser2;

import org.json.JSONException;
import org.json.JSONObject;

public class WeatherParser extends JsonResponseParser2<WeatherModel> {

    @Override
    public WeatherModel parse(JSONObject jSon) throws JSONException {
        WeatherModel ret = new WeatherModel();

        ret.setReason(jSon.getString("reason"));

        // Every key on this path and below it is required. The first missing one throws
        // JSONException, and no partial model is returned.
        JSONObject data = jSon.getJSONObject("result").getJSONObject("data");

        ret.setRealtime(new WeatherRealtimeParser().parse(data.getJSONObject("realtime")));
        // Goes through setWeatherNext, so the day list arrives sorted by date.
        ret.setWeatherNext(new WeatherNextParser().parse(data.getJSONArray("weather")));
        ret.setPm25(new WeatherPM25Parser().parse(data.getJSONObject("pm25")));
        return ret;
    }
}
