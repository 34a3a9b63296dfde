/*
 * Fetches the detail of one system message by posting its id to the "/messageinfo" endpoint and
 * returns the parsed detail or an error message through the caller's listener. request puts the id
 * into a JSON body, wraps it with getPostData and calls requestData. requestData posts it with
 * service.jsonWebPost, passing a detail parser, a session-refresh callback and an inner listener
 * that validates the response header. The isRefreshSession field is shared across calls on this
 * object, so one instance retries after a refresh at most once while the flag remains true.
 */
package com.fenvemex.nfygframework.httpapi.legacy.metro.business.request;

import android.content.Context;

import com.fenvemex.nfygframework.R;
import com.fenvemex.nfygframework.httpapi.legacy.base.onSessionRefrush;
import com.fenvemex.nfygframework.httpapi.legacy.metro.base.BaseRequest;
import com.fenvemex.nfygframework.httpapi.legacy.metro.base.OnResponseListener;
import com.fenvemex.nfygframework.httpapi.legacy.metro.base.OnResponseListener3;
import com.fenvemex.nfygframework.httpapi.legacy.metro.base.models.ResponseData;
import com.fenvemex.nfygframework.httpapi.legacy.metro.base.models.ResponseHeaderData;
import com.fenvemex.nfygframework.httpapi.legacy.metro.business.models.ResponseSystemMessageDetailData;
import com.fenvemex.nfygframework.httpapi.legacy.metro.business.response.SystemMessageDetailParser;
import com.fenvemex.nfygframework.utils.HttpHeaderStatusUtil;
import com.fenvemex.nfygframework.views.ToastViewManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *＠描述 系统详细消息请求
 */
public class SystemMessageDetailRequest extends BaseRequest<ResponseSystemMessageDetailData> {
	private static final String API = "/messageinfo"; // api 接口

	/**
	 * False until the first onRedo, which sets it true; from then on, onRedo on this instance no
	 * longer re-posts.
	 */
	boolean isRefreshSession;

	public SystemMessageDetailRequest(Context context) {
		super(context, API);
		baseUrl = "http://metro-api.example/api2/wifiapp"; //基础url
		// Built after the base URL is overwritten, so the endpoint is baseUrl followed by
		// "/messageinfo".
		api = baseUrl + API;    // 接口完整
		isRefreshSession = false;
	}

	/**
	 * （系统消息详情）
	 * 请求系统消息详情:
	 * 参数说明: object[0] 消息编号
	 */
	@Override
	public void request(final OnResponseListener3<ResponseSystemMessageDetailData> listener,
								  Object... object) {
		JSONObject postDataObject = new JSONObject();
		JSONObject jsonPostData;
		try {
			// object[0] is required; calling with no arguments throws
			// ArrayIndexOutOfBoundsException, which is not caught by the JSONException handler.
			postDataObject.put("id", object[0]);
			// requestData receives this wrapped result rather than the bare object holding only
			// "id".
			jsonPostData = getPostData(postDataObject,
                    2, "");
		} catch (JSONException e1) {
			e1.printStackTrace();
			// On failure to build the body, the listener gets the generic server-side error and
			// nothing is posted.
			listener.onError(mContext.getString(R.string.error_server_side));
			return;
		}
		requestData(listener, jsonPostData);
	}

	/**
	 * 请求系统消息详情
	 * @param listener 监听系统消息详情接口消息返回状态改变情况
	 * @param postDataObject 提交数据
	 */
	final void requestData(final OnResponseListener3<ResponseSystemMessageDetailData> listener,
			final JSONObject postDataObject) {
		OnResponseListener<ResponseSystemMessageDetailData> onResponseListener = new OnResponseListener<ResponseSystemMessageDetailData>() {

			@Override
			public void onResponse(
                    ResponseData<ResponseSystemMessageDetailData> responseData) {
				ResponseHeaderData responseHeaderData = responseData.getHdata();

				// Only a header whose error code and seqno both pass isResponseCorrect delivers
				// data; a failed seqno check yields "SEQNO_NOT_EQUAL", otherwise
				// HttpHeaderStatusUtil turns the error code into the message.
				if (isResponseCorrect(responseHeaderData.getErrcode(),
						responseHeaderData.getSeqno())) {
					listener.onResponse(responseData.getDdata());
				} else {
					if (!isSeqCorrect(responseHeaderData.getSeqno())) {
						listener.onError("SEQNO_NOT_EQUAL");
					} else {
						listener.onError(
								HttpHeaderStatusUtil.parseHeaderStatus(responseHeaderData.getErrcode()));
					}
				}
			}

			@Override
			public void onError(String errorMessage) {
				// Null, empty or "JSONException" messages are replaced with the generic
				// server-side string, so the listener never receives those three.
				if (errorMessage == null || errorMessage.isEmpty()
                        || errorMessage.equals("JSONException")) {
					errorMessage = mContext.getString(R.string.error_server_side);
				}
				listener.onError(errorMessage);
			}
		};

		service.jsonWebPost(api,
				postDataObject, new SystemMessageDetailParser(),
				new onSessionRefrush() {

					@Override
					public void onRedo() {
						// Setting the flag before recursing means a refresh during the retry
						// cannot start a third post; the retry sends the same wrapped body.
						if (!isRefreshSession) {
							isRefreshSession = true;
							requestData(listener, postDataObject);
						}
					}

					@Override
					public void onErr() {
						// A failed session refresh shows a re-login toast; no error is passed to
						// the caller's listener from here.
						ToastViewManager.getInstance().showToast(
								mContext, "登录过期，请重新登录!");
					}
				}, onResponseListener);
	}

}
