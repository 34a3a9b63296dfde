/*
 * Maps APTextInfo objects to the APTEXT_INFO table. The _id column is an INTEGER PRIMARY KEY, so
 * SQLite assigns it when an entity is inserted without an id, and updateKeyAfterInsert copies that
 * row id back into the entity. Binding and reading follow the column positions fixed by the
 * Properties ordinals.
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
 * DAO for table "APTEXT_INFO".
*/
public class APTextInfoDao extends AbstractDao<APTextInfo, Long> {

    public static final String TABLENAME = "APTEXT_INFO";

    /**
     * Properties of entity APTextInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and column _id must match createTable and parameter 1 in bindValues.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Version = new Property(1, Integer.class, "version", false, "VERSION");
    }


    public APTextInfoDao(DaoConfig config) {
        super(config);
    }
    
    public APTextInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"APTEXT_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"VERSION\" INTEGER );"); // 1: version
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"APTEXT_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, APTextInfo entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, which lets SQLite choose the id; an id that is set is
        // written as given.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Integer version = entity.getVersion();
        if (version != null) {
            stmt.bindLong(2, version);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, APTextInfo entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Integer version = entity.getVersion();
        if (version != null) {
            // The version is widened to long; a null version stays NULL in the table.
            stmt.bindLong(2, version);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id reads back as null, and hasKey then reports false.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public APTextInfo readEntity(Cursor cursor, int offset) {
        APTextInfo entity = new APTextInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1) // version
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, APTextInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVersion(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(APTextInfo entity, long rowId) {
        // Example: an entity with a null id inserted into an empty table gets row id 1, and its id
        // becomes 1L, so a later update finds it under that key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(APTextInfo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(APTextInfo entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
