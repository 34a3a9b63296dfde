/*
 * Keeps ad resource files on the device, each named by the hash of its URL. download skips URLs
 * that are already cached or already queued, then fetches on a two-thread pool into a ".tmp" file
 * that is renamed only when complete. A failed URL goes into a set that resumeDownloads drains and
 * retries. Every finished fetch posts an EventCenter TYPE_DOWNLOAD event from the worker thread.
 * The pending and failed sets are shared between callers and workers and are guarded by this
 * instance's monitor. init should run first, and StoragePaths.downloadPath must be set before any
 * path is built.
 */
package com.fenvemex.hsad.core.download.resource;

import android.text.TextUtils;

import com.fenvemex.hsad.core.error.ErrorReporter;
import com.fenvemex.hsad.core.http.HttpUtil;
import com.fenvemex.hsad.core.notify.EventCenter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The ads' files on this device. A download ends with an EventCenter event of type 1 carrying
 * {"url", "code"}: "0" when the file is there.
 */
public class AdCache {
    private static final AdCache instance = new AdCache();
    /**
     * At most two fetches run at once; further downloads wait in the pool's queue.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    /**
     * URLs that are queued or being fetched. add returns false for a URL already here, which is
     * how duplicate requests are dropped.
     */
    private final Set<String> pending = new LinkedHashSet<>();
    /**
     * URLs whose fetch failed in this run. Insertion order is kept, so resumeDownloads retries
     * them in the order they failed.
     */
    private final Set<String> failed = new LinkedHashSet<>();
    private final Map<String, Integer> apkTasks = new HashMap<>();

    public static AdCache getInstance() {
        return instance;
    }

    public void init() {
        // getCachePath("") is downloadPath followed by a hash, so its parent is the cache
        // directory itself; mkdirs does nothing if the directory already exists.
        new File(DownloadUtils.getCachePath("")).getParentFile().mkdirs();
    }

    /** Downloads again what failed in this run. */
    public void resumeDownloads() {
        String[] urls;
        // The failed set is copied and cleared under the lock, so a fetch that fails meanwhile
        // adds to the new set and is not lost. The downloads are started outside the lock.
        synchronized (this) {
            urls = failed.toArray(new String[0]);
            failed.clear();
        }
        for (String url : urls) {
            // Each retried URL goes through download's cache and pending checks again.
            download(url, 1, null, null, false, false);
        }
    }

    /** Path of the cached file, or null when it is not (yet) on the device. */
    public String getCachedPath(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        File file = new File(DownloadUtils.getCachePath(url));
        // isFile is false for a missing path or a directory. fetch writes to ".tmp" and renames at
        // the end, so a half-written file is never reported as cached.
        return file.isFile() ? file.getAbsolutePath() : null;
    }

    /** Path of a finished APK download, or null. */
    public String getDownloadedPath(String url) {
        File file = new File(DownloadUtils.getSavePath(url));
        return file.isFile() ? file.getAbsolutePath() : null;
    }

    public synchronized void bindTask(String path, int taskId) {
        apkTasks.put(path, taskId);
    }

    /** Starts a download unless the file is cached or already on its way. */
    public void download(final String url, int type, Object headers, Object listener, boolean wifiOnly, boolean notify) {
        if (TextUtils.isEmpty(url) || getCachedPath(url) != null) {
            return;
        }
        synchronized (this) {
            // A second call for a URL that is still pending returns here, so no second fetch
            // starts.
            if (!pending.add(url)) {
                return;
            }
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                boolean ok = fetch(url, new File(DownloadUtils.getCachePath(url)));
                synchronized (AdCache.this) {
                    // The URL leaves pending before the event is posted, so a listener that reacts
                    // to a failure can call download again at once.
                    pending.remove(url);
                    if (!ok) {
                        failed.add(url);
                    }
                }
                HashMap<String, Object> result = new HashMap<>();
                result.put("url", url);
                result.put("code", ok ? "0" : "-1");
                EventCenter.getInstance().post(EventCenter.TYPE_DOWNLOAD, result);
            }
        });
    }

    private static boolean fetch(String url, File target) {
        File tmp = new File(target.getPath() + ".tmp");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            HttpUtil.configureSsl(connection);
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            // Any status other than 200 fails the fetch before any file is written; the finally
            // block still disconnects.
            if (connection.getResponseCode() != 200) {
                return false;
            }
            target.getParentFile().mkdirs();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(tmp)) {
                byte[] buf = new byte[8192];
                int len;
                // read returns -1 at end of stream, which ends the loop.
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
            }
            // The fetch succeeds only if the rename succeeds, so the target path appears only
            // after the whole body has been written.
            return tmp.renameTo(target);
        } catch (Throwable t) {
            ErrorReporter.getInstance().report(t, "AdCache download " + url);
            // A partial ".tmp" left by an exception is removed, so the next attempt starts from an
            // empty file.
            tmp.delete();
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
