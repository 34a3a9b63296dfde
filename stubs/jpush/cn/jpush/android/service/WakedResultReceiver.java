/* Stand-in for JPush's WakedResultReceiver (JPush is not served): told when the SDK woke the app. */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class WakedResultReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        onWake(context, intent == null ? 0 : intent.getIntExtra("type", 0));
    }

    public void onWake(Context context, int wakeType) {
    }
}
