/*
 * Holds a level answer: an int code, a message, and a nested UserLevelDetailInfo with the details.
 */
package com.fenvemex.nfygframework.httpapi.legacy.metro.accountapi2.models;

/** The user's level and its rights. */
public class UserLevelInfo {
    /**
     * Unlike the string codes of the other answer classes here, this code is an int, so it reads 0
     * until set.
     */
    private int code;
    private String codemsg;
    /**
     * Null until its setter runs.
     */
    private UserLevelDetailInfo userLevelDetailInfo;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getCodemsg() {
        return codemsg;
    }

    public void setCodemsg(String codemsg) {
        this.codemsg = codemsg;
    }

    public UserLevelDetailInfo getUserLevelDetailInfo() {
        return userLevelDetailInfo;
    }

    public void setUserLevelDetailInfo(UserLevelDetailInfo userLevelDetailInfo) {
        this.userLevelDetailInfo = userLevelDetailInfo;
    }
}
