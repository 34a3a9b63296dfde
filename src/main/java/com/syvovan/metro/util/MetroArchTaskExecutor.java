/*
 * One shared instance: disk work runs one task at a time, in submission order, on a single
 * background thread, and posted work runs on the main thread's looper in posting order.
 */
package com.syvovan.metro.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work on a disk thread and hands results to the main thread.
 */
public class MetroArchTaskExecutor {
    private static final MetroArchTaskExecutor INSTANCE = new MetroArchTaskExecutor();
    private final ExecutorService diskIO = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static MetroArchTaskExecutor getInstance() {
        return INSTANCE;
    }

    public void executeOnDiskIO(Runnable runnable) {
        diskIO.execute(runnable);
    }

    public void postToMainThread(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
