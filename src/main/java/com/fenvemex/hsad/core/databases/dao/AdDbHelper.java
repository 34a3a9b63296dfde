/*
 * Opens hsad.db through one shared helper, created on first use with CoreManager.sContext, and
 * creates the ad table (JSON rows) and the flag table (spot, mobile, type, value).
 */
package com.fenvemex.hsad.core.databases.dao;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.fenvemex.hsad.core.manager.CoreManager;

/** The SDK's database: its ads (as JSON) and the per-mobile show and click flags. */
class AdDbHelper extends SQLiteOpenHelper {
    private static AdDbHelper instance;

    /**
     * synchronized so that concurrent first calls build only one helper.
     */
    static synchronized SQLiteDatabase db() {
        if (instance == null) {
            instance = new AdDbHelper();
        }
        return instance.getWritableDatabase();
    }

    private AdDbHelper() {
        super(CoreManager.sContext, "hsad.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS ad (id INTEGER PRIMARY KEY AUTOINCREMENT, data TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS flag (spot TEXT, mobile TEXT, type INTEGER, value TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The CREATE statements use IF NOT EXISTS, so an upgrade only adds missing tables and
        // keeps existing rows and columns as they are.
        onCreate(db);
    }
}
