/*
 * Holds one download's settings and live progress; DownloadManager2, in the same package, writes
 * status, filePath, id, total, downloaded and speed directly, while screens read them through the
 * getters.
 */
package com.melnera.download;

import android.text.TextUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * One file download. status: 1 pending, 2 running, 4 paused, 8 cancelled, 16 done, 32 failed.
 */
public class DownloadTask {
    public static final int STATUS_PENDING = 1;
    public static final int STATUS_RUNNING = 2;
    public static final int STATUS_PAUSED = 4;
    public static final int STATUS_CANCELLED = 8;
    public static final int STATUS_SUCCESS = 16;
    public static final int STATUS_FAILED = 32;

    int id;
    private String url;
    private String title;
    private String fileName;
    String filePath;
    private String mimeType;
    /**
     * Volatile because a worker thread writes these while the main thread and other callers read
     * them.
     */
    volatile int status = STATUS_PENDING;
    volatile long total;
    volatile long downloaded;
    volatile long speed;
    private Date date = new Date();
    /**
     * Sent as request headers on every transfer of this task.
     */
    final Map<String, String> headers = new HashMap<>();

    /**
     * 0 until DownloadManager2 lists the task.
     */
    public String getId() {
        return String.valueOf(id);
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /** The title given, else the file name. */
    public String getTitle() {
        return TextUtils.isEmpty(title) ? fileName : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public int getStatus() {
        return status;
    }

    /** Bytes of the whole file, 0 or less when unknown. */
    public long getTotal() {
        return total;
    }

    public void setTotalBytes(long total) {
        this.total = total;
    }

    public long getDownloaded() {
        return downloaded;
    }

    /** Bytes per second of the running download. */
    public long getSpeed() {
        return speed;
    }

    public Date getDate() {
        return date;
    }

    public void putHeader(String name, String value) {
        // Null values are dropped, so the map never holds a null value.
        if (value != null) {
            headers.put(name, value);
        }
    }

    /** "512B", "1.5KB", "2.0MB", "1.2GB". */
    public static String formatSize(long size) {
        // Divides by 1024 until the value is below 1024 or the unit is GB, with one decimal in the
        // US locale so the separator is a dot; e.g. 1536 gives 1.5KB and 5 * 1024^4 gives
        // 5120.0GB.
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB"};
        double value = size / 1024.0;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f%s", value, units[unit]);
    }
}
