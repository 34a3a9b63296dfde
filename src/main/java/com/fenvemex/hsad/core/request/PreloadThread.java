/*
 * Downloads a list of ad resource URLs into AdCache on a background thread, after a fixed delay,
 * one at a time in list order.
 */
package com.fenvemex.hsad.core.request;

import java.util.Iterator;
import java.util.List;

import com.fenvemex.hsad.core.download.resource.AdCache;
import com.fenvemex.hsad.core.error.ErrorReporter;

class PreloadThread extends Thread {
	final AdConfig2 owner;
	final List urls;
	final AdCache cache;

	PreloadThread(AdConfig2 adconfig2_1, List list, AdCache adcache) {
		super();
		owner = adconfig2_1;
		urls = list;
		cache = adcache;
	}

	@Override
	public void run() {
		try {
			// Waits 10 000 ms before the first download.
			sleep(10000L);
			for (Iterator i = urls.iterator(); i.hasNext(); ) {
				String url = (String) i.next();
				cache.download(url, 1, null, null, false, false);
			}
		} catch (Throwable ex) {
			ErrorReporter.getInstance().report(ex);
		}
	}
}
