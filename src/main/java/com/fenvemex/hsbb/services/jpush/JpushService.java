/*
 * Receives JPush callbacks and, for an opened notification, decides which screen to open from its
 * extras. Most callbacks only pass through to the base class and log the event;
 * onNotifyMessageOpened reads the custom PNUrl field and starts PushActivity for a web address, a
 * scheme-resolved activity for a value starting with nfyg, or the launcher when no PNUrl is given.
 */
package com.fenvemex.hsbb.services.jpush;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.webkit.URLUtil;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.fenvemex.hsbb.HSLauncherActivity;
import com.fenvemex.hsbb.PushActivity;
import com.fenvemex.hsbb.common.web.ParseScheme;
import com.fenvemex.hsbb.statistics.StatisticsManager;

import org.json.JSONObject;

/**
 * 极光推送对方监听
 */
public class JpushService extends JPushMessageReceiver {
    public static final String REGISTRATION_TIME="registration_time";


    /**
     * Only delegates to the base class; tag operation results are not handled here.
     */
    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onTagOperatorResult(context, jPushMessage);
    }
    /**
     * 极光推送中Receiver中消息在收到时的回调方法
     */
    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageArrived(context, notificationMessage);
        StatisticsManager.infoLog("jpush", "onNotifyMessageArrived:");
    }
    /**
     * 极光推送中Receiver通知点击时的回调
     * <p/>
     * PNUrl是我们自定制扩展的字段：
     * 网络url用PushActivity打开，nfyg开头的按scheme解析后启动对应的activity；
     * 没有扩展字段时启动HSLauncherActivity
     */
    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageOpened(context, notificationMessage);
        try {
            //此扩展字段可以用来打开activity
            StatisticsManager.infoLog("jpush", "onNotifyMessageOpened:" + notificationMessage.notificationExtras);
            String notificationExtras = notificationMessage.notificationExtras;
            // Empty or "{}" extras, or extras without PNUrl, open the launcher.
            if(!StringUtils.isEmpty(notificationExtras) && !"{}".equals(notificationExtras)
                    && new JSONObject(notificationExtras).has("PNUrl")) {
                JSONObject extraJson = new JSONObject(notificationExtras);
                // PNUrl is present here, so getString returns it.
                String PNUrl = extraJson.getString("PNUrl");
                // URLUtil.isNetworkUrl accepts http and https values, which PushActivity receives
                // as its PNUrl extra.
                if(URLUtil.isNetworkUrl(PNUrl)) {
                    Intent intent = new Intent(context, PushActivity.class);
                    intent.putExtra("PNUrl", PNUrl);
                    ActivityUtils.startActivity(intent);
                } else if(PNUrl.startsWith("nfyg")) {
                    Intent launcherIntent = ParseScheme.getInstance().parseNfygScheme(context, PNUrl);
                    if(launcherIntent != null) {
                        ActivityUtils.startActivity(launcherIntent);
                    }
                }
            } else {
                Intent intent = new Intent(context, HSLauncherActivity.class);
                // The context here belongs to a broadcast receiver, not an activity, so starting
                // an activity from it needs FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ActivityUtils.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * 极光推送中Receiver注册成功时的回调方法，返回registerid
     */
    @Override
    public void onRegister(Context context, String registerid) {
        super.onRegister(context, registerid);
        // The registration id is only logged, both to statistics and to logcat; this class does
        // not store it.
        StatisticsManager.infoLog("jpush", "onRegister:" + registerid);
        Log.e("jpush", "onRegister:" + registerid);
    }

    /**
     * 极光推送中Receiver收到cmd消息
     */
    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        super.onCommandResult(context, cmdMessage);
        StatisticsManager.infoLog("jpush", "onCommandResult:" + cmdMessage.toString());
    }
    /**
     * 收到自定义消息
     */
    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        super.onMessage(context, customMessage);
        StatisticsManager.infoLog("jpush", "customMessage:" + customMessage.message);
    }
}
