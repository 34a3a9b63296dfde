/*
 * Maps a location reply onto ResponseCityModel. All four keys are required, and the first missing
 * one throws JSONException.
 */
package com.fenvemex.nfygframework.httpapi.legacy.metro.business.response;

import com.fenvemex.nfygframework.httpapi.legacy.metro.base.JsonResponseParser;
import com.fenvemex.nfygframework.httpapi.legacy.metro.business.models.ResponseCityModel;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationParser extends JsonResponseParser<ResponseCityModel> {

    @Override
    protected ResponseCityModel parseDData(JSONObject jSon) throws JSONException {
        ResponseCityModel ret = new ResponseCityModel();
        ret.setCode(jSon.getString("code"));
        ret.setCodemsg(jSon.getString("codemsg"));
        // getInt accepts a JSON number or a numeric string and throws JSONException for anything
        // else. cname is read as a plain string.
        ret.setCid(jSon.getInt("cid"));
        ret.setCname(jSon.getString("cname"));
        return ret;
    }
}
