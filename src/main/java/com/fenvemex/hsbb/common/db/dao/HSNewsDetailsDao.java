/*
 * Maps HSNewsDetails objects to and from the HSNEWS_DETAILS table through greenDAO's AbstractDao.
 * Rows are keyed by the same kind of string article code as HSNewsDao, but this table holds six
 * columns. Properties ordinals, createTable's column order, the 1-based bind positions and
 * readEntity's cursor offsets must stay aligned. The two bindValues overloads and the two
 * readEntity overloads mirror each other in pairs.
 */
package com.fenvemex.hsbb.common.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.fenvemex.hsbb.common.db.entity.infoflow.HSNewsDetails;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class HSNewsDetailsDao extends AbstractDao<HSNewsDetails, String> {

    /**
     * Must match the table name written into the createTable and dropTable SQL strings, which do
     * not use this constant.
     */
    public static final String TABLENAME = "HSNEWS_DETAILS";

    /**
     * Properties of entity HSNewsDetails.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The primary key property. Ordinals 0 to 5 give the cursor offsets in readEntity, and
         * ordinal plus one gives the bind position, so UpdateTime (5) binds at 6.
         */
        public final static Property ArticleCode = new Property(0, String.class, "articleCode", true, "ARTICLE_CODE");
        public final static Property Type = new Property(1, int.class, "type", false, "TYPE");
        public final static Property Data = new Property(2, String.class, "data", false, "DATA");
        public final static Property ShareLink = new Property(3, String.class, "shareLink", false, "SHARE_LINK");
        public final static Property Favorite = new Property(4, int.class, "favorite", false, "FAVORITE");
        /**
         * The only long property; it is bound with bindLong and read with getLong, so values
         * outside the int range survive a round trip.
         */
        public final static Property UpdateTime = new Property(5, long.class, "updateTime", false, "UPDATE_TIME");
    }


    /**
     * Single-argument form with no DaoSession passed to the superclass.
     */
    public HSNewsDetailsDao(DaoConfig config) {
        super(config);
    }

    public HSNewsDetailsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Primitive fields get NOT NULL columns because they are always bound; data and shareLink
        // are left nullable to match the null checks in bindValues.
        db.execSQL("CREATE TABLE " + constraint + "\"HSNEWS_DETAILS\" (" + //
                "\"ARTICLE_CODE\" TEXT PRIMARY KEY NOT NULL ," + // 0: articleCode
                "\"TYPE\" INTEGER NOT NULL ," + // 1: type
                "\"DATA\" TEXT," + // 2: data
                "\"SHARE_LINK\" TEXT," + // 3: shareLink
                "\"FAVORITE\" INTEGER NOT NULL ," + // 4: favorite
                "\"UPDATE_TIME\" INTEGER NOT NULL );"); // 5: updateTime
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HSNEWS_DETAILS\"";
        db.execSQL(sql);
    }

    /**
     * Binds positions 1 to 6 in column order. Nullable strings are skipped when null so that they
     * end up as NULL after clearBindings; type, favorite and updateTime are always bound.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, HSNewsDetails entity) {
        stmt.clearBindings();

        String articleCode = entity.getArticleCode();
        // A null article code leaves position 1 as NULL, which the NOT NULL primary key then
        // refuses.
        if (articleCode != null) {
            stmt.bindString(1, articleCode);
        }
        stmt.bindLong(2, entity.getType());

        String data = entity.getData();
        if (data != null) {
            stmt.bindString(3, data);
        }

        String shareLink = entity.getShareLink();
        if (shareLink != null) {
            stmt.bindString(4, shareLink);
        }
        stmt.bindLong(5, entity.getFavorite());
        stmt.bindLong(6, entity.getUpdateTime());
    }

    /**
     * Android SQLiteStatement counterpart of the overload above; the bind positions and null
     * checks must match it exactly.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HSNewsDetails entity) {
        stmt.clearBindings();

        String articleCode = entity.getArticleCode();
        if (articleCode != null) {
            stmt.bindString(1, articleCode);
        }
        stmt.bindLong(2, entity.getType());

        String data = entity.getData();
        if (data != null) {
            stmt.bindString(3, data);
        }

        String shareLink = entity.getShareLink();
        if (shareLink != null) {
            stmt.bindString(4, shareLink);
        }
        stmt.bindLong(5, entity.getFavorite());
        stmt.bindLong(6, entity.getUpdateTime());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the string key from the first column of the block at offset; SQL NULL becomes a
        // null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public HSNewsDetails readEntity(Cursor cursor, int offset) {
        // Builds a new entity from six columns beginning at offset, so with offset 2 updateTime
        // comes from cursor column 7. Arguments follow the HSNewsDetails constructor's parameter
        // order.
        HSNewsDetails entity = new HSNewsDetails( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // articleCode
                cursor.getInt(offset + 1), // type
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // data
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // shareLink
                cursor.getInt(offset + 4), // favorite
                cursor.getLong(offset + 5) // updateTime
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, HSNewsDetails entity, int offset) {
        // Refills an existing entity with the same column mapping as the constructing readEntity.
        entity.setArticleCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setType(cursor.getInt(offset + 1));
        entity.setData(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setShareLink(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFavorite(cursor.getInt(offset + 4));
        entity.setUpdateTime(cursor.getLong(offset + 5));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final String updateKeyAfterInsert(HSNewsDetails entity, long rowId) {
        // The entity's own article code is kept as its key, and the SQLite rowId is ignored.
        return entity.getArticleCode();
    }

    /**
     * @inheritdoc
     */
    @Override
    public String getKey(HSNewsDetails entity) {
        // A null entity gives a null key rather than an exception.
        if (entity != null) {
            return entity.getArticleCode();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(HSNewsDetails entity) {
        // Dereferences the entity directly, so a null entity cannot be passed; the result is true
        // only when an article code is present.
        return entity.getArticleCode() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao refresh and update loaded instances in place.
        return true;
    }

}
