/*
 * Stand-in for JPush's JPushInterface (the JPush push SDK is not served by any registry).
 * A push service is not rebuilt: no push server sends messages here. The stand-in keeps the state
 * that the app sets (started, stopped, tags, shown notification count) so that its calls run;
 * the device has no registration id, since nothing registers it.
 */
package cn.jpush.android.api;

import android.content.Context;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class JPushInterface {

    private static boolean initialized;
    private static boolean stopped;
    private static boolean debugMode;
    private static int latestNotificationNumber = 5;
    private static Set<String> tags = Collections.emptySet();

    public static void init(Context context) {
        initialized = true;
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void stopPush(Context context) {
        stopped = true;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    public static boolean isPushStopped(Context context) {
        return stopped;
    }

    public static void setTags(Context context, int sequence, Set<String> newTags) {
        tags = Collections.unmodifiableSet(new HashSet<>(newTags));
    }

    public static Set<String> getTags() {
        return tags;
    }

    /** No push server registers this device, so there is no registration id. */
    public static String getRegistrationID(Context context) {
        return "";
    }

    public static void reportNotificationOpened(Context context, String msgId, byte romType) {
    }

    public static void setLatestNotificationNumber(Context context, int maxNum) {
        latestNotificationNumber = maxNum;
    }
}
