/*
 * Holds one comment reply record as plain fields with getters and setters, plus two derived
 * checks: isHasLiked reads zanStatus, and isMyReple compares a given id with fromId. Fields are
 * declared both before and after the accessors. Java allows this, so the declaration order has no
 * effect.
 */
package com.fenvemex.hsbb.common.entity;

import android.text.TextUtils;

public class CommentTalkResult {

    private String talkId;

    private String fromId;

    private String fromUid;


    /**
     * A primitive int, so it reads 0 until set and is never null.
     */
    private int level;

    public String getTalkId() {
        return talkId;
    }

    public void setTalkId(String talkId) {
        this.talkId = talkId;
    }

    private String fromNickName;

    public String getFromId() {
        return fromId;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public String getFromUid() {
        return fromUid;
    }

    public void setFromUid(String fromUid) {
        this.fromUid = fromUid;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTargetNickName() {
        return targetNickName;
    }

    public void setTargetNickName(String targetNickName) {
        this.targetNickName = targetNickName;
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
     * Derived, not stored: true only when zanStatus is exactly 1, so 0, 2 or -1 all give false.
     */
    public boolean isHasLiked() {
        return zanStatus == 1;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    private String fromHeadUrl;

    private String content;

    private String targetNickName;

    private int zanCnt;

    private int zanStatus;

    private String createTime;

    /**
     * Returns false for a null or empty uid before any comparison. Otherwise it matches uid
     * against fromId, not fromUid, by exact, case-sensitive string equality.
     */
    public boolean isMyReple(String uid) {
        if(TextUtils.isEmpty(uid))
            return false;
        return fromId.equals(uid);
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    /**
     * Declared last, but it is still an instance int field that starts at 0.
     */
    private int sex;
}
