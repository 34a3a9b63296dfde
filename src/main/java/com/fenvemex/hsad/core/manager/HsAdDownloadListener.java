/*
 * Tracks an app-download ad's APK through FileDownloader callbacks. Progress updates the download
 * notification with a percentage. On completion, the progress notification is cancelled, and every
 * ad of the task's spot whose APK URL matches the task gets its download recorded and an install
 * notification. The file path is then bound to the task id, and the HSDataADImpl is told that the
 * status changed. An error only cancels the notification and tells the impl.
 */
package com.fenvemex.hsad.core.manager;

import com.fenvemex.hsad.core.databases.entity.AdDataEntity;
import com.fenvemex.hsad.core.download.resource.AdCache;
import com.fenvemex.hsad.core.download.resource.DownloadUtils;
import com.fenvemex.hsad.core.notify.DownloadNotifier;
import com.fenvemex.hsad.impl.HSDataADImpl;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Follows an app-download ad's APK download: progress in its notification, and when done the
 * download is recorded and the "tap to install" notification replaces the progress.
 */
class HsAdDownloadListener extends FileDownloadListener {
    private final DownloadNotifier notifier;
    private final HSDataADImpl impl;

    HsAdDownloadListener(DownloadNotifier notifier, HSDataADImpl impl) {
        this.notifier = notifier;
        this.impl = impl;
    }

    @Override
    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
    }

    @Override
    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        // calcPercent gives 0 when the total is unknown (0 or less); for example, 512 of 2048
        // bytes gives 25.
        notifier.updateProgress(DownloadUtils.calcPercent(soFarBytes, totalBytes));
    }

    @Override
    protected void completed(BaseDownloadTask task) {
        notifier.cancel();
        // The task's tag holds the spot number, and its string form is used to look up that spot's
        // ads.
        List list = DataManager.getInstance().getAdDatas(String.valueOf(task.getTag()));
        // The loop runs over a copy, so changes made to DataManager's list while it runs do not
        // reach the iteration. A null result is treated as no ads.
        for (Object o : list == null ? new ArrayList() : new ArrayList(list)) {
            AdDataEntity data = (AdDataEntity) o;
            // Every ad with this APK URL is recorded and notified, not only the first one found.
            if (task.getUrl().equals(data.getApkUrl())) {
                DataManager.getInstance().updateAdDownload(data, true);
                ActionManager.showNotify(CoreManager.sContext, data, task.getTargetFilePath(), task.getId());
            }
        }
        AdCache.getInstance().bindTask(task.getTargetFilePath(), task.getId());
        if (impl != null) {
            impl.listenerStatusChanged();
        }
    }

    @Override
    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
    }

    @Override
    protected void error(BaseDownloadTask task, Throwable e) {
        // On failure, no download is recorded and no install notification is shown.
        notifier.cancel();
        if (impl != null) {
            impl.listenerStatusChanged();
        }
    }

    @Override
    protected void warn(BaseDownloadTask task) {
    }
}
