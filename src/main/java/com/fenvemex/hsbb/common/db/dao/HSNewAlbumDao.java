/*
 * Maps HSNewAlbum objects to and from the HSNEW_ALBUM table for greenDAO's AbstractDao. The key is
 * a nullable Long in the _id column. An entity inserted without an id gets the row id SQLite
 * assigns, which updateKeyAfterInsert writes back, and hasKey reports whether that has happened or
 * the caller set one. The other three columns are optional text, so every bind and read is
 * null-guarded. All follow one column order: bind position is ordinal plus one, and cursor column
 * is offset plus ordinal.
 */
package com.fenvemex.hsbb.common.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import com.fenvemex.hsbb.common.db.entity.infoflow.HSNewAlbum;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "HSNEW_ALBUM".
*/
public class HSNewAlbumDao extends AbstractDao<HSNewAlbum, Long> {

    public static final String TABLENAME = "HSNEW_ALBUM";

    /**
     * Properties of entity HSNewAlbum.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Key property, typed Long rather than long so that an unsaved entity can have no id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ArticleCode = new Property(1, String.class, "articleCode", false, "ARTICLE_CODE");
        public final static Property Url = new Property(2, String.class, "url", false, "URL");
        public final static Property Remark = new Property(3, String.class, "remark", false, "REMARK");
    }


    public HSNewAlbumDao(DaoConfig config) {
        super(config);
    }
    
    public HSNewAlbumDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declared INTEGER PRIMARY KEY, _id is SQLite's rowid, so a NULL inserted there is
        // replaced by a new row id.
        db.execSQL("CREATE TABLE " + constraint + "\"HSNEW_ALBUM\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"ARTICLE_CODE\" TEXT," + // 1: articleCode
                "\"URL\" TEXT," + // 2: url
                "\"REMARK\" TEXT );"); // 3: remark
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HSNEW_ALBUM\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HSNewAlbum entity) {
        // The statement is reused, so clearing it means a field skipped below as null binds NULL,
        // not the previous entity's value.
        stmt.clearBindings();

        // Leaving a null id unbound is what makes SQLite generate the key on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // For example, an entity with articleCode "a1" and a null url gets "a1" at position 2,
        // while position 3 stays NULL.
        String articleCode = entity.getArticleCode();
        if (articleCode != null) {
            stmt.bindString(2, articleCode);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(3, url);
        }

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(4, remark);
        }
    }

    /**
     * Same bindings for the platform SQLiteStatement; both forms must stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HSNewAlbum entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String articleCode = entity.getArticleCode();
        if (articleCode != null) {
            stmt.bindString(2, articleCode);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(3, url);
        }

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(4, remark);
        }
    }

    /**
     * Reads the key at the cursor offset, mapping a NULL _id to null.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * The offset lets the columns start anywhere in the cursor; with offset 3, the id is read from
     * column 3 and articleCode from column 4.
     */
    @Override
    public HSNewAlbum readEntity(Cursor cursor, int offset) {
        HSNewAlbum entity = new HSNewAlbum( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // articleCode
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // url
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // remark
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, HSNewAlbum entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setArticleCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRemark(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /**
     * Copies the insert's row id onto the entity as its key, since _id aliases the rowid.
     */
    @Override
    protected final Long updateKeyAfterInsert(HSNewAlbum entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(HSNewAlbum entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * True when an id exists, whether it came from the caller or from an earlier insert.
     */
    @Override
    public boolean hasKey(HSNewAlbum entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
