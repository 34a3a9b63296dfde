/*
 * Runs the browser's downloads as a singleton: start lists a task (refusing a second task for the
 * same URL), picks a free file name in the folder and queues transfer on a two-thread pool, which
 * streams the HTTP body to disk while status stays RUNNING. Pause, delete and close only change a
 * task's status; the worker notices at its next chunk and stops, and a later start sends a Range
 * request for the bytes already on disk. Every state change is posted through notify to the main
 * thread, while observers hear list changes directly on the caller's thread.
 */
package com.melnera.download;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The browser's downloads: one list of tasks, each downloaded on a worker into the download
 * folder. A task's listener, the listeners added for all tasks and the front screen's listener
 * hear of it on the main thread. Pausing stops the transfer; resuming continues from the bytes
 * already on disk.
 */
public class DownloadManager2 {
    private static final DownloadManager2 instance = new DownloadManager2();
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * Copy-on-write lists let workers, the main thread and callers iterate while tasks or
     * listeners are added or removed.
     */
    private final List<DownloadTask> tasks = new CopyOnWriteArrayList<>();
    private final List<DownloadListener> listeners = new CopyOnWriteArrayList<>();
    private final List<DownloadObserver> observers = new CopyOnWriteArrayList<>();
    /**
     * One extra listener per task, set by start; removeListener drops it only if it is still the
     * one given.
     */
    private final Map<DownloadTask, DownloadListener> taskListeners = new java.util.concurrent.ConcurrentHashMap<>();
    /**
     * The thread that currently transfers each task; a worker whose entry was replaced by a newer
     * transfer stops at its next chunk.
     */
    private final Map<DownloadTask, Thread> workers = new java.util.concurrent.ConcurrentHashMap<>();
    /**
     * Two threads, so at most two tasks transfer at once and the rest wait as PENDING; close shuts
     * it down and init makes a new one.
     */
    private ExecutorService executor = Executors.newFixedThreadPool(2);
    private DownloadListener screenListener;
    private File folder;
    /**
     * Ids start at 1 and are handed out only inside the synchronized addTask.
     */
    private int nextId = 1;

    public static DownloadManager2 getInstance() {
        return instance;
    }

    /** config: the folder to download into (the public Download folder when null). */
    public void init(File config, Context context) {
        // start calls init(null, null) itself when no folder has been set yet, which picks the
        // public Download folder.
        folder = config != null ? config : Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // Recreates the pool after close, since a shut-down executor rejects new work.
        if (executor.isShutdown()) {
            executor = Executors.newFixedThreadPool(2);
        }
    }

    public void close() {
        for (DownloadTask task : tasks) {
            // Marks active tasks paused so their workers stop and resume can start them again; no
            // listener is told.
            if (task.status == DownloadTask.STATUS_RUNNING || task.status == DownloadTask.STATUS_PENDING) {
                task.status = DownloadTask.STATUS_PAUSED;
            }
        }
        // shutdownNow interrupts running transfers and drops queued ones that never started.
        executor.shutdownNow();
    }

    /** The front screen's listener (one at a time). */
    public void setListener(DownloadListener listener) {
        screenListener = listener;
    }

    public void addListener(DownloadListener listener) {
        listeners.add(listener);
    }

    public void removeListener(DownloadTask task, DownloadListener listener) {
        if (task != null) {
            // The two-argument remove unmaps the task only when this exact listener is still its
            // own.
            taskListeners.remove(task, listener);
        }
        listeners.remove(listener);
    }

    public void registerObserver(DownloadObserver observer) {
        observers.add(observer);
    }

    public void unregisterObserver(DownloadObserver observer) {
        observers.remove(observer);
    }

    /** Stops the task, takes it off the list and deletes its file. */
    public void delete(DownloadTask task) {
        // Status goes to CANCELLED first so a running worker quits at its next chunk instead of
        // reporting success.
        task.status = DownloadTask.STATUS_CANCELLED;
        // Only a listed task has its file deleted and its listeners and observers told; observers
        // run on the caller's thread, not posted.
        if (tasks.remove(task)) {
            if (task.getFilePath() != null) {
                new File(task.getFilePath()).delete();
            }
            notify(task, 'x');
            for (DownloadObserver observer : observers) {
                observer.onTasksChanged();
            }
        }
    }

