/*
 * Static front for Logcat output under one tag: each level prefixes a timestamp and prints only
 * when the caller's debug flag is set. Nothing is printed until init creates the instance that
 * holds the date formatter. stackTraceToString lets callers log a throwable as plain text.
 */
package com.fenvemex.hslog.util;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LogWriter {
    private static final String TAG = "#";
    private static LogWriter instance;
    private final SimpleDateFormat dateFormat = new SimpleDateFormat(
            "", Locale.getDefault());

    public static void init() {
        // Calling init again replaces the instance; the static methods read this field on each
        // call.
        instance = new LogWriter();
    }

    /**
     * 调试(仅Android studio console输出)
     */
    public static void printInfo(String content, boolean debug) {
        // printInfo makes all its checks in one condition; info, warn and error split the same
        // checks between the static method and its writer.
        if (debug && instance != null && content != null) {
            Log.i(TAG, "" + instance.timestamp()+ content);
        }
    }

    /**
     * 统计(输出)
     *
     * @param content 内容
     * @param debug   是否debug输出
     */
    public static void info(String content, boolean debug) {
        if (instance == null)
            return;
        instance.writeInfo(content, debug, false);
    }

    private void writeInfo(String content, boolean debug, boolean release) {
        if (content == null)
            return;
        // The timestamp is added before the debug check, so the string is built even when nothing
        // is printed.
        content = timestamp() + content;
        if (debug)
            Log.i(TAG, content);
    }

    /**
     * 警告(输出)
     *
     * @param content 内容
     * @param debug   是否debug输出
     */
    public static void warn(String content, boolean debug) {
        if (instance == null)
            return;
        instance.writeWarn(content, debug, false);
    }

    private void writeWarn(String content, boolean debug, boolean release) {
        if (content == null)
            return;

        content = timestamp() + content;
        if (debug)
            Log.w(TAG, content);
    }

    /**
     * 错误(输出)
     *
     * @param content 内容
     * @param debug   是否debug输出
     */
    public static void error(String content, boolean debug) {
        if (instance == null)
            return;
        instance.writeError(content, debug, false);
    }

    private void writeError(String content, boolean debug, boolean release) {
        if (content == null)
            return;

        content = timestamp() + content;
        if (debug)
            Log.e(TAG, content);
    }

    private String timestamp() {
        // The separator gives lines of the form time|type|method|message once HSLog's format is
        // added.
        return dateFormat.format(new Date()) + "|";
    }

    public static String stackTraceToString(Throwable t) {
        StringWriter sw = new StringWriter();
        // printStackTrace includes causes, so the result holds the whole chain over several lines.
        t.printStackTrace(new PrintWriter(sw));
        return sw.toString();
    }

}
