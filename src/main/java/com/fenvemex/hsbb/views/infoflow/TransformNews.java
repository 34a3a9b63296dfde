/*
 * Converts an HSPgcNews into a new HSNews by copying fields one by one, leaving the source
 * unchanged; any HSNews field not set here keeps whatever its constructor gives it.
 */
package com.fenvemex.hsbb.views.infoflow;

import com.fenvemex.hsbb.common.db.entity.infoflow.HSNews;
import com.fenvemex.hsbb.common.db.entity.infoflow.HSPgcNews;

/**
 * hspgcnews 转 hsnews
 */

public class TransformNews {
    public static HSNews tranform(HSPgcNews pgcNews) {
        HSNews news = new HSNews();
        news.setType(pgcNews.getType());
        news.setArticleCode(pgcNews.getArticleCode());
        news.setSrcName(pgcNews.getSrcName());
        news.setAlbumSize(pgcNews.getAlbumSize());
        news.setArticleId(pgcNews.getArticleId());
        news.setIndex(pgcNews.getIndex());
        // The source's read flag is passed to both setIsReaded and setReaded.
        news.setIsReaded(pgcNews.getIsReaded());
        news.setLinkUrl(pgcNews.getLinkUrl());
        news.setReaded(pgcNews.getIsReaded());
        news.setPublishTime(pgcNews.getPublishTime());
        news.setShowType(pgcNews.getShowType());
        news.setThumbUrl(pgcNews.getThumbUrl());
        news.setTitle(pgcNews.getTitle());
        news.setVideoLength(pgcNews.getVideoLength());
        news.setVideoSize(pgcNews.getVideoSize());
        return news;
    }
}