    public List<DownloadTask> getTasks() {
        // A copy, so callers can keep it while the list changes.
        return new ArrayList<>(tasks);
    }

    /** Lists the task unless one for the same URL is listed already. */
    public synchronized void addTask(DownloadTask task) {
        // Synchronized so two threads can't both pass this check for the same URL or share an id.
        if (findTask(task) == null && !tasks.contains(task)) {
            task.id = nextId++;
            tasks.add(task);
            for (DownloadObserver observer : observers) {
                observer.onTasksChanged();
            }
        }
    }

    /** Another listed task for the same URL, or null. */
    public DownloadTask findTask(DownloadTask task) {
        for (DownloadTask t : tasks) {
            // TextUtils.equals treats two null URLs as equal; the task itself is skipped so a
            // listed task does not find itself.
            if (t != task && TextUtils.equals(t.getUrl(), task.getUrl())) {
                return t;
            }
        }
        return null;
    }

    public void startTask(DownloadTask task, DownloadListener listener) {
        start(task, listener);
    }

    public void start(final DownloadTask task, DownloadListener listener) {
        // A task whose URL is already listed under another task is not added and returns below
        // without starting; a task that is already listed, as on resume, goes on.
        addTask(task);
        if (!tasks.contains(task)) {
            return;
        }
        if (listener != null) {
            taskListeners.put(task, listener);
        }
        if (folder == null) {
            init(null, null);
        }
        // The name is chosen only the first time, so a resumed task keeps its file and the bytes
        // on disk. The URL's last path segment is used when no name was set, and download-<id>
        // when that is empty too; an existing file gets a number prefix, e.g. with report.pdf
        // taken the name becomes 1_report.pdf, then 2_report.pdf.
        if (task.filePath == null) {
            String path = TextUtils.isEmpty(task.getFileName()) ? lastSegment(task.getUrl()) : task.getFileName();
            String base = TextUtils.isEmpty(path) ? "download-" + task.id : path;
            String name = base;
            for (int i = 1; new File(folder, name).exists(); i++) {
                name = i + "_" + base;
            }
            task.setFileName(name);
        }
        // The path is rebuilt from the current folder on every start.
        task.filePath = new File(folder, task.getFileName()).getAbsolutePath();
        // PENDING is what transfer expects; if the task is paused before a pool thread picks it
        // up, transfer returns at once.
        task.status = DownloadTask.STATUS_PENDING;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                transfer(task);
            }
        });
    }

    public void pause(DownloadTask task, DownloadListener listener) {
        // Only the status changes; the worker sees it at its next chunk and closes the file,
        // leaving the bytes for a later Range request.
        if (task.status == DownloadTask.STATUS_RUNNING || task.status == DownloadTask.STATUS_PENDING) {
            task.status = DownloadTask.STATUS_PAUSED;
            notify(task, 'p');
        }
    }

    public void resume(DownloadTask task) {
        // Reuses the listener that start stored for this task, if any.
        resume(task, taskListeners.get(task));
    }

    public void resume(DownloadTask task, DownloadListener listener) {
        // Paused, failed, pending and cancelled tasks restart; a deleted task is listed again with
        // a new id by start's addTask unless another task holds its URL.
        if (task.status != DownloadTask.STATUS_SUCCESS && task.status != DownloadTask.STATUS_RUNNING) {
            notify(task, 'r');
            start(task, listener);
        }
    }

    private static String lastSegment(String url) {
        // Backslash, slash, colon, star, question mark, double quote, angle brackets and bar each
        // become an underscore, e.g. a:b.pdf gives a_b.pdf; null when the URL has no path segment.
        String path = android.net.Uri.parse(url).getLastPathSegment();
        return path == null ? null : path.replaceAll("[\\\\/:*?\"<>|]", "_");
    }

    private void transfer(DownloadTask task) {
        // Skips a task that was paused or cancelled while queued, or already taken by an earlier
        // queued run of the same task.
        if (task.status != DownloadTask.STATUS_PENDING) {
            return;
        }
        task.status = DownloadTask.STATUS_RUNNING;
        // Recording this thread lets an older worker of the same task notice that it was replaced.
        workers.put(task, Thread.currentThread());
        notify(task, 's');
        File file = new File(task.filePath);
        // Bytes already on disk from an earlier run; more than 0 asks the server only for the
        // rest.
        long have = file.isFile() ? file.length() : 0;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(task.getUrl()).openConnection();
            for (Map.Entry<String, String> h : task.headers.entrySet()) {
                connection.setRequestProperty(h.getKey(), h.getValue());
            }
            if (have > 0) {
                connection.setRequestProperty("Range", "bytes=" + have + "-");
            }
            int code = connection.getResponseCode();
            // 206 means the server honoured Range and the file is appended; 200 means the whole
            // body comes again, so the file is overwritten and the count starts at 0.
            boolean append = code == HttpURLConnection.HTTP_PARTIAL;
            if (code != HttpURLConnection.HTTP_OK && !append) {
                throw new java.io.IOException("HTTP " + code);
            }
            long length = connection.getContentLengthLong();
            task.downloaded = append ? have : 0;
            // The content length is what is left to send, so the total adds the bytes kept; e.g.
            // 4000 on disk and 6000 sent gives 10000. A length of -1 (unknown) keeps the earlier
            // total.
            task.total = length < 0 ? task.total : task.downloaded + length;
            file.getParentFile().mkdirs();
            long start = System.currentTimeMillis();
            long startBytes = task.downloaded;
            // Both streams close before success is reported, and also when the loop returns early.
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file, append)) {
                byte[] buf = new byte[8192];
                int len;
                while ((len = in.read(buf)) > 0) {
                    // Pause, delete, close or a newer worker for this task ends the loop with no
                    // further notice; the finally block still runs.
                    if (task.status != DownloadTask.STATUS_RUNNING || workers.get(task) != Thread.currentThread()) {
                        return;
                    }
                    out.write(buf, 0, len);
                    task.downloaded += len;
                    // At least 1 ms avoids dividing by zero; e.g. 512000 bytes in 2000 ms gives
                    // 256000 bytes per second. Only bytes of this run count, not those resumed
                    // from disk.
                    long ms = Math.max(1, System.currentTimeMillis() - start);
                    task.speed = (task.downloaded - startBytes) * 1000 / ms;
                    notify(task, 'u');
                }
            }
            // The stream ended, so the bytes written become the total even when the length was
            // unknown.
            task.total = task.downloaded;
            task.status = DownloadTask.STATUS_SUCCESS;
            notify(task, 'd');
        } catch (Throwable t) {
            // A pause or delete can make the connection fail; such tasks are not reported as
            // failed.
            if (task.status == DownloadTask.STATUS_RUNNING) {
                task.status = DownloadTask.STATUS_FAILED;
                notify(task, 'f');
            }
        } finally {
            // Removes the entry only if it still names this thread, so a newer worker's entry
            // survives.
            workers.remove(task, Thread.currentThread());
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** Tells the task's, the added and the front screen's listeners, on the main thread. */
    private void notify(final DownloadTask task, final char what) {
        // Listeners are gathered now, but 'u' reads downloaded and total when the main thread runs
        // it, so it may show newer numbers. A listener that is in more than one role is called
        // once.
        final List<DownloadListener> all = new ArrayList<>(listeners);
        DownloadListener own = taskListeners.get(task);
        if (own != null && !all.contains(own)) {
            all.add(own);
        }
        if (screenListener != null && !all.contains(screenListener)) {
            all.add(screenListener);
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                for (DownloadListener l : all) {
                    switch (what) {
                        case 's': l.onDownloadStart(task); break;
                        case 'u': l.onDownloadUpdated(task, task.downloaded, task.total); break;
                        case 'p': l.onDownloadPaused(task); break;
                        case 'r': l.onDownloadResumed(task); break;
                        case 'd': l.onDownloadSuccessed(task); break;
                        case 'x': l.onDownloadDeleted(task); break;
                        // 'f' lands here.
                        default: l.onDownloadFailed(task); break;
                    }
                }
            }
        });
    }
}
