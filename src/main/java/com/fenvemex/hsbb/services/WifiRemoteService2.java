/*
 * Long-running Android service that owns the app's notifications and background timers. onCreate
 * builds the NotificationControl, the handlers and the speed runnable, then registers six
 * broadcast receivers. onDestroy unregisters the same six and starts the service again. The speed
 * loop runs back and forth: startSpeedRefresh posts SpeedRefreshRunnable, which calls
 * onSpeedRefresh, which broadcasts the speeds and re-posts the runnable. Weather text and most
 * flags are static, so they are shared with WifiRemoteBinder and outlive any one instance in the
 * process.
 */
package com.fenvemex.hsbb.services;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;

import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.services.receivers.OpenAppReceiver2;
import com.fenvemex.hsbb.services.receivers.PwStateReceiver;
import com.fenvemex.hsbb.services.receivers.RemoveOnGoingNotificationReceiver;
import com.fenvemex.hsbb.services.receivers.TgcStateReceiver;
import com.fenvemex.hsbb.services.receivers.WeatherUpdateReceiver;
import com.fenvemex.hsbb.services.receivers.WifiNoticeReceiver;
import com.fenvemex.hsbb.utils.LogUtil;
import com.fenvemex.hsbb.utils.WeatherIconUtil;
import com.fenvemex.hsbb.views.activities.CoverActivity;
import com.fenvemex.hsbb.views.controls.NotificationControl;
import com.fenvemex.nfygframework.utils.AppConfigurationUtil;
import com.fenvemex.nfygframework.utils.WifiUtils;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.garlera.sdk.metro.constants.BroadcastActions;
import com.garlera.sdk.metro.events.service.NoticeEventWifi;

import java.lang.ref.WeakReference;
import java.util.List;

