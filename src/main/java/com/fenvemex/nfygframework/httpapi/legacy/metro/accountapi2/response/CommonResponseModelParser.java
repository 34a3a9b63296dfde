/*
 * Converts a response body into ResponseCommonData, reading code and codemsg as required strings
 * and result as an optional one.
 */
package com.fenvemex.nfygframework.httpapi.legacy.metro.accountapi2.response;

import com.fenvemex.nfygframework.httpapi.legacy.metro.accountapi2.models.ResponseCommonData;
import com.fenvemex.nfygframework.httpapi.legacy.metro.base.JsonResponseParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 公用的返回值json 转换实体
 */
public class CommonResponseModelParser extends JsonResponseParser<ResponseCommonData> {

    @Override
    public ResponseCommonData parseDData(JSONObject data) throws JSONException {
        ResponseCommonData common = new ResponseCommonData();
        common.setCode(data.getString("code"));
        common.setCodemsg(data.getString("codemsg"));
        // optString returns an empty string instead of throwing when result is absent, so only
        // code and codemsg can make this parse fail.
        common.setResult(data.optString("result"));
        return common;
    }
}
