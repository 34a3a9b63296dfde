/*
 * Maps SearchPositionBean objects to rows of the SEARCH_POSITION_BEAN SQLite table through
 * greenDAO's AbstractDao: a Long key in _id, a nullable name, and non-null latitude and longitude
 * doubles. On writes the base class hands a prepared statement to bindValues, which fills
 * parameters 1 to 4 in column order. On reads it passes a cursor and a column offset to readKey or
 * readEntity. After an insert, updateKeyAfterInsert writes the new row id back into the entity.
 * The column order in Properties, createTable, bindValues and readEntity must stay the same in all
 * four places.
 */
package com.fenvemex.hsbb.common.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import com.fenvemex.hsbb.common.db.entity.trip.SearchPositionBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "SEARCH_POSITION_BEAN".
*/
public class SearchPositionBeanDao extends AbstractDao<SearchPositionBean, Long> {

    /**
     * Must match the quoted table name that createTable and dropTable spell out literally, because
     * those methods do not use this constant.
     */
    public static final String TABLENAME = "SEARCH_POSITION_BEAN";

    /**
     * Properties of entity SearchPositionBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property carries its ordinal, which is both the zero-based cursor column (offset +
         * ordinal) and one less than the statement bind index; Id is flagged as the primary key
         * and mapped to _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Latitude = new Property(2, double.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(3, double.class, "longitude", false, "LONGITUDE");
    }


    public SearchPositionBeanDao(DaoConfig config) {
        super(config);
    }
    
    public SearchPositionBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Without IF NOT EXISTS the CREATE TABLE fails when the table already exists; with it, an
        // existing table is kept as is, even if its columns differ from these.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_POSITION_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"LATITUDE\" REAL NOT NULL," + // 2: latitude
                "\"LONGITUDE\" REAL NOT NULL );"); // 3: longitude
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS the DROP fails when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_POSITION_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchPositionBean entity) {
        // Statements are reused across entities, so bindings are cleared first. A parameter
        // skipped below for a null field then binds as NULL instead of keeping the previous
        // entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        // Latitude and longitude are primitives, so they are always bound, matching their NOT NULL
        // columns.
        stmt.bindDouble(3, entity.getLatitude());
        stmt.bindDouble(4, entity.getLongitude());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchPositionBean entity) {
        // Binds exactly as the DatabaseStatement overload does, but for a raw platform statement;
        // the two overloads must be changed together.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        stmt.bindDouble(3, entity.getLatitude());
        stmt.bindDouble(4, entity.getLongitude());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block. For example, offset 4 reads the key
        // from column 4 and the name from column 5.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SearchPositionBean readEntity(Cursor cursor, int offset) {
        // Nullable columns go through isNull so a SQL NULL becomes a Java null; latitude and
        // longitude are read directly because the schema forbids NULL there.
        SearchPositionBean entity = new SearchPositionBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.getDouble(offset + 2), // latitude
            cursor.getDouble(offset + 3) // longitude
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SearchPositionBean entity, int offset) {
        // Refills an existing object in place with the same column mapping as the constructing
        // overload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLatitude(cursor.getDouble(offset + 2));
        entity.setLongitude(cursor.getDouble(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SearchPositionBean entity, long rowId) {
        // Because _id is declared INTEGER PRIMARY KEY, it aliases SQLite's rowid, so the row id
        // returned by the insert is the entity's key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SearchPositionBean entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SearchPositionBean entity) {
        // Expects a non-null entity; a null id means no key is set yet, and an insert then lets
        // SQLite pick one.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
