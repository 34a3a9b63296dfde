/*
 * Maps a response body into an AddIntegralModel: code is required, codemsg optional, and jflag and
 * jnum are read as integers from the nested dataarr object.
 */
package com.fenvemex.nfygframework.httpapi.legacy.metro.accountapi2.response;

import com.fenvemex.nfygframework.httpapi.legacy.metro.accountapi2.models.AddIntegralModel;
import com.fenvemex.nfygframework.httpapi.legacy.metro.base.JsonResponseParser;

import org.json.JSONException;
import org.json.JSONObject;

public class AddIntergralParser extends JsonResponseParser<AddIntegralModel> {

    @Override
    protected AddIntegralModel parseDData(JSONObject obj) throws JSONException {
        AddIntegralModel model = new AddIntegralModel();
        model.setCode(obj.getString("code"));
        model.setCodemsg(obj.optString("codemsg"));
        // dataarr and both of its integer keys must be present; org.json's get methods throw
        // JSONException when a key is missing or of the wrong type.
        JSONObject jsonObject = obj.getJSONObject("dataarr");
        if (jsonObject != null) {
            model.setFlag(jsonObject.getInt("jflag"));
            model.setNum(jsonObject.getInt("jnum"));
        }
        return model;
    }
}
