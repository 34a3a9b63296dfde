/*
 * Stores ads in the ad table, one AdDataEntity per row as its full JSON under an autoincrement id.
 * open must run before any other method, because they all use the database it fetches. loadAll
 * rebuilds entities from that JSON and gives each its row id, while insert and update write the
 * whole entity again.
 */
package com.fenvemex.hsad.core.databases.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fenvemex.hsad.core.databases.entity.AdDataEntity;
import com.fenvemex.hsad.core.error.ErrorReporter;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class AdDao {
    private SQLiteDatabase db;

    public void open() {
        db = AdDbHelper.db();
    }

    public List<AdDataEntity> loadAll() {
        List<AdDataEntity> list = new ArrayList<>();
        // A row whose JSON fails to parse ends the loop: the error is reported, and the rows read
        // before it are still returned.
        try (Cursor c = db.rawQuery("SELECT id, data FROM ad", null)) {
            while (c.moveToNext()) {
                AdDataEntity entity = new AdDataEntity(new JSONObject(c.getString(1)));
                entity.setId(c.getInt(0));
                list.add(entity);
            }
        } catch (Throwable t) {
            ErrorReporter.getInstance().report(t);
        }
        return list;
    }

    /** Returns the new row's id, or -1. */
    public int insert(AdDataEntity data) {
        ContentValues values = new ContentValues();
        values.put("data", data.toJsonString());
        // SQLite's insert returns -1 on failure, and that -1 also becomes the entity's id.
        int id = (int) db.insert("ad", null, values);
        data.setId(id);
        return id;
    }

    public void update(AdDataEntity data) {
        ContentValues values = new ContentValues();
        values.put("data", data.toJsonString());
        // Matches on the entity's id, so it must have been inserted or loaded first; an unknown id
        // changes no row.
        db.update("ad", values, "id = ?", new String[]{String.valueOf(data.getId())});
    }

    /** The events are part of the stored JSON, so the whole ad is written again. */
    public void updateEvents(AdDataEntity data, int index, List list) {
        update(data);
    }

    public void deleteById(int id) {
        db.delete("ad", "id = ?", new String[]{String.valueOf(id)});
    }
}
