/*
 * Posts and updates the app's status-bar notifications. There are two kinds of instance. The
 * getInstance singleton has no context and serves the two methods that take a Context. An instance
 * from the public constructor uses its stored context for the ongoing speed and weather
 * notification and the found-Wi-Fi notification. All instances share the static
 * notificationManager, which each initNotificationManager call replaces. Each kind of notification
 * has a fixed id, so posting again replaces the previous one.
 */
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

public class NotificationControl{
	
	/**
	 * Has a null context, so the methods that use the context field can't be called on it.
	 */
	private static NotificationControl notificationControl;
	private static final String SCHEMA_TYPE = "notification_type";
	private static final int NOTIFICATION_REMIND_ID = 12;
	private static final int NOTIFICATION_CONNECTED_WIFI_LISTENER_ID = 10;
	private static final int NOTIFICATION_ON_GOING_ID = 11;
	private static final int NOTIFICATION_REMIND_OTHER_WIFI_ID = 13;
	private static NotificationManager notificationManager;

	/**
	 * synchronized so that concurrent first calls create a single instance.
	 */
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
			// Failures in any step below are caught and logged rather than thrown.
			initNotificationManager(context);

			MobclickAgent.onEvent(context, context.getString(R.string.ud_event_show_notification));
			Intent intent = new Intent(context, HSMainActivity.class);
			intent.putExtra(SCHEMA_TYPE, 0);
			intent.setAction("com.fenvemex.hsbb.broadcast_open_app");
			// Request code 10 with FLAG_CANCEL_CURRENT cancels any earlier matching PendingIntent,
			// so only the newest notification's tap works; the extra marks type 0.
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
		try {
			initNotificationManager(context);
			StatisticsManager.infoLog(LocationManager.class.getSimpleName() + "-remindWiFiBadNotification", " 地铁WiFi环境 无法访问外网");
			Notification notification = new NotificationCompat.Builder(context)
					.setSmallIcon(R.drawable.jpush_notification_icon)
					.setContentTitle(context.getString(R.string.app_name)).setContentText(str)
					.setDefaults(Notification.DEFAULT_ALL).build();
			// Assigning replaces any flags the builder set with FLAG_AUTO_CANCEL alone.
			notification.flags = Notification.FLAG_AUTO_CANCEL;
			// Id 12: a new reminder replaces the previous text.
			notificationManager.notify(NOTIFICATION_REMIND_ID, notification);
		} catch (Exception e) {
			e.printStackTrace();
			StatisticsManager.errorLog(e);
		}
	}

	/*
	 * The old service's API (services.WifiRemoteService2, SpeedRefreshRunnable): one instance per
	 * service, an ongoing notification with the network speed and the weather, and the
	 * "Wi-Fi found" notification. A tap on either broadcasts the service's "open the app" action
	 * with the notification's type (0 found, 1 ongoing).
	 */
	private static final int NOTIFICATION_FOUND_WIFI_ID = 14;
	private Context context;
	/**
	 * null until updateOnGoingSpeed runs.
	 */
	private String speed;
	private String weather;
	/**
	 * 0 means no large icon.
	 */
	private int weatherIcon;

	private NotificationControl() {
	}

	/**
	 * Also replaces the shared static notificationManager with this context's manager.
	 */
	public NotificationControl(Context context) {
		this.context = context;
		initNotificationManager(context);
	}

	/**
	 * The request code equals the type, so types 0 and 1 keep separate PendingIntents, and
	 * FLAG_UPDATE_CURRENT updates the extra in place.
	 */
	private PendingIntent openAppIntent(int type) {
		Intent intent = new Intent("com.fenvemex.hsbb.broadcast_open_app").putExtra(SCHEMA_TYPE, type);
		return PendingIntent.getBroadcast(context, type, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	}

	/**
	 * The text is the speed alone, or the speed, two spaces and the weather; setOngoing keeps the
	 * user from swiping it away.
	 */
	private void notifyOnGoing() {
		notificationManager.notify(NOTIFICATION_ON_GOING_ID, new NotificationCompat.Builder(context)
				.setSmallIcon(R.drawable.ic_status_bar)
				.setContentTitle(context.getString(R.string.app_name))
				.setContentText(weather == null ? speed : speed + "  " + weather)
				.setContentIntent(openAppIntent(1))
				.setLargeIcon(weatherIcon == 0 ? null : BitmapFactory.decodeResource(context.getResources(), weatherIcon))
				.setOngoing(true)
				.build());
	}

	/** Shows the speeds (up, down) in the ongoing notification; false when it can't be shown. */
	public boolean updateOnGoingSpeed(String up, String down) {
		try {
			// e.g. up "1KB/s" and down "3KB/s" give "↑ 1KB/s  ↓ 3KB/s".
			speed = "\u2191 " + up + "  \u2193 " + down;
			notifyOnGoing();
			return true;
		} catch (Exception e) {
			StatisticsManager.errorLog(e);
			return false;
		}
	}

	public void updateOngoingWeather(int icon, String temperature) {
		weather = temperature;
		weatherIcon = icon;
		// Without a speed the text would read "null" plus the weather, so the weather is only
		// stored and appears on the next speed update.
		if (speed != null) {
			notifyOnGoing();
		}
	}

	public void buildFoundWifiNotification() {
		// Unlike the other builders this is not wrapped in try, so failures reach the caller; a
		// tap broadcasts type 0 and dismisses the notification.
		notificationManager.notify(NOTIFICATION_FOUND_WIFI_ID, new NotificationCompat.Builder(context)
				.setSmallIcon(R.drawable.ic_status_bar)
				.setContentTitle(context.getString(R.string.wifi_name))
				.setContentText(context.getString(R.string.found_wifi_notice))
				.setContentIntent(openAppIntent(0))
				.setAutoCancel(true)
				.build());
	}

	public void removeFoundWifiNotification() {
		// Cancels only id 14; the ongoing notification stays.
		notificationManager.cancel(NOTIFICATION_FOUND_WIFI_ID);
	}
}
