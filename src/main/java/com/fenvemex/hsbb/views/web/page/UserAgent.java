/*
 * Builds a mobile browser user-agent string from the OS version, default locale, device model,
 * build ID and the app's version name. It also reads the WebKit, Version and Chrome versions out
 * of the given web view's current user agent. Each version is found by a regex and cached in a
 * static field after a match; a failed match returns a fixed default without caching, so later
 * calls try again. The finished string is saved in app settings under "web_ua" and returned.
 */
package com.fenvemex.hsbb.views.web.page;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.fenvemex.hsbb.common.utils.AppSettingUtil;
import com.tencent.smtt.sdk.WebView;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UserAgent {

    private static final String MOBILE_USERAGENT = "Mozilla/5.0 (Linux; U; Android %s; %s-%s; %s Build/%s) AppleWebKit/%s (KHTML, like Gecko) Version/%s Chrome/%s Mobile Safari/%s %s";

    private static String sWebkitVer = null;
    private static String sWebviewVer = null;
    private static String sWebChromeVer = null;

    /**
     * Returns the second capture group of the first match, which is the version number. It returns
     * null when the web view has no user agent or the pattern does not match; "AppleWebKit/537.36"
     * gives "537.36". Patterns must have exactly two groups.
     */
    private static String findVersion(WebView webview, Pattern p) {
        assert(p != null);

        String ua = webview.getSettings().getUserAgentString();
        if (ua == null) {
            return null;
        }

        Matcher m = p.matcher(ua);
        if (m != null && m.find() && m.groupCount() == 2) {
            return m.group(2);
        }

        return null;
    }

    /**
     * WebKit.
     */
    private static String getWebkitVersion(WebView webview) {
        if (sWebkitVer != null) {
            return sWebkitVer;
        }

        Pattern p = Pattern.compile("(AppleWebKit)/([\\d\\.]+)");
        sWebkitVer = findVersion(webview, p);
        if (sWebkitVer == null) {
            return "534.24";
        }

        return sWebkitVer;
    }

    /**
     * Webview.
     */
    private static String getWebviewVersion(WebView webview) {
        if (sWebviewVer != null) {
            return sWebviewVer;
        }

        // Accepts either a Version/ or a Release/ token.
        Pattern p = Pattern.compile("(Version|Release)/([\\d\\.]+)");
        sWebviewVer = findVersion(webview, p);
        if (sWebviewVer == null) {
            return "4.01";
        }

        return sWebviewVer;
    }

    /**
     * Chrome.
     */
    private static String getWebChromeVersion(WebView webview) {
        if (sWebChromeVer != null) {
            return sWebChromeVer;
        }

        Pattern p = Pattern.compile("(Chrome)/([\\d\\.]+)");
        sWebChromeVer = findVersion(webview, p);
        if (sWebChromeVer == null) {
            return "33.0.0.01";
        }

        return sWebChromeVer;
    }

    /**
     * 根据系统版本、语言、机型和 WebView 内核版本重新生成 UA，并保存到设置中。
     *
     * @param mWebView 需要修改UA的webView
     * @return 生成的UA
     */
    public static String get(WebView mWebView) {

        // Each missing device value below is replaced by a fixed default, so the format never
        // receives an empty field.
        String version = Build.VERSION.RELEASE;
        if (TextUtils.isEmpty(version)) {
            version = "2.2";
        }

        Locale loc = Locale.getDefault();
        String country = null, language = null;
        if (loc != null) {
            language = loc.getLanguage();
            country = loc.getCountry();
        }
        if (TextUtils.isEmpty(language)) {
            language = "en";
        }
        if (TextUtils.isEmpty(country)) {
            country = "US";
        }

        String model = Build.MODEL;
        if (TextUtils.isEmpty(model)) {
            model = "Unknow";
        }

        String id = Build.ID;
        if (TextUtils.isEmpty(id)) {
            id = "Unknow";
        }

        String appVer;
        try {
            PackageManager pm = mWebView.getContext().getPackageManager();
            // Reads this app's own package to get its version name, and falls back to "1.0.0" if
            // the package is not found.
            PackageInfo pi = pm.getPackageInfo("com.fenvemex.hsbb", 0);
            appVer = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            appVer = "1.0.0";
        }

        // The token fills the last slot. The WebKit version fills both the AppleWebKit and the
        // Safari slots, and Locale.US keeps the formatting independent of the device language.
        String token = "PeanutWi-Fi/" + appVer;
        //定义一个新的字符串接收改造好的UA
        String ua = String.format(Locale.US, MOBILE_USERAGENT, version, language,
                country, model, id, getWebkitVersion(mWebView), getWebviewVersion(mWebView),
                getWebChromeVersion(mWebView), getWebkitVersion(mWebView), token);

        // Saved before returning, so the settings always hold the most recently generated agent.
        AppSettingUtil.getInstant().saveString("web_ua",ua);
        return ua;
    }
}
