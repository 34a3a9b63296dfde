/*
 * Builds a four-field JSON body, wraps it with getPostData and posts it through
 * service.jsonWebPost with a CommonResponseModelParser. requestData() supplies two anonymous
 * callbacks. A session hook resends the same body at most once per instance, using the
 * isRefreshSession flag. A result hook reduces each parsed reply or transport error to one call on
 * the caller's listener.
 */
package com.fenvemex.nfygframework.httpapi.legacy.metro.accountapi2.request;

import android.content.Context;

import com.fenvemex.nfygframework.R;
import com.fenvemex.nfygframework.httpapi.legacy.base.onSessionRefrush;
import com.fenvemex.nfygframework.httpapi.legacy.metro.accountapi2.models.ResponseCommonData;
import com.fenvemex.nfygframework.httpapi.legacy.metro.accountapi2.response.CommonResponseModelParser;
import com.fenvemex.nfygframework.httpapi.legacy.metro.base.BaseRequest;
import com.fenvemex.nfygframework.httpapi.legacy.metro.base.OnResponseListener;
import com.fenvemex.nfygframework.httpapi.legacy.metro.base.OnResponseListener3;
import com.fenvemex.nfygframework.httpapi.legacy.metro.base.models.ResponseData;
import com.fenvemex.nfygframework.httpapi.legacy.metro.base.models.ResponseHeaderData;
import com.fenvemex.nfygframework.utils.HttpHeaderStatusUtil;
import com.fenvemex.nfygframework.views.ToastViewManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts the user's profile fields to "/upuinfo". The caller gets the common response data or one error
 * string.
 */
public class ChangeUserInfoRequest extends BaseRequest<ResponseCommonData> {
	
	/**
	 * Starts false in the constructor. The first onRedo sets it, and nothing here clears it, so
	 * one instance allows a single automatic resend across all its calls.
	 */
	boolean isRefreshSession;

	public ChangeUserInfoRequest(Context cox) {
		super(cox, "/upuinfo");
		isRefreshSession = false;
	}

	@Override
	public void request(final OnResponseListener3<ResponseCommonData> listener,
			Object... args) {
		
		JSONObject object = new JSONObject();
		JSONObject postData;
		try {
			// args: the user's id (the session), nickname, gender (1 male, 2 female), birthday
			// (yyyyMMdd) and hobbies, as the account screens send them.
			object.put("nick", (String) args[1]);
			// sex and birthday must arrive as Integer objects and are stored as JSON numbers. For
			// example, a birthday of 19900101 is sent as the number 19900101, not a string. A
			// wrong type throws ClassCastException, which the catch below does not handle.
			object.put("sex", (Integer) args[2]);
			object.put("birthday", (Integer) args[3]);
			object.put("hobby", (String) args[4]);
			// args[0] must be a String. The constant 1 is passed as the other getPostData
			// argument, as in the other integer-argument requests here.
			postData = getPostData(object, 1, (String) args[0]);
		} catch (JSONException e) {
			e.printStackTrace();
			// Any JSONException from the puts or from getPostData ends here. The listener gets the
			// server-side error text and no post is made.
			listener.onError(mContext.getString(R.string.error_server_side));
			return;
		}
		requestData(listener, postData);
	}

	final void requestData(final OnResponseListener3<ResponseCommonData> listener,
			final JSONObject object) {

		// The wrapped body is captured by the callbacks, so a redo posts exactly the same JSON
		// again.
		service.jsonWebPost(api, object, new CommonResponseModelParser(),
				new onSessionRefrush() {
                    @Override
                    public void onRedo() {
                        // Checking and then setting the flag before resending stops a second redo
                        // from looping back into another post.
                        if (!isRefreshSession) {
                            isRefreshSession = true;
                            requestData(listener, object);
                        }
                    }

                    @Override
                    public void onErr() {
                        // When the session cannot be refreshed, a toast is shown and the caller's
                        // listener is not notified.
                        ToastViewManager.getInstance().showToast(mContext,
                                "登录过期，请重新登录!");
                    }
                }, new OnResponseListener<ResponseCommonData>() {

                    @Override
                    public void onResponse(ResponseData<ResponseCommonData> data) {
                        ResponseHeaderData hdata = data.getHdata();
                        // Order decides the message. A passing header delivers the data; a seqno
                        // that isSeqCorrect rejects gives "SEQNO_NOT_EQUAL"; anything else is
                        // mapped from errcode by HttpHeaderStatusUtil.
                        if (isResponseCorrect(hdata.getErrcode(), hdata.getSeqno())) {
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
                        // An empty, null or "JSONException" error is replaced by the localized
                        // server-side message. Other strings reach the listener as they are.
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
