/*
 * Stores HsInfoFlowConfig objects in the three-column HS_INFO_FLOW_CONFIG table through greenDAO.
 * The column order is _id, INFOAPI, APIVER everywhere: Properties ordinals 0 to 2, bind indexes 1
 * to 3 and cursor offsets 0 to 2. SQLite assigns _id on insert, and updateKeyAfterInsert copies it
 * back into the entity.
 */
package com.fenvemex.infoflow.model.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "HS_INFO_FLOW_CONFIG": info flow api address and version
 */
public class HsInfoFlowConfigDao extends AbstractDao<HsInfoFlowConfig, Long> {

    public static final String TABLENAME = "HS_INFO_FLOW_CONFIG";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Column names drop the camel case: infoApi becomes INFOAPI and apiVer becomes APIVER.
         */
        public final static Property InfoApi = new Property(1, String.class, "infoApi", false, "INFOAPI");
        public final static Property ApiVer = new Property(2, String.class, "apiVer", false, "APIVER");
    };

    public HsInfoFlowConfigDao(DaoConfig config) {
        super(config);
    }

    public HsInfoFlowConfigDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists false, execSQL throws if the table already exists.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'HS_INFO_FLOW_CONFIG' (" +
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "'INFOAPI' TEXT," + // 1: infoApi
                "'APIVER' TEXT);");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'HS_INFO_FLOW_CONFIG'";
        db.execSQL(sql);
    }

    /**
     * After clearBindings, null fields are skipped, so they are stored as NULL rather than a value
     * left from an earlier entity.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, HsInfoFlowConfig entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id lets SQLite choose the key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String infoApi = entity.getInfoApi();
        if (infoApi != null) {
            stmt.bindString(2, infoApi);
        }

        String apiVer = entity.getApiVer();
        if (apiVer != null) {
            stmt.bindString(3, apiVer);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Creates a new object from the columns at offset, offset + 1 and offset + 2; a NULL column
     * gives null.
     */
    @Override
    public HsInfoFlowConfig readEntity(Cursor cursor, int offset) {
        HsInfoFlowConfig entity = new HsInfoFlowConfig(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // infoApi
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // apiVer
        );
        return entity;
    }

    /**
     * Overwrites all three fields of an existing object, nulls included.
     */
    @Override
    public void readEntity(Cursor cursor, HsInfoFlowConfig entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setInfoApi(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setApiVer(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    /**
     * Writes the new row id into id so that later updates find the row.
     */
    @Override
    protected Long updateKeyAfterInsert(HsInfoFlowConfig entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Gives null when the entity is null or has not been inserted.
     */
    @Override
    public Long getKey(HsInfoFlowConfig entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
