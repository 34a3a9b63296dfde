package com.fenvemex.hsbb.services;

import com.fenvemex.nfygframework.httpapi.legacy.metro.base.OnResponseListener3;

import org.json.JSONObject;

/**
 * DownloadAPInfoService's answer to ApInfoRequest: the newest list's version goes to the pending
 * record and the service fetches its file when that version is new; a failed request stops it.
 */
public class ApListCallback implements OnResponseListener3<JSONObject> {
    private final DownloadAPInfoService service;

    ApListCallback(DownloadAPInfoService service) {
        this.service = service;
    }

    @Override
    public void onResponse(JSONObject response) {
        service.pendingInfo.setVersion(response.optInt("ver"));
        service.refreshApInfo(response.optString("url"));
    }

    @Override
    public void onError(String str) {
        service.stopSelf();
    }
}
