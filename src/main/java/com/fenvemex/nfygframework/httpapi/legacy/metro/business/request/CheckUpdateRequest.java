/*
 * Builds and sends the update check: request puts the version code and the device MAC address into
 * a JSON object, wraps it with getPostData, and posts it through service.jsonWebPost with
 * CheckUpdateParser, CheckUpdateSessionCallback and CheckUpdateResponseListener. A JSONException
 * while building sends the localized server-side error to the caller, and nothing is posted.
 */
package com.fenvemex.nfygframework.httpapi.legacy.metro.business.request;

import android.content.Context;

import com.fenvemex.nfygframework.R;
import com.fenvemex.nfygframework.httpapi.legacy.metro.base.BaseRequest;
import com.fenvemex.nfygframework.httpapi.legacy.metro.base.OnResponseListener3;
import com.fenvemex.nfygframework.httpapi.legacy.metro.business.models.ResponseCheckUpdateData;
import com.fenvemex.nfygframework.httpapi.legacy.metro.business.response.CheckUpdateParser;
import com.fenvemex.nfygframework.utils.ConstUtil;
import com.garlera.sdk.metro.util.DeviceNetworkInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 检测更新
 */
public class CheckUpdateRequest extends BaseRequest<ResponseCheckUpdateData> {

    private static String CHANNEL_ID = null;
    Context mContext;

    public CheckUpdateRequest(Context context) {
        super(context, "/checkapp");
        // Assigned after super(...) returns, so this full URL is what request posts to, whatever
        // the base constructor set from /checkapp.
        this.api = "http://service.example/api2/wifiapp/checkapp";
        this.mContext = context;
    }

    @Override
    public void request(OnResponseListener3<ResponseCheckUpdateData> callback, Object... args) {
        JSONObject data = new JSONObject();
        JSONObject params = null;
        try {
            data.put("bcode", ConstUtil.getVersionCode(mContext));
            data.put("equid", DeviceNetworkInfo.getMacAddress());
            // args[0] must exist and be a String; an empty args array or another type throws an
            // unchecked exception that this catch does not handle.
            params = getPostData(data, 1, (String) args[0]);
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onError(mContext.getString(R.string.error_server_side));
            return;
        }
        service.jsonWebPost(api, params,
                new CheckUpdateParser(),
                new CheckUpdateSessionCallback(this),
                new CheckUpdateResponseListener(this, callback));
    }
}
