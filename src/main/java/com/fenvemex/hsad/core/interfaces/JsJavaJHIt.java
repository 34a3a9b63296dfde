package com.fenvemex.hsad.core.interfaces;

/** What an ad's own page may ask of the SDK. */
public interface JsJavaJHIt {
    void hssdkOpenUrl(String url);

    void hssdkClose();
}
