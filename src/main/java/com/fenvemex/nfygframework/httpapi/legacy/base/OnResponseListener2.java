/*
 * Callback passed to BaseRequest2.request, which receives either an error message or a parsed
 * result of type T.
 */
package com.fenvemex.nfygframework.httpapi.legacy.base;

public abstract interface OnResponseListener2<T>
{
    public abstract void onError(String paramString);

    public abstract void onResponse(T paramT);
}
