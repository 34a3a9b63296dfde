/*
 * Builds the JSON body of a token request from a token, a request time and the fixed protocol
 * version "3.2".
 */
package com.fenvemex.hsad.core.request;

import com.fenvemex.hsad.core.error.ErrorReporter;

import org.json.JSONObject;

public class TokenRequest extends BaseModel2 {
	public static final String VERSION = "3.2";
	private String token;
	private long reqTime;

	public TokenRequest() {
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setReqTime(long reqTime) {
		this.reqTime = reqTime;
	}

	@Override
	public JSONObject toJson(JSONObject json) {
		if (json == null)
			json = new JSONObject();

		try {
			// A null token leaves the "token" key out, since org.json removes keys put with null.
			json.put("token", token);
			json.put("reqTime", reqTime);
			json.put("version", VERSION);
		} catch (Throwable t) {
			ErrorReporter.getInstance().report(t);
		}

		return json;
	}
}
