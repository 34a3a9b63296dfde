/*
 * Handles custom network broadcasts sent by the connection SDK, dispatching on the action string.
 * A state-change broadcast refreshes the Metro Wi-Fi flag, posts a NetWorkStatusEvent and, in one
 * SDK state, re-adds stored downloads. Weak-signal and failed-connectivity broadcasts show toasts
 * or notifications. These are throttled by a last-shown time and a per-day count persisted through
 * AppSettingUtil, so the limits hold across broadcasts. A retry_open broadcast is forwarded as a
 * RetryOpenNetEvent.
 */
package com.fenvemex.hsbb.services.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.fenvemex.connectsdk.SDKTools;
import com.fenvemex.hsad.HSSdk;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.HsRegionManager;
import com.fenvemex.hsbb.common.db.entity.TasksManagerModel;
import com.fenvemex.hsbb.common.download.HSDownloadManager;
import com.fenvemex.hsbb.common.download.TasksManagerDBController;
import com.fenvemex.hsbb.common.utils.AppSettingUtil;
import com.fenvemex.hsbb.common.utils.TimeUtils;
import com.fenvemex.hsbb.events.NetWorkStatusEvent;
import com.fenvemex.hsbb.events.RetryOpenNetEvent;
import com.fenvemex.hsbb.statistics.StatisticsManager;
import com.fenvemex.hsbb.views.controls.NotificationControl;

import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

public class WifiStatusReceiver extends BroadcastReceiver {

    /**
     * Keys under which AppSettingUtil stores the reminder timestamps and per-day counters. The
     * unstable-signal key stores only a timestamp.
     */
    public static final String REMIND_WIFI_IS_GOOD_LAST_ITME = "REMIND_WIFI_IS_GOOD_LAST_ITME";
    public static final String REMIND_WIFI_IS_GOOD_COUNT = "REMIND_WIFI_IS_GOOD_COUNT";
    public static final String REMIND_CONNECTED_OTHER_WIFI_LAST_ITME = "REMIND_CONNECTED_OTHER_WIFI_LAST_ITME";
    public static final String REMIND_IDENTIFICATION_PUSHID = "REMIND_IDENTIFICATION_PUSHID";
    public static final String REMIND_WIFI_WEAK_LAST_ITME = "REMIND_WIFI_WEAK_LAST_ITME";
    public static final String REMIND_WIFI_WEAK_COUNT = "REMIND_WIFI_WEAK_COUNT";
    public static final String REMIND_WIFI_UNSTABLE_KEY = "REMIND_WIFI_UNSTABLE_KEY";

    static int maxGoodWifiRemindCount = 3;//网络不通时最大提醒次数（每天）
    static int maxWeakWifiRemindCount = 5;//连接信号弱Wifi时最大提醒次数（每天）
    static long shortDelayMillis = 5 * 1000;
    static long minWeakRemindIntervalMillis = 60 * 1000;//弱信号最小提醒间隔
    /**
     * A five-minute minimum gap shared by the unstable-signal toast and the no-connectivity
     * notification.
     */
    static long remindIntervalMillis = 5 * 60 * 1000;

