/*
 * Parses one system-message detail reply. The class extends the raw JsonResponseParser, so the
 * overridden parseDData returns Object and forwards to parseDData_2, which does the typed work and
 * returns ResponseSystemMessageDetailData.
 */
package com.fenvemex.nfygframework.httpapi.legacy.metro.business.response;

import com.fenvemex.nfygframework.httpapi.legacy.metro.base.JsonResponseParser;
import com.fenvemex.nfygframework.httpapi.legacy.metro.business.models.ResponseSystemMessageDetailData;

import org.joda.time.DateTime;
import org.json.JSONException;
import org.json.JSONObject;

public class SystemMessageDetailParser extends JsonResponseParser {

    public SystemMessageDetailParser() {
    }

    public ResponseSystemMessageDetailData parseDData_2(JSONObject jSon) throws JSONException {
        ResponseSystemMessageDetailData ret = new ResponseSystemMessageDetailData();
        ret.setCode(jSon.getString("code"));
        ret.setCodemsg(jSon.getString("codemsg"));
        ret.setId(jSon.getString("id"));
        ret.setTitle(jSon.getString("title"));
        // createtime is taken as seconds and multiplied by 1000 for DateTime. There is no catch
        // here, so a non-numeric value throws NumberFormatException out of the method.
        ret.setCreateTime(new DateTime(Long.parseLong(jSon.getString("createtime")) * 1000));
        ret.setInfo(jSon.getString("info"));
        return ret;
    }

    // Untyped entry point of the raw parser; delegates to the typed variant.
    @Override
    public Object parseDData(JSONObject jSon) throws JSONException {
        return parseDData_2(jSon);
    }
}
