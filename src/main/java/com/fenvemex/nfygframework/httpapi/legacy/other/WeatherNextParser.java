/*
 * Turns the reply's weather array into WeatherNextData entries. parseElement hands each object to
 * a fresh WeatherNextDataParser, which reads the date and picks values by position from the
 * info.day and info.night arrays.
 */
package com.fenvemex.nfygframework.httpapi.legacy.other;

import com.fenvemex.nfygframework.httpapi.legacy.base.JsonResponseParser2;
import com.fenvemex.nfygframework.httpapi.legacy.metro.base.JsonArrayResponseParser;

import org.joda.time.DateTime;
import org.json.JSONException;
import org.json.JSONObject;

public class WeatherNextParser extends JsonArrayResponseParser<WeatherModel.WeatherNextData> {

    @Override
    public WeatherModel.WeatherNextData parseElement(JSONObject item) throws JSONException {
        return new WeatherNextDataParser().parse(item);
    }

    private class WeatherNextDataParser extends JsonResponseParser2<WeatherModel.WeatherNextData> {

        @Override
        public WeatherModel.WeatherNextData parse(JSONObject jSon) throws JSONException {
            WeatherModel.WeatherNextData ret = new WeatherModel.WeatherNextData();
            // Appending T00:00 turns a YYYY-MM-DD date into an ISO date-time at midnight in the
            // default time zone. A malformed date makes DateTime.parse throw
            // IllegalArgumentException.
            ret.setDate(DateTime.parse(jSon.getString("date") + "T00:00"));
            // Position 0 of info.day is the wid, position 2 of info.day is the high, and position
            // 2 of info.night is the low. toString renders numbers and strings alike, and an array
            // that is too short throws JSONException.
            ret.setWid(jSon.getJSONObject("info").getJSONArray("day").get(0).toString());
            ret.setHighTemp(jSon.getJSONObject("info").getJSONArray("day").get(2).toString());
            ret.setLowTemp(jSon.getJSONObject("info").getJSONArray("night").get(2).toString());
            return ret;
        }
    }
}
