/*
 * Reads the inner pm25 readings object into PM25Data; curPm and quality are required strings.
 */
package com.fenvemex.nfygframework.httpapi.legacy.other;

import com.fenvemex.nfygframework.httpapi.legacy.base.JsonResponseParser2;

import org.json.JSONException;
import org.json.JSONObject;

public class WeatherPM25DataParser extends JsonResponseParser2<WeatherModel.PM25Data> {

    @Override
    public WeatherModel.PM25Data parse(JSONObject jSon) throws JSONException {
        WeatherModel.PM25Data ret = new WeatherModel.PM25Data();
        ret.setCurPm(jSon.getString("curPm"));
        // getInt accepts a number or a numeric string, so a missing or non-numeric level aborts
        // the parse with JSONException.
        ret.setLevel(jSon.getInt("level"));
        ret.setQuality(jSon.getString("quality"));
        return ret;
    }
}
