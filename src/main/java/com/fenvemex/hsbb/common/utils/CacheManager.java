/*
 * Clears and measures the app's cache on background threads. Both public entry points build the
 * same file list through calcCache. That walk covers the internal cache directory, the external
 * cache directory and an app_x5webview folder next to the cache directory. One path deletes each
 * entry and the other sums their lengths. Each entry point starts its own named thread and calls
 * its listener on that thread, so UI work in a listener has to be posted to the main thread. No
 * state is kept between calls, and each run builds a fresh list.
 */
package com.fenvemex.hsbb.common.utils;

import android.content.Context;
import android.os.Build;

import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

/**
 * 该工具类用于清理APP的缓存
 * 缓存数据包括了：内部缓存目录、外部缓存目录、网页缓存文件
 */
public class CacheManager {

    /**
     * app_x5webview网页缓存文件夹相对于应用数据目录的路径
     */
    private static final String APP_WEBVIEW_PATH = "/app_x5webview";

    /**
     * 清除缓存。该方法会自行开启子线程执行清理。
     *
     * @param context 上下文
     * @param listener 清除缓存的监听器，必传。该监听器在子线程中回调。
     */
    public static void clearCache(final Context context, final ClearCacheListener listener){

        // The listener must be non-null, because onStart is called on the new thread before any
        // file is listed.
        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {
                listener.onStart();

                try {

                    //首先计算共有多少文件
                    List<File> fileList = new LinkedList<File>();
                    // Entries are deleted in list order. Directories are listed after their
                    // contents, so each directory is already empty by the time its turn comes,
                    // which File.delete needs in order to remove a directory.
                    calcCache(context, fileList);

                    for(int i = 0; i < fileList.size(); i++){
                        File file = fileList.get(i);
                        file.delete();

                        // pos counts from zero, so three entries give the calls (0,3), (1,3) and
                        // (2,3), and pos never reaches total. Cookie clearing sits inside this
                        // loop, so it runs once per entry and not at all when the list is empty.
                        listener.onProgress(i, fileList.size());

                        //清除webview的cookie
                        clearWebviewCache(context);
                    }

                } catch (Exception e) {
                    // An exception stops deletion at the current entry. Entries already deleted
                    // stay deleted, and onFinish still runs through finally.
                    e.printStackTrace();
                }finally {

                    try {
                        // onFinish always comes at least 500 ms after the work ends. This holds
                        // after an error too, and also if this sleep is interrupted.
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    listener.onFinish();
                }

            }
        });
        thread.setName("thread-clearCache");
        thread.start();
    }

    /**
     * 计算所有的需要清理缓存的文件列表
     * 1、内部存储
     * 2、外部存储
     * 3、app_x5webview文件夹
     */
    private static void calcCache(Context context, List<File> fileCacheList){
        //内置存储
        calcInternalStorageCache(context, fileCacheList);

        //外置存储
        calcExternalStorageCache(context, fileCacheList);

        //网页缓存目录
        calcAppCache(context, fileCacheList);
    }

    /**
     * 内置存储
     */
    private static void calcInternalStorageCache(Context context, List<File> fileCacheList){
        // Only the directory's contents are listed. The cache directory itself is never added, so
        // it remains after a clear.
        File fileDir = context.getCacheDir();
        if(fileDir != null && fileDir.isDirectory()){
            calcFilesInDirectory(fileDir, fileCacheList);
        }
    }

    /**
     * 外置存储
     */
    private static void calcExternalStorageCache(Context context, List<File> fileCacheList){
        // getExternalCacheDir can return null when shared storage is unavailable, and that case is
        // skipped.
        File fileDir = context.getExternalCacheDir();
        if(fileDir != null && fileDir.exists()){
            calcFilesInDirectory(fileDir, fileCacheList);
        }
    }

    /**
     * 获取应用数据目录下app_x5webview文件夹中的文件
     */
    private static void calcAppCache(Context context, List<File> fileCacheList){
        // The folder is looked up next to the cache directory inside the app's data directory, as
        // the parent of getCacheDir() plus the constant.
        File fileDir = new File(context.getCacheDir().getParent() + APP_WEBVIEW_PATH);
        if(fileDir.isDirectory()){
            calcFilesInDirectory(fileDir, fileCacheList);
        }
    }

    /**
     * Recursive walk that appends every file and subdirectory below fileDir. Each directory is
     * appended after its children, so a/b.txt is listed before a.
     */
    private static void calcFilesInDirectory(File fileDir, List<File> fileCacheList){

        if(fileDir.exists() && fileDir.isDirectory()){

            File[] fileList = fileDir.listFiles();

            for(File file : fileList){

                if(file.isDirectory()){
                    calcFilesInDirectory(file, fileCacheList);
                }

                fileCacheList.add(file);
            }
        }
    }

    /**
     * 统计当前应用程序所有的缓存大小。该方法会自行开启子线程执行。
     *
     * @param context 上下文
     * @param listener 计算缓存的监听器，必传。该监听器在子线程中回调。
     */
    public static void calcTotalCacheSizeAsync(final Context context, final CalCacheListener listener){

        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {
                listener.onStart();

                long totalCacheSize = 0L;
                try {

                    // If listing or summing throws, onFinish receives 0 rather than a partial sum,
                    // because the assignment only happens on a normal return.
                    totalCacheSize = calcTotalCacheSize(context);

                } catch (Exception e) {
                    e.printStackTrace();
                }finally {
                    listener.onFinish(totalCacheSize);
                }

            }
        });
        thread.setName("thread-calc-cache-size");
        thread.start();
    }

    /**
     * Sums File.length over the same list that clearCache would delete. An entry that has vanished
     * in the meantime reports 0.
     */
    private static long calcTotalCacheSize(Context context){

        //首先计算共有多少文件
        List<File> fileList = new LinkedList<File>();
        calcCache(context, fileList);

        //累加所有文件的大小
        long fileSize = 0;
        for(File file : fileList){
            fileSize += file.length();
        }

        return fileSize;
    }

    /**
     * 清除webview的cookie信息
     */
    private static void clearWebviewCache(Context context) {

        // Creates the sync manager that CookieSyncManager.getInstance().sync() in the else branch
        // relies on.
        CookieSyncManager.createInstance(context.getApplicationContext());
        CookieManager cookieManager = CookieManager.getInstance();
            // API 21 and above persists the removal with flush(). Older releases go through
            // CookieSyncManager.sync() instead.
            if (Build.VERSION.SDK_INT >= 21) {
                cookieManager.removeSessionCookies(null);
                cookieManager.removeAllCookie();
                cookieManager.flush();
            } else {
                cookieManager.removeSessionCookies(null);
                cookieManager.removeAllCookie();
                CookieSyncManager.getInstance().sync();
            }
    }

    /**
     * 删除缓存的监听器接口。该接口在子线程中回调
     */
    public interface ClearCacheListener {

        /**
         * 开始清除缓存的回调
         */
        public void onStart();

        /**
         * 清除缓存的进度回调
         * @param pos 当前进度
         * @param total 总大小
         */
        public void onProgress(int pos, int total);

        /**
         * 清除缓存的结束回调
         */
        public void onFinish();
    }

    /**
     * 计算缓存大小的监听器接口。该接口在子线程中回调
     */
    public interface CalCacheListener {

        /**
         * 开始计算缓存大小的回调
         */
        public void onStart();

        /**
         * 计算完成后进行回调
         * @param totalCacheSize 缓存总大小
         */
        public void onFinish(long totalCacheSize);
    }
}
