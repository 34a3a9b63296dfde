/*
 * Shows a single progress notification for a download and updates it under a fixed id. The
 * constructor sets up the channel and builder once. updateProgress reposts the notification with a
 * percent text, and cancel removes it. Every post goes through buildWithIcon, which places the
 * download icon on the notification's content view.
 */
package com.fenvemex.hsad.core.notify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.fenvemex.hsad.core.error.ErrorReporter;

import java.lang.reflect.Field;

public class DownloadNotifier {

    private NotificationManager notificationManager;
    private int notificationId;
    private NotificationCompat.Builder builder;

    public DownloadNotifier(Context context, int id, String title) {
        notificationId = id;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // From Android O a notification needs an existing channel, and this channel id must match
        // the one passed to the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("DownloadPush", "DownloadPush", NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }
        builder = new NotificationCompat.Builder(context, "DownloadPush")
                .setContentTitle(title)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentIntent(PendingIntent.getService(context, 0, new Intent(), 0));
    }

    public void updateProgress(int i) {
        // For example, 42 shows "42%". Reusing notificationId replaces the earlier notification
        // instead of adding a new one.
        builder.setContentText(i + "%");
        notificationManager.notify(notificationId, buildWithIcon(builder));
    }

    public void cancel() {
        notificationManager.cancel(notificationId);
    }

    // Sets the download icon on the internal icon view of the notification's content view
    private Notification buildWithIcon(NotificationCompat.Builder builder) {
        Notification notification = builder.build();
        try {
            // The icon view id is looked up by reflection. If the lookup fails, the error is
            // reported and the notification is returned without the change.
            Class internalR_id = Class.forName("com.android.internal.R$id");
            Field internal_icon = internalR_id.getField("icon");
            internal_icon.setAccessible(true);
            int icon = internal_icon.getInt(null);
            // Builders may produce no content view, in which case the icon step is skipped.
            if (notification.contentView != null) {
                notification.contentView.setImageViewResource(icon, android.R.drawable.stat_sys_download);
            }
        } catch (Throwable t) {
            ErrorReporter.getInstance().report(t);
        }
        return notification;
    }
}
