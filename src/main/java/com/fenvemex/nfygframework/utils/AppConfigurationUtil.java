/*
 * Holds the service base URL used to build the city-lookup request, and a mutable global
 * screen-wake flag.
 */
package com.fenvemex.nfygframework.utils;

public class AppConfigurationUtil
{
	public static final String BASE_URL = "http://service.example";

	public static boolean shouldLightScreenWhenFoundWifi = true;// 搜索到wifi时是否需要点亮屏幕
}
