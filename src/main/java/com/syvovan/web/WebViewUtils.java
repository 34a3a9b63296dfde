/*
 * Static helpers that read a URL's query parameters into a map with null-safe lookup, and that
 * route a back action either to WebView history or to closing the activity.
 */
package com.syvovan.web;

import android.app.Activity;
import android.net.Uri;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.seldarel.commonlib.utils.ex.StringExtension;

import java.util.HashMap;
import java.util.Map;

public class WebViewUtils {
    /**
     * 获取URL中的所有参数
     */
    public static Map<String, String> getParams(String url) {
        Uri uri = Uri.parse(url);
        Map<String, String> map = new HashMap<>();
        // For a name repeated in the query, getQueryParameter returns its first value, so the map
        // keeps that one; for example, a=1&a=2 gives a=1.
        for (String name : uri.getQueryParameterNames()) {
            map.put(name, getQueryParameter(uri, name));
        }
        return map;
    }

    /**
     * 获取参数中key对应的值，不存在时返回非null字符串
     */
    public static String getParam(Map<String, String> map, String key) {
        String value = map.get(key);
        // A missing key yields a non-null string from the helper, so callers can skip null checks.
        return StringExtension.Companion.getNotNullString(value);
    }

    /**
     * 截取uri中以name为key的字符串
     */
    public static String getQueryParameter(Uri uri, String name) {
        // getQueryParameter already decodes the value once.
        return uri.getQueryParameter(name);
    }

    /**
     * 截取uri中以name为key的字符串
     */
    public static String getQueryParameter(String url, String name) {
        return getQueryParameter(Uri.parse(url), name);
    }

    /**
     * 若WebView可回退，则回退
     * 否则，结束当前页面
     */
    public static void back(Activity context, WebView webView) {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            context.finish();
        }
    }


    /**
     * True only for the back key's down event, so the up event of the same press is not counted a
     * second time.
     */
    public boolean isBackPress(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN;
    }

}
