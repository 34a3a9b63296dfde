/*
 * Posts a JSON body built from two integer arguments to "/addujifen" and parses the reply with
 * AddIntergralParser. The caller's OnResponseListener3 then gets either the AddIntegralModel or
 * one error string. request() builds and wraps the body, and requestData() posts it. Two anonymous
 * callbacks share the isRefreshSession flag: one may resend the same body once, and the other
 * reduces every outcome to a single listener call.
 */
package com.fenvemex.nfygframework.httpapi.legacy.metro.accountapi2.request;

import android.content.Context;
import android.util.Log;

import com.fenvemex.nfygframework.R;
import com.fenvemex.nfygframework.httpapi.legacy.base.onSessionRefrush;
import com.fenvemex.nfygframework.httpapi.legacy.metro.accountapi2.models.AddIntegralModel;
import com.fenvemex.nfygframework.httpapi.legacy.metro.accountapi2.response.AddIntergralParser;
import com.fenvemex.nfygframework.httpapi.legacy.metro.base.BaseRequest;
import com.fenvemex.nfygframework.httpapi.legacy.metro.base.OnResponseListener;
import com.fenvemex.nfygframework.httpapi.legacy.metro.base.OnResponseListener3;
import com.fenvemex.nfygframework.httpapi.legacy.metro.base.models.ResponseData;
import com.fenvemex.nfygframework.httpapi.legacy.metro.base.models.ResponseHeaderData;
import com.fenvemex.nfygframework.utils.HttpHeaderStatusUtil;
import com.fenvemex.nfygframework.views.ToastViewManager;

import org.json.JSONException;
import org.json.JSONObject;

public class AddIntegralRequest extends BaseRequest<AddIntegralModel> {
	/**
	 * Set by the first onRedo and not cleared in this class, so each instance resends at most once
	 * in its lifetime.
	 */
	boolean isRefreshSession = false;

	public AddIntegralRequest(Context cox) {
		super(cox, "/addujifen");
	}

	@Override
	public void request(final OnResponseListener3<AddIntegralModel> listener,
			Object... args) {
		JSONObject object = new JSONObject();
		JSONObject postData;
		try {
			// args must be {String, Integer, Integer}. Only JSONException is caught, so a short
			// array, a wrong type or a null Integer throws out of request() and never reaches the
			// listener.
			object.put("jtype", ((Integer) args[1]).intValue());
			object.put("relid", ((Integer) args[2]).intValue());
			postData = getPostData(object, 1, (String) args[0]);
		} catch (JSONException e) {
			e.printStackTrace();
			// A failed build reports the generic server-side text and posts nothing.
			listener.onError(mContext.getString(R.string.error_server_side));
			return;
		}
		requestData(listener, postData);
	}

	final void requestData(final OnResponseListener3<AddIntegralModel> listener,
			final JSONObject object) {

		// The same JSONObject is handed to the redo, so a resend carries the identical wrapped
		// body rather than a rebuilt one.
		service.jsonWebPost(api, object, new AddIntergralParser(),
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
						// Only a toast telling the user to log in again is shown; the listener
						// gets no call on this path.
						ToastViewManager.getInstance().showToast(mContext,
								"登录过期，请重新登录!");
					}
				}, new OnResponseListener<AddIntegralModel>() {

					@Override
					public void onResponse(ResponseData<AddIntegralModel> data) {
						ResponseHeaderData hdata = data.getHdata();
						// A header that fails isResponseCorrect is checked for its sequence number
						// first. A rejected seqno yields "SEQNO_NOT_EQUAL"; otherwise the errcode
						// is turned into text.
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
						Log.d("APP", "error :" + errStr);
						if (errStr != null) {
							if (errStr.equals("SESSION TIMEOUT")) {
                                // nothing is done for a session timeout here

							}
						}
						// null, "" and "JSONException" all become the error_server_side string.
						// Any other text, such as "SESSION TIMEOUT", passes through unchanged.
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
