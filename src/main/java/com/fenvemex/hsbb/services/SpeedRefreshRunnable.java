/*
 * Measures device-wide network throughput between runs from the TrafficStats byte counters and
 * formats it as KB/s or MB/s text. It pushes that text to a NotificationControl and reports it to
 * the listener only when that update succeeds. The listener re-posts this runnable, so a failed
 * notification update ends the refresh loop. initTrack sets the baseline and must be called before
 * the first run.
 */
package com.fenvemex.hsbb.services;

import android.net.TrafficStats;

import com.fenvemex.hsbb.views.controls.NotificationControl;

import java.lang.ref.WeakReference;

public class SpeedRefreshRunnable implements Runnable {

    private static final long KILO = 1024;

    private static final long MEGA = KILO * KILO;

    private NotificationControl notificationControl = null;

    private OnSpeedRefreshListener speedRefreshListener = null;

    /**
     * The baseline counters are static, so all instances share them, and each run or initTrack
     * moves the baseline for every instance.
     */
    private static long downTrafficReceived = 0;

    private static long upTrafficReceived = 0;

    public SpeedRefreshRunnable(WeakReference<NotificationControl> notificationControlWeakReference) {
        // The referent is read once here and kept in a plain field. A control that is null at
        // construction stays null, and run then always returns early.
        notificationControl = notificationControlWeakReference.get();
    }

    public void setSpeedRefreshListener(OnSpeedRefreshListener speedRefreshLister) {
        this.speedRefreshListener = speedRefreshLister;
    }

    public void initTrack() {
        downTrafficReceived = TrafficStats.getTotalRxBytes();
        upTrafficReceived = TrafficStats.getTotalTxBytes();
    }

    @Override
    public void run() {

        if (notificationControl == null || speedRefreshListener == null)
            return;

        long currDownTraffic = TrafficStats.getTotalRxBytes();
        long currUpTraffic = TrafficStats.getTotalTxBytes();
        // Worked example: 500,000 bytes since the last run is under 2,097,152, so 500000/2/1024 ≈
        // 244 gives "244 KB/s". 3,000,000 bytes is over it, so 3000000/2/1048576 ≈ 1.43 gives "1
        // MB/s".
        long refreshDownTraffic = currDownTraffic - downTrafficReceived;
        long refreshUpTraffic = currUpTraffic - upTrafficReceived;
        downTrafficReceived = currDownTraffic;
        upTrafficReceived = currUpTraffic;

        String refreshDownTrafficStr = null;
        String refreshUpTrafficStr = null;

        // The runnable is posted every two seconds, so the delta is halved to get a per-second rate
        if (refreshDownTraffic < 2 * MEGA)
            refreshDownTrafficStr = String.format("%.0f KB/s", refreshDownTraffic / 2.0F / KILO);
        else
            refreshDownTrafficStr = String.format("%.0f MB/s", refreshDownTraffic / 2.0F / MEGA);

        if (refreshUpTraffic < 2 * MEGA)
            refreshUpTrafficStr = String.format("%.0f KB/s", refreshUpTraffic / 2.0F / KILO);
        else
            refreshUpTrafficStr = String.format("%.0f MB/s", refreshUpTraffic / 2.0F / MEGA);

        if (notificationControl.updateOnGoingSpeed(refreshUpTrafficStr, refreshDownTrafficStr)) {
            speedRefreshListener.onSpeedRefresh(refreshUpTrafficStr, refreshDownTrafficStr);
        }
    }

    public interface OnSpeedRefreshListener {
        void onSpeedRefresh(String upSpeed, String downSpeed);
    }
}
