/*
 * Callback receiving the result wrapped in ResponseData<T>, or an error message on failure.
 */
package com.fenvemex.nfygframework.httpapi.legacy.metro.base;

import com.fenvemex.nfygframework.httpapi.legacy.metro.base.models.ResponseData;

public interface OnResponseListener<T> {
    public void onResponse(ResponseData<T> response);

    public void onError(String str);
}
