/*
 * Fetches the topic list with a GET whose start_time query value is the first string argument. The
 * reply is parsed with SubjectParser, and the result or the error message is passed through to the
 * caller's listener. The URL and any error are logged.
 */
package com.fenvemex.infoflow.web.request;

import android.content.Context;
import android.util.Log;

import com.fenvemex.infoflow.model.entity.SubjectModel;
import com.fenvemex.nfygframework.httpapi.legacy.base.BaseRequest2;
import com.fenvemex.nfygframework.httpapi.legacy.base.OnResponseListener2;

public class SubjectRequest extends BaseRequest2<SubjectModel> {


    private String api = "http://card.metro.service.example:8033/api/v1/topics?start_time=";

    public SubjectRequest(Context context) {
        // request does not use this path; it builds its own URL from api.
        super(context, "/log/register/");
    }

    @Override
    public void request(final OnResponseListener2<SubjectModel> listener, String... paramaters) {
        // At least one argument is required, and calling with none throws
        // ArrayIndexOutOfBoundsException. The value is appended without URL encoding.
        String url = api + paramaters[0];
        Log.d("App", "api :" + url);
        service.jsonGet(url, new SubjectParser(), new OnResponseListener2<SubjectModel>() {

            @Override
            public void onResponse(SubjectModel jsonResponse) {
                listener.onResponse(jsonResponse);
            }

            @Override
            public void onError(String message) {
                Log.d("App", "error message :" + message);
                listener.onError(message);
            }

        });

    }
}
