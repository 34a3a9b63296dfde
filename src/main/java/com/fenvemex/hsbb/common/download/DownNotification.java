package com.fenvemex.hsbb.common.download;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import cn.jpush.android.service.DownloadActivity;

import java.lang.reflect.Field;

/**
 * 通知栏管理，实现app下载进度显示
 */
public class DownNotification {

    private int notifyId = 0;
    private NotificationCompat.Builder mNotificationBuilder;
    private NotificationManager mNotificationManager;


    public DownNotification(Context context, int notifyId, String contentTitle) {
        this.notifyId = notifyId;
        mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent = new Intent(context, DownloadActivity.class);
        mNotificationBuilder = new NotificationCompat.Builder(context, "DownloadPush")
                .setContentTitle(contentTitle)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentIntent(PendingIntent.getActivity(context, this.notifyId, intent
                        , 0));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("DownloadPush", "DownloadPush",
                    NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription("");
            channel.enableVibration(false);
            channel.enableLights(false);
            channel.setDescription("");
            channel.setVibrationPattern(new long[]{0});
            channel.setSound(null, null);
            mNotificationManager.createNotificationChannel(channel);
        }
    }

    public void show(int progress) {
        mNotificationBuilder.setContentText(new StringBuilder().append(progress)
                .append("%").toString());
        mNotificationManager.notify(notifyId, setNotificationIcon(mNotificationBuilder));
    }

    public void cancel() {
        mNotificationManager.cancel(notifyId);
    }

    private Notification setNotificationIcon(NotificationCompat.Builder builder) {
        Notification notification = builder.build();
        try {
            Class myicon = Class.forName("com.android.internal.R$id");
            Field field = myicon.getField("icon");
            field.setAccessible(true);
            int index = field.getInt(null);
            if (notification.contentView != null) {
                notification.contentView.setImageViewResource(index, android.R.drawable.stat_sys_download);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return notification;
    }

}
