/*
 * Stores and reads feed data (navigation items, cities, channels, banners, news with images, ad
 * configs, news details, users and collected news) through one greenDAO session kept in static
 * fields. getDaoMaster opens "hsbb.db" lazily, getDaoSession builds a session from it once, and
 * refresh drops both so the next call reopens them. saveArray picks a DAO from the runtime type of
 * the list's first element and writes on a single background thread. save and the two queries run
 * on the caller's thread. For news and collected news, each image from getPic3 gets the parent's
 * article code and is written before the parent row.
 */
package com.fenvemex.hsbb.common.db;

import android.content.Context;

import com.fenvemex.hsbb.common.db.dao.DaoMaster;
import com.fenvemex.hsbb.common.db.dao.DaoSession;
import com.fenvemex.hsbb.common.db.dao.HSChannelDao;
import com.fenvemex.hsbb.common.db.dao.HSNewsDetailsDao;
import com.fenvemex.hsbb.common.db.entity.User;
import com.fenvemex.hsbb.common.db.entity.infoflow.HSArticleAdConfig;
import com.fenvemex.hsbb.common.db.entity.infoflow.HSBanner;
import com.fenvemex.hsbb.common.db.entity.infoflow.HSBannerAdConfig;
import com.fenvemex.hsbb.common.db.entity.infoflow.HSChannel;
import com.fenvemex.hsbb.common.db.entity.infoflow.HSCity;
import com.fenvemex.hsbb.common.db.entity.infoflow.HSNav;
import com.fenvemex.hsbb.common.db.entity.infoflow.HSNews;
import com.fenvemex.hsbb.common.db.entity.infoflow.HSNewsCollect;
import com.fenvemex.hsbb.common.db.entity.infoflow.HSNewsDetails;
import com.fenvemex.hsbb.common.db.entity.infoflow.HSNewsImg;
import com.fenvemex.hsbb.common.db.entity.infoflow.HSVideoAdConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 数据库原始数据管理
 */
public class DbManager<T> {

    /**
     * Both handles are static, so every DbManager instance, whatever its T, shares one database
     * and session; they stay null until first requested.
     */
    private static DaoMaster daoMaster;
    private static DaoSession daoSession;
    /**
     * Raw-typed singleton: T plays no part in getInstance, so callers get the same object for any
     * element type.
     */
    private static DbManager instance = null;
    /**
     * With one worker thread, saveArray batches run one at a time in submission order, so a later
     * batch's insertOrReplace overwrites rows from an earlier one.
     */
    private static ExecutorService singleThreadPool = Executors.newSingleThreadExecutor();

    public static DbManager getInstance() {
        if (instance == null) instance = new DbManager();
        return instance;
    }

    private static DaoMaster getDaoMaster(Context context) {
        if (daoMaster == null) {
            DaoMaster.OpenHelper helper = new HSOpenHelper(context, "hsbb.db");
            try {
                // getWritableDatabase opens or creates the file and runs the helper's create or
                // upgrade step; a RuntimeException there switches to the generated DevOpenHelper
                // on the same file.
                daoMaster = new DaoMaster(helper.getWritableDatabase());
            } catch (RuntimeException e) {
                // 回退到开发版 OpenHelper
                DaoMaster.OpenHelper devHelper = new DaoMaster.DevOpenHelper(context, "hsbb.db", null);
                // If the fallback also throws, the exception reaches the caller and daoMaster
                // stays null, so the next call tries again.
                daoMaster = new DaoMaster(devHelper.getWritableDatabase());
            }

        }
        return daoMaster;
    }

    public static DaoSession getDaoSession(Context context) {
        if (daoSession == null) {
            if (daoMaster == null) {
                daoMaster = getDaoMaster(context);
            }
            daoSession = daoMaster.newSession();
        }
        return daoSession;
    }

    /**
     * 刷新数据库类
     */
    public static void refresh() {
        // Only the static references are cleared; the next getDaoSession or save call reopens the
        // database through getDaoMaster.
        daoMaster = null;
        daoSession = null;
    }

