/*
 * Builds a ResponseCheckUpdateData from an update-check JSON reply. It always reads code and
 * codemsg, and reads the version fields only when code equals "99".
 */
package com.fenvemex.nfygframework.httpapi.legacy.metro.business.response;

import com.fenvemex.nfygframework.httpapi.legacy.metro.base.JsonResponseParser;
import com.fenvemex.nfygframework.httpapi.legacy.metro.business.models.ResponseCheckUpdateData;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckUpdateParser extends JsonResponseParser<ResponseCheckUpdateData> {

    @Override
    public ResponseCheckUpdateData parseDData(JSONObject jSon) throws JSONException {
        ResponseCheckUpdateData ret = new ResponseCheckUpdateData();
        ret.setCode(jSon.getString("code"));
        ret.setCodemsg(jSon.getString("codemsg"));

        // vcode, isgrade and vtext are required only in this branch. For any other code they are
        // never read, so a reply without them raises no JSONException.
        if (jSon.getString("code").equals("99")) {
            ret.setvCode(jSon.getString("vcode"));
            ret.setIsGrade(jSon.getInt("isgrade"));
            ret.setvText(jSon.getString("vtext"));
        }

        return ret;
    }
}
