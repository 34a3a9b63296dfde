/*
 * Routes a URL from a page to a callback method named after the URL's authority, passing the URL
 * and its query map.
 */
package com.syvovan.web.callback;

import android.net.Uri;
import android.text.TextUtils;

import com.syvovan.web.WebViewUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

public class JsCallbackController {

    /**
     * 以url的authority为方法名，反射调用callback中对应的方法
     */
    public static void dispatch(String url, JsCallback callback) {
        Uri uri = Uri.parse(url);
        String methodName = uri.getAuthority();
        if (TextUtils.isEmpty(methodName)) {
            return;
        }
        Class<?> clazz = callback.getClass();
        try {
            // getDeclaredMethod searches only the callback's own class, so the method must be
            // declared there, not only inherited.
            Method method = clazz.getDeclaredMethod(methodName, String.class, Map.class);
            method.setAccessible(true);
            method.invoke(callback, url, WebViewUtils.getParams(url));
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
