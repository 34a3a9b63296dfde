/*
 * Shared request state: the target URL, query parameters that are appended to it, body parameters,
 * optional headers and the last built Volley request. Subclasses fill the maps through
 * addQueryParam and addParam, then call CombineParams to get the final address.
 */
package com.fenvemex.hsbb.common.request;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.StringUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

class WebRequestBase {
	protected String url;
	private Map<String, String> queryParams;
	/**
	 * Starts as an empty HashMap, so addParam works without setup.
	 */
	protected Map<String, Object> params = new HashMap<String, Object>();
	protected Map<String, String> headers;
	protected Context context;
	protected StringRequest request;

	public void setHeaders(Map<String, String> headers) {
		this.headers = headers;
	}

	public WebRequestBase(Context context, String url) {
		this.context = context;
		this.url = url;
	}

	public void setParams(Map<String, Object> params) {
		this.params = params;
	}

	public void setQueryParams(Map<String, String> queryParamss) {
		this.queryParams = queryParamss;
	}

	public String getUrl() {
		return url;
	}

	public Request getWebRequest() {
		return this.request;
	}

	/**
	 * Appends the query map to url. It adds '?' when the URL has none, and '&' unless the URL
	 * already ends with '?'. For example, p?a=1 with b=2 becomes p?a=1&b=2, and that result is
	 * also written back into url.
	 */
	protected String CombineParams() {
		if (this.queryParams == null || this.queryParams.size() == 0)
			return url;

		int iSep = url.indexOf('?');
		StringBuffer sbReturn = new StringBuffer();
		for (Map.Entry<String, String> param : this.queryParams.entrySet()) {
			if (sbReturn.length() > 0)
				sbReturn.append('&');
			sbReturn.append((param.getKey()) + "=" + EncodeUtils.urlEncode(param.getValue()));
		}
	if (iSep >= 0) {
			if (iSep + 1 != url.length())
				url+= "&";
		} else {
			url += "?";
		}

		url += sbReturn.toString();
		return url;
	}

	/**
	 * Joins the map as key=value pairs, with encoded values and raw keys. An empty map gives an
	 * empty string.
	 */
	public String combineParams(HashMap<String, String> params) {
		StringBuilder bodyparams = new StringBuilder();

		for (Map.Entry<String, String> param : params.entrySet()) {
			if (bodyparams.length() > 0)
				bodyparams.append('&');
			bodyparams.append(param.getKey());
			bodyparams.append("=");
			bodyparams.append(EncodeUtils.urlEncode(param.getValue()));
		}
		return bodyparams.toString();
	}

	public void addQueryParam(String key, String val) {
		if (StringUtils.isEmpty(key))
			return;

		if (StringUtils.isEmpty(key)) {
			val = "";
		}

		// Created as a LinkedHashMap so query parameters keep insertion order in the URL. A
		// repeated key overwrites the earlier value.
		if (this.queryParams == null)
			this.queryParams = new LinkedHashMap();
		this.queryParams.put(key, val);
	}

	public void addParam(String key, Object val) {
		if (StringUtils.isEmpty(key)) {
			return;
		}
		// A null value is stored as an empty string.
		if (val == null) {
			val = "";
		}
		if (this.params == null) {
			this.params = new HashMap();
		}
		this.params.put(key, val);
	}
}
