/*
 * Turns any JSON reply into a new, empty SelfStaticsResponseModel without reading the object, so
 * the reply's content does not change the result.
 */
package com.fenvemex.nfygframework.statistics.api.module.nfyg.api;

import com.fenvemex.nfygframework.httpapi.legacy.base.JsonResponseParser2;

import org.json.JSONException;
import org.json.JSONObject;

public class SelfStaticsResponseParser extends JsonResponseParser2<SelfStaticsResponseModel> {
    @Override
    public SelfStaticsResponseModel parse(JSONObject j) throws JSONException {
        return new SelfStaticsResponseModel();
    }
}
