package com.fenvemex.hsbb.services;

import android.content.Context;

import com.fenvemex.hsbb.services.dao.DaoMaster;
import com.fenvemex.hsbb.services.dao.DaoSession;

/**
 * The old screens' store: one session over the device's database of system and feedback
 * messages and of the metro's access points, opened on first use.
 */
public class DaoService {
    private static DaoSession daoSession;

    public static synchronized DaoSession getDaoSession(Context context) {
        if (daoSession == null) {
            DaoMaster.OpenHelper helper = new DaoMaster.OpenHelper(context.getApplicationContext(), "hsbb_messages.db");
            daoSession = new DaoMaster(helper.getWritableDb()).newSession();
        }
        return daoSession;
    }
}
