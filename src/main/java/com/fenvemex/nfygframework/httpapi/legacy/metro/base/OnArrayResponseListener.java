/*
 * Callback receiving a list like the one JsonArrayResponseParser.parse builds, or an error
 * message.
 */
package com.fenvemex.nfygframework.httpapi.legacy.metro.base;

import java.util.ArrayList;

public interface OnArrayResponseListener<T> {
    public abstract void onResponse(ArrayList<T> list);

    public abstract void onError(String error);
}
