/*
 * Holds one post as eighteen mutable fields behind plain getters and setters, with no checks,
 * defaults or values derived from one another. The is-prefixed values (isZan, isFavorites,
 * isFollow, isIssue) are ints, not booleans, and no method turns them into true or false. Counts
 * are stored as given rather than computed from the lists.
 */
package com.fenvemex.hsbb.common.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A community post as its detail request gives it.
 */
public class CommunityDetail implements Serializable {
    /**
     * An int, whereas Notice.communityId is a long; carrying a Notice id here needs a narrowing
     * cast, and (int) 2147483648L becomes -2147483648.
     */
    private int communityId;
    private String userId;
    private String nickName;
    private String headUrl;
    private String title;
    /**
     * content and html are two independent strings; setting one never fills or clears the other.
     */
    private String content;
    private String html;
    private String createTime;
    /**
     * Both lists stay null until set, and the getters return the stored references, so a change
     * made through getImgList() or getTagList() shows in this object.
     */
    private List<String> imgList;
    private List<String> tagList;
    /**
     * Plain int that starts at 0; no method here maps it to a boolean.
     */
    private int isZan;
    private int zanCnt;
    /**
     * None of the counts is recomputed here, so after an action changes one, callers must set the
     * new value themselves.
     */
    private int commentCnt;
    private int shareCnt;
    private int isFavorites;
    private int isFollow;
    private int isIssue;
    /**
     * Unrestricted int with no meaning defined in this class.
     */
    private int type;

    public int getCommunityId() {
        return communityId;
    }

    public void setCommunityId(int communityId) {
        this.communityId = communityId;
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

    public String getHtml() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public List<String> getImgList() {
        return imgList;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    public List<String> getTagList() {
        return tagList;
    }

    public void setTagList(List<String> tagList) {
        this.tagList = tagList;
    }

    public int getIsZan() {
        return isZan;
    }

    public void setIsZan(int isZan) {
        this.isZan = isZan;
    }

    public int getZanCnt() {
        return zanCnt;
    }

    public void setZanCnt(int zanCnt) {
        this.zanCnt = zanCnt;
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

    public int getIsFavorites() {
        return isFavorites;
    }

    public void setIsFavorites(int isFavorites) {
        this.isFavorites = isFavorites;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public int getIsIssue() {
        return isIssue;
    }

    public void setIsIssue(int isIssue) {
        this.isIssue = isIssue;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
