/*
 * CMS station request filled from two caller values.
 */
package com.fenvemex.hsbb.common.request;

import android.content.Context;

import com.fenvemex.hsbb.common.JsonParse.HSCMSStationResult;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;

public class StationInfoRequest extends CMSRequestBase<HSCMSStationResult> {

	public StationInfoRequest(Context context) {
		super(context, "https://cms.example/uSystem/v1/wifi/statinfo", false, true);
	}

	@Override
	public void addParams(Object... paramsEx) {
		super.addParams(paramsEx);
		
		// Requires at least two entries: element 0 goes in as cname and element 1 as sname.
		addParam("cname", paramsEx[0]);
		addParam("sname", paramsEx[1]);
	}

}
