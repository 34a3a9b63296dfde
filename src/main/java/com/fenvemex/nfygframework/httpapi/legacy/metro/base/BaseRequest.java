package com.fenvemex.nfygframework.httpapi.legacy.metro.base;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * One request of the old metro Wi-Fi API: posts {"hdata": {...}, "ddata": {...}} to api and checks
 * that the answer carries the same sequence number.
 */
public abstract class BaseRequest<T> {
    private static final AtomicInteger SEQ = new AtomicInteger();
    public Context mContext;
    protected String baseUrl = "http://service.example/api2/wifiapp";
    protected String api;
    protected BaseWebService service;
    private int seqno;

    public BaseRequest(Context context, String path) {
        mContext = context;
        api = baseUrl + path;
        service = BaseWebService.getBaseWebService(context);
    }

    public abstract void request(OnResponseListener3<T> listener, Object... args);

    /**
     * The body to post: ddata under a header with a new sequence number, the request type and the
     * user's session.
     */
    protected JSONObject getPostData(JSONObject ddata, int type, String session) throws JSONException {
        seqno = SEQ.incrementAndGet();
        JSONObject hdata = new JSONObject();
        hdata.put("seqno", seqno);
        hdata.put("type", type);
        hdata.put("session", session);
        hdata.put("time", System.currentTimeMillis());
        return new JSONObject().put("hdata", hdata).put("ddata", ddata);
    }

    public boolean isSeqCorrect(int seqno) {
        return seqno == this.seqno;
    }

    public boolean isResponseCorrect(int errcode, int seqno) {
        return errcode == 0 && isSeqCorrect(seqno);
    }
}
