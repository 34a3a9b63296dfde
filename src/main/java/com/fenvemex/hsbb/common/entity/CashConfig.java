/*
 * Serializable withdrawal option holding an amount string, a quota count and a code, read and
 * written through plain accessors with no checks.
 */
package com.fenvemex.hsbb.common.entity;

import java.io.Serializable;

public class CashConfig implements Serializable {
	/**
	 * The amount is kept as text; nothing here parses it as a number.
	 */
	private String moneyVo;
	private int quotaNum;
	private String code;

	public String getMoneyVo() {
		return moneyVo;
	}

	public void setMoneyVo(String moneyVo) {
		this.moneyVo = moneyVo;
	}

	public int getQuotaNum() {
		return quotaNum;
	}

	public void setQuotaNum(int quotaNum) {
		this.quotaNum = quotaNum;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
