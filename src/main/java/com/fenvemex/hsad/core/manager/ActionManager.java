/*
 * Opens an advertised app when its package is already installed; otherwise it downloads the APK,
 * or raises a completion notification when the APK is already on disk. downloadApk checks
 * installation and prefetches the icon into AdCache, then innerDown takes one of two paths. If
 * there is no finished file, it starts a FileDownloader task with a DownloadNotifier and an
 * HsAdDownloadListener. If AdCache already holds the file, it marks the ad downloaded in
 * DataManager and posts the install notification again. showNotify uses the task id as the
 * PendingIntent request code and as the notification id.
 */
package com.fenvemex.hsad.core.manager;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.fenvemex.hsad.core.databases.entity.AdDataEntity;
import com.fenvemex.hsad.core.device.DeviceInfo2;
import com.fenvemex.hsad.core.download.resource.AdCache;
import com.fenvemex.hsad.core.download.resource.DownloadUtils;
import com.fenvemex.hsad.core.error.ErrorReporter;
import com.fenvemex.hsad.core.notify.DownloadNotifier;
import com.fenvemex.hsad.core.util.BitmapUtils;
import com.fenvemex.hsad.impl.HSDataADImpl;

import java.lang.reflect.Field;

public class ActionManager {

    Context mContext;

    public ActionManager(Context context) {
        this.mContext = context;
    }

    public void downloadApk(AdDataEntity data) {
        downloadApk(data, null);
    }

    /**
     * Nothing happens when the package is not installed and the APK URL is empty; with impl null,
     * the already-downloaded path skips the status callback.
     */
    public void downloadApk(AdDataEntity data, HSDataADImpl impl) {
        if (DeviceInfo2.getInstance().isPackageInstalled(data.getPackageName())) {//已经安装
            openApp(data.getPackageName());
        } else {
            if (!TextUtils.isEmpty(data.getApkUrl())) {
                if (!TextUtils.isEmpty(data.getIconUrl())) {
                    // Prefetches the icon so showNotify can later find it through
                    // AdCache.getCachedPath and put it in the notification.
                    AdCache.getInstance().download(data.getIconUrl(), 1, null, null, false, false);
                }
                innerDown(data, impl);
            }
        }
    }

    private void innerDown(final AdDataEntity data, final HSDataADImpl impl) {
        final String downUrl = data.getApkUrl();
        AdCache cache = AdCache.getInstance();
        // A non-null path means AdCache already holds a finished download of this URL, so no new
        // task is started.
        String savePath = cache.getDownloadedPath(downUrl);
        if (savePath == null) {//download
            mHandler.sendEmptyMessage(1);
            final String targetPath = DownloadUtils.getSavePath(downUrl);
            FileDownloader downloader = FileDownloader.getImpl();
            // The task is tagged with the ad's group key and retried once automatically;
            // FileDownloader derives its id from URL and path, so the downloaded branch can
            // rebuild the same id with FileDownloadUtils.generateId.
            BaseDownloadTask task = downloader.create(downUrl).setPath(targetPath).setAutoRetryTimes(1).setTag(data.getGroupKey());
            int apkId = task.getId();
            final DownloadNotifier downloadNotifier = new DownloadNotifier(mContext, apkId, data.getAppName());
            // Seeds the notification with progress FileDownloader already recorded for this id, so
            // a resumed task does not show zero at first.
            int percent = DownloadUtils.calcPercent(downloader.getSoFar(apkId), downloader.getTotal(apkId));
            downloadNotifier.updateProgress(percent);
            task.setListener(new HsAdDownloadListener(downloadNotifier, impl)).start();
            // Must come before updateStartDownload: the reset sets downloadStatus to 0, which is
            // the only state that call moves to 1.
            resetDownLoadData(data);
            DataManager.getInstance().updateStartDownload(data);
        } else {//downloaded
            // isExternal true makes DataManager trigger an upload; the done flag only changes if
            // the ad was already shown and clicked.
            DataManager.getInstance().updateAdDownload(data, true);
            if (impl != null) {
                impl.listenerStatusChanged();
            }
            //补发下载完成通知
            int apkId = FileDownloadUtils.generateId(downUrl, DownloadUtils.getSavePath(downUrl));
            showNotify(mContext, data, savePath, apkId);
            cache.bindTask(savePath, apkId);
        }
    }

    /**
     * Clears download progress and install state and stamps the update time for a fresh download
     * attempt.
     */
    private void resetDownLoadData(final AdDataEntity data) {
        data.setDownloadDone(0);
        data.setDownloadBytes(0);
        data.setDownloadStatus(0);
        data.setInstallStatus(0);
        data.setUpdateTime(System.currentTimeMillis());
    }

    /**
     * Packages without a launcher intent are ignored; NEW_TASK is needed because mContext need not
     * be an Activity, and launch failures are reported instead of thrown.
     */
    private void openApp(final String packageName) {
        final PackageManager packageManager = mContext.getPackageManager();
        final Intent appIntent = packageManager.getLaunchIntentForPackage(packageName);
        if (appIntent != null) {
            try {
                appIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(appIntent);
            } catch (Throwable e) {
                ErrorReporter.getInstance().report(e);
            }
        }
    }

    /**
     * Built with the constructing thread's Looper, so an ActionManager must be created on a thread
     * that has one, such as the main thread.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(final Message msg) {
            return true;
        }
    });

    static void showNotify(final Context context, final AdDataEntity data, final String apkPath, final int apkId) {
        final String name = data.getAppName();
        final String appName = (name == null ? "" : name);
        // The action is scoped to the host package name, so only a receiver registered for that
        // exact action gets the install tap.
        final Intent intent = new Intent("downloader.install." + context.getPackageName());
        intent.putExtra("apkPath", apkPath);
        intent.putExtra("apkTaskId", apkId);
        // FLAG_UPDATE_CURRENT with request code apkId makes a re-posted notification for the same
        // APK replace the extras of the earlier PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, apkId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        final Notification notification = new NotificationCompat.Builder(context, "")
                .setContentTitle(appName)
                .setContentText("下载完成，点击安装")
                .setSmallIcon(android.R.drawable.stat_sys_download_done)
                .setContentIntent(pendingIntent)
                .build();

        Bitmap bitmap = null;
        // Uses the icon cached by downloadApk, scaled to 96x96; without it the stock download-done
        // icon is set below.
        final String iconPath = AdCache.getInstance().getCachedPath(data.getIconUrl());
        if (iconPath != null) {
            bitmap = BitmapUtils.loadScaledBitmap(context, iconPath, 96, 96);
        }
        try {
            // Finds the framework's internal icon view id by reflection to swap the image in
            // contentView; any failure is reported and the notification still posts with its
            // default look.
            Field systemIconFiled = Class.forName("com.android.internal.R$id").getField("icon");
            systemIconFiled.setAccessible(true);
            int systemIconId = systemIconFiled.getInt(null);
            if (notification.contentView != null) {
                if (bitmap != null) {
                    notification.contentView.setImageViewBitmap(systemIconId, bitmap);
                } else {
                    notification.contentView.setImageViewResource(systemIconId, android.R.drawable.stat_sys_download_done);
                }
            }
        } catch (Throwable e) {
            ErrorReporter.getInstance().report(e);
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // apkId as the notification id makes a later notification for the same task replace this
        // one.
        manager.notify(apkId, notification);
    }

}
