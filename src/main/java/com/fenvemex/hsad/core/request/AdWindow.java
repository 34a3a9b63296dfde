/*
 * Parses one ad window from JSON: creative text, action type, links and tracking URL lists. It
 * then fills URL macros with device values, where __name__ gets the plain value and __y_name__
 * gets its ByteHelper.hash. Static fields in this package's DeviceInfo2 and the device DeviceInfo2
 * singleton supply those values at parse time. fillTimeMacros and fillCoordinates fill later
 * macros: network type, time, and touch coordinates on stored events. Subclasses can change how
 * fields are read through parseWinId and parseExtra.
 */
package com.fenvemex.hsad.core.request;

import android.os.Build;
import android.text.TextUtils;

import com.fenvemex.hsad.core.databases.entity.AdDataEntity;
import com.fenvemex.hsad.core.databases.entity.AdEvent;
import com.fenvemex.hsad.core.util.ByteHelper;
import com.fenvemex.hsad.core.util.CommonUtils;
import com.fenvemex.hsad.core.util.LogUtils2;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdWindow extends BaseModel2 {
	protected int winId;
	protected String title;
	protected String subTitle;
	protected String description;
	protected String templateKey;
	protected int actionType;
	protected String brand;
	protected String actionUrl;
	protected String deepLink;
	protected String packageName;
	protected int reportType;
	/**
	 * Holds the JSON text of the whole showUrlList array with macros filled, not a single URL; the
	 * other *Urls fields work the same way.
	 */
	public String showUrls; // 展示上报链接
	public String clickUrls; // 点击上报链接
	public String downloadUrls; // 下载连接上报链接
	public String installUrls; // 安装完成上报链接

	public AdWindow() {
	}

	public int getWinId() {
		return winId;
	}

	public String getTitle() {
		return title;
	}

	public String getSubTitle() {
		return subTitle;
	}

	public String getDescription() {
		return description;
	}

	public String getTemplateKey() {
		return templateKey;
	}

	public int getActionType() {
		return actionType;
	}

	public String getBrand() {
		return brand;
	}

	public String getActionUrl() {
		return actionUrl;
	}

	public String getDeepLink() {
		return deepLink;
	}

	public String getPackageName() {
		return packageName;
	}

	public int getReportType() {
		return reportType;
	}

	/**
	 * Separate so subclasses can read the id differently; parseJson calls it first.
	 */
	protected void parseWinId(JSONObject json) {
		winId = json.optInt("winId");
	}

	@Override
	public void parseJson(JSONObject json) {
		// Callers pass a non-null object, as AdConfig2 does; a null json would throw at the first
		// opt call.
		parseWinId(json);
		title = json.optString("title");
		subTitle = json.optString("subTitle");
		description = json.optString("description");
		templateKey = json.optString("templateKey");
		actionType = json.optInt("actionType");

		// 下载类广告，brand缺省时使用title
		if (actionType == 3) {
			// For other action types brand is not assigned here and keeps its previous value,
			// which is null on a new window.
			brand = json.optString("brand", title);
		}

		packageName = json.optString("packageName");
		deepLink = json.optString("deepLink");
		reportType = json.optInt("reportType");

		// The same device values are used for every URL of this window.
		String deviceCode = DeviceInfo2.getDeviceCode();
		String mac = com.fenvemex.hsad.core.device.DeviceInfo2.getInstance().getMacAddress();
		// mac is encoded once and reused for every URL. resolveUrl builds the colon-free
		// upper-case form from the raw address.
		mac = CommonUtils.encode(mac);
		String imsi = DeviceInfo2.getImsi();

		actionUrl = resolveUrl(json.optString("actionUrl"), deviceCode, mac, imsi);
		showUrls = resolveUrlList(json.optJSONArray("showUrlList"), deviceCode, mac, imsi);
		clickUrls = resolveUrlList(json.optJSONArray("clickUrlList"), deviceCode, mac, imsi);
		downloadUrls = resolveUrlList(json.optJSONArray("downloadUrlList"), deviceCode, mac, imsi);
		installUrls = resolveUrlList(json.optJSONArray("installUrlList"), deviceCode, mac, imsi);
		parseExtra(json, deviceCode, mac, imsi);
	}

	protected static String resolveUrlList(JSONArray array, String deviceCode, String mac, String imsi) {
		// The array is serialised as JSON text and macros are filled in that text, so the result
		// is a JSON array string. A missing array gives null, while an empty actionUrl gives "".
		return array == null ? null : resolveUrl(array.toString(), deviceCode, mac, imsi);
	}

	private static String resolveUrl(String url, String deviceCode, String mac, String imsi) {
		// Empty or null input gives "" rather than null.
		if (TextUtils.isEmpty(url))
			return "";

		// The colon-free form is built from the raw address: "aa:bb:cc:dd:ee:ff" becomes
		// "AABBCCDDEEFF" before encoding.
		String rawMac = com.fenvemex.hsad.core.device.DeviceInfo2.getInstance().getMacAddress();
		String macNls = CommonUtils.encode(rawMac == null ? null : rawMac.replace(":", "").toUpperCase());
		String uid = com.fenvemex.hsad.core.request.DeviceInfo2.getUid();
		uid = CommonUtils.encode(uid);
		String ip = LogUtils2.getIp();
		ip = CommonUtils.encode(ip);

		// Each hashed macro is replaced before its plain form. A plain token never occurs inside
		// its hashed one; for example, "__os__" does not match inside "__y_os__".
		url = url.replace("__y_os__", ByteHelper.hash("0")).replace("__os__", "0");
		url = url.replace("__imei__", deviceCode);
		url = url.replace("__y_model__", ByteHelper.hash(Build.MODEL)).replace("__model__", Build.MODEL);
		url = url.replace("__y_brand__", ByteHelper.hash(Build.BRAND)).replace("__brand__", Build.BRAND);
		url = url.replace("__y_osVersionCode__", ByteHelper.hash(Build.VERSION.RELEASE)).replace("__osVersionCode__",
				Build.VERSION.RELEASE);
		url = url.replace("__y_mac__", ByteHelper.hash(mac)).replace("__mac__", mac);
		url = url.replace("__y_mac_nls__", ByteHelper.hash(macNls)).replace("__mac_nls__", macNls);

		url = url.replace("__y_imsi__", ByteHelper.hash(imsi)).replace("__imsi__", imsi);
		url = url.replace("__y_IP__", ByteHelper.hash(ip)).replace("__IP__", ip);
		url = url.replace("__y_uid__", ByteHelper.hash(uid)).replace("__uid__", uid);

		// SDK 28 以上 __y_imei__ 置空
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
			url = url.replace("__y_imei__", "");
		} else {
			url = url.replace("__y_imei__", ByteHelper.hash(deviceCode));
		}

		// Older macro names, filled with the same device code and encoded MAC.
		url = url.replace("__deviceCode__", deviceCode);
		url = url.replace("__wifiMacAddress__", mac);

		return url;
	}

	private static String replaceUrlToken(String url, String hashedToken, String plainToken, String value) {
		// Only one form is replaced per call. If the hashed token is present, the plain one is
		// left as is; a URL with both "__y_time__" and "__time__" keeps "__time__".
		return url.contains(hashedToken) ? url.replace(hashedToken, ByteHelper.hash(value))
				: url.replace(plainToken, value);
	}

	public static String fillTimeMacros(String url) {
		String value = replaceUrlToken(url, "__y_dataNetworkType__", "__dataNetworkType__",
				CommonUtils.getNetworkTypeName());
		// One timestamp read serves both the millisecond and the formatted time macros, so the two
		// agree.
		long timestamp = System.currentTimeMillis();
		value = replaceUrlToken(value, "__y_timestamp__", "__timestamp__", String.valueOf(timestamp));
		value = replaceUrlToken(value, "__y_time__", "__time__", CommonUtils.formatTime(timestamp));

		return value;
	}

	public static void fillCoordinates(AdDataEntity adDataEntity, float downX, float downY, float upX, float upY) {
		// Rewrites each event's url in place. Coordinates go in through String.valueOf, so 12.0f
		// becomes "12.0".
		Iterator iter = adDataEntity.getEvents().iterator();
		while (iter.hasNext()) {
			AdEvent event = (AdEvent) iter.next();
			event.url = replaceUrlToken(event.url, "__y_downx__", "__downx__", String.valueOf(downX));
			event.url = replaceUrlToken(event.url, "__y_downy__", "__downy__", String.valueOf(downY));
			event.url = replaceUrlToken(event.url, "__y_upx__", "__upx__", String.valueOf(upX));
			event.url = replaceUrlToken(event.url, "__y_upy__", "__upy__", String.valueOf(upY));
		}
	}

	/**
	 * Hook for subclasses, called last in parseJson with the same device values; it does nothing
	 * here.
	 */
	protected void parseExtra(JSONObject json, String deviceCode, String mac, String imsi) {
	}
}
