/*
 * Fetches one configuration entry by key and parses it with MainBgParser into a ConfigEntiy. As a
 * side effect, the parser saves the entry's image.
 */
package com.fenvemex.infoflow.web.request;

import android.content.Context;

import com.fenvemex.infoflow.model.entity.ConfigEntiy;
import com.fenvemex.nfygframework.httpapi.legacy.base.BaseRequest2;
import com.fenvemex.nfygframework.httpapi.legacy.base.OnResponseListener2;

/**
 * 配置请求
 *
 */
public class HsConfigRequest extends BaseRequest2<ConfigEntiy> {
    private String api;
    private Context mcontext;
    private static final String appId = "YOUR_APP_ID";

    public HsConfigRequest(Context context) {
        super(context, "");
        this.mcontext = context;
        // The prefix ends with "key=", so the key is appended when the request is made.
        api = "http://api.cube.example/cube/var/?app=" + appId + "&key=";
    }

    @Override
    public void request(final OnResponseListener2<ConfigEntiy> listener, String... arg2) {

        // The first vararg is required as the key. For example, "abc" requests ...&key=abc.
        // Calling with no arguments throws ArrayIndexOutOfBoundsException.
        String url = api + arg2[0];
        this.service.jsonGet(url, new MainBgParser(mcontext), new OnResponseListener2<ConfigEntiy>() {
            @Override
            public void onResponse(ConfigEntiy entiy) {
                // The listener is used without a null check, so it must not be null.
                listener.onResponse(entiy);
            }

            @Override
            public void onError(String error) {
                listener.onError(error);
            }
        });
    }
}
