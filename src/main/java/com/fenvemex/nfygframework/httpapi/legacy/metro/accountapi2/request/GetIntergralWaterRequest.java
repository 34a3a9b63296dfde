/*
 * Posts a JSON body with two integer fields, jtype and start, to "/getjifenlist" and parses the
 * reply with IntegralWaterParser into an IntegralWaterModel. request() builds the body and wraps
 * it with getPostData. requestData() then posts it with two anonymous callbacks: a session hook
 * that may resend the same body once per instance, and a result hook that yields one listener call
 * per outcome.
 */
package com.fenvemex.nfygframework.httpapi.legacy.metro.accountapi2.request;

import android.content.Context;

import com.fenvemex.nfygframework.R;
import com.fenvemex.nfygframework.httpapi.legacy.base.onSessionRefrush;
import com.fenvemex.nfygframework.httpapi.legacy.metro.accountapi2.models.IntegralWaterModel;
import com.fenvemex.nfygframework.httpapi.legacy.metro.accountapi2.response.IntegralWaterParser;
import com.fenvemex.nfygframework.httpapi.legacy.metro.base.BaseRequest;
import com.fenvemex.nfygframework.httpapi.legacy.metro.base.OnResponseListener;
import com.fenvemex.nfygframework.httpapi.legacy.metro.base.OnResponseListener3;
import com.fenvemex.nfygframework.httpapi.legacy.metro.base.models.ResponseData;
import com.fenvemex.nfygframework.httpapi.legacy.metro.base.models.ResponseHeaderData;
import com.fenvemex.nfygframework.utils.HttpHeaderStatusUtil;
import com.fenvemex.nfygframework.views.ToastViewManager;

import org.json.JSONException;
import org.json.JSONObject;

public class GetIntergralWaterRequest extends BaseRequest<IntegralWaterModel> {
	/**
	 * Shared by every request() on this object. It is set on the first redo and never reset here,
	 * so later redos are ignored.
	 */
	boolean isRefreshSession = false;

	public GetIntergralWaterRequest(Context cox) {
		super(cox, "/getjifenlist");
	}

	@Override
	public void request(final OnResponseListener3<IntegralWaterModel> listener,
			Object... args) {
		JSONObject object = new JSONObject();
		JSONObject postData;
		try {
			// Expects args as {String, Integer, Integer}. A missing, null or wrong-typed argument
			// throws out of request(), because only JSONException is caught.
			object.put("jtype", ((Integer) args[1]).intValue());
			object.put("start", ((Integer) args[2]).intValue());
			postData = getPostData(object, 1, (String) args[0]);
		} catch (JSONException e) {
			e.printStackTrace();
			// A JSON failure gives the listener the server-side error string and skips the post.
			listener.onError(mContext.getString(R.string.error_server_side));
			return;
		}

		requestData(listener, postData);
	}

	final void requestData(final OnResponseListener3<IntegralWaterModel> listener,
			final JSONObject object) {

		// The captured body is reused on redo, so a resend repeats the same request exactly.
		service.jsonWebPost(api, object, new IntegralWaterParser(),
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
						// Shows the login-expired toast only; the listener is not called here.
						ToastViewManager.getInstance().showToast(mContext,
								"登录过期，请重新登录!");
					}
				}, new OnResponseListener<IntegralWaterModel>() {

					@Override
					public void onResponse(ResponseData<IntegralWaterModel> data) {
						ResponseHeaderData hdata = data.getHdata();
						// Success delivers getDdata(). A failed check reports "SEQNO_NOT_EQUAL"
						// before errcode is considered, whenever isSeqCorrect rejects the seqno.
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
						// For example, errStr "JSONException" reaches the listener as the
						// error_server_side text, while "timeout" is passed on unchanged.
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
