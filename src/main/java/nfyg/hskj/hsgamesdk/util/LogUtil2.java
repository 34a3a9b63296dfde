package nfyg.hskj.hsgamesdk.util;

import android.util.Log;

/** The game SDK's log; the third argument names who wrote the line. */
public class LogUtil2 {
    private static final String TAG = "hsgamesdk";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void debug(String tag, String msg, String user) {
        Log.d(tag, user + ": " + msg);
    }

    public static void info(String tag, String msg, String user) {
        Log.i(tag, user + ": " + msg);
    }

    public static void verbose(String tag, String msg) {
        Log.v(tag, msg);
    }
}
