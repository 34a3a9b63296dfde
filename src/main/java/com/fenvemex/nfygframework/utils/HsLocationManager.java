/*
 * Finds the current city by one of two routes and keeps it in shared preferences. The single
 * shared instance needs init(context) first. init creates the Volley queue once and a new AMap
 * client set for a single high-accuracy fix. getAddress then asks the service URL over HTTP when
 * the device is on a Wi-Fi network that WifiSSIDUtil accepts; otherwise it stores the callback in
 * mlistener and starts AMap, whose LocationChangeListener reports the city. The detected city is
 * kept under LOCATION_CACHE, apart from the user's choice under CHOOSED_CITY.
 */
package com.fenvemex.nfygframework.utils;

import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

public class HsLocationManager {

	private static HsLocationManager mlocationManager;

	private String dCity = "";

	private LocationManager locationManager;

	private Context mContext;

	public static final String CHOOSED_CITY = "CHOOSED_CITY";

	/**
	 * Lazily creates the one shared instance, which holds no context until init is called.
	 */
	public static HsLocationManager getInstance()
	{
		if (mlocationManager == null)
		{
			mlocationManager = new HsLocationManager();
		}
		return mlocationManager;
	}

	private final String TAG = "HsLocationManager";

	public static final String LOCATION_CURR_TIME = "location_curr_time";

	public static final String LOCATION_CACHE = "LOCATION_CACHE";

	public AMapLocationClientOption mLocationOption = null;

	public AMapLocationClient mLocationClient = null;

	/**
	 * Created once, with this manager as its owner, and attached to each client that init builds.
	 */
	public AMapLocationListener mLocationListener = new LocationChangeListener(
			this);

	Context getContext()
	{
		return mContext;
	}

	/**
	 * 初始化高德
	 */
	private void initLBS()
	{

		// Only init calls this, and init has just created the option, so on that path the logging
		// branch does not run.
		if (mLocationOption != null)
		{
			// 高德设置
			mLocationOption
					.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
			mLocationOption.setOnceLocation(true);// 只定位一次
			mLocationOption.setOnceLocationLatest(true);// 获取最近
			mLocationClient.setLocationListener(mLocationListener);
		}
		else
		{

			Log.d(TAG, "you need init first");
		}
	}

	/**
	 * 开始定位
	 */
	public void startLocation()
	{

		// Applies the option again on each start. mLocationClient is null until init runs, so
		// calling this earlier throws NullPointerException.
		mLocationClient.setLocationOption(mLocationOption);
		mLocationClient.startLocation();

	}

	/**
	 * 停止定位
	 */
	public void stopLocation()
	{
		mLocationClient.stopLocation();
	}

	/**
	 * 销毁
	 */
	public void destroyLocation()
	{
		mLocationClient.onDestroy();
	}

	/**
	 * Can be called again: the request queue from the first call is kept, while any earlier AMap
	 * client is destroyed and replaced along with a new option. Later start and stop calls then
	 * act on the new client.
	 */
	public void init(Context mContext)
	{
		this.mContext = mContext;
		if (queue == null)
		{
			queue = Volley.newRequestQueue(mContext);
		}

		if (mLocationClient != null)
		{
			mLocationClient.onDestroy();
		}
		mLocationOption = new AMapLocationClientOption();
		mLocationClient = new AMapLocationClient(mContext);
		initLBS();
	}

	public void getAddress(Context context, OnGetCityListener mlistener)
	{
		// The Wi-Fi route hands the caller's listener straight to the HTTP handlers and leaves
		// mlistener as it was. The AMap route must set mlistener before starting because
		// LocationChangeListener reads it on each fix.
		if (isConnectedToConfWifi(context))
		{
			requstHSNet(queue , context, mlistener);
		}
		else
		{
			this.mlistener = mlistener ;
			startLocation();
		}
	}

	/**
	 * Used only on the AMap route; it holds the listener from the latest getAddress call that took
	 * that route.
	 */
	OnGetCityListener mlistener ;
	
	public interface OnGetCityListener
	{
		public void resultCity(String city);
	}

	/**
	 * Created by the first init and reused afterwards; the Wi-Fi route of getAddress needs it to
	 * be non-null.
	 */
	RequestQueue queue;

	/**
	 * 公网
	 */
	private void requstPublicNet(RequestQueue requestQueue, Context context,
			final OnGetCityListener listener)
	{
		StringRequest publicCityRequest = new StringRequest(
				"http://ip.cn/",
				new PublicCityResponseListener(this,
						context, listener),
				new PublicCityErrorListener(this,
						context, listener));
		requestQueue.add(publicCityRequest);
	}

	/**
	 * 官方接口
	 */
	private void requstHSNet(RequestQueue requestQueue, Context context,
			final OnGetCityListener listener)
	{
		StringRequest hsRequest = new StringRequest(AppConfigurationUtil.BASE_URL+"/api2/wifilbs/getgpscity",
				new HsCityResponseListener(this,context, listener),
				new HsCityErrorListener(this,listener));
		requestQueue.add(hsRequest);
	}

	/**
	 * Returns the last detected city, or an empty string when none is cached or a failure has
	 * cleared it.
	 */
	public String getCacheCity(Context context)
	{
		return SPValueUtils.readSPString(context, LOCATION_CACHE, "");
	}

	/**
	 * True only when connection info exists, the Wi-Fi network's detailed state is CONNECTED and
	 * WifiSSIDUtil.isConfWifi accepts the current SSID; every other case gives false.
	 */
	public static boolean isConnectedToConfWifi(Context context)
	{
		boolean flag = false;
		WifiManager wifiManager = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		WifiInfo conn = wifiManager.getConnectionInfo();
		ConnectivityManager connManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo.DetailedState state = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
				.getDetailedState();
		if (conn != null
				&& state == NetworkInfo.DetailedState.CONNECTED)
		{
			String ssid = conn.getSSID();
			if (WifiSSIDUtil.isConfWifi(ssid))
			{
				flag = true;
			}
		}
		return flag;
	}

	/**
	 * The chosen city is stored under its own key, so detection results never overwrite it.
	 */
	public static String getChoosedCity(Context context)
	{
		return SPValueUtils.readSPString(context, CHOOSED_CITY, "");
	}

	public static void saveChoosedCity(Context context, String city)
	{
		SPValueUtils.saveSPString(context, CHOOSED_CITY, city);
	}

}
