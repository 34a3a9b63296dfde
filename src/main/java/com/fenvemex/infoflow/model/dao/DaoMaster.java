/*
 * Creates and drops the six feed tables and builds sessions over one database. OpenHelper creates
 * all tables for a new database file, and the DaoMaster constructor registers the same six DAO
 * classes, whose configurations every DaoSession later copies.
 */
package com.fenvemex.infoflow.model.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * 信息流数据库的建表与会话创建
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on existing databases, which drops every
     * table, so all stored rows are lost.
     */
    public static final int SCHEMA_VERSION = 1;

    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        HSNewsDao.createTable(db, ifNotExists);
        NewsImgDao.createTable(db, ifNotExists);
        HsChannelDao.createTable(db, ifNotExists);
        MyChannelDao.createTable(db, ifNotExists);
        HsInfoFlowConfigDao.createTable(db, ifNotExists);
        WeatherDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        HSNewsDao.dropTable(db, ifExists);
        NewsImgDao.dropTable(db, ifExists);
        HsChannelDao.dropTable(db, ifExists);
        MyChannelDao.dropTable(db, ifExists);
        HsInfoFlowConfigDao.dropTable(db, ifExists);
        WeatherDao.dropTable(db, ifExists);
    }

    public static class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // The file is new here, so the tables are created without IF NOT EXISTS.
            createAllTables(db, false);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Upgrade drops the six tables with IF EXISTS and rebuilds them empty, whatever the
            // old version was.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(HSNewsDao.class);
        registerDaoClass(NewsImgDao.class);
        registerDaoClass(HsChannelDao.class);
        registerDaoClass(MyChannelDao.class);
        registerDaoClass(HsInfoFlowConfigDao.class);
        registerDaoClass(WeatherDao.class);
    }

    public DaoSession newSession() {
        // Session scope keeps one object per key for the session's life, so loading the same row
        // twice returns the same instance.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    /**
     * Lets the caller pick another scope, such as None for no caching.
     */
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
}
