/*
 * Stores ad records in a local SQLite table and looks them up by either the download id or the
 * package name. Both lookups go through find(), which returns the matching row with the lowest id,
 * or null when no row matches; deleteById removes a row by its own key. The helper opens the
 * database with the app context taken when the DAO is created.
 */
package com.garlera.ads;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.fenvemex.hsbb.common.utils.ContextManager;

/** The app-download ads' records, by the system download's id or by the app's package name. */
public class AdDao {
    private static final String TABLE = "ad_record";

    private static final class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            super(context, "garlera_ads.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, download_id INTEGER,"
                    + " package_name TEXT, download_report TEXT, install_report TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    private final Helper helper = new Helper(ContextManager.getAppContext());

    public AdRecord findByDownloadId(int downloadId) {
        return find("download_id = ?", String.valueOf(downloadId));
    }

    public AdRecord findByPackageName(String packageName) {
        return find("package_name = ?", packageName);
    }

    public void deleteById(int id) {
        helper.getWritableDatabase().delete(TABLE, "id = ?", new String[]{String.valueOf(id)});
    }

    private AdRecord find(String where, String arg) {
        try (Cursor c = helper.getReadableDatabase().query(TABLE, new String[]{"id", "download_report", "install_report"},
                where, new String[]{arg}, null, null, "id", "1")) {
            return c.moveToFirst() ? new AdRecord(c.getInt(0), c.getString(1), c.getString(2)) : null;
        }
    }
}
