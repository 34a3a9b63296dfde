/*
 * Maps HSBanner objects to and from the four-column HSBANNER table for greenDAO's AbstractDao. The
 * id is a nullable Long, so an entity with no id can be inserted and receives one from SQLite;
 * readKey, readEntity and hasKey all treat a NULL _id as absent. Every column is nullable, so each
 * bind and each read is guarded. All of them follow one order: bind position is ordinal plus one,
 * and cursor column is offset plus ordinal.
 */
package com.fenvemex.hsbb.common.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import com.fenvemex.hsbb.common.db.entity.infoflow.HSBanner;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "HSBANNER".
*/
public class HSBannerDao extends AbstractDao<HSBanner, Long> {

    public static final String TABLENAME = "HSBANNER";

    /**
     * Properties of entity HSBanner.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Key property, typed Long so that null can mean the entity is not yet stored.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property BannerUrl = new Property(2, String.class, "bannerUrl", false, "BANNER_URL");
        public final static Property LinkUrl = new Property(3, String.class, "linkUrl", false, "LINK_URL");
    }


    public HSBannerDao(DaoConfig config) {
        super(config);
    }
    
    public HSBannerDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Without the IF NOT EXISTS prefix, SQLite reports an error when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY without NOT NULL, so inserting NULL there makes SQLite assign
        // a new row id.
        db.execSQL("CREATE TABLE " + constraint + "\"HSBANNER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"BANNER_URL\" TEXT," + // 2: bannerUrl
                "\"LINK_URL\" TEXT );"); // 3: linkUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HSBANNER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HSBanner entity) {
        // The statement is reused, so clearing it first makes a skipped null field bind NULL
        // rather than the previous entity's value.
        stmt.clearBindings();

        // A null id is left unbound, so an insert gets a fresh row id; a set id such as 7 is
        // stored as _id 7.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }

        String bannerUrl = entity.getBannerUrl();
        if (bannerUrl != null) {
            stmt.bindString(3, bannerUrl);
        }

        String linkUrl = entity.getLinkUrl();
        if (linkUrl != null) {
            stmt.bindString(4, linkUrl);
        }
    }

    /**
     * Same bindings for the platform SQLiteStatement; any change must be mirrored in both forms.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HSBanner entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }

        String bannerUrl = entity.getBannerUrl();
        if (bannerUrl != null) {
            stmt.bindString(3, bannerUrl);
        }

        String linkUrl = entity.getLinkUrl();
        if (linkUrl != null) {
            stmt.bindString(4, linkUrl);
        }
    }

    /**
     * Returns null for a NULL _id, so a missing key stays distinguishable from a real one.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public HSBanner readEntity(Cursor cursor, int offset) {
        HSBanner entity = new HSBanner( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // bannerUrl
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // linkUrl
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity from the row, setting a field to null wherever
     * its column is NULL.
     */
    @Override
    public void readEntity(Cursor cursor, HSBanner entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBannerUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLinkUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /**
     * Since _id aliases SQLite's rowid, the row id of the insert is the key. Storing it on the
     * entity lets later updates and deletes locate the row.
     */
    @Override
    protected final Long updateKeyAfterInsert(HSBanner entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(HSBanner entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * True once the entity has an id, whether the caller set it or updateKeyAfterInsert did.
     */
    @Override
    public boolean hasKey(HSBanner entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
