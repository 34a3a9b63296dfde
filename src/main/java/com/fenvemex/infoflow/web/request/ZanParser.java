/*
 * Reads only the top-level code and msg of a like response into a ZanEntiy, and ignores all other
 * fields. A missing code or msg throws JSONException.
 */
package com.fenvemex.infoflow.web.request;

import com.fenvemex.infoflow.model.entity.ZanEntiy;
import com.fenvemex.nfygframework.httpapi.legacy.base.JsonResponseParser2;

import org.json.JSONException;
import org.json.JSONObject;

public class ZanParser extends JsonResponseParser2<ZanEntiy> {
    @Override
    public ZanEntiy parse(JSONObject jsonObject) throws JSONException {
        ZanEntiy entiy = new ZanEntiy();
        entiy.setCode(jsonObject.getInt("code"));
        entiy.setMsg(jsonObject.getString("msg"));
        return entiy;
    }
}
