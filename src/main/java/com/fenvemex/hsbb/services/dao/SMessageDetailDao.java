/*
 * Maps SMessageDetail objects to rows of S_MESSAGE_DETAIL through greenDAO's AbstractDao.
 * createTable and dropTable shape the table, bindValues copies an entity into an insert or update
 * statement, readEntity and readKey turn a cursor row back into an object, and
 * updateKeyAfterInsert gives a newly inserted entity its row id. One column order is shared by all
 * of them: Properties ordinal n is cursor offset n and statement index n + 1. A column added or
 * moved must therefore change in each place.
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
 * DAO for table "S_MESSAGE_DETAIL".
*/
public class SMessageDetailDao extends AbstractDao<SMessageDetail, Long> {

    /**
     * The SQL in createTable and dropTable repeats this name as a literal, so renaming the table
     * means changing all three.
     */
    public static final String TABLENAME = "S_MESSAGE_DETAIL";

    /**
     * Properties of entity SMessageDetail.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 3 follow the column order of createTable and the offsets readEntity uses;
         * Id alone is the primary key, stored as _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DetailTitle = new Property(1, String.class, "detailTitle", false, "DETAIL_TITLE");
        public final static Property DetailContent = new Property(2, String.class, "detailContent", false, "DETAIL_CONTENT");
        public final static Property DetailCreateTime = new Property(3, String.class, "detailCreateTime", false, "DETAIL_CREATE_TIME");
    }


    public SMessageDetailDao(DaoConfig config) {
        super(config);
    }
    
    public SMessageDetailDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS turns a second call into a no-op instead of an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"S_MESSAGE_DETAIL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"DETAIL_TITLE\" TEXT," + // 1: detailTitle
                "\"DETAIL_CONTENT\" TEXT," + // 2: detailContent
                "\"DETAIL_CREATE_TIME\" TEXT );"); // 3: detailCreateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"S_MESSAGE_DETAIL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SMessageDetail entity) {
        // Statements are reused between entities and null fields below are skipped rather than
        // bound, so clearing keeps a null field from carrying over the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // An unbound _id lets SQLite assign the next row id, which updateKeyAfterInsert then
        // copies into the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String detailTitle = entity.getDetailTitle();
        if (detailTitle != null) {
            // Bind indexes are 1-based, one above the Properties ordinal: detailTitle is ordinal
            // 1, bound at index 2.
            stmt.bindString(2, detailTitle);
        }

        String detailContent = entity.getDetailContent();
        if (detailContent != null) {
            stmt.bindString(3, detailContent);
        }

        String detailCreateTime = entity.getDetailCreateTime();
        if (detailCreateTime != null) {
            stmt.bindString(4, detailCreateTime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SMessageDetail entity) {
        // Same binding as the overload above, for Android's own statement type; the two must
        // change together.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String detailTitle = entity.getDetailTitle();
        if (detailTitle != null) {
            stmt.bindString(2, detailTitle);
        }

        String detailContent = entity.getDetailContent();
        if (detailContent != null) {
            stmt.bindString(3, detailContent);
        }

        String detailCreateTime = entity.getDetailCreateTime();
        if (detailCreateTime != null) {
            stmt.bindString(4, detailCreateTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SMessageDetail readEntity(Cursor cursor, int offset) {
        // Reads columns offset + 0 to offset + 3 and maps NULL to null; with offset 4, for
        // example, the id comes from cursor column 4.
        SMessageDetail entity = new SMessageDetail( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),  // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),  // detailTitle
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),  // detailContent
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // detailCreateTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SMessageDetail entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDetailTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDetailContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDetailCreateTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SMessageDetail entity, long rowId) {
        // rowId is SQLite's id for the new row, which equals _id because that column is the
        // INTEGER PRIMARY KEY.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SMessageDetail entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SMessageDetail entity) {
        // Unlike getKey, this dereferences entity without a null check, so it needs a non-null
        // entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
