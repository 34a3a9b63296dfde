/*
 * Declares a JSON parser for ad creatives whose two parse methods are native, so their bodies run
 * outside Java; the static block runs once at class load, before either method can be called.
 */
package com.fenvemex.nfygframework.adapi.web.parser;

import a.does.not.Exists2;

import android.os.Build;

import com.ali.fixHelper;
import com.fenvemex.nfygframework.admodle.Creative;
import com.fenvemex.nfygframework.httpapi.legacy.base.JsonResponseParser2;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CreativeParser extends JsonResponseParser2 {

	static {
		// registers the native bodies of this class
		fixHelper.fixfunc(new int[]{1321, 1322, 1323});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists2.class.toString();
		}
	}

	@Override
	public native Object parse(JSONObject rawData) throws JSONException;

	/**
	 * Returns the parsed creatives as a typed list, whereas the overridden parse is declared to
	 * return a plain Object.
	 */
	public native List<Creative> parse_2(JSONObject rawData) throws JSONException;
}
