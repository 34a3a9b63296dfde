/*
 * Callback for a request that yields a T on success or an error message on failure, plus a
 * separate stop signal.
 */
package com.fenvemex.nfygframework.httpapi.legacy.metro.base;

public interface OnAdResponseListener<T> {
    public void onResponse(T response);

    public void onError(String str);

    public void onStop();
}
