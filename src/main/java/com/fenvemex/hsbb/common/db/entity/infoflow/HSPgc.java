/*
 * Mutable holder for a header (icon, title, pgcId, type, more link and text) plus a list of
 * HSPgcNews entries. The seven-argument constructor fills the header only, so articleList stays
 * null until setArticleList is called.
 */
package com.fenvemex.hsbb.common.db.entity.infoflow;

import java.util.List;

public class HSPgc {
    private Long id;
    private String iconUrl;
    private String title;
    private String pgcId;
    private int type;
    
    private String moreUrl;
    private String moreText;


    public String getMoreUrl() {
        return moreUrl;
    }
    public void setMoreUrl(String moreUrl) {
        this.moreUrl = moreUrl;
    }
    public int getType() {
        return type;
    }
    public void setType(int type) {
        this.type = type;
    }
    public String getPgcId() {
        return pgcId;
    }
    public void setPgcId(String pgcId) {
        this.pgcId = pgcId;
    }
    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public String getIconUrl() {
        return iconUrl;
    }
    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
    public Long getId() {
        return id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    
 
    
    /**
     * Two runs of String parameters sit together (iconUrl, title, pgcId, then moreUrl, moreText),
     * so a swapped argument compiles and lands in the wrong field.
     */
    public HSPgc(java.lang.Long id, java.lang.String iconUrl, java.lang.String title, java.lang.String pgcId, int type,String moreUrl,String moreText){
        this.id = id;
        this.iconUrl = iconUrl;
        this.title = title;
        this.pgcId = pgcId;
        this.type = type;
        this.moreUrl = moreUrl;
        this.moreText = moreText;
    }
    
    /**
     * Leaves every reference field null and type at 0.
     */
    public HSPgc() {
    }
    
    /**
     * Stored and returned by reference, not copied: later changes to the list passed in, or to the
     * list from getArticleList, show up in this object.
     */
    private List<HSPgcNews> articleList;

    public List<HSPgcNews> getArticleList() {
        return articleList;
    }

    public void setArticleList(List<HSPgcNews> articleList) {
        this.articleList = articleList;
    }
    public String getMoreText() {
        return moreText;
    }
    public void setMoreText(String moreText) {
        this.moreText = moreText;
    }

}
