/*
 * Reports ad events in queued runs on one worker thread, so two runs never overlap. Each run takes
 * DataManager's ads to upload and, while holding the ad's monitor, sends the event URLs of every
 * state that is 1. A state becomes 2 only when send reports all of its events sent. Every ad is
 * saved back afterwards. VideoProgressReporter locks the same entity, so its changes to the vm
 * events cannot land in the middle of a send.
 */
package com.fenvemex.hsad.core.upload;

import com.fenvemex.hsad.core.common.HttpResult;
import com.fenvemex.hsad.core.databases.entity.AdDataEntity;
import com.fenvemex.hsad.core.databases.entity.AdEvent;
import com.fenvemex.hsad.core.http.HttpUtil;
import com.fenvemex.hsad.core.manager.DataManager;
import com.fenvemex.hsad.core.request.AdWindow;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends the due report URLs of every ad with a state waiting to be reported (1), one run at a
 * time. A state whose URLs all went out becomes 2; a failed URL stays due for the next run.
 */
public class UploadTrigger {
    /**
     * A single thread runs queued triggers in order, one at a time.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static void trigger() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                DataManager dm = DataManager.getInstance();
                for (Object o : dm.getUploadAdDatas()) {
                    AdDataEntity d = (AdDataEntity) o;
                    synchronized (d) {
                        if (d.getShowStatus() == 1 && send(d.getShowEvents())) d.setShowStatus(2);
                        if (d.getClickStatus() == 1 && send(d.getClickEvents())) d.setClickStatus(2);
                        if (d.getDownloadDone() == 1 && send(d.getDownloadEvents())) d.setDownloadDone(2);
                        if (d.getInstallStatus() == 1 && send(d.getInstallEvents())) d.setInstallStatus(2);
                        if (d.getVmStatus() == 1 && send(d.getVmEvents())) d.setVmStatus(2);
                    }
                    // The ad is saved outside the lock, even when nothing changed.
                    dm.updateAdData(d);
                }
            }
        });
    }

    /**
     * Returns true for an empty list, so a state with no URLs still moves to 2. For example,
     * events with statuses 2, 3 and 1: the first is skipped and the other two are pinged. If the
     * last one fails, it becomes 3 with its error code and the result is false.
     */
    static boolean send(List<AdEvent> events) {
        boolean allSent = true;
        for (AdEvent e : events) {
            if (e.status != 1 && e.status != 3) {
                continue;
            }
            // Marks the event as in flight while it is being pinged.
            e.status = 1;
            // Time macros are filled into a new string for each attempt; e.url itself is left
            // unchanged, so a retry fills them again.
            HttpResult result = HttpUtil.ping(AdWindow.fillTimeMacros(e.url));
            if (result.code == 0) {
                e.status = 2;
            } else {
                e.status = 3;
                e.errorCode = result.code;
                // A failure does not stop the loop; the remaining due events are still sent.
                allSent = false;
            }
        }
        return allSent;
    }
}
