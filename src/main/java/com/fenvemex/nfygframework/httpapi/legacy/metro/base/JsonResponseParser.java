package com.fenvemex.nfygframework.httpapi.legacy.metro.base;

import com.fenvemex.nfygframework.httpapi.legacy.metro.base.models.ResponseData;
import com.fenvemex.nfygframework.httpapi.legacy.metro.base.models.ResponseHeaderData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads an old API answer {"hdata": {"errcode", "seqno"}, "ddata": {...}}; subclasses read the
 * ddata. An answer without ddata (an error) leaves it null.
 */
public abstract class JsonResponseParser<T> {
    protected abstract T parseDData(JSONObject data) throws JSONException;

    public ResponseData<T> parse(JSONObject json) throws JSONException {
        ResponseData<T> data = new ResponseData<>();
        JSONObject h = json.getJSONObject("hdata");
        ResponseHeaderData header = new ResponseHeaderData();
        header.setErrcode(h.getInt("errcode"));
        header.setSeqno(h.optInt("seqno"));
        data.setHdata(header);
        JSONObject d = json.optJSONObject("ddata");
        if (d != null && header.getErrcode() == 0) {
            data.setDdata(parseDData(d));
        }
        return data;
    }
}
