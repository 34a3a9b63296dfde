/*
 * Requests wallet details for a user. addParams AES-encrypts its first argument, which must be a
 * String, and sends it as the mobile parameter.
 */
package com.fenvemex.hsbb.web.request.wallet;

import android.content.Context;

import com.fenvemex.hsbb.common.JsonParse.HSCMSWalletConfig;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;
import com.fenvemex.hsbb.common.utils.AESUtils;

public class WalletRequest extends CMSRequestBase<HSCMSWalletConfig> {

	public WalletRequest(Context context) {
		super(context, "https://service-api.example/uSystem/v1/wallet/detail", false, true);
	}

	@Override
	public void addParams(Object... params) {
		addParam("mobile", AESUtils.encrypt("YOUR_AES_KEY_16B", (String) params[0]));
	}
}
