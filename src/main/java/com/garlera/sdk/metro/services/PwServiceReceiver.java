/*
 * Relays service events as app-level broadcasts. Each receipt first starts ConnectionService if no
 * instance is running. For SERVICE_EVENT_ACTION intents it reads the event's class name and
 * parcelable event, and for each of three known event classes re-broadcasts one value taken from
 * the event under a matching BroadcastActions action, in the extra "event". Any other class name
 * is ignored.
 */
package com.garlera.sdk.metro.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garlera.sdk.metro.constants.BroadcastActions;
import com.garlera.sdk.metro.events.PwAppServiceEvent;
import com.garlera.sdk.metro.events.service.NoticeEventWifi;
import com.garlera.sdk.metro.events.service.PwStateChangeEvent;
import com.garlera.sdk.metro.events.service.TgcStateChangeEvent;

public class PwServiceReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Starting the service here lets any broadcast bring it back after it was stopped or
        // killed.
        if (ConnectionService.instance == null) {
            ConnectionService.startConnection(context);
        }
        if (intent.getAction().equals(ConnectionService.SERVICE_EVENT_ACTION)) {
            // 说明是要处理数据的
            try {
                // Compared against getName of each class, so senders must put the fully qualified
                // name; a missing "class" extra throws inside the try and is silently dropped.
                String className = intent.getStringExtra("class");
                PwAppServiceEvent event = intent.getParcelableExtra("event");
                if (className.equals(PwStateChangeEvent.class.getName())) {
                    Intent intent1 = new Intent();
                    intent1.setAction(BroadcastActions.PW_STATE_CHANGED);
                    // The cast relies on "class" matching the real parcel type; a mismatch throws
                    // ClassCastException, which the catch swallows, so nothing is sent.
                    intent1.putExtra("event", ((PwStateChangeEvent) event).getState());
                    context.sendBroadcast(intent1);
                } else if (className.equals(TgcStateChangeEvent.class.getName())) {
                    Intent intent1 = new Intent();
                    intent1.setAction(BroadcastActions.TGC_STATE_CHANGED);
                    intent1.putExtra("event", ((TgcStateChangeEvent) event).aZ());
                    context.sendBroadcast(intent1);
                } else if (className.equals(NoticeEventWifi.class.getName())) {
                    Intent intent1 = new Intent();
                    intent1.setAction(BroadcastActions.NOTICE_WIFI);
                    // The enum constant is sent by name as a string, not as the enum itself.
                    intent1.putExtra("event", ((NoticeEventWifi) event).type.name());
                    context.sendBroadcast(intent1);
                }
            } catch (Exception e) {
                // just in case
            }
        }
    }
}
