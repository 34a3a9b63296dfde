/*
 * Maps TasksManagerModel objects to the TASKS_MANAGER_MODEL SQLite table of thirteen columns
 * through greenDAO's AbstractDao. The columns are a Long key, several nullable strings, a nullable
 * Long appid, and three non-null numbers: a boolean stored as an integer, an int and a long.
 * bindValues turns an entity into statement parameters 1 to 13. readEntity turns a cursor row back
 * into an entity, either a new one or one refilled in place. updateKeyAfterInsert copies the
 * inserted row id back into the object. Every method relies on one fixed column order, so adding
 * or moving a field means changing Properties, createTable, both bindValues overloads and both
 * readEntity overloads together.
 */
package com.fenvemex.hsbb.common.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import com.fenvemex.hsbb.common.db.entity.TasksManagerModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "TASKS_MANAGER_MODEL".
*/
public class TasksManagerModelDao extends AbstractDao<TasksManagerModel, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable, which spell it out instead of
     * using this constant.
     */
    public static final String TABLENAME = "TASKS_MANAGER_MODEL";

    /**
     * Properties of entity TasksManagerModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals give the zero-based cursor column relative to offset; bind indices are ordinal
         * + 1. For example, ReportInstallUrl has ordinal 12, is bound at 13 and is read from
         * offset + 12.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Url = new Property(1, String.class, "url", false, "URL");
        public final static Property Path = new Property(2, String.class, "path", false, "PATH");
        /**
         * Appid uses the boxed Long type, so it may be null and its column has no NOT NULL
         * constraint, unlike the primitive DownloadType and Time.
         */
        public final static Property Appid = new Property(3, Long.class, "appid", false, "APPID");
        public final static Property Mainpackid = new Property(4, String.class, "mainpackid", false, "MAINPACKID");
        /**
         * The boolean is stored in an INTEGER column as 1 or 0, because SQLite has no boolean
         * column type.
         */
        public final static Property IsShowNotify = new Property(5, boolean.class, "isShowNotify", false, "IS_SHOW_NOTIFY");
        public final static Property ImgUrl = new Property(6, String.class, "imgUrl", false, "IMG_URL");
        public final static Property Name = new Property(7, String.class, "name", false, "NAME");
        public final static Property PackageName = new Property(8, String.class, "packageName", false, "PACKAGE_NAME");
        public final static Property DownloadType = new Property(9, int.class, "downloadType", false, "DOWNLOAD_TYPE");
        public final static Property Time = new Property(10, long.class, "time", false, "TIME");
        public final static Property ReportDownloadUrl = new Property(11, String.class, "reportDownloadUrl", false, "REPORT_DOWNLOAD_URL");
        public final static Property ReportInstallUrl = new Property(12, String.class, "reportInstallUrl", false, "REPORT_INSTALL_URL");
    }


    public TasksManagerModelDao(DaoConfig config) {
        super(config);
    }
    
    public TasksManagerModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, creating an existing table fails; with true, an existing table
        // is kept, even if its columns differ from this list.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The _id INTEGER PRIMARY KEY column aliases SQLite's rowid, which is why an entity
        // inserted with a null id receives a fresh key.
        db.execSQL("CREATE TABLE " + constraint + "\"TASKS_MANAGER_MODEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"URL\" TEXT," + // 1: url
                "\"PATH\" TEXT," + // 2: path
                "\"APPID\" INTEGER," + // 3: appid
                "\"MAINPACKID\" TEXT," + // 4: mainpackid
                "\"IS_SHOW_NOTIFY\" INTEGER NOT NULL," + // 5: isShowNotify
                "\"IMG_URL\" TEXT," + // 6: imgUrl
                "\"NAME\" TEXT," + // 7: name
                "\"PACKAGE_NAME\" TEXT," + // 8: packageName
                "\"DOWNLOAD_TYPE\" INTEGER NOT NULL," + // 9: downloadType
                "\"TIME\" INTEGER NOT NULL," + // 10: time
                "\"REPORT_DOWNLOAD_URL\" TEXT," + // 11: reportDownloadUrl
                "\"REPORT_INSTALL_URL\" TEXT );"); // 12: reportInstallUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table fails.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TASKS_MANAGER_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TasksManagerModel entity) {
        // Clearing matters because the statement is reused. Any nullable field skipped below then
        // binds as NULL rather than the last entity's value.
        stmt.clearBindings();

        // Parameter indices start at 1 and follow the column order of createTable.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(3, path);
        }

        // The Long is unboxed only after the null check, so a missing appid leaves parameter 4 as
        // NULL instead of throwing.
        Long appid = entity.getAppid();
        if (appid != null) {
            stmt.bindLong(4, appid);
        }

        String mainpackid = entity.getMainpackid();
        if (mainpackid != null) {
            stmt.bindString(5, mainpackid);
        }
        // Maps true to 1 and false to 0; readEntity turns any nonzero value back into true.
        stmt.bindLong(6, entity.getIsShowNotify() ? 1L: 0L);

        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(7, imgUrl);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(8, name);
        }

        String packageName = entity.getPackageName();
        if (packageName != null) {
            stmt.bindString(9, packageName);
        }
        // The int downloadType is widened to long for binding; both it and time are always bound
        // because they are primitives in NOT NULL columns.
        stmt.bindLong(10, entity.getDownloadType());
        stmt.bindLong(11, entity.getTime());

        String reportDownloadUrl = entity.getReportDownloadUrl();
        if (reportDownloadUrl != null) {
            stmt.bindString(12, reportDownloadUrl);
        }

        String reportInstallUrl = entity.getReportInstallUrl();
        if (reportInstallUrl != null) {
            stmt.bindString(13, reportInstallUrl);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TasksManagerModel entity) {
        // Mirrors the DatabaseStatement overload index for index on a raw platform statement; the
        // two must stay identical.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(3, path);
        }

        Long appid = entity.getAppid();
        if (appid != null) {
            stmt.bindLong(4, appid);
        }

        String mainpackid = entity.getMainpackid();
        if (mainpackid != null) {
            stmt.bindString(5, mainpackid);
        }
        stmt.bindLong(6, entity.getIsShowNotify() ? 1L: 0L);

        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(7, imgUrl);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(8, name);
        }

        String packageName = entity.getPackageName();
        if (packageName != null) {
            stmt.bindString(9, packageName);
        }
        stmt.bindLong(10, entity.getDownloadType());
        stmt.bindLong(11, entity.getTime());

        String reportDownloadUrl = entity.getReportDownloadUrl();
        if (reportDownloadUrl != null) {
            stmt.bindString(12, reportDownloadUrl);
        }

        String reportInstallUrl = entity.getReportInstallUrl();
        if (reportInstallUrl != null) {
            stmt.bindString(13, reportInstallUrl);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, which starts this entity's block; a nonzero offset lets the
        // entity's columns follow other columns in one row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TasksManagerModel readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order. Each nullable column is checked with isNull
        // so a SQL NULL stays null. isShowNotify is read as a short and compared with 0.
        // downloadType and time are read directly because the schema declares them NOT NULL.
        TasksManagerModel entity = new TasksManagerModel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // url
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // path
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // appid
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // mainpackid
            cursor.getShort(offset + 5) != 0, // isShowNotify
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // imgUrl
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // name
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // packageName
            cursor.getInt(offset + 9), // downloadType
            cursor.getLong(offset + 10), // time
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // reportDownloadUrl
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // reportInstallUrl
        );
        // Returns a new object on every call; the overload below refills an existing one instead.
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TasksManagerModel entity, int offset) {
        // Sets every persisted field from the row, so no value from the object's previous state
        // survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAppid(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setMainpackid(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // Any nonzero stored value reads as true, and only 0 reads as false.
        entity.setIsShowNotify(cursor.getShort(offset + 5) != 0);
        entity.setImgUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPackageName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDownloadType(cursor.getInt(offset + 9));
        entity.setTime(cursor.getLong(offset + 10));
        entity.setReportDownloadUrl(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setReportInstallUrl(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(TasksManagerModel entity, long rowId) {
        // Because _id aliases the rowid, the rowId from the insert equals the key, and storing it
        // lets later updates and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TasksManagerModel entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TasksManagerModel entity) {
        // Unlike getKey, this dereferences the entity directly, so callers must pass a non-null
        // object; a null id means the key has not been assigned yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Reports to the base class that entities of this table carry a key and may be updated.
        return true;
    }
    
}
