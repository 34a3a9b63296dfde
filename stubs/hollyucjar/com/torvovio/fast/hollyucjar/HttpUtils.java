/*
 * Stand-in for the customer-service SDK's HttpUtils (com.torvovio.fast.hollyucjar), not served:
 * the GET of the service's init address and the upload of a recorded voice file that XMWebView
 * calls, on OkHttp (served). Callbacks come on OkHttp's thread, as XMWebView posts them on.
 */
package com.torvovio.fast.hollyucjar;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;

public class HttpUtils {

    private static HttpUtils sInstance;

    private final OkHttpClient mClient = new OkHttpClient();

    public static synchronized HttpUtils getInstance() {
        if (sInstance == null) {
            sInstance = new HttpUtils();
        }
        return sInstance;
    }

    public void requestGet(String url, final HttpResponseCallback<String> callback) {
        mClient.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                if (response.isSuccessful()) {
                    callback.onSuccess(body);
                } else {
                    callback.onFailure();
                }
            }
        });
    }

    /** Posts the file as the multipart part "file", reporting the bytes sent. */
    public void upLoadFile(String url, String filePath, final HttpResponseFileCallback callback) {
        final File file = new File(filePath == null ? "" : filePath);
        if (!file.isFile()) {
            callback.onFailure();
            return;
        }
        RequestBody fileBody = new RequestBody() {
            @Override
            public MediaType contentType() {
                return MediaType.parse("application/octet-stream");
            }

            @Override
            public long contentLength() {
                return file.length();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                long total = file.length();
                long current = 0;
                byte[] buffer = new byte[8192];
                try (InputStream in = new FileInputStream(file)) {
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        sink.write(buffer, 0, n);
                        current += n;
                        callback.onProcess(total, current);
                    }
                }
            }
        };
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), fileBody).build();
        mClient.newCall(new Request.Builder().url(url).post(body).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text = response.body().string();
                if (response.isSuccessful()) {
                    callback.onSuccess(text);
                } else {
                    callback.onFailure();
                }
            }
        });
    }

    public interface HttpResponseCallback<T> {
        void onSuccess(T response);

        void onFailure();
    }

    public interface HttpResponseFileCallback {
        void onSuccess(String response);

        void onFailure();

        void onProcess(long total, long current);
    }
}
