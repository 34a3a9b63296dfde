/*
 * Keeps one shared WeatherManager whose weather work is done by native methods: refreshing by city
 * id, caching and reading records, falling back to historical data and sending a weather id with a
 * temperature. The Java side only creates the instance, and its constructor leaves the context
 * field unset.
 */
package com.fenvemex.infoflow.biz.manager;

import a.does.not.Exists2;

import android.content.Context;
import android.os.Build;

import com.ali.fixHelper;
import com.fenvemex.infoflow.model.dao.Weather;
import com.fenvemex.nfygframework.httpapi.legacy.other.WeatherModel;

import java.util.List;

public class WeatherManager {
	public static WeatherManager weatherManager;
	private Context mContext;

	static {
		// Registers the native implementations of this class's methods
		fixHelper.fixfunc(new int[]{1006, 1007, 1008, 1009, 1010, 1011, 1012});
		__clinit__();
		if (Build.VERSION.SDK_INT <= 0) {
			Exists2.class.toString();
		}
	}

	static void __clinit__() {
		weatherManager = null;
	}

	/**
	 * Creation is lazy and unsynchronized, so the first caller's context decides creation and
	 * later contexts are ignored.
	 */
	public static WeatherManager getInstance(Context context) {
		if (weatherManager == null) {
			weatherManager = new WeatherManager(context);
		}
		return weatherManager;
	}

	public WeatherManager(Context context) {
	}

	/**
	 * 刷新天气
	 *
	 * @param cityId  城市id
	 */
	public native void refreshWeather(Context context, String cityId);

	/**
	 * 设置离线天气
	 */
	public native void setHistoricalWeather();

	/**
	 * 清除已缓存数据
	 */
	private native void clearWeatherData();

	/**
	 * 存储信息
	 */
	final native void saveWeatherData(WeatherModel weatherModel);

	/**
	 * 读出所有数据
	 */
	private native List<Weather> readWeatherData();

	final native void sendWeatherInfo(String wid, String temperature);

}
