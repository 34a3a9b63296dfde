/*
 * Asks the server for a verification code for a mobile number, which is AES-encrypted before it is
 * sent along with the type.
 */
package com.fenvemex.hsbb.web.request.usercenter;

import android.content.Context;

import com.fenvemex.hsbb.common.request.HSCMSBase;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;
import com.fenvemex.hsbb.common.utils.AESUtils;

public class VerifyCodeRequest extends CMSRequestBase<HSCMSBase>  {

	public VerifyCodeRequest(Context context) {
		super(context, "https://service-api.example/uSystem/v4/user/getVerifyCode", false, true);
	}

	@Override
	public void addParams(Object... params) {
		addParam("mobile", AESUtils.encrypt("YOUR_AES_KEY_16B", (String) params[0]));
		addParam("type", params[1]);
		// A third argument is optional and is sent as picVerifyCode; with only two arguments that
		// parameter is left out entirely.
		if (params.length == 3) {
			addParam("picVerifyCode", params[2]);
		}
	}
}
