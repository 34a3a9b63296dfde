/*
 * Forwards connectivity changes to NetworkMonitor. It ignores other actions and intents without a
 * NetworkInfo extra or type name, logs the network type in lower case, and calls
 * onNetworkConnected or onNetworkDisconnected depending on whether that network is connected.
 */
package com.garlera.x.core.download.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.garlera.ads.AdLogger;
import com.garlera.ads.NetworkMonitor;

import java.util.Locale;

public class NetStatusReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent == null
				|| !ConnectivityManager.CONNECTIVITY_ACTION.equals(intent
						.getAction())) {
			return;
		}
		if (intent == null) {
			return;
		}

		NetworkInfo info = (NetworkInfo) intent
				.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
		if(info==null){
			return;
		}
		String netType = info
				.getTypeName();
		// A network with no type name is skipped entirely, with no log and no callback.
		if (TextUtils.isEmpty(netType)) {
			return;
		}
		// The monitor may not exist yet; then the change is only logged.
		NetworkMonitor monitor=NetworkMonitor.getInstance();
		
		if (info.isConnected()) {
			AdLogger.info("网络打开, 模式为:"+netType.toLowerCase(Locale.US));
			if (monitor != null) {
				monitor.onNetworkConnected();
			}
		} else {
			AdLogger.info("网络关闭, 模式为:"+netType.toLowerCase(Locale.US));
			if (monitor != null) {
				monitor.onNetworkDisconnected();
			}
		}
	}

}
