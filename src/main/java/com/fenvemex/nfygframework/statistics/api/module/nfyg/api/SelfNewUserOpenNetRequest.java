/*
 * Reports a device registration by POSTing a JSON body to api with the device MAC address and an
 * os field. It passes the parsed result or error message on to the caller's listener.
 */
package com.fenvemex.nfygframework.statistics.api.module.nfyg.api;

import android.content.Context;

import com.fenvemex.nfygframework.httpapi.legacy.base.BaseRequest2;
import com.fenvemex.nfygframework.httpapi.legacy.base.OnResponseListener2;
import com.garlera.sdk.metro.util.DeviceNetworkInfo;

import java.util.HashMap;

public class SelfNewUserOpenNetRequest  extends BaseRequest2<SelfStaticsResponseModel> {

    public SelfNewUserOpenNetRequest(Context mContext) {
        super(mContext,"/log/register/");
    }

    /**
     * The varargs match the base signature but are not read, and the body always holds exactly
     * these two keys. listener must be non-null because both callbacks forward to it.
     */
    @Override
    public void request(final OnResponseListener2<SelfStaticsResponseModel> listener,String... args) {
        HashMap<String,String> para = new HashMap<String,String>();
        String mac = DeviceNetworkInfo.getMacAddress();
        para.put("mac", mac);
        para.put("os","1");
        service.jsonWebPost2(api, para, new SelfStaticsResponseParser(), new OnResponseListener2<SelfStaticsResponseModel>() {
            @Override
            public void onResponse(SelfStaticsResponseModel responseModel) {
                listener.onResponse(responseModel);
            }

            @Override
            public void onError(String message) {
                listener.onError(message);
            }
        });
    }
}
