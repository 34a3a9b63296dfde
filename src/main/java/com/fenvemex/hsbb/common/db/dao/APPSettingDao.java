/*
 * Maps APPSetting entities to a two-column table keyed by a text key. Writes go through the
 * bindValues overloads, which fill statement parameters 1 and 2. Reads go through readEntity and
 * readKey, which take columns from the cursor starting at offset. The entity's own key is also the
 * DAO key, so inserts never take the SQLite row id.
 */
package com.fenvemex.hsbb.common.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import com.fenvemex.hsbb.common.db.entity.APPSetting;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "APPSETTING".
*/
public class APPSettingDao extends AbstractDao<APPSetting, String> {

    public static final String TABLENAME = "APPSETTING";

    /**
     * Properties of entity APPSetting.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal, 0 or 1, is the column's position for cursor reads, and the ordinal plus one
         * is the statement parameter.
         */
        public final static Property Key = new Property(0, String.class, "key", true, "KEY");
        public final static Property Value = new Property(1, String.class, "value", false, "VALUE");
    }


    public APPSettingDao(DaoConfig config) {
        super(config);
    }
    
    public APPSettingDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"APPSETTING\" (" + //
                "\"KEY\" TEXT PRIMARY KEY NOT NULL," + // 0: key
                "\"VALUE\" TEXT );"); // 1: value
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"APPSETTING\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, APPSetting entity) {
        // The statement is reused between entities, so old bindings are cleared first; a parameter
        // left unbound is written as NULL.
        stmt.clearBindings();

        String key = entity.getKey();
        // A null key leaves parameter 1 NULL, which the NOT NULL primary key rejects.
        if (key != null) {
            stmt.bindString(1, key);
        }

        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(2, value);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for a raw SQLiteStatement, and both overloads must
     * bind the same parameters.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, APPSetting entity) {
        stmt.clearBindings();

        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(1, key);
        }

        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(2, value);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset shifts every column index, so the same code reads this entity from a row whose
        // columns start later.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public APPSetting readEntity(Cursor cursor, int offset) {
        APPSetting entity = new APPSetting( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // key
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // value
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, APPSetting entity, int offset) {
        entity.setKey(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setValue(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    @Override
    protected final String updateKeyAfterInsert(APPSetting entity, long rowId) {
        // rowId is ignored because the key is the text value the caller set, not the SQLite row
        // id.
        return entity.getKey();
    }
    
    @Override
    public String getKey(APPSetting entity) {
        if(entity != null) {
            return entity.getKey();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(APPSetting entity) {
        // A null entity throws NullPointerException here, while getKey returns null for one.
        return entity.getKey() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