    private ExecutorService singleThreadPool = Executors.newSingleThreadExecutor();
    static long longDelayMillis = 10 * 60 * 1000;
    String logTag = WifiStatusReceiver.class.getSimpleName();
    String lastSsid = "";
    String lastStatus = "";
    String lastBssid = "";
    boolean hasWifiNotified = false;


    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            if ("network_change_state_action".equals(intent.getAction())) {
                // The logged state comes from the intent extra and is 0 when the extra is absent.
                StatisticsManager.infoLog(WifiStatusReceiver.class.getSimpleName() + "-" + "NETWORK_CHANGE_STATE_ACTION", "currentStatus =" + intent.getIntExtra("current_network_state", 0));
                boolean hsWiFi = SDKTools.getInstance().isMetroWiFi();
                HSSdk.setIsHsWifi(hsWiFi);
                //非Metro wifi 去除缓存的mtro
                if (!hsWiFi) {
                    HsRegionManager.getInstance().saveMetro(null);
                }
                // The event below carries the intent's extra, while the resume check reads the
                // SDK's own current state; the two values are read separately.
                int currStatus = SDKTools.getInstance().getCurrNetworkState();
                EventBus.getDefault().post(new NetWorkStatusEvent(intent.getIntExtra("current_network_state", 0)));
                // When the SDK reports state 9, each stored task whose URL the download manager
                // reports with status -1 is added again with its stored model.
                if (currStatus == 9) {
                    TasksManagerDBController tasksManagerDBController = new TasksManagerDBController();
                    List<TasksManagerModel> list = tasksManagerDBController.getAllTasks();
                    if (list != null && list.size() > 0) {
                        for (TasksManagerModel tasksManagerModel : list) {
                            if (-1 == HSDownloadManager.getInstance().getStatus(tasksManagerModel.getUrl())) {
                                HSDownloadManager.getInstance().addTask(tasksManagerModel.getUrl(), tasksManagerModel);
                            }
                        }
                    }
                }
            } else if ("wifi_signal_is_weak_action".equals(intent.getAction())) {
                //信号连续不稳定  提醒注意信号

                long lastTime = AppSettingUtil.getInstant().readLong(REMIND_WIFI_UNSTABLE_KEY, 0);
                // The stored time defaults to 0, so the first broadcast always passes. The time is
                // saved only when the toast is shown, so a broadcast inside the five minutes is
                // dropped, not deferred.
                long currentTime = System.currentTimeMillis();
                if (currentTime - lastTime >= remindIntervalMillis) {
                    //提醒
                    Toast.makeText(context, R.string.broad_wifi, Toast.LENGTH_LONG).show();
                    AppSettingUtil.getInstant().saveLong(REMIND_WIFI_UNSTABLE_KEY, System.currentTimeMillis());
                }
            } else if ("network_connect_action".equals(intent.getAction())) {
                //网络状态检测
                final boolean isGood = intent.getBooleanExtra("network_state", false);
                boolean hasConnectMetroWifi = AppSettingUtil.getInstant().readBoolean("hasConnectMetroWifi");
                // Only a failed check while the stored hasConnectMetroWifi flag is true goes on to
                // the reminder logic.
                if (isGood) {
                    return;
                }
                if (!hasConnectMetroWifi) {
                    return;
                }
                StatisticsManager.infoLog(WifiStatusReceiver.class.getSimpleName() + "-" + "NETWORK_CONNECT_ACTION", "isGood =" + isGood);

                // With no stored time, lastTime is 0, which is never the same date as now. So the
                // first reminder takes the cross-day branch and starts the count at 1.
                long lastTime = AppSettingUtil.getInstant().readLong(REMIND_WIFI_IS_GOOD_LAST_ITME, 0);
                int curCount = AppSettingUtil.getInstant().readInt(REMIND_WIFI_IS_GOOD_COUNT, 0);
                long currentTime = System.currentTimeMillis();
                long interval = currentTime - lastTime;
                // Example on one day: last reminder at 10:00, count 2. A broadcast at 10:03 is
                // skipped because 3 minutes is less than 5. At 10:06 the count becomes 3 and,
                // being odd, selects wifi_not_out_b. After that, further reminders that day are
                // blocked because 3 is not below the maximum.
                if (TimeUtils.isSameDate(new Date(lastTime), new Date(System.currentTimeMillis()))) {

                    //上次请求时间<24小时
                    //同一天
                    if (interval >= remindIntervalMillis && curCount < maxGoodWifiRemindCount) {
                        //如果满足提醒条件
                        AppSettingUtil.getInstant().saveLong(REMIND_WIFI_IS_GOOD_LAST_ITME, System.currentTimeMillis());//记录提醒当前时间
                        AppSettingUtil.getInstant().saveInt(REMIND_WIFI_IS_GOOD_COUNT, ++curCount);//提醒次数+1
                        // The text alternates by the new count: odd counts show wifi_not_out_b and
                        // even counts show wifi_not_out_a.
                        NotificationControl.getInstance().remindWiFiBadNotification(context, curCount % 2 == 0 ? context.getResources().getString(R.string.wifi_not_out_a) : context.getResources().getString(R.string.wifi_not_out_b));
                    }
                } else {
                    //时间已跨天
                    AppSettingUtil.getInstant().saveLong(REMIND_WIFI_IS_GOOD_LAST_ITME, System.currentTimeMillis());//记录提醒当前时间
                    AppSettingUtil.getInstant().saveInt(REMIND_WIFI_IS_GOOD_COUNT, 1);//提醒次数设置为第1次
                    // The first reminder of a day has count 1, so it uses the same odd-count text,
                    // wifi_not_out_b.
                    NotificationControl.getInstance().remindWiFiBadNotification(context, context.getResources().getString(R.string.wifi_not_out_b));
                }
            } else if ("network_singal_action".equals(intent.getAction())) {
                //网络状态检测
                final boolean isGood = intent.getBooleanExtra("network_singal", false);
                boolean hasConnectMetroWifi = AppSettingUtil.getInstant().readBoolean("hasConnectMetroWifi");
                if (isGood) {
                    return;
                }
                if (!hasConnectMetroWifi) {
                    return;
                }
                StatisticsManager.infoLog(WifiStatusReceiver.class.getSimpleName() + "-" + "NETWORK_SINGAL_ACTION", "isGood =" + isGood);

                long lastTime = AppSettingUtil.getInstant().readLong(REMIND_WIFI_WEAK_LAST_ITME, 0);
                int curCount = AppSettingUtil.getInstant().readInt(REMIND_WIFI_WEAK_COUNT, 0);
                long currentTime = System.currentTimeMillis();
                long interval = currentTime - lastTime;
                // Same scheme as the connectivity reminder, but with a one-minute gap and up to
                // five per day. Example: count 4 with the last toast at 10:00; a broadcast at
                // 10:01 raises the count to 5 (odd, so wifi_weak_b), and later broadcasts that day
                // are blocked.
                if (TimeUtils.isSameDate(new Date(lastTime), new Date(System.currentTimeMillis()))) {
                    //上次请求时间<24小时
                    //同一天
                    if (interval >= minWeakRemindIntervalMillis && curCount < maxWeakWifiRemindCount) {
                        //如果满足提醒条件
                        AppSettingUtil.getInstant().saveLong(REMIND_WIFI_WEAK_LAST_ITME, System.currentTimeMillis());//记录提醒当前时间
                        AppSettingUtil.getInstant().saveInt(REMIND_WIFI_WEAK_COUNT, ++curCount);//提醒次数+1
                        //提醒
                        Toast.makeText(context, curCount % 2 == 0 ? R.string.wifi_weak_a : R.string.wifi_weak_b, Toast.LENGTH_LONG).show();
                    }
                } else {
                    //时间已跨天
                    AppSettingUtil.getInstant().saveLong(REMIND_WIFI_WEAK_LAST_ITME, System.currentTimeMillis());//记录提醒当前时间
                    AppSettingUtil.getInstant().saveInt(REMIND_WIFI_WEAK_COUNT, 1);//提醒次数设置为第1次
                    //提醒
                    Toast.makeText(context, R.string.wifi_weak_b, Toast.LENGTH_LONG).show();
                }
            } else if ("retry_open".equals(intent.getAction())) {
                StatisticsManager.infoLog(logTag + "-" + "RETRY_OPEN_NET_SUCCESS", "收到SDK 请求开网的广播");
                // The action string itself is passed to the event.
                EventBus.getDefault().post(new RetryOpenNetEvent(intent.getAction()));
            }
        } catch (Exception e) {
            // An exception in any branch is printed and sent to StatisticsManager.errorLog instead
            // of escaping onReceive.
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
    }
}
