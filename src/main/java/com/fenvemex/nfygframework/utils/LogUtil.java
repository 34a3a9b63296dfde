/*
 * Wraps android.util.Log for debug messages, tagging each one with the caller's class name
 * followed by a fixed app tag, or the bare app tag when the caller is null.
 */
package com.fenvemex.nfygframework.utils;

import android.util.Log;

public class LogUtil {
	private final static String APP_DEBUG_TAG = "[HSBB_APP]";
	private final static boolean DEBUG = true;

	private static String getTag(Object caller) {
		if (caller == null) {
			return APP_DEBUG_TAG;
		}
		// For a caller of class com.x.Foo the tag becomes "com.x.Foo[HSBB_APP]".
		StringBuilder sb = new StringBuilder();
		sb.append(caller.getClass().getName());
		sb.append(APP_DEBUG_TAG);
		return sb.toString();
	}

	public static void d(Object caller, String msg) {
		if (DEBUG)
			Log.d(getTag(caller), msg);
	}

	public static void dd(Object caller,String msg) {
		if (DEBUG)
			Log.d(getTag(caller), msg);
	}

}
