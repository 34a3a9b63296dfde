/*
 * Builds one greenDAO session over a single database, with a DAO for each of 28 entity tables. For
 * each table the constructor copies that table's shared DaoConfig and gives the copy an identity
 * scope of the requested type. It then wraps the copy in the matching DAO and registers that DAO
 * under the entity class. Callers get a table's DAO through the getters, and the base session
 * routes generic per-entity operations through the registrations. Because every config is a
 * private copy, each session's entity caches are its own, and clear() empties all of them at once
 * without changing any stored rows.
 */
package com.fenvemex.hsbb.common.db.dao;

import com.fenvemex.hsbb.common.db.entity.APPSetting;
import com.fenvemex.hsbb.common.db.entity.ClientConfig;
import com.fenvemex.hsbb.common.db.entity.TasksManagerModel;
import com.fenvemex.hsbb.common.db.entity.User;
import com.fenvemex.hsbb.common.db.entity.game.GameConfig;
import com.fenvemex.hsbb.common.db.entity.game.GameEntrance;
import com.fenvemex.hsbb.common.db.entity.game.GameGroup;
import com.fenvemex.hsbb.common.db.entity.game.HistoryGameBean;
import com.fenvemex.hsbb.common.db.entity.infoflow.HSArticleAdConfig;
import com.fenvemex.hsbb.common.db.entity.infoflow.HSBanner;
import com.fenvemex.hsbb.common.db.entity.infoflow.HSBannerAdConfig;
import com.fenvemex.hsbb.common.db.entity.infoflow.HSChannel;
import com.fenvemex.hsbb.common.db.entity.infoflow.HSCity;
import com.fenvemex.hsbb.common.db.entity.infoflow.HSConfig;
import com.fenvemex.hsbb.common.db.entity.infoflow.HSNav;
import com.fenvemex.hsbb.common.db.entity.infoflow.HSNewAlbum;
import com.fenvemex.hsbb.common.db.entity.infoflow.HSNews;
import com.fenvemex.hsbb.common.db.entity.infoflow.HSNewsCollect;
import com.fenvemex.hsbb.common.db.entity.infoflow.HSNewsDetails;
import com.fenvemex.hsbb.common.db.entity.infoflow.HSNewsImg;
import com.fenvemex.hsbb.common.db.entity.infoflow.HSOprateInfo;
import com.fenvemex.hsbb.common.db.entity.infoflow.HSPgc;
import com.fenvemex.hsbb.common.db.entity.infoflow.HSPgcNews;
import com.fenvemex.hsbb.common.db.entity.infoflow.HSVideo;
import com.fenvemex.hsbb.common.db.entity.infoflow.HSVideoAdConfig;
import com.fenvemex.hsbb.common.db.entity.podcast.PodCastSong;
import com.fenvemex.hsbb.common.db.entity.trip.SearchHistoryBean;
import com.fenvemex.hsbb.common.db.entity.trip.SearchPositionBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of each table's configuration, one per DAO below. Each copy carries the
     * identity scope for its table, so these must stay separate objects from the shared map
     * entries passed to the constructor; clear() reaches the caches only through these fields.
     */
    private final DaoConfig aPPSettingDaoConfig;
    private final DaoConfig clientConfigDaoConfig;
    private final DaoConfig gameConfigDaoConfig;
    private final DaoConfig gameEntranceDaoConfig;
    private final DaoConfig gameGroupDaoConfig;
    private final DaoConfig historyGameBeanDaoConfig;
    private final DaoConfig hSArticleAdConfigDaoConfig;
    private final DaoConfig hSBannerDaoConfig;
    private final DaoConfig hSBannerAdConfigDaoConfig;
    private final DaoConfig hSChannelDaoConfig;
    private final DaoConfig hSCityDaoConfig;
    private final DaoConfig hSConfigDaoConfig;
    private final DaoConfig hSNavDaoConfig;
    private final DaoConfig hSNewAlbumDaoConfig;
    private final DaoConfig hSNewsDaoConfig;
    private final DaoConfig hSNewsCollectDaoConfig;
    private final DaoConfig hSNewsDetailsDaoConfig;
    private final DaoConfig hSNewsImgDaoConfig;
    private final DaoConfig hSOprateInfoDaoConfig;
    private final DaoConfig hSPgcDaoConfig;
    private final DaoConfig hSPgcNewsDaoConfig;
    private final DaoConfig hSVideoDaoConfig;
    private final DaoConfig hSVideoAdConfigDaoConfig;
    private final DaoConfig podCastSongDaoConfig;
    private final DaoConfig tasksManagerModelDaoConfig;
    private final DaoConfig searchHistoryBeanDaoConfig;
    private final DaoConfig searchPositionBeanDaoConfig;
    private final DaoConfig userDaoConfig;

    /**
     * One DAO per entity table, each built on the matching config above and on this session. All
     * are final and assigned once in the constructor, so after construction no getter returns null
     * and each getter always returns the same instance.
     */
    private final APPSettingDao aPPSettingDao;
    private final ClientConfigDao clientConfigDao;
    private final GameConfigDao gameConfigDao;
    private final GameEntranceDao gameEntranceDao;
    private final GameGroupDao gameGroupDao;
    private final HistoryGameBeanDao historyGameBeanDao;
    private final HSArticleAdConfigDao hSArticleAdConfigDao;
    private final HSBannerDao hSBannerDao;
    private final HSBannerAdConfigDao hSBannerAdConfigDao;
    private final HSChannelDao hSChannelDao;
    private final HSCityDao hSCityDao;
    private final HSConfigDao hSConfigDao;
    private final HSNavDao hSNavDao;
    private final HSNewAlbumDao hSNewAlbumDao;
    private final HSNewsDao hSNewsDao;
    private final HSNewsCollectDao hSNewsCollectDao;
    private final HSNewsDetailsDao hSNewsDetailsDao;
    private final HSNewsImgDao hSNewsImgDao;
    private final HSOprateInfoDao hSOprateInfoDao;
    private final HSPgcDao hSPgcDao;
    private final HSPgcNewsDao hSPgcNewsDao;
    private final HSVideoDao hSVideoDao;
    private final HSVideoAdConfigDao hSVideoAdConfigDao;
    private final PodCastSongDao podCastSongDao;
    private final TasksManagerModelDao tasksManagerModelDao;
    private final SearchHistoryBeanDao searchHistoryBeanDao;
    private final SearchPositionBeanDao searchPositionBeanDao;
    private final UserDao userDao;

    /**
     * daoConfigMap must hold an entry for each of the 28 DAO classes. Map.get returns null for a
     * missing key, and the clone() call on that null throws NullPointerException, so no session
     * can be built. Adding a table means adding it to the map, a config field, a DAO field, the
     * three blocks below and clear(), all together. The IdentityScopeType decides how loaded
     * entities are cached within this session.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // Hands the database to the base session, which keeps it for session-wide work such as
        // running code inside a transaction.
        super(db);

        // Cloning before initIdentityScope puts the new cache on this session's copy. Initializing
        // the shared map entry instead would let every session built from the same map share
        // cached entity objects and see each other's stale state. The same clone-then-init pair
        // repeats for each table below.
        aPPSettingDaoConfig = daoConfigMap.get(APPSettingDao.class).clone();
        aPPSettingDaoConfig.initIdentityScope(type);

        clientConfigDaoConfig = daoConfigMap.get(ClientConfigDao.class).clone();
        clientConfigDaoConfig.initIdentityScope(type);

        gameConfigDaoConfig = daoConfigMap.get(GameConfigDao.class).clone();
        gameConfigDaoConfig.initIdentityScope(type);

        gameEntranceDaoConfig = daoConfigMap.get(GameEntranceDao.class).clone();
        gameEntranceDaoConfig.initIdentityScope(type);

        gameGroupDaoConfig = daoConfigMap.get(GameGroupDao.class).clone();
        gameGroupDaoConfig.initIdentityScope(type);

        historyGameBeanDaoConfig = daoConfigMap.get(HistoryGameBeanDao.class).clone();
        historyGameBeanDaoConfig.initIdentityScope(type);

        hSArticleAdConfigDaoConfig = daoConfigMap.get(HSArticleAdConfigDao.class).clone();
        hSArticleAdConfigDaoConfig.initIdentityScope(type);

        hSBannerDaoConfig = daoConfigMap.get(HSBannerDao.class).clone();
        hSBannerDaoConfig.initIdentityScope(type);

        hSBannerAdConfigDaoConfig = daoConfigMap.get(HSBannerAdConfigDao.class).clone();
        hSBannerAdConfigDaoConfig.initIdentityScope(type);

        hSChannelDaoConfig = daoConfigMap.get(HSChannelDao.class).clone();
        hSChannelDaoConfig.initIdentityScope(type);

        hSCityDaoConfig = daoConfigMap.get(HSCityDao.class).clone();
        hSCityDaoConfig.initIdentityScope(type);

        hSConfigDaoConfig = daoConfigMap.get(HSConfigDao.class).clone();
        hSConfigDaoConfig.initIdentityScope(type);

        hSNavDaoConfig = daoConfigMap.get(HSNavDao.class).clone();
        hSNavDaoConfig.initIdentityScope(type);

        hSNewAlbumDaoConfig = daoConfigMap.get(HSNewAlbumDao.class).clone();
        hSNewAlbumDaoConfig.initIdentityScope(type);

        // Same pattern for the news table: a private copy, then its own identity scope, so news
        // entities loaded in this session are cached apart from those of any other session.
        hSNewsDaoConfig = daoConfigMap.get(HSNewsDao.class).clone();
        hSNewsDaoConfig.initIdentityScope(type);

        hSNewsCollectDaoConfig = daoConfigMap.get(HSNewsCollectDao.class).clone();
        hSNewsCollectDaoConfig.initIdentityScope(type);

        hSNewsDetailsDaoConfig = daoConfigMap.get(HSNewsDetailsDao.class).clone();
        hSNewsDetailsDaoConfig.initIdentityScope(type);

        hSNewsImgDaoConfig = daoConfigMap.get(HSNewsImgDao.class).clone();
        hSNewsImgDaoConfig.initIdentityScope(type);

        hSOprateInfoDaoConfig = daoConfigMap.get(HSOprateInfoDao.class).clone();
        hSOprateInfoDaoConfig.initIdentityScope(type);

        hSPgcDaoConfig = daoConfigMap.get(HSPgcDao.class).clone();
        hSPgcDaoConfig.initIdentityScope(type);

        hSPgcNewsDaoConfig = daoConfigMap.get(HSPgcNewsDao.class).clone();
        hSPgcNewsDaoConfig.initIdentityScope(type);

        hSVideoDaoConfig = daoConfigMap.get(HSVideoDao.class).clone();
        hSVideoDaoConfig.initIdentityScope(type);

        hSVideoAdConfigDaoConfig = daoConfigMap.get(HSVideoAdConfigDao.class).clone();
        hSVideoAdConfigDaoConfig.initIdentityScope(type);

        podCastSongDaoConfig = daoConfigMap.get(PodCastSongDao.class).clone();
        podCastSongDaoConfig.initIdentityScope(type);

        tasksManagerModelDaoConfig = daoConfigMap.get(TasksManagerModelDao.class).clone();
        tasksManagerModelDaoConfig.initIdentityScope(type);

        searchHistoryBeanDaoConfig = daoConfigMap.get(SearchHistoryBeanDao.class).clone();
        searchHistoryBeanDaoConfig.initIdentityScope(type);

        searchPositionBeanDaoConfig = daoConfigMap.get(SearchPositionBeanDao.class).clone();
        searchPositionBeanDaoConfig.initIdentityScope(type);

        // The last config prepared; all 28 configs are ready before any DAO is built, so no DAO is
        // created over a config that lacks its identity scope.
        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);

        // Each DAO receives its own table's cloned config and this session. Passing the wrong
        // config would make a DAO run its SQL against another table's layout, so the pairing of
        // DAO class and config must match name for name.
        aPPSettingDao = new APPSettingDao(aPPSettingDaoConfig, this);
        clientConfigDao = new ClientConfigDao(clientConfigDaoConfig, this);
        gameConfigDao = new GameConfigDao(gameConfigDaoConfig, this);
        gameEntranceDao = new GameEntranceDao(gameEntranceDaoConfig, this);
        gameGroupDao = new GameGroupDao(gameGroupDaoConfig, this);
        historyGameBeanDao = new HistoryGameBeanDao(historyGameBeanDaoConfig, this);
        hSArticleAdConfigDao = new HSArticleAdConfigDao(hSArticleAdConfigDaoConfig, this);
        hSBannerDao = new HSBannerDao(hSBannerDaoConfig, this);
        hSBannerAdConfigDao = new HSBannerAdConfigDao(hSBannerAdConfigDaoConfig, this);
        hSChannelDao = new HSChannelDao(hSChannelDaoConfig, this);
        hSCityDao = new HSCityDao(hSCityDaoConfig, this);
        hSConfigDao = new HSConfigDao(hSConfigDaoConfig, this);
        hSNavDao = new HSNavDao(hSNavDaoConfig, this);
        hSNewAlbumDao = new HSNewAlbumDao(hSNewAlbumDaoConfig, this);
        hSNewsDao = new HSNewsDao(hSNewsDaoConfig, this);
        hSNewsCollectDao = new HSNewsCollectDao(hSNewsCollectDaoConfig, this);
        hSNewsDetailsDao = new HSNewsDetailsDao(hSNewsDetailsDaoConfig, this);
        hSNewsImgDao = new HSNewsImgDao(hSNewsImgDaoConfig, this);
        hSOprateInfoDao = new HSOprateInfoDao(hSOprateInfoDaoConfig, this);
        hSPgcDao = new HSPgcDao(hSPgcDaoConfig, this);
        hSPgcNewsDao = new HSPgcNewsDao(hSPgcNewsDaoConfig, this);
        hSVideoDao = new HSVideoDao(hSVideoDaoConfig, this);
        hSVideoAdConfigDao = new HSVideoAdConfigDao(hSVideoAdConfigDaoConfig, this);
        podCastSongDao = new PodCastSongDao(podCastSongDaoConfig, this);
        tasksManagerModelDao = new TasksManagerModelDao(tasksManagerModelDaoConfig, this);
        searchHistoryBeanDao = new SearchHistoryBeanDao(searchHistoryBeanDaoConfig, this);
        searchPositionBeanDao = new SearchPositionBeanDao(searchPositionBeanDaoConfig, this);
        userDao = new UserDao(userDaoConfig, this);

        // Registration maps each entity class to its DAO, so the base session's generic calls,
        // such as inserting or loading by entity class, find the right DAO from the class alone.
        // An entity left unregistered still works through its getter here but fails in those
        // generic calls.
        registerDao(APPSetting.class, aPPSettingDao);
        registerDao(ClientConfig.class, clientConfigDao);
        registerDao(GameConfig.class, gameConfigDao);
        registerDao(GameEntrance.class, gameEntranceDao);
        registerDao(GameGroup.class, gameGroupDao);
        registerDao(HistoryGameBean.class, historyGameBeanDao);
        registerDao(HSArticleAdConfig.class, hSArticleAdConfigDao);
        registerDao(HSBanner.class, hSBannerDao);
        registerDao(HSBannerAdConfig.class, hSBannerAdConfigDao);
        registerDao(HSChannel.class, hSChannelDao);
        registerDao(HSCity.class, hSCityDao);
        registerDao(HSConfig.class, hSConfigDao);
        registerDao(HSNav.class, hSNavDao);
        registerDao(HSNewAlbum.class, hSNewAlbumDao);
        // News entities go to the news DAO; the class key must be the entity type that DAO
        // handles, or generic calls would bind fields with the wrong DAO.
        registerDao(HSNews.class, hSNewsDao);
        registerDao(HSNewsCollect.class, hSNewsCollectDao);
        registerDao(HSNewsDetails.class, hSNewsDetailsDao);
        registerDao(HSNewsImg.class, hSNewsImgDao);
        registerDao(HSOprateInfo.class, hSOprateInfoDao);
        registerDao(HSPgc.class, hSPgcDao);
        registerDao(HSPgcNews.class, hSPgcNewsDao);
        registerDao(HSVideo.class, hSVideoDao);
        registerDao(HSVideoAdConfig.class, hSVideoAdConfigDao);
        registerDao(PodCastSong.class, podCastSongDao);
        registerDao(TasksManagerModel.class, tasksManagerModelDao);
        registerDao(SearchHistoryBean.class, searchHistoryBeanDao);
        registerDao(SearchPositionBean.class, searchPositionBeanDao);
        registerDao(User.class, userDao);
    }
    
    /**
     * Drops every cached entity from all 28 identity scopes, so later loads read fresh rows from
     * the database instead of handing back objects loaded earlier in this session. Rows in the
     * database are not touched. When the session was built with no identity scope the configs hold
     * no cache, and these calls have nothing to clear. Call it after changing tables outside this
     * session's DAOs, so no stale objects are returned.
     */
    public void clear() {
        aPPSettingDaoConfig.clearIdentityScope();
        clientConfigDaoConfig.clearIdentityScope();
        gameConfigDaoConfig.clearIdentityScope();
        gameEntranceDaoConfig.clearIdentityScope();
        gameGroupDaoConfig.clearIdentityScope();
        historyGameBeanDaoConfig.clearIdentityScope();
        hSArticleAdConfigDaoConfig.clearIdentityScope();
        hSBannerDaoConfig.clearIdentityScope();
        hSBannerAdConfigDaoConfig.clearIdentityScope();
        hSChannelDaoConfig.clearIdentityScope();
        hSCityDaoConfig.clearIdentityScope();
        hSConfigDaoConfig.clearIdentityScope();
        hSNavDaoConfig.clearIdentityScope();
        hSNewAlbumDaoConfig.clearIdentityScope();
        hSNewsDaoConfig.clearIdentityScope();
        hSNewsCollectDaoConfig.clearIdentityScope();
        hSNewsDetailsDaoConfig.clearIdentityScope();
        hSNewsImgDaoConfig.clearIdentityScope();
        hSOprateInfoDaoConfig.clearIdentityScope();
        hSPgcDaoConfig.clearIdentityScope();
        hSPgcNewsDaoConfig.clearIdentityScope();
        hSVideoDaoConfig.clearIdentityScope();
        hSVideoAdConfigDaoConfig.clearIdentityScope();
        podCastSongDaoConfig.clearIdentityScope();
        tasksManagerModelDaoConfig.clearIdentityScope();
        searchHistoryBeanDaoConfig.clearIdentityScope();
        searchPositionBeanDaoConfig.clearIdentityScope();
        userDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the single DAO this session built for its table. Entities read through
     * it share the cache that clear() empties.
     */
    public APPSettingDao getAPPSettingDao() {
        return aPPSettingDao;
    }

    public ClientConfigDao getClientConfigDao() {
        return clientConfigDao;
    }

    public GameConfigDao getGameConfigDao() {
        return gameConfigDao;
    }

    public GameEntranceDao getGameEntranceDao() {
        return gameEntranceDao;
    }

    public GameGroupDao getGameGroupDao() {
        return gameGroupDao;
    }

    public HistoryGameBeanDao getHistoryGameBeanDao() {
        return historyGameBeanDao;
    }

    public HSArticleAdConfigDao getHSArticleAdConfigDao() {
        return hSArticleAdConfigDao;
    }

    public HSBannerDao getHSBannerDao() {
        return hSBannerDao;
    }

    public HSBannerAdConfigDao getHSBannerAdConfigDao() {
        return hSBannerAdConfigDao;
    }

    public HSChannelDao getHSChannelDao() {
        return hSChannelDao;
    }

    public HSCityDao getHSCityDao() {
        return hSCityDao;
    }

    public HSConfigDao getHSConfigDao() {
        return hSConfigDao;
    }

    public HSNavDao getHSNavDao() {
        return hSNavDao;
    }

    public HSNewAlbumDao getHSNewAlbumDao() {
        return hSNewAlbumDao;
    }

    /**
     * Returns the news DAO; objects it loads are cached according to the scope type given to the
     * constructor.
     */
    public HSNewsDao getHSNewsDao() {
        return hSNewsDao;
    }

    public HSNewsCollectDao getHSNewsCollectDao() {
        return hSNewsCollectDao;
    }

    public HSNewsDetailsDao getHSNewsDetailsDao() {
        return hSNewsDetailsDao;
    }

    public HSNewsImgDao getHSNewsImgDao() {
        return hSNewsImgDao;
    }

    public HSOprateInfoDao getHSOprateInfoDao() {
        return hSOprateInfoDao;
    }

    public HSPgcDao getHSPgcDao() {
        return hSPgcDao;
    }

    public HSPgcNewsDao getHSPgcNewsDao() {
        return hSPgcNewsDao;
    }

    public HSVideoDao getHSVideoDao() {
        return hSVideoDao;
    }

    public HSVideoAdConfigDao getHSVideoAdConfigDao() {
        return hSVideoAdConfigDao;
    }

    /**
     * Returns the DAO for podcast songs, bound to this session's private config copy.
     */
    public PodCastSongDao getPodCastSongDao() {
        return podCastSongDao;
    }

    public TasksManagerModelDao getTasksManagerModelDao() {
        return tasksManagerModelDao;
    }

    public SearchHistoryBeanDao getSearchHistoryBeanDao() {
        return searchHistoryBeanDao;
    }

    public SearchPositionBeanDao getSearchPositionBeanDao() {
        return searchPositionBeanDao;
    }

    /**
     * Returns the user DAO, the last of the 28 built and registered in the constructor.
     */
    public UserDao getUserDao() {
        return userDao;
    }

}
