/*
 * Interceptor that encrypts the outgoing body with EncryptUtils.Encrypt, sends it, and decrypts
 * successful responses with EncryptUtils.Decrypt. For a multipart body, part 0 is read as UTF-8
 * text, encrypted and resent as the form field "_sdata", followed by the original part 1; any
 * other body is encrypted whole and keeps its content type. Responses that are not successful pass
 * through unchanged.
 */
package com.syvovan.commonmodel.network.interceptor.interceptor;

import android.util.Log;

import com.syvovan.commonmodel.network.utils.EncryptUtils;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public class ApiResponseInterceptor implements Interceptor {

    private static final String TAG = "ApiResponse";

    @Override
    public Response intercept
            (Chain chain) throws IOException {
        Request originalRequest = encrypt(chain.request());
        Response response = chain.proceed(originalRequest);
        return decrypt(response);

    }

    private Response decrypt(Response response) throws IOException {
        // isSuccessful covers codes 200 through 299; other responses keep their body as it
        // arrived.
        if (response.isSuccessful()) {
            ResponseBody responseBody = response.body();
            BufferedSource source = responseBody.source();
            // Asking for Long.MAX_VALUE bytes loads the whole body into the source's buffer.
            source.request(Long.MAX_VALUE); // Buffer the entire body.
            Buffer buffer = source.buffer();
            // Uses the platform default charset unless the Content-Type header carries a charset
            // parameter.
            Charset charset = Charset.defaultCharset();
            MediaType contentType = responseBody.contentType();
            if (contentType != null) {
                charset = contentType.charset(charset);
            }
            //解密获得源数据json
            String result = EncryptUtils.Decrypt(buffer.clone().readString(charset));
            // The decrypted text replaces the body under the same content type; the clone read
            // above leaves the original buffer unconsumed.
            ResponseBody responseBodyNew = ResponseBody.create(contentType, result);
            response = response.newBuilder().body(responseBodyNew).build();
            // The decrypted text is logged only when verbose logging is enabled for the "HSKJ"
            // tag.
            if (Log.isLoggable("HSKJ", Log.VERBOSE)){
                Log.e(TAG, result);
            }
        }
        return response;
    }

    public Request encrypt(Request request) throws IOException {
        RequestBody body = request.body();
        if (body instanceof MultipartBody) {
            MultipartBody multiBody = (MultipartBody) body;
            RequestBody dataBody = multiBody.part(0).body();
            Buffer buffer = new Buffer();
            dataBody.writeTo(buffer);
            String oldDataBody = buffer.readString(Charset.forName("utf-8"));
            String newDataBody = EncryptUtils.Encrypt(oldDataBody);
            // The rebuilt body is a form, with the encrypted part 0 as "_sdata" and the original
            // part 1 appended unchanged.
            MultipartBody newMultipartBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("_sdata", newDataBody)
                    .addPart(multiBody.part(1)).build();
            return request.newBuilder().post(newMultipartBody).build();
        } else {
            Buffer buffer = new Buffer();
            body.writeTo(buffer);
            String oldRequestBody = buffer.readString(Charset.forName("utf-8"));
            String newRequestBody = EncryptUtils.Encrypt(oldRequestBody);
            // The whole non-multipart body is encrypted and resent with its original content type.
            RequestBody newBody = RequestBody.create(body.contentType(), newRequestBody);
            return request.newBuilder().post(newBody).build();
        }
    }

}