    /**
     * 把集合存储进数据库
     */
    public void saveArray(final Context context, final List<T> info) {
        if (daoSession == null) daoSession = getDaoSession(context);
        // A null or empty list returns without queueing any work.
        if (info == null || info.size() < 1) return;
        // Only the first element chooses the DAO, so the list must hold one entity type. The casts
        // below also need an ArrayList; any other List type throws ClassCastException inside the
        // task, and the catch prints and drops it.
        final T type = info.get(0);
        singleThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Nav, city, channel and news rows use insertOrReplace, so a row with an
                    // existing key is overwritten. Banner and ad-config rows use plain insert, so
                    // a duplicate key makes that transaction throw.
                    if (type instanceof HSNav) {
                        daoSession.getHSNavDao().insertOrReplaceInTx((ArrayList<HSNav>) info);
                    } else if (type instanceof HSCity) {
                        daoSession.getHSCityDao().insertOrReplaceInTx((ArrayList<HSCity>) info);
                    } else if (type instanceof HSChannel) {
                        daoSession.getHSChannelDao().insertOrReplaceInTx((ArrayList<HSChannel>) info);
                    } else if (type instanceof HSBanner) {
                        daoSession.getHSBannerDao().insertInTx((ArrayList<HSBanner>) info);
                    } else if (type instanceof HSNews) {
                        ArrayList<HSNews> newses = (ArrayList<HSNews>) info;
                        for (HSNews model : newses) {
                            List<HSNewsImg> imgs = model.getPic3();
                            if (imgs != null && imgs.size() > 0) {
                                // Example: an article with code "A1" and three images gives each
                                // image the code "A1", then stores all three in one transaction.
                                // That code links the images back to the article.
                                for (int j = 0; j < imgs.size(); j++) {
                                    HSNewsImg img = imgs.get(j);
                                    img.setArticleCode(model.getArticleCode());
                                }
                                daoSession.getHSNewsImgDao().insertOrReplaceInTx(imgs);
                            }
                        }
                        // The news rows go in one final transaction, after every article's images
                        // have been written.
                        daoSession.getHSNewsDao().insertOrReplaceInTx((ArrayList<HSNews>) info);
                    } else if (type instanceof HSArticleAdConfig) {
                        daoSession.getHSArticleAdConfigDao().insertInTx((ArrayList<HSArticleAdConfig>) info);
                    } else if (type instanceof HSVideoAdConfig) {
                        daoSession.getHSVideoAdConfigDao().insertInTx((ArrayList<HSVideoAdConfig>) info);
                    } else if (type instanceof HSBannerAdConfig) {
                        daoSession.getHSBannerAdConfigDao().insertInTx((ArrayList<HSBannerAdConfig>) info);
                    }
                } catch (Exception e) {
                    // The caller has already returned, so failures are only printed and never
                    // reported back.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 保存一条数据
     */
    public void save(Context context, T type) {
        // Unlike saveArray, this writes synchronously, and exceptions from the DAO reach the
        // caller.
        if (daoSession == null) daoSession = getDaoSession(context);
        // Any type matched by none of these branches is ignored without error.
        if (type instanceof HSNav) {
            daoSession.getHSNavDao().insertOrReplaceInTx((HSNav) type);
        } else if (type instanceof HSCity) {
            daoSession.getHSCityDao().insertOrReplaceInTx((HSCity) type);
        } else if (type instanceof HSChannel) {
            daoSession.getHSChannelDao().insertOrReplaceInTx((HSChannel) type);
        } else if (type instanceof HSBanner) {
            daoSession.getHSBannerDao().insertInTx((HSBanner) type);
        } else if (type instanceof HSNews) {
            HSNews news = (HSNews) type;
            List<HSNewsImg> imgs = news.getPic3();
            if (imgs != null && imgs.size() > 0) {
                for (int j = 0; j < imgs.size(); j++) {
                    HSNewsImg img = imgs.get(j);
                    img.setArticleCode(news.getArticleCode());
                }
                daoSession.getHSNewsImgDao().insertOrReplaceInTx(imgs);
            }
            daoSession.getHSNewsDao().insertOrReplaceInTx(news);
        } else if (type instanceof HSArticleAdConfig) {
            daoSession.getHSArticleAdConfigDao().insertInTx((HSArticleAdConfig) type);
        } else if (type instanceof HSVideoAdConfig) {
            daoSession.getHSVideoAdConfigDao().insertInTx((HSVideoAdConfig) type);
        } else if (type instanceof HSBannerAdConfig) {
            daoSession.getHSBannerAdConfigDao().insertInTx((HSBannerAdConfig) type);
        } else if (type instanceof HSNewsDetails) {
            // Details use insertOrReplace, so saving one article code again replaces the earlier
            // row if the code is the key.
            daoSession.getHSNewsDetailsDao().insertOrReplaceInTx((HSNewsDetails) type);
        } else if (type instanceof User) {
            // Users are added with plain insert; a duplicate key throws to the caller.
            daoSession.getUserDao().insertInTx((User) type);
        } else if (type instanceof HSNewsCollect) {
            // Collected news gets the same image-code stamping as HSNews before the collect row is
            // written.
            HSNewsCollect newsCollect = (HSNewsCollect) type;
            List<HSNewsImg> imgList = newsCollect.getPic3();
            if (imgList != null && imgList.size() > 0) {
                for (int j = 0; j < imgList.size(); j++) {
                    HSNewsImg img = imgList.get(j);
                    img.setArticleCode(newsCollect.getArticleCode());
                }
                daoSession.getHSNewsImgDao().insertOrReplaceInTx(imgList);
            }
            daoSession.getHSNewsCollectDao().insertOrReplaceInTx(newsCollect);
        }
    }

    /**
     * 获取本地的频道列表
     */
    public List<HSChannel> getLocalChannel(Context context, int type) {
        if (daoSession == null) daoSession = getDaoSession(context);
        // Returns the channels whose Type column equals type; the list is empty when none match.
        return getDaoSession(context).getHSChannelDao().queryBuilder()
                .where(HSChannelDao.Properties.Type.eq(type)).list();
    }

    /**
     * 获取本地对应新闻的详情
     */
    public HSNewsDetails loadNewsDetails(Context context, String articleCode) {
        if (daoSession == null) daoSession = getDaoSession(context);
        List<HSNewsDetails> list = daoSession.getHSNewsDetailsDao().queryBuilder()
                .where(HSNewsDetailsDao.Properties.ArticleCode
                        .eq(articleCode)).list();
        // Only the first match is returned if several rows share the article code; the method
        // returns null when none match.
        if (list != null && list.size() > 0) return list.get(0);
        return null;
    }

}
