/*
 * Typed Volley front end over WebRequestBase. get sends queryParams in the URL and parses the JSON
 * reply into cls, post sends params as a JSON body, and getFile saves the raw bytes to a file.
 * Each method builds the URL with CombineParams and hands a new request to WebRequestQueue.
 * Results arrive only through the listeners.
 */
package com.fenvemex.hsbb.common.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.blankj.utilcode.util.FileIOUtils;
import com.fenvemex.hsbb.common.utils.JsonBuilder;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class WebRequestObject<T> extends WebRequestBase {

	public WebRequestObject(Context context, String url) {
		super(context, url);
	}

	public void get(final Class<?> cls, final WebObjectListener<T> listener,
			final Response.ErrorListener errorListener) {
		get(cls, listener, errorListener, null);
	}

	public void get(final Class<?> cls, final WebObjectListener<T> listener,
			final Response.ErrorListener errorListener,
			DefaultRetryPolicy retryPolicy) {
		// Only queryParams reach the server here; values added with addParam are not sent.
		String url = CombineParams();
		request = new StringRequest(StringRequest.Method.GET, url,
				new Response.Listener<String>() {
					public void onResponse(String response) {
						// A null listener ends the callback without any call. A parse failure, or
						// an exception from the listener, becomes a VolleyError passed to
						// errorListener.
						try {
							if (listener == null)
								return;
							T info = (T) JsonBuilder.getObjectFromJsonString(
									response, cls);
							listener.onReponse(info);
						} catch (Exception e) {
							if (errorListener != null)
								try {
									errorListener.onErrorResponse(new VolleyError("数据错误"));
								} catch (Exception e2) {
								}
						}
					}
				}, errorListener) {
			// A map passed to setHeaders replaces Volley's default headers.
			public Map<String, String> getHeaders() throws AuthFailureError {
				if (headers == null)
					return super.getHeaders();
				return headers;
			}
		};
		// Without a policy, the request keeps Volley's default retry settings.
		if (retryPolicy != null)
			request.setRetryPolicy(retryPolicy);
		WebRequestQueue.addRequest(request);
	}

	public void post(final Class<?> cls, final WebObjectListener<T> listener,
			final Response.ErrorListener errorListener) {
		String url = CombineParams();

		request = new StringRequest(StringRequest.Method.POST, url,
				new Response.Listener<String>() {
					public void onResponse(String response) {
						// Unlike get, a missing listener is reported to errorListener. Each error
						// call is wrapped, so a null errorListener or its exception is swallowed.
						try {
							T info = (T) JsonBuilder.getObjectFromJsonString(
									response, cls);
							if (listener != null) {
								listener.onReponse(info);
								return;
							}
						} catch (Exception e) {
							e.printStackTrace();
							if (errorListener != null)
								try {
									errorListener.onErrorResponse(new VolleyError("数据错误"));
								} catch (Exception e2) {
								}
							return;
						}
						// 无结果监听时按错误回调
						try {
							errorListener.onErrorResponse(new VolleyError("数据错误"));
						} catch (Exception e) {
						}
					}
				}, errorListener) {
			// The headers are fixed here; a map from setHeaders is not used by post.
			public Map<String, String> getHeaders() throws AuthFailureError {
				Map<String, String> headers = new HashMap();
				headers.put("Accept", "application/json");
				headers.put("Content-Type", "application/json; charset=UTF-8");
				headers.put("Accept-Encoding", "");
				return headers;
			}

			public byte[] getBody() throws AuthFailureError {
				// params are serialized by fastjson and encoded with the platform default charset.
				String purseBody = JSON.toJSONString(params);

				return purseBody.getBytes();
			}
		};

		WebRequestQueue.addRequest(request);
	}

	public void getFile(final File outFile,
			final WebObjectListener<Boolean> listener,
			final Response.ErrorListener errorListener) {
		String url = CombineParams();

		// The two-argument constructor makes this a GET, so the query parameters in the URL carry
		// the input.
		ByteRequest request = new ByteRequest(url,
				new Response.Listener<byte[]>() {
					public void onResponse(byte[] response) {
						try {
							// The boolean from the file write goes to the listener as it is.
							// Thrown exceptions go to errorListener instead.
							boolean result = FileIOUtils
									.writeFileFromBytesByStream(outFile,
											response);

							if (listener != null) {
								listener.onReponse(result);
								return;
							}
						} catch (Exception e) {
							e.printStackTrace();
							if (errorListener != null)
								try {
									errorListener.onErrorResponse(new VolleyError("数据错误"));
								} catch (Exception e2) {
								}
							return;
						}
						// 无结果监听时按错误回调
						try {
							errorListener.onErrorResponse(new VolleyError("数据错误"));
						} catch (Exception e) {
						}
					}
				}, errorListener) {
			public Map<String, String> getHeaders() throws AuthFailureError {
				Map<String, String> headers = new HashMap();
				headers.put("Accept", "application/json");
				headers.put("Content-Type", "application/json; charset=UTF-8");
				headers.put("Accept-Encoding", "");
				return headers;
			}

			public byte[] getBody() throws AuthFailureError {
				String purseBody = JSON.toJSONString(params);

				return purseBody.getBytes();
			}
		};

		WebRequestQueue.addRequest(request);
	}

	/**
	 * Success callback that receives the parsed object, or the write result for getFile.
	 */
	public static abstract interface WebObjectListener<T> {
		public abstract void onReponse(T info);
	}
}
