/*
 * Posts to the getapp endpoint: request puts the channel id under chano, wraps it with getPostData
 * using args[0], and sends it with GetAppParser, GetAppSessionCallback and GetAppResponseListener.
 * A JSONException while building sends the localized server-side error to the caller and skips the
 * post.
 */
package com.fenvemex.nfygframework.httpapi.legacy.metro.business.request;

import android.content.Context;

import com.fenvemex.nfygframework.R;
import com.fenvemex.nfygframework.httpapi.legacy.metro.base.BaseRequest;
import com.fenvemex.nfygframework.httpapi.legacy.metro.base.OnResponseListener3;
import com.fenvemex.nfygframework.httpapi.legacy.metro.business.models.ResponseGetAppData;
import com.fenvemex.nfygframework.httpapi.legacy.metro.business.response.GetAppParser;
import com.fenvemex.nfygframework.utils.ConstUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class GetAppRequest extends BaseRequest<ResponseGetAppData> {

    /**
     * GetAppResponseListener reads this field as request.context to load its error string.
     */
    Context context;

    public GetAppRequest(Context context) {
        super(context, "/getapp");
        this.context = context;
        this.api = "http://service.example/api2/wifiapp/getapp";
    }

    @Override
    public void request(OnResponseListener3<ResponseGetAppData> callback, Object... args) {
        JSONObject data = new JSONObject();
        JSONObject params = null;
        try {
            data.put("chano", ConstUtil.getChannelId(context));
            // args[0] must be a String; a missing or other-typed argument throws outside this
            // catch.
            params = getPostData(data, 1, (String) args[0]);
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onError(context.getString(R.string.error_server_side));
            return;
        }
        service.jsonWebPost(api, params,
                new GetAppParser(),
                new GetAppSessionCallback(this),
                new GetAppResponseListener(this, callback));
    }
}
