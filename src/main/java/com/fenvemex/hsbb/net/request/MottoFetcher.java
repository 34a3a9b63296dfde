/*
 * Posts one request to the old API's motto endpoint and turns the reply into a plain list of
 * strings for a listener with separate success and error calls. request builds the post body, then
 * hands the framework service a parser for the reply's data part and a listener for the whole
 * reply. That listener checks the reply header before passing the list on. Each failure path shown
 * here (building the body, a rejected header, a transport error) ends in the caller's onError.
 */
package com.fenvemex.hsbb.net.request;

import android.content.Context;

import com.fenvemex.hsbb.R;
import com.fenvemex.nfygframework.httpapi.legacy.metro.base.BaseRequest;
import com.fenvemex.nfygframework.httpapi.legacy.metro.base.JsonResponseParser;
import com.fenvemex.nfygframework.httpapi.legacy.metro.base.OnResponseListener;
import com.fenvemex.nfygframework.httpapi.legacy.metro.base.OnResponseListener3;
import com.fenvemex.nfygframework.httpapi.legacy.metro.base.models.ResponseData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks the old API for the mottos (美文) that WeatherAndMottoLayout shows, posted like the other
 * old requests (FeedbackConfigRequest); the answer's ddata holds them as the array "meiwen".
 */
public class MottoFetcher extends BaseRequest<List<String>> {
    /**
     * Endpoint path handed to BaseRequest at construction.
     */
    private static final String API = "/getmeiwen";

    public MottoFetcher(Context context) {
        super(context, API);
    }

    /**
     * No extra arguments are passed, so request receives an empty args array, which it never
     * reads.
     */
    public void fetch(OnResponseListener3<List<String>> listener) {
        request(listener);
    }

    @Override
    public void request(final OnResponseListener3<List<String>> listener, Object... args) {
        JSONObject params;
        try {
            // The body starts as an empty object that getPostData fills in. If that throws, the
            // listener gets the generic server-side error and nothing is sent.
            params = getPostData(new JSONObject(), 2, "");
        } catch (JSONException e) {
            listener.onError(mContext.getString(R.string.error_server_side));
            return;
        }
        service.jsonPost(api, params, new JsonResponseParser<List<String>>() {
            @Override
            protected List<String> parseDData(JSONObject data) throws JSONException {
                // getJSONArray throws JSONException when "meiwen" is missing or is not an array;
                // parseDData declares it, so the parser, not this method, handles that case.
                JSONArray array = data.getJSONArray("meiwen");
                List<String> mottos = new ArrayList<>();
                // Keeps the server's order; an empty array gives an empty list, not an error.
                for (int i = 0; i < array.length(); i++) {
                    mottos.add(array.getString(i));
                }
                return mottos;
            }
        }, new OnResponseListener<List<String>>() {
            @Override
            public void onResponse(ResponseData<List<String>> response) {
                // ddata reaches the caller only when isResponseCorrect accepts the header's
                // errcode and seqno. Otherwise the generic server-side message is sent instead of
                // anything the server returned.
                if (isResponseCorrect(response.getHdata().getErrcode(), response.getHdata().getSeqno())) {
                    listener.onResponse(response.getDdata());
                } else {
                    listener.onError(mContext.getString(R.string.error_server_side));
                }
            }

            @Override
            public void onError(String str) {
                // Errors from the service layer pass their own message through unchanged.
                listener.onError(str);
            }
        });
    }
}
