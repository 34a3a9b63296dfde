/*
 * Fires one GET at an ad's report URL on a new thread for each call, logging the response code, or
 * the URL on any exception, so the caller never waits and never learns the outcome.
 */
package com.garlera.x.ad.report;

import android.text.TextUtils;

import com.garlera.ads.AdLogger;

import java.net.HttpURLConnection;
import java.net.URL;

/** Sends an ad's report URL (a GET), off the main thread. */
public class AdReporter {
    public void report(final String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    try {
                        // Asking for the response code is what sends the request; the body is
                        // never read.
                        AdLogger.debug("report " + url + ": " + connection.getResponseCode());
                    } finally {
                        connection.disconnect();
                    }
                } catch (Exception e) {
                    AdLogger.info("report failed: " + url);
                }
            }
        }).start();
    }
}
