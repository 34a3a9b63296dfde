/*
 * Ties the six DAO classes to one database. The static methods create or drop all six tables in a
 * fixed order, and the constructor registers each DAO class so that a config exists for it.
 * newSession builds a DaoSession from those configs, and OpenHelper creates every table when the
 * database is first made.
 */
package com.fenvemex.hsbb.services.dao;

import android.content.Context;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;


/**
 * Master of DAO (schema version 1): knows all DAOs of the old screens' messages and access points.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * The same number is given to the master and to OpenHelper as the database version.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        FMessageDao.createTable(db, ifNotExists);
        SMessageDetailDao.createTable(db, ifNotExists);
        SMessageInfoDao.createTable(db, ifNotExists);
        APDao.createTable(db, ifNotExists);
        APTextInfoDao.createTable(db, ifNotExists);
        WeatherDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        FMessageDao.dropTable(db, ifExists);
        SMessageDetailDao.dropTable(db, ifExists);
        SMessageInfoDao.dropTable(db, ifExists);
        APDao.dropTable(db, ifExists);
        APTextInfoDao.dropTable(db, ifExists);
        WeatherDao.dropTable(db, ifExists);
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Every class that DaoSession reads from daoConfigMap must be registered here. Leaving one
        // out makes that lookup return null, and the session constructor then fails.
        registerDaoClass(FMessageDao.class);
        registerDaoClass(SMessageDetailDao.class);
        registerDaoClass(SMessageInfoDao.class);
        registerDaoClass(APDao.class);
        registerDaoClass(APTextInfoDao.class);
        registerDaoClass(WeatherDao.class);
    }

    public DaoSession newSession() {
        // With the Session scope, the same row loaded twice in one session yields the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)} -
     */
    public static class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // false is used because a brand-new database has no tables yet, so plain CREATE TABLE
            // cannot collide.
            createAllTables(db, false);
        }
    }
}
