package com.syvovan.network;

import android.app.Activity;

import java.util.Map;

import okhttp3.OkHttpClient;

/**
 * What a module (MovieNetwork) gives the network layer: its server, its HTTP client, and how it
 * shows loading and errors.
 */
public interface OnNetworkNoticeListener {
    void onTokenOutTime();

    void onBusinessError(String error);

    void onNetworkError(Throwable throwable);

    void dismissLoading();

    void showLoading(Activity context, String hint, boolean touchCancel);

    void generateNextPage(ListResponse listResponse, Object lastItem);

    boolean isNeedGZip();

    Map<String, String> getHttpHeader();

    void dealDataAllBack(BaseResponseInterface responseInterface);

    OkHttpClient getOkHttpClient();

    void interceptError();

    String getBaseURL();
}
