/*
 * Sends JSON requests to the portal by HTTP POST and parses each reply as a JSON object; it also
 * streams the speed-test file while reporting the size of each chunk. Both calls get their
 * connection from open, which sets the timeouts, and both disconnect in a finally block. post
 * takes the reply through read, which updates serverTimeOffset from the Date header and reads the
 * error stream for statuses of 400 and up, so a refusal body still parses as JSON.
 */
package com.fenvemex.connectsdk;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The metro Wi-Fi portal that ConnectSDK talks to: JSON posted to PORTAL + path, answered with
 * {"code":0,"data":...} on success and another code with "msg" on refusal.
 */
final class Portal {
    static final String PORTAL = "http://portal.metrowifi.example/portal/";
    /**
     * Applies to both connecting and each read, so a stalled portal fails a call after about 8
     * seconds instead of blocking a worker thread.
     */
    private static final int TIMEOUT_MS = 8000;

    /** Server time minus local time, from the Date header of the last answer. */
    static volatile long serverTimeOffset;

    private Portal() {
    }

    static JSONObject post(String path, JSONObject body) throws IOException {
        HttpURLConnection conn = open(path);
        try {
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            // The body has to be fully written and the stream closed before read asks for the
            // response code, because that call is what sends the request.
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            String text = new String(read(conn), StandardCharsets.UTF_8);
            try {
                return new JSONObject(text);
            } catch (org.json.JSONException e) {
                // An empty or non-JSON body becomes an IOException that carries the text, so
                // callers handle it in the same catch as a network failure.
                throw new IOException("portal answer is no JSON: " + text, e);
            }
        } finally {
            conn.disconnect();
        }
    }

    /** Reads path to its end, giving each chunk's size to counter; returns the byte count. */
    static long download(String path, ByteCounter counter) throws IOException {
        HttpURLConnection conn = open(path);
        try {
            InputStream in = conn.getInputStream();
            byte[] buffer = new byte[8192];
            long total = 0;
            int n;
            while ((n = in.read(buffer)) > 0) {
                total += n;
                // With a null counter the whole file is read. When onBytes returns false, total
                // still includes the chunk that stopped it: two 8192-byte chunks with a stop on
                // the second return 16384.
                if (counter != null && !counter.onBytes(n)) {
                    break;
                }
            }
            return total;
        } finally {
            conn.disconnect();
        }
    }

    interface ByteCounter {
        /** Returns false to stop reading. */
        boolean onBytes(int count);
    }

    private static HttpURLConnection open(String path) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(PORTAL + path).openConnection();
        conn.setConnectTimeout(TIMEOUT_MS);
        conn.setReadTimeout(TIMEOUT_MS);
        return conn;
    }

    private static byte[] read(HttpURLConnection conn) throws IOException {
        int status = conn.getResponseCode();
        long date = conn.getDate();
        // getDate gives 0 when there is no Date header, and the last offset is then kept. A Date
        // 5000 ms ahead of the local clock stores +5000.
        if (date > 0) {
            serverTimeOffset = date - System.currentTimeMillis();
        }
        // getInputStream throws on error statuses, so the error stream is read instead; it may be
        // null, and then the result is an empty array.
        InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (in != null) {
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            in.close();
        }
        return out.toByteArray();
    }
}
