/*
 * Callback receiving a bare T on success, without the ResponseData wrapper, or an error message.
 */
package com.fenvemex.nfygframework.httpapi.legacy.metro.base;

public interface OnResponseListener3<T> {
    public void onResponse(T response);

    public void onError(String str);
}
