/*
 * Stores SMessageInfo objects in the S_MESSAGE_INFO table through greenDAO's AbstractDao. Writing
 * runs through bindValues, reading through readEntity and readKey, and updateKeyAfterInsert gives
 * a newly inserted entity its id. Properties, the CREATE TABLE text, the bind indexes and the
 * cursor offsets all follow the order id, infoTitle, infoCreateTime.
 */
package com.fenvemex.hsbb.services.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "S_MESSAGE_INFO".
*/
public class SMessageInfoDao extends AbstractDao<SMessageInfo, Long> {

    /**
     * Also written out literally in createTable and dropTable.
     */
    public static final String TABLENAME = "S_MESSAGE_INFO";

    /**
     * Properties of entity SMessageInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the cursor offset read by readKey; Id is the only primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property InfoTitle = new Property(1, String.class, "infoTitle", false, "INFO_TITLE");
        public final static Property InfoCreateTime = new Property(2, String.class, "infoCreateTime", false, "INFO_CREATE_TIME");
    }


    public SMessageInfoDao(DaoConfig config) {
        super(config);
    }
    
    public SMessageInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Without IF NOT EXISTS, calling this on an existing table raises an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"S_MESSAGE_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"INFO_TITLE\" TEXT," + // 1: infoTitle
                "\"INFO_CREATE_TIME\" TEXT );"); // 2: infoCreateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a missing table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"S_MESSAGE_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SMessageInfo entity) {
        // Null fields are skipped below, so clearing first stops a reused statement from keeping
        // an earlier entity's value in that slot.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String infoTitle = entity.getInfoTitle();
        if (infoTitle != null) {
            // Index 2 for ordinal 1: bind indexes start at 1, cursor offsets at 0.
            stmt.bindString(2, infoTitle);
        }

        String infoCreateTime = entity.getInfoCreateTime();
        if (infoCreateTime != null) {
            stmt.bindString(3, infoCreateTime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SMessageInfo entity) {
        // Same mapping as the DatabaseStatement overload; keep both in step.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String infoTitle = entity.getInfoTitle();
        if (infoTitle != null) {
            stmt.bindString(2, infoTitle);
        }

        String infoCreateTime = entity.getInfoCreateTime();
        if (infoCreateTime != null) {
            stmt.bindString(3, infoCreateTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SMessageInfo readEntity(Cursor cursor, int offset) {
        // A NULL column becomes null rather than 0 or an empty string; infoCreateTime is read from
        // offset + 2.
        SMessageInfo entity = new SMessageInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),  // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),  // infoTitle
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // infoCreateTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SMessageInfo entity, int offset) {
        // Refills an existing object with the same offsets as the overload above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setInfoTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setInfoCreateTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SMessageInfo entity, long rowId) {
        // Makes hasKey true for the entity, so later updates find the inserted row by this id.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SMessageInfo entity) {
        // Gives null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SMessageInfo entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
