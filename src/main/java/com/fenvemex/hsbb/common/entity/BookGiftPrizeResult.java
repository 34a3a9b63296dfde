/*
 * Result holding a list of BookNewGiftPrize entries plus an integer gift type and gift pack id,
 * read and written through plain accessors.
 */
package com.fenvemex.hsbb.common.entity;

import java.util.List;

public class BookGiftPrizeResult {
	//红包列表
	private List<BookNewGiftPrize> bookNewGiftPrizes;
	//红包类型
	private int giftType;
	//红包包ID
	private int giftPackId;

	/**
	 * Returns the stored list itself, or null if it was never set; the two int fields default to
	 * 0.
	 */
	public List<BookNewGiftPrize> getBookNewGiftPrizes() {
		return bookNewGiftPrizes;
	}

	public void setBookNewGiftPrizes(List<BookNewGiftPrize> bookNewGiftPrizes) {
		this.bookNewGiftPrizes = bookNewGiftPrizes;
	}

	public int getGiftType() {
		return giftType;
	}

	public void setGiftType(int giftType) {
		this.giftType = giftType;
	}

	public int getGiftPackId() {
		return giftPackId;
	}

	public void setGiftPackId(int giftPackId) {
		this.giftPackId = giftPackId;
	}
}
