/*
 * Holds one cached news row as plain fields with getters and setters. Every column uses a wrapper
 * type, so any of them may be null, including the key. BeanUtil copies these fields to and from
 * the feed bean and turns nulls into defaults on the way out.
 */
package com.fenvemex.infoflow.model.dao;

/**
 * 一条缓存的信息流新闻，seq 为自增主键，封面图在 NewsImg 表里按 newsId 关联
 */
public class HSNews {

    /**
     * Null before insert so the database assigns the key; BeanUtil sets null for beans whose seq
     * is 0.
     */
    private Long seq;
    private String item_id;
    private String channel;
    private String title;
    private String sub_title;
    private String source;
    private String source_url;
    private String detail_url;
    private String date;
    private String news_type;
    private Integer type;
    /**
     * BeanUtil reads a null like as 0 and a null liked as false.
     */
    private Integer like;
    private Boolean liked;
    /**
     * BeanUtil passes isRead through in both directions without a default.
     */
    private Boolean isRead;
    /**
     * index stores the bean's location; BeanUtil reads null as -1.
     */
    private Integer index;

    /**
     * Empty constructor for filling the row through setters, as BeanUtil does.
     */
    public HSNews() {
    }

    /**
     * Arguments follow the field order, seq first; a caller must pass all fifteen in that order,
     * and any of them may be null.
     */
    public HSNews(Long seq, String item_id, String channel, String title, String sub_title, String source, String source_url, String detail_url, String date, String news_type, Integer type, Integer like, Boolean liked, Boolean isRead, Integer index) {
        this.seq = seq;
        this.item_id = item_id;
        this.channel = channel;
        this.title = title;
        this.sub_title = sub_title;
        this.source = source;
        this.source_url = source_url;
        this.detail_url = detail_url;
        this.date = date;
        this.news_type = news_type;
        this.type = type;
        this.like = like;
        this.liked = liked;
        this.isRead = isRead;
        this.index = index;
    }

    public Long getSeq() {
        return seq;
    }

    public void setSeq(Long seq) {
        this.seq = seq;
    }

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSub_title() {
        return sub_title;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSource_url() {
        return source_url;
    }

    public void setSource_url(String source_url) {
        this.source_url = source_url;
    }

    public String getDetail_url() {
        return detail_url;
    }

    public void setDetail_url(String detail_url) {
        this.detail_url = detail_url;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getNews_type() {
        return news_type;
    }

    public void setNews_type(String news_type) {
        this.news_type = news_type;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getLike() {
        return like;
    }

    public void setLike(Integer like) {
        this.like = like;
    }

    public Boolean getLiked() {
        return liked;
    }

    public void setLiked(Boolean liked) {
        this.liked = liked;
    }

    public Boolean getIsRead() {
        return isRead;
    }

    public void setIsRead(Boolean isRead) {
        this.isRead = isRead;
    }

    public Integer getIndex() {
        return index;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }
}
