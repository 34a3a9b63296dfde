/*
 * Holds one reply as twelve mutable fields with paired getters and setters that copy values in and
 * out without checks. The sender side is kept as fromId, fromNickName and fromHeadUrl, while the
 * target side is only targetNickName, so no target id or picture travels with a reply.
 */
package com.fenvemex.hsbb.common.entity;

import java.io.Serializable;

/**
 * A reply to a comment of a community post or a podcast.
 */
public class CommunityCommentTalk implements Serializable {
    private String talkId;
    /**
     * A plain string; matching a reply to its comment by this value is left to callers, and
     * nothing here checks that it is set.
     */
    private String commentId;
    /**
     * type and level are unrestricted ints with no meaning defined in this class; both are 0 until
     * set.
     */
    private int type;
    private int level;
    private String fromId;
    private String fromNickName;
    private String fromHeadUrl;
    private String targetNickName;
    private String content;
    /**
     * Stored as text exactly as set, with no parsing.
     */
    private String createTime;
    private int zanCnt;
    /**
     * Plain int with no helper reading it, unlike CommentResult's isHasLiked; a new object holds
     * 0.
     */
    private int zanStatus;

    public String getTalkId() {
        return talkId;
    }

    public void setTalkId(String talkId) {
        this.talkId = talkId;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getFromId() {
        return fromId;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public String getFromNickName() {
        return fromNickName;
    }

    public void setFromNickName(String fromNickName) {
        this.fromNickName = fromNickName;
    }

    public String getFromHeadUrl() {
        return fromHeadUrl;
    }

    public void setFromHeadUrl(String fromHeadUrl) {
        this.fromHeadUrl = fromHeadUrl;
    }

    public String getTargetNickName() {
        return targetNickName;
    }

    public void setTargetNickName(String targetNickName) {
        this.targetNickName = targetNickName;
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
}
