/*
 * Danmaku comment record with a reply nickname, a send type, a target id for replies and a unique
 * nid, read and written through plain accessors.
 */
package com.fenvemex.hsbb.common.entity;

/**
 * 功   能：弹幕评论
 */

public class Comment {

    /**
     * 用户昵称
     */
    private String rplyName;

    /**
     * 评论类型
     */
    private int sendType;

    /*回复id*/
    private String targetId;

    /*唯一编号*/
    private String nid;

    public String getNid() {
        return nid;
    }

    public void setNid(String nid) {
        this.nid = nid;
    }

    /**
     * sendType is a raw int with no constants defined here, and it defaults to 0.
     */
    public int getSendType() {
        return sendType;
    }

    public void setSendType(int sendType) {
        this.sendType = sendType;
    }

    /**
     * targetId and nid are Strings that stay null until set.
     */
    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getRplyName() {
        return rplyName;
    }

    public void setRplyName(String rplyName) {
        this.rplyName = rplyName;
    }

}
