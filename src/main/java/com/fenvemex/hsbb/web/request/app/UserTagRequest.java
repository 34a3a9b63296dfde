/*
 * Declares the user tags request: it only sets the endpoint and adds no parameters of its own, and
 * the response is parsed as HSCMSString.
 */
package com.fenvemex.hsbb.web.request.app;

import android.content.Context;

import com.fenvemex.hsbb.common.JsonParse.HSCMSString;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;

public class UserTagRequest extends CMSRequestBase<HSCMSString> {

    public UserTagRequest(Context context) {
        super(context, "https://cmsapi.service.example/uSystem/v1/userTags", false,true);
    }

}
