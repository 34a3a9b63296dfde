/*
 * Holds one matched user's profile as a plain mutable Serializable bean: text ids, name, avatar,
 * signature and topic, plus two int codes. Values pass through setters and getters unchanged, so
 * unset text reads null and unset ints read 0.
 */
package com.fenvemex.hsbb.common.entity;

import java.io.Serializable;

/**
 * A matched chat user.
 */
public class Stranger implements Serializable {
    /**
     * Two separate id fields are kept, and nothing here links them or checks one against the
     * other.
     */
    private String uid;
    private String userId;
    private String nickName;
    private String avatar;
    private int gender;
    private String signature;
    private String chatTopic;
    /**
     * An int code whose values this class does not interpret.
     */
    private int match;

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

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getChatTopic() {
        return chatTopic;
    }

    public void setChatTopic(String chatTopic) {
        this.chatTopic = chatTopic;
    }

    public int getMatch() {
        return match;
    }

    public void setMatch(int match) {
        this.match = match;
    }
}
