/*
 * Sends user feedback to a relative path and reads the reply as a plain HSCMSBase.
 */
package com.fenvemex.hsbb.web.request.usercenter;

import android.content.Context;
import android.text.TextUtils;

import com.fenvemex.hsbb.common.request.HSCMSBase;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;

/**
 * 意见反馈
 */
public class FeedbackRequest extends CMSRequestBase<HSCMSBase> {

    public FeedbackRequest(Context context) {
        super(context, "/advice");
    }

    @Override
    public void addParams(Object... params) {
        // Exactly three arguments are required. Content is always sent. The picture URL and
        // contact must be Strings and are sent only when non-empty, so pass null or an empty
        // string to omit either one.
        if (params.length != 3) {
            throw new IllegalArgumentException("params length is not 3");
        }
        addParam("content", params[0]);
        if (!TextUtils.isEmpty((String)params[1])) {
            addParam("picUrl", params[1]);
        }
        if (!TextUtils.isEmpty((String)params[2])) {
            addParam("contact", params[2]);
        }
    }
}
