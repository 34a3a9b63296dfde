/*
 * Builds a PM25 from the reply's outer pm25 object. It reads key and cityName and hands the nested
 * pm25 object to WeatherPM25DataParser.
 */
package com.fenvemex.nfygframework.httpapi.legacy.other;

import com.fenvemex.nfygframework.httpapi.legacy.base.JsonResponseParser2;

import org.json.JSONException;
import org.json.JSONObject;

public class WeatherPM25Parser extends JsonResponseParser2<WeatherModel.PM25> {

    @Override
    public WeatherModel.PM25 parse(JSONObject jSon) throws JSONException {
        WeatherModel.PM25 ret = new WeatherModel.PM25();
        ret.setKey(jSon.getString("key"));
        ret.setCityName(jSon.getString("cityName"));
        // The pm25 key appears twice: WeatherParser passes data.pm25 here, and this line passes
        // data.pm25.pm25 on for the readings.
        ret.setPm25Data(new WeatherPM25DataParser().parse(jSon.getJSONObject("pm25")));
        return ret;
    }
}
