/*
 * Maps HSPgc objects to a seven-column SQLite table through greenDAO's AbstractDao, keyed by a
 * Long id in _id. createTable and dropTable manage the schema. bindValues fills an insert or
 * update statement from an entity, and readKey and the readEntity methods rebuild entities from
 * cursor rows. After an insert, updateKeyAfterInsert stores the new row id in the entity, which
 * getKey and hasKey then report. The column order in Properties, the CREATE TABLE text, the bind
 * indices and the cursor offsets is shared and must change together.
 */
package com.fenvemex.hsbb.common.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import com.fenvemex.hsbb.common.db.entity.infoflow.HSPgc;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "HSPGC".
*/
public class HSPgcDao extends AbstractDao<HSPgc, Long> {

    /**
     * Must match the quoted name in createTable and dropTable.
     */
    public static final String TABLENAME = "HSPGC";

    /**
     * Properties of entity HSPgc.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only Id is a primary key. Because _id is declared INTEGER PRIMARY KEY, it is the SQLite
         * row id itself.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property IconUrl = new Property(1, String.class, "iconUrl", false, "ICON_URL");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property PgcId = new Property(3, String.class, "pgcId", false, "PGC_ID");
        /**
         * Type is a primitive int, so its column is NOT NULL and it is bound and read without null
         * checks; every other non-key column is nullable text.
         */
        public final static Property Type = new Property(4, int.class, "type", false, "TYPE");
        public final static Property MoreUrl = new Property(5, String.class, "moreUrl", false, "MORE_URL");
        public final static Property MoreText = new Property(6, String.class, "moreText", false, "MORE_TEXT");
    }


    public HSPgcDao(DaoConfig config) {
        super(config);
    }
    
    public HSPgcDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS lets repeated calls succeed; without it, a call made when the table
        // already exists fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"HSPGC\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"ICON_URL\" TEXT," + // 1: iconUrl
                "\"TITLE\" TEXT," + // 2: title
                "\"PGC_ID\" TEXT," + // 3: pgcId
                "\"TYPE\" INTEGER NOT NULL," + // 4: type
                "\"MORE_URL\" TEXT," + // 5: moreUrl
                "\"MORE_TEXT\" TEXT );"); // 6: moreText
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQLite error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HSPGC\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HSPgc entity) {
        // Statements are reused by the base class, so bindings are cleared first; a null field
        // skipped below is then stored as NULL rather than the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves slot 1 unbound, so SQLite assigns the next row id on insert.
            stmt.bindLong(1, id);
        }

        String iconUrl = entity.getIconUrl();
        if (iconUrl != null) {
            stmt.bindString(2, iconUrl);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }

        String pgcId = entity.getPgcId();
        if (pgcId != null) {
            stmt.bindString(4, pgcId);
        }
        // Always bound at index 5, between pgcId at 4 and moreUrl at 6; a type of 0 is stored as
        // 0, not NULL.
        stmt.bindLong(5, entity.getType());

        String moreUrl = entity.getMoreUrl();
        if (moreUrl != null) {
            stmt.bindString(6, moreUrl);
        }

        String moreText = entity.getMoreText();
        if (moreText != null) {
            stmt.bindString(7, moreText);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HSPgc entity) {
        // Mirrors the DatabaseStatement overload for a plain Android SQLiteStatement; a change to
        // one overload's indices must be made in the other too.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String iconUrl = entity.getIconUrl();
        if (iconUrl != null) {
            stmt.bindString(2, iconUrl);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }

        String pgcId = entity.getPgcId();
        if (pgcId != null) {
            stmt.bindString(4, pgcId);
        }
        stmt.bindLong(5, entity.getType());

        String moreUrl = entity.getMoreUrl();
        if (moreUrl != null) {
            stmt.bindString(6, moreUrl);
        }

        String moreText = entity.getMoreText();
        if (moreText != null) {
            stmt.bindString(7, moreText);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset points at the _id column, and a NULL there gives a null key rather than a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public HSPgc readEntity(Cursor cursor, int offset) {
        // offset is where this entity's first column sits in the cursor; each nullable text column
        // yields null when it holds NULL.
        HSPgc entity = new HSPgc( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // iconUrl
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // pgcId
            cursor.getInt(offset + 4), // type
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // moreUrl
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // moreText
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, HSPgc entity, int offset) {
        // Overwrites every field of the given instance, so nothing from its previous state
        // survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIconUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPgcId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setType(cursor.getInt(offset + 4));
        entity.setMoreUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMoreText(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(HSPgc entity, long rowId) {
        // Stores the row id SQLite assigned. For example, inserting an HSPgc with a null id that
        // lands in row 7 makes getId() return 7 afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(HSPgc entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HSPgc entity) {
        // True once an id is set, either by the caller or by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
