/*
 * Defines the local storage operations: reading cached news for one channel, and saving news, PGC
 * records and PGC news lists.
 */
package com.fenvemex.hsbb.data;

import com.fenvemex.hsbb.common.db.entity.infoflow.HSNews;
import com.fenvemex.hsbb.common.db.entity.infoflow.HSPgc;
import com.fenvemex.hsbb.common.db.entity.infoflow.HSPgcNews;

import java.util.List;

public interface LocalDataSource {
    List<HSNews> getLocalCacheNews(String channel);

    void savePGC(HSPgc hsPgc);
    void savePGCContent(List<HSPgcNews> hsNewsList);

    void saveNews(List<HSNews> hsNewsList, String channel);
}
