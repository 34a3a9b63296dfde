/*
 * Holds a user's profile fields from an answer, with code and codeMsg as strings beside them; each
 * string stays null and each int 0 until its setter runs. The class only stores values, so any
 * meaning of the codes is left to whoever reads them.
 */
package com.fenvemex.nfygframework.httpapi.legacy.metro.accountapi2.models;

/** The user's profile (filled when code is "99"). */
public class ResponseUserInfoData {
    private String code;
    private String codeMsg;
    private String nickname;
    private String faceUrl;
    /**
     * Stored as an int with no range check; 0 is also the value when it was never set.
     */
    private int gender;
    /**
     * A single int, not a date type, so any turning of it into a date happens outside this class.
     */
    private int birthday;
    private int sign;
    private int level;
    private String ryName;
    private String hobby;
    /**
     * credit, dayTime and isSign are primitives too, so an unset value cannot be told apart from a
     * stored 0.
     */
    private int credit;
    private int dayTime;
    private int isSign;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCodeMsg() {
        return codeMsg;
    }

    public void setCodeMsg(String codeMsg) {
        this.codeMsg = codeMsg;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getBirthday() {
        return birthday;
    }

    public void setBirthday(int birthday) {
        this.birthday = birthday;
    }

    public int getSign() {
        return sign;
    }

    public void setSign(int sign) {
        this.sign = sign;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getRyName() {
        return ryName;
    }

    public void setRyName(String ryName) {
        this.ryName = ryName;
    }

    public String getHobby() {
        return hobby;
    }

    public void setHobby(String hobby) {
        this.hobby = hobby;
    }

    public int getCredit() {
        return credit;
    }

    public void setCredit(int credit) {
        this.credit = credit;
    }

    public int getDayTime() {
        return dayTime;
    }

    public void setDayTime(int dayTime) {
        this.dayTime = dayTime;
    }

    public int getIsSign() {
        return isSign;
    }

    public void setIsSign(int isSign) {
        this.isSign = isSign;
    }
}
