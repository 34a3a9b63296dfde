/*
 * Handles two broadcasts: a custom action that asks it to download a file, and the system
 * download-complete notice. startDownload enqueues the URL with DownloadManager into a fixed
 * folder under external storage. It records the returned id both in a static list and in
 * SharedPreferences. finishDownload acts only on ids found in either record, opens the downloaded
 * file with a view intent and then forgets the id. The preferences copy lets an id be recognised
 * after the process, and with it the static list, is gone.
 */
package com.fenvemex.hsbb.checkupdata.receivers;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;

import com.fenvemex.hsbb.checkupdata.R;

import java.io.File;
import java.util.ArrayList;

/**
 * 下载安装包监听
 */
public class DownloadReceiver extends BroadcastReceiver {
    /**
     * Set on every onReceive before the helpers run, since they read it instead of taking the
     * context as a parameter.
     */
    private Context context;
    private static ArrayList<Long> downloadList = new ArrayList<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        if (intent.getAction().equals("com.fenvemex.hsbb.broadcast_download_file")) {
            startDownload(intent);
        } else if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
            finishDownload(intent);
        }
    }

    private void startDownload(Intent intent) {
        String tab = intent.getStringExtra("url");
        String mimeType = intent.getStringExtra("mimeType");
        boolean isMainVersion = intent.getBooleanExtra("isMainVersion", false);
        // An empty URL, or a download folder that cannot be created, ends the request with nothing
        // enqueued.
        if (tab.isEmpty() || !createDownloadDir())
            return;
        String[] tabs = tab.split("/");
        // The file name is the last path segment, so a URL ending in /files/app.apk yields
        // app.apk, used for the saved file, the title and the description.
        String fileName = tabs[tabs.length - 1];

        DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(tab));
        request.setDestinationInExternalPublicDir("huasheng", fileName);
        request.setTitle(fileName);
        request.setDescription(context.getString(R.string.downloading) + fileName);
        request.setMimeType(mimeType);
        // The notification stays visible during the download and after it completes.
        request.setNotificationVisibility(DownloadManager
                .Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // enqueue returns the id that the completion broadcast later carries in EXTRA_DOWNLOAD_ID.
        long id = dm.enqueue(request);
        downloadList.add(id);
        context.getSharedPreferences("download_ids", Context.MODE_PRIVATE).edit()
                .putBoolean(String.valueOf(id), true).apply();
    }

    private void finishDownload(Intent intent) {
        // Held as a Long, so downloadList.remove(id) below calls remove(Object) and deletes the
        // matching entry rather than treating the id as an index; a missing extra yields -1.
        Long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        DownloadManager downloadManager = (DownloadManager) context.getSystemService
                (Context.DOWNLOAD_SERVICE);
        DownloadManager.Query query = new DownloadManager.Query();
        SharedPreferences prefs = context.getSharedPreferences("download_ids", Context.MODE_PRIVATE);
        // Ignores completions whose id was not recorded by startDownload.
        if (downloadList.contains(id) || prefs.contains(String.valueOf(id))) {
            query.setFilterById(id);

            try {
                // 跳转安装界面
                Intent installIntent = new Intent(Intent.ACTION_VIEW);
                installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                installIntent.setDataAndType(downloadManager.getUriForDownloadedFile(id), downloadManager.getMimeTypeForDownloadedFile(id));
                context.startActivity(installIntent);
                // The id is forgotten only after startActivity succeeds; if anything throws, the
                // exception is logged and both records keep the id.
                downloadList.remove(id);
                prefs.edit().remove(String.valueOf(id)).apply();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 创建下载目录
     *
     * @return 目录已存在或创建成功时为true
     */
    private boolean createDownloadDir() {
        // True when the folder already exists as a directory, otherwise the result of mkdirs; a
        // plain file with the same name makes this false and blocks the download.
        boolean success;
        File dirFile = new File(Environment.getExternalStorageDirectory(), "huasheng");
        if (dirFile.exists() && dirFile.isDirectory()) {
            success = true;
        } else {
            success = dirFile.mkdirs();
        }
        return success;
    }
}
