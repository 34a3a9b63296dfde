/*
 * Posts an empty JSON body, wrapped by getPostData with the constant 2 and args[0], to
 * "/getuinfo". The reply is parsed with UserInfoParser into ResponseUserInfoData. requestData()
 * attaches two anonymous callbacks. The session hook resends the same body once per instance,
 * guarded by isRefreshSession. The result hook gives the caller either the data or one error
 * string.
 */
package com.fenvemex.nfygframework.httpapi.legacy.metro.accountapi2.request;

import android.content.Context;

import com.fenvemex.nfygframework.R;
import com.fenvemex.nfygframework.httpapi.legacy.base.onSessionRefrush;
import com.fenvemex.nfygframework.httpapi.legacy.metro.accountapi2.models.ResponseUserInfoData;
import com.fenvemex.nfygframework.httpapi.legacy.metro.accountapi2.response.UserInfoParser;
import com.fenvemex.nfygframework.httpapi.legacy.metro.base.BaseRequest;
import com.fenvemex.nfygframework.httpapi.legacy.metro.base.OnResponseListener;
import com.fenvemex.nfygframework.httpapi.legacy.metro.base.OnResponseListener3;
import com.fenvemex.nfygframework.httpapi.legacy.metro.base.models.ResponseData;
import com.fenvemex.nfygframework.httpapi.legacy.metro.base.models.ResponseHeaderData;
import com.fenvemex.nfygframework.utils.HttpHeaderStatusUtil;
import com.fenvemex.nfygframework.views.ToastViewManager;

import org.json.JSONException;
import org.json.JSONObject;

public class GetUserInfoRequest extends BaseRequest<ResponseUserInfoData> {
	/**
	 * Set on the first redo and not cleared in this class, so any later redo for this instance is
	 * skipped.
	 */
	boolean isRefreshSession = false;

    public GetUserInfoRequest(Context cox) {
		super(cox, "/getuinfo");
    }

	@Override
	public void request(final OnResponseListener3<ResponseUserInfoData> listener,
			Object... args) {

		JSONObject object = new JSONObject();
		JSONObject postData;
		try {
			// No fields are added; the body holds only what getPostData wraps around it. args[0]
			// must be a String.
			postData = getPostData(object, 2, (String) args[0]);
		} catch (JSONException e) {
			e.printStackTrace();
			// The listener gets the server-side error text and no post is made.
			listener.onError(mContext.getString(R.string.error_server_side));
			return;
		}
		requestData(listener, postData);
	}

	final void requestData(final OnResponseListener3<ResponseUserInfoData> listener,
			final JSONObject object) {

		// The same wrapped body is captured for the redo path, so a resend posts identical JSON.
		service.jsonWebPost(api, object, new UserInfoParser(),
				new onSessionRefrush() {

					@Override
					public void onRedo() {
						if (!isRefreshSession) {
							isRefreshSession = true;
							requestData(listener, object);
						}
					}

					@Override
					public void onErr() {
						// Only the login-expired toast appears; the caller's listener gets no
						// callback.
						ToastViewManager.getInstance().showToast(mContext,
								"登录过期，请重新登录!");
					}
				}, new OnResponseListener<ResponseUserInfoData>() {

					@Override
					public void onResponse(
							ResponseData<ResponseUserInfoData> data) {
						ResponseHeaderData hdata = data.getHdata();
						// Passing headers deliver getDdata(). A seqno rejected by isSeqCorrect
						// wins over errcode and reports "SEQNO_NOT_EQUAL".
						if (isResponseCorrect(hdata.getErrcode(),
								hdata.getSeqno())) {
							listener.onResponse(data.getDdata());
						} else if (!isSeqCorrect(hdata.getSeqno())) {
							listener.onError("SEQNO_NOT_EQUAL");
						} else {

							listener.onError(HttpHeaderStatusUtil
									.parseHeaderStatus(hdata.getErrcode()));
						}
					}

					@Override
					public void onError(String errStr) {
						if (errStr != null) {
							if (errStr.equals("SESSION TIMEOUT")) {
                                // nothing is done for a session timeout here
							}
						}
						// Empty, null or "JSONException" errors become the localized server-side
						// message. Other strings are forwarded as they are.
						if (errStr == null || errStr.isEmpty()
								|| errStr.equals("JSONException")) {
							errStr = mContext
									.getString(R.string.error_server_side);
						}
						listener.onError(errStr);
					}
				});
	}
}
