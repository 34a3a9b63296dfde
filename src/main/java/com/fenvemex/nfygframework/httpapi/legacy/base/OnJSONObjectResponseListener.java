/*
 * Callback that receives either an error message or a raw JSONObject, with no conversion to a
 * model.
 */
package com.fenvemex.nfygframework.httpapi.legacy.base;

import org.json.JSONObject;

public abstract interface OnJSONObjectResponseListener
{
    public abstract void onError(String paramString);

    public abstract void onResponse(JSONObject paramJSONObject);
}
