/*
 * Reports a comment or reply; sendReporPost builds, fills and posts the request, and the report
 * type is always sent as 1.
 */
package com.fenvemex.hsbb.chat.request;

import android.content.Context;

import com.fenvemex.hsbb.common.request.HSCMSBase;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;

public class ReportRreplyRequest extends CMSRequestBase<HSCMSBase> {

    public ReportRreplyRequest(Context context) {
        super(context, "https://api.backend.example/uSystem/v1/comment/report", false, true);
    }


    @Override
    public void addParams(Object... params) {
        // The report type is fixed at the string "1" for every call.
        addParam("type", "1");
        addParam("reportId", params[0]);
        addParam("level", params[1]);
        addParam("postId", params[2]);
    }


    public static void sendReporPost(Context ctx, int repostId, int levEl, String postId, CMSRequestListener<HSCMSBase> listener) {
        ReportRreplyRequest req = new ReportRreplyRequest(ctx);
        // The order must match addParams: report id, then level, then post id.
        req.addParams(repostId, levEl, postId);
        req.post(HSCMSBase.class, listener);
    }
}
