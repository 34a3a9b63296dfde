/*
 * Callback for typed ad responses, with separate notifications for an error message, a parsed
 * result and a stop.
 */
package com.fenvemex.nfygframework.httpapi.legacy.base;

public abstract interface OnAdResponseListener<T>
{
    public abstract void onError(String paramString);

    public abstract void onResponse(T paramT);

    public abstract void onStop();
}
