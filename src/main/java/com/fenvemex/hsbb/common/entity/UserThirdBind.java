/*
 * Records a user's binding to a third-party platform: the platform id, a numeric source code,
 * profile data (nickname, sex code, header picture URL, screen name), a unionid, and access and
 * refresh tokens. Each field is independent, with a plain getter and setter and null or 0 until
 * set.
 */
package com.fenvemex.hsbb.common.entity;

/**
 * 第三方绑定
 */
public class UserThirdBind {

    /**
     * 第三方平台id
     */
    private String thirdId;
    /**
     * thirdSource and thirdSex are plain ints with no constants defined here, so the meaning of
     * each code comes from whoever sets it.
     */
    private int thirdSource;
    private String thirdNickName;
    private int thirdSex;
    private String thirdHeaderUrl;

    private String screenName;
    private String unionid;

    /**
     * Access and refresh tokens are separate fields, so updating one through its setter leaves the
     * other unchanged.
     */
    private String accessToken;
    private String refreshToken;
	public String getThirdId() {
		return thirdId;
	}
	public void setThirdId(String thirdId) {
		this.thirdId = thirdId;
	}

	public int getThirdSource() {
		return thirdSource;
	}

	public void setThirdSource(int thirdSource) {
		this.thirdSource = thirdSource;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public String getRefreshToken() {
		return refreshToken;
	}

	public void setRefreshToken(String refreshToken) {
		this.refreshToken = refreshToken;
	}

	public String getThirdHeaderUrl() {
		return thirdHeaderUrl;
	}

	public void setThirdHeaderUrl(String thirdHeaderUrl) {
		this.thirdHeaderUrl = thirdHeaderUrl;
	}

	public String getThirdNickName() {
		return thirdNickName;
	}

	public void setThirdNickName(String thirdNickName) {
		this.thirdNickName = thirdNickName;
	}

	public int getThirdSex() {
		return thirdSex;
	}

	public void setThirdSex(int thirdSex) {
		this.thirdSex = thirdSex;
	}

	public String getScreenName() {
		return screenName;
	}

	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}

	public String getUnionid() {
		return unionid;
	}

	public void setUnionid(String unionid) {
		this.unionid = unionid;
	}
}
