/*
 * Contract for loading ad settings from ADOptions with a Context, and for clearing them later.
 */
package com.fenvemex.nfygframework.adapi.config;

import android.content.Context;

public interface Iconfig {
	/**
	 * 初始化配置信息
	 */
	public void initConfig(ADOptions options, Context context);
	
	/**
	 * 清除缓存的配置信息
	 */
	public void  cleanConfig();
}
