/*
 * Sends simple HTTP(S) requests and turns every outcome into an HttpResult instead of throwing.
 * Code 0 means success, 13001 a timeout, 13002 a refused connection, 13003 a missing resource, and
 * -1 anything else. For ping, a bad URL also gives 13003, and an HTTP status outside 200–399
 * becomes the code itself. Both request methods run configureSsl before setting timeouts and
 * headers, and they send the user agent from DeviceInfo2, so the first call builds that singleton.
 * Streams and connections are released in finally blocks, which swallow their own errors.
 */
package com.fenvemex.hsad.core.http;

import com.fenvemex.hsad.core.device.DeviceInfo2;
import com.fenvemex.hsad.core.common.HttpResult;
import com.fenvemex.hsad.core.util.ByteHelper;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

public class HttpUtil {

    /**
     * Only the status line matters here: no body is sent and the response body is never read.
     */
    public static HttpResult ping(String url) {
        HttpResult mResult = new HttpResult();
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            configureSsl(connection);
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            connection.setDoOutput(false);
            connection.setDoInput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("User-Agent", DeviceInfo2.getInstance().userAgent);
            // Asking for the response code sends the request. A redirect such as 302 counts as
            // success (code 0), while 404 yields code 404 with "failed".
            if (connection.getResponseCode() >= 200 && connection.getResponseCode() < 400) {
                mResult.code = 0;
                mResult.message = "success";
            } else {
                mResult.code = connection.getResponseCode();
                mResult.message = "failed";
            }
        } catch (ConnectException e) {
            mResult.code = 13002;
            mResult.message = "errmsg : " + e.getMessage();
        } catch (SocketTimeoutException e) {
            mResult.code = 13001;
            mResult.message = "errmsg : " + e.getMessage();
        } catch (FileNotFoundException e) {
            mResult.code = 13003;
            mResult.message = "errmsg : " + e.getMessage();
        } catch (MalformedURLException e) {
            mResult.code = 13003;
            mResult.message = "errmsg : " + e.getMessage();
        } catch (Throwable e) {
            mResult.code = -1;
            mResult.message = "errmsg : " + e.getMessage();
        } finally {
            try {
                if (null != connection) {
                    connection.disconnect();
                }
            } catch (Throwable e) {
            }
        }
        return mResult;
    }

    /**
     * Writes the bytes as the request body and, on success, returns the whole response body
     * decoded by ByteHelper as the message.
     */
    public static HttpResult postBytes(String url, byte[] bytes) {
        HttpResult mResult = new HttpResult();
        DataOutputStream dos = null;
        URLConnection connection = null;
        InputStream is = null;
        try {
            connection = new URL(url).openConnection();
            configureSsl(connection);
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("User-Agent", DeviceInfo2.getInstance().userAgent);
            dos = new DataOutputStream(connection.getOutputStream());
            dos.write(bytes);
            dos.flush();
            is = connection.getInputStream();
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            byte[] data = new byte[128];
            int len = -1;
            // Copies the body in 128-byte chunks until read signals the end of the stream.
            while ((len = is.read(data)) > 0) {
                os.write(data, 0, len);
            }
            mResult.code = 0;
            mResult.message = ByteHelper.bytesToString(os.toByteArray());
        } catch (ConnectException e) {
            mResult.code = 13002;
            mResult.message = "errmsg : " + e.getMessage();
        } catch (SocketTimeoutException e) {
            mResult.code = 13001;
            mResult.message = "errmsg : " + e.getMessage();
        } catch (FileNotFoundException e) {
            mResult.code = 13003;
            mResult.message = "errmsg : " + e.getMessage();
        } catch (Throwable e) {
            mResult.code = -1;
            mResult.message = "errmsg : " + e.getMessage();
        } finally {
            try {
                if (null != dos) {
                    dos.close();
                }
            } catch (Throwable e) {
            }
            try {
                if (null != is) {
                    is.close();
                }
            } catch (Throwable e) {
            }
            try {
                // openConnection may return a connection that is not HTTP, such as for a file URL,
                // so disconnect is only called when the cast is valid.
                if (connection instanceof HttpURLConnection) {
                    ((HttpURLConnection) connection).disconnect();
                }
            } catch (Throwable e) {
            }
        }
        return mResult;
    }

    public static void configureSsl(URLConnection connection) {
        // Plain HTTP connections pass through unchanged. Each HTTPS connection gets a fresh TLS
        // context with default key material and the platform's default hostname verifier.
        if (connection instanceof HttpsURLConnection) {
            try {
                SSLContext ctx = SSLContext.getInstance("TLS");
                // null trust managers select the platform's default certificate validation
                ctx.init(null, null, new SecureRandom());
                ((HttpsURLConnection) connection).setSSLSocketFactory(ctx.getSocketFactory());
                ((HttpsURLConnection) connection).setHostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
            } catch (Throwable t) {
                // If setup fails, the error is only printed and the connection keeps the socket
                // factory it already had.
                t.printStackTrace();
            }
        }
    }
}
