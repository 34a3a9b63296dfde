/*
 * Posts a request to the "/getlevelinfo" endpoint and hands the parsed UserLevelInfo, or an error
 * string, to an OnResponseListener3. request builds the post body from the first parameter and
 * passes it to requestData. requestData gives the body, a UserLevelInfoParser, a session-refresh
 * callback and a response callback to the inherited service. After a session refresh the same body
 * is posted again, at most once per instance, tracked by the isRefreshSession field. Response
 * headers are then sorted into success, sequence-number mismatch or a mapped error code.
 */
package com.fenvemex.nfygframework.httpapi.legacy.metro.accountapi2.request;

import android.content.Context;

import com.fenvemex.nfygframework.R;
import com.fenvemex.nfygframework.httpapi.legacy.base.onSessionRefrush;
import com.fenvemex.nfygframework.httpapi.legacy.metro.accountapi2.models.UserLevelInfo;
import com.fenvemex.nfygframework.httpapi.legacy.metro.accountapi2.response.UserLevelInfoParser;
import com.fenvemex.nfygframework.httpapi.legacy.metro.base.BaseRequest;
import com.fenvemex.nfygframework.httpapi.legacy.metro.base.OnResponseListener;
import com.fenvemex.nfygframework.httpapi.legacy.metro.base.OnResponseListener3;
import com.fenvemex.nfygframework.httpapi.legacy.metro.base.models.ResponseData;
import com.fenvemex.nfygframework.httpapi.legacy.metro.base.models.ResponseHeaderData;
import com.fenvemex.nfygframework.utils.HttpHeaderStatusUtil;
import com.fenvemex.nfygframework.views.ToastViewManager;

import org.json.JSONException;
import org.json.JSONObject;

public class GetUserLevelDetailInfiRequest extends BaseRequest<UserLevelInfo> {
    /**
     * Set on the first session-refresh retry and never cleared, so each instance resends at most
     * once, however many times onRedo fires.
     */
    boolean isRefreshSession = false;

    public GetUserLevelDetailInfiRequest(Context context) {
        super(context, "/getlevelinfo");
    }

    @Override
    public void request(OnResponseListener3<UserLevelInfo> response, Object... params) {
        JSONObject datas = new JSONObject();
        JSONObject jobj = null;
        try {
            // params[0] must be a String; an empty params array or a value of another type fails
            // with an unchecked exception instead of taking the JSONException path below.
            jobj = getPostData(datas, 1, (String) params[0]);
        } catch (JSONException e) {
            e.printStackTrace();
            // A JSONException while building the body is reported through the listener as the
            // localized server-side error text, and nothing is sent.
            response.onError(this.mContext.getString(R.string.error_server_side));
            return;
        }
        requestData(response, jobj);
    }

    /**
     * onRedo calls this method again for the retry, which is why listener and datas are final and
     * the very same body object is posted a second time.
     */
    final void requestData(final OnResponseListener3<UserLevelInfo> listener, final JSONObject datas) {
        service.jsonWebPost(this.api,
                datas, new UserLevelInfoParser(), new onSessionRefrush() {
                    @Override
                    public void onRedo() {
                        if (!isRefreshSession) {
                            isRefreshSession = true;
                            requestData(listener, datas);
                        }
                    }

                    @Override
                    public void onErr() {
                        // When the session cannot be refreshed, this callback only shows a
                        // login-expired toast; it does not itself notify the listener.
                        ToastViewManager.getInstance().showToast(mContext, "登录过期，请重新登录!");
                    }
                },
                new OnResponseListener<UserLevelInfo>() {
                    @Override
                    public void onResponse(ResponseData<UserLevelInfo> data) {
                        ResponseHeaderData hdata = data.getHdata();
                        // Three outcomes: if isResponseCorrect accepts errcode and seqno, the
                        // ddata payload is delivered; otherwise a failing isSeqCorrect takes
                        // priority and yields the fixed string "SEQNO_NOT_EQUAL"; any other case
                        // turns the errcode into a message through HttpHeaderStatusUtil.
                        if (isResponseCorrect(hdata.getErrcode(), hdata.getSeqno())) {
                            listener.onResponse(data.getDdata());
                        } else if (!isSeqCorrect(hdata.getSeqno())) {
                            listener.onError("SEQNO_NOT_EQUAL");
                        } else {
                            listener.onError(HttpHeaderStatusUtil.parseHeaderStatus(hdata.getErrcode()));
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        if (errorMsg != null && errorMsg.equals("SESSION TIMEOUT")) {
                        }
                        // A null, empty or "JSONException" message becomes the localized
                        // server-side error, so the listener never gets null from here; any other
                        // message is forwarded unchanged.
                        if (errorMsg == null
                                || errorMsg.isEmpty()
                                || errorMsg.equals("JSONException")) {
                            errorMsg = mContext.getString(R.string.error_server_side);
                        }
                        listener.onError(errorMsg);
                    }
                });
    }
}
