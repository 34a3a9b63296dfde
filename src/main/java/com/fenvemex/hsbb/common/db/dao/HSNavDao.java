/*
 * Maps HSNav objects to and from the HSNAV table for greenDAO's AbstractDao, keyed by the text
 * column NAV_KEY rather than by a numeric id. Because the key is text, SQLite never generates it:
 * the caller must set navKey before an insert, and the row id SQLite returns is ignored. All four
 * columns are strings. Each is bound only when non-null and is read back as null when its column
 * is NULL, at bind position ordinal plus one and cursor column offset plus ordinal.
 */
package com.fenvemex.hsbb.common.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import com.fenvemex.hsbb.common.db.entity.infoflow.HSNav;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "HSNAV".
*/
public class HSNavDao extends AbstractDao<HSNav, String> {

    public static final String TABLENAME = "HSNAV";

    /**
     * Properties of entity HSNav.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the primary key; lookups by key go through this column.
         */
        public final static Property NavKey = new Property(0, String.class, "navKey", true, "NAV_KEY");
        public final static Property NavName = new Property(1, String.class, "navName", false, "NAV_NAME");
        public final static Property IconUrl = new Property(2, String.class, "iconUrl", false, "ICON_URL");
        public final static Property Url = new Property(3, String.class, "url", false, "URL");
    }


    public HSNavDao(DaoConfig config) {
        super(config);
    }
    
    public HSNavDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // NAV_KEY is TEXT PRIMARY KEY NOT NULL. Inserting an entity whose navKey is null fails
        // with a constraint error, and a plain insert of a navKey that is already present fails as
        // a duplicate.
        db.execSQL("CREATE TABLE " + constraint + "\"HSNAV\" (" + //
                "\"NAV_KEY\" TEXT PRIMARY KEY NOT NULL," + // 0: navKey
                "\"NAV_NAME\" TEXT," + // 1: navName
                "\"ICON_URL\" TEXT," + // 2: iconUrl
                "\"URL\" TEXT );"); // 3: url
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HSNAV\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HSNav entity) {
        // Clearing the reused statement first leaves every skipped null field as NULL instead of a
        // value left from the previous entity.
        stmt.clearBindings();

        // A null key is skipped like any other field, so the NOT NULL constraint, not this code,
        // rejects it.
        String navKey = entity.getNavKey();
        if (navKey != null) {
            stmt.bindString(1, navKey);
        }

        String navName = entity.getNavName();
        if (navName != null) {
            stmt.bindString(2, navName);
        }

        String iconUrl = entity.getIconUrl();
        if (iconUrl != null) {
            stmt.bindString(3, iconUrl);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }
    }

    /**
     * Mirrors the DatabaseStatement form for the platform SQLiteStatement.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HSNav entity) {
        stmt.clearBindings();

        String navKey = entity.getNavKey();
        if (navKey != null) {
            stmt.bindString(1, navKey);
        }

        String navName = entity.getNavName();
        if (navName != null) {
            stmt.bindString(2, navName);
        }

        String iconUrl = entity.getIconUrl();
        if (iconUrl != null) {
            stmt.bindString(3, iconUrl);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }
    }

    /**
     * Reads the text key at the cursor offset, giving null when that column is NULL.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public HSNav readEntity(Cursor cursor, int offset) {
        HSNav entity = new HSNav( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // navKey
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // navName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // iconUrl
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // url
        );
        return entity;
    }
     
    /**
     * Fills an existing entity from the row, in the same column order as the constructing
     * readEntity.
     */
    @Override
    public void readEntity(Cursor cursor, HSNav entity, int offset) {
        entity.setNavKey(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setNavName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIconUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /**
     * The rowId argument is unused. The key is the caller-supplied navKey, so it is returned
     * unchanged and nothing is written to the entity.
     */
    @Override
    protected final String updateKeyAfterInsert(HSNav entity, long rowId) {
        return entity.getNavKey();
    }
    
    @Override
    public String getKey(HSNav entity) {
        if(entity != null) {
            return entity.getNavKey();
        } else {
            return null;
        }
    }

    /**
     * True when navKey is set; there is no generated key to wait for.
     */
    @Override
    public boolean hasKey(HSNav entity) {
        return entity.getNavKey() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
