/*
 * Holds an ad configuration read from server JSON: close and delay settings, an optional window, a
 * mobile limit and a list of ad items. Parsing also has side effects. It switches the global debug
 * flag in AppConfig, and it hands any not-yet-cached URLs from "loadList" to a background
 * PreloadThread.
 */
package com.fenvemex.hsad.core.request;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.fenvemex.hsad.core.config.AppConfig;
import com.fenvemex.hsad.core.download.resource.AdCache;
import com.fenvemex.hsad.core.util.JsonArrayUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdConfig2 extends BaseModel2 {
	private int closeType;
	private int closeTime;
	private int delayTime;
	private AdWindow win;
	private int mobileLimit;
	private List adList;

	public int getCloseType() {
		return closeType;
	}

	public int getCloseTime() {
		return closeTime;
	}

	public int getDelayTime() {
		return delayTime;
	}

	public AdWindow getWin() {
		return win;
	}

	public int getMobileLimit() {
		return mobileLimit;
	}

	public List getAdList() {
		return adList;
	}

	@Override
	public void parseJson(JSONObject json) {
		// A null object leaves every field untouched.
		if (json != null) {
			closeType = json.optInt("closeType");
			closeTime = json.optInt("closeTime");
			delayTime = json.optInt("delayTime");
			JSONObject winJson = json.optJSONObject("win");
			if (winJson != null) {
				win = new AdWindow();
				win.parseJson(winJson);
			}
			// Preloading starts before the ad list is parsed, and only URLs with no cached path
			// are handed to the thread.
			preloadAds(JsonArrayUtils.toStringList(json.optJSONArray("loadList")));
			mobileLimit = json.optInt("mobileLimit");
			// Sets the process-wide debug flag: only the value 1 enables it, and a missing key
			// disables it.
			AppConfig.getInstance().setDebug(json.optInt("debug") == 1);
			JSONArray array = json.optJSONArray("adList");
			if (array != null) {
				int count = array.length();
				// adList is created only for a non-empty array, so an absent or empty "adList"
				// leaves it null on a fresh object.
				if (count > 0) {
					adList = new ArrayList();
					for (int i = 0; i < count; i++) {
						AdItem item = new AdItem();
						item.parseJson(array.optJSONObject(i));
						adList.add(item);
					}
				}
			}
		}
	}

	private void preloadAds(List urlList) {
		if (urlList == null || urlList.size() == 0)
			return;
		List filterList = new ArrayList();
		AdCache adCache = AdCache.getInstance();
		Iterator iter = urlList.iterator();
		while (iter.hasNext()) {
			String url = (String) iter.next();
			// A null cached path means the resource is not cached yet, so the URL is kept for
			// download.
			if (adCache.getCachedPath(url) == null)
				filterList.add(url);
		}
		int size = filterList.size();
		if (size > 0) {
			PreloadThread preloadThread = new PreloadThread(this, filterList, adCache);
			preloadThread.start();
		}
	}

}
