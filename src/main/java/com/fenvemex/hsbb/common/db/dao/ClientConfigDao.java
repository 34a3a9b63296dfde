/*
 * Reads and writes ClientConfig entities in a table of text pairs keyed by configKey. The
 * bindValues overloads put configKey and configValue into statement parameters 1 and 2. readEntity
 * rebuilds or refills an entity from the cursor columns at offset and offset + 1. The string key
 * serves as the DAO key, so nothing is taken from the SQLite row id after insert.
 */
package com.fenvemex.hsbb.common.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import com.fenvemex.hsbb.common.db.entity.ClientConfig;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "CLIENT_CONFIG".
*/
public class ClientConfigDao extends AbstractDao<ClientConfig, String> {

    public static final String TABLENAME = "CLIENT_CONFIG";

    /**
     * Properties of entity ClientConfig.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * ConfigKey is flagged as the primary key, which is why getKey and updateKeyAfterInsert
         * both return it.
         */
        public final static Property ConfigKey = new Property(0, String.class, "configKey", true, "CONFIG_KEY");
        public final static Property ConfigValue = new Property(1, String.class, "configValue", false, "CONFIG_VALUE");
    }


    public ClientConfigDao(DaoConfig config) {
        super(config);
    }
    
    public ClientConfigDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement does nothing on an existing table instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CLIENT_CONFIG\" (" + //
                "\"CONFIG_KEY\" TEXT PRIMARY KEY NOT NULL," + // 0: configKey
                "\"CONFIG_VALUE\" TEXT );"); // 1: configValue
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CLIENT_CONFIG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ClientConfig entity) {
        // Clearing first drops values left from the previous entity bound to this reused
        // statement; unbound parameters go in as NULL.
        stmt.clearBindings();

        String configKey = entity.getConfigKey();
        if (configKey != null) {
            stmt.bindString(1, configKey);
        }

        // A null value is allowed and stored as NULL, since CONFIG_VALUE has no NOT NULL
        // constraint.
        String configValue = entity.getConfigValue();
        if (configValue != null) {
            stmt.bindString(2, configValue);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ClientConfig entity) {
        stmt.clearBindings();

        String configKey = entity.getConfigKey();
        if (configKey != null) {
            stmt.bindString(1, configKey);
        }

        String configValue = entity.getConfigValue();
        if (configValue != null) {
            stmt.bindString(2, configValue);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public ClientConfig readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order, with the key at offset and the value at
        // offset + 1; a NULL column becomes a null string.
        ClientConfig entity = new ClientConfig( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // configKey
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // configValue
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ClientConfig entity, int offset) {
        // Refills an existing entity in place instead of allocating a new one.
        entity.setConfigKey(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setConfigValue(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    @Override
    protected final String updateKeyAfterInsert(ClientConfig entity, long rowId) {
        // The key is whatever configKey the caller set, and rowId plays no part.
        return entity.getConfigKey();
    }
    
    @Override
    public String getKey(ClientConfig entity) {
        if(entity != null) {
            return entity.getConfigKey();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ClientConfig entity) {
        // Needs a non-null entity, because a null one throws NullPointerException.
        return entity.getConfigKey() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
