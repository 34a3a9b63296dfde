/*
 * Declares one native ad: its creative and callbacks for display, third-party display, click, APK
 * download and APK install. Each callback receives a Context, and onClick also receives the class
 * of the detail screen to open.
 */
package com.fenvemex.nfygframework.adapi;

import android.content.Context;

import com.fenvemex.nfygframework.admodle.Creative;

public interface IHsNativeAd {

	/**
	 * 获取广告创意
	 */
	public Creative getCreative();
	
	/**
	 * 广告展示时调用。
	 */
	public void onShow(Context context) ;
	
	/**
	 * 广告第三方展示时调用。
	 */
	public void onThridShow(Context context);
	/**
	 * 广告被点击时调用。
	 * @param target  跳转到的广告详情页面的类
	 */
	public void onClick(Context context ,Class target);
	
	/** 
	 * APP的APK广告 下载回调
	 */
	public void onDownload(Context context );
	
	/** 
	 * APP的APK广告 安装完成回调
	 */
	public void onInstall(Context context );

}
