/*
 * Persists HSOprateInfo objects into a ten-column SQLite table through greenDAO's AbstractDao, but
 * this table has no primary key column, so the key type is Void. createTable and dropTable manage
 * the schema. bindValues turns an entity into statement parameters, and the two readEntity methods
 * turn a cursor row into a new entity or refill an existing one. Text fields may be null, while
 * the five int fields are declared NOT NULL and are always bound. Every key method returns null or
 * false, so this class gives rows no identity of their own.
 */
package com.fenvemex.hsbb.common.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import com.fenvemex.hsbb.common.db.entity.infoflow.HSOprateInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "HSOPRATE_INFO".
*/
public class HSOprateInfoDao extends AbstractDao<HSOprateInfo, Void> {

    /**
     * Must match the table name quoted in createTable and dropTable.
     */
    public static final String TABLENAME = "HSOPRATE_INFO";

    /**
     * Properties of entity HSOprateInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals run from 0 to 9 in the same order as the CREATE TABLE columns. Ordinal n is
         * read at cursor offset+n and bound at index n+1; for example, Type is ordinal 4 and bind
         * index 5.
         */
        public final static Property Title = new Property(0, String.class, "title", false, "TITLE");
        public final static Property SrcName = new Property(1, String.class, "srcName", false, "SRC_NAME");
        public final static Property ThumbUrl = new Property(2, String.class, "thumbUrl", false, "THUMB_URL");
        public final static Property LinkUrl = new Property(3, String.class, "linkUrl", false, "LINK_URL");
        /**
         * Primitive int fields can never be null on the Java side, which is why their columns are
         * INTEGER NOT NULL.
         */
        public final static Property Type = new Property(4, int.class, "type", false, "TYPE");
        public final static Property ShowType = new Property(5, int.class, "showType", false, "SHOW_TYPE");
        public final static Property VideoLength = new Property(6, int.class, "videoLength", false, "VIDEO_LENGTH");
        public final static Property VideoSize = new Property(7, int.class, "videoSize", false, "VIDEO_SIZE");
        public final static Property OperateTimeId = new Property(8, int.class, "operateTimeId", false, "OPERATE_TIME_ID");
        public final static Property VideoUrl = new Property(9, String.class, "videoUrl", false, "VIDEO_URL");
    }


    public HSOprateInfoDao(DaoConfig config) {
        super(config);
    }
    
    public HSOprateInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With an empty constraint the statement fails if the table already exists; IF NOT EXISTS
        // turns that case into a no-op.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"HSOPRATE_INFO\" (" + //
                "\"TITLE\" TEXT," + // 0: title
                "\"SRC_NAME\" TEXT," + // 1: srcName
                "\"THUMB_URL\" TEXT," + // 2: thumbUrl
                "\"LINK_URL\" TEXT," + // 3: linkUrl
                "\"TYPE\" INTEGER NOT NULL," + // 4: type
                "\"SHOW_TYPE\" INTEGER NOT NULL," + // 5: showType
                "\"VIDEO_LENGTH\" INTEGER NOT NULL," + // 6: videoLength
                "\"VIDEO_SIZE\" INTEGER NOT NULL," + // 7: videoSize
                "\"OPERATE_TIME_ID\" INTEGER NOT NULL," + // 8: operateTimeId
                "\"VIDEO_URL\" TEXT );"); // 9: videoUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an SQLite error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HSOPRATE_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HSOprateInfo entity) {
        // Reused statements keep their earlier values, so bindings are cleared first. A null text
        // field then leaves its slot NULL instead of carrying over the last entity's value.
        stmt.clearBindings();

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(1, title);
        }

        String srcName = entity.getSrcName();
        if (srcName != null) {
            stmt.bindString(2, srcName);
        }

        String thumbUrl = entity.getThumbUrl();
        if (thumbUrl != null) {
            stmt.bindString(3, thumbUrl);
        }

        String linkUrl = entity.getLinkUrl();
        if (linkUrl != null) {
            stmt.bindString(4, linkUrl);
        }
        // The five int fields are bound unconditionally to match their NOT NULL columns, so slots
        // 5 to 9 are always set; a value of 0 is stored as 0, not NULL.
        stmt.bindLong(5, entity.getType());
        stmt.bindLong(6, entity.getShowType());
        stmt.bindLong(7, entity.getVideoLength());
        stmt.bindLong(8, entity.getVideoSize());
        stmt.bindLong(9, entity.getOperateTimeId());

        String videoUrl = entity.getVideoUrl();
        if (videoUrl != null) {
            stmt.bindString(10, videoUrl);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HSOprateInfo entity) {
        // Same binding as the DatabaseStatement overload, but for a plain Android SQLiteStatement.
        // The indices in both overloads must stay in step with the Properties ordinals.
        stmt.clearBindings();

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(1, title);
        }

        String srcName = entity.getSrcName();
        if (srcName != null) {
            stmt.bindString(2, srcName);
        }

        String thumbUrl = entity.getThumbUrl();
        if (thumbUrl != null) {
            stmt.bindString(3, thumbUrl);
        }

        String linkUrl = entity.getLinkUrl();
        if (linkUrl != null) {
            stmt.bindString(4, linkUrl);
        }
        stmt.bindLong(5, entity.getType());
        stmt.bindLong(6, entity.getShowType());
        stmt.bindLong(7, entity.getVideoLength());
        stmt.bindLong(8, entity.getVideoSize());
        stmt.bindLong(9, entity.getOperateTimeId());

        String videoUrl = entity.getVideoUrl();
        if (videoUrl != null) {
            stmt.bindString(10, videoUrl);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // With no key column there is nothing to read, so the cursor and offset are ignored.
        return null;
    }    

    @Override
    public HSOprateInfo readEntity(Cursor cursor, int offset) {
        // The int columns are read without a NULL check because the schema forbids NULL in them.
        // Text columns that hold NULL become null.
        HSOprateInfo entity = new HSOprateInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // title
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // srcName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // thumbUrl
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // linkUrl
            cursor.getInt(offset + 4), // type
            cursor.getInt(offset + 5), // showType
            cursor.getInt(offset + 6), // videoLength
            cursor.getInt(offset + 7), // videoSize
            cursor.getInt(offset + 8), // operateTimeId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // videoUrl
        );
        return entity;
    }
     
    /**
     * Overwrites all ten fields of the given instance, using the same offsets and NULL handling as
     * the constructor path.
     */
    @Override
    public void readEntity(Cursor cursor, HSOprateInfo entity, int offset) {
        entity.setTitle(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setSrcName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setThumbUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLinkUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setType(cursor.getInt(offset + 4));
        entity.setShowType(cursor.getInt(offset + 5));
        entity.setVideoLength(cursor.getInt(offset + 6));
        entity.setVideoSize(cursor.getInt(offset + 7));
        entity.setOperateTimeId(cursor.getInt(offset + 8));
        entity.setVideoUrl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    /**
     * The row id SQLite returns is dropped because no entity field holds it.
     */
    @Override
    protected final Void updateKeyAfterInsert(HSOprateInfo entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(HSOprateInfo entity) {
        return null;
    }

    @Override
    public boolean hasKey(HSOprateInfo entity) {
        // TODO
        return false;
    }

    /**
     * Lets the base class write cursor values into an existing HSOprateInfo through the
     * three-argument readEntity.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
