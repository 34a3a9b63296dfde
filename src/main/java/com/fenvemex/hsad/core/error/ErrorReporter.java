/*
 * Routes the SDK's errors to a log and uploads records of ad events that could not be reported. A
 * Throwable goes to CoreManager.sLog when it is set, and to LogUtils2 otherwise. reportOrderErrors
 * turns each UploadRecord into a JSON object and posts the array to the ad server's error path on
 * a new thread.
 */
package com.fenvemex.hsad.core.error;

import com.fenvemex.hsad.core.config.AppConfig;
import com.fenvemex.hsad.core.databases.dao.DbMigration;
import com.fenvemex.hsad.core.databases.entity.UploadRecord;
import com.fenvemex.hsad.core.http.HttpUtil;
import com.fenvemex.hsad.core.manager.CoreManager;
import com.fenvemex.hsad.core.util.LogUtils2;

import org.json.JSONArray;
import org.json.JSONObject;

/** Logs the SDK's errors and sends the records of failed ad events to the ad server. */
public class ErrorReporter {
    private static final ErrorReporter instance = new ErrorReporter();

    public static ErrorReporter getInstance() {
        return instance;
    }

    public void init() {
    }

    public void report(Throwable t) {
        report(t, "");
    }

    public void report(Throwable t, String where) {
        if (CoreManager.sLog != null) {
            CoreManager.sLog.e(t, where);
        } else {
            LogUtils2.error(t);
        }
    }

    public void report(String type, String desc) {
        LogUtils2.log(type + ":" + desc);
    }

    public void reportOrderErrors(final DbMigration records) {
        // An empty record list starts no thread and sends no request.
        if (records.getRecords().isEmpty()) {
            return;
        }
        new Thread() {
            @Override
            public void run() {
                JSONArray array = new JSONArray();
                try {
                    for (UploadRecord r : records.getRecords()) {
                        array.put(new JSONObject().put("type", r.getType()).put("eventId", r.getEventId())
                                .put("position", r.getPosition()).put("appName", r.getAppName())
                                .put("source", r.getSource()).put("groupKey", r.getGroupKey()).put("extra", r.getExtra()));
                    }
                } catch (Throwable t) {
                    report(t);
                }
                // getBytes() uses the platform default charset, which is UTF-8 on Android.
                HttpUtil.postBytes(AppConfig.AD_SERVER + "/ad/error", array.toString().getBytes());
            }
        }.start();
    }
}
