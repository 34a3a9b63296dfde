/*
 * Builds API calls, sends them through the shared Volley queue, parses each reply into a
 * caller-chosen response type and reports the outcome to a listener. The constructor can rewrite
 * the inherited url to base URL, then version, then api path, and it picks a BaseInfo that is
 * either filled from WifiGlobalInfo or left empty. get uses the URL from CombineParams. post sends
 * the inherited params map, with baseInfo added, as a JSON body. uploadFile writes a multipart
 * body from Entity parts. A transport error, a parse exception or a reply whose isSuccess is false
 * each reaches onReponseFailure, often with a new instance holding resultCode -1 and the error
 * text.
 */
package com.fenvemex.hsbb.common.request.cms;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.blankj.utilcode.util.StringUtils;
import com.fenvemex.hsbb.common.request.BaseInfo;
import com.fenvemex.hsbb.common.request.HSCMSBase;
import com.fenvemex.hsbb.common.request.WebRequestObject;
import com.fenvemex.hsbb.common.request.WebRequestQueue;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.utils.JsonBuilder;
import com.fenvemex.hsbb.statistics.StatisticsManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class CMSRequestBase<T extends HSCMSBase> extends WebRequestObject {
    public static final int CODE_BOOK_VIP = 40;
    /**
     * 免费时间预约
     */
    public static final int CODE_BOOK_GOT_FREE_TIME = 45;

    private final String MULTIPART_FORM_DATA = "multipart/form-data";
    // 分割线
    private final String BOUNDARY = "---------" + UUID.randomUUID().toString();
    /**
     * 换行
     */
    private final String NEW_LINE = "\r\n";
    /**
     * The platform default charset encodes the multipart headers and delimiters, and its name is
     * also written as the charset parameter of each file part.
     */
    private Charset mCharSet = Charset.defaultCharset();

    /**
     * versionName and baseURL are read only by processURL when the constructor builds the request
     * URL.
     */
    private String versionName = "v1";
    private String baseURL = "https://cmsapi.service.example/";
    protected String api;

    /**
     * Set in both constructor branches, so post always has a value to add to the body under the
     * key "baseInfo".
     */
    private BaseInfo baseInfo = null;

    /**
     * When isNeedProcessURL is false, whatever url the superclass set from api is kept. When
     * supportBaseParams is false, an empty BaseInfo is sent instead of device and user data.
     */
    public CMSRequestBase(Context context, String api, boolean isNeedProcessURL, boolean supportBaseParams) {
        super(context, api);
        if (isNeedProcessURL) {
            processURL(api);
        }

        if (supportBaseParams) {
            baseInfo = WifiGlobalInfo.getBaseInfo();
        } else {
            baseInfo = new BaseInfo();
        }
    }

    public CMSRequestBase(Context context, String api) {
        this(context, api, true, true);
    }

    private void processURL(String api) {
        String preUrl = baseURL.charAt((baseURL.length() - 1)) == '/' ? (baseURL + versionName)
                : (baseURL + "/" + versionName);
        if (!StringUtils.isEmpty(api)) {
            char first = api.charAt(0);
            if (first != '/') {
                preUrl += "/";
            }
            preUrl += api;
        }
        this.url = preUrl;
    }

    /**
     * Both callbacks take the response type. On failure the argument can be null when the response
     * class cannot be created by getInstanceBaseResponse.
     */
    public interface CMSRequestListener<T> {
        void onReponseSuccess(T response);

        void onReponseFailure(T response);
    }

    public void get(final Class<?> cls, final CMSRequestListener<T> listener) {
        get(cls,listener,null);
    }


    /**
     * A null policy keeps Volley's default retry policy. Unlike post and uploadFile, this method
     * does not call WebRequestQueue.init, so it relies on the queue already existing.
     */
    public void get(final Class<?> cls, final CMSRequestListener<T> listener, DefaultRetryPolicy policy) {
        String url = CombineParams();
        request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @SuppressWarnings("unchecked")
            @Override
            public void onResponse(String json) {
                try {
                    // The unchecked cast requires cls to be the class of T. A mismatch surfaces as
                    // an exception and goes to the catch branch.
                    T response = JsonBuilder.getObjectFromJsonString(json, (Class<T>) cls);
                    // A null parse result and a reply whose isSuccess is false both go to
                    // onReponseFailure, with whatever was parsed.
                    if (null != response && response.isSuccess()) {
                        listener.onReponseSuccess(response);
                    } else {
                        listener.onReponseFailure(response);
                    }
                } catch (Exception e) {
                    StatisticsManager.errorLog(e);
                    // On a parse exception the listener receives a fresh instance with resultCode
                    // -1 and the exception message, or null if cls cannot be instantiated.
                    T response = getInstanceBaseResponse(cls);
                    if(null!=response) {
                        response.resultCode = -1;
                        response.resultMsg = e.getLocalizedMessage();
                    }
                    listener.onReponseFailure(response);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                T response = getInstanceBaseResponse(cls);
                if(null != response) {
                    response.resultCode = -1;
                    response.resultMsg = error.getLocalizedMessage();
                }
                listener.onReponseFailure(response);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Uses the inherited headers map when one was set; otherwise Volley's own default
                // headers are sent.
                return headers == null ? super.getHeaders() : headers;
            }
        };
        if(null != policy) {
            request.setRetryPolicy(policy);
        }
        WebRequestQueue.addRequest(request);
    }

    public void post(final Class<?> cls, final CMSRequestListener<T> listener) {
        post(cls, listener, null);
    }

    public void post(final Class<?> cls, final CMSRequestListener<T> listener, DefaultRetryPolicy policy) {
        final String url = CombineParams();
        request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @SuppressWarnings("unchecked")
            @Override
            public void onResponse(String json) {
                // Logs the URL together with the raw reply text before parsing, so failed parses
                // can be matched to their request.
                StatisticsManager.infoLog(CMSRequestBase.class.getSimpleName() + "-post", "url=" + url + "  onResponse:" + json);
                try {
                    T response = JsonBuilder.getObjectFromJsonString(json, (Class<T>) cls);
                    // If parsing yields null, calling isSuccess throws; the catch below then
                    // reports the failure with resultCode -1.
                    if (response.isSuccess()) {
                        listener.onReponseSuccess(response);
                    } else {
                        listener.onReponseFailure(response);
                    }
                } catch (Exception e) {
                    StatisticsManager.errorLog(e);
                    e.printStackTrace();
                    T response = getInstanceBaseResponse(cls);
                    if(null!=response) {
                        response.resultCode = -1;
                        response.resultMsg = e.getLocalizedMessage();
                    }
                    listener.onReponseFailure(response);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                StatisticsManager.infoLog(CMSRequestBase.class.getSimpleName() + "-post", "url=" + url + "   error=" + error.getLocalizedMessage());
                T response = getInstanceBaseResponse(cls);
                if(null != response) {
                    response.resultCode = -1;
                    response.resultMsg = error.getLocalizedMessage();
                }
                listener.onReponseFailure(response);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // A fixed JSON header set is built on every call, and the inherited headers map is
                // not consulted for POST.
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Accept", "application/json");
                headers.put("Content-Type", "application/json; charset=UTF-8");
                headers.put("Accept-Encoding", "");
                return headers;
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                // Volley may call getBody more than once. put replaces the same key each time, so
                // baseInfo appears only once in the body.
                if (baseInfo != null) {
                    params.put("baseInfo", baseInfo);
                }
                // fastjson serializes the whole params map, including the nested BaseInfo object,
                // into one JSON string.
                String params_string = JSON.toJSONString(params);

                StatisticsManager.infoLog(this.getClass().getSimpleName() + "-params", "url=" + url + "     params=" + params_string);

                return params_string.getBytes();
            }
        };
        if (null != policy) {
            request.setRetryPolicy(policy);
        } else {
            // Timeout of 5000 ms with 0 retries, so a POST without an explicit policy is attempted
            // only once.
            DefaultRetryPolicy defaultRetryPolicy = new DefaultRetryPolicy(5000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            request.setRetryPolicy(defaultRetryPolicy);
        }
        // Makes sure the queue exists before adding the request. When the queue is already set up,
        // init leaves it unchanged.
        WebRequestQueue.init(ContextManager.getAppContext());
        WebRequestQueue.addRequest(request);
    }

    public void uploadFile(final Class<?> cls, final List<? extends Entity> list, final CMSRequestListener<T> listener) {
        uploadFile(cls, list, listener, null);
    }

    /**
     * 文件上传
     */
    public void uploadFile(final Class<?> cls, final List<? extends Entity> fileEntityList,
                           final CMSRequestListener<T> listener, DefaultRetryPolicy policy) {
        // Reads the URL from CombineParams. The parts to send come only from fileEntityList; no
        // form fields are passed.
        final String url = CombineParams();
        request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @SuppressWarnings({"unchecked", "TryWithIdenticalCatches"})
            @Override
            public void onResponse(String json) {
                StatisticsManager.infoLog(CMSRequestBase.class.getSimpleName() + "-post", "url=" + url + "   response:" + json);

                try {
                    T response = JsonBuilder.getObjectFromJsonString(json, (Class<T>) cls);
                    if (response.isSuccess()) {
                        listener.onReponseSuccess(response);
                    } else {
                        listener.onReponseFailure(response);
                    }
                } catch (Exception e) {

                    StatisticsManager.errorLog(e);
                    e.printStackTrace();
                    T response = getInstanceBaseResponse(cls);
                    if(null!=response) {
                        response.resultCode = -1;
                        response.resultMsg = e.getLocalizedMessage();
                    }
                    listener.onReponseFailure(response);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                StatisticsManager.infoLog(CMSRequestBase.class.getSimpleName() + "-post", "url=" + url + "   error=" + error.getLocalizedMessage());
                T response = getInstanceBaseResponse(cls);
                if(null != response) {
                    response.resultCode = -1;
                    response.resultMsg = error.getLocalizedMessage();
                }
                listener.onReponseFailure(response);
            }
        }) {
            @Override
            public byte[] getBody() throws AuthFailureError {
                // With a null or empty list, multipleFileUp returns null and the body falls back
                // to the one StringRequest would build itself.
                byte[] multipleFileBody = multipleFileUp(null, fileEntityList);
                return multipleFileBody == null ? super.getBody() : multipleFileBody;
            }

            @Override
            public String getBodyContentType() {
                // The boundary here must be the same BOUNDARY written between parts, or the server
                // cannot split the body.
                return MULTIPART_FORM_DATA + ";boundary=" + BOUNDARY;
            }

        };
        if (null != policy) {
            request.setRetryPolicy(policy);
        } else {
            // Timeout of 5000 ms with Volley's default retry count, unlike post, which sets zero
            // retries.
            DefaultRetryPolicy defaultRetryPolicy = new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            request.setRetryPolicy(defaultRetryPolicy);
        }
        WebRequestQueue.init(ContextManager.getAppContext());
        WebRequestQueue.addRequest(request);
    }

    /**
     * 多文件上传
     */
    private byte[] multipleFileUp(Map<String, Object> map, List<? extends Entity> fileEntityList) throws AuthFailureError {
        // Returns null only when both the map and the list are null or empty. Otherwise the fields
        // are written first, then one part per file, then the closing delimiter.
        if ((null != map && map.size() > 0) || (null != fileEntityList && fileEntityList.size() > 0)) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            if (null != map && map.size() > 0) {
                paramsFormat(bos, map);
            }
            if (null != fileEntityList && fileEntityList.size() > 0) {
                for (Entity fileEntity : fileEntityList) {
                    fileFormat(bos, fileEntity);
                }
            }
            // For one file the body is "--B\r\n", the part headers, a blank line, the bytes and
            // "\r\n", followed by "--B--\r\n", where B is BOUNDARY.
            endLine(bos);
            return bos.toByteArray();
        }
        return null;
    }

    /**
     * 文件结尾
     * @param bos 输出流
     */
    private void endLine(ByteArrayOutputStream bos) {

        String tail = "--" + BOUNDARY + "--" + NEW_LINE;
        try {
            // Writes to a ByteArrayOutputStream stay in memory; the catch exists because the
            // OutputStream signature declares IOException.
            bos.write(tail.getBytes(mCharSet));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 文件串
     * @param bos 输出流
     * @param entity 实体对象
     */
    private void fileFormat(ByteArrayOutputStream bos, Entity entity) {
        // Part header: the Content-Disposition line carries the field name and filename, then
        // Content-Type carries the mime and charset, and an empty line ends the headers before the
        // raw bytes.
        StringBuilder fileSb = new StringBuilder();
        fileSb.append("--")
                .append(BOUNDARY)
                .append("\r\n")
                .append("Content-Disposition: form-data; name=\"")
                .append(entity.mName)
                .append("\"")
                .append(";filename=\"")
                .append(entity.mFileName)
                .append("\"")
                .append(NEW_LINE)
                .append("Content-Type: ")
                .append(entity.mMime)
                .append(";charset=")
                .append(mCharSet)
                .append(NEW_LINE)
                .append(NEW_LINE);
        try {
            bos.write(fileSb.toString().getBytes(mCharSet));
            bos.write(entity.getFileBytes());
            // The CRLF after the file bytes keeps the next "--" delimiter on its own line.
            bos.write(NEW_LINE.getBytes(mCharSet));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求参数
     *
     * @param bos 输出流
     */
    private void paramsFormat(ByteArrayOutputStream bos, Map<String, Object> params) {
        // Each entry becomes a plain text field. The value is appended through StringBuilder, so a
        // null value is written as "null".
        StringBuilder sb = new StringBuilder();
        for (String key : params.keySet()) {
            Object value = params.get(key);
            sb.append("--")
                    .append(BOUNDARY)
                    .append(NEW_LINE)
                    .append("Content-Disposition: form-data; name=\"")
                    .append(key)
                    .append("\"")
                    .append(NEW_LINE)
                    .append(NEW_LINE)
                    .append(value)
                    .append(NEW_LINE);
        }
        try {
            bos.write(sb.toString().getBytes(mCharSet));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取错误返回的对应对象
     */
    private T getInstanceBaseResponse(Class<?> cls) {
        T response = null;
        try {
            // Needs an accessible no-argument constructor. Any failure is swallowed and null is
            // returned, which callers then pass to onReponseFailure.
            response = (T) cls.newInstance();
        } catch (Exception e) {

        }

        return response;
    }


    public void cleanParams(){
        // Empties the inherited params map so the same object can be reused for another call
        // without sending the old values.
        if (params != null){
            params.clear();
        }
    }

    public void addParams(Object... object){

    }
}
