package com.garlera.sdk.metro.constants;

/**
 * The broadcasts by which the metro SDK's receiver hands its service's events to the app:
 * PwServiceReceiver sends the *_CHANGED / NOTICE_WIFI ones, the app's service listens to the same
 * actions under their *_ACTION names.
 */
public class BroadcastActions {
    public static final String PW_STATE_CHANGED = "com.garlera.sdk.metro:pw_state_changed";
    public static final String TGC_STATE_CHANGED = "com.garlera.sdk.metro:tgc_state_changed";
    public static final String NOTICE_WIFI = "com.garlera.sdk.metro:notice_wifi";

    public static final String PW_STATE_ACTION = PW_STATE_CHANGED;
    public static final String TGC_STATE_ACTION = TGC_STATE_CHANGED;
    public static final String WIFI_NOTICE_ACTION = NOTICE_WIFI;
}
