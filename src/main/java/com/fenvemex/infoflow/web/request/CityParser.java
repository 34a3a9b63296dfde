/*
 * Reads the open-city response into an OpenCityEntiy by copying its result string and numeric
 * code.
 */
package com.fenvemex.infoflow.web.request;

import android.content.Context;

import com.fenvemex.infoflow.model.entity.OpenCityEntiy;
import com.fenvemex.nfygframework.httpapi.legacy.base.JsonResponseParser2;

import org.json.JSONException;
import org.json.JSONObject;

public class CityParser extends JsonResponseParser2<OpenCityEntiy>
{

	private Context mContext;

	CityParser(Context mContext)
	{
		this.mContext = mContext;
	}
	@Override
	public OpenCityEntiy parse(JSONObject json) throws JSONException
	{
		OpenCityEntiy mOpenCityEntiy = new OpenCityEntiy();
		// Both keys are required. getString and getInt throw a JSONException when a key is missing
		// or its type is wrong, and that exception leaves parse.
		mOpenCityEntiy.setResult(json.getString("result"));
		mOpenCityEntiy.setCode(json.getInt("code"));
		
		return mOpenCityEntiy;
	}
}
