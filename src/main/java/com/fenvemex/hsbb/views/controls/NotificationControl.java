package com.fenvemex.hsbb.views.controls;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;

import androidx.core.app.NotificationCompat;

import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.LocationManager;
import com.fenvemex.hsbb.statistics.StatisticsManager;
import com.fenvemex.hsbb.views.HSMainActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * Lazy singleton through synchronized getInstance. The static manager is fetched again by every
 * build call.
 */
public class NotificationControl{
	
	private static NotificationControl notificationControl;
	private static final String SCHEMA_TYPE = "notification_type";
	/**
	 * The IDs are distinct, so each kind of notification replaces only its own earlier one.
	 */
	private static final int NOTIFICATION_REMIND_ID = 12;
	private static final int NOTIFICATION_CONNECTED_WIFI_LISTENER_ID = 10;
	private static final int NOTIFICATION_ON_GOING_ID = 11;
	private static final int NOTIFICATION_REMIND_OTHER_WIFI_ID = 13;
	private static NotificationManager notificationManager;

	public static synchronized NotificationControl getInstance(){
		if(notificationControl == null){
			notificationControl = new NotificationControl();
		}
		return notificationControl;
	}
	
	private void initNotificationManager(Context context){
		notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
	}
	
	public void buildConnectedWifiListenerNotification(Context context) {
		try {
			initNotificationManager(context);

			MobclickAgent.onEvent(context, context.getString(R.string.ud_event_show_notification));
			Intent intent = new Intent(context, HSMainActivity.class);
			intent.putExtra(SCHEMA_TYPE, 0);
			intent.setAction("com.fenvemex.hsbb.broadcast_open_app");
			// FLAG_CANCEL_CURRENT cancels any earlier PendingIntent with request code 10 and the
			// same intent, so only the newest extras take effect.
			PendingIntent pendingIntent = PendingIntent.getActivity(context, 10, intent, PendingIntent.FLAG_CANCEL_CURRENT);
			BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);
			int priority = Notification.PRIORITY_MAX;
			Notification notification = new NotificationCompat.Builder(context)
					.setSmallIcon(R.drawable.jpush_notification_icon)
					.setContentIntent(pendingIntent)
					.setTicker(String.format("%s", context.getString(R.string.wifi_name)))
					.setContentTitle(context.getString(R.string.wifi_name))
					.setContentText(context.getString(R.string.last_step))
					.setAutoCancel(true)
					.setDefaults(Notification.DEFAULT_ALL)
					.setPriority(priority)
					.build();
			// Posting again under the same id replaces the previous notification.
			notificationManager.notify(NOTIFICATION_CONNECTED_WIFI_LISTENER_ID, notification);
		} catch (Exception e) {
			e.printStackTrace();
			StatisticsManager.errorLog(e);
		}
	}
	
	
	/**
	 * 当用户在地铁区域，无法连上外网，提醒他们
	 * 
	 * @param context
	 */
	public void remindWiFiBadNotification(Context context, String str) {
		// Failures are logged and swallowed, and the caller gets no signal.
		try {
			initNotificationManager(context);
			StatisticsManager.infoLog(LocationManager.class.getSimpleName() + "-remindWiFiBadNotification", " 地铁WiFi环境 无法访问外网");
			Notification notification = new NotificationCompat.Builder(context)
					.setSmallIcon(R.drawable.jpush_notification_icon)
					.setContentTitle(context.getString(R.string.app_name)).setContentText(str)
					.setDefaults(Notification.DEFAULT_ALL).build();
			// Assignment overwrites any flags the builder set, leaving only auto-cancel.
			notification.flags = Notification.FLAG_AUTO_CANCEL;
			notificationManager.notify(NOTIFICATION_REMIND_ID, notification);
		} catch (Exception e) {
			e.printStackTrace();
			StatisticsManager.errorLog(e);
		}
	}

}
