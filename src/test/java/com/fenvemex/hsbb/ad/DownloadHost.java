package com.fenvemex.hsbb.ad;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.fenvemex.hsbb.HostServices;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.util.FileDownloadHelper;

import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

/**
 * What a device gives FileDownloader and Robolectric does not: a new process for each run (its
 * service connection is a static that would stay with the earlier test's application), its
 * service (HostServices), a Wi-Fi network, room on the disk. Its service runs in a process of its
 * own on a device; here it shares the app's JVM, and creating it takes the app's message receiver
 * (a static, set once per JVM), which is given back. Call it before the app sets FileDownloader up.
 */
public final class DownloadHost {
    private DownloadHost() {
    }

    public static void prepare(Application app) {
        if (FileDownloadHelper.getAppContext() != null) {
            FileDownloader.getImpl().unBindService();
        }
        HostServices.bindDownloadService(app);
        MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        ShadowStatFs.registerStats(app.getCacheDir(), 1000, 1000, 1000);
        ShadowStatFs.registerStats(app.getExternalCacheDir(), 1000, 1000, 1000);
        // Its callbacks reach the main thread at once (its frame pacing waits on a clock that
        // Robolectric holds still).
        FileDownloader.disableAvoidDropFrame();
    }
}
