/*
 * Turns an ad preload JSON response into an AdPreloadResponseModel. parse reads the "ads" array,
 * the inner array parser hands each element object to AdPreloadParser, and the resulting per-ad
 * models become the response's list. A missing required field raises JSONException, which aborts
 * the whole parse; a few optional fields fall back to defaults instead. Each element gets a new
 * AdPreloadParser, so no parsing state is shared between ads.
 */
package com.fenvemex.nfygframework.httpapi.legacy.advertise.response;

import com.fenvemex.nfygframework.httpapi.legacy.advertise.models.AdPreloadResponseModel;
import com.fenvemex.nfygframework.httpapi.legacy.base.JsonResponseParser2;
import com.fenvemex.nfygframework.httpapi.legacy.metro.base.JsonArrayResponseParser;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AdPreloadResponseParser extends JsonResponseParser2
{
    /**
     * Builds one ad model. getString, getInt and getBoolean throw JSONException when img, key, id,
     * click, code or ext is missing or cannot be read as the needed type, and that exception
     * propagates out of the outer parse.
     */
    private class AdPreloadParser
            extends JsonResponseParser2<AdPreloadResponseModel.AdPreloadModel>
    {
        @Override
        public AdPreloadResponseModel.AdPreloadModel parse(JSONObject paramJSONObject)
                throws JSONException
        {
            AdPreloadResponseModel.AdPreloadModel localAdPreloadModel = new AdPreloadResponseModel.AdPreloadModel();
            localAdPreloadModel.setImgUrl(paramJSONObject.getString("img"));
            localAdPreloadModel.setKey(paramJSONObject.getString("key"));
            localAdPreloadModel.setId(paramJSONObject.getInt("id"));
            localAdPreloadModel.setClick(paramJSONObject.getBoolean("click"));
            localAdPreloadModel.setCode(paramJSONObject.getString("code"));
            localAdPreloadModel.setExt(paramJSONObject.getString("ext"));
            // Optional fields: a missing type reads as 0 and a missing backup reads as true.
            localAdPreloadModel.setType(paramJSONObject.optInt("type", 0));
            localAdPreloadModel.setBackup(paramJSONObject.optBoolean("backup", true));

            try
            {
                // Both limits share one try, so if limit_width is present but limit_height is
                // missing or not an int, the width read here is overwritten too: {limit_width:500}
                // ends as 320 by 640.
                localAdPreloadModel.setLimitWidth(paramJSONObject.getInt("limit_width"));
                localAdPreloadModel.setLimitHeight(paramJSONObject.getInt("limit_height"));
            }
            catch (Exception localException)
            {
                // Default size limits when the response does not provide them
                localAdPreloadModel.setLimitWidth(320);
                localAdPreloadModel.setLimitHeight(640);
            }
            return localAdPreloadModel;
        }
    }


    private class AdsArrayParser
            extends JsonArrayResponseParser
    {
        private AdsArrayParser() {}

        @Override
        public AdPreloadResponseModel.AdPreloadModel parseElement(JSONObject paramJSONObject)
                throws JSONException
        {
            return new AdPreloadParser().parse(paramJSONObject);
        }
    }

    @Override
    public AdPreloadResponseModel parse(JSONObject paramJSONObject)
            throws JSONException
    {
        AdPreloadResponseModel localAdPreloadResponseModel = new AdPreloadResponseModel();
        AdsArrayParser localAdsArrayParser = new AdsArrayParser();
        // getJSONArray throws if ads is absent; the array parser's result is cast to a raw List so
        // it fits the model setter.
        localAdPreloadResponseModel.setAdPreloadModels((List) localAdsArrayParser.parse(paramJSONObject.getJSONArray("ads")));
        return localAdPreloadResponseModel;
    }
}
