/*
 * Stores feed data in the local database through DAOs taken from DbManager's session for the
 * application context. Cached news is read per channel and PGC records are written directly, while
 * news batches are filtered and renumbered on a background thread before saving. A counter
 * persisted under "stream_news_key" carries the next free index from one batch to the next, so
 * newer batches sort first in getLocalCacheNews.
 */
package com.fenvemex.hsbb.data;

import android.text.TextUtils;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.fenvemex.hsbb.common.db.DbManager;
import com.fenvemex.hsbb.common.db.dao.HSNewsDao;
import com.fenvemex.hsbb.common.db.dao.HSPgcDao;
import com.fenvemex.hsbb.common.db.dao.HSPgcNewsDao;
import com.fenvemex.hsbb.common.db.entity.infoflow.HSNews;
import com.fenvemex.hsbb.common.db.entity.infoflow.HSPgc;
import com.fenvemex.hsbb.common.db.entity.infoflow.HSPgcNews;
import com.fenvemex.hsbb.common.utils.AppSettingUtil;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.statistics.StatisticsManager;

import java.util.List;

public class LocalDataSourceImpl implements LocalDataSource{

    private static volatile LocalDataSourceImpl INSTANCE = null;

    public static LocalDataSourceImpl getInstance() {
        if (INSTANCE == null) {
            synchronized (LocalDataSourceImpl.class) {
                if (INSTANCE == null) {
                    INSTANCE = new LocalDataSourceImpl();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Clears the singleton without locking; the next getInstance call builds a fresh object.
     */
    public static void destroyInstance() {
        INSTANCE = null;
    }

    /**
     * Returns at most 70 rows of the given channel, highest index first, so the items from the
     * latest saveNews batches come back first.
     */
    @Override
    public List<HSNews> getLocalCacheNews(String channel) {
        HSNewsDao summariesDao = DbManager.getDaoSession(ContextManager.getAppContext()).getHSNewsDao();
        List<HSNews> list=summariesDao.queryBuilder().where(HSNewsDao.Properties.Channel.eq(channel)).orderDesc(HSNewsDao.Properties.Index).limit(70).list();
        return list;
    }

    @Override
    public void savePGC(HSPgc hsPgc) {
        HSPgcDao dao = DbManager.getDaoSession(ContextManager.getAppContext()).getHSPgcDao();
        dao.insertOrReplace(hsPgc);
    }

    /**
     * Writes the whole list in one transaction, replacing rows that have the same key.
     */
    @Override
    public void savePGCContent(List<HSPgcNews> hsNewsList) {
        HSPgcNewsDao dao = DbManager.getDaoSession(ContextManager.getAppContext()).getHSPgcNewsDao();
        dao.insertOrReplaceInTx(hsNewsList);
    }

    @Override
    public void saveNews(List<HSNews> hsNewsList, String channel) {
        try {
            if (ObjectUtils.isNotEmpty(hsNewsList)) {
                // Runs on a single-thread pool, so the method returns before anything is written.
                // Successive saves run one after another, so their read and update of the counter
                // do not overlap.
                ThreadUtils.getSinglePool().execute(() -> {
                    int maxIndex = AppSettingUtil.getInstant().readInt("stream_news_key", 0);
                    int currIndex = hsNewsList.size() - 1;
                    int target = currIndex;
                    // Walks backward so that removing the current element does not shift the
                    // positions still to visit. Each kept item gets maxIndex plus its distance
                    // from the end of the original list. For example, with maxIndex 10 and three
                    // items, positions 2, 1 and 0 become 10, 11 and 12, and the counter becomes
                    // 13. A removed item still uses up its number.
                    for (int i = currIndex; i >= 0; i--) {
                        HSNews hsNews = hsNewsList.get(i);
                        // An item is dropped when its index is negative, when its always-on-top
                        // value is 1, or when its article code is empty or the literal text
                        // "null".
                        if (hsNews.getIndex() >= 0 && hsNews.getIsAlwaysTop() != 1 &&
                                !TextUtils.isEmpty(hsNews.getArticleCode())
                                && !"null".equals(hsNews.getArticleCode())) {
                            hsNews.setIndex(maxIndex + target - i);
                            hsNews.setChannel(channel);
                        } else {
                            hsNewsList.remove(hsNews);
                        }
                    }
                    // Advances the stored counter past every index this batch could have used.
                    AppSettingUtil.getInstant().saveInt("stream_news_key", target + 1 + maxIndex);
                    DbManager.getInstance().saveArray(ContextManager.getAppContext(), hsNewsList);
                    StatisticsManager.infoLog("saveNews", "Max Index=" + maxIndex + hsNewsList.size());
                });
            }
        }catch (Exception e){
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
    }
}
