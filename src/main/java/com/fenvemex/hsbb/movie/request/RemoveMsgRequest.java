/*
 * Request to the delMsg endpoint that sends one message id; the reply is read as an HSCMSBase.
 */
package com.fenvemex.hsbb.movie.request;

import android.content.Context;

import com.fenvemex.hsbb.common.request.HSCMSBase;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;

public class RemoveMsgRequest extends CMSRequestBase<HSCMSBase> {
    public RemoveMsgRequest(Context context){
        super(context, "https://cmsapi.movieapp.example/uSystem/v1/film/delMsg", false, true);
    }
    @Override
    public void addParams(Object... params) {
        super.addParams(params);
        // The message id is the first argument.
        addParam("msgId", params[0]);
    }
}
