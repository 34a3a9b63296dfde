/*
 * Posts an empty JSON body, wrapped by getPostData with the constant 2 and the String in args[0],
 * to "/getujifen". The reply is parsed with GetUserCreditParser. Session and result handling sit
 * in GetUserCreditRefreshCallback and GetUserCreditResponseCallback. Both reach back into this
 * object's isRefreshSession, requestData and mContext.
 */
package com.fenvemex.nfygframework.httpapi.legacy.metro.accountapi2.request;

import android.content.Context;

import com.fenvemex.nfygframework.R;
import com.fenvemex.nfygframework.httpapi.legacy.metro.accountapi2.models.ResponseGetUserCreditData;
import com.fenvemex.nfygframework.httpapi.legacy.metro.accountapi2.response.GetUserCreditParser;
import com.fenvemex.nfygframework.httpapi.legacy.metro.base.BaseRequest;
import com.fenvemex.nfygframework.httpapi.legacy.metro.base.OnResponseListener3;

import org.json.JSONException;
import org.json.JSONObject;

public class GetUserCreditRequest extends
		BaseRequest<ResponseGetUserCreditData> {
    /**
     * Package-private so GetUserCreditRefreshCallback can read and set it. It starts false in the
     * constructor.
     */
    boolean isRefreshSession;

	private final static String API = "/getujifen";

	public GetUserCreditRequest(Context cox) {
		super(cox, API);
		isRefreshSession = false;
	}

    @Override
    public void request(final OnResponseListener3<ResponseGetUserCreditData> listener,
                        Object... args) {

        JSONObject object = new JSONObject();
        JSONObject postData;
        try {
            // Only args[0] is read. An empty args array or a non-String value throws an exception
            // that is not caught here.
            postData = getPostData(object, 2, (String) args[0]);
        } catch (JSONException e) {
            e.printStackTrace();
            listener.onError(mContext.getString(R.string.error_server_side));
            return;
        }
        requestData(listener, postData);
    }

    /**
     * Package-private so the refresh hook can call it again with the same listener and body. Each
     * call builds new hook objects around them.
     */
    final void requestData(final OnResponseListener3<ResponseGetUserCreditData> listener,
                           final JSONObject object) {

        service.jsonWebPost(api, object, new GetUserCreditParser(),
                new GetUserCreditRefreshCallback(this, listener, object), new GetUserCreditResponseCallback(this, listener));

    }
}
