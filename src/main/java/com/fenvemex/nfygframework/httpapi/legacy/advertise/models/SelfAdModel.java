/*
 * Wraps an ad object of any type T with its placement data: key, position, code, click flag, extra
 * text, type, size limits and a backup flag. It has no logic; values are set through the
 * constructors or setters and read back unchanged.
 */
package com.fenvemex.nfygframework.httpapi.legacy.advertise.models;

public class SelfAdModel<T> {
	private T ad;
	private int key;
	private String adposition;
	private String code;
	private boolean isClick;
	private String ext;
	private int type;
	private int limitHeight;
	private int limitWidth;
	// 后备开启
	private boolean backup;

	public boolean isBackup() {
		return backup;
	}

	public void setBackup(boolean backup) {
		this.backup = backup;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public SelfAdModel() {
	}

	/**
	 * Leaves limitWidth and limitHeight at 0 and backup at false; use the longer constructor to
	 * set them.
	 */
	public SelfAdModel(T ad, int key, String adposition, String code,
			boolean isClick, String ext, int type) {
		this.ad = ad;
		this.key = key;
		this.adposition = adposition;
		this.code = code;
		this.isClick = isClick;
		this.ext = ext;
		this.type = type;
	}

	/**
	 * Width comes before height in the parameters, although the assignments list height first.
	 */
	public SelfAdModel(T ad, int key, String adposition, String code,
			boolean isClick, String ext, int type, int limitWidth,
			int limitHeight, boolean backup) {
		this.ad = ad;
		this.key = key;
		this.adposition = adposition;
		this.code = code;
		this.isClick = isClick;
		this.ext = ext;
		this.type = type;
		this.limitHeight = limitHeight;
		this.limitWidth = limitWidth;
		this.backup = backup;
	}

	public T getAd() {
		return ad;
	}

	public void setAd(T ad) {
		this.ad = ad;
	}

	public int getKey() {
		return key;
	}

	public void setKey(int key) {
		this.key = key;
	}

	public String getAdposition() {
		return adposition;
	}

	public void setAdposition(String adposition) {
		this.adposition = adposition;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public boolean isClick() {
		return isClick;
	}

	/**
	 * The setter is named setIsClick while the getter is isClick, so bean tools that pair setClick
	 * with isClick will not match them.
	 */
	public void setIsClick(boolean isClick) {
		this.isClick = isClick;
	}

	public String getExt() {
		return ext;
	}

	public void setExt(String ext) {
		this.ext = ext;
	}

	public int getLimitHeight() {
		return limitHeight;
	}

	public void setLimitHeight(int limitHeight) {
		this.limitHeight = limitHeight;
	}

	public int getLimitWidth() {
		return limitWidth;
	}

	public void setLimitWidth(int limitWidth) {
		this.limitWidth = limitWidth;
	}

}
