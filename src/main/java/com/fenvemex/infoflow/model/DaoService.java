/*
 * Opens the feed database once and hands out one shared session; synchronized stops two threads
 * from opening it twice.
 */
package com.fenvemex.infoflow.model;

import android.content.Context;

import com.fenvemex.infoflow.model.dao.DaoMaster;
import com.fenvemex.infoflow.model.dao.DaoSession;

/**
 * 信息流数据库（infoflow-db）的单一会话
 */
public class DaoService {
    private static DaoSession daoSession;

    public static synchronized DaoSession getDaoSession(Context context) {
        if (daoSession == null) {
            // The application context keeps the session from holding an activity; later calls
            // ignore their context argument.
            DaoMaster.OpenHelper helper = new DaoMaster.OpenHelper(context.getApplicationContext(), "infoflow-db", null);
            daoSession = new DaoMaster(helper.getWritableDatabase()).newSession();
        }
        return daoSession;
    }
}
