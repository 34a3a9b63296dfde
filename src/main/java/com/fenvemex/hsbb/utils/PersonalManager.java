/*
 * Computes the total cache size asynchronously through CacheManager and writes it, formatted, into
 * the given text view. Clearing the cache recomputes the size when it finishes, so the view shows
 * the new total.
 */
package com.fenvemex.hsbb.utils;

import android.content.Context;
import android.text.format.Formatter;
import android.widget.TextView;

import com.fenvemex.hsbb.common.utils.CacheManager;

/**
 * The settings page's cache line: shows the size of the app's caches and clears them.
 */
public class PersonalManager {

    public static void getCacheSize(final Context context, final TextView cacheView) {
        CacheManager.calcTotalCacheSizeAsync(context, new CacheManager.CalCacheListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish(long totalCacheSize) {
                // Posted through the view so the text is set on its UI thread, whatever thread the
                // async callback runs on. formatFileSize turns the byte count into readable text.
                cacheView.post(() -> cacheView.setText(Formatter.formatFileSize(context, totalCacheSize)));
            }
        });
    }

    public static void clearCache(final Context context, final TextView cacheView) {
        CacheManager.clearCache(context, new CacheManager.ClearCacheListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int pos, int total) {
            }

            @Override
            public void onFinish() {
                // Measures the caches again instead of writing zero, so the view shows whatever
                // remains.
                getCacheSize(context, cacheView);
            }
        });
    }
}
