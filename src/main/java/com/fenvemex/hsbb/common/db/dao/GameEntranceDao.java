/*
 * Maps GameEntrance objects to rows of the GAME_ENTRANCE SQLite table for greenDAO. It creates and
 * drops the table, binds an entity's seven fields to statements, and rebuilds entities from cursor
 * rows. The table has no primary key, so the key type is Void and every key hook returns null or
 * false; rows are known only by their column values.
 */
package com.fenvemex.hsbb.common.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.fenvemex.hsbb.common.db.entity.game.GameEntrance;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "GAME_ENTRANCE".
*/
public class GameEntranceDao extends AbstractDao<GameEntrance, Void> {

    /**
     * Must match the quoted table name written into createTable and dropTable.
     */
    public static final String TABLENAME = "GAME_ENTRANCE";

    /**
     * Properties of entity GameEntrance.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 6 fix each column's place in a row: readEntity reads column offset +
         * ordinal and bindValues uses ordinal + 1 as the 1-based statement index. Reordering here
         * means reordering both.
         */
        public final static Property ShowName = new Property(0, String.class, "ShowName", false, "SHOW_NAME");
        public final static Property PosId = new Property(1, int.class, "PosId", false, "POS_ID");
        public final static Property LinkUrl = new Property(2, String.class, "LinkUrl", false, "LINK_URL");
        public final static Property Icon = new Property(3, String.class, "Icon", false, "ICON");
        public final static Property LinkGroupId = new Property(4, String.class, "LinkGroupId", false, "LINK_GROUP_ID");
        public final static Property BindType = new Property(5, int.class, "BindType", false, "BIND_TYPE");
        public final static Property GroupId = new Property(6, int.class, "groupId", false, "GROUP_ID");
    }


    /**
     * Builds the DAO with no session, over a config supplied by the caller.
     */
    public GameEntranceDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Session form, used by DaoSession with its cloned, scope-initialized config.
     */
    public GameEntranceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so running it on
        // an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The three int fields are NOT NULL while the four text fields allow NULL. No column is a
        // primary key, so duplicate rows can coexist.
        db.execSQL("CREATE TABLE " + constraint + "\"GAME_ENTRANCE\" (" + //
                "\"SHOW_NAME\" TEXT," + // 0: ShowName
                "\"POS_ID\" INTEGER NOT NULL ," + // 1: PosId
                "\"LINK_URL\" TEXT," + // 2: LinkUrl
                "\"ICON\" TEXT," + // 3: Icon
                "\"LINK_GROUP_ID\" TEXT," + // 4: LinkGroupId
                "\"BIND_TYPE\" INTEGER NOT NULL ," + // 5: BindType
                "\"GROUP_ID\" INTEGER NOT NULL );"); // 6: groupId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is absent is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GAME_ENTRANCE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GameEntrance entity) {
        // Clearing first removes values left from a previous entity on a reused statement. A null
        // string is then simply not bound, so that parameter stays NULL; for an entity with a null
        // Icon, index 4 stays NULL while 1–3 and 5–7 get values.
        stmt.clearBindings();
 
        String ShowName = entity.getShowName();
        if (ShowName != null) {
            stmt.bindString(1, ShowName);
        }
        // Ints are bound as longs; primitives cannot be null, which matches the NOT NULL columns.
        stmt.bindLong(2, entity.getPosId());
 
        String LinkUrl = entity.getLinkUrl();
        if (LinkUrl != null) {
            stmt.bindString(3, LinkUrl);
        }
 
        String Icon = entity.getIcon();
        if (Icon != null) {
            stmt.bindString(4, Icon);
        }
 
        String LinkGroupId = entity.getLinkGroupId();
        if (LinkGroupId != null) {
            stmt.bindString(5, LinkGroupId);
        }
        stmt.bindLong(6, entity.getBindType());
        stmt.bindLong(7, entity.getGroupId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GameEntrance entity) {
        // Same bindings for an Android statement; both versions must stay in step.
        stmt.clearBindings();
 
        String ShowName = entity.getShowName();
        if (ShowName != null) {
            stmt.bindString(1, ShowName);
        }
        stmt.bindLong(2, entity.getPosId());
 
        String LinkUrl = entity.getLinkUrl();
        if (LinkUrl != null) {
            stmt.bindString(3, LinkUrl);
        }
 
        String Icon = entity.getIcon();
        if (Icon != null) {
            stmt.bindString(4, Icon);
        }
 
        String LinkGroupId = entity.getLinkGroupId();
        if (LinkGroupId != null) {
            stmt.bindString(5, LinkGroupId);
        }
        stmt.bindLong(6, entity.getBindType());
        stmt.bindLong(7, entity.getGroupId());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No primary key, so no key can be read from a row.
        return null;
    }    

    @Override
    public GameEntrance readEntity(Cursor cursor, int offset) {
        // Columns are read at offset + position, so the code also works when the entity's columns
        // start partway into a wider row; with offset 3, PosId comes from column 4. Null text
        // columns become null strings.
        GameEntrance entity = new GameEntrance( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // ShowName
            cursor.getInt(offset + 1), // PosId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // LinkUrl
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Icon
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // LinkGroupId
            cursor.getInt(offset + 5), // BindType
            cursor.getInt(offset + 6) // groupId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GameEntrance entity, int offset) {
        // Refills an existing object in place, in the same column order as the constructor call
        // above.
        entity.setShowName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setPosId(cursor.getInt(offset + 1));
        entity.setLinkUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIcon(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLinkGroupId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBindType(cursor.getInt(offset + 5));
        entity.setGroupId(cursor.getInt(offset + 6));
     }
    
    /**
     * The row id from an insert is dropped, since the entity has no key field to receive it.
     */
    @Override
    protected final Void updateKeyAfterInsert(GameEntrance entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(GameEntrance entity) {
        return null;
    }

    @Override
    public boolean hasKey(GameEntrance entity) {
        // Always false, matching the missing primary key.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true declares this entity updateable to the library.
        return true;
    }
    
}
