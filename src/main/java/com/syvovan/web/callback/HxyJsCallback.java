/*
 * Lists the native actions a web page can request; each takes the full URL and its parsed query
 * parameters.
 */
package com.syvovan.web.callback;

import java.util.Map;

/**
 * Every method keeps the (String, Map) signature because the reflective dispatcher looks methods
 * up by exactly those parameter types.
 */
public interface HxyJsCallback extends JsCallback {

    void nativeBack(String url, Map<String, String> param);


    void nativeClose(String url, Map<String, String> param);

    void nativeOpenPage(String url, Map<String, String> param);


    void nativeGoHome(String url, Map<String, String> param);

    void nativeRefresh(String url, Map<String, String> param);

    void nativeShare(String url, Map<String, String> param);


    void nativeGetToken(String url, Map<String, String> param);

    void nativeGoLogin(String url, Map<String, String> param);


    void nativeGetCityInfo(String url, Map<String, String> param);


    void nativeCallPhone(String url, Map<String, String> param);

}
