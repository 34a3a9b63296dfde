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

    private final FMessageDao fMessageDao;
    private final SMessageDetailDao sMessageDetailDao;
    private final SMessageInfoDao sMessageInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        fMessageDaoConfig = daoConfigMap.get(FMessageDao.class).clone();
        fMessageDaoConfig.initIdentityScope(type);

        sMessageDetailDaoConfig = daoConfigMap.get(SMessageDetailDao.class).clone();
        sMessageDetailDaoConfig.initIdentityScope(type);

        sMessageInfoDaoConfig = daoConfigMap.get(SMessageInfoDao.class).clone();
        sMessageInfoDaoConfig.initIdentityScope(type);

        fMessageDao = new FMessageDao(fMessageDaoConfig, this);
        sMessageDetailDao = new SMessageDetailDao(sMessageDetailDaoConfig, this);
        sMessageInfoDao = new SMessageInfoDao(sMessageInfoDaoConfig, this);

        registerDao(FMessage.class, fMessageDao);
        registerDao(SMessageDetail.class, sMessageDetailDao);
        registerDao(SMessageInfo.class, sMessageInfoDao);
    }
    
    public void clear() {
        fMessageDaoConfig.clearIdentityScope();
        sMessageDetailDaoConfig.clearIdentityScope();
        sMessageInfoDaoConfig.clearIdentityScope();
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

}
