/*
 * Maps cached news items between HSNews objects and the HSNEWS SQLite table through the greenDAO
 * AbstractDao base class. Each column has one position that four places share: its ordinal in
 * Properties, its place in createTable, its 1-based bind index in bindValues (ordinal plus one)
 * and its cursor offset in both readEntity methods, so a column that is added or moved must change
 * in all four. SEQ is the key; SQLite fills it on insert and updateKeyAfterInsert copies it back.
 * Wrapper types let every column hold NULL, and booleans are stored as 0/1 integers.
 */
package com.fenvemex.infoflow.model.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "HSNEWS": cached news items
 */
public class HSNewsDao extends AbstractDao<HSNews, Long> {

    /**
     * The SQL in createTable and dropTable spells this name out literally instead of reading this
     * constant, so a rename must change all three.
     */
    public static final String TABLENAME = "HSNEWS";

    /**
     * Column descriptors for building queries; the first argument is the column position (0 to
     * 14), only Seq is marked as the primary key, and the last argument is the SQL column name.
     */
    public static class Properties {
        public final static Property Seq = new Property(0, Long.class, "seq", true, "SEQ");
        public final static Property Item_id = new Property(1, String.class, "item_id", false, "ITEM_ID");
        public final static Property Channel = new Property(2, String.class, "channel", false, "CHANNEL");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property Sub_title = new Property(4, String.class, "sub_title", false, "SUB_TITLE");
        public final static Property Source = new Property(5, String.class, "source", false, "SOURCE");
        public final static Property Source_url = new Property(6, String.class, "source_url", false, "SOURCE_URL");
        public final static Property Detail_url = new Property(7, String.class, "detail_url", false, "DETAIL_URL");
        public final static Property Date = new Property(8, String.class, "date", false, "DATE");
        public final static Property News_type = new Property(9, String.class, "news_type", false, "NEWS_TYPE");
        public final static Property Type = new Property(10, Integer.class, "type", false, "TYPE");
        public final static Property Like = new Property(11, Integer.class, "like", false, "LIKE");
        public final static Property Liked = new Property(12, Boolean.class, "liked", false, "LIKED");
        public final static Property IsRead = new Property(13, Boolean.class, "isRead", false, "ISREAD");
        /**
         * The property index maps to column NEWS_INDEX, not INDEX, so raw SQL on this field must
         * use NEWS_INDEX.
         */
        public final static Property Index = new Property(14, Integer.class, "index", false, "NEWS_INDEX");
    };

    public HSNewsDao(DaoConfig config) {
        super(config);
    }

    public HSNewsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists false, execSQL throws an SQLException when HSNEWS already exists; with true
     * a repeat call does nothing. Names are single-quoted, which lets a keyword such as LIKE serve
     * as a column name.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'HSNEWS' (" +
                "'SEQ' INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: seq
                "'ITEM_ID' TEXT," + // 1: item_id
                "'CHANNEL' TEXT," + // 2: channel
                "'TITLE' TEXT," + // 3: title
                "'SUB_TITLE' TEXT," + // 4: sub_title
                "'SOURCE' TEXT," + // 5: source
                "'SOURCE_URL' TEXT," + // 6: source_url
                "'DETAIL_URL' TEXT," + // 7: detail_url
                "'DATE' TEXT," + // 8: date
                "'NEWS_TYPE' TEXT," + // 9: news_type
                "'TYPE' INTEGER," + // 10: type
                "'LIKE' INTEGER," + // 11: like
                "'LIKED' INTEGER," + // 12: liked
                "'ISREAD' INTEGER," + // 13: isRead
                "'NEWS_INDEX' INTEGER);");
    }

    /**
     * Drops HSNEWS with every cached row; with ifExists false a missing table is an error.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'HSNEWS'";
        db.execSQL(sql);
    }

    /**
     * Fills the insert or update statement in column order; parameter n holds property ordinal
     * n-1, so SEQ is 1 and NEWS_INDEX is 15.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, HSNews entity) {
        // Statements are reused across entities, so without this a null field would keep the value
        // bound for the previous entity instead of becoming NULL.
        stmt.clearBindings();

        // A null seq leaves parameter 1 unbound, so the insert writes NULL into the AUTOINCREMENT
        // key and SQLite picks the row id.
        Long seq = entity.getSeq();
        if (seq != null) {
            stmt.bindLong(1, seq);
        }

        String item_id = entity.getItem_id();
        if (item_id != null) {
            stmt.bindString(2, item_id);
        }

        String channel = entity.getChannel();
        if (channel != null) {
            stmt.bindString(3, channel);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }

        String sub_title = entity.getSub_title();
        if (sub_title != null) {
            stmt.bindString(5, sub_title);
        }

        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(6, source);
        }

        String source_url = entity.getSource_url();
        if (source_url != null) {
            stmt.bindString(7, source_url);
        }

        String detail_url = entity.getDetail_url();
        if (detail_url != null) {
            stmt.bindString(8, detail_url);
        }

        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(9, date);
        }

        String news_type = entity.getNews_type();
        if (news_type != null) {
            stmt.bindString(10, news_type);
        }

        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(11, type);
        }

        Integer like = entity.getLike();
        if (like != null) {
            stmt.bindLong(12, like);
        }

        // true is stored as 1 and false as 0; a null Boolean stays NULL, so the column has three
        // states.
        Boolean liked = entity.getLiked();
        if (liked != null) {
            stmt.bindLong(13, liked ? 1l: 0l);
        }

        Boolean isRead = entity.getIsRead();
        if (isRead != null) {
            stmt.bindLong(14, isRead ? 1l: 0l);
        }

        Integer index = entity.getIndex();
        if (index != null) {
            stmt.bindLong(15, index);
        }
    }

    /**
     * Reads the key from the first column of this entity's block; offset lets the same code read
     * rows whose HSNEWS columns do not start at column 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Builds a new HSNews from 15 consecutive columns starting at offset, turning each SQL NULL
     * into a Java null rather than 0 or an empty string.
     */
    @Override
    public HSNews readEntity(Cursor cursor, int offset) {
        HSNews entity = new HSNews(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // seq
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // item_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // channel
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // sub_title
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // source
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // source_url
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // detail_url
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // date
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // news_type
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // type
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // like
            cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0, // liked
            cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0, // isRead
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14) // index
        );
        return entity;
    }

    /**
     * Refreshes an existing object in place; every field is overwritten, and a NULL column sets
     * its field to null, so no earlier value survives.
     */
    @Override
    public void readEntity(Cursor cursor, HSNews entity, int offset) {
        entity.setSeq(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setItem_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setChannel(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSub_title(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSource(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSource_url(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDetail_url(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDate(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setNews_type(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setType(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setLike(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        // getShort(...) != 0 turns the stored 0/1 back into a Boolean; any nonzero value, such as
        // 2, reads as true.
        entity.setLiked(cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0);
        entity.setIsRead(cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0);
        entity.setIndex(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
    }

    /**
     * Receives the row id SQLite assigned after an insert and writes it into seq, so the object
     * can be updated or deleted by key; rowId 42 makes getSeq() return 42.
     */
    @Override
    protected Long updateKeyAfterInsert(HSNews entity, long rowId) {
        entity.setSeq(rowId);
        return rowId;
    }

    /**
     * Returns null for a null entity and also for one that was never inserted, whose seq is still
     * null.
     */
    @Override
    public Long getKey(HSNews entity) {
        if (entity != null) {
            return entity.getSeq();
        } else {
            return null;
        }
    }

    /**
     * Returning true lets the base class update HSNews rows by key.
     */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