public class WifiRemoteService2 extends Service implements SpeedRefreshRunnable.OnSpeedRefreshListener
        , OpenAppReceiver2.OnOpenAppListener, RemoveOnGoingNotificationReceiver.OnRemoveOnGoingNotificationListener {

    static String TAG = "WifiRemoteService2";

    /**
     * The manufacturer match is exact and case-sensitive. On a match, alarms use RTC, which does
     * not wake a sleeping device; otherwise they use RTC_WAKEUP.
     */
    private static final int WAKE_UP_TYPE = (Build.MANUFACTURER.equals("xiaomi")) ? AlarmManager.RTC : AlarmManager.RTC_WAKEUP;
    private WifiRemoteServiceAidl2.Stub binder = new WifiRemoteBinder(WifiRemoteService2.this);

    private TgcStateReceiver tgcStateReceiver;
    private PwStateReceiver pwStateReceiver;
    private WifiNoticeReceiver wifiNoticeReceiver;
    private static NotificationControl notificationControl;
    private OpenAppReceiver2 openAppReceiver;
    private static Handler timeHandler;
    private static Handler timerHandler;
    private String macAddress;

    private SpeedRefreshRunnable speedRefreshRunnable;

    private static final int SPEED_REFRESH_INTERVAL = 2000;

    /**
     * 10 × 60 × 1000 = 600,000 ms, which is ten minutes from scheduling to the removal alarm.
     */
    private static final int REMOVE_ON_GOING_NOTIFICATION_INTERVAL = 10 * 60 * 1000;

    private static boolean isAppScan  = false;

    private static boolean isManuallyOpenWifi = false;

    private static boolean isConnectedToTargetWifi = false;

    private static boolean isWifiEnabled = false;

    private RemoveOnGoingNotificationReceiver removeOnGoingNotificationReceiver;

    private PendingIntent removeOnGoingPendingIntent;

    private AlarmManager alarmManager;

    /**
     * Keeps a second removal alarm from being scheduled while one is pending. The flag is cleared
     * when the alarm fires or is cancelled.
     */
    private boolean hasOpenOnGoingNotificationRemoveTimer = false;

    private Handler removeConfigurationHander = new Handler();

    private Runnable removeConfigurationRunnable = new RemoveConfigurationRunnable(this);

    private WeatherUpdateReceiver weatherUpdateReceiver;

    private static boolean isConnected = false;

    private static long traffic_init = 0L;

    private static boolean isTrackingTraffic = false;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY is passed as the flags argument, and the return value comes from the base
        // Service implementation.
        return super.onStartCommand(intent, Service.START_STICKY, startId);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // This must come before the SpeedRefreshRunnable is built, because the runnable reads the
        // weak reference only in its constructor.
        notificationControl = new NotificationControl(this);

        // Both handlers are created in onCreate, which runs on the main thread, so their callbacks
        // run there too.
        timeHandler = new Handler();

        timerHandler = new Handler();

        openAppReceiver = new OpenAppReceiver2();

        speedRefreshRunnable = new SpeedRefreshRunnable(new WeakReference<NotificationControl>(notificationControl));

        openAppReceiver.setOpenAppListener(this);

        registerReceiver(openAppReceiver, new IntentFilter("com.fenvemex.hsbb.broadcast_open_app"));

        speedRefreshRunnable.setSpeedRefreshListener(this);

        removeOnGoingNotificationReceiver = new RemoveOnGoingNotificationReceiver(this);

        registerReceiver(removeOnGoingNotificationReceiver, new IntentFilter("com.fenvemex.hsbb:broadcast_remove_on_going_notification"));

        // Uses the same action as the receiver registered above, so the alarm's broadcast goes to
        // that receiver. FLAG_UPDATE_CURRENT reuses an existing PendingIntent with this request
        // code instead of creating a second one.
        removeOnGoingPendingIntent = PendingIntent.getBroadcast(this, 3, new Intent("com.fenvemex.hsbb:broadcast_remove_on_going_notification"), PendingIntent.FLAG_UPDATE_CURRENT);

        weatherUpdateReceiver = new WeatherUpdateReceiver(this);

        registerReceiver(weatherUpdateReceiver, new IntentFilter("com.fenvemex.hsbb:broadcast_weather_update"));

        pwStateReceiver=new PwStateReceiver(this);

        registerReceiver(pwStateReceiver, new IntentFilter(BroadcastActions.PW_STATE_ACTION));

        tgcStateReceiver=new TgcStateReceiver(this);

        registerReceiver(tgcStateReceiver,new IntentFilter(BroadcastActions.TGC_STATE_ACTION));

        wifiNoticeReceiver=new WifiNoticeReceiver(this);

        registerReceiver(wifiNoticeReceiver, new IntentFilter(BroadcastActions.WIFI_NOTICE_ACTION));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Each of the six receivers registered in onCreate is unregistered here. Unregistering a
        // receiver that was never registered throws IllegalArgumentException, so this list must
        // match onCreate.
        unregisterReceiver(openAppReceiver);

        unregisterReceiver(pwStateReceiver);

        unregisterReceiver(tgcStateReceiver);

        unregisterReceiver(wifiNoticeReceiver);

        unregisterReceiver(removeOnGoingNotificationReceiver);

        unregisterReceiver(weatherUpdateReceiver);

        // Starting its own class again after teardown brings the service back whenever it is
        // destroyed.
        Intent intent = new Intent(this,getClass());

        startService(intent);
    }

    /**
     * Written by both upWeatherInfo and WifiRemoteBinder.setWeatherData; because the field is
     * static, the last writer wins.
     */
    static String weatherId = null;

    static String temperature = null;

    public void upWeatherInfo(String weatherId, String wData) {
        this.weatherId = weatherId;
        this.temperature = wData;
    }

    public void updateConnnectState(String state) {

    }

    public void updateTgcState(String tgcState){

    }

    public void updateWifiNotice(String wifiNotice) {
        // Only the exact enum name WIFI_FOUND builds the notification. Any other string removes
        // it, and a null notice throws NullPointerException.
        if (wifiNotice.equals(NoticeEventWifi.WifiNoticeType.WIFI_FOUND.name())) {
            buildFoundWifiNotification();
        } else {
            notificationControl.removeFoundWifiNotification();
        }
    }

    private void buildFoundWifiNotification() {
        //发现wifi提示
        LogUtil.logDebug(TAG, "build found wifi notification");
        notificationControl.buildFoundWifiNotification();
        // The wake lock times out after 5000 ms and releases itself. ACQUIRE_CAUSES_WAKEUP turns
        // the screen on, and ON_AFTER_RELEASE keeps it on a little longer after the timeout.
        if (AppConfigurationUtil.shouldLightScreenWhenFoundWifi) {
            PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
            PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, "NotificationLock");
            wakeLock.acquire(5000);
        }
    }

    private void updateWeatherData() {
        // Both values must be present, or the ongoing notification keeps its previous weather. For
        // example, temperature "23" is shown as "23°".
        if (weatherId == null || weatherId.isEmpty() || temperature == null || temperature.isEmpty()) {
            return;
        }
        notificationControl.updateOngoingWeather(WeatherIconUtil.parse(weatherId), String.format("%s°", temperature));
    }

    public void onOpenApp(int eventType) {
        // eventType 0 picks the found-notification event names and any other value picks the
        // ongoing ones. Each event is sent to both analytics agents.
        TCAgent.onEvent(this, getString(eventType == 0 ? R.string.td_event_user_click_found_notification : R.string.td_event_user_click_ongoing_notification));
        MobclickAgent.onEvent(this, getString(eventType == 0 ? R.string.ud_event_user_click_found_notification : R.string.ud_event_user_click_ongoing_notification));
        launchApp();
    }

    private void launchApp() {
        LogUtil.logDebug(TAG, "launch app");
        // Starts the cover activity only when this app is not in front. FLAG_ACTIVITY_NEW_TASK is
        // needed to start an activity from a service.
        if (!isAppRunningFront()) {
            Intent intent = new Intent();
            intent.setClass(this, CoverActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    private boolean isAppRunningFront() {
        ActivityManager am = (ActivityManager) this.getSystemService(this.ACTIVITY_SERVICE);
        // Asks for only the most recent task and compares its top activity's package with this
        // app's. An empty list counts as not in front.
        List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
        if (taskInfo.size() > 0) {
            //应用程序位于堆栈的顶层
            if (getPackageName().equals(taskInfo.get(0).topActivity.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    private void startSpeedRefresh() {
        // Resetting the baseline first stops the first sample from counting traffic since an
        // earlier loop. Removing callbacks before posting leaves a single queued copy, and the
        // first sample runs right away.
        speedRefreshRunnable.initTrack();
        timeHandler.removeCallbacks(speedRefreshRunnable);
        timeHandler.post(speedRefreshRunnable);
    }

    private void stopSpeedRefresh() {
        // Removing the pending post ends the loop, since only onSpeedRefresh schedules the next
        // run.
        timeHandler.removeCallbacks(speedRefreshRunnable);
    }

    /**
     * Called from SpeedRefreshRunnable.run only after the notification update succeeds. The
     * delayed re-post here keeps sampling every SPEED_REFRESH_INTERVAL.
     */
    public void onSpeedRefresh(String uploadTrafficStr, String downloadTrafficStr) {
        Intent intent = new Intent();
        intent.setAction("com.fenvemex.hsbb:broadcast_speed_update");
        intent.putExtra("download", downloadTrafficStr);
        intent.putExtra("upload", uploadTrafficStr);
        sendBroadcast(intent);
        timeHandler.postDelayed(speedRefreshRunnable, SPEED_REFRESH_INTERVAL);
    }

    public void onRemoveOnGoingNotification() {
        WifiUtils.removeConfiguration(this, null);
        hasOpenOnGoingNotificationRemoveTimer = false;
    }

    private void prepareRemoveOnGoingNotification() {
        if (!hasOpenOnGoingNotificationRemoveTimer) {
            hasOpenOnGoingNotificationRemoveTimer = true;
            // From KitKat on, set is inexact and may be deferred, so setExact is used to fire at
            // the ten-minute mark.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                alarmManager.setExact(WAKE_UP_TYPE, System.currentTimeMillis() + REMOVE_ON_GOING_NOTIFICATION_INTERVAL, removeOnGoingPendingIntent);
            } else {
                alarmManager.set(WAKE_UP_TYPE, System.currentTimeMillis() + REMOVE_ON_GOING_NOTIFICATION_INTERVAL, removeOnGoingPendingIntent);
            }
        }
    }

    private void cancelRemoveOnGoingNotification() {
        alarmManager.cancel(removeOnGoingPendingIntent);
        hasOpenOnGoingNotificationRemoveTimer = false;
    }

    private void cancelRemoveConfigurationRunnable() {
        removeConfigurationHander.removeCallbacks(removeConfigurationRunnable);
    }

    private void doRemoveConfigurationRunnable() {
        // Each call queues another copy, so a caller that wants a single pending run cancels
        // first. The runnable fires 15,000 ms later on this handler's thread.
        removeConfigurationHander.postDelayed(removeConfigurationRunnable, 15000);
    }
}
