/*
 * Pairs a regular news item and an ad item with an isAdNews flag; the flag is set separately, and
 * nothing here checks that it matches which field holds a value.
 */
package com.fenvemex.infoflow.model.entity;

import com.fenvemex.infoflow.model.JsonBean.HSAdNews;
import com.fenvemex.infoflow.model.JsonBean.HSDefaultNews;

import java.io.Serializable;

/**
 * Description ：新闻实体类
 */
public class HSNewsEntity implements Serializable{
    private HSDefaultNews hs_news;
    private HSAdNews ad_news;
    /**
     * Defaults to false when never set.
     */
    private boolean isAdNews;

    public HSDefaultNews getHs_news() {
        return hs_news;
    }

    public void setHs_news(HSDefaultNews hs_news) {
        this.hs_news = hs_news;
    }

    public HSAdNews getAd_news() {
        return ad_news;
    }

    public void setAd_news(HSAdNews ad_news) {
        this.ad_news = ad_news;
    }

    public boolean isAdNews() {
        return isAdNews;
    }

    public void setIsAdNews(boolean isAdNews) {
        this.isAdNews = isAdNews;
    }
}
