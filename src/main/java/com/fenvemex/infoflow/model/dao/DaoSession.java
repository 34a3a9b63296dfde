/*
 * Builds one DAO per table for a session and registers each under its entity class. Each DAO gets
 * its own copy of the master's configuration with the session's identity scope, so sessions made
 * from one DaoMaster do not share cached entities.
 */
package com.fenvemex.infoflow.model.dao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * 信息流数据库的会话，持有各表的 DAO
 */
public class DaoSession extends AbstractDaoSession {

    private final HSNewsDao hSNewsDao;
    private final NewsImgDao newsImgDao;
    private final HsChannelDao hsChannelDao;
    private final MyChannelDao myChannelDao;
    private final HsInfoFlowConfigDao hsInfoFlowConfigDao;
    private final WeatherDao weatherDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        hSNewsDao = new HSNewsDao(config(daoConfigMap, HSNewsDao.class, type), this);
        newsImgDao = new NewsImgDao(config(daoConfigMap, NewsImgDao.class, type), this);
        hsChannelDao = new HsChannelDao(config(daoConfigMap, HsChannelDao.class, type), this);
        myChannelDao = new MyChannelDao(config(daoConfigMap, MyChannelDao.class, type), this);
        hsInfoFlowConfigDao = new HsInfoFlowConfigDao(config(daoConfigMap, HsInfoFlowConfigDao.class, type), this);
        weatherDao = new WeatherDao(config(daoConfigMap, WeatherDao.class, type), this);

        // Registering by entity class lets the session's generic methods, such as insert or load,
        // find the right DAO for an object.
        registerDao(HSNews.class, hSNewsDao);
        registerDao(NewsImg.class, newsImgDao);
        registerDao(HsChannel.class, hsChannelDao);
        registerDao(MyChannel.class, myChannelDao);
        registerDao(HsInfoFlowConfig.class, hsInfoFlowConfigDao);
        registerDao(Weather.class, weatherDao);
    }

    private static DaoConfig config(Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap,
            Class<? extends AbstractDao<?, ?>> daoClass, IdentityScopeType type) {
        // The class must be in the map, which DaoMaster's constructor fills, or get returns null
        // and clone throws; cloning keeps this session's identity scope out of the master's shared
        // configuration.
        DaoConfig config = daoConfigMap.get(daoClass).clone();
        config.initIdentityScope(type);
        return config;
    }

    /**
     * Every getter returns the same DAO for the life of the session.
     */
    public HSNewsDao getHSNewsDao() {
        return hSNewsDao;
    }

    public NewsImgDao getNewsImgDao() {
        return newsImgDao;
    }

    public HsChannelDao getHsChannelDao() {
        return hsChannelDao;
    }

    public MyChannelDao getMyChannelDao() {
        return myChannelDao;
    }

    public HsInfoFlowConfigDao getHsInfoFlowConfigDao() {
        return hsInfoFlowConfigDao;
    }

    public WeatherDao getWeatherDao() {
        return weatherDao;
    }
}
