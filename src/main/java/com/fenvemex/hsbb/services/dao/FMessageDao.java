/*
 * Maps FMessage objects to the F_MESSAGE table for greenDAO, with five columns whose order is
 * fixed by the Properties ordinals 0 to 4. Statement parameters are numbered one above those
 * ordinals, and cursor reads start at the offset the caller passes. The key is the _id INTEGER
 * PRIMARY KEY, so SQLite assigns it when an entity has no id and updateKeyAfterInsert copies it
 * back; an entity that has an id is written under that id.
 */
package com.fenvemex.hsbb.services.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "F_MESSAGE".
*/
public class FMessageDao extends AbstractDao<FMessage, Long> {

    public static final String TABLENAME = "F_MESSAGE";

    /**
     * Properties of entity FMessage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * true marks _id as the primary key. Changing any ordinal here means changing createTable,
         * both bindValues methods and both readEntity methods to match.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uuid = new Property(1, String.class, "uuid", false, "UUID");
        public final static Property SuName = new Property(2, String.class, "suName", false, "SU_NAME");
        public final static Property FeedbackContent = new Property(3, String.class, "feedbackContent", false, "FEEDBACK_CONTENT");
        public final static Property FeedbackAddTime = new Property(4, Long.class, "feedbackAddTime", false, "FEEDBACK_ADD_TIME");
    }


    public FMessageDao(DaoConfig config) {
        super(config);
    }
    
    public FMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Example: with ifNotExists false the statement reads CREATE TABLE "F_MESSAGE" (...),
        // which fails if the table already exists. DaoMaster's OpenHelper passes false only for a
        // new database.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"F_MESSAGE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"UUID\" TEXT," + // 1: uuid
                "\"SU_NAME\" TEXT," + // 2: suName
                "\"FEEDBACK_CONTENT\" TEXT," + // 3: feedbackContent
                "\"FEEDBACK_ADD_TIME\" INTEGER );"); // 4: feedbackAddTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"F_MESSAGE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FMessage entity) {
        // Null fields are skipped rather than bound, so clearing first is what turns them into
        // NULL instead of values left from the previous entity.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Example: a new message with a null id binds nothing at parameter 1. SQLite gives it
            // the next row id, and updateKeyAfterInsert then stores that id in the entity.
            stmt.bindLong(1, id);
        }

        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(2, uuid);
        }

        String suName = entity.getSuName();
        if (suName != null) {
            stmt.bindString(3, suName);
        }

        String feedbackContent = entity.getFeedbackContent();
        if (feedbackContent != null) {
            stmt.bindString(4, feedbackContent);
        }

        Long feedbackAddTime = entity.getFeedbackAddTime();
        if (feedbackAddTime != null) {
            // feedbackAddTime binds at parameter 5, its ordinal 4 plus one.
            stmt.bindLong(5, feedbackAddTime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FMessage entity) {
        // Same binding for the platform statement type; keep both overloads in step.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(2, uuid);
        }

        String suName = entity.getSuName();
        if (suName != null) {
            stmt.bindString(3, suName);
        }

        String feedbackContent = entity.getFeedbackContent();
        if (feedbackContent != null) {
            stmt.bindString(4, feedbackContent);
        }

        Long feedbackAddTime = entity.getFeedbackAddTime();
        if (feedbackAddTime != null) {
            stmt.bindLong(5, feedbackAddTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public FMessage readEntity(Cursor cursor, int offset) {
        // Argument order must match the FMessage constructor: id, uuid, suName, feedbackContent,
        // feedbackAddTime.
        FMessage entity = new FMessage( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),  // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),  // uuid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),  // suName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),  // feedbackContent
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // feedbackAddTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, FMessage entity, int offset) {
        // Overwrites every field of an existing object and sets a field to null where its column
        // is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUuid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSuName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFeedbackContent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFeedbackAddTime(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(FMessage entity, long rowId) {
        // rowId is the id SQLite gave the new row; storing it lets later update or delete calls
        // find this entity.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(FMessage entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FMessage entity) {
        // Throws for a null entity, whereas getKey returns null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
