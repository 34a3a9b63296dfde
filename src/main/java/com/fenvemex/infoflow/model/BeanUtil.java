/*
 * Copies news fields between the feed bean HSDefaultNews and the database row HSNews, one field at
 * a time. The row holds wrapper types that may be null while the bean holds plain values, so each
 * direction picks a default where the two differ.
 */
package com.fenvemex.infoflow.model;

import com.fenvemex.infoflow.model.JsonBean.HSDefaultNews;
import com.fenvemex.infoflow.model.dao.HSNews;
import com.fenvemex.infoflow.model.entity.HSCommonEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻条目与数据库行之间的转换
 */
public class BeanUtil {

    /**
     * seq 为 0（还没入库）时留空，让数据库分配
     */
    public static HSNews BeanToDao(HSDefaultNews bean) {
        HSNews news = new HSNews();
        // Keep this in step with DaoToBeanList, which maps a null seq back to 0.
        news.setSeq(bean.getSeq() == 0 ? null : bean.getSeq());
        news.setItem_id(bean.getItem_id());
        news.setChannel(bean.getChannel());
        news.setTitle(bean.getTitle());
        news.setSub_title(bean.getSub_title());
        news.setSource(bean.getSource());
        news.setSource_url(bean.getSource_url());
        news.setDetail_url(bean.getDetail_url());
        news.setDate(bean.getDate());
        news.setNews_type(bean.getNews_type());
        news.setType(bean.getType());
        news.setLike(bean.getLike());
        news.setLiked(bean.isLiked());
        news.setIsRead(bean.getIsRead());
        // The bean's location is stored in the row's index column.
        news.setIndex(bean.getLocation());
        return news;
    }

    public static List<HSCommonEntity> DaoToBeanList(List<HSNews> rows) {
        List<HSCommonEntity> list = new ArrayList<HSCommonEntity>();
        for (HSNews news : rows) {
            HSDefaultNews bean = new HSDefaultNews();
            // Null columns become defaults: seq 0, type 0, like 0, liked false and location -1. A
            // row with a null seq and index gives seq 0 and location -1, and BeanToDao turns that
            // seq 0 back into null.
            bean.setSeq(news.getSeq() == null ? 0 : news.getSeq());
            bean.setItem_id(news.getItem_id());
            bean.setChannel(news.getChannel());
            bean.setTitle(news.getTitle());
            bean.setSub_title(news.getSub_title());
            bean.setSource(news.getSource());
            bean.setSource_url(news.getSource_url());
            bean.setDetail_url(news.getDetail_url());
            bean.setDate(news.getDate());
            bean.setNews_type(news.getNews_type());
            bean.setType(news.getType() == null ? 0 : news.getType());
            bean.setLike(news.getLike() == null ? 0 : news.getLike());
            bean.setLiked(news.getLiked() != null && news.getLiked());
            bean.setIsRead(news.getIsRead());
            bean.setLocation(news.getIndex() == null ? -1 : news.getIndex());
            list.add(bean);
        }
        return list;
    }
}
