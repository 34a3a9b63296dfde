/*
 * A serializable base holding the fields shared by feed items: text, source, dates, ad keys,
 * detail URL, cover images, read and like state, location, data type and template id. Every field
 * is reached through a plain getter and setter with no validation, and item_id is also public, so
 * it can be set directly. Subclasses such as BannerDataEntity add their own fields on top.
 */
package com.fenvemex.infoflow.model.entity;

import com.fenvemex.infoflow.model.dao.NewsImg;

import java.io.Serializable;
import java.util.List;

/**
 * Description : HSCommonEntity
 */
public class HSCommonEntity  implements Serializable {
    private String title;
    private String sub_title;
    private int type;
    private String source;
    private String source_url;
    private String date;
    /**
     * ad_key, ad_key_android and ad_android_key are three separate fields with their own
     * accessors; nothing here copies one into another.
     */
    private String ad_key;
    private String ad_key_android;
    private String detail_url;
    /**
     * An int starting at 0 and independent of the liked boolean; setting one does not change the
     * other.
     */
    private int like;
    /**
     * The setter stores the caller's list by reference and the getter hands back that same list,
     * so changes made through either side show up in the entity.
     */
    private List<NewsImg> cover_images;
    private int is_gift;
    private String news_type;
    private String ad_android_key;
    /**
     * A boxed Boolean, unlike liked and clickable, so it starts as null; unboxing getIsRead into a
     * boolean before it is set throws a NullPointerException.
     */
    private Boolean isRead;
    private boolean liked;
    private boolean clickable;

    private int is_url;
    //频道item_id
    public String item_id;

    private String templateid; //模板id

    public String getAd_key() {
        return ad_key;
    }

    public void setAd_key(String ad_key) {
        this.ad_key = ad_key;
    }

    public String getAd_key_android() {
        return ad_key_android;
    }

    public void setAd_key_android(String ad_key_android) {
        this.ad_key_android = ad_key_android;
    }

    public Boolean getIsRead() {
        return isRead;
    }

    public void setIsRead(Boolean isRead) {
        this.isRead = isRead;
    }

    public String getDetail_url() {
        return detail_url;
    }

    public void setDetail_url(String detail_url) {
        this.detail_url = detail_url;
    }

    public int getIs_gift() {
        return is_gift;
    }

    public void setIs_gift(int is_gift) {
        this.is_gift = is_gift;
    }

    public String getNews_type() {
        return news_type;
    }

    public void setNews_type(String news_type) {
        this.news_type = news_type;
    }

    public String getAd_android_key() {
        return ad_android_key;
    }

    public void setAd_android_key(String ad_android_key) {
        this.ad_android_key = ad_android_key;
    }

    public List<NewsImg> getCover_images() {
        return cover_images;
    }

    public void setCover_images(List<NewsImg> cover_images) {
        this.cover_images = cover_images;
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getLike() {
        return like;
    }

    public void setLike(int like) {
        this.like = like;
    }

    /**
     * newspaper_text is declared below these accessors. For Java serialization of an entity with
     * non-null text or images, BannerTxt and NewsImg must be serializable too.
     */
    public BannerTxt getNewspaper_text() {
        return newspaper_text;
    }

    public void setNewspaper_text(BannerTxt newspaper_text) {
        this.newspaper_text = newspaper_text;
    }

    private BannerTxt newspaper_text;

    private int location;

    public int getLocation() {
        return location;
    }

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public void setLocation(int location) {
        this.location = location;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public boolean isClickable() {
        return clickable;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public int getIs_url() {
        return is_url;
    }

    /**
     * The parameter is named isUrl but sets is_url; the int starts at 0 when never set.
     */
    public void setIs_url(int isUrl) {
        this.is_url = isUrl;
    }

    public int getData_type() {
        return data_type;
    }

    public void setData_type(int data_type) {
        this.data_type = data_type;
    }

    /**
     * Declared after its accessors, which Java allows; starts at 0 like the other int fields.
     */
    private int data_type;

    public String getTemplateid() {
        return templateid;
    }

    public void setTemplateid(String templateid) {
        this.templateid = templateid;
    }
}
