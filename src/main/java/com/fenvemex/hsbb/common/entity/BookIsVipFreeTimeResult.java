/*
 * Rights status made of a user type, sign-in and group-join flags, remaining free seconds and a
 * current time in milliseconds, plus named codes for user types and book types. The setters store
 * any int or long without checking it against the constants.
 */
package com.fenvemex.hsbb.common.entity;

/**
 * 权益模型
 */
public class BookIsVipFreeTimeResult {
	//类型 1-VIP 2-非VIP 3-时长限免
	public static final int TYPE_VIP = 1;
	/**
	 * TYPE_NO_FREETIME (2) and TYPE_HAD_FREETME (3) carry the values listed in the comment above;
	 * the names are used as spelled.
	 */
	public static final int TYPE_NO_FREETIME = 2;
	public static final int TYPE_HAD_FREETME = 3;
	//type 1-VIP 2-非VIP 3-时长限免
	private int type;
	//签到状态 0-未签到 1-已签到
	private int signStatus;
	//加群状态 0-未加群 1-已经加群
	private int linkStatus;
	//剩余限免时长（单位：秒）
	private long surplusTime;
	//当前时间（单位：毫秒）
	private long currentTime;
	//书籍类型 1-免费 2-付费 3-时长限免
	public static final int BOOK_TYPE_FREE = 1;
	/**
	 * These BOOK_TYPE_* codes run from 1 to 3, while ChapterContent's constants of the same names
	 * run from 0 to 2, so a value read through one class must not be tested against the other's
	 * constants.
	 */
	public static final int BOOK_TYPE_CHARGE = 2;
	public static final int BOOK_TYPE_FREE_FOR_LIMITED_TIME_ = 3;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getSignStatus() {
		return signStatus;
	}

	public void setSignStatus(int signStatus) {
		this.signStatus = signStatus;
	}

	public int getLinkStatus() {
		return linkStatus;
	}

	public void setLinkStatus(int linkStatus) {
		this.linkStatus = linkStatus;
	}

	public long getSurplusTime() {
		return surplusTime;
	}

	public void setSurplusTime(long surplusTime) {
		this.surplusTime = surplusTime;
	}

	/**
	 * Per the field comments, surplusTime is in seconds and currentTime in milliseconds, so
	 * combining them needs a factor of 1000 (90 s at 1000000 ms gives 1090000 ms).
	 */
	public long getCurrentTime() {
		return currentTime;
	}

	public void setCurrentTime(long currentTime) {
		this.currentTime = currentTime;
	}
}
