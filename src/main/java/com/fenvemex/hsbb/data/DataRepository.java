/*
 * Exposes one process-wide repository that answers every local-storage call by forwarding it
 * unchanged to the LocalDataSource it was built with. It also keeps an HttpDataSource, an
 * interface that declares no methods, so the repository satisfies it without adding code.
 */
package com.fenvemex.hsbb.data;

import androidx.annotation.NonNull;

import com.fenvemex.hsbb.common.base.BaseModel;
import com.fenvemex.hsbb.common.db.entity.infoflow.HSNews;
import com.fenvemex.hsbb.common.db.entity.infoflow.HSPgc;
import com.fenvemex.hsbb.common.db.entity.infoflow.HSPgcNews;

import java.util.List;

public class DataRepository extends BaseModel implements HttpDataSource, LocalDataSource{

    private final HttpDataSource mHttpDataSource;

    private final LocalDataSource mLocalDataSource;

    /**
     * volatile, so a thread that sees a non-null reference outside the lock also sees the fully
     * built object.
     */
    private static volatile DataRepository INSTANCE = null;

    private DataRepository(@NonNull HttpDataSource httpDataSource,
                           @NonNull LocalDataSource localDataSource){
        mHttpDataSource = httpDataSource;
        mLocalDataSource = localDataSource;
    }

    /**
     * Double-checked locking: only the first call builds the instance, and the sources passed to
     * any later call are ignored in favour of the first pair.
     */
    public static DataRepository getInstance(HttpDataSource httpDataSource,
                                             @NonNull LocalDataSource localDataSource) {
        if (INSTANCE == null) {
            synchronized (DataRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new DataRepository(httpDataSource, localDataSource);
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public List<HSNews> getLocalCacheNews(String channel) {
        return mLocalDataSource.getLocalCacheNews(channel);
    }

    @Override
    public void savePGC(HSPgc hsPgc) {
        mLocalDataSource.savePGC(hsPgc);
    }

    @Override
    public void savePGCContent(List<HSPgcNews> hsNewsList) {
        mLocalDataSource.savePGCContent(hsNewsList);
    }

    @Override
    public void saveNews(List<HSNews> hsNewsList, String channel) {
        mLocalDataSource.saveNews(hsNewsList, channel);
    }
}
