/*
 * Wraps a server reply: a result code, a message, and a data object of the class given to the
 * constructor, created by reflection and parsed from "data".
 */
package com.fenvemex.hsad.core.request;

import com.fenvemex.hsad.core.error.ErrorReporter;

import org.json.JSONObject;

public class BaseResponse extends BaseModel2 {
	private Class dataClass;
	protected int resultCode;
	protected String resultMsg;
	protected BaseModel2 data;

	public BaseResponse() {
		// -1 marks a reply that is not parsed yet or has no resultCode.
		resultCode = -1;
	}

	public BaseResponse(Class dataClass) {
		this();
		this.dataClass = dataClass;
	}

	public int getResultCode() {
		return resultCode;
	}

	public String getResultMsg() {
		return resultMsg;
	}

	public BaseModel2 getData() {
		return data;
	}

	public void setData(BaseModel2 data) {
		this.data = data;
	}

	@Override
	public void parseJson(JSONObject json) {
		if (json != null) {
			resultCode = json.optInt("resultCode", -1);
			resultMsg = json.optString("resultMsg");

			JSONObject dataJson = json.optJSONObject("data");
			if (dataJson != null) {
				try {
					// The data class needs an accessible no-argument constructor. With the
					// no-argument BaseResponse constructor, dataClass is null, so this step ends
					// in the catch and data stays null.
					data = (BaseModel2) dataClass.newInstance();
					data.parseJson(dataJson);
				} catch (Throwable t) {
					ErrorReporter.getInstance().report(t);
				}
			}
		}
	}
}
