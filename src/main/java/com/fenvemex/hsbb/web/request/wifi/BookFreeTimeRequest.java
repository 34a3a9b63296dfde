/*
 * Requests book free time for a task. addParams sends its first argument unchanged as taskType and
 * ignores the rest.
 */
package com.fenvemex.hsbb.web.request.wifi;

import android.content.Context;

import com.fenvemex.hsbb.common.JsonParse.HSCMSBookFreeTime;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;

public class BookFreeTimeRequest extends CMSRequestBase<HSCMSBookFreeTime> {
	
	public BookFreeTimeRequest(Context context) {
		super(context, "https://service-api.example/uSystem/v1/book/freeTime", false, true);
	}

	@Override
	public void addParams(Object... params) {
		addParam("taskType", params[0]);
	}
}
