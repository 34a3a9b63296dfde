/*
 * Builds greenDAO sessions over one SQLite database and holds the table operations for the whole
 * schema. The constructor registers each DAO class so the base class keeps a DaoConfig per table,
 * and newSession hands those configs to a DaoSession. createAllTables and dropAllTables call each
 * DAO's static table method in turn. OpenHelper calls createAllTables when a database file is
 * first created. DevOpenHelper answers any upgrade by dropping and recreating every table, which
 * loses all stored rows.
 */
package com.fenvemex.hsbb.common.db.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;


/**
 * Master of DAO (schema version 44): knows all DAOs.
 * HSOpenHelper's onUpgrade takes each older version up to this one.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * The version goes to both the base master and the open helpers; when a file opened through
     * OpenHelper stores a lower version, the helper's onUpgrade runs with the old number and 44.
     */
    public static final int SCHEMA_VERSION = 44;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // A new DAO must be added here, in dropAllTables and in the constructor's registrations,
        // or that path will miss its table.
        APPSettingDao.createTable(db, ifNotExists);
        ClientConfigDao.createTable(db, ifNotExists);
        GameConfigDao.createTable(db, ifNotExists);
        GameEntranceDao.createTable(db, ifNotExists);
        GameGroupDao.createTable(db, ifNotExists);
        HistoryGameBeanDao.createTable(db, ifNotExists);
        HSArticleAdConfigDao.createTable(db, ifNotExists);
        HSBannerDao.createTable(db, ifNotExists);
        HSBannerAdConfigDao.createTable(db, ifNotExists);
        HSChannelDao.createTable(db, ifNotExists);
        HSCityDao.createTable(db, ifNotExists);
        HSConfigDao.createTable(db, ifNotExists);
        HSNavDao.createTable(db, ifNotExists);
        HSNewAlbumDao.createTable(db, ifNotExists);
        HSNewsDao.createTable(db, ifNotExists);
        HSNewsCollectDao.createTable(db, ifNotExists);
        HSNewsDetailsDao.createTable(db, ifNotExists);
        HSNewsImgDao.createTable(db, ifNotExists);
        HSOprateInfoDao.createTable(db, ifNotExists);
        HSPgcDao.createTable(db, ifNotExists);
        HSPgcNewsDao.createTable(db, ifNotExists);
        HSVideoDao.createTable(db, ifNotExists);
        HSVideoAdConfigDao.createTable(db, ifNotExists);
        PodCastSongDao.createTable(db, ifNotExists);
        TasksManagerModelDao.createTable(db, ifNotExists);
        SearchHistoryBeanDao.createTable(db, ifNotExists);
        SearchPositionBeanDao.createTable(db, ifNotExists);
        UserDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists true a missing table does no harm; with false the call fails at the first
        // absent table.
        APPSettingDao.dropTable(db, ifExists);
        ClientConfigDao.dropTable(db, ifExists);
        GameConfigDao.dropTable(db, ifExists);
        GameEntranceDao.dropTable(db, ifExists);
        GameGroupDao.dropTable(db, ifExists);
        HistoryGameBeanDao.dropTable(db, ifExists);
        HSArticleAdConfigDao.dropTable(db, ifExists);
        HSBannerDao.dropTable(db, ifExists);
        HSBannerAdConfigDao.dropTable(db, ifExists);
        HSChannelDao.dropTable(db, ifExists);
        HSCityDao.dropTable(db, ifExists);
        HSConfigDao.dropTable(db, ifExists);
        HSNavDao.dropTable(db, ifExists);
        HSNewAlbumDao.dropTable(db, ifExists);
        HSNewsDao.dropTable(db, ifExists);
        HSNewsCollectDao.dropTable(db, ifExists);
        HSNewsDetailsDao.dropTable(db, ifExists);
        HSNewsImgDao.dropTable(db, ifExists);
        HSOprateInfoDao.dropTable(db, ifExists);
        HSPgcDao.dropTable(db, ifExists);
        HSPgcNewsDao.dropTable(db, ifExists);
        HSVideoDao.dropTable(db, ifExists);
        HSVideoAdConfigDao.dropTable(db, ifExists);
        PodCastSongDao.dropTable(db, ifExists);
        TasksManagerModelDao.dropTable(db, ifExists);
        SearchHistoryBeanDao.dropTable(db, ifExists);
        SearchPositionBeanDao.dropTable(db, ifExists);
        UserDao.dropTable(db, ifExists);
    }

    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // getWritableDb opens or creates the file and runs onCreate or onUpgrade before the master
        // is built.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the platform database so the Database-based constructor below does all the work.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        // The base class records the database and schema version before the DAO classes are
        // registered against it.
        super(db, SCHEMA_VERSION);
        // Each registration creates a DaoConfig from the DAO's Properties, and every new session
        // shares the resulting map.
        registerDaoClass(APPSettingDao.class);
        registerDaoClass(ClientConfigDao.class);
        registerDaoClass(GameConfigDao.class);
        registerDaoClass(GameEntranceDao.class);
        registerDaoClass(GameGroupDao.class);
        registerDaoClass(HistoryGameBeanDao.class);
        registerDaoClass(HSArticleAdConfigDao.class);
        registerDaoClass(HSBannerDao.class);
        registerDaoClass(HSBannerAdConfigDao.class);
        registerDaoClass(HSChannelDao.class);
        registerDaoClass(HSCityDao.class);
        registerDaoClass(HSConfigDao.class);
        registerDaoClass(HSNavDao.class);
        registerDaoClass(HSNewAlbumDao.class);
        registerDaoClass(HSNewsDao.class);
        registerDaoClass(HSNewsCollectDao.class);
        registerDaoClass(HSNewsDetailsDao.class);
        registerDaoClass(HSNewsImgDao.class);
        registerDaoClass(HSOprateInfoDao.class);
        registerDaoClass(HSPgcDao.class);
        registerDaoClass(HSPgcNewsDao.class);
        registerDaoClass(HSVideoDao.class);
        registerDaoClass(HSVideoAdConfigDao.class);
        registerDaoClass(PodCastSongDao.class);
        registerDaoClass(TasksManagerModelDao.class);
        registerDaoClass(SearchHistoryBeanDao.class);
        registerDaoClass(SearchPositionBeanDao.class);
        registerDaoClass(UserDao.class);
    }

    public DaoSession newSession() {
        // Session scope caches entities by key inside the session, so loading the same key twice
        // returns the same object while the session lives.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller choose the identity scope, for example None to skip the per-session
        // cache.
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)} -
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            // The schema version given to the platform helper decides whether onCreate or
            // onUpgrade runs when the file is opened.
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false is used because onCreate only runs on a new, empty database, so no table can
            // exist yet.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Drops with ifExists true, since a table added in a later version may be absent from
            // the old file.
            dropAllTables(db, true);
            // Recreating through onCreate rebuilds every table at the current version, with all
            // old rows gone.
            onCreate(db);
        }
    }

}
