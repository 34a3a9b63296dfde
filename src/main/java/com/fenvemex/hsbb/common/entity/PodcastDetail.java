/*
 * Carries one podcast's data as a plain mutable bean: text fields for the title, image and author,
 * and int counters. Each value is stored by its setter and returned by its getter unchanged.
 * Nothing is checked or derived here, so a counter that was never set reads 0 and a text field
 * reads null. Being Serializable, the whole object can be handed on in one piece.
 */
package com.fenvemex.hsbb.common.entity;

import java.io.Serializable;

/**
 * A podcast as its detail request gives it.
 */
public class PodcastDetail implements Serializable {
    private int podcastId;
    private String title;
    private String img;
    private String nickName;
    private String headUrl;
    /**
     * A plain int, and this class attaches no unit to it.
     */
    private int podcastLength;
    private int playCnt;
    private int zanCnt;
    /**
     * Held as an int code, not a boolean, and this class gives its values no meaning.
     */
    private int zanStatus;
    private int commentCnt;
    private int shareCnt;

    public int getPodcastId() {
        return podcastId;
    }

    public void setPodcastId(int podcastId) {
        this.podcastId = podcastId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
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

    public int getPodcastLength() {
        return podcastLength;
    }

    public void setPodcastLength(int podcastLength) {
        this.podcastLength = podcastLength;
    }

    public int getPlayCnt() {
        return playCnt;
    }

    public void setPlayCnt(int playCnt) {
        this.playCnt = playCnt;
    }

    public int getZanCnt() {
        return zanCnt;
    }

    public void setZanCnt(int zanCnt) {
        this.zanCnt = zanCnt;
    }

    public int getZanStatus() {
        return zanStatus;
    }

    public void setZanStatus(int zanStatus) {
        this.zanStatus = zanStatus;
    }

    public int getCommentCnt() {
        return commentCnt;
    }

    public void setCommentCnt(int commentCnt) {
        this.commentCnt = commentCnt;
    }

    public int getShareCnt() {
        return shareCnt;
    }

    public void setShareCnt(int shareCnt) {
        this.shareCnt = shareCnt;
    }
}
