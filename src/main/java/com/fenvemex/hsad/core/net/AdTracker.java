package com.fenvemex.hsad.core.net;

import com.fenvemex.hsad.core.config.AppConfig;
import com.fenvemex.hsad.core.databases.dao.AdStatusReporter;
import com.fenvemex.hsad.core.http.HttpUtil;

/** Sends the lines a third-party ad's reporter collected to the ad server's log. */
public class AdTracker {
    public static void upload(final AdStatusReporter reporter) {
        new Thread() {
            @Override
            public void run() {
                HttpUtil.postBytes(AppConfig.AD_SERVER + "/ad/log", reporter.toJson().getBytes());
            }
        }.start();
    }
}
