/*
 * Asks the system ActivityManager whether this app's process is at background importance, whether
 * it owns any running task, and whether a given package or activity class sits on top of the front
 * task. Each method reads a fresh snapshot from the system service, and nothing is cached between
 * calls.
 */
package com.fenvemex.hsbb.common.utils;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.Context;
import android.util.Log;

import java.util.List;

public class ToolUtil {
    /**
     * true->项目在后台false->项目在前台
     */
    public static boolean isBackground(Context context) {
        // Only this app's own process entry decides the result, and only the IMPORTANCE_BACKGROUND
        // level counts as background. Any other importance level, or finding no matching process,
        // returns false.
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
        for (RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(context.getPackageName())) {
                if (appProcess.importance == RunningAppProcessInfo.IMPORTANCE_BACKGROUND) {
                    Log.i("123", String.format("Background App:%s",
                            appProcess.processName));
                    return true;
                } else {
                    Log.i("123", String.format("Foreground App:%s",
                            appProcess.processName));
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * 返回true 表示App在运行 返回false表示没有启动
     */
    public static boolean isAppRunning(Context context) {
        String pkgName = context.getPackageName();
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // This checks up to 100 tasks and reports running when this package owns the top or base
        // activity of any of them. From Android 5.0 the system limits this list to the caller's
        // own tasks.
        List<RunningTaskInfo> list = am.getRunningTasks(100);
        for (RunningTaskInfo rti : list) {
            if (rti.topActivity.getPackageName().equals(pkgName)
                    || rti.baseActivity.getPackageName().equals(pkgName)) {
                Log.i("123",
                        rti.topActivity.getPackageName()
                                + " info.baseActivity.getPackageName()="
                                + rti.baseActivity.getPackageName());
                return true;
            }
        }
        return false;
    }


    public static boolean isAppRunningFront(Context context) {
        // The single-argument form checks this app's own package.
        return isAppRunningFront(context, context.getPackageName());
    }

    public static boolean isAppRunningFront(Context context, String packageName){
        ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the most recent task is requested, so true means the given package owns the top
        // activity of the front task. An empty list returns false.
        List<RunningTaskInfo> appProcesses = activityManager.getRunningTasks(1);
        return appProcesses.size() > 0 && packageName.equals(appProcesses.get(0).topActivity.getPackageName());
    }

    public static boolean isActivityRunning(Context context, String activityClassName) {
        ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        List<RunningTaskInfo> appProcesses = activityManager.getRunningTasks(1);
        // This compares the fully qualified class name of the front task's top activity, so a
        // simple class name without its package will not match.
        return appProcesses != null && appProcesses.size() > 0 && activityClassName.equals(appProcesses.get(0).topActivity.getClassName());
    }

    public interface viewListener {
        public void handlerView();
    }
}
