/*
 * Part of the stand-in for the app's own servers (see LocalServer): one request as the app sent
 * it, and the reply a handler gives.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Exchange {
    public final String method;
    public final String host;
    public final String path;
    public final Map<String, String> query = new LinkedHashMap<>();
    /** Header names in lower case. */
    public final Map<String, String> headers;
    public final byte[] body;
    private JSONObject json;

    Exchange(String method, URI uri, Map<String, String> headers, byte[] body) {
        this.method = method;
        this.host = uri.getHost();
        this.path = uri.getRawPath();
        this.headers = headers;
        this.body = body;
        parseForm(uri.getRawQuery(), query);
        String type = headers.get("content-type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(text(), query);
        }
    }

    public String text() {
        return new String(body, StandardCharsets.UTF_8);
    }

    /** The JSON body (CMSRequestBase posts its params, with "baseInfo", as one JSON object). */
    public JSONObject json() {
        if (json == null) {
            String text = text().trim();
            json = text.startsWith("{") ? JSON.parseObject(text) : new JSONObject();
        }
        return json;
    }

    /** A parameter from the query, a form body or the JSON body, in that order; null if absent. */
    public String param(String name) {
        if (query.containsKey(name)) {
            return query.get(name);
        }
        Object value = json().get(name);
        return value == null ? null : value.toString();
    }

    public int intParam(String name, int otherwise) {
        String value = param(name);
        try {
            return value == null || value.isEmpty() ? otherwise : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** The "baseInfo" that CMSRequestBase puts into each post, or an empty object. */
    public JSONObject baseInfo() {
        JSONObject info = json().getJSONObject("baseInfo");
        return info == null ? new JSONObject() : info;
    }

    /** Whether baseInfo.sign is md5(deviceCode + versionCode + platform), as WifiGlobalInfo signs. */
    public boolean signed() {
        JSONObject info = baseInfo();
        String sign = info.getString("sign");
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest((info.getString("deviceCode")
                    + info.getIntValue("versionCode") + info.getIntValue("platform")).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : md5) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString().equalsIgnoreCase(sign);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            try {
                into.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                into.put(pair, "");
            }
        }
    }

    public static final class Reply {
        public final int status;
        public final String contentType;
        public final byte[] body;

        public Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public static Reply json(Object value) {
            return status(200, value instanceof String ? (String) value : JSON.toJSONString(value));
        }

        /** A CMS answer: {"resultCode": code, "resultMsg": msg}, plus "data" unless data is null. */
        public static Reply cms(int code, String msg, Object data) {
            JSONObject out = new JSONObject(true);
            out.put("resultCode", code);
            out.put("resultMsg", msg);
            if (data != null) {
                out.put("data", data);
            }
            return json(out);
        }

        public static Reply status(int status, String json) {
            return new Reply(status, "application/json; charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
        }
    }
}
