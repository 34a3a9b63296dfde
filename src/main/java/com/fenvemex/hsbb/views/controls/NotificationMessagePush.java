/*
 * Posts a status-bar notification for an incoming push message, with a custom layout that shows
 * the title and content. Tapping it opens CoverActivity with the message, title, content type and
 * station id as extras. An instance builds and posts its notification once, and later calls on the
 * same instance do nothing, so a new message needs a new instance.
 */
package com.fenvemex.hsbb.views.controls;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.RemoteViews;

import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.views.activities.CoverActivity;

public class NotificationMessagePush {

    /**
     * Used both as the notification id and as the PendingIntent request code, so each posting
     * replaces the previous notification with this id.
     */
    private static final int NOTIFICATION_ON_GOING_ID = 2;

    private Context         context;
    private RemoteViews     ongoingViews;
    private Notification    notification;

    public NotificationMessagePush(Context context) {
        this.context = context;
        ongoingViews = null;
        notification = null;
    }

    public void buildOnGoingNotification(String content, String title, String contentType, String stationId) {
        /**
         * 接受消息 
         */
        if (notification == null) {
            Intent i = new Intent(context, CoverActivity.class);
            Log.d("123", "content:" + content);
            Bundle bundle = new Bundle();
            bundle.putString("message", content);
            bundle.putString("title", title);
            bundle.putString("contentType", contentType);
            bundle.putString("stationid", stationId);
            i.putExtras(bundle);
            // NEW_TASK is needed to start an activity from a non-Activity context, and SINGLE_TOP
            // reuses CoverActivity if it is already on top.
            i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            // FLAG_UPDATE_CURRENT writes these extras into any existing matching PendingIntent, so
            // a pending tap carries the newest message.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, NOTIFICATION_ON_GOING_ID, i,
                PendingIntent.FLAG_UPDATE_CURRENT);
            ongoingViews = new RemoteViews(context.getPackageName(), R.layout.message_push_notify);
            ongoingViews.setTextViewText(R.id.message_content, content);
            ongoingViews.setTextViewText(R.id.title, title);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            builder.setContent(ongoingViews).setSmallIcon(R.drawable.ic_status_bar).setContentIntent(pendingIntent)
                .setDefaults(Notification.DEFAULT_ALL).setOngoing(true);
            notification = builder.build();
            // This assignment replaces the flags the builder set, including the ongoing flag from
            // setOngoing(true), and leaves only auto-cancel, so the notification is removed when
            // tapped.
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            NotificationManager notificationMgr = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
            notificationMgr.notify(NOTIFICATION_ON_GOING_ID, notification);
        }
    }

    @SuppressWarnings("unused")
    private RemoteViews getOnGoingViews() {
        if (ongoingViews == null) {
            ongoingViews = new RemoteViews(context.getPackageName(), R.layout.message_push_notify);
        }
        return ongoingViews;
    }
}
