/*
 * Reads and writes MyChannel objects in the MY_CHANNEL table through greenDAO. The four columns
 * _id, NAME, SORT and STABLE keep the same order in Properties, the CREATE TABLE, the 1-based
 * binds and the cursor offsets, so they must change together. SQLite fills _id on insert, and
 * updateKeyAfterInsert puts it back into the entity.
 */
package com.fenvemex.infoflow.model.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "MY_CHANNEL": the user's ordered channels
 */
public class MyChannelDao extends AbstractDao<MyChannel, Long> {

    public static final String TABLENAME = "MY_CHANNEL";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Sort = new Property(2, Integer.class, "sort", false, "SORT");
        public final static Property Stable = new Property(3, Boolean.class, "stable", false, "STABLE");
    };

    public MyChannelDao(DaoConfig config) {
        super(config);
    }

    public MyChannelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * ifNotExists chooses between doing nothing and an SQLException when MY_CHANNEL already
     * exists.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'MY_CHANNEL' (" +
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "'NAME' TEXT," + // 1: name
                "'SORT' INTEGER," + // 2: sort
                "'STABLE' INTEGER);");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'MY_CHANNEL'";
        db.execSQL(sql);
    }

    /**
     * Binds parameters 1 to 4 from the entity; a null field stays unbound and so reaches the row
     * as NULL.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, MyChannel entity) {
        // The statement is reused, so old bindings must be cleared first, or a null field would
        // take the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        Integer sort = entity.getSort();
        if (sort != null) {
            stmt.bindLong(3, sort);
        }

        Boolean stable = entity.getStable();
        // Stored as 1 or 0; null stays NULL.
        if (stable != null) {
            stmt.bindLong(4, stable ? 1l: 0l);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Creates a MyChannel from four columns starting at offset; stable is true for any nonzero
     * value and null for NULL.
     */
    @Override
    public MyChannel readEntity(Cursor cursor, int offset) {
        MyChannel entity = new MyChannel(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // sort
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0 // stable
        );
        return entity;
    }

    /**
     * Refreshes every field of an existing object, nulls included.
     */
    @Override
    public void readEntity(Cursor cursor, MyChannel entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSort(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setStable(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
    }

    /**
     * Copies the new SQLite row id into id; a rowId of 5 makes getId() return 5.
     */
    @Override
    protected Long updateKeyAfterInsert(MyChannel entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Returns null for a null entity or one that was never inserted.
     */
    @Override
    public Long getKey(MyChannel entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Returning true lets the base class update MY_CHANNEL rows by key.
     */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
