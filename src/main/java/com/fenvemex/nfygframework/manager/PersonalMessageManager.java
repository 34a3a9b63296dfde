/*
 * Keeps messages in a SQLite table and posts a PersonalMessageEvent on EventBus whenever saving or
 * updating changes them. savePersonalMessage and update both end with updateStatus, which counts
 * rows with IS_READ 0 to pick the event type. queryAll reads the rows back into PersonalMessage
 * objects ordered by TIME, then _id, descending.
 */
package com.fenvemex.nfygframework.manager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.models.events.PersonalMessageEvent;
import com.fenvemex.hsbb.services.dao.PersonalMessage;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's messages kept on the device, newest first, and the red point that tells of unread
 * ones: an IEvent of type 1 while one is unread, type 0 when all are read.
 */
public class PersonalMessageManager {

    /** An event about the personal messages; subscribers read its type. */
    public interface IEvent {
        int getType();
    }

    private static final String TABLE = "PERSONAL_MESSAGE";
    private static PersonalMessageManager instance;
    private final SQLiteOpenHelper helper;

    private PersonalMessageManager(Context context) {
        helper = new SQLiteOpenHelper(context, "personal_message.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // Column order matters: queryAll reads columns by position 0 to 5, so a new column
                // must go after TIME or those reads shift.
                db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, URL TEXT,"
                        + " TITLE TEXT, CONTENT TEXT, IS_READ INTEGER NOT NULL DEFAULT 0, TIME INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * Builds the one instance lazily; SQLiteOpenHelper opens or creates the database file only on
     * the first getWritableDatabase or getReadableDatabase call.
     */
    public static synchronized PersonalMessageManager getInstant() {
        if (instance == null) {
            instance = new PersonalMessageManager(ContextManager.getAppContext());
        }
        return instance;
    }

    public void savePersonalMessage(String url, String title, String content) {
        ContentValues values = new ContentValues();
        values.put("URL", url);
        values.put("TITLE", title);
        values.put("CONTENT", content);
        values.put("IS_READ", 0);
        // TIME is wall-clock milliseconds at save; two saves in the same millisecond tie, and
        // queryAll then orders them by _id.
        values.put("TIME", System.currentTimeMillis());
        helper.getWritableDatabase().insert(TABLE, null, values);
        updateStatus();
    }

    public List<PersonalMessage> queryAll() {
        List<PersonalMessage> list = new ArrayList<PersonalMessage>();
        Cursor c = helper.getReadableDatabase().query(TABLE, null, null, null, null, null, "TIME DESC, _id DESC");
        try {
            while (c.moveToNext()) {
                // IS_READ is stored as 0 or 1 and read back as a boolean by testing for nonzero.
                list.add(new PersonalMessage(c.getLong(0), c.getString(1), c.getString(2), c.getString(3),
                        c.getInt(4) != 0, c.getLong(5)));
            }
        } finally {
            c.close();
        }
        return list;
    }

    /** Stores the read state of each message of the list. */
    public void update(List<PersonalMessage> messages) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // Only IS_READ is written, matched by _id; other fields of the objects are ignored, and an
        // id no row has changes nothing. An empty list still ends with updateStatus posting an
        // event.
        for (PersonalMessage message : messages) {
            ContentValues values = new ContentValues();
            values.put("IS_READ", message.getIsRead() ? 1 : 0);
            db.update(TABLE, values, "_id = ?", new String[]{String.valueOf(message.getId())});
        }
        updateStatus();
    }

    /** Tells the subscribers whether a message is unread. */
    public void updateStatus() {
        Cursor c = helper.getReadableDatabase().rawQuery("SELECT COUNT(*) FROM " + TABLE + " WHERE IS_READ = 0", null);
        int unread;
        try {
            unread = c.moveToFirst() ? c.getInt(0) : 0;
        } finally {
            c.close();
        }
        // E.g. 3 unread rows post type 1; once all are marked read, 0 unread rows post type 0.
        sendEven(unread > 0 ? 1 : 0);
    }

    public void sendEven(int type) {
        EventBus.getDefault().post(new PersonalMessageEvent(type));
    }
}
