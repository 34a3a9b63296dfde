/*
 * Base for ad requests. It builds the JSON body that describes the ad slots, the app and the
 * device, and subclasses send that body through the shared BaseWebService in request. getPostData
 * is the entry point and calls getImp, getApp and getDevice in that order. Device data comes from
 * the telephony and location system services and from DeviceNetworkInfo, and those calls can throw
 * SecurityException when the app lacks the matching permissions.
 */
package com.fenvemex.nfygframework.adapi.web;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.fenvemex.nfygframework.admodle.Adimp;
import com.fenvemex.nfygframework.httpapi.legacy.base.OnAdResponseListener;
import com.fenvemex.nfygframework.httpapi.legacy.metro.base.BaseWebService;
import com.garlera.sdk.metro.util.DeviceNetworkInfo;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseADRequest<T> {

	protected String api;
	protected BaseWebService service;
	protected Context mContext;

	public BaseADRequest(Context context, String api) {
		this.mContext = context;
		this.api = api;
		service = BaseWebService.getBaseWebService(context);
	}

	/**
	 * Produces an object with the keys imp, app and device. It returns null only when mContext is
	 * null, and a null list gives an empty imp array.
	 */
	protected JSONObject getPostData(List<Adimp> list) throws JSONException {
		if (mContext == null) {
			return null;
		}
		JSONObject json = new JSONObject();
		json.put("imp", getImp(list));
		json.put("app", getApp());
		json.put("device", getDevice());
		return json;
	}

	/**
	 * Builds one object per Adimp. id and tagid are always present, banner w and h only when
	 * banner is set, and extension.display_type only when extension is set. An error in one slot
	 * is printed and the partly filled object is still added, so the array length always equals
	 * the list size.
	 */
	private JSONArray getImp(List<Adimp> list) {
		JSONArray jsonArray = new JSONArray();
		if (list != null) {
			for (Adimp imp2 : list) {
				JSONObject json = new JSONObject();
				try {
					json.put("id", imp2.getId());
					json.put("tagid", imp2.getTagid());

					JSONObject use = new JSONObject();
					if (imp2.banner != null) {
						use.put("w", imp2.banner.w);
						use.put("h", imp2.banner.h);
						json.put("banner", use);
					}
					if (imp2.extension != null) {
						JSONObject imp = new JSONObject();
						imp.put("display_type", imp2.extension.getDisplay_type());
						json.put("extension", imp);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				jsonArray.put(json);
			}
		}
		return jsonArray;
	}

	/**
	 * name is the app label resolved through PackageManager; bundle is the package name.
	 */
	private JSONObject getApp() throws JSONException {
		PackageManager packageManager = mContext.getPackageManager();
		ApplicationInfo applicationInfo = mContext.getApplicationInfo();
		String applicationName = applicationInfo.loadLabel(packageManager).toString();

		JSONObject json = new JSONObject();
		json.put("name", applicationName);
		json.put("bundle", mContext.getPackageName());
		return json;
	}

	private JSONObject getDevice() throws JSONException {
		TelephonyManager tm = (TelephonyManager) mContext
				.getSystemService(Context.TELEPHONY_SERVICE);
		// This result is discarded; getProviderseNCode queries the subscriber ID again.
		tm.getSubscriberId();
		JSONObject json = new JSONObject();
		json.put("os", "android");
		json.put("make", Build.MANUFACTURER);
		json.put("model", Build.MODEL);
		json.put("osv", Build.VERSION.RELEASE);
		json.put("carrier", getProviderseNCode());
		// ua is always sent empty.
		json.put("ua", "");
		json.put("ip", DeviceNetworkInfo.getIpAddress(mContext));

		LocationManager lm = getLocationManager();
		// Uses only the last cached network fix and requests no new location, so geo is omitted
		// when no fix exists.
		Location loc = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);// 使用网络定位
		if (loc != null) {
			double latitude = loc.getLatitude();
			double longitude = loc.getLongitude();
			JSONObject geo = new JSONObject();
			geo.put("lat", latitude);
			geo.put("lon", longitude);
			json.put("geo", geo);
		}
		json.put("connectiontype", 1);

		// The nested extension object carries the device ID and the MAC address.
		JSONObject mac = new JSONObject();
		mac.put("imei", tm.getDeviceId());
		mac.put("mac", DeviceNetworkInfo.getMacAddress());
		json.put("extension", mac);
		return json;
	}

	private LocationManager getLocationManager() {
		return (LocationManager) mContext
				.getSystemService(Context.LOCATION_SERVICE);
	}

	/**
	 * Maps the subscriber ID prefix to a carrier code: 46000 or 46002 gives 1, 46001 gives 2 and
	 * 46003 gives 3. Any other prefix, or a null ID, gives 0. For example, an ID starting with
	 * 46003 yields 3.
	 */
	private int getProviderseNCode() {
		TelephonyManager manager = (TelephonyManager) mContext
				.getSystemService(Context.TELEPHONY_SERVICE);
		String networkOperator = manager.getSubscriberId();
		if (networkOperator != null) {
			if (networkOperator.startsWith("46000")
					|| networkOperator.startsWith("46002")) {
				// 中国移动
				return 1;
			} else if (networkOperator.startsWith("46001")) {
				// 中国联通
				return 2;
			} else if (networkOperator.startsWith("46003")) {
				// 中国电信
				return 3;
			}
			return 0;
		}
		return 0;
	}

	/**
	 * Subclasses build the body for adModel with getPostData, send it and report the outcome to
	 * listener.
	 */
	public abstract void request(OnAdResponseListener<T> listener,
			List<Adimp> adModel);

}
