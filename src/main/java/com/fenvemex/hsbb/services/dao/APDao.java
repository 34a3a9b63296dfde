/*
 * Maps APInfo objects to rows of the APINFO table for greenDAO. The static methods create and drop
 * the table, and the overrides bind an entity's fields to statement parameters and read them back
 * from cursors. The key is the BSSID text column, so it comes from the entity and not from
 * SQLite's row id. Column order is fixed by the Properties ordinals 0 to 2, and binding and
 * reading both depend on it.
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
 * DAO for table "APINFO".
*/
public class APDao extends AbstractDao<APInfo, String> {

    public static final String TABLENAME = "APINFO";

    /**
     * Properties of entity APInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * true marks bssid as the primary key. The ordinal and column name must match createTable
         * and the positions used when binding and reading.
         */
        public final static Property Bssid = new Property(0, String.class, "bssid", true, "BSSID");
        public final static Property Ssid = new Property(1, String.class, "ssid", false, "SSID");
        public final static Property Flag = new Property(2, Integer.class, "flag", false, "FLAG");
    }


    public APDao(DaoConfig config) {
        super(config);
    }
    
    public APDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "APINFO" (...), so
        // running it against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"APINFO\" (" + //
                "\"BSSID\" TEXT PRIMARY KEY NOT NULL ," + // 0: bssid
                "\"SSID\" TEXT," + // 1: ssid
                "\"FLAG\" INTEGER );"); // 2: flag
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"APINFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, APInfo entity) {
        // A null field is skipped rather than bound. Clearing first makes that parameter NULL
        // instead of leaving the value from the previous entity in place.
        stmt.clearBindings();

        String bssid = entity.getBssid();
        if (bssid != null) {
            stmt.bindString(1, bssid);
        }

        String ssid = entity.getSsid();
        if (ssid != null) {
            stmt.bindString(2, ssid);
        }

        Integer flag = entity.getFlag();
        if (flag != null) {
            // The Integer flag is widened to long and bound at parameter 3, one above its ordinal
            // 2.
            stmt.bindLong(3, flag);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, APInfo entity) {
        // Same binding for the platform statement type; change both overloads together.
        stmt.clearBindings();

        String bssid = entity.getBssid();
        if (bssid != null) {
            stmt.bindString(1, bssid);
        }

        String ssid = entity.getSsid();
        if (ssid != null) {
            stmt.bindString(2, ssid);
        }

        Integer flag = entity.getFlag();
        if (flag != null) {
            stmt.bindLong(3, flag);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column; a NULL BSSID reads as null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public APInfo readEntity(Cursor cursor, int offset) {
        APInfo entity = new APInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // bssid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // ssid
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2) // flag
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, APInfo entity, int offset) {
        entity.setBssid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setSsid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFlag(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
     }
    
    @Override
    protected final String updateKeyAfterInsert(APInfo entity, long rowId) {
        // The row id is ignored because the key is the BSSID the entity already carries, so the
        // entity is left unchanged.
        return entity.getBssid();
    }
    
    @Override
    public String getKey(APInfo entity) {
        if(entity != null) {
            return entity.getBssid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(APInfo entity) {
        // Throws NullPointerException for a null entity, whereas getKey returns null.
        return entity.getBssid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
