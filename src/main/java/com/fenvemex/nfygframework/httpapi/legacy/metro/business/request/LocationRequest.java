/*
 * Requests a ResponseCityModel from the getgpscity endpoint: request wraps an empty JSON object
 * with getPostData and posts it through service.jsonPost, which takes no session callback, with
 * LocationParser and LocationResponseListener.
 */
package com.fenvemex.nfygframework.httpapi.legacy.metro.business.request;

import android.content.Context;

import com.fenvemex.nfygframework.R;
import com.fenvemex.nfygframework.httpapi.legacy.metro.base.BaseRequest;
import com.fenvemex.nfygframework.httpapi.legacy.metro.base.OnResponseListener3;
import com.fenvemex.nfygframework.httpapi.legacy.metro.business.models.ResponseCityModel;
import com.fenvemex.nfygframework.httpapi.legacy.metro.business.response.LocationParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取地理位置
 */
public class LocationRequest extends BaseRequest<ResponseCityModel> {

    public LocationRequest(Context context) {
        // The path given to the base is empty; the full URL assigned next is what request posts
        // to.
        super(context, "");
        this.api = "http://service.example/api2/wifilbs/getgpscity";
    }

    @Override
    public void request(OnResponseListener3<ResponseCityModel> callback, Object... args) {
        JSONObject data = new JSONObject();
        JSONObject params = null;
        try {
            params = getPostData(data, 2, "");
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onError(mContext.getString(R.string.error_server_side));
            return;
        }
        service.jsonPost(api, params,
                new LocationParser(),
                new LocationResponseListener(this, callback));
    }
}
