/*
 * Reacts to download broadcasts by reading the download id from the intent extras and, when the
 * action is download-complete, looking up the ad record for that id and sending its download
 * report through AdReporter. Any exception or error raised along the way is caught and printed, so
 * the broadcast handling itself never throws.
 */
package com.garlera.ads;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garlera.x.ad.report.AdReporter;

public class DownloadReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        DownloadManager downloadManager;
        long downId;
        try {
            AdLogger.debug("receive download........");
            // A missing id extra yields 0; the long id is narrowed to int for the record lookup
            // below.
            downId = intent.getExtras().getLong(
                    DownloadManager.EXTRA_DOWNLOAD_ID, 0L);
            AdLogger.debug("downid:" + downId);
            downloadManager = (DownloadManager) context
                    .getSystemService(Context.DOWNLOAD_SERVICE);
            downloadManager.getUriForDownloadedFile(downId);
            // Only the completion action triggers a report; other actions stop after the id is
            // logged.
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
                AdDao dao = new AdDao();
                AdRecord record = dao.findByDownloadId((int) downId);
                new AdReporter().report(record.getDownloadReport());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }

}
