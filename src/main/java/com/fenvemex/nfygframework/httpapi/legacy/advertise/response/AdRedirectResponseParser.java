/*
 * Reads the url string from a response object into an AdRedirectResponseModel, and throws
 * JSONException if the key is absent. It fits the object that AdClickRedirectVolleyRequest builds,
 * which holds only a url entry.
 */
package com.fenvemex.nfygframework.httpapi.legacy.advertise.response;

import com.fenvemex.nfygframework.httpapi.legacy.advertise.models.AdRedirectResponseModel;
import com.fenvemex.nfygframework.httpapi.legacy.base.JsonResponseParser2;

import org.json.JSONException;
import org.json.JSONObject;

public class AdRedirectResponseParser
        extends JsonResponseParser2<AdRedirectResponseModel>
{
    public AdRedirectResponseModel parse(JSONObject paramJSONObject)
            throws JSONException
    {
        AdRedirectResponseModel localAdRedirectResponseModel = new AdRedirectResponseModel();
        localAdRedirectResponseModel.setRedirectUrl(paramJSONObject.getString("url"));
        return localAdRedirectResponseModel;
    }
}
