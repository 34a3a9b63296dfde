/*
 * Holds one DAO for each of the six entity types over a single database, each with its own copy of
 * the master's config. The constructor clones every config before giving it the chosen identity
 * scope, so the scope belongs to this session's copy and not to the master's shared configs. It
 * then builds the DAOs and registers each one under its entity class, which lets the base
 * session's generic insert, load and query calls find the DAO for an object. clear empties all six
 * caches at once.
 */
package com.fenvemex.hsbb.services.dao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig fMessageDaoConfig;
    private final DaoConfig sMessageDetailDaoConfig;
    private final DaoConfig sMessageInfoDaoConfig;
    private final DaoConfig aPDaoConfig;
    private final DaoConfig aPTextInfoDaoConfig;
    private final DaoConfig weatherDaoConfig;

    private final FMessageDao fMessageDao;
    private final SMessageDetailDao sMessageDetailDao;
    private final SMessageInfoDao sMessageInfoDao;
    private final APDao aPDao;
    private final APTextInfoDao aPTextInfoDao;
    private final WeatherDao weatherDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // get returns null for a class the master did not register, and clone then throws.
        // initIdentityScope must come after clone so the scope is set on this session's copy.
        fMessageDaoConfig = daoConfigMap.get(FMessageDao.class).clone();
        fMessageDaoConfig.initIdentityScope(type);

        sMessageDetailDaoConfig = daoConfigMap.get(SMessageDetailDao.class).clone();
        sMessageDetailDaoConfig.initIdentityScope(type);

        sMessageInfoDaoConfig = daoConfigMap.get(SMessageInfoDao.class).clone();
        sMessageInfoDaoConfig.initIdentityScope(type);

        aPDaoConfig = daoConfigMap.get(APDao.class).clone();
        aPDaoConfig.initIdentityScope(type);

        aPTextInfoDaoConfig = daoConfigMap.get(APTextInfoDao.class).clone();
        aPTextInfoDaoConfig.initIdentityScope(type);

        weatherDaoConfig = daoConfigMap.get(WeatherDao.class).clone();
        weatherDaoConfig.initIdentityScope(type);

        fMessageDao = new FMessageDao(fMessageDaoConfig, this);
        sMessageDetailDao = new SMessageDetailDao(sMessageDetailDaoConfig, this);
        sMessageInfoDao = new SMessageInfoDao(sMessageInfoDaoConfig, this);
        aPDao = new APDao(aPDaoConfig, this);
        aPTextInfoDao = new APTextInfoDao(aPTextInfoDaoConfig, this);
        weatherDao = new WeatherDao(weatherDaoConfig, this);

        // Keys are entity classes, not DAO classes, because the base session looks up the DAO from
        // the class of the object passed to it.
        registerDao(FMessage.class, fMessageDao);
        registerDao(SMessageDetail.class, sMessageDetailDao);
        registerDao(SMessageInfo.class, sMessageInfoDao);
        registerDao(APInfo.class, aPDao);
        registerDao(APTextInfo.class, aPTextInfoDao);
        registerDao(WeatherRecord.class, weatherDao);
    }
    
    public void clear() {
        // Only the caches are emptied; database rows and the DAOs stay. Rows loaded after clear
        // become new objects, even rows that were read before.
        fMessageDaoConfig.clearIdentityScope();
        sMessageDetailDaoConfig.clearIdentityScope();
        sMessageInfoDaoConfig.clearIdentityScope();
        aPDaoConfig.clearIdentityScope();
        aPTextInfoDaoConfig.clearIdentityScope();
        weatherDaoConfig.clearIdentityScope();
    }

    public FMessageDao getFMessageDao() {
        return fMessageDao;
    }

    public SMessageDetailDao getSMessageDetailDao() {
        return sMessageDetailDao;
    }

    public SMessageInfoDao getSMessageInfoDao() {
        return sMessageInfoDao;
    }

    public APDao getAPDao() {
        return aPDao;
    }

    public APTextInfoDao getAPTextInfoDao() {
        return aPTextInfoDao;
    }

    public WeatherDao getWeatherDao() {
        return weatherDao;
    }

}
