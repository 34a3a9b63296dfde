/*
 * Posts to the "/getlevel" endpoint and delivers a UserLevelModel, built by UserLevelParser, or an
 * error string to an OnResponseListener3. request turns the first parameter into the post body and
 * calls requestData. requestData hands the body to the inherited service together with a
 * session-refresh callback and a response callback. A session refresh triggers one repeat of the
 * same post per instance, guarded by isRefreshSession. Replies are split by their header into
 * delivered data, a sequence mismatch or an errcode-based message.
 */
package com.fenvemex.nfygframework.httpapi.legacy.metro.accountapi2.request;

import android.content.Context;

import com.fenvemex.nfygframework.R;
import com.fenvemex.nfygframework.httpapi.legacy.base.onSessionRefrush;
import com.fenvemex.nfygframework.httpapi.legacy.metro.accountapi2.models.UserLevelModel;
import com.fenvemex.nfygframework.httpapi.legacy.metro.accountapi2.response.UserLevelParser;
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
 * 获取用户等级数据
 */
public class GetUserLevelInfoRequest extends BaseRequest<UserLevelModel> {
    /**
     * Becomes true on the first onRedo and stays true, so later refresh requests on this instance
     * do not resend the body.
     */
    boolean isRefreshSession = false;
    public GetUserLevelInfoRequest(Context context) {
        super(context, "/getlevel");
    }

    @Override
    public void request(OnResponseListener3<UserLevelModel> response, Object... params) {
        JSONObject datas = new JSONObject();
        JSONObject jobj = null;
        try {
            // The first vararg is cast to String; missing or non-String arguments raise an
            // unchecked exception rather than reaching the catch block.
            jobj = getPostData(datas, 1, (String) params[0]);
        } catch (JSONException e) {
            e.printStackTrace();
            // If the body cannot be built, the caller gets the server-side error string and
            // requestData is never called.
            response.onError(this.mContext.getString(R.string.error_server_side));
            return;
        }
        requestData(response, jobj);
    }

    /**
     * Called both from request and, with identical arguments, from onRedo, so the retry posts
     * exactly the same JSONObject to the same api path.
     */
    final void requestData(final OnResponseListener3<UserLevelModel> listener, final JSONObject datas) {
        service.jsonWebPost(this.api,
                datas, new UserLevelParser(), new onSessionRefrush() {
                    @Override
                    public void onRedo() {
                        if (!isRefreshSession) {
                            isRefreshSession = true;
                            requestData(listener, datas);
                        }
                    }

                    @Override
                    public void onErr() {
                        // A failed session refresh is surfaced only as a login-expired toast; this
                        // callback does not call the listener.
                        ToastViewManager.getInstance().showToast(mContext, "登录过期，请重新登录!");
                    }
                },
                new OnResponseListener<UserLevelModel>() {
                    @Override
                    public void onResponse(ResponseData<UserLevelModel> data) {
                        ResponseHeaderData hdata = data.getHdata();
                        // Success needs isResponseCorrect to accept both errcode and seqno;
                        // failing that, a bad seqno reports "SEQNO_NOT_EQUAL" before the errcode
                        // is considered, and otherwise HttpHeaderStatusUtil maps the errcode to
                        // the reported text.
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
                        // Null, empty and "JSONException" messages are normalized to the localized
                        // server-side error; other messages pass through as they are.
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
