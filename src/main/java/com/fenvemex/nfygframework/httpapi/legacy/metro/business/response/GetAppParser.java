/*
 * Parses an app-download reply into ResponseGetAppData. It always reads code and codemsg, and
 * reads durl only when code is "99".
 */
package com.fenvemex.nfygframework.httpapi.legacy.metro.business.response;

import com.fenvemex.nfygframework.httpapi.legacy.metro.base.JsonResponseParser;
import com.fenvemex.nfygframework.httpapi.legacy.metro.business.models.ResponseGetAppData;

import org.json.JSONException;
import org.json.JSONObject;

public class GetAppParser extends JsonResponseParser<ResponseGetAppData> {

    @Override
    protected ResponseGetAppData parseDData(JSONObject jSon) throws JSONException {
        ResponseGetAppData ret = new ResponseGetAppData();
        ret.setCode(jSon.getString("code"));
        ret.setCodemsg(jSon.getString("codemsg"));

        // Any other code leaves durl unset and never looks the key up, so its absence raises no
        // JSONException.
        if (jSon.getString("code").equals("99"))
            ret.setDurl(jSon.getString("durl"));

        return ret;
    }
}
