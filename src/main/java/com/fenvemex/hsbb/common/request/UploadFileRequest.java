/*
 * CMS request bound to the upload endpoint and typed to return HSCMSString. It defines no
 * parameters of its own.
 */
package com.fenvemex.hsbb.common.request;

import android.content.Context;

import com.fenvemex.hsbb.common.JsonParse.HSCMSString;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;

public class UploadFileRequest extends CMSRequestBase<HSCMSString> {

	public UploadFileRequest(Context context) {
		super(context, "https://cms.example/uSystem/uploadFile", false, true);
	}
}
