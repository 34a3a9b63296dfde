/*
 * Wraps per-component logging for the SDK: each HSLog instance stamps its lines with its numeric
 * type and forwards them by level to LogWriter, which prints only when debug is on. Every level
 * first checks that initSdk has stored the application context, so calls made before that are
 * dropped after one Logcat error. The Throwable overloads turn the stack trace into the method
 * part of the line and the plugin text into the message. A failure inside any level is reported
 * through w, whose empty-message guard stops that fallback from looping.
 */
package com.fenvemex.hslog;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.fenvemex.hslog.core.SdkInitializer;
import com.fenvemex.hslog.util.LogWriter;

/**
 * 日志处理输出
 */
public class HSLog {
    
    //额外的统计信息key--移动设备唯一标识
    public static final String EXTRA_DEVICE_CODE = "deviceCode";
    //额外的统计信息key--移动设备oaid
    public static final String EXTRA_OAID = "oaid";
    //额外的统计信息key--移动设备aaid
    public static final String EXTRA_AAID = "aaid";
    //额外的统计信息key--移动设备vaid
    public static final String EXTRA_VAID = "vaid";
    //额外的统计信息key--移动设备imsi
    public static final String EXTRA_IMSI = "imsi";
    //额外的统计信息key--手机号码
    public static final String EXTRA_MOBILE = "mobile";

    private static final String EMPTY = "";

    private int type;
    private int code;
    private String name;
    private boolean debug = false;

    /**
     * 初始化SDK
     */
    public static void initSdk(Context context, String appkey, String appsecert) {
        // Only the first call has effect; SdkInitializer keeps the application context and returns
        // early on later calls.
        new SdkInitializer().init(context.getApplicationContext(), appkey,appsecert);
    }

    public HSLog(int type, int code, String name,boolean debug) {
        this.type = type;
        this.code = code;
        this.name = name;
        // Debug output is on if either the config file turned it on for the whole SDK or the
        // caller asked for it.
        this.debug = SdkInitializer.debugEnabled || debug;
        // This line is printed only once initSdk has run and debug is on; before init it is
        // dropped.
        this.i("HSLog init", "type=" + type + ",code=" + code + ",name=" + name);
    }

    public HSLog(int type, int code, String name) {
        this(type,code,name,false);
    }


    /**
     * 调试(仅Android studio console输出)
     */
    public void d(Throwable t) {
        d(t, EMPTY);
    }

    /**
     * 调试(仅Android studio console输出)
     */
    public void d(Throwable t, String plugin) {
        d(LogWriter.stackTraceToString(t), plugin);
    }

    /**
     * 调试(仅Android studio console输出)
     */
    public void d(String method, String message) {
        if (isSdkUninitialized())
            return;

        try {
            LogWriter.printInfo(format(method, message), debug);
        } catch (Throwable e) {
            // The fallback passes an empty message, so if warning also fails it returns instead of
            // recursing.
            w(e, "");
        }
    }

    /**
     * 统计(仅Android studio console输出)
     */
    public void i(String method, String message) {
         if (isSdkUninitialized())
            return;
        try {
            LogWriter.info(format(method, message), debug);
        } catch (Throwable e) {
            w(e, "");
        }
    }


    /**
     * 警告
     */
    public void w(Throwable t) {
        w(t, EMPTY);
    }

    /**
     * 警告
     */
    public void w(Throwable t, String plugin) {
        w(LogWriter.stackTraceToString(t), plugin);
    }

    /**
     * 警告
     */
    public void w(String method, String message) {
         if (isSdkUninitialized())
            return;
        try {
            LogWriter.warn(format(method, message), debug);
        } catch (Throwable e) {
            // w(e, EMPTY) reaches here with the stack trace as method and an empty message, so a
            // second failure stops at this return instead of recursing again.
            if (TextUtils.isEmpty(message))
                return;
            w(e, EMPTY);
        }
    }

    /**
     * 错误
     */
    public void e(Throwable t) {
        e(t, EMPTY);
    }

    /**
     * 错误
     */
    public void e(Throwable t, String plugin) {
        e(LogWriter.stackTraceToString(t), plugin);
    }

    /**
     * 错误
     */
    public void e(String method, String message) {
         if (isSdkUninitialized())
            return;
        try {
            LogWriter.error(format(method, message), debug);
        } catch (Throwable e) {
            w(e, EMPTY);
        }

    }

    private String format(String method, String message) {
        // For example, type 4, method "HSLog init" and message "x" give "4|HSLog init|x".
        return type + "|" + method + "|" + message;
    }

    private static boolean isSdkUninitialized() {
        // This reads the context without locking once it is set; the locked recheck below waits
        // for an init that may be setting it under the same lock.
        if (SdkInitializer.appContext != null)
            return false;

        synchronized (SdkInitializer.class) {
            if (SdkInitializer.appContext == null) {
                Log.e("HSLog init", "sdk is no init!!!");
                return true;
            } else
                return false;
        }
    }

    /**
     * 统计相关接口，当前为空实现
     */
    public static void putExtra(String key,Object value) {

    }

    public static void onEvent(StatisticsInfo info) {

    }
}
