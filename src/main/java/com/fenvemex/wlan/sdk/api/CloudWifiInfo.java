package com.fenvemex.wlan.sdk.api;

/**
 * 
 * 云WIFI数据结构
 * 
 *
 */
public class CloudWifiInfo {
	/** 使用的SSID */
	public String mSsid = null;
	/** 使用的安全方式 */
	public int mSecurityType = -1;
	/** 使用的BSSID,没有为null */
	public String mBssid = null;
	/** WIFI频段,0为未设置 */
	public int mWiFiType = 0;
	/** WIFI信号强度 */
	public int mWiFiLevel = -75;
	/** 连接质量 */
	public int mQuality = 0;
	/** 连接次数 */
	public int mConnectedTime = 0;
	/** 是否可再次连接 */
	public boolean mConnectable = false;
	/** 商户信息 */
	public MerchantInfo mMerchantInfo = null;

}
