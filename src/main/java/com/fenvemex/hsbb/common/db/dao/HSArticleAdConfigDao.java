/*
 * Maps HSArticleAdConfig entities to a table keyed by a primitive long stored in the _id column.
 * bindValues writes five parameters in column order, and readEntity reads the same five columns
 * from offset. After an insert, updateKeyAfterInsert copies SQLite's row id into the entity.
 * Because _id is an INTEGER PRIMARY KEY it is the row id itself, so the key the caller bound and
 * the one copied back are the same number.
 */
package com.fenvemex.hsbb.common.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import com.fenvemex.hsbb.common.db.entity.infoflow.HSArticleAdConfig;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "HSARTICLE_AD_CONFIG".
*/
public class HSArticleAdConfigDao extends AbstractDao<HSArticleAdConfig, Long> {

    public static final String TABLENAME = "HSARTICLE_AD_CONFIG";

    /**
     * Properties of entity HSArticleAdConfig.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The id is a primitive long, so the entity never has a null key and the DAO key is its
         * boxed value.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property AdNumber = new Property(1, String.class, "adNumber", false, "AD_NUMBER");
        /**
         * INDEX is an SQL keyword, and the quotes in createTable let it serve as a column name.
         */
        public final static Property Index = new Property(2, int.class, "index", false, "INDEX");
        public final static Property TempleNum = new Property(3, String.class, "templeNum", false, "TEMPLE_NUM");
        public final static Property ShowType = new Property(4, int.class, "showType", false, "SHOW_TYPE");
    }


    public HSArticleAdConfigDao(DaoConfig config) {
        super(config);
    }
    
    public HSArticleAdConfigDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With ifNotExists, the CREATE does nothing when the table already exists.
        db.execSQL("CREATE TABLE " + constraint + "\"HSARTICLE_AD_CONFIG\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL," + // 0: id
                "\"AD_NUMBER\" TEXT," + // 1: adNumber
                "\"INDEX\" INTEGER NOT NULL," + // 2: index
                "\"TEMPLE_NUM\" TEXT," + // 3: templeNum
                "\"SHOW_TYPE\" INTEGER NOT NULL );"); // 4: showType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HSARTICLE_AD_CONFIG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HSArticleAdConfig entity) {
        stmt.clearBindings();
        // Because the id is always bound, SQLite never picks it. Each entity needs a distinct id
        // before insert, and two entities both at 0 conflict on the primary key.
        stmt.bindLong(1, entity.getId());

        String adNumber = entity.getAdNumber();
        // Null strings are skipped, so their parameters stay NULL in the nullable TEXT columns.
        if (adNumber != null) {
            stmt.bindString(2, adNumber);
        }
        stmt.bindLong(3, entity.getIndex());

        String templeNum = entity.getTempleNum();
        if (templeNum != null) {
            stmt.bindString(4, templeNum);
        }
        stmt.bindLong(5, entity.getShowType());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HSArticleAdConfig entity) {
        stmt.clearBindings();
        // Must bind exactly what the DatabaseStatement overload binds.
        stmt.bindLong(1, entity.getId());

        String adNumber = entity.getAdNumber();
        if (adNumber != null) {
            stmt.bindString(2, adNumber);
        }
        stmt.bindLong(3, entity.getIndex());

        String templeNum = entity.getTempleNum();
        if (templeNum != null) {
            stmt.bindString(4, templeNum);
        }
        stmt.bindLong(5, entity.getShowType());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // No isNull check is needed because _id is declared NOT NULL.
        return cursor.getLong(offset + 0);
    }    

    @Override
    public HSArticleAdConfig readEntity(Cursor cursor, int offset) {
        // Arguments follow column order from offset: id, adNumber, index, templeNum, showType.
        HSArticleAdConfig entity = new HSArticleAdConfig( //
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // adNumber
            cursor.getInt(offset + 2), // index
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // templeNum
            cursor.getInt(offset + 4) // showType
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, HSArticleAdConfig entity, int offset) {
        // Refills a given entity from the same columns, id included.
        entity.setId(cursor.getLong(offset + 0));
        entity.setAdNumber(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIndex(cursor.getInt(offset + 2));
        entity.setTempleNum(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setShowType(cursor.getInt(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(HSArticleAdConfig entity, long rowId) {
        // rowId equals the bound _id, so for an entity inserted with id 42, rowId is 42 and setId
        // leaves it unchanged.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(HSArticleAdConfig entity) {
        if(entity != null) {
            // The primitive id is boxed into the Long key.
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HSArticleAdConfig entity) {
        // Every call throws, whatever the entity holds.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
