/*
 * Maps HSConfig objects to rows of the HSCONFIG table through greenDAO, keyed by a numeric _id
 * column rather than a text key. The id is a primitive long, so it is bound on every write and
 * read without a null check. After an insert, the row id SQLite assigned is copied back into the
 * entity and used as its key. The config key and value columns are plain TEXT and take NULL for
 * null fields.
 */
package com.fenvemex.hsbb.common.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.fenvemex.hsbb.common.db.entity.infoflow.HSConfig;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "HSCONFIG".
*/
public class HSConfigDao extends AbstractDao<HSConfig, Long> {

    public static final String TABLENAME = "HSCONFIG";

    /**
     * Properties of entity HSConfig.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is a primitive long stored in the _id column at ordinal 0, flagged as the primary
         * key.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property ConfigKey = new Property(1, String.class, "configKey", false, "CONFIG_KEY");
        public final static Property ConfigValue = new Property(2, String.class, "configValue", false, "CONFIG_VALUE");
    }


    public HSConfigDao(DaoConfig config) {
        super(config);
    }
    
    public HSConfigDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring _id as INTEGER PRIMARY KEY makes it SQLite's rowid alias, which is why the row
        // id returned by an insert can serve as the key.
        db.execSQL("CREATE TABLE " + constraint + "\"HSCONFIG\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"CONFIG_KEY\" TEXT," + // 1: configKey
                "\"CONFIG_VALUE\" TEXT);"); // 2: configValue
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HSCONFIG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HSConfig entity) {
        stmt.clearBindings();
        // getId returns long, so index 1 is bound on every call and has no null case.
        stmt.bindLong(1, entity.getId());
 
        String configKey = entity.getConfigKey();
        if (configKey != null) {
            stmt.bindString(2, configKey);
        }
 
        String configValue = entity.getConfigValue();
        if (configValue != null) {
            stmt.bindString(3, configValue);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HSConfig entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        String configKey = entity.getConfigKey();
        if (configKey != null) {
            stmt.bindString(2, configKey);
        }
 
        String configValue = entity.getConfigValue();
        if (configValue != null) {
            stmt.bindString(3, configValue);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Read without a null check, matching the NOT NULL key column; the long is boxed to Long.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public HSConfig readEntity(Cursor cursor, int offset) {
        HSConfig entity = new HSConfig( //
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // configKey
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // configValue
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HSConfig entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
        entity.setConfigKey(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setConfigValue(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(HSConfig entity, long rowId) {
        // The row id becomes both the entity's id and the returned key; for example, a row
        // inserted as rowid 7 leaves getId() returning 7.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(HSConfig entity) {
        if(entity != null) {
            // The long id is boxed to Long; a null entity gives null instead of throwing.
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(HSConfig entity) {
        // Throws for every entity, since a primitive long id has no null state that could show
        // whether a key was set.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
