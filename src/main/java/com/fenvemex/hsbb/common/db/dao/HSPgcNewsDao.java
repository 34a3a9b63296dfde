/*
 * Maps HSPgcNews objects to a seventeen-column SQLite table through greenDAO's AbstractDao, keyed
 * by a Long id in _id. createTable and dropTable manage the schema. bindValues writes an entity's
 * fields into a statement, and readKey and the readEntity methods rebuild entities from cursor
 * rows. Text fields are nullable, the int fields and the boolean isReaded are NOT NULL, and the
 * boolean is stored as 1 or 0. After an insert, updateKeyAfterInsert copies the new row id into
 * the entity so getKey and hasKey can report it. One shared column order ties together Properties,
 * the CREATE TABLE text, the bind indices and the cursor offsets.
 */
package com.fenvemex.hsbb.common.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import com.fenvemex.hsbb.common.db.entity.infoflow.HSPgcNews;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "HSPGC_NEWS".
*/
public class HSPgcNewsDao extends AbstractDao<HSPgcNews, Long> {

    /**
     * Must match the table name quoted in createTable and dropTable.
     */
    public static final String TABLENAME = "HSPGC_NEWS";

    /**
     * Properties of entity HSPgcNews.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 16 follow the CREATE TABLE order. Ordinal n is read at cursor offset+n and
         * bound at index n+1; for example, Mark is ordinal 16 and bind index 17.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ArticleCode = new Property(1, String.class, "articleCode", false, "ARTICLE_CODE");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Type = new Property(3, int.class, "type", false, "TYPE");
        public final static Property SrcName = new Property(4, String.class, "srcName", false, "SRC_NAME");
        public final static Property PublishTime = new Property(5, String.class, "publishTime", false, "PUBLISH_TIME");
        public final static Property ThumbUrl = new Property(6, String.class, "thumbUrl", false, "THUMB_URL");
        public final static Property LinkUrl = new Property(7, String.class, "linkUrl", false, "LINK_URL");
        public final static Property ShowType = new Property(8, int.class, "showType", false, "SHOW_TYPE");
        public final static Property AlbumSize = new Property(9, int.class, "albumSize", false, "ALBUM_SIZE");
        public final static Property VideoLength = new Property(10, int.class, "videoLength", false, "VIDEO_LENGTH");
        public final static Property VideoSize = new Property(11, int.class, "videoSize", false, "VIDEO_SIZE");
        /**
         * The column is named INDEX, which is an SQL keyword, so any SQL that names it must quote
         * it as createTable does.
         */
        public final static Property Index = new Property(12, int.class, "index", false, "INDEX");
        public final static Property ArticleId = new Property(13, int.class, "articleId", false, "ARTICLE_ID");
        /**
         * A boolean property held in an INTEGER column, with 1 for true and 0 for false.
         */
        public final static Property IsReaded = new Property(14, boolean.class, "isReaded", false, "IS_READED");
        public final static Property Pgcid = new Property(15, String.class, "pgcid", false, "PGCID");
        public final static Property Mark = new Property(16, String.class, "mark", false, "MARK");
    }


    public HSPgcNewsDao(DaoConfig config) {
        super(config);
    }
    
    public HSPgcNewsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS makes a repeated call a no-op; with an empty constraint the statement
        // fails once the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"HSPGC_NEWS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"ARTICLE_CODE\" TEXT," + // 1: articleCode
                "\"TITLE\" TEXT," + // 2: title
                "\"TYPE\" INTEGER NOT NULL," + // 3: type
                "\"SRC_NAME\" TEXT," + // 4: srcName
                "\"PUBLISH_TIME\" TEXT," + // 5: publishTime
                "\"THUMB_URL\" TEXT," + // 6: thumbUrl
                "\"LINK_URL\" TEXT," + // 7: linkUrl
                "\"SHOW_TYPE\" INTEGER NOT NULL," + // 8: showType
                "\"ALBUM_SIZE\" INTEGER NOT NULL," + // 9: albumSize
                "\"VIDEO_LENGTH\" INTEGER NOT NULL," + // 10: videoLength
                "\"VIDEO_SIZE\" INTEGER NOT NULL," + // 11: videoSize
                "\"INDEX\" INTEGER NOT NULL," + // 12: index
                "\"ARTICLE_ID\" INTEGER NOT NULL," + // 13: articleId
                "\"IS_READED\" INTEGER NOT NULL," + // 14: isReaded
                "\"PGCID\" TEXT," + // 15: pgcid
                "\"MARK\" TEXT );"); // 16: mark
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQLite error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HSPGC_NEWS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HSPgcNews entity) {
        // The base class reuses statements, so bindings are cleared first. Each null field skipped
        // below then stays NULL instead of keeping the value bound for the previous entity.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves slot 1 unbound, so SQLite assigns the next row id, which
            // updateKeyAfterInsert writes back.
            stmt.bindLong(1, id);
        }

        String articleCode = entity.getArticleCode();
        if (articleCode != null) {
            stmt.bindString(2, articleCode);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
        // Bound unconditionally because TYPE is NOT NULL; an entity with type 0 writes 0.
        stmt.bindLong(4, entity.getType());

        String srcName = entity.getSrcName();
        if (srcName != null) {
            stmt.bindString(5, srcName);
        }

        String publishTime = entity.getPublishTime();
        if (publishTime != null) {
            stmt.bindString(6, publishTime);
        }

        String thumbUrl = entity.getThumbUrl();
        if (thumbUrl != null) {
            stmt.bindString(7, thumbUrl);
        }

        String linkUrl = entity.getLinkUrl();
        if (linkUrl != null) {
            stmt.bindString(8, linkUrl);
        }
        // The six int fields go into slots 9 to 14 without null checks, matching their NOT NULL
        // columns.
        stmt.bindLong(9, entity.getShowType());
        stmt.bindLong(10, entity.getAlbumSize());
        stmt.bindLong(11, entity.getVideoLength());
        stmt.bindLong(12, entity.getVideoSize());
        stmt.bindLong(13, entity.getIndex());
        stmt.bindLong(14, entity.getArticleId());
        // Converts isReaded to 1 or 0 for the IS_READED column; the readEntity methods turn any
        // nonzero value back into true.
        stmt.bindLong(15, entity.getIsReaded() ? 1L: 0L);

        String pgcid = entity.getPgcid();
        if (pgcid != null) {
            stmt.bindString(16, pgcid);
        }

        String mark = entity.getMark();
        if (mark != null) {
            stmt.bindString(17, mark);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HSPgcNews entity) {
        // Mirrors the DatabaseStatement overload for a plain Android SQLiteStatement; both must
        // use the same indices, from 1 to 17.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String articleCode = entity.getArticleCode();
        if (articleCode != null) {
            stmt.bindString(2, articleCode);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
        stmt.bindLong(4, entity.getType());

        String srcName = entity.getSrcName();
        if (srcName != null) {
            stmt.bindString(5, srcName);
        }

        String publishTime = entity.getPublishTime();
        if (publishTime != null) {
            stmt.bindString(6, publishTime);
        }

        String thumbUrl = entity.getThumbUrl();
        if (thumbUrl != null) {
            stmt.bindString(7, thumbUrl);
        }

        String linkUrl = entity.getLinkUrl();
        if (linkUrl != null) {
            stmt.bindString(8, linkUrl);
        }
        stmt.bindLong(9, entity.getShowType());
        stmt.bindLong(10, entity.getAlbumSize());
        stmt.bindLong(11, entity.getVideoLength());
        stmt.bindLong(12, entity.getVideoSize());
        stmt.bindLong(13, entity.getIndex());
        stmt.bindLong(14, entity.getArticleId());
        stmt.bindLong(15, entity.getIsReaded() ? 1L: 0L);

        String pgcid = entity.getPgcid();
        if (pgcid != null) {
            stmt.bindString(16, pgcid);
        }

        String mark = entity.getMark();
        if (mark != null) {
            stmt.bindString(17, mark);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset points at the _id column, and a NULL there yields a null key instead of a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public HSPgcNews readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, 0 for a plain query on this
        // table. Text columns holding NULL become null, int columns are read directly, and
        // isReaded is true for any nonzero stored value.
        HSPgcNews entity = new HSPgcNews( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // articleCode
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.getInt(offset + 3), // type
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // srcName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // publishTime
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // thumbUrl
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // linkUrl
            cursor.getInt(offset + 8), // showType
            cursor.getInt(offset + 9), // albumSize
            cursor.getInt(offset + 10), // videoLength
            cursor.getInt(offset + 11), // videoSize
            cursor.getInt(offset + 12), // index
            cursor.getInt(offset + 13), // articleId
            cursor.getShort(offset + 14) != 0, // isReaded
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // pgcid
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16) // mark
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, HSPgcNews entity, int offset) {
        // Refills an existing instance in place, overwriting every field with the same offsets and
        // NULL handling as the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setArticleCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.getInt(offset + 3));
        entity.setSrcName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPublishTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setThumbUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLinkUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setShowType(cursor.getInt(offset + 8));
        entity.setAlbumSize(cursor.getInt(offset + 9));
        entity.setVideoLength(cursor.getInt(offset + 10));
        entity.setVideoSize(cursor.getInt(offset + 11));
        entity.setIndex(cursor.getInt(offset + 12));
        entity.setArticleId(cursor.getInt(offset + 13));
        // A stored 1 gives true and 0 gives false.
        entity.setIsReaded(cursor.getShort(offset + 14) != 0);
        entity.setPgcid(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setMark(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(HSPgcNews entity, long rowId) {
        // Stores the row id SQLite assigned. For example, inserting an entity with a null id into
        // row 15 leaves getId() returning 15, so later updates and deletes can target that row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(HSPgcNews entity) {
        // Returns null both for a null entity and for an entity whose id has not been set.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HSPgcNews entity) {
        // True once an id exists, whether set by the caller or by updateKeyAfterInsert after an
        // insert.
        return entity.getId() != null;
    }

    /**
     * Lets the base class write cursor values into an existing HSPgcNews through the
     * three-argument readEntity.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
