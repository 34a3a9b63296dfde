/*
 * Persists GameGroup entities in a table with no primary key column, so the DAO's key type is
 * Void. Writes bind six parameters in column order: the strings only when not null, the int fields
 * always. Reads rebuild or refill an entity from six consecutive cursor columns. The key methods
 * return null or false, because no column identifies a row.
 */
package com.fenvemex.hsbb.common.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import com.fenvemex.hsbb.common.db.entity.game.GameGroup;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "GAME_GROUP".
*/
public class GameGroupDao extends AbstractDao<GameGroup, Void> {

    public static final String TABLENAME = "GAME_GROUP";

    /**
     * Properties of entity GameGroup.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * No property is flagged as primary key. Each ordinal from 0 to 5 gives the cursor column,
         * and the ordinal plus one gives the statement parameter.
         */
        public final static Property Showname = new Property(0, String.class, "showname", false, "SHOWNAME");
        /**
         * int properties map to NOT NULL INTEGER columns because a primitive cannot hold null.
         */
        public final static Property Posid = new Property(1, int.class, "posid", false, "POSID");
        public final static Property Posurl = new Property(2, String.class, "posurl", false, "POSURL");
        public final static Property Groupid = new Property(3, int.class, "groupid", false, "GROUPID");
        public final static Property Postype = new Property(4, int.class, "postype", false, "POSTYPE");
        public final static Property Status = new Property(5, int.class, "status", false, "STATUS");
    }


    public GameGroupDao(DaoConfig config) {
        super(config);
    }
    
    public GameGroupDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Apart from SQLite's hidden rowid nothing here is unique, so identical groups can be
        // inserted twice.
        db.execSQL("CREATE TABLE " + constraint + "\"GAME_GROUP\" (" + //
                "\"SHOWNAME\" TEXT," + // 0: showname
                "\"POSID\" INTEGER NOT NULL," + // 1: posid
                "\"POSURL\" TEXT," + // 2: posurl
                "\"GROUPID\" INTEGER NOT NULL," + // 3: groupid
                "\"POSTYPE\" INTEGER NOT NULL," + // 4: postype
                "\"STATUS\" INTEGER NOT NULL );"); // 5: status
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true avoids an error when the table was never created.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GAME_GROUP\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GameGroup entity) {
        // Resets the reused statement, so a skipped string parameter ends up NULL.
        stmt.clearBindings();

        String showname = entity.getShowname();
        if (showname != null) {
            stmt.bindString(1, showname);
        }
        // Primitive fields are bound without a null check, and an unset field is stored as 0.
        stmt.bindLong(2, entity.getPosid());

        String posurl = entity.getPosurl();
        if (posurl != null) {
            stmt.bindString(3, posurl);
        }
        stmt.bindLong(4, entity.getGroupid());
        stmt.bindLong(5, entity.getPostype());
        stmt.bindLong(6, entity.getStatus());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GameGroup entity) {
        // Same bindings as the overload above, for a raw SQLiteStatement, so the two must change
        // together.
        stmt.clearBindings();

        String showname = entity.getShowname();
        if (showname != null) {
            stmt.bindString(1, showname);
        }
        stmt.bindLong(2, entity.getPosid());

        String posurl = entity.getPosurl();
        if (posurl != null) {
            stmt.bindString(3, posurl);
        }
        stmt.bindLong(4, entity.getGroupid());
        stmt.bindLong(5, entity.getPostype());
        stmt.bindLong(6, entity.getStatus());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No key column exists to read, so null is returned for any row.
        return null;
    }    

    @Override
    public GameGroup readEntity(Cursor cursor, int offset) {
        // getInt is used without isNull on the NOT NULL columns, while the string columns map NULL
        // to null.
        GameGroup entity = new GameGroup( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // showname
            cursor.getInt(offset + 1), // posid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // posurl
            cursor.getInt(offset + 3), // groupid
            cursor.getInt(offset + 4), // postype
            cursor.getInt(offset + 5) // status
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GameGroup entity, int offset) {
        // Overwrites every field of an existing entity from the same six columns.
        entity.setShowname(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setPosid(cursor.getInt(offset + 1));
        entity.setPosurl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGroupid(cursor.getInt(offset + 3));
        entity.setPostype(cursor.getInt(offset + 4));
        entity.setStatus(cursor.getInt(offset + 5));
     }
    
    /**
     * rowId is dropped because the entity has no field to receive it.
     */
    @Override
    protected final Void updateKeyAfterInsert(GameGroup entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(GameGroup entity) {
        // Returns null for any entity, including null.
        return null;
    }

    /**
     * Reports false for every entity without looking at it.
     */
    @Override
    public boolean hasKey(GameGroup entity) {
        // TODO
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
