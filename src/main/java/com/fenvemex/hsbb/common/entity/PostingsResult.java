/*
 * Holds one forum post, its author and its counters as a mutable Serializable bean, plus the list
 * of comments under it. Besides the plain getters and setters, two helpers derive answers from
 * stored fields: isHasLiked reads zanStatus, and isMyReple compares userId with a given id. Both
 * depend on those fields being set first. A fresh object answers false to each, since zanStatus
 * starts at 0 and userId at null.
 */
package com.fenvemex.hsbb.common.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A post of a forum topic, with its comments.
 */
public class PostingsResult implements Serializable {
    private String postId;
    /**
     * Two ids are kept, uid and userId, and only userId is used by isMyReple.
     */
    private String uid;
    private String userId;
    private String nickName;
    private String headUrl;
    private int sex;
    private String content;
    private String img;
    private String videoUrl;
    private String videoImg;
    /**
     * An int code kept beside img, videoUrl and videoImg, and this class does not check that it
     * matches which of them are set.
     */
    private int enclosureType;
    private String createTime;
    private int zanCnt;
    private int zanStatus;
    private int commentCnt;
    private int type;
    private int position;
    /**
     * Stored by reference: the setter keeps the given list and the getter returns that same list,
     * so a change made through either is seen by both. It stays null until set.
     */
    private List<CommentResult> commentResults;

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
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

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoImg() {
        return videoImg;
    }

    public void setVideoImg(String videoImg) {
        this.videoImg = videoImg;
    }

    public int getEnclosureType() {
        return enclosureType;
    }

    public void setEnclosureType(int enclosureType) {
        this.enclosureType = enclosureType;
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
        // Only exactly 1 counts, so 0, 2 or any other value returns false.
        return zanStatus == 1;
    }

    public int getCommentCnt() {
        return commentCnt;
    }

    public void setCommentCnt(int commentCnt) {
        this.commentCnt = commentCnt;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public List<CommentResult> getCommentResults() {
        return commentResults;
    }

    public void setCommentResults(List<CommentResult> commentResults) {
        this.commentResults = commentResults;
    }

    /**
     * True when the post was written by the user with this id.
     */
    public boolean isMyReple(String myUserId) {
        // The argument is null-checked first, so a null id gives false rather than an exception. A
        // null userId also gives false, because equals(null) is false. For example, userId "42"
        // with myUserId "42" gives true, while "042" gives false, since the match is exact text.
        return myUserId != null && myUserId.equals(userId);
    }
}
