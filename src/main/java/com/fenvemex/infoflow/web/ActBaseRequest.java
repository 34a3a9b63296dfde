/*
 * Builds activity page URLs that carry encrypted account parameters, and turns backslash-u escapes
 * in text back into characters. getUrl normalizes the query separator of the caller's URL, or uses
 * the default endpoint. When a user id exists, it hashes the account code plus the current Unix
 * time with MD5, encrypts the parameter string and URL-encodes it. Every call also writes its
 * intermediate results to the static fields actUrl and param.
 */
package com.fenvemex.infoflow.web;

import a.does.not.Exists2;

import android.os.Build;
import android.text.TextUtils;

import com.ali.fixHelper;
import com.fenvemex.hsbb.common.utils.AccountManager;
import com.fenvemex.nfygframework.utils.MD5Utils;
import com.fenvemex.nfygframework.utils.Security;
import com.umeng.socialize.utils.Log;
import com.garlera.sdk.metro.util.DeviceNetworkInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 活动基础请求
 */
public class ActBaseRequest {

    // Hot-fix registration; the SDK check never holds and only references the class
    static {
        fixHelper.fixfunc(new int[]{1205, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists2.class.toString();
        }
    }

    // 地址
    private static String api = "http://act.portal.example/activity.php?";

    // 参数
    private static int vcode = 0;
    static String actUrl = null;
    static String param = null;

    /**
     * Choosing the base: a null url uses the default endpoint, a url with no "?" gets "?", a
     * trailing "?" is kept as is, and a "?" elsewhere gets "&"; for example "p?a=1" becomes
     * "p?a=1&".
     */
    public static String getUrl(String url) {
        String base = api;
        if (url != null) {
            if (!url.contains("?")) {
                base = url + "?";
            } else {
                if (url.endsWith("?")) {
                    base = url;
                } else if (url.contains("?") && !url.endsWith("?")) {
                    base = url + "&";
                }
            }
        }

        Log.i("ActBaseRequest", base);
        String timeStamp = System.currentTimeMillis() / 1000 + "";
        // the metro account is the app's: its user id is the uuid, its code the ucode (as BaseApplication hands them on)
        String userId = AccountManager.getInstance().getUuid();
        // Reset on every call, so with no user id the base alone is returned.
        actUrl = "";
        if (!TextUtils.isEmpty(userId)) {
            String password = AccountManager.getInstance().getUcode() + timeStamp;
            password = MD5Utils.encode(password);
            String sessionId = AccountManager.getInstance().getUcode();
            actUrl = String.format("sessid=%s&uuid=%s&upwd=%s&utime=%s&mac=%s", sessionId, userId, password, timeStamp, DeviceNetworkInfo.getMacAddress());
            try {
                param = Security.encrypt(actUrl, Security.AESKey);
                param = URLEncoder.encode(param, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            actUrl = String.format("vdata=%s&vcode=%s", param, vcode);
        }

        return base + actUrl;
    }

    /**
     * Replaces each backslash-u escape followed by four hex digits with that char;
     * quoteReplacement stops a produced "$" or backslash from being read as a group reference.
     * Text without escapes comes back unchanged.
     */
    public static String unescapeUnicode(String unicodeString) {
        StringBuffer sb = new StringBuffer();
        Pattern p = Pattern.compile("\\\\u([0-9a-fA-F]{4})");
        Matcher m = p.matcher(unicodeString);
        while (m.find()) {
            int i = Integer.parseInt(m.group(1), 16);
            m.appendReplacement(sb, Matcher.quoteReplacement(String.valueOf((char) i)));
        }
        m.appendTail(sb);

        return sb.toString();
    }
}
