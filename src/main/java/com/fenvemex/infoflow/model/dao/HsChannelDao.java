/*
 * Maps HsChannel objects to the HS_CHANNEL table for greenDAO. createTable and dropTable manage
 * the schema, bindValues writes an entity into a statement, and readKey and the readEntity methods
 * turn cursor rows back into objects. The eight columns keep one order throughout: Properties
 * ordinals 0 to 7, bind indexes 1 to 8 and cursor offsets 0 to 7. The key column is _id; SQLite
 * fills it on insert and updateKeyAfterInsert writes it back.
 */
package com.fenvemex.infoflow.model.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "HS_CHANNEL": news channels
 */
public class HsChannelDao extends AbstractDao<HsChannel, Long> {

    /**
     * The SQL strings below repeat this name literally instead of using this constant.
     */
    public static final String TABLENAME = "HS_CHANNEL";

    public static class Properties {
        /**
         * Id maps to the column _id rather than ID, so queries on the key must use that name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Item_id = new Property(1, String.class, "item_id", false, "ITEM_ID");
        public final static Property Stable = new Property(2, Boolean.class, "stable", false, "STABLE");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property Sort = new Property(4, Integer.class, "sort", false, "SORT");
        public final static Property Type = new Property(5, Integer.class, "type", false, "TYPE");
        public final static Property Is_del_channel = new Property(6, Integer.class, "is_del_channel", false, "IS_DEL_CHANNEL");
        public final static Property Sort_type = new Property(7, Integer.class, "sort_type", false, "SORT_TYPE");
    };

    public HsChannelDao(DaoConfig config) {
        super(config);
    }

    public HsChannelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists true the call does nothing on an existing table; with false execSQL throws
     * if HS_CHANNEL is already there.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'HS_CHANNEL' (" +
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "'ITEM_ID' TEXT," + // 1: item_id
                "'STABLE' INTEGER," + // 2: stable
                "'NAME' TEXT," + // 3: name
                "'SORT' INTEGER," + // 4: sort
                "'TYPE' INTEGER," + // 5: type
                "'IS_DEL_CHANNEL' INTEGER," + // 6: is_del_channel
                "'SORT_TYPE' INTEGER);");
    }

    /**
     * Removes HS_CHANNEL together with every stored channel.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'HS_CHANNEL'";
        db.execSQL(sql);
    }

    /**
     * Binds each field at its ordinal plus one; a null field is skipped and so reaches the table
     * as NULL.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, HsChannel entity) {
        // Clears values left from the last entity bound to this reused statement, so skipped null
        // fields really become NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String item_id = entity.getItem_id();
        if (item_id != null) {
            stmt.bindString(2, item_id);
        }

        // stable is stored as 1 or 0, and null leaves the column NULL.
        Boolean stable = entity.getStable();
        if (stable != null) {
            stmt.bindLong(3, stable ? 1l: 0l);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }

        Integer sort = entity.getSort();
        if (sort != null) {
            stmt.bindLong(5, sort);
        }

        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(6, type);
        }

        Integer is_del_channel = entity.getIs_del_channel();
        if (is_del_channel != null) {
            stmt.bindLong(7, is_del_channel);
        }

        Integer sort_type = entity.getSort_type();
        if (sort_type != null) {
            stmt.bindLong(8, sort_type);
        }
    }

    /**
     * Reads the key at offset + 0 and gives null when _id is NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Uses the eight-argument constructor, so a NULL is_del_channel or sort_type comes back as
     * null rather than the 0 the six-argument constructor would set.
     */
    @Override
    public HsChannel readEntity(Cursor cursor, int offset) {
        HsChannel entity = new HsChannel(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // item_id
            cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0, // stable
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // sort
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // type
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // is_del_channel
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7) // sort_type
        );
        return entity;
    }

    /**
     * Refreshes an existing object in place; every field is replaced, so a NULL column clears the
     * old value.
     */
    @Override
    public void readEntity(Cursor cursor, HsChannel entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setItem_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // Any nonzero STABLE value reads as true; only 0 reads as false.
        entity.setStable(cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0);
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSort(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setType(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setIs_del_channel(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setSort_type(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
    }

    /**
     * Stores the SQLite row id in id; inserting with id null and getting rowId 3 makes getId()
     * return 3.
     */
    @Override
    protected Long updateKeyAfterInsert(HsChannel entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Gives null for a null entity or one not yet inserted.
     */
    @Override
    public Long getKey(HsChannel entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
