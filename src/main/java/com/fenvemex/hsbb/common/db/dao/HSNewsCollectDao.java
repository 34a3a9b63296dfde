/*
 * Maps HSNewsCollect objects to and from the 17-column HSNEWS_COLLECT table for greenDAO's
 * AbstractDao. The table is keyed by the text ARTICLE_CODE column, which the caller must supply
 * because SQLite does not generate text keys. The fields fall into three storage kinds, and every
 * method handles each kind the same way. Nullable strings are bound only when non-null and read
 * back as null on NULL. Primitive int and boolean fields are always bound and read without a null
 * check, matching their NOT NULL columns. isOperation, an Integer, is the one nullable number. A
 * boolean is stored as INTEGER 1 or 0. All methods share one column order: bind position is
 * ordinal plus one, and cursor column is offset plus ordinal.
 */
package com.fenvemex.hsbb.common.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import com.fenvemex.hsbb.common.db.entity.infoflow.HSNewsCollect;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "HSNEWS_COLLECT".
*/
public class HSNewsCollectDao extends AbstractDao<HSNewsCollect, String> {

    public static final String TABLENAME = "HSNEWS_COLLECT";

    /**
     * Properties of entity HSNewsCollect.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the primary key; the rest follow in the same order as the table's columns.
         */
        public final static Property ArticleCode = new Property(0, String.class, "articleCode", true, "ARTICLE_CODE");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Type = new Property(2, int.class, "type", false, "TYPE");
        public final static Property SrcName = new Property(3, String.class, "srcName", false, "SRC_NAME");
        public final static Property PublishTime = new Property(4, String.class, "publishTime", false, "PUBLISH_TIME");
        public final static Property ThumbUrl = new Property(5, String.class, "thumbUrl", false, "THUMB_URL");
        public final static Property LinkUrl = new Property(6, String.class, "linkUrl", false, "LINK_URL");
        public final static Property ShowType = new Property(7, int.class, "showType", false, "SHOW_TYPE");
        public final static Property AlbumSize = new Property(8, int.class, "albumSize", false, "ALBUM_SIZE");
        public final static Property VideoLength = new Property(9, int.class, "videoLength", false, "VIDEO_LENGTH");
        public final static Property VideoSize = new Property(10, int.class, "videoSize", false, "VIDEO_SIZE");
        public final static Property Index = new Property(11, int.class, "index", false, "INDEX");
        public final static Property ArticleId = new Property(12, int.class, "articleId", false, "ARTICLE_ID");
        /**
         * A boolean property backed by an INTEGER column that holds 1 or 0.
         */
        public final static Property IsReaded = new Property(13, boolean.class, "isReaded", false, "IS_READED");
        public final static Property Width = new Property(14, int.class, "width", false, "WIDTH");
        public final static Property Height = new Property(15, int.class, "height", false, "HEIGHT");
        /**
         * The only nullable number, typed Integer so that a missing value is kept as null.
         */
        public final static Property IsOperation = new Property(16, Integer.class, "isOperation", false, "IS_OPERATION");
    }


    public HSNewsCollectDao(DaoConfig config) {
        super(config);
    }
    
    public HSNewsCollectDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every int and boolean column is NOT NULL, while the text columns and IS_OPERATION allow
        // NULL. INDEX is quoted like every name, which lets the SQL keyword serve as a column
        // name. A plain insert with a null or repeated ARTICLE_CODE fails on the key constraint.
        db.execSQL("CREATE TABLE " + constraint + "\"HSNEWS_COLLECT\" (" + //
                "\"ARTICLE_CODE\" TEXT PRIMARY KEY NOT NULL," + // 0: articleCode
                "\"TITLE\" TEXT," + // 1: title
                "\"TYPE\" INTEGER NOT NULL," + // 2: type
                "\"SRC_NAME\" TEXT," + // 3: srcName
                "\"PUBLISH_TIME\" TEXT," + // 4: publishTime
                "\"THUMB_URL\" TEXT," + // 5: thumbUrl
                "\"LINK_URL\" TEXT," + // 6: linkUrl
                "\"SHOW_TYPE\" INTEGER NOT NULL," + // 7: showType
                "\"ALBUM_SIZE\" INTEGER NOT NULL," + // 8: albumSize
                "\"VIDEO_LENGTH\" INTEGER NOT NULL," + // 9: videoLength
                "\"VIDEO_SIZE\" INTEGER NOT NULL," + // 10: videoSize
                "\"INDEX\" INTEGER NOT NULL," + // 11: index
                "\"ARTICLE_ID\" INTEGER NOT NULL," + // 12: articleId
                "\"IS_READED\" INTEGER NOT NULL," + // 13: isReaded
                "\"WIDTH\" INTEGER NOT NULL," + // 14: width
                "\"HEIGHT\" INTEGER NOT NULL," + // 15: height
                "\"IS_OPERATION\" INTEGER );"); // 16: isOperation
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HSNEWS_COLLECT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HSNewsCollect entity) {
        // Clearing first is required because the statement is reused; each skipped null field then
        // binds NULL rather than the previous entity's value.
        stmt.clearBindings();

        // A null articleCode is skipped like the other strings, so the primary key's NOT NULL
        // constraint rejects such an insert.
        String articleCode = entity.getArticleCode();
        if (articleCode != null) {
            stmt.bindString(1, articleCode);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
        // Primitive fields are bound unconditionally, and an int widens to long for bindLong
        // without loss.
        stmt.bindLong(3, entity.getType());

        String srcName = entity.getSrcName();
        if (srcName != null) {
            stmt.bindString(4, srcName);
        }

        String publishTime = entity.getPublishTime();
        if (publishTime != null) {
            stmt.bindString(5, publishTime);
        }

        String thumbUrl = entity.getThumbUrl();
        if (thumbUrl != null) {
            stmt.bindString(6, thumbUrl);
        }

        String linkUrl = entity.getLinkUrl();
        if (linkUrl != null) {
            stmt.bindString(7, linkUrl);
        }
        stmt.bindLong(8, entity.getShowType());
        stmt.bindLong(9, entity.getAlbumSize());
        stmt.bindLong(10, entity.getVideoLength());
        stmt.bindLong(11, entity.getVideoSize());
        stmt.bindLong(12, entity.getIndex());
        stmt.bindLong(13, entity.getArticleId());
        // Stores the boolean as 1 or 0, which readEntity turns back into a boolean with a non-zero
        // test.
        stmt.bindLong(14, entity.getIsReaded() ? 1L: 0L);
        stmt.bindLong(15, entity.getWidth());
        stmt.bindLong(16, entity.getHeight());

        // Bound only when set, so a null isOperation is stored as NULL, while a set value such as
        // 2 is stored as 2.
        Integer isOperation = entity.getIsOperation();
        if (isOperation != null) {
            stmt.bindLong(17, isOperation);
        }
    }

    /**
     * Identical bindings for the platform SQLiteStatement; any column change must be made in both
     * forms.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HSNewsCollect entity) {
        stmt.clearBindings();

        String articleCode = entity.getArticleCode();
        if (articleCode != null) {
            stmt.bindString(1, articleCode);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
        stmt.bindLong(3, entity.getType());

        String srcName = entity.getSrcName();
        if (srcName != null) {
            stmt.bindString(4, srcName);
        }

        String publishTime = entity.getPublishTime();
        if (publishTime != null) {
            stmt.bindString(5, publishTime);
        }

        String thumbUrl = entity.getThumbUrl();
        if (thumbUrl != null) {
            stmt.bindString(6, thumbUrl);
        }

        String linkUrl = entity.getLinkUrl();
        if (linkUrl != null) {
            stmt.bindString(7, linkUrl);
        }
        stmt.bindLong(8, entity.getShowType());
        stmt.bindLong(9, entity.getAlbumSize());
        stmt.bindLong(10, entity.getVideoLength());
        stmt.bindLong(11, entity.getVideoSize());
        stmt.bindLong(12, entity.getIndex());
        stmt.bindLong(13, entity.getArticleId());
        stmt.bindLong(14, entity.getIsReaded() ? 1L: 0L);
        stmt.bindLong(15, entity.getWidth());
        stmt.bindLong(16, entity.getHeight());

        Integer isOperation = entity.getIsOperation();
        if (isOperation != null) {
            stmt.bindLong(17, isOperation);
        }
    }

    /**
     * Reads the text key at the cursor offset; a NULL column gives null.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /**
     * Builds a new entity from 17 consecutive cursor columns starting at offset; with offset 0,
     * width comes from column 14 and isOperation from column 16.
     */
    @Override
    public HSNewsCollect readEntity(Cursor cursor, int offset) {
        HSNewsCollect entity = new HSNewsCollect( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // articleCode
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.getInt(offset + 2), // type
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // srcName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // publishTime
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // thumbUrl
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // linkUrl
            cursor.getInt(offset + 7), // showType
            cursor.getInt(offset + 8), // albumSize
            cursor.getInt(offset + 9), // videoLength
            cursor.getInt(offset + 10), // videoSize
            cursor.getInt(offset + 11), // index
            cursor.getInt(offset + 12), // articleId
            cursor.getShort(offset + 13) != 0, // isReaded
            cursor.getInt(offset + 14), // width
            cursor.getInt(offset + 15), // height
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16) // isOperation
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, HSNewsCollect entity, int offset) {
        entity.setArticleCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // NOT NULL int columns are read directly with getInt, with no null check.
        entity.setType(cursor.getInt(offset + 2));
        entity.setSrcName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPublishTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setThumbUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLinkUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setShowType(cursor.getInt(offset + 7));
        entity.setAlbumSize(cursor.getInt(offset + 8));
        entity.setVideoLength(cursor.getInt(offset + 9));
        entity.setVideoSize(cursor.getInt(offset + 10));
        entity.setIndex(cursor.getInt(offset + 11));
        entity.setArticleId(cursor.getInt(offset + 12));
        // The non-zero test turns the stored 1 or 0 back into true or false, and any other
        // non-zero value also reads as true.
        entity.setIsReaded(cursor.getShort(offset + 13) != 0);
        entity.setWidth(cursor.getInt(offset + 14));
        entity.setHeight(cursor.getInt(offset + 15));
        // Null-checked, unlike the other numbers, because IS_OPERATION is the one nullable INTEGER
        // column.
        entity.setIsOperation(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
     }
    
    /**
     * rowId is ignored. The key is the caller's articleCode, which is returned as is, and the
     * entity is left unchanged.
     */
    @Override
    protected final String updateKeyAfterInsert(HSNewsCollect entity, long rowId) {
        return entity.getArticleCode();
    }
    
    /**
     * Returns null both for a null entity and for an entity whose articleCode is unset.
     */
    @Override
    public String getKey(HSNewsCollect entity) {
        if(entity != null) {
            return entity.getArticleCode();
        } else {
            return null;
        }
    }

    /**
     * True when articleCode is set. The getter is called directly, so the entity passed in must be
     * non-null.
     */
    @Override
    public boolean hasKey(HSNewsCollect entity) {
        return entity.getArticleCode() != null;
    }

    /**
     * Lets AbstractDao update existing rows of this table, not only insert them.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
