/*
 * Keeps shown and clicked markers per spot and mobile in the flag table. queryFlags lists the type
 * and value of each marker, and addFlag inserts a row only when no row with the same four values
 * exists.
 */
package com.fenvemex.hsad.core.databases.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.fenvemex.hsad.core.databases.entity.FlagEntity;

import java.util.ArrayList;
import java.util.List;

public class AdFlagDao {
    public List<FlagEntity> queryFlags(String spotNumber, String mobile) {
        List<FlagEntity> list = new ArrayList<>();
        try (Cursor c = AdDbHelper.db().rawQuery("SELECT type, value FROM flag WHERE spot = ? AND mobile = ?",
                new String[]{spotNumber, mobile})) {
            while (c.moveToNext()) {
                list.add(new FlagEntity(c.getInt(0), c.getString(1)));
            }
        }
        return list;
    }

    /** Marks an ad as shown (type 1) or clicked (type 2) for this mobile, once. */
    public void addFlag(String spotNumber, String mobile, int type, String value) {
        // This lookup on all four columns is what keeps rows unique; the table has no unique key
        // of its own.
        try (Cursor c = AdDbHelper.db().rawQuery("SELECT 1 FROM flag WHERE spot = ? AND mobile = ? AND type = ? AND value = ?",
                new String[]{spotNumber, mobile, String.valueOf(type), value})) {
            if (c.moveToNext()) {
                return;
            }
        }
        ContentValues values = new ContentValues();
        values.put("spot", spotNumber);
        values.put("mobile", mobile);
        // The lookup above passes type as text, and SQLite compares it with this stored integer
        // through the column's INTEGER affinity.
        values.put("type", type);
        values.put("value", value);
        AdDbHelper.db().insert("flag", null, values);
    }
}
