/*
 * Carries one comment as mutable fields plus a list of CommentTalkResult replies, all set and read
 * through plain accessors. Two helpers read those fields without changing them: isHasLiked
 * compares zanStatus with 1, and isMyReple compares a caller's id with userId. Nothing is
 * validated or defaulted.
 */
package com.fenvemex.hsbb.common.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A comment on a forum post, with its replies.
 */
public class CommentResult implements Serializable {
    private String commentId;
    private String uid;
    /**
     * isMyReple compares against this field, not against uid; the two ids are stored separately
     * and never compared with each other.
     */
    private String userId;
    private String nickName;
    private String headUrl;
    private int sex;
    private String content;
    private String createTime;
    private int zanCnt;
    private int zanStatus;
    private int commentCnt;
    /**
     * Null until setCommentTalkResults runs; the getter returns the stored list itself, so callers
     * must check for null, and any change made through it shows in this object.
     */
    private List<CommentTalkResult> commentTalkResults;

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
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

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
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

    /**
     * Read from zanStatus, which the screens set after a like or unlike (1 is liked).
     */
    public boolean isHasLiked() {
        // Exact match only: zanStatus 1 gives true, while 0 (the value of a new object), 2 or -1
        // all give false.
        return zanStatus == 1;
    }

    public int getCommentCnt() {
        return commentCnt;
    }

    public void setCommentCnt(int commentCnt) {
        this.commentCnt = commentCnt;
    }

    public List<CommentTalkResult> getCommentTalkResults() {
        return commentTalkResults;
    }

    public void setCommentTalkResults(List<CommentTalkResult> commentTalkResults) {
        this.commentTalkResults = commentTalkResults;
    }

    /**
     * True when the comment was written by the user with this id.
     */
    public boolean isMyReple(String myUserId) {
        // The null check comes first, so a null myUserId returns false instead of throwing; with
        // myUserId "u1" and userId null, equals returns false, so two missing ids never match, and
        // "U1" does not match "u1".
        return myUserId != null && myUserId.equals(userId);
    }
}
