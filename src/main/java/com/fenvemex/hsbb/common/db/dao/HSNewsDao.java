/*
 * Maps HSNews objects to and from rows of the HSNEWS table for greenDAO's AbstractDao, keyed by
 * the string article code. Properties fixes each field's column position, and createTable lays out
 * the columns in that same order. The two bindValues overloads write an entity into a prepared
 * statement for insert or update. The two readEntity methods rebuild an entity from a cursor row
 * at a caller-supplied offset. Column position, bind position minus one and cursor offset minus
 * the base offset must all agree; adding, removing or reordering a field means editing every one
 * of these places together.
 */
package com.fenvemex.hsbb.common.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.fenvemex.hsbb.common.db.entity.infoflow.HSNews;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The key type is String, not a SQLite rowid, so identity and lookups rest only on the
 * ARTICLE_CODE column.
 */
public class HSNewsDao extends AbstractDao<HSNews, String> {

    /**
     * Must match the table name hard-coded in the createTable and dropTable SQL, which do not read
     * this constant.
     */
    public static final String TABLENAME = "HSNEWS";

    /**
     * Properties of entity HSNews.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The only property flagged as primary key (the true argument). Every Property's first
         * argument is its zero-based column ordinal: it is the cursor offset added in readEntity,
         * and the bind position in bindValues is that ordinal plus one, so Title (ordinal 1) binds
         * at 2 and VideoUrl (ordinal 30) binds at 31.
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
        /**
         * The column is literally named INDEX, an SQL keyword; the double quotes around every
         * column name in createTable are what let SQLite accept it.
         */
        public final static Property Index = new Property(11, int.class, "index", false, "INDEX");
        public final static Property ArticleId = new Property(12, int.class, "articleId", false, "ARTICLE_ID");
        /**
         * A boolean field with no boolean column type behind it: it is written as 1 or 0 into an
         * INTEGER NOT NULL column and read back as any non-zero value meaning true.
         */
        public final static Property IsReaded = new Property(13, boolean.class, "isReaded", false, "IS_READED");
        public final static Property PgcId = new Property(14, long.class, "pgcId", false, "PGC_ID");
        public final static Property Width = new Property(15, int.class, "width", false, "WIDTH");
        public final static Property Height = new Property(16, int.class, "height", false, "HEIGHT");
        public final static Property Channel = new Property(17, String.class, "channel", false, "CHANNEL");
        public final static Property BMark = new Property(18, String.class, "bMark", false, "B_MARK");
        public final static Property BMarkC = new Property(19, String.class, "bMarkC", false, "B_MARK_C");
        public final static Property DUrl = new Property(20, String.class, "dUrl", false, "D_URL");
        public final static Property DDesc = new Property(21, String.class, "dDesc", false, "D_DESC");
        public final static Property ShowImpUrl = new Property(22, String.class, "showImpUrl", false, "SHOW_IMP_URL");
        public final static Property ShowAdUrls = new Property(23, String.class, "showAdUrls", false, "SHOW_AD_URLS");
        public final static Property ClickAdUrls = new Property(24, String.class, "clickAdUrls", false, "CLICK_AD_URLS");
        public final static Property SourceType = new Property(25, int.class, "sourceType", false, "SOURCE_TYPE");
        /**
         * The one numeric property with a boxed type, so it alone among the numbers can hold null;
         * its column is the only INTEGER column without NOT NULL.
         */
        public final static Property IsOperation = new Property(26, Integer.class, "isOperation", false, "IS_OPERATION");
        public final static Property Aid = new Property(27, String.class, "aid", false, "AID");
        public final static Property ItemType = new Property(28, String.class, "itemType", false, "ITEM_TYPE");
        public final static Property IsHot = new Property(29, int.class, "isHot", false, "IS_HOT");
        public final static Property VideoUrl = new Property(30, String.class, "videoUrl", false, "VIDEO_URL");
    }


    /**
     * Builds the DAO from table metadata alone, with no session passed to the superclass.
     */
    public HSNewsDao(DaoConfig config) {
        super(config);
    }

    /**
     * Same as the single-argument form but also hands the owning DaoSession to AbstractDao.
     */
    public HSNewsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false the statement fails if HSNEWS already exists, so callers pick
        // false only when the table is known to be absent.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The column order here must be identical to the Properties ordinals, because readEntity
        // reads by position, not by name. Primitive Java fields get NOT NULL columns, because
        // bindValues always binds them and readEntity reads them without a null check; String and
        // Integer fields get nullable columns.
        db.execSQL("CREATE TABLE " + constraint + "\"HSNEWS\" (" + //
                "\"ARTICLE_CODE\" TEXT PRIMARY KEY NOT NULL ," + // 0: articleCode
                "\"TITLE\" TEXT," + // 1: title
                "\"TYPE\" INTEGER NOT NULL ," + // 2: type
                "\"SRC_NAME\" TEXT," + // 3: srcName
                "\"PUBLISH_TIME\" TEXT," + // 4: publishTime
                "\"THUMB_URL\" TEXT," + // 5: thumbUrl
                "\"LINK_URL\" TEXT," + // 6: linkUrl
                "\"SHOW_TYPE\" INTEGER NOT NULL ," + // 7: showType
                "\"ALBUM_SIZE\" INTEGER NOT NULL ," + // 8: albumSize
                "\"VIDEO_LENGTH\" INTEGER NOT NULL ," + // 9: videoLength
                "\"VIDEO_SIZE\" INTEGER NOT NULL ," + // 10: videoSize
                "\"INDEX\" INTEGER NOT NULL ," + // 11: index
                "\"ARTICLE_ID\" INTEGER NOT NULL ," + // 12: articleId
                "\"IS_READED\" INTEGER NOT NULL ," + // 13: isReaded
                "\"PGC_ID\" INTEGER NOT NULL ," + // 14: pgcId
                "\"WIDTH\" INTEGER NOT NULL ," + // 15: width
                "\"HEIGHT\" INTEGER NOT NULL ," + // 16: height
                "\"CHANNEL\" TEXT," + // 17: channel
                "\"B_MARK\" TEXT," + // 18: bMark
                "\"B_MARK_C\" TEXT," + // 19: bMarkC
                "\"D_URL\" TEXT," + // 20: dUrl
                "\"D_DESC\" TEXT," + // 21: dDesc
                "\"SHOW_IMP_URL\" TEXT," + // 22: showImpUrl
                "\"SHOW_AD_URLS\" TEXT," + // 23: showAdUrls
                "\"CLICK_AD_URLS\" TEXT," + // 24: clickAdUrls
                "\"SOURCE_TYPE\" INTEGER NOT NULL ," + // 25: sourceType
                "\"IS_OPERATION\" INTEGER," + // 26: isOperation
                "\"AID\" TEXT," + // 27: aid
                "\"ITEM_TYPE\" TEXT," + // 28: itemType
                "\"IS_HOT\" INTEGER NOT NULL ," + // 29: isHot
                "\"VIDEO_URL\" TEXT);"); // 30: videoUrl
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQLite error instead of doing
        // nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HSNEWS\"";
        db.execSQL(sql);
    }

    /**
     * Fills one prepared insert or update statement from the entity, using 1-based positions equal
     * to property ordinal plus one. It is meant for greenDAO's Database wrapper; the
     * SQLiteStatement overload below must bind exactly the same positions.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, HSNews entity) {
        // Prepared statements are reused between rows, so without clearing, a field that is null
        // on this entity would keep the previous row's value instead of becoming NULL.
        stmt.clearBindings();

        String articleCode = entity.getArticleCode();
        // A null article code leaves position 1 unbound, so it reaches SQLite as NULL, and the NOT
        // NULL primary key then rejects the row.
        if (articleCode != null) {
            stmt.bindString(1, articleCode);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
        // Primitive fields are bound unconditionally; together with NOT NULL on their columns,
        // this means these columns always hold a number and never NULL.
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
        // Positions 8 through 17 are consecutive primitives, so no null checks appear between
        // them.
        stmt.bindLong(8, entity.getShowType());
        stmt.bindLong(9, entity.getAlbumSize());
        stmt.bindLong(10, entity.getVideoLength());
        stmt.bindLong(11, entity.getVideoSize());
        stmt.bindLong(12, entity.getIndex());
        stmt.bindLong(13, entity.getArticleId());
        // Maps true to 1 and false to 0; readEntity reverses this with a non-zero test.
        stmt.bindLong(14, entity.getIsReaded() ? 1L : 0L);
        // pgcId is the only long field; bindLong takes it without narrowing, and readEntity reads
        // it back with getLong rather than getInt.
        stmt.bindLong(15, entity.getPgcId());
        stmt.bindLong(16, entity.getWidth());
        stmt.bindLong(17, entity.getHeight());

        String channel = entity.getChannel();
        if (channel != null) {
            stmt.bindString(18, channel);
        }

        String bMark = entity.getBMark();
        if (bMark != null) {
            stmt.bindString(19, bMark);
        }

        String bMarkC = entity.getBMarkC();
        if (bMarkC != null) {
            stmt.bindString(20, bMarkC);
        }

        String dUrl = entity.getDUrl();
        if (dUrl != null) {
            stmt.bindString(21, dUrl);
        }

        String dDesc = entity.getDDesc();
        if (dDesc != null) {
            stmt.bindString(22, dDesc);
        }

        String showImpUrl = entity.getShowImpUrl();
        if (showImpUrl != null) {
            stmt.bindString(23, showImpUrl);
        }

        String showAdUrls = entity.getShowAdUrls();
        if (showAdUrls != null) {
            stmt.bindString(24, showAdUrls);
        }

        String clickAdUrls = entity.getClickAdUrls();
        if (clickAdUrls != null) {
            stmt.bindString(25, clickAdUrls);
        }
        stmt.bindLong(26, entity.getSourceType());

        // When isOperation is null nothing is bound, and after clearBindings position 27 stays
        // NULL; otherwise the Integer is unboxed and widened to long.
        Integer isOperation = entity.getIsOperation();
        if (isOperation != null) {
            stmt.bindLong(27, isOperation);
        }

        String aid = entity.getAid();
        if (aid != null) {
            stmt.bindString(28, aid);
        }

        String itemType = entity.getItemType();
        if (itemType != null) {
            stmt.bindString(29, itemType);
        }
        // isHot is a plain int, so unlike isOperation it is always bound, and 0 is stored as 0
        // rather than NULL.
        stmt.bindLong(30, entity.getIsHot());

        // Position 31 is the last placeholder and matches the 31st column, VIDEO_URL.
        String videoUrl = entity.getVideoUrl();
        if (videoUrl != null) {
            stmt.bindString(31, videoUrl);
        }
    }

    /**
     * Does the same work as the DatabaseStatement overload but on Android's own SQLiteStatement;
     * any change to positions or null handling has to be made in both methods.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HSNews entity) {
        // Cleared for the same reason as in the other overload: so that unset nullable fields
        // become NULL and do not inherit a value from the previous row.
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
        // Same 1/0 encoding of isReaded as the other overload.
        stmt.bindLong(14, entity.getIsReaded() ? 1L : 0L);
        stmt.bindLong(15, entity.getPgcId());
        stmt.bindLong(16, entity.getWidth());
        stmt.bindLong(17, entity.getHeight());

        String channel = entity.getChannel();
        if (channel != null) {
            stmt.bindString(18, channel);
        }

        String bMark = entity.getBMark();
        if (bMark != null) {
            stmt.bindString(19, bMark);
        }

        String bMarkC = entity.getBMarkC();
        if (bMarkC != null) {
            stmt.bindString(20, bMarkC);
        }

        String dUrl = entity.getDUrl();
        if (dUrl != null) {
            stmt.bindString(21, dUrl);
        }

        String dDesc = entity.getDDesc();
        if (dDesc != null) {
            stmt.bindString(22, dDesc);
        }

        String showImpUrl = entity.getShowImpUrl();
        if (showImpUrl != null) {
            stmt.bindString(23, showImpUrl);
        }

        String showAdUrls = entity.getShowAdUrls();
        if (showAdUrls != null) {
            stmt.bindString(24, showAdUrls);
        }

        String clickAdUrls = entity.getClickAdUrls();
        if (clickAdUrls != null) {
            stmt.bindString(25, clickAdUrls);
        }
        stmt.bindLong(26, entity.getSourceType());

        // Same rule as the other overload: a null isOperation leaves position 27 as NULL.
        Integer isOperation = entity.getIsOperation();
        if (isOperation != null) {
            stmt.bindLong(27, isOperation);
        }

        String aid = entity.getAid();
        if (aid != null) {
            stmt.bindString(28, aid);
        }

        String itemType = entity.getItemType();
        if (itemType != null) {
            stmt.bindString(29, itemType);
        }
        stmt.bindLong(30, entity.getIsHot());

        String videoUrl = entity.getVideoUrl();
        if (videoUrl != null) {
            stmt.bindString(31, videoUrl);
        }
    }

    /**
     * Reads only the primary key from the first column of this entity's block. A NULL there yields
     * a null key rather than an empty string.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public HSNews readEntity(Cursor cursor, int offset) {
        // Builds a fresh entity from 31 cursor columns starting at offset. The offset lets a
        // cursor hold other columns before this block: with offset 5, title is read from cursor
        // column 6 and videoUrl from column 35. Arguments are passed positionally, so their order
        // must match the HSNews constructor's parameter order. Nullable columns are checked with
        // isNull first, because getString and getInt cannot report SQL NULL.
        HSNews entity = new HSNews( //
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
                cursor.getLong(offset + 14), // pgcId
                cursor.getInt(offset + 15), // width
                cursor.getInt(offset + 16), // height
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // channel
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // bMark
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // bMarkC
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // dUrl
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // dDesc
                cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // showImpUrl
                cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // showAdUrls
                cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // clickAdUrls
                cursor.getInt(offset + 25), // sourceType
                cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26), // isOperation
                cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // aid
                cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // itemType
                cursor.getInt(offset + 29), // isHot
                cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30) // videoUrl
        );
        // The returned entity is new; the overload below is the one that fills an existing
        // instance.
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, HSNews entity, int offset) {
        // Overwrites every field of an existing entity with the row at offset. It reads the same
        // positions with the same null handling as the constructing readEntity, so the two must
        // change together.
        entity.setArticleCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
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
        // Any non-zero stored value reads as true, not just 1.
        entity.setIsReaded(cursor.getShort(offset + 13) != 0);
        entity.setPgcId(cursor.getLong(offset + 14));
        entity.setWidth(cursor.getInt(offset + 15));
        entity.setHeight(cursor.getInt(offset + 16));
        entity.setChannel(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setBMark(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setBMarkC(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setDUrl(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setDDesc(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setShowImpUrl(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setShowAdUrls(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setClickAdUrls(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setSourceType(cursor.getInt(offset + 25));
        // SQL NULL becomes a null Integer; otherwise the int is auto-boxed.
        entity.setIsOperation(cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26));
        entity.setAid(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setItemType(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setIsHot(cursor.getInt(offset + 29));
        entity.setVideoUrl(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final String updateKeyAfterInsert(HSNews entity, long rowId) {
        // The key is the article code the entity already carries, so SQLite's rowId is ignored and
        // the entity is returned unchanged.
        return entity.getArticleCode();
    }

    /**
     * @inheritdoc
     */
    @Override
    public String getKey(HSNews entity) {
        // A null entity gives a null key instead of failing; a non-null entity gives its article
        // code, which may itself be null.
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
    public boolean hasKey(HSNews entity) {
        // Unlike getKey, this dereferences the entity directly, so the entity passed in must not
        // be null. The result is true only when an article code is set.
        return entity.getArticleCode() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that a loaded entity can be refreshed and updated in
        // place, for example through the readEntity overload that fills an existing object.
        return true;
    }

}
