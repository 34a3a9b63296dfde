/*
 * Holds one comment as ten private fields, each with a getter and setter that store and return the
 * value unchanged, with no checks, defaults or derived values. Unlike CommentResult it keeps no
 * reply list, only the counts commentCnt and talkTotal, and offers no helper reading zanStatus.
 */
package com.fenvemex.hsbb.common.entity;

import java.io.Serializable;

/**
 * A comment of a community post or a podcast.
 */
public class CommunityComment implements Serializable {
    private String commentId;
    private String userId;
    private String nickName;
    private String headUrl;
    private String content;
    /**
     * Kept as the string it was set with; no parsing or formatting happens here.
     */
    private String createTime;
    private int zanCnt;
    /**
     * Plain int; no method here interprets it, and a new object holds 0.
     */
    private int zanStatus;
    private int commentCnt;
    /**
     * Stored apart from commentCnt; nothing here relates the two, so setting one leaves the other
     * unchanged.
     */
    private int talkTotal;

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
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

    public int getTalkTotal() {
        return talkTotal;
    }

    public void setTalkTotal(int talkTotal) {
        this.talkTotal = talkTotal;
    }
}
