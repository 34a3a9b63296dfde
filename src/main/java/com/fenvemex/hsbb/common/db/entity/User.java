/*
 * Carries a user's profile and account state: identity codes, nickname, contact and avatar data,
 * points and level data, a list of PeanutCode entries, a login status, a privacy switch and a
 * user-exit flag. It implements Serializable with a fixed serialVersionUID, so instances can be
 * written out and read back by the same class. Each method only stores or returns a field; the
 * twenty-six-argument constructor fills every field except the exit flag, which only setUserExit
 * changes.
 */
package com.fenvemex.hsbb.common.db.entity;

import com.fenvemex.hsbb.common.entity.PeanutCode;

import java.io.Serializable;
import java.util.List;

public class User implements Serializable {

    /**
     * Keeping this number unchanged lets earlier serialized users still deserialize after fields
     * are added; changing it makes old data fail with InvalidClassException.
     */
    private static final long serialVersionUID = 8718960599387705300L;
    /**
     * Matches the 24 described for status below; comparing getStatus() against this constant keeps
     * the value in one place.
     */
    public final static int USER_STATUS_FROZEN = 24;
    private Long id;
    /**
     * Uuid, Ucode and Fav start with a capital letter, but their accessors are getUuid, getUcode
     * and getFav, so bean tools see properties uuid, ucode and fav.
     */
    private String Uuid;
    private String Ucode;
    private String nickName;
    private String headUrl;
    private String mobile;
    private String Fav;
    /**
     * Integer fields such as sex, point, level, isSafe and experience may be null; unboxing one
     * into an int, as in sex == 1, throws NullPointerException.
     */
    private Integer sex;
    private Integer point;
    private String birthDate;
    private String hobbys;
    private Integer level;// 用户等级
    private String remark;
    private String region;
    private String userId;
    private Integer isSafe;
    private String levelTitle;
    private Integer experience;
    private String levelPicUrl;
    /**
     * For a User to serialize, this list and each PeanutCode in it must be serializable too, since
     * Java serialization walks the whole object graph.
     */
    private List<PeanutCode> peanutCodeList;
    /**
     * 输入马甲，提示新用户得花生按钮的显示语
     */
    private String registerGetMoney;
    private String lastLoginDeviceCode;
    //传递登陆状态 ：0 正常  24 禁止
    private int status;
    /**
     * 用户积分
     */
    private int actPoint;

    /**
     * 传递用户的标识
     */
    private String uid;
    // 隐私开关, 0关闭, 1开启
    private int privacySwitch;

    /**
     * Parameters follow field declaration order; many neighbours share a type, so a swap compiles
     * silently. The list is stored by reference, and isUserExit is not a parameter, so it stays
     * false.
     */
    public User(Long id, String uuid, String ucode, String nickName, String headUrl, String mobile, String fav, Integer sex, Integer point, String birthDate, String hobbys, Integer level, String remark, String region, String userId, Integer isSafe, String levelTitle, Integer experience, String levelPicUrl, List<PeanutCode> peanutCodeList, String registerGetMoney, String lastLoginDeviceCode, int status, int actPoint, String uid, int privacySwitch) {
        this.id = id;
        Uuid = uuid;
        Ucode = ucode;
        this.nickName = nickName;
        this.headUrl = headUrl;
        this.mobile = mobile;
        Fav = fav;
        this.sex = sex;
        this.point = point;
        this.birthDate = birthDate;
        this.hobbys = hobbys;
        this.level = level;
        this.remark = remark;
        this.region = region;
        this.userId = userId;
        this.isSafe = isSafe;
        this.levelTitle = levelTitle;
        this.experience = experience;
        this.levelPicUrl = levelPicUrl;
        this.peanutCodeList = peanutCodeList;
        this.registerGetMoney = registerGetMoney;
        this.lastLoginDeviceCode = lastLoginDeviceCode;
        this.status = status;
        this.actPoint = actPoint;
        this.uid = uid;
        this.privacySwitch = privacySwitch;
    }

    public User() {

    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUuid() {
        return this.Uuid;
    }

    /**
     * The parameter has the same name as the field, so this. is needed to assign the field rather
     * than the parameter itself.
     */
    public void setUuid(String Uuid) {
        this.Uuid = Uuid;
    }

    public String getUcode() {
        return this.Ucode;
    }

    public void setUcode(String Ucode) {
        this.Ucode = Ucode;
    }

    public String getNickName() {
        return this.nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadUrl() {
        return this.headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getMobile() {
        return this.mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getFav() {
        return this.Fav;
    }

    public void setFav(String Fav) {
        this.Fav = Fav;
    }

    public Integer getSex() {
        return this.sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public Integer getPoint() {
        return this.point;
    }

    public void setPoint(Integer point) {
        this.point = point;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public String getHobbys() {
        return this.hobbys;
    }

    public void setHobbys(String hobbys) {
        this.hobbys = hobbys;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Integer getIsSafe() {
        return isSafe;
    }

    public void setIsSafe(Integer isSafe) {
        this.isSafe = isSafe;
    }

    public String getLevelTitle() {
        return levelTitle;
    }

    public void setLevelTitle(String levelTitle) {
        this.levelTitle = levelTitle;
    }

    public Integer getExperience() {
        return experience;
    }

    public void setExperience(Integer experience) {
        this.experience = experience;
    }


    public String getLevelPicUrl() {
        return levelPicUrl;
    }

    public void setLevelPicUrl(String levelPicUrl) {
        this.levelPicUrl = levelPicUrl;
    }

    public List<PeanutCode> getPeanutCodeList() {
        return peanutCodeList;
    }

    public void setPeanutCodeList(List<PeanutCode> peanutCodeList) {
        this.peanutCodeList = peanutCodeList;
    }

    public String getRegisterGetMoney() {
        return registerGetMoney;
    }

    public void setRegisterGetMoney(String registerGetMoney) {
        this.registerGetMoney = registerGetMoney;
    }

    public String getLastLoginDeviceCode() {
        return lastLoginDeviceCode;
    }

    public void setLastLoginDeviceCode(String lastLoginDeviceCode) {
        this.lastLoginDeviceCode = lastLoginDeviceCode;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getActPoint() {
        return actPoint;
    }

    public void setActPoint(int actPoint) {
        this.actPoint = actPoint;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getPrivacySwitch() {
        return privacySwitch;
    }

    public void setPrivacySwitch(int privacySwitch) {
        this.privacySwitch = privacySwitch;
    }

    /**
     * Not set by either constructor, so it starts false; since it is not transient, it is written
     * with the rest of the serialized state.
     */
    private boolean isUserExit;

    /**
     * Paired with setUserExit, this is-prefixed accessor makes bean tools see a boolean property
     * named userExit.
     */
    public boolean isUserExit() {
        return isUserExit;
    }

    /** The same flag under the name Kotlin callers read as a property (user.userExit). */
    public boolean getUserExit() {
        return isUserExit;
    }

    public void setUserExit(boolean userExit) {
        isUserExit = userExit;
    }
}
