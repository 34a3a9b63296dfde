/*
 * Static helpers that ask ActivityManager whether this app or a given activity is in front, map
 * mode codes to status-bar drawables, and start a countdown. countDown makes the progress bar and
 * two side images visible, then passes the bar and a viewListener to a CountDownRunnable on a
 * fresh thread. The viewListener interface at the end is the type that runnable holds.
 */
package com.fenvemex.hsbb.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.views.controls.NotificationMessagePush;
import com.fenvemex.hsbb.views.widget.RoundProgressBar;

import java.util.List;

public class ToolUtil {

    /**
     * Scans the running processes for the one named like the package. It returns true only when
     * that process has IMPORTANCE_BACKGROUND. The first match ends the loop, and if no process
     * matches the result stays false.
     */
    public static boolean isBackground(Context context){
        boolean flag=false;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(context.getPackageName())) {
                if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND) {
                    Log.i("123", String.format("Background App:%s",appProcess.processName));
                    flag=true;

                }else{
                    Log.i("123", String.format("Foreground App:%s",appProcess.processName));
                }
                break;
            }
        }  return  flag;
    }

    /**
     * Asks for only the most recent task and compares its top activity's package with this app's
     * package. An empty task list yields false.
     */
    public static boolean isAppRunningFront(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskList = activityManager.getRunningTasks(1);
        if (taskList.size() > 0 && context.getPackageName().equals(taskList.get(0).topActivity.getPackageName())) {
            return true;
        }
        return false;
    }

    /**
     * Works like isAppRunningFront but compares the top activity's class name, which ComponentName
     * gives fully qualified. So activityClassName must be the full name, such as the value of
     * getName() on the activity class.
     */
    public static boolean isActivityRunning(Context context, String activityClassName) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskList = activityManager.getRunningTasks(1);
        if (taskList != null && taskList.size() > 0 &&activityClassName.equals(taskList.get(0).topActivity.getClassName())) {
            return true;
        }
        return false;
    }

    /**
     * @param mode  类型 0,待机 1，有车 2，无车 3，有车有线 4，无车有线
     * @return  对应的状态栏图标，未知类型返回 0
     */
    public static int updataMode(int mode){
        int result = 0;
        // Each case picks one drawable. For example, mode 2 yields ic_status_bar_no_car_connect,
        // while mode 7 falls to default and keeps 0.
        switch (mode) {
            case 0:
                result = R.drawable.ic_status_bar_standy;
                break;
            case 1:
                result = R.drawable.ic_status_bar_car_connect;
                break;
            case 2:
                result = R.drawable.ic_status_bar_no_car_connect;
                break;
            case 3:
                result = R.drawable.ic_status_bar_car;
                break;
            case 4:
                result = R.drawable.ic_status_bar_no_car;
                break;
            default:
                break;
        }
        return result;
    }

    /** notice the  user something */
    public static void noticeDialog(Context context,String info){
        NotificationMessagePush mPush = null;
        if(mPush == null) {
            mPush = new NotificationMessagePush(context);
        }
    }

    public static void countDown(RoundProgressBar mRoundProgressBar,ImageView mVoiceFragBgLeft,ImageView mVoiceFragBgRight,viewListener listener){

        CountDownRunnable mRunnable = null;
        // The three views are made visible on the calling thread before the background thread
        // starts.
        mRoundProgressBar.setVisibility(View.VISIBLE);
        mVoiceFragBgLeft.setVisibility(View.VISIBLE);
        mVoiceFragBgRight.setVisibility(View.VISIBLE);
        if (mRunnable == null) {
            // mRunnable is always null here, so each call builds a new runnable.
            mRunnable = new CountDownRunnable(mRoundProgressBar,listener);
        }
        // Each call starts its own new Thread around that runnable.
        new Thread(mRunnable).start();
    }

    /**
     * Callback type stored by CountDownRunnable; handlerView takes no arguments and returns
     * nothing.
     */
    public interface viewListener {
        public void handlerView();
    }
}
