/*
 * OkHttp interceptor that rewrites each request body into a JSON envelope. The original body,
 * parsed as a JSON object, goes under "_ddata", and a header object built from device fields, the
 * servid header and SharedPreferences values goes under "_hdata". For a multipart body only part 0
 * is rewritten and part 1 is carried over; any other body is replaced whole with the same content
 * type. Each rebuilt request is sent as POST, and any failure is rethrown as an IOException so
 * OkHttp reports it as a failed call.
 */
package com.syvovan.commonmodel.network.interceptor.interceptor;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.syvovan.commonmodel.network.bean.Hdata;
import com.seldarel.commonlib.utils.SystemUtil;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import org.json.JSONObject;

public class ApiRequestInterceptor implements Interceptor {

    private static final String TAG = "ApiRequest";

    /**
     * Used to read the Android ID and the "default" SharedPreferences when building _hdata.
     */
    public Context mContext;

    public ApiRequestInterceptor(Context context) {
        this.mContext = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // The local variable already holds the rewritten request, which is what proceeds down the
        // chain.
        Request originalRequest = encrypt(chain.request());
        return chain.proceed(originalRequest);
    }

    public Request encrypt(Request request) throws IOException {
        try {
            Gson gson = new Gson();
            JSONObject single = new JSONObject();
            RequestBody body = request.body();
            if (body instanceof MultipartBody) {
                // Expects part 0 to hold the JSON data and part 1 to be carried over; with fewer
                // parts, part(1) throws and the catch turns that into an IOException.
                RequestBody dataBody = ((MultipartBody) body).part(0).body();
                Buffer buffer = new Buffer();
                dataBody.writeTo(buffer);
                String requestData = buffer.readString(Charset.forName("utf-8"));
                // An empty body leaves out "_ddata"; text that is not a JSON object makes
                // JSONObject throw, which becomes an IOException.
                if (!TextUtils.isEmpty(requestData)) {
                    single.put("_ddata", new JSONObject(requestData));
                }

                // A missing servid header gives 0; a non-numeric one throws NumberFormatException,
                // which is wrapped as an IOException.
                int servid = 0;
                if (request.headers().get("servid") != null) {
                    servid = Integer.parseInt(request.headers().get("servid"));
                }
                // Hdata is round-tripped through Gson into a JSONObject so it nests as an object
                // rather than as a quoted string.
                single.put("_hdata", new JSONObject(gson.toJson(buildHdata(mContext, servid))));
                RequestBody multiDataBody = RequestBody.create(dataBody.contentType(), single.toString());
                // The new multipart body holds the envelope as a part without part headers,
                // followed by the original part 1.
                MultipartBody newMultiBody = new MultipartBody.Builder().addPart(MultipartBody.Part.create(multiDataBody))
                        .addPart(((MultipartBody) body).part(1)).build();
                return request.newBuilder().post(newMultiBody).build();
            } else {
                Buffer buffer = new Buffer();
                body.writeTo(buffer);
                String requestData = buffer.readString(Charset.forName("utf-8"));
                if (!TextUtils.isEmpty(requestData)) {
                    single.put("_ddata", new JSONObject(requestData));
                }
                int servid = 0;
                if (request.headers().get("servid") != null) {
                    servid = Integer.parseInt(request.headers().get("servid"));
                }

                single.put("_hdata", new JSONObject(gson.toJson(buildHdata(mContext, servid))));
                RequestBody newBody = RequestBody.create(body.contentType(), single.toString());
                // post() sets the method to POST whatever the original method was.
                Request newRequest = request.newBuilder().post(newBody).build();
                // Logs the URL and the envelope only when verbose logging is enabled for the
                // "HSKJ" tag, though the lines are written under TAG.
                if (Log.isLoggable("HSKJ", Log.VERBOSE)) {
                    Log.e(TAG, request.url().toString());
                    Log.e(TAG, single.toString());
                }
                return newRequest;
            }
        } catch (Throwable e) {
            // Wrapping in IOException keeps within the Interceptor contract, which only declares
            // IOException.
            throw new IOException(e);
        }
    }


    private Hdata buildHdata(Context context, int servid) {
        // The channel field is always sent as an empty string.
        Hdata _hdata = new Hdata(servid);
        _hdata.setChanno("");

        _hdata.setAndid(SystemUtil.getAndroidId(context));
        _hdata.setAndserial(Build.SERIAL);
        _hdata.setMfrs(Build.MANUFACTURER);
        _hdata.setModel(Build.MODEL);

        // The nonce is the current time in milliseconds as a decimal string, so it changes on
        // every request.
        _hdata.setNoncestr("" + System.currentTimeMillis());

        SharedPreferences sharedPreferences = context.getSharedPreferences("default", Context.MODE_PRIVATE);
        // A missing cityid gives 0, and the mapid key is derived from it: cityid 21 reads
        // "21_mapid", which defaults to 0.
        int cityid = sharedPreferences.getInt("cityid", 0);
        int mapid = sharedPreferences.getInt(String.format("%s_mapid", cityid), 0);

        _hdata.setCityid(cityid);
        _hdata.setMapid(mapid);
        // A missing user token is sent as an empty string.
        _hdata.setUtoken(sharedPreferences.getString("utoken", ""));

        return _hdata;

    }
}
