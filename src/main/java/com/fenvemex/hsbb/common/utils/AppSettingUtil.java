/*
 * Holds the one settings store the app uses and the context that implementations read through
 * mContext. init sets both; otherwise getInstant creates an AppSettingCPImp lazily, and its
 * context stays null until init runs. Subclasses supply reads and saves for strings, ints, longs
 * and booleans, and each read has a form that takes a default.
 */
package com.fenvemex.hsbb.common.utils;

import android.content.Context;

public abstract class AppSettingUtil {
	
	private static AppSettingUtil instant;
	
	protected static Context mContext;
	
	public static void init(Context context, AppSettingUtil settingUtil){
		mContext = context;
		 instant = settingUtil;
	}
	
	public static AppSettingUtil getInstant() {
		if (instant == null) {
			instant = new AppSettingCPImp();
		}
		return instant;
	}
	
	public static class Key {

		public final static String TEST_KEY_STRING = "TEST_KEY_STRING";
		public final static String TEST_KEY_BOOLEAN = "TEST_KEY_BOOLEAN";
		public final static String TEST_KEY_INT = "TEST_KEY_INT";
		public final static String TEST_KEY_LONG = "TEST_KEY_LONG";
	}

	public abstract String readString(String key);

	public abstract String readString(String key, String defaultVal);

	public abstract void saveString(String key, String value);

	public abstract int readInt(String key);

	public abstract int readInt(String key, int defaltValue);

	public abstract void saveInt(String key, int val);

	public abstract long readLong(String key);

	public abstract long readLong(String key, long defaltValue);

	public abstract void saveLong(String key, long val);

	public abstract boolean readBoolean(String key);

	public abstract boolean readBoolean(String key, boolean defaultValue);

	public abstract void saveBoolean(String key, boolean val);

}
