package com.fenvemex.hsad.core.report;

import com.fenvemex.hsad.core.databases.entity.AdDataEntity;
import com.fenvemex.hsad.core.databases.entity.AdEvent;
import com.fenvemex.hsad.core.manager.DataManager;

/** Reports how far a video ad was watched through the ad's video-monitor (vm) URLs. */
public class VideoProgressReporter {
    public static void report(int percent, AdDataEntity adData) {
        if (adData == null) {
            return;
        }
        synchronized (adData) {
            for (AdEvent e : adData.getVmEvents()) {
                e.param = String.valueOf(percent);
                e.status = 3;
            }
        }
        DataManager.getInstance().updateAdVM(adData);
    }
}
