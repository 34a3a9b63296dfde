/*
 * Maps NewsImg objects to rows of the five-column "newsImage" table. bindValues writes an entity
 * into statement slots 1 to 5 and readEntity reads them back from a cursor at a given offset. The
 * table has no primary key, so every key method returns null. The deep loaders share one cached
 * SELECT that left-joins each image to its HSNEWS row. They read the image columns first and the
 * news columns after them, so they need the DaoSession passed to the two-argument constructor.
 */
package com.fenvemex.infoflow.model.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.SqlUtils;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO for table "newsImage".
*/
public class NewsImgDao extends AbstractDao<NewsImg, Void> {

    /**
     * The same name is written as a literal in createTable, dropTable and getSelectDeep, so
     * renaming it means changing all four.
     */
    public static final String TABLENAME = "newsImage";

    /**
     * Properties of entity NewsImg.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinal is the column position: bindValues binds ordinal+1 and readEntity reads
         * offset+ordinal. The false flag marks the column as not a primary key, which is true of
         * all five columns.
         */
        public final static Property Url = new Property(0, String.class, "url", false, "URL");
        public final static Property Path = new Property(1, String.class, "path", false, "PATH");
        public final static Property Width = new Property(2, Integer.class, "width", false, "WIDTH");
        public final static Property Height = new Property(3, Integer.class, "height", false, "HEIGHT");
        public final static Property NewsId = new Property(4, Long.class, "newsId", false, "NEWS_ID");
    }

    /**
     * Stays null under the one-argument constructor, yet attachEntity, getSelectDeep and
     * loadCurrentDeep all use it.
     */
    private DaoSession daoSession;

    /**
     * Built once by getSelectDeep and reused by every deep load.
     */
    private String selectDeep;

    public NewsImgDao(de.greenrobot.dao.internal.DaoConfig config) {
        super(config);
    }
    
    public NewsImgDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // For example, ifNotExists=true gives "CREATE TABLE IF NOT EXISTS 'newsImage' (...)". No
        // column is declared a key, so SQLite's implicit rowid is the only row identity.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'newsImage' (" +
                "'URL' TEXT," + // 0: url
                "'PATH' TEXT," + // 1: path
                "'WIDTH' INTEGER," + // 2: width
                "'HEIGHT' INTEGER," + // 3: height
                "'NEWS_ID' INTEGER);"); // 4: newsId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'newsImage'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, NewsImg entity) {
        // The statement is reused between entities, and a null field skips its bind. Clearing
        // first makes such a slot NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(1, url);
        }
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(2, path);
        }
 
        Integer width = entity.getWidth();
        if (width != null) {
            // The Integer is unboxed and widened to long, since SQLite binds all integers as
            // 64-bit.
            stmt.bindLong(3, width);
        }
 
        Integer height = entity.getHeight();
        if (height != null) {
            stmt.bindLong(4, height);
        }
 
        Long newsId = entity.getNewsId();
        if (newsId != null) {
            stmt.bindLong(5, newsId);
        }
    }

    @Override
    protected void attachEntity(NewsImg entity) {
        super.attachEntity(entity);
        // The base class attaches the entity first, then the entity gets the session.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // The key type is Void, so no key is read from the cursor.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public NewsImg readEntity(Cursor cursor, int offset) {
        // The offset lets this read the image columns from any position in a row: 0 for a plain
        // query and 0 as well inside the deep join. Each isNull check keeps SQL NULL as Java null
        // rather than 0 or an empty string.
        NewsImg entity = new NewsImg(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // url
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // path
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // width
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // height
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // newsId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, NewsImg entity, int offset) {
        // Same column mapping as the constructor form, but it overwrites the fields of an existing
        // entity.
        entity.setUrl(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setPath(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setWidth(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setHeight(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setNewsId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(NewsImg entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(NewsImg entity) {
        // Returns null for every entity, so there is no key to match it by.
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
    /** Query for the to-many relation HSNews_Cover_images. */
    public List<NewsImg> _queryHSNews_Cover_images(Long newsId) {
        synchronized (this) {
            // The query is built once, under the DAO's lock. The null given to eq is replaced on
            // every call by setParameter(0, newsId).
            if (hSNews_Cover_imagesQuery == null) {
                QueryBuilder<NewsImg> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.NewsId.eq(null));
                hSNews_Cover_imagesQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives each thread its own Query copy, so setting the parameter here,
        // outside the lock, does not race with other threads.
        Query<NewsImg> query = hSNews_Cover_imagesQuery.forCurrentThread();
        // A null newsId returns an empty list, because NEWS_ID = NULL is never true in SQL.
        query.setParameter(0, newsId);
        return query.list();
    }

    private Query<NewsImg> hSNews_Cover_imagesQuery;

    /** Builds the SELECT that joins each image with its HSNEWS row. */
    protected String getSelectDeep(){
        // The string ends with a space, so callers can append "WHERE ..." directly.
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            // The HSNews columns come after all the image columns, under alias T0, with the images
            // under T.
            SqlUtils.appendColumns(builder, "T0", daoSession.getHSNewsDao().getAllColumns());
            builder.append(" FROM newsImage T");
            // A LEFT JOIN keeps an image whose NEWS_ID is null or matches no HSNEWS.SEQ; its
            // HSNews columns come back NULL.
            builder.append(" LEFT JOIN HSNEWS T0 ON T.'NEWS_ID'=T0.'SEQ'");
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected NewsImg loadCurrentDeep(Cursor cursor, boolean lock) {
        NewsImg entity = loadCurrent(cursor, 0, lock);
        // This equals the number of image columns, 5, so the HSNews columns start at cursor index
        // 5.
        int offset = getAllColumns().length;

        HSNews hSNews = loadCurrentOther(daoSession.getHSNewsDao(), cursor, offset);
        entity.setHSNews(hSNews);

        return entity;    
    }

    public NewsImg loadDeep(Long key) {
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        // The key is bound as text to the single ? that appendColumnsEqValue adds.
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            boolean available = cursor.moveToFirst();
            // No rows gives null; a second row throws, with the row count in the message.
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            return loadCurrentDeep(cursor, true);
        } finally {
            // The cursor is closed whether the method returns or throws.
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new NewsImg objects. */
    public List<NewsImg> loadAllDeepFromCursor(Cursor cursor) {
        int count = cursor.getCount();
        List<NewsImg> list = new ArrayList<NewsImg>(count);
        
        // An empty cursor returns an empty list without touching the identity scope.
        if (cursor.moveToFirst()) {
            // The scope is locked once for the whole batch and room is reserved for count entries.
            // Each row then loads with lock=false because the lock is already held, and finally
            // releases it even if a row fails.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }

            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    /**
     * Closes the cursor after reading, even when reading throws.
     */
    protected List<NewsImg> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<NewsImg> queryDeep(String where, String... selectionArg) {
        // The where text is appended unchanged after the trailing space of the SELECT. It must
        // therefore begin with a keyword and use the aliases, e.g. queryDeep("WHERE
        // T.'NEWS_ID'=?", "7"). The selection arguments fill the ? marks in order.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
