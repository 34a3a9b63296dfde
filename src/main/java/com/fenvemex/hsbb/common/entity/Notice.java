/*
 * Holds one notice as twelve mutable fields behind plain accessors, with no checks or derived
 * values. Nothing here ties any field to type or dataType, so which fields are filled depends
 * entirely on who sets them, and unset strings stay null.
 */
package com.fenvemex.hsbb.common.entity;

import java.io.Serializable;

/**
 * A notice: a system notice with title, picture and link, or a community message.
 */
public class Notice implements Serializable {
    /**
     * type and dataType are two separate unrestricted ints; no method here reads either.
     */
    private int type;
    private int dataType;
    private String title;
    private String content;
    private String img;
    /**
     * url and linkUrl are kept independently; neither is derived from or falls back to the other.
     */
    private String url;
    private String linkUrl;
    /**
     * createTime and commentTime are separate strings stored as given, with no parsing.
     */
    private String createTime;
    private String commentTime;
    /**
     * A long, while CommunityDetail.communityId is an int; a narrowing cast keeps only the low 32
     * bits, e.g. (int) 4294967297L is 1.
     */
    private long communityId;
    private String nickName;
    private String headUrl;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
    }

    public long getCommunityId() {
        return communityId;
    }

    public void setCommunityId(long communityId) {
        this.communityId = communityId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }
}
