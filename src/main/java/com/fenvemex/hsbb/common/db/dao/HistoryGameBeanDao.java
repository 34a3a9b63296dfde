/*
 * Maps HistoryGameBean objects to the HISTORY_GAME_BEAN table through greenDAO, keyed by a
 * nullable Long appid stored in "_id". bindValues leaves a null appid unbound, so SQLite picks the
 * key on insert, and updateKeyAfterInsert then copies that key back into the object. The
 * readEntity methods do the reverse, turning NULL in any nullable column into a Java null. All
 * members depend on one column order, which is shared by the Properties ordinals, the CREATE
 * statement, the bind indices and the cursor offsets.
 */
package com.fenvemex.hsbb.common.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import com.fenvemex.hsbb.common.db.entity.game.HistoryGameBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "HISTORY_GAME_BEAN".
*/
public class HistoryGameBeanDao extends AbstractDao<HistoryGameBean, Long> {

    public static final String TABLENAME = "HISTORY_GAME_BEAN";

    /**
     * Properties of entity HistoryGameBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * appid is a boxed Long mapped to "_id". Unlike time, the other Long field, it gets its
         * value from SQLite when it is left null at insert.
         */
        public final static Property Appid = new Property(0, Long.class, "appid", true, "_id");
        public final static Property IconUrl = new Property(1, String.class, "iconUrl", false, "ICON_URL");
        public final static Property Text = new Property(2, String.class, "text", false, "TEXT");
        public final static Property OpenUrl = new Property(3, String.class, "openUrl", false, "OPEN_URL");
        public final static Property Time = new Property(4, Long.class, "time", false, "TIME");
        public final static Property GroupId = new Property(5, int.class, "groupId", false, "GROUP_ID");
    }


    public HistoryGameBeanDao(DaoConfig config) {
        super(config);
    }
    
    public HistoryGameBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" INTEGER PRIMARY KEY without NOT NULL is an alias for SQLite's row id, so inserting
        // NULL makes SQLite choose the value.
        db.execSQL("CREATE TABLE " + constraint + "\"HISTORY_GAME_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: appid
                "\"ICON_URL\" TEXT," + // 1: iconUrl
                "\"TEXT\" TEXT," + // 2: text
                "\"OPEN_URL\" TEXT," + // 3: openUrl
                "\"TIME\" INTEGER," + // 4: time
                "\"GROUP_ID\" INTEGER NOT NULL );"); // 5: groupId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HISTORY_GAME_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HistoryGameBean entity) {
        // Clearing resets every parameter to NULL, so each skipped null field below is stored as
        // NULL rather than a stale earlier value.
        stmt.clearBindings();

        Long appid = entity.getAppid();
        // A null appid is left unbound, and SQLite assigns a row id. For example, if the largest
        // _id in the table is 41, the new row usually gets 42.
        if (appid != null) {
            stmt.bindLong(1, appid);
        }

        String iconUrl = entity.getIconUrl();
        if (iconUrl != null) {
            stmt.bindString(2, iconUrl);
        }

        String text = entity.getText();
        if (text != null) {
            stmt.bindString(3, text);
        }

        String openUrl = entity.getOpenUrl();
        if (openUrl != null) {
            stmt.bindString(4, openUrl);
        }

        // A null time is stored as NULL, whereas groupId below is a primitive and always bound,
        // which matches its NOT NULL column.
        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(5, time);
        }
        stmt.bindLong(6, entity.getGroupId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HistoryGameBean entity) {
        stmt.clearBindings();

        Long appid = entity.getAppid();
        if (appid != null) {
            stmt.bindLong(1, appid);
        }

        String iconUrl = entity.getIconUrl();
        if (iconUrl != null) {
            stmt.bindString(2, iconUrl);
        }

        String text = entity.getText();
        if (text != null) {
            stmt.bindString(3, text);
        }

        String openUrl = entity.getOpenUrl();
        if (openUrl != null) {
            stmt.bindString(4, openUrl);
        }

        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(5, time);
        }
        stmt.bindLong(6, entity.getGroupId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Checks for NULL because "_id" permits it in the schema, so the key can come back as
        // null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public HistoryGameBean readEntity(Cursor cursor, int offset) {
        // The arguments follow ordinal order 0 to 5 and must match the HistoryGameBean
        // constructor's parameters; only groupId is read without a null check.
        HistoryGameBean entity = new HistoryGameBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // appid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // iconUrl
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // text
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // openUrl
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // time
            cursor.getInt(offset + 5) // groupId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, HistoryGameBean entity, int offset) {
        // Overwrites an existing instance's fields from the row at offset, instead of creating a
        // new one.
        entity.setAppid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIconUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setText(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setOpenUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTime(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setGroupId(cursor.getInt(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(HistoryGameBean entity, long rowId) {
        // Copies the row id SQLite used into appid. After inserting an object with a null appid,
        // that object then holds its assigned key, such as 42 in the example above.
        entity.setAppid(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(HistoryGameBean entity) {
        if(entity != null) {
            return entity.getAppid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HistoryGameBean entity) {
        // Reports whether an appid is set. The entity is dereferenced directly, so null throws
        // NullPointerException.
        return entity.getAppid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao update and refresh these entities in place.
        return true;
    }
    
}
